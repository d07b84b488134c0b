/*
 * Summarises one document for an InfDPEC entry: access key chNFe, CNPJ or CPF, UF and three
 * amounts. Values are stored unchanged, with no rounding and no check that only one of CNPJ or CPF
 * is filled.
 */
package br.com.zenronor.nfe.generator.dpec.recepcao;

public class ResNFe {

	private String chNFe;
	private String CNPJ;
	private String CPF;
	private String UF;
	/**
	 * Amounts are doubles, so a sum such as 0.1 + 0.2 is held as 0.30000000000000004; this class
	 * applies no rounding to any of the three.
	 */
	private double vNF;
	private double vICMS;
	private double vST;

	public ResNFe() {

	}

	public ResNFe(String chNFe, String cnpj, String cpf, String uf,
                  double vnf, double vicms, double vst) {
		this.chNFe = chNFe;
		this.CNPJ = cnpj;
		this.CPF = cpf;
		this.UF = uf;
		this.vNF = vnf;
		this.vICMS = vicms;
		this.vST = vst;
	}

	public String getChNFe() {
		return chNFe;
	}

	public void setChNFe(String chNFe) {
		this.chNFe = chNFe;
	}

	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String cnpj) {
		this.CNPJ = cnpj;
	}

	public String getCPF() {
		return CPF;
	}

	public void setCPF(String cpf) {
		this.CPF = cpf;
	}

	public String getUF() {
		return UF;
	}

	public void setUF(String uf) {
		this.UF = uf;
	}

	public double getVNF() {
		return vNF;
	}

	public void setVNF(double vnf) {
		this.vNF = vnf;
	}

	public double getVICMS() {
		return vICMS;
	}

	public void setVICMS(double vicms) {
		this.vICMS = vicms;
	}

	public double getVST() {
		return vST;
	}

	public void setVST(double vst) {
		this.vST = vst;
	}
}
