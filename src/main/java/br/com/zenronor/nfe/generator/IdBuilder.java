package br.com.zenronor.nfe.generator;

import java.security.InvalidParameterException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Classe construtora das ids (chaves de acesso) dos arquivos de nota fiscal
 * eletrônica
 * 
 */
public class IdBuilder {

	private int cUF;
	private String AAMM;
	private String CNPJ;
	private String mod;
	private String serie;
	private int nrNF;
	private int tpEmis;
	private int cNF;
	private int cDV;

	private DateFormat format = new SimpleDateFormat("yyMM");

	/**
	 * Monta a chave de acesso da NF-e
	 * 
	 * @param cod_uf_emitente
	 *            Código da UF do emitente da NF-e, de acordo com a tabela do
	 *            IBGE: AC(12), AL(27), AM(13), AP(16), BA(29), CE(23), DF(53),
	 *            ES(32), GO(52), MA(21), MG(31), MS(50), MT(51), PA(15), PB(25),
	 *            PE(26), PI(22), PR(41), RJ(33), RN(24), RO(11), RR(14),
	 *            RS(43), SC(42), SE(28), SP(35), TO(17)
	 * @param cnf
	 *            Código numérico gerado identificador também da NFe; se for 0
	 *            é gerado um código aleatório
	 * @param data_emissao
	 *            Informe a data de emissão do Documento Fiscal. No caso de
	 *            NF-e/NFC-e normal (não em contingência) deve ser a mesma data
	 *            de autorização de uso pela SEFAZ. (formato AAMM, sendo AA=Ano
	 *            e MM=Mês)
	 * @param cnpj_emitente
	 *            Informar o CNPJ do emitente.
	 * @param mod
	 *            Preencher com o código do modelo do Documento Fiscal. Valores
	 *            válidos: 55=NF-e; 65=NFC-e
	 * @param serie
	 *            Preencher com a Série do Documento Fiscal.<br>
	 *            Nota: utilizar série '0' (zero) para as notas avulsas
	 *            emitidas pelo site do Fisco (procedimento manual)
	 * @param nrNF
	 *            Número do Documento Fiscal
	 * @param tpEmis
	 *            Indicador do tipo de Emissão do Documento Fiscal (formato T)
	 *            Utilizar um dos seguintes valores:<br>
	 *            1-Emissão normal<br>
	 *            2-Contingência FS-IA<br>
	 *            3-Contingência SCAN<br>
	 *            4-Contingência DPEC<br>
	 *            5-Contingência FS-DA<br>
	 * @return String da chave de acesso
	 */
	public String buildChNFe(int cod_uf_emitente, String cnpj_emitente,
			String mod, String serie, int nrNF, int tpEmis,
			Date data_emissao, int cnf) {

		this.AAMM = format.format(data_emissao);
		this.cUF = cod_uf_emitente;
		this.CNPJ = cnpj_emitente;
		this.mod = mod;
		this.serie = serie;
		this.nrNF = nrNF;
		this.tpEmis = tpEmis;
		if (cnf == 0) {
			Random random = new Random();
			long ram = random.nextLong();
			if (ram < 0)
				ram = -ram;
			// The absolute value of a positive long has at least one digit and may have fewer than
			// 8, in which case substring(0, 8) throws; the -ram of Long.MIN_VALUE stays negative
			// and its string begins with "-", so parseInt would see a sign.
			this.cNF = Integer.parseInt(Long.toString(ram).substring(0, 8));
		} else {
			this.cNF = cnf;
		}
		String ret = "";

		DecimalFormat format = new DecimalFormat();
		format.applyPattern("00");

		ret = format.format(cUF);
		ret += AAMM;
		ret += CNPJ;
		ret += mod;
		format.applyPattern("000");
		// Serie is trimmed before parsing so padded values such as " 1" become "001"; a
		// non-numeric serie throws NumberFormatException.
		ret += format.format(Integer.parseInt(serie.trim()));
		format.applyPattern("000000000");
		// Numbers with more than 9 digits are not truncated by DecimalFormat, which lengthens the
		// key past 43 characters.
		ret += format.format(nrNF);
		// tpEmis is appended without padding, so it must be a single digit to keep the key length.
		ret += tpEmis;
		format.applyPattern("00000000");
		ret += format.format(cNF);
		// The digit is only valid for exactly 43 characters: 2 UF + 4 AAMM + 14 CNPJ + 2 mod + 3
		// serie + 9 nrNF + 1 tpEmis + 8 cNF; a CNPJ or mod of another length makes calculaDV
		// throw.
		ret += calculaDV(ret);
		return ret;

	}

	/**
	 * Construtor do <i>id</i> da classe Inutilizar
	 * 
	 * @param cod_uf_emitente
	 *            Código da UF do emitente da NF-e, de acordo com a tabela do
	 *            IBGE
	 * @param cnpj_emitente
	 *            Informar o CNPJ do emitente.
	 * @param mod
	 *            Preencher com o código do modelo do Documento Fiscal. Valores
	 *            válidos: 55=NF-e; 65=NFC-e
	 * @param serie
	 *            Preencher com a Série do Documento Fiscal.
	 * @param nNFIni
	 *            Número de inicial a ser inutilizada
	 * @param nNFFin
	 *            Número de Inutilização Final
	 * @return String do id
	 */
	public String buildIdInut(int cod_uf_emitente, String cnpj_emitente,
			String mod, String serie, int nNFIni, int nNFFin) {

		this.mod = mod;
		this.serie = serie;
		String ret = "";
		this.cUF = cod_uf_emitente;
		this.CNPJ = cnpj_emitente;
		DecimalFormat format = new DecimalFormat();
		format.applyPattern("00");

		ret = format.format(cUF);
		SimpleDateFormat sdf = new SimpleDateFormat("yy");
		// The year comes from the current clock, not from an issue date, so the id depends on when
		// it is built.
		ret += sdf.format(new Date());
		ret += CNPJ;
		ret += mod;
		format.applyPattern("000");
		// Unlike buildChNFe, serie is not trimmed here, so surrounding spaces cause
		// NumberFormatException.
		ret += format.format(Integer.parseInt(serie));
		format.applyPattern("000000000");
		ret += format.format(nNFIni);
		ret += format.format(nNFFin);

		// No check digit is appended to this id.
		return ret;

	}

	/**
	 * <p>
	 * Calcula o dígito verificador da nota fiscal
	 * </p>
	 * 
	 * @param id
	 *            TAG de identificação da nota
	 * @return String com o DV
	 */
	private String calculaDV(String id) {
		if (id.length() != 43)
			throw new InvalidParameterException(
					"Id malformado, não está com 43 caracteres: " + id);
		int total = 0;
		// Weights cycle 2 to 9 from the rightmost digit leftwards, which written left to right
		// starts at 4.
		String pesos = "4329876543298765432987654329876543298765432";
		for (int i = 0; i < 43; i++) {
			total += Integer.parseInt(Character.toString(pesos.charAt(i)))
					* Integer.parseInt(Character.toString(id.charAt(i)));
		}
		// Modulo 11: a remainder of 0 or 1 gives 11 or 10, which both map to digit 0. For example
		// a total of 100 leaves remainder 1, so 11 - 1 = 10 becomes 0.
		total = 11 - (total % 11);
		if (total > 9)
			total = 0;
		// The digit is also kept in cDV so it can be read back through getCDV after building the
		// key.
		this.cDV = total;
		return Integer.toString(total);

	}

	public int getCUF() {
		return cUF;
	}

	public void setCUF(int cuf) {
		this.cUF = cuf;
	}

	public String getAAMM() {
		return AAMM;
	}

	public void setAAMM(String aamm) {
		this.AAMM = aamm;
	}

	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String cnpj) {
		this.CNPJ = cnpj;
	}

	public String getMod() {
		return mod;
	}

	public void setMod(String mod) {
		this.mod = mod;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public int getNrNF() {
		return nrNF;
	}

	public void setNrNF(int nrNF) {
		this.nrNF = nrNF;
	}

	public int getTpEmis() {
		return tpEmis;
	}

	public void setTpEmis(int tpEmis) {
		this.tpEmis = tpEmis;
	}

	public int getCNF() {
		return cNF;
	}

	public void setCNF(int cnf) {
		this.cNF = cnf;
	}

	public int getCDV() {
		return cDV;
	}

	public void setCDV(int cdv) {
		this.cDV = cdv;
	}

}
