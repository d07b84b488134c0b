/*
 * Holds one fiscal invoice record as a mutable bean: identification and numbering, issuer and
 * recipient data, tax totals, transport and billing details, protocol results, and references to
 * child lists and objects such as items, addresses, volumes and observations. Each field has a
 * matching setter that stores the argument as given and a getter that returns it unchanged, with
 * no validation, conversion, rounding or copying. Numeric fields start at zero and object fields
 * start as null, so a reader sees zero or null for anything never set. No value is derived from
 * another, so totals and related fields stay consistent only if the code filling the object keeps
 * them so.
 */
package br.com.zenronor.nfe.dto;

import java.sql.Date;
import java.sql.Time;
import java.util.List;

/**
 * The only constructor takes no arguments, so an instance always begins empty and is completed by
 * a series of setter calls. The order of those calls does not matter, because no setter reads or
 * changes any field other than its own.
 */
public class NfDTO {

	/**
	 * Constantes para o tipo de operação da NF.
	 */
	public static final int OPERACAO_INTERNA = 1;
	/**
	 * The operation codes are 1, 2 and 3, while a fresh tp_operacao holds the int default 0, which
	 * matches none of them, so a reader can tell an operation that was never set from each of
	 * these. setTp_operacao accepts any int, so a value outside 1 to 3 is stored as given.
	 */
	public static final int OPERACAO_INTERESTADUAL = 2;
	public static final int OPERACAO_EXTERIOR = 3;

	/**
	 * Starts at 0 like every int field here. A new instance reports 0 from getId_nf until setId_nf
	 * is called, so code that loads or saves records sees 0 for an identifier never assigned.
	 */
	private int id_nf;
	private int id_empresa;
	private String status;
	/**
	 * modelo and serie are kept as strings, so a value such as "001" keeps its leading zeros.
	 * numero is an int, so a number written as 000123 is held as 123, and any zero padding has to
	 * be added again when the number is formatted.
	 */
	private String modelo;
	private String serie;
	private int numero;
	/**
	 * dt_emissao and dt_saient are java.sql.Date values with no companion Time field. The other
	 * stamps below, such as the protocol, printing and contingency ones, pair a Date with a Time
	 * field instead.
	 */
	private Date dt_emissao;
	private Date dt_saient;
	private String nat_op;
	private String tp_docto;
	private int ind_formapag;
	private int tp_operacao;
	private int cod_mun_ocorrencia;
	/**
	 * Held apart from the _canc_nfe fields further down. Setting a reason does not set any
	 * protocol number, code or date.
	 */
	private String motivo_cancelamento;

	/**
	 * The _emitente strings are stored exactly as passed in, so digits, punctuation and leading
	 * zeros are all preserved. Nothing checks their length or format.
	 */
	private String cnpj_emitente;
	private String nome_emitente;
	private String fantasia_emitente;
	private String ie_emitente;
	private String iest_emitente;
	private String im_emitente; // inscricao municipal
	private String cnae_emitente;

	// dados do destinatario/remetente
	private int id_desrem;
	private String nome_desrem;
	/**
	 * tipo_inscr_desrem and inscr_desrem are set independently, so changing the type does not
	 * reformat or clear the stored inscription value. The two stay matching only if callers set
	 * both together.
	 */
	private int tipo_inscr_desrem;
	private String inscr_desrem;

	private String ie_desrem;
	private String inscr_suframa_desrem;
	/**
	 * indicador_ie is a primitive int that reads 0 when unset. indicadorConsumidorFinal, further
	 * down, is an Integer and reads null when unset, so the two unset states must be checked
	 * differently.
	 */
	private int indicador_ie;
	private String email_desrem;

	/**
	 * All double fields in these groups are stored as passed, and this class applies no rounding
	 * or fixed scale. Any rounding to cents happens wherever the values are computed or written
	 * out.
	 */
	private double bc_icms;
	private double vl_icms;
	private double bc_icmsst;
	private double vl_icmsst;
	private double vl_ii;
	private double vl_ipi;
	private double vl_pis;
	private double vl_cofins;
	private double vl_produtos;
	private double vl_frete;
	private double vl_seguro;
	private double vl_desconto;
	private double vl_outras;
	/**
	 * vl_nf is not computed from the fields above. For example, after setVl_produtos(100.0) and
	 * setVl_frete(10.0) on a new instance, getVl_nf still returns 0.0 until setVl_nf is called
	 * with the total.
	 */
	private double vl_nf;

	/**
	 * The fields from vl_serv_nt_icms to vl_icms_uf_remet form a second group. None of them feeds
	 * into vl_nf or into the fields above, and each reads 0.0 until set.
	 */
	private double vl_serv_nt_icms;
	private double bc_iss;
	private double vl_iss;
	private double vl_pis_serv;
	private double vl_cofins_serv;
	private double vl_ret_pis;
	private double vl_ret_cofins;
	private double vl_ret_csll;
	private double bc_irrf;
	private double vl_irrf;
	private double bc_ret_prev;
	/**
	 * bc_ret_prev, aliq_ret_prev and vl_ret_prev are independent fields. Setting a base of 1000.0
	 * and a rate produces no value here, and getVl_ret_prev keeps returning whatever was last set,
	 * which is 0.0 on a new instance.
	 */
	private double aliq_ret_prev;
	private double vl_ret_prev;
	private double vl_tot_trib;
	private double vl_tot_icms_deson;
	private double vl_fcp_uf_dest; // Valor total do ICMS relativo ao Fundo de Combate a Pobreza (FCP) da UF de destino.
	private double vl_icms_uf_dest; // Valor total do ICMS Interestadual para a UF de destino.
	private double vl_icms_uf_remet; // Valor total do ICMS Interestadual para a UF de origem.

	/**
	 * The transp data is held both by id_transp and by copied name, inscription, address and tax
	 * fields. Setting a different id does not refresh the copied details, which keep their
	 * previous values until each is set again.
	 */
	private int id_transp;
	private int mod_frete;
	private int tipo_inscr_transp;
	private String inscr_transp;
	private String nome_transp;
	private String ie_transp;
	private String ender_transp;
	private String munic_transp;
	private String uf_transp;
	private double vl_servico_transp;
	private double bc_icms_transp;
	/**
	 * As with the other tax groups, vl_icms_retido_transp is not derived from bc_icms_transp and
	 * aliq_icms_transp, so all three must be set explicitly.
	 */
	private double aliq_icms_transp;
	private double vl_icms_retido_transp;
	private int cfop_transp;
	private int cod_mun_transp;
	/**
	 * The fatura amounts are independent. Setting an original value of 100.0 and a discount of
	 * 10.0 leaves vl_liqu_fatura at 0.0 until it is set, since nothing here subtracts one from the
	 * other.
	 */
	private String num_fatura;
	private double vl_orig_fatura;
	private double vl_desc_fatura;
	private double vl_liqu_fatura;
	private double rec_antecipado;
	private int cod_condpagto;
	private String uf_emb_exp;
	private String local_emb_exp;
	private String inf_nota_empenho;
	private String inf_pedido;
	private String inf_contrato;

	/**
	 * tp_amb, forma_emissao and the other ints in this group use 0 as the unset value. No setter
	 * restricts them to a known set of codes.
	 */
	private int tp_amb;
	private int forma_emissao;
	private int finalidade_emissao;
	private int tp_imp_danfe;
	private int danfe_impresso;
	private int cod_uf_emitente;
	/**
	 * codigo_chave_nfe and chave_acesso_nfe are separate fields, so updating one leaves the other
	 * as it was. Code that builds or changes the key keeps them aligned only if it sets both.
	 */
	private int codigo_chave_nfe;
	private String chave_acesso_nfe;
	private String digest_value;

	/**
	 * lote_nfe, num_recibo_lote and num_protocolo are longs, so they can hold values above
	 * 2147483647, the largest value the int numero field can take. Each reads 0 when never set.
	 */
	private long lote_nfe;
	private long num_recibo_lote;
	private long num_protocolo;
	/**
	 * dt_protocolo and hr_protocolo split one stamp across a java.sql.Date and a java.sql.Time.
	 * Code that needs a single timestamp has to combine both, and either may be null on its own.
	 */
	private Date dt_protocolo;
	private Time hr_protocolo;
	private int cod_status_nfe;
	private String desc_status_nfe;

	/**
	 * The _canc_nfe fields run parallel to the protocol fields above rather than replacing them.
	 * One instance can therefore carry both sets of protocol data at the same time.
	 */
	private long num_protocolo_canc_nfe;
	private Date dt_protocolo_canc_nfe;
	private Time hr_protocolo_canc_nfe;
	private int cod_status_canc_nfe;
	private String desc_status_canc_nfe;

	/**
	 * An Integer rather than an int, so it can be null. getIndicadorConsumidorFinal returns null
	 * on a new instance, and assigning that result to an int variable throws NullPointerException
	 * through auto-unboxing.
	 */
	private Integer indicadorConsumidorFinal;

	/**
	 * Indicador de operação de atendimento presencial (indPres).
	 */
	private String indicadorPresencial;

	/**
	 * nsu is an int paired with its own date and time fields. The three are set separately, and
	 * nothing checks that a date accompanies a nonzero nsu.
	 */
	private int nsu;
	private Date nsu_data;
	private Time nsu_hora;

	private Date dt_impressao;
	private Time hr_impressao;
	private String especie_docto;
	private int num_pedido;
	private int num_entrega;
	private int id_maqecf;
	private int num_cupom_fiscal;
	private int num_contr_form;
	private double vol_m3;
	private double bc_icms_antecipado;
	private double vl_icms_antecipado;
	/**
	 * These markers are free strings, and no fixed set of accepted values is enforced here. A
	 * fresh instance holds null for both.
	 */
	private String receita_emitida;
	private String contabilizado;

	// indica se o e-mail já foi enviado
	private int email_enviado;

	// utilizados para envio do DPEC
	private int cod_status_dpec;
	private String desc_status_dpec;
	/**
	 * num_registro_dpec is a long like num_protocolo, so it is not limited to the int range.
	 */
	private long num_registro_dpec;
	private Date dt_registro_dpec;
	private Time hr_registro_dpec;

	/**
	 * Like every list field, autorizados is null until set and is held by reference.
	 * setAutorizados keeps the caller's list itself, so later changes to that list through either
	 * side are seen by both.
	 */
	private List<AutorizadoXmlDTO> autorizados;
	// lista de notas fiscais referenciadas
	private List<NfRefDTO> nfref;
	// enderecos
	private NfEnderecoDTO endereco_emitente;
	private NfEnderecoDTO endereco_destinatario;
	private NfEnderecoDTO endereco_retirada;
	private NfEnderecoDTO endereco_entrega;

	/**
	 * No method here reads the nfdet list. The totals above are therefore not recalculated when
	 * items are added, removed or changed in it.
	 */
	private List<NfDetDTO> nfdet;

	/**
	 * transVeiculo, transReboque1 and transReboque2 are three fixed fields of the same type rather
	 * than a list. At most three can be held, and any slot not set stays null.
	 */
	private NfTranspDTO transVeiculo;
	private NfTranspDTO transReboque1;
	private NfTranspDTO transReboque2;

	private List<NfVolDTO> vols;
	private List<NfObsDTO> obs;
	private List<CtrDTO> ctr;

	/**
	 * versao_layout is a string stored as given, with no check against any version format.
	 */
	private String versao_layout;
	/**
	 * dt_contingencia, hr_contingencia and justificativa_contingencia are independent fields.
	 * Setting one does not set or clear the others.
	 */
	private Date dt_contingencia;

	private Time hr_contingencia;

	private String justificativa_contingencia;

	private int crt;

	// identificacao do vagao e da balsa
	private String ident_vagao;
	private String ident_balsa;

	private String usuario_emissao;

	/**
	 * The body is empty, so every field keeps its Java default: 0 or 0.0 for primitives, and null
	 * for String, Date, Time, Integer, lists and nested objects.
	 */
	public NfDTO() {
	}

	public int getId_nf() {
		return id_nf;
	}

	public void setId_nf(int id_nf) {
		this.id_nf = id_nf;
	}

	public int getId_empresa() {
		return id_empresa;
	}

	public void setId_empresa(int id_empresa) {
		this.id_empresa = id_empresa;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getModelo() {
		return modelo;
	}

	public void setModelo(String modelo) {
		this.modelo = modelo;
	}

	public String getSerie() {
		return serie;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public int getNumero() {
		return numero;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	/**
	 * Returns the stored java.sql.Date instance itself. Since Date is mutable, a caller that calls
	 * setTime on the result changes the value held by this object.
	 */
	public Date getDt_emissao() {
		return dt_emissao;
	}

	public void setDt_emissao(Date dt_emissao) {
		this.dt_emissao = dt_emissao;
	}

	public Date getDt_saient() {
		return dt_saient;
	}

	public void setDt_saient(Date dt_saient) {
		this.dt_saient = dt_saient;
	}

	public String getNat_op() {
		return nat_op;
	}

	public void setNat_op(String nat_op) {
		this.nat_op = nat_op;
	}

	public String getTp_docto() {
		return tp_docto;
	}

	public void setTp_docto(String tp_docto) {
		this.tp_docto = tp_docto;
	}

	public int getInd_formapag() {
		return ind_formapag;
	}

	public void setInd_formapag(int ind_formapag) {
		this.ind_formapag = ind_formapag;
	}

	public int getTp_operacao() {
		return tp_operacao;
	}

	public void setTp_operacao(int tp_operacao) {
		this.tp_operacao = tp_operacao;
	}

	public int getCod_mun_ocorrencia() {
		return cod_mun_ocorrencia;
	}

	public void setCod_mun_ocorrencia(int cod_mun_ocorrencia) {
		this.cod_mun_ocorrencia = cod_mun_ocorrencia;
	}

	public String getMotivo_cancelamento() {
		return motivo_cancelamento;
	}

	public void setMotivo_cancelamento(String motivo_cancelamento) {
		this.motivo_cancelamento = motivo_cancelamento;
	}

	public String getCnpj_emitente() {
		return cnpj_emitente;
	}

	public void setCnpj_emitente(String cnpj_emitente) {
		this.cnpj_emitente = cnpj_emitente;
	}

	public String getNome_emitente() {
		return nome_emitente;
	}

	public void setNome_emitente(String nome_emitente) {
		this.nome_emitente = nome_emitente;
	}

	public String getFantasia_emitente() {
		return fantasia_emitente;
	}

	public void setFantasia_emitente(String fantasia_emitente) {
		this.fantasia_emitente = fantasia_emitente;
	}

	public String getIe_emitente() {
		return ie_emitente;
	}

	public void setIe_emitente(String ie_emitente) {
		this.ie_emitente = ie_emitente;
	}

	public String getIest_emitente() {
		return iest_emitente;
	}

	public void setIest_emitente(String iest_emitente) {
		this.iest_emitente = iest_emitente;
	}

	public String getIm_emitente() {
		return im_emitente;
	}

	public void setIm_emitente(String im_emitente) {
		this.im_emitente = im_emitente;
	}

	public String getCnae_emitente() {
		return cnae_emitente;
	}

	public void setCnae_emitente(String cnae_emitente) {
		this.cnae_emitente = cnae_emitente;
	}

	public int getId_desrem() {
		return id_desrem;
	}

	public void setId_desrem(int id_desrem) {
		this.id_desrem = id_desrem;
	}

	public String getNome_desrem() {
		return nome_desrem;
	}

	public void setNome_desrem(String nome_desrem) {
		this.nome_desrem = nome_desrem;
	}

	public int getTipo_inscr_desrem() {
		return tipo_inscr_desrem;
	}

	public void setTipo_inscr_desrem(int tipo_inscr_desrem) {
		this.tipo_inscr_desrem = tipo_inscr_desrem;
	}

	public String getInscr_desrem() {
		return inscr_desrem;
	}

	public void setInscr_desrem(String inscr_desrem) {
		this.inscr_desrem = inscr_desrem;
	}

	public String getIe_desrem() {
		return ie_desrem;
	}

	public void setIe_desrem(String ie_desrem) {
		this.ie_desrem = ie_desrem;
	}

	public String getInscr_suframa_desrem() {
		return inscr_suframa_desrem;
	}

	public void setInscr_suframa_desrem(String inscr_suframa_desrem) {
		this.inscr_suframa_desrem = inscr_suframa_desrem;
	}

	public double getBc_icms() {
		return bc_icms;
	}

	public void setBc_icms(double bc_icms) {
		this.bc_icms = bc_icms;
	}

	public double getVl_icms() {
		return vl_icms;
	}

	public void setVl_icms(double vl_icms) {
		this.vl_icms = vl_icms;
	}

	public double getBc_icmsst() {
		return bc_icmsst;
	}

	public void setBc_icmsst(double bc_icmsst) {
		this.bc_icmsst = bc_icmsst;
	}

	public double getVl_icmsst() {
		return vl_icmsst;
	}

	public void setVl_icmsst(double vl_icmsst) {
		this.vl_icmsst = vl_icmsst;
	}

	public double getVl_ii() {
		return vl_ii;
	}

	public void setVl_ii(double vl_ii) {
		this.vl_ii = vl_ii;
	}

	public double getVl_ipi() {
		return vl_ipi;
	}

	public void setVl_ipi(double vl_ipi) {
		this.vl_ipi = vl_ipi;
	}

	public double getVl_pis() {
		return vl_pis;
	}

	public void setVl_pis(double vl_pis) {
		this.vl_pis = vl_pis;
	}

	public double getVl_cofins() {
		return vl_cofins;
	}

	public void setVl_cofins(double vl_cofins) {
		this.vl_cofins = vl_cofins;
	}

	public double getVl_serv_nt_icms() {
		return vl_serv_nt_icms;
	}

	public void setVl_serv_nt_icms(double vl_serv_nt_icms) {
		this.vl_serv_nt_icms = vl_serv_nt_icms;
	}

	public double getBc_iss() {
		return bc_iss;
	}

	public void setBc_iss(double bc_iss) {
		this.bc_iss = bc_iss;
	}

	public double getVl_iss() {
		return vl_iss;
	}

	public void setVl_iss(double vl_iss) {
		this.vl_iss = vl_iss;
	}

	public double getVl_pis_serv() {
		return vl_pis_serv;
	}

	public void setVl_pis_serv(double vl_pis_serv) {
		this.vl_pis_serv = vl_pis_serv;
	}

	public double getVl_cofins_serv() {
		return vl_cofins_serv;
	}

	public void setVl_cofins_serv(double vl_cofins_serv) {
		this.vl_cofins_serv = vl_cofins_serv;
	}

	public double getVl_ret_pis() {
		return vl_ret_pis;
	}

	public void setVl_ret_pis(double vl_ret_pis) {
		this.vl_ret_pis = vl_ret_pis;
	}

	public double getVl_ret_cofins() {
		return vl_ret_cofins;
	}

	public void setVl_ret_cofins(double vl_ret_cofins) {
		this.vl_ret_cofins = vl_ret_cofins;
	}

	public double getVl_ret_csll() {
		return vl_ret_csll;
	}

	public void setVl_ret_csll(double vl_ret_csll) {
		this.vl_ret_csll = vl_ret_csll;
	}

	public double getBc_irrf() {
		return bc_irrf;
	}

	public void setBc_irrf(double bc_irrf) {
		this.bc_irrf = bc_irrf;
	}

	public double getVl_irrf() {
		return vl_irrf;
	}

	public void setVl_irrf(double vl_irrf) {
		this.vl_irrf = vl_irrf;
	}

	public double getBc_ret_prev() {
		return bc_ret_prev;
	}

	public void setBc_ret_prev(double bc_ret_prev) {
		this.bc_ret_prev = bc_ret_prev;
	}

	public double getAliq_ret_prev() {
		return aliq_ret_prev;
	}

	public void setAliq_ret_prev(double aliq_ret_prev) {
		this.aliq_ret_prev = aliq_ret_prev;
	}

	public double getVl_ret_prev() {
		return vl_ret_prev;
	}

	public void setVl_ret_prev(double vl_ret_prev) {
		this.vl_ret_prev = vl_ret_prev;
	}

	public double getVl_produtos() {
		return vl_produtos;
	}

	public void setVl_produtos(double vl_produtos) {
		this.vl_produtos = vl_produtos;
	}

	public double getVl_frete() {
		return vl_frete;
	}

	public void setVl_frete(double vl_frete) {
		this.vl_frete = vl_frete;
	}

	public double getVl_seguro() {
		return vl_seguro;
	}

	public void setVl_seguro(double vl_seguro) {
		this.vl_seguro = vl_seguro;
	}

	public double getVl_desconto() {
		return vl_desconto;
	}

	public void setVl_desconto(double vl_desconto) {
		this.vl_desconto = vl_desconto;
	}

	public double getVl_outras() {
		return vl_outras;
	}

	public void setVl_outras(double vl_outras) {
		this.vl_outras = vl_outras;
	}

	public double getVl_nf() {
		return vl_nf;
	}

	public void setVl_nf(double vl_nf) {
		this.vl_nf = vl_nf;
	}

	public double getVl_tot_trib() {
		return vl_tot_trib;
	}

	public void setVl_tot_trib(double vl_tot_trib) {
		this.vl_tot_trib = vl_tot_trib;
	}

	public int getId_transp() {
		return id_transp;
	}

	public void setId_transp(int id_transp) {
		this.id_transp = id_transp;
	}

	public int getMod_frete() {
		return mod_frete;
	}

	public void setMod_frete(int mod_frete) {
		this.mod_frete = mod_frete;
	}

	public int getTipo_inscr_transp() {
		return tipo_inscr_transp;
	}

	public void setTipo_inscr_transp(int tipo_inscr_transp) {
		this.tipo_inscr_transp = tipo_inscr_transp;
	}

	public String getInscr_transp() {
		return inscr_transp;
	}

	public void setInscr_transp(String inscr_transp) {
		this.inscr_transp = inscr_transp;
	}

	public String getNome_transp() {
		return nome_transp;
	}

	public void setNome_transp(String nome_transp) {
		this.nome_transp = nome_transp;
	}

	public String getIe_transp() {
		return ie_transp;
	}

	public void setIe_transp(String ie_transp) {
		this.ie_transp = ie_transp;
	}

	public String getEnder_transp() {
		return ender_transp;
	}

	public void setEnder_transp(String ender_transp) {
		this.ender_transp = ender_transp;
	}

	public String getMunic_transp() {
		return munic_transp;
	}

	public void setMunic_transp(String munic_transp) {
		this.munic_transp = munic_transp;
	}

	public String getUf_transp() {
		return uf_transp;
	}

	public void setUf_transp(String uf_transp) {
		this.uf_transp = uf_transp;
	}

	public double getVl_servico_transp() {
		return vl_servico_transp;
	}

	public void setVl_servico_transp(double vl_servico_transp) {
		this.vl_servico_transp = vl_servico_transp;
	}

	public double getBc_icms_transp() {
		return bc_icms_transp;
	}

	public void setBc_icms_transp(double bc_icms_transp) {
		this.bc_icms_transp = bc_icms_transp;
	}

	public double getAliq_icms_transp() {
		return aliq_icms_transp;
	}

	public void setAliq_icms_transp(double aliq_icms_transp) {
		this.aliq_icms_transp = aliq_icms_transp;
	}

	public double getVl_icms_retido_transp() {
		return vl_icms_retido_transp;
	}

	public void setVl_icms_retido_transp(double vl_icms_retido_transp) {
		this.vl_icms_retido_transp = vl_icms_retido_transp;
	}

	public int getCfop_transp() {
		return cfop_transp;
	}

	public void setCfop_transp(int cfop_transp) {
		this.cfop_transp = cfop_transp;
	}

	public int getCod_mun_transp() {
		return cod_mun_transp;
	}

	public void setCod_mun_transp(int cod_mun_transp) {
		this.cod_mun_transp = cod_mun_transp;
	}

	public String getNum_fatura() {
		return num_fatura;
	}

	public void setNum_fatura(String num_fatura) {
		this.num_fatura = num_fatura;
	}

	public double getVl_orig_fatura() {
		return vl_orig_fatura;
	}

	public void setVl_orig_fatura(double vl_orig_fatura) {
		this.vl_orig_fatura = vl_orig_fatura;
	}

	public double getVl_desc_fatura() {
		return vl_desc_fatura;
	}

	public void setVl_desc_fatura(double vl_desc_fatura) {
		this.vl_desc_fatura = vl_desc_fatura;
	}

	public double getVl_liqu_fatura() {
		return vl_liqu_fatura;
	}

	public void setVl_liqu_fatura(double vl_liqu_fatura) {
		this.vl_liqu_fatura = vl_liqu_fatura;
	}

	public double getRec_antecipado() {
		return rec_antecipado;
	}

	public void setRec_antecipado(double rec_antecipado) {
		this.rec_antecipado = rec_antecipado;
	}

	public int getCod_condpagto() {
		return cod_condpagto;
	}

	public void setCod_condpagto(int cod_condpagto) {
		this.cod_condpagto = cod_condpagto;
	}

	public String getUf_emb_exp() {
		return uf_emb_exp;
	}

	public void setUf_emb_exp(String uf_emb_exp) {
		this.uf_emb_exp = uf_emb_exp;
	}

	public String getLocal_emb_exp() {
		return local_emb_exp;
	}

	public void setLocal_emb_exp(String local_emb_exp) {
		this.local_emb_exp = local_emb_exp;
	}

	public String getInf_nota_empenho() {
		return inf_nota_empenho;
	}

	public void setInf_nota_empenho(String inf_nota_empenho) {
		this.inf_nota_empenho = inf_nota_empenho;
	}

	public String getInf_pedido() {
		return inf_pedido;
	}

	public void setInf_pedido(String inf_pedido) {
		this.inf_pedido = inf_pedido;
	}

	public String getInf_contrato() {
		return inf_contrato;
	}

	public void setInf_contrato(String inf_contrato) {
		this.inf_contrato = inf_contrato;
	}

	public int getTp_amb() {
		return tp_amb;
	}

	public void setTp_amb(int tp_amb) {
		this.tp_amb = tp_amb;
	}

	public int getForma_emissao() {
		return forma_emissao;
	}

	public void setForma_emissao(int forma_emissao) {
		this.forma_emissao = forma_emissao;
	}

	public int getFinalidade_emissao() {
		return finalidade_emissao;
	}

	public void setFinalidade_emissao(int finalidade_emissao) {
		this.finalidade_emissao = finalidade_emissao;
	}

	public int getTp_imp_danfe() {
		return tp_imp_danfe;
	}

	public void setTp_imp_danfe(int tp_imp_danfe) {
		this.tp_imp_danfe = tp_imp_danfe;
	}

	public int getDanfe_impresso() {
		return danfe_impresso;
	}

	public void setDanfe_impresso(int danfe_impresso) {
		this.danfe_impresso = danfe_impresso;
	}

	public int getCod_uf_emitente() {
		return cod_uf_emitente;
	}

	public void setCod_uf_emitente(int cod_uf_emitente) {
		this.cod_uf_emitente = cod_uf_emitente;
	}

	public int getCodigo_chave_nfe() {
		return codigo_chave_nfe;
	}

	public void setCodigo_chave_nfe(int codigo_chave_nfe) {
		this.codigo_chave_nfe = codigo_chave_nfe;
	}

	public String getChave_acesso_nfe() {
		return chave_acesso_nfe;
	}

	public void setChave_acesso_nfe(String chave_acesso_nfe) {
		this.chave_acesso_nfe = chave_acesso_nfe;
	}

	public String getDigest_value() {
		return digest_value;
	}

	public void setDigest_value(String digest_value) {
		this.digest_value = digest_value;
	}

	public long getNum_protocolo() {
		return num_protocolo;
	}

	public void setNum_protocolo(long num_protocolo) {
		this.num_protocolo = num_protocolo;
	}

	public Date getDt_protocolo() {
		return dt_protocolo;
	}

	public void setDt_protocolo(Date dt_protocolo) {
		this.dt_protocolo = dt_protocolo;
	}

	public Time getHr_protocolo() {
		return hr_protocolo;
	}

	public void setHr_protocolo(Time hr_protocolo) {
		this.hr_protocolo = hr_protocolo;
	}

	public int getCod_status_nfe() {
		return cod_status_nfe;
	}

	public void setCod_status_nfe(int cod_status_nfe) {
		this.cod_status_nfe = cod_status_nfe;
	}

	public String getDesc_status_nfe() {
		return desc_status_nfe;
	}

	public void setDesc_status_nfe(String desc_status_nfe) {
		this.desc_status_nfe = desc_status_nfe;
	}

	public long getNum_protocolo_canc_nfe() {
		return num_protocolo_canc_nfe;
	}

	public void setNum_protocolo_canc_nfe(long num_protocolo_canc_nfe) {
		this.num_protocolo_canc_nfe = num_protocolo_canc_nfe;
	}

	public Date getDt_protocolo_canc_nfe() {
		return dt_protocolo_canc_nfe;
	}

	public void setDt_protocolo_canc_nfe(Date dt_protocolo_canc_nfe) {
		this.dt_protocolo_canc_nfe = dt_protocolo_canc_nfe;
	}

	public Time getHr_protocolo_canc_nfe() {
		return hr_protocolo_canc_nfe;
	}

	public void setHr_protocolo_canc_nfe(Time hr_protocolo_canc_nfe) {
		this.hr_protocolo_canc_nfe = hr_protocolo_canc_nfe;
	}

	public int getCod_status_canc_nfe() {
		return cod_status_canc_nfe;
	}

	public void setCod_status_canc_nfe(int cod_status_canc_nfe) {
		this.cod_status_canc_nfe = cod_status_canc_nfe;
	}

	public String getDesc_status_canc_nfe() {
		return desc_status_canc_nfe;
	}

	public void setDesc_status_canc_nfe(String desc_status_canc_nfe) {
		this.desc_status_canc_nfe = desc_status_canc_nfe;
	}

	public int getNsu() {
		return nsu;
	}

	public void setNsu(int nsu) {
		this.nsu = nsu;
	}

	public Date getNsu_data() {
		return nsu_data;
	}

	public void setNsu_data(Date nsu_data) {
		this.nsu_data = nsu_data;
	}

	public Time getNsu_hora() {
		return nsu_hora;
	}

	public void setNsu_hora(Time nsu_hora) {
		this.nsu_hora = nsu_hora;
	}

	public Date getDt_impressao() {
		return dt_impressao;
	}

	public void setDt_impressao(Date dt_impressao) {
		this.dt_impressao = dt_impressao;
	}

	public Time getHr_impressao() {
		return hr_impressao;
	}

	public void setHr_impressao(Time hr_impressao) {
		this.hr_impressao = hr_impressao;
	}

	public String getEspecie_docto() {
		return especie_docto;
	}

	public void setEspecie_docto(String especie_docto) {
		this.especie_docto = especie_docto;
	}

	public int getNum_pedido() {
		return num_pedido;
	}

	public void setNum_pedido(int num_pedido) {
		this.num_pedido = num_pedido;
	}

	public int getNum_entrega() {
		return num_entrega;
	}

	public void setNum_entrega(int num_entrega) {
		this.num_entrega = num_entrega;
	}

	public int getId_maqecf() {
		return id_maqecf;
	}

	public void setId_maqecf(int id_maqecf) {
		this.id_maqecf = id_maqecf;
	}

	public int getNum_cupom_fiscal() {
		return num_cupom_fiscal;
	}

	public void setNum_cupom_fiscal(int num_cupom_fiscal) {
		this.num_cupom_fiscal = num_cupom_fiscal;
	}

	public int getNum_contr_form() {
		return num_contr_form;
	}

	public void setNum_contr_form(int num_contr_form) {
		this.num_contr_form = num_contr_form;
	}

	public double getVol_m3() {
		return vol_m3;
	}

	public void setVol_m3(double vol_m3) {
		this.vol_m3 = vol_m3;
	}

	public double getBc_icms_antecipado() {
		return bc_icms_antecipado;
	}

	public void setBc_icms_antecipado(double bc_icms_antecipado) {
		this.bc_icms_antecipado = bc_icms_antecipado;
	}

	public double getVl_icms_antecipado() {
		return vl_icms_antecipado;
	}

	public void setVl_icms_antecipado(double vl_icms_antecipado) {
		this.vl_icms_antecipado = vl_icms_antecipado;
	}

	public String getReceita_emitida() {
		return receita_emitida;
	}

	public void setReceita_emitida(String receita_emitida) {
		this.receita_emitida = receita_emitida;
	}

	public String getContabilizado() {
		return contabilizado;
	}

	public void setContabilizado(String contabilizado) {
		this.contabilizado = contabilizado;
	}

	/**
	 * Returns the stored list itself, or null if setNfref was never called, so callers that
	 * iterate must check for null first.
	 */
	public List<NfRefDTO> getNfref() {
		return nfref;
	}

	public void setNfref(List<NfRefDTO> nfref) {
		this.nfref = nfref;
	}

	public NfEnderecoDTO getEndereco_emitente() {
		return endereco_emitente;
	}

	public NfEnderecoDTO getEndereco_destinatario() {
		return endereco_destinatario;
	}

	public NfEnderecoDTO getEndereco_retirada() {
		return endereco_retirada;
	}

	public NfEnderecoDTO getEndereco_entrega() {
		return endereco_entrega;
	}

	/**
	 * Each address setter stores the reference it is given. Passing the same NfEnderecoDTO to two
	 * setters makes both addresses one object, and an edit through either getter then shows up in
	 * both.
	 */
	public void setEndereco_emitente(NfEnderecoDTO endereco_emitente) {
		this.endereco_emitente = endereco_emitente;
	}

	public void setEndereco_destinatario(NfEnderecoDTO endereco_destinatario) {
		this.endereco_destinatario = endereco_destinatario;
	}

	public void setEndereco_retirada(NfEnderecoDTO endereco_retirada) {
		this.endereco_retirada = endereco_retirada;
	}

	public void setEndereco_entrega(NfEnderecoDTO endereco_entrega) {
		this.endereco_entrega = endereco_entrega;
	}

	public List<NfDetDTO> getNfdet() {
		return nfdet;
	}

	public void setNfdet(List<NfDetDTO> nfdet) {
		this.nfdet = nfdet;
	}

	public NfTranspDTO getTransVeiculo() {
		return transVeiculo;
	}

	public NfTranspDTO getTransReboque1() {
		return transReboque1;
	}

	public NfTranspDTO getTransReboque2() {
		return transReboque2;
	}

	/**
	 * These three setters are independent. Setting transReboque2 without transReboque1 is accepted
	 * and leaves transReboque1 null.
	 */
	public void setTransVeiculo(NfTranspDTO transVeiculo) {
		this.transVeiculo = transVeiculo;
	}

	public void setTransReboque1(NfTranspDTO transReboque1) {
		this.transReboque1 = transReboque1;
	}

	public void setTransReboque2(NfTranspDTO transReboque2) {
		this.transReboque2 = transReboque2;
	}

	public List<NfVolDTO> getVols() {
		return vols;
	}

	public void setVols(List<NfVolDTO> vols) {
		this.vols = vols;
	}

	public List<NfObsDTO> getObs() {
		return obs;
	}

	public void setObs(List<NfObsDTO> obs) {
		this.obs = obs;
	}

	public List<CtrDTO> getCtr() {
		return ctr;
	}

	public void setCtr(List<CtrDTO> ctr) {
		this.ctr = ctr;
	}

	public long getLote_nfe() {
		return lote_nfe;
	}

	public void setLote_nfe(long lote_nfe) {
		this.lote_nfe = lote_nfe;
	}

	public long getNum_recibo_lote() {
		return num_recibo_lote;
	}

	public void setNum_recibo_lote(long num_recibo_lote) {
		this.num_recibo_lote = num_recibo_lote;
	}

	/**
	 * email_enviado is an int, so 0 is the unset value and the setter accepts any number. Nothing
	 * here limits it to two states.
	 */
	public int getEmail_enviado() {
		return email_enviado;
	}

	public void setEmail_enviado(int email_enviado) {
		this.email_enviado = email_enviado;
	}

	public int getCod_status_dpec() {
		return cod_status_dpec;
	}

	public void setCod_status_dpec(int cod_status_dpec) {
		this.cod_status_dpec = cod_status_dpec;
	}

	public String getDesc_status_dpec() {
		return desc_status_dpec;
	}

	public void setDesc_status_dpec(String desc_status_dpec) {
		this.desc_status_dpec = desc_status_dpec;
	}

	public long getNum_registro_dpec() {
		return num_registro_dpec;
	}

	public void setNum_registro_dpec(long num_registro_dpec) {
		this.num_registro_dpec = num_registro_dpec;
	}

	public Date getDt_registro_dpec() {
		return dt_registro_dpec;
	}

	public void setDt_registro_dpec(Date dt_registro_dpec) {
		this.dt_registro_dpec = dt_registro_dpec;
	}

	public Time getHr_registro_dpec() {
		return hr_registro_dpec;
	}

	public void setHr_registro_dpec(Time hr_registro_dpec) {
		this.hr_registro_dpec = hr_registro_dpec;
	}

	public String getVersao_layout() {
		return versao_layout;
	}

	public void setVersao_layout(String versao_layout) {
		this.versao_layout = versao_layout;
	}

	public Date getDt_contingencia() {
		return dt_contingencia;
	}

	public void setDt_contingencia(Date dt_contingencia) {
		this.dt_contingencia = dt_contingencia;
	}

	public Time getHr_contingencia() {
		return hr_contingencia;
	}

	public void setHr_contingencia(Time hr_contingencia) {
		this.hr_contingencia = hr_contingencia;
	}

	public String getJustificativa_contingencia() {
		return justificativa_contingencia;
	}

	public void setJustificativa_contingencia(String justificativa_contingencia) {
		this.justificativa_contingencia = justificativa_contingencia;
	}

	public int getCrt() {
		return crt;
	}

	public void setCrt(int crt) {
		this.crt = crt;
	}

	public String getEmail_desrem() {
		return email_desrem;
	}

	public void setEmail_desrem(String email_desrem) {
		this.email_desrem = email_desrem;
	}

	public String getIdent_vagao() {
		return ident_vagao;
	}

	public void setIdent_vagao(String ident_vagao) {
		this.ident_vagao = ident_vagao;
	}

	public String getIdent_balsa() {
		return ident_balsa;
	}

	public void setIdent_balsa(String ident_balsa) {
		this.ident_balsa = ident_balsa;
	}

	/**
	 * Returns null rather than 0 when never set. Comparisons should use equals or a null check,
	 * not == on an unboxed value.
	 */
	public Integer getIndicadorConsumidorFinal() {
		return indicadorConsumidorFinal;
	}

	public void setIndicadorConsumidorFinal(Integer indicadorConsumidorFinal) {
		this.indicadorConsumidorFinal = indicadorConsumidorFinal;
	}

	public String getIndicadorPresencial() {
		return indicadorPresencial;
	}

	public void setIndicadorPresencial(String indicadorPresencial) {
		this.indicadorPresencial = indicadorPresencial;
	}

	public int getIndicador_ie() {
		return indicador_ie;
	}

	public void setIndicador_ie(int indicador_ie) {
		this.indicador_ie = indicador_ie;
	}

	public List<AutorizadoXmlDTO> getAutorizados() {
		return autorizados;
	}

	public void setAutorizados(List<AutorizadoXmlDTO> autorizados) {
		this.autorizados = autorizados;
	}

	/**
	 * These fields are declared after most accessors but behave like the rest: they default to 0,
	 * 0.0 or null and have one getter and one setter each.
	 */
	private Date dt_prest_serv;
	private double vl_deducao_bc_iss;
	private double vl_outras_ret_iss;
	/**
	 * vl_desc_incond and vl_desc_cond are held apart from vl_desconto, so setting either one
	 * leaves vl_desconto unchanged. No field sums them.
	 */
	private double vl_desc_incond;
	private double vl_desc_cond;
	private double vl_ret_iss;
	private int cod_reg_tributado;

	public void setDt_prest_serv(Date dt_prest_serv) {
		this.dt_prest_serv = dt_prest_serv;
	}

	public Date getDt_prest_serv() {
		return dt_prest_serv;
	}

	public void setVl_deducao_bc_iss(double vl_deducao_bc_iss) {
		this.vl_deducao_bc_iss = vl_deducao_bc_iss;
	}

	public double getVl_deducao_bc_iss() {
		return vl_deducao_bc_iss;
	}

	public void setVl_outras_ret_iss(double vl_outras_ret_iss) {
		this.vl_outras_ret_iss = vl_outras_ret_iss;
	}

	public double getVl_outras_ret_iss() {
		return vl_outras_ret_iss;
	}

	public void setVl_desc_incond(double vl_desc_incond) {
		this.vl_desc_incond = vl_desc_incond;
	}

	public double getVl_desc_incond() {
		return vl_desc_incond;
	}

	public void setVl_desc_cond(double vl_desc_cond) {
		this.vl_desc_cond = vl_desc_cond;
	}

	public double getVl_desc_cond() {
		return vl_desc_cond;
	}

	public void setVl_ret_iss(double vl_ret_iss) {
		this.vl_ret_iss = vl_ret_iss;
	}

	public double getVl_ret_iss() {
		return vl_ret_iss;
	}

	public void setCod_reg_tributado(int cod_reg_tributado) {
		this.cod_reg_tributado = cod_reg_tributado;
	}

	public int getCod_reg_tributado() {
		return cod_reg_tributado;
	}
	
	/**
	 * im_destinatario is separate from the desrem fields. Setting it does not change ie_desrem or
	 * inscr_desrem, and setting those does not change it.
	 */
	private String im_destinatario;
	
	public void setIm_destinatario(String im_destinatario) {
		this.im_destinatario = im_destinatario;
	}
	
	public String getIm_destinatario() {
		return im_destinatario;
	}

	/**
	 * vl_tot_icms_deson is declared with the other totals, but its accessors come late. This class
	 * never subtracts it from or adds it to vl_icms or vl_nf.
	 */
	public void setVl_tot_icms_deson(double vl_tot_icms_deson) {
		this.vl_tot_icms_deson = vl_tot_icms_deson;
	}

	public double getVl_tot_icms_deson() {
		return vl_tot_icms_deson;
	}
	
	public void setUsuario_emissao(String usuario_emissao) {
		this.usuario_emissao = usuario_emissao;
	}
	
	public String getUsuario_emissao() {
		return usuario_emissao;
	}

	public double getVl_fcp_uf_dest() {
		return vl_fcp_uf_dest;
	}

	/**
	 * vl_fcp_uf_dest, vl_icms_uf_dest and vl_icms_uf_remet are stored independently, and none is
	 * derived from vl_icms. Each must be set on its own and reads 0.0 otherwise.
	 */
	public void setVl_fcp_uf_dest(double vl_fcp_uf_dest) {
		this.vl_fcp_uf_dest = vl_fcp_uf_dest;
	}

	public double getVl_icms_uf_dest() {
		return vl_icms_uf_dest;
	}

	public void setVl_icms_uf_dest(double vl_icms_uf_dest) {
		this.vl_icms_uf_dest = vl_icms_uf_dest;
	}

	public double getVl_icms_uf_remet() {
		return vl_icms_uf_remet;
	}

	/**
	 * Last setter in the class. Like the rest, it overwrites the field with the argument and
	 * returns nothing, so repeated calls keep only the most recent value.
	 */
	public void setVl_icms_uf_remet(double vl_icms_uf_remet) {
		this.vl_icms_uf_remet = vl_icms_uf_remet;
	}
}
