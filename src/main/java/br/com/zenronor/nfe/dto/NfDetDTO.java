/*
 * Carries an item's column values as plain fields; every field has a setter and most also have a
 * getter, and none of them checks, rounds or converts: each setter stores its argument as given
 * and each getter returns the field as stored. Nothing is derived, so totals, bases and tax
 * amounts agree with each other only if the caller sets them that way. Unset ints, longs and
 * doubles read as 0, and unset Strings, Dates and Lists as null, so a zero read back may be either
 * a stored zero or a field never set.
 */
package br.com.zenronor.nfe.dto;

import java.sql.Date;
import java.util.List;

/**
 * Item row of a note (gestao.nfdet), with its medicine batches and export rows when read with the
 * auxiliar flag.
 */
public class NfDetDTO {

	/**
	 * Key of this item row; it stays 0 until setId_nfdet runs, and nothing here fills it from
	 * id_nf or num_item.
	 */
	private int id_nfdet;
	private int id_nf;
	/**
	 * Item number within its note, held as given: nothing here checks that it is positive or that
	 * two items of one note differ.
	 */
	private int num_item;
	private String cod_produto;
	private String cod_ean;
	private String descricao;
	/**
	 * cod_ncm and ex_tipi are Strings, so leading zeros and any punctuation are kept exactly as
	 * set; cfop below is an int and keeps neither.
	 */
	private String cod_ncm;
	private String ex_tipi;
	private int genero;
	private int cfop;
	private String und_comercial;
	/**
	 * qtd_comercial, vl_unit_comercial and vl_total_bruto are three separate doubles: nothing here
	 * multiplies quantity by unit value, so 3 × 2.50 = 7.50 holds in vl_total_bruto only if the
	 * caller sets 7.50 there.
	 */
	private double qtd_comercial;
	private double vl_unit_comercial;
	private double vl_total_bruto;
	/**
	 * The *_tributavel fields form a second set of EAN, unit, quantity and unit value beside the
	 * *_comercial ones; they are stored apart, so the two sets can differ and neither is filled
	 * from the other.
	 */
	private String cod_ean_tributavel;
	private String und_tributavel;
	private double qtd_tributavel;
	private double vl_unit_tributavel;
	/**
	 * vl_frete, vl_seguro and vl_desconto are stored as set on this item; nothing here spreads a
	 * larger amount over items or subtracts vl_desconto from vl_total_bruto.
	 */
	private double vl_frete;
	private double vl_seguro;
	private double vl_desconto;
	/**
	 * produto_especifico is free text; nothing here ties it to whether nfDetMed, the cod_prod_anp
	 * group or any other group of this item is filled.
	 */
	private String produto_especifico;
	/**
	 * cst_icms is a String, like csosn further down; both may hold values at once, since nothing
	 * here clears one when the other is set.
	 */
	private String cst_icms;
	/**
	 * origem is an int that reads 0 until set, and 0 can also be set on purpose, so the two cases
	 * cannot be told apart from this object.
	 */
	private int origem;
	private int modal_bc_icms;
	/**
	 * Percent and rate fields such as perc_red_bc_icms and aliq_icms are plain doubles with no
	 * fixed scale: 18 and 0.18 both pass through unchanged, so writer and reader must agree on one
	 * form.
	 */
	private double perc_red_bc_icms;
	/**
	 * bc_icms, aliq_icms and vl_icms are stored independently; nothing computes vl_icms from the
	 * other two, so for a base of 100.00 and a rate of 18 the field holds 18.00 only if it is set
	 * to 18.00.
	 */
	private double bc_icms;
	private double aliq_icms;
	private double vl_icms;
	private double isentas_icms;
	private double outras_icms;
	/**
	 * The *_icmsst fields repeat the modal, reduction, base, rate and amount of the *_icms group
	 * with a margin percentage added; the two groups are set separately and never combined here.
	 */
	private int modal_bc_icmsst;
	private double perc_marg_vl_icmsst;
	private double perc_red_bc_icmsst;
	private double bc_icmsst;
	private double aliq_icmsst;
	private double vl_icmsst;
	/**
	 * cst_ipi, classe_enq_ipi and codigo_enq_ipi are Strings, so codes keep their leading zeros
	 * exactly as set.
	 */
	private String cst_ipi;
	private String classe_enq_ipi;
	private String codigo_enq_ipi;
	private String cnpj_produtor;
	private String codigo_selo;
	/**
	 * qtd_selo is a long, the only long field in this class, so counts past 2147483647 fit where
	 * an int would overflow.
	 */
	private long qtd_selo;
	/**
	 * tp_calc_ipi is a free String; nothing here ties it to whether the bc_ipi/aliq_ipi pair or
	 * the qtd_trib_ipi/vl_unid_trib_ipi pair is filled, and both pairs can hold values at once.
	 */
	private String tp_calc_ipi;
	private double bc_ipi;
	private double aliq_ipi;
	private double qtd_trib_ipi;
	private double vl_unid_trib_ipi;
	/**
	 * vl_ipi is not derived: for qtd_trib_ipi 10 and vl_unid_trib_ipi 1.50 it holds 15.00 only if
	 * it is set to that value.
	 */
	private double vl_ipi;
	private double isentas_ipi;
	private double outras_ipi;
	/**
	 * The *_pis fields hold two pairs, bc_pis with aliq_pis and qtd_trib_pis with aliq_vl_pis,
	 * beside vl_pis; tp_calc_pis is a String that nothing here checks against which pair is
	 * filled.
	 */
	private String cst_pis;
	private String tp_calc_pis;
	private double bc_pis;
	private double aliq_pis;
	private double aliq_vl_pis;
	private double qtd_trib_pis;
	private double vl_pis;
	/**
	 * The *_pisst fields mirror the *_pis group field for field except for cst_pis, which has no
	 * counterpart here; both groups are set and read independently.
	 */
	private String tp_calc_pisst;
	private double bc_pisst;
	private double aliq_pisst;
	private double aliq_vl_pisst;
	private double qtd_trib_pisst;
	private double vl_pisst;
	/**
	 * The *_cofins and *_cofinsst groups repeat the *_pis and *_pisst layouts name for name,
	 * cst_cofins included, so code handling one group can be matched field by field against the
	 * other.
	 */
	private String cst_cofins;
	private String tp_calc_cofins;
	private double bc_cofins;
	private double aliq_cofins;
	private double aliq_vl_cofins;
	private double qtd_trib_cofins;
	private double vl_cofins;
	private String tp_calc_cofinsst;
	private double bc_cofinsst;
	private double aliq_cofinsst;
	private double aliq_vl_cofinsst;
	private double qtd_trib_cofinsst;
	private double vl_cofinsst;
	/**
	 * bc_issqn, aliq_issqn and vl_issqn behave like the other base, rate and amount triples:
	 * stored as given, none derived from the others.
	 */
	private double bc_issqn;
	private double aliq_issqn;
	private double vl_issqn;
	/**
	 * cod_mun_issqn is an int, while cod_class_servico, cod_servico and cst_issqn are Strings; the
	 * int drops any leading zeros a code is written with.
	 */
	private int cod_mun_issqn;
	private String cod_class_servico;
	/**
	 * bc_ii, vl_desp_aduana, vl_iof_ii and vl_ii are separate doubles that default to 0.0; nothing
	 * here adds them up or checks one against another.
	 */
	private double bc_ii;
	private double vl_desp_aduana;
	private double vl_iof_ii;
	private double vl_ii;
	/**
	 * tipo is a free String; no set of accepted values is checked here.
	 */
	private String tipo;
	/**
	 * id_tes, id_st and id_estlocal are ints that read 0 until set, and setting one has no effect
	 * on the others.
	 */
	private int id_tes;
	private int id_st;
	private int id_estlocal;
	private int volumes;
	private String inf_adicionais;
	/**
	 * ind_total is an int that accepts any value; nothing here restricts it to particular flags.
	 */
	private int ind_total;
	/**
	 * Each item object holds one set of ndi, ddi and *_desembaraco values and one
	 * num_adicao/seq_adicao pair, not a list of them.
	 */
	private String ndi;
	/**
	 * ddi and data_desembaraco are java.sql.Date objects, which are mutable; the getters return
	 * the stored object itself, so calling setTime on what they return changes this item.
	 */
	private Date ddi;
	private String local_desembaraco;
	private String uf_desembaraco;
	private Date data_desembaraco;
	private String cod_exportador;
	private int num_adicao;
	private int seq_adicao;
	private String cod_fabricante;
	private double vl_desc_di;
	/**
	 * num_pedido is a String and num_item_pedido an int, set and read independently of num_item.
	 */
	private String num_pedido;
	private int num_item_pedido;
	private String uf_st;
	private double perc_bc_propria;
	/**
	 * bc_icmsst_ret, vl_icmsst_ret and the *_ufdest pair are held apart from bc_icmsst and
	 * vl_icmsst; setting one set leaves the other untouched.
	 */
	private double bc_icmsst_ret;
	private double vl_icmsst_ret;
	private double bc_icmsst_ufdest;
	private double vl_icmsst_ufdest;
	/**
	 * csosn is a String, so a code reads back in exactly the form it was given, with or without
	 * leading zeros; nothing normalizes it.
	 */
	private String csosn;
	/**
	 * aliq_cred_icms and vl_cred_icms are not linked: setting a rate of 2.5 leaves vl_cred_icms at
	 * whatever it held, 0.0 if never set.
	 */
	private double aliq_cred_icms;
	private double vl_cred_icms;
	private String cst_issqn;
	/**
	 * vl_desp_acessorias is one more stored amount, not added into vl_total_bruto or any other
	 * field here.
	 */
	private double vl_desp_acessorias;
	/**
	 * cod_prod_anp is an int and codif a String; qtd_temp_amb, bc_qtd_cide, aliq_vl_cide and
	 * vl_cide are doubles, none computed from another, with uf_consumo as free text.
	 */
	private int cod_prod_anp;
	private String codif;
	private double qtd_temp_amb;
	private String uf_consumo;
	private double bc_qtd_cide;
	private double aliq_vl_cide;
	private double vl_cide;
	/**
	 * vl_tot_trib is one stored double, not a sum of the item's tax amounts; it changes only
	 * through setVl_tot_trib.
	 */
	private double vl_tot_trib;
	/**
	 * tp_via_transp and tp_intermedio are ints taking any value; cnpj_encomendante and
	 * uf_encomendante are Strings kept with whatever punctuation they were set with, unlike
	 * EmpresaDTO.getCnpjPlain, which strips it.
	 */
	private int tp_via_transp;
	private double vl_afrmm;
	private int tp_intermedio;
	private String cnpj_encomendante;
	private String uf_encomendante;
	/**
	 * perc_gas_natural is a plain double with no range check, so values outside 0 to 100 are
	 * stored as given.
	 */
	private double perc_gas_natural;
	/**
	 * vl_deson_icms and cod_mot_deson are set separately; a non-zero amount with cod_mot_deson
	 * left at 0 is accepted.
	 */
	private double vl_deson_icms;
	private int cod_mot_deson;
	/**
	 * vl_icms_operacao, perc_diferimento and vl_icms_diferido are not linked: with 100.00 and
	 * 33.33 the field vl_icms_diferido holds 33.33 only if it is set to it.
	 */
	private double vl_icms_operacao;
	private double perc_diferimento;
	private double vl_icms_diferido;
	/**
	 * vl_deducao_bc_issqn, vl_outras_ret_issqn, vl_ret_issqn and the indicator fields are stored
	 * as given; indic_exigi_issqn is a String and indic_incent_issqn an int, so readers compare
	 * the two indicators in different ways.
	 */
	private double vl_deducao_bc_issqn;
	private double vl_outras_ret_issqn;
	/**
	 * vl_desc_incond and vl_desc_cond are separate from vl_desconto; none of the three is computed
	 * from another.
	 */
	private double vl_desc_incond;
	private double vl_desc_cond;
	private double vl_ret_issqn;
	private String indic_exigi_issqn;
	private String cod_servico;
	/**
	 * cod_mun_insid_issqn and cod_pais_issqn are ints that read 0 when never set.
	 */
	private int cod_mun_insid_issqn;
	private int cod_pais_issqn;
	private String num_processo_issqn;
	private int indic_incent_issqn;
	/**
	 * cest is an int: a code given with leading zeros, say the text 0100100 parsed to int, reads
	 * back as 100100, and an absent code reads as 0.
	 */
	private int cest;
	/**
	 * The *_uf_dest fields, aliq_icms_inter, perc_icms_inter_part and vl_icms_uf_remet are
	 * separate doubles; with vl_bc_icms_uf_dest 1000.00 and perc_fcp_uf_dest 2, the field
	 * vl_fcp_uf_dest holds 20.00 only if it is set to 20.00.
	 */
	private double vl_bc_icms_uf_dest;
	private double perc_fcp_uf_dest;
	private double aliq_icms_uf_dest;
	private double aliq_icms_inter;
	private double perc_icms_inter_part;
	private double vl_fcp_uf_dest;
	private double vl_icms_uf_dest;
	private double vl_icms_uf_remet;
	/**
	 * num_fci is a String kept exactly as set; no format or length is checked.
	 */
	private String num_fci;
	/**
	 * nfDetMed and nfDetExport stay null until their setters run, so an item read without them
	 * yields null from both getters rather than an empty list.
	 */
	private List<NfDetMedDTO> nfDetMed;
	private List<NfDetExportDTO> nfDetExport;

	public int getId_nfdet() {
		return id_nfdet;
	}

	public void setId_nfdet(int id_nfdet) {
		this.id_nfdet = id_nfdet;
	}

	public void setId_nf(int id_nf) {
		this.id_nf = id_nf;
	}

	public int getNum_item() {
		return num_item;
	}

	public void setNum_item(int num_item) {
		this.num_item = num_item;
	}

	public String getCod_produto() {
		return cod_produto;
	}

	public void setCod_produto(String cod_produto) {
		this.cod_produto = cod_produto;
	}

	public String getCod_ean() {
		return cod_ean;
	}

	public void setCod_ean(String cod_ean) {
		this.cod_ean = cod_ean;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getCod_ncm() {
		return cod_ncm;
	}

	public void setCod_ncm(String cod_ncm) {
		this.cod_ncm = cod_ncm;
	}

	public String getEx_tipi() {
		return ex_tipi;
	}

	public void setEx_tipi(String ex_tipi) {
		this.ex_tipi = ex_tipi;
	}

	public void setGenero(int genero) {
		this.genero = genero;
	}

	public int getCfop() {
		return cfop;
	}

	public void setCfop(int cfop) {
		this.cfop = cfop;
	}

	public String getUnd_comercial() {
		return und_comercial;
	}

	public void setUnd_comercial(String und_comercial) {
		this.und_comercial = und_comercial;
	}

	public double getQtd_comercial() {
		return qtd_comercial;
	}

	public void setQtd_comercial(double qtd_comercial) {
		this.qtd_comercial = qtd_comercial;
	}

	public double getVl_unit_comercial() {
		return vl_unit_comercial;
	}

	public void setVl_unit_comercial(double vl_unit_comercial) {
		this.vl_unit_comercial = vl_unit_comercial;
	}

	public double getVl_total_bruto() {
		return vl_total_bruto;
	}

	public void setVl_total_bruto(double vl_total_bruto) {
		this.vl_total_bruto = vl_total_bruto;
	}

	public String getCod_ean_tributavel() {
		return cod_ean_tributavel;
	}

	public void setCod_ean_tributavel(String cod_ean_tributavel) {
		this.cod_ean_tributavel = cod_ean_tributavel;
	}

	public String getUnd_tributavel() {
		return und_tributavel;
	}

	public void setUnd_tributavel(String und_tributavel) {
		this.und_tributavel = und_tributavel;
	}

	public double getQtd_tributavel() {
		return qtd_tributavel;
	}

	public void setQtd_tributavel(double qtd_tributavel) {
		this.qtd_tributavel = qtd_tributavel;
	}

	public double getVl_unit_tributavel() {
		return vl_unit_tributavel;
	}

	public void setVl_unit_tributavel(double vl_unit_tributavel) {
		this.vl_unit_tributavel = vl_unit_tributavel;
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

	public String getProduto_especifico() {
		return produto_especifico;
	}

	public void setProduto_especifico(String produto_especifico) {
		this.produto_especifico = produto_especifico;
	}

	public String getCst_icms() {
		return cst_icms;
	}

	public void setCst_icms(String cst_icms) {
		this.cst_icms = cst_icms;
	}

	public int getOrigem() {
		return origem;
	}

	public void setOrigem(int origem) {
		this.origem = origem;
	}

	public int getModal_bc_icms() {
		return modal_bc_icms;
	}

	public void setModal_bc_icms(int modal_bc_icms) {
		this.modal_bc_icms = modal_bc_icms;
	}

	public double getPerc_red_bc_icms() {
		return perc_red_bc_icms;
	}

	public void setPerc_red_bc_icms(double perc_red_bc_icms) {
		this.perc_red_bc_icms = perc_red_bc_icms;
	}

	public double getBc_icms() {
		return bc_icms;
	}

	public void setBc_icms(double bc_icms) {
		this.bc_icms = bc_icms;
	}

	public double getAliq_icms() {
		return aliq_icms;
	}

	public void setAliq_icms(double aliq_icms) {
		this.aliq_icms = aliq_icms;
	}

	public double getVl_icms() {
		return vl_icms;
	}

	public void setVl_icms(double vl_icms) {
		this.vl_icms = vl_icms;
	}

	public void setIsentas_icms(double isentas_icms) {
		this.isentas_icms = isentas_icms;
	}

	public void setOutras_icms(double outras_icms) {
		this.outras_icms = outras_icms;
	}

	public int getModal_bc_icmsst() {
		return modal_bc_icmsst;
	}

	public void setModal_bc_icmsst(int modal_bc_icmsst) {
		this.modal_bc_icmsst = modal_bc_icmsst;
	}

	public double getPerc_marg_vl_icmsst() {
		return perc_marg_vl_icmsst;
	}

	public void setPerc_marg_vl_icmsst(double perc_marg_vl_icmsst) {
		this.perc_marg_vl_icmsst = perc_marg_vl_icmsst;
	}

	public double getPerc_red_bc_icmsst() {
		return perc_red_bc_icmsst;
	}

	public void setPerc_red_bc_icmsst(double perc_red_bc_icmsst) {
		this.perc_red_bc_icmsst = perc_red_bc_icmsst;
	}

	public double getBc_icmsst() {
		return bc_icmsst;
	}

	public void setBc_icmsst(double bc_icmsst) {
		this.bc_icmsst = bc_icmsst;
	}

	public double getAliq_icmsst() {
		return aliq_icmsst;
	}

	public void setAliq_icmsst(double aliq_icmsst) {
		this.aliq_icmsst = aliq_icmsst;
	}

	public double getVl_icmsst() {
		return vl_icmsst;
	}

	public void setVl_icmsst(double vl_icmsst) {
		this.vl_icmsst = vl_icmsst;
	}

	public String getCst_ipi() {
		return cst_ipi;
	}

	public void setCst_ipi(String cst_ipi) {
		this.cst_ipi = cst_ipi;
	}

	public void setClasse_enq_ipi(String classe_enq_ipi) {
		this.classe_enq_ipi = classe_enq_ipi;
	}

	public String getCodigo_enq_ipi() {
		return codigo_enq_ipi;
	}

	public void setCodigo_enq_ipi(String codigo_enq_ipi) {
		this.codigo_enq_ipi = codigo_enq_ipi;
	}

	public void setCnpj_produtor(String cnpj_produtor) {
		this.cnpj_produtor = cnpj_produtor;
	}

	public void setCodigo_selo(String codigo_selo) {
		this.codigo_selo = codigo_selo;
	}

	public void setQtd_selo(long qtd_selo) {
		this.qtd_selo = qtd_selo;
	}

	public String getTp_calc_ipi() {
		return tp_calc_ipi;
	}

	public void setTp_calc_ipi(String tp_calc_ipi) {
		this.tp_calc_ipi = tp_calc_ipi;
	}

	public double getBc_ipi() {
		return bc_ipi;
	}

	public void setBc_ipi(double bc_ipi) {
		this.bc_ipi = bc_ipi;
	}

	public double getAliq_ipi() {
		return aliq_ipi;
	}

	public void setAliq_ipi(double aliq_ipi) {
		this.aliq_ipi = aliq_ipi;
	}

	public double getQtd_trib_ipi() {
		return qtd_trib_ipi;
	}

	public void setQtd_trib_ipi(double qtd_trib_ipi) {
		this.qtd_trib_ipi = qtd_trib_ipi;
	}

	public double getVl_unid_trib_ipi() {
		return vl_unid_trib_ipi;
	}

	public void setVl_unid_trib_ipi(double vl_unid_trib_ipi) {
		this.vl_unid_trib_ipi = vl_unid_trib_ipi;
	}

	public double getVl_ipi() {
		return vl_ipi;
	}

	public void setVl_ipi(double vl_ipi) {
		this.vl_ipi = vl_ipi;
	}

	public void setIsentas_ipi(double isentas_ipi) {
		this.isentas_ipi = isentas_ipi;
	}

	public void setOutras_ipi(double outras_ipi) {
		this.outras_ipi = outras_ipi;
	}

	public String getCst_pis() {
		return cst_pis;
	}

	public void setCst_pis(String cst_pis) {
		this.cst_pis = cst_pis;
	}

	public String getTp_calc_pis() {
		return tp_calc_pis;
	}

	public void setTp_calc_pis(String tp_calc_pis) {
		this.tp_calc_pis = tp_calc_pis;
	}

	public double getBc_pis() {
		return bc_pis;
	}

	public void setBc_pis(double bc_pis) {
		this.bc_pis = bc_pis;
	}

	public double getAliq_pis() {
		return aliq_pis;
	}

	public void setAliq_pis(double aliq_pis) {
		this.aliq_pis = aliq_pis;
	}

	public double getAliq_vl_pis() {
		return aliq_vl_pis;
	}

	public void setAliq_vl_pis(double aliq_vl_pis) {
		this.aliq_vl_pis = aliq_vl_pis;
	}

	public double getQtd_trib_pis() {
		return qtd_trib_pis;
	}

	public void setQtd_trib_pis(double qtd_trib_pis) {
		this.qtd_trib_pis = qtd_trib_pis;
	}

	public double getVl_pis() {
		return vl_pis;
	}

	public void setVl_pis(double vl_pis) {
		this.vl_pis = vl_pis;
	}

	public String getTp_calc_pisst() {
		return tp_calc_pisst;
	}

	public void setTp_calc_pisst(String tp_calc_pisst) {
		this.tp_calc_pisst = tp_calc_pisst;
	}

	public double getBc_pisst() {
		return bc_pisst;
	}

	public void setBc_pisst(double bc_pisst) {
		this.bc_pisst = bc_pisst;
	}

	public double getAliq_pisst() {
		return aliq_pisst;
	}

	public void setAliq_pisst(double aliq_pisst) {
		this.aliq_pisst = aliq_pisst;
	}

	public double getAliq_vl_pisst() {
		return aliq_vl_pisst;
	}

	public void setAliq_vl_pisst(double aliq_vl_pisst) {
		this.aliq_vl_pisst = aliq_vl_pisst;
	}

	public double getQtd_trib_pisst() {
		return qtd_trib_pisst;
	}

	public void setQtd_trib_pisst(double qtd_trib_pisst) {
		this.qtd_trib_pisst = qtd_trib_pisst;
	}

	public double getVl_pisst() {
		return vl_pisst;
	}

	public void setVl_pisst(double vl_pisst) {
		this.vl_pisst = vl_pisst;
	}

	public String getCst_cofins() {
		return cst_cofins;
	}

	public void setCst_cofins(String cst_cofins) {
		this.cst_cofins = cst_cofins;
	}

	public String getTp_calc_cofins() {
		return tp_calc_cofins;
	}

	public void setTp_calc_cofins(String tp_calc_cofins) {
		this.tp_calc_cofins = tp_calc_cofins;
	}

	public double getBc_cofins() {
		return bc_cofins;
	}

	public void setBc_cofins(double bc_cofins) {
		this.bc_cofins = bc_cofins;
	}

	public double getAliq_cofins() {
		return aliq_cofins;
	}

	public void setAliq_cofins(double aliq_cofins) {
		this.aliq_cofins = aliq_cofins;
	}

	public double getAliq_vl_cofins() {
		return aliq_vl_cofins;
	}

	public void setAliq_vl_cofins(double aliq_vl_cofins) {
		this.aliq_vl_cofins = aliq_vl_cofins;
	}

	public double getQtd_trib_cofins() {
		return qtd_trib_cofins;
	}

	public void setQtd_trib_cofins(double qtd_trib_cofins) {
		this.qtd_trib_cofins = qtd_trib_cofins;
	}

	public double getVl_cofins() {
		return vl_cofins;
	}

	public void setVl_cofins(double vl_cofins) {
		this.vl_cofins = vl_cofins;
	}

	public String getTp_calc_cofinsst() {
		return tp_calc_cofinsst;
	}

	public void setTp_calc_cofinsst(String tp_calc_cofinsst) {
		this.tp_calc_cofinsst = tp_calc_cofinsst;
	}

	public double getBc_cofinsst() {
		return bc_cofinsst;
	}

	public void setBc_cofinsst(double bc_cofinsst) {
		this.bc_cofinsst = bc_cofinsst;
	}

	public double getAliq_cofinsst() {
		return aliq_cofinsst;
	}

	public void setAliq_cofinsst(double aliq_cofinsst) {
		this.aliq_cofinsst = aliq_cofinsst;
	}

	public double getAliq_vl_cofinsst() {
		return aliq_vl_cofinsst;
	}

	public void setAliq_vl_cofinsst(double aliq_vl_cofinsst) {
		this.aliq_vl_cofinsst = aliq_vl_cofinsst;
	}

	public double getQtd_trib_cofinsst() {
		return qtd_trib_cofinsst;
	}

	public void setQtd_trib_cofinsst(double qtd_trib_cofinsst) {
		this.qtd_trib_cofinsst = qtd_trib_cofinsst;
	}

	public double getVl_cofinsst() {
		return vl_cofinsst;
	}

	public void setVl_cofinsst(double vl_cofinsst) {
		this.vl_cofinsst = vl_cofinsst;
	}

	public double getBc_issqn() {
		return bc_issqn;
	}

	public void setBc_issqn(double bc_issqn) {
		this.bc_issqn = bc_issqn;
	}

	public double getAliq_issqn() {
		return aliq_issqn;
	}

	public void setAliq_issqn(double aliq_issqn) {
		this.aliq_issqn = aliq_issqn;
	}

	public double getVl_issqn() {
		return vl_issqn;
	}

	public void setVl_issqn(double vl_issqn) {
		this.vl_issqn = vl_issqn;
	}

	public int getCod_mun_issqn() {
		return cod_mun_issqn;
	}

	public void setCod_mun_issqn(int cod_mun_issqn) {
		this.cod_mun_issqn = cod_mun_issqn;
	}

	public String getCod_class_servico() {
		return cod_class_servico;
	}

	public void setCod_class_servico(String cod_class_servico) {
		this.cod_class_servico = cod_class_servico;
	}

	public double getBc_ii() {
		return bc_ii;
	}

	public void setBc_ii(double bc_ii) {
		this.bc_ii = bc_ii;
	}

	public double getVl_desp_aduana() {
		return vl_desp_aduana;
	}

	public void setVl_desp_aduana(double vl_desp_aduana) {
		this.vl_desp_aduana = vl_desp_aduana;
	}

	public double getVl_iof_ii() {
		return vl_iof_ii;
	}

	public void setVl_iof_ii(double vl_iof_ii) {
		this.vl_iof_ii = vl_iof_ii;
	}

	public double getVl_ii() {
		return vl_ii;
	}

	public void setVl_ii(double vl_ii) {
		this.vl_ii = vl_ii;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public void setId_tes(int id_tes) {
		this.id_tes = id_tes;
	}

	public void setId_st(int id_st) {
		this.id_st = id_st;
	}

	public void setId_estlocal(int id_estlocal) {
		this.id_estlocal = id_estlocal;
	}

	public void setVolumes(int volumes) {
		this.volumes = volumes;
	}

	public String getInf_adicionais() {
		return inf_adicionais;
	}

	public void setInf_adicionais(String inf_adicionais) {
		this.inf_adicionais = inf_adicionais;
	}

	public int getInd_total() {
		return ind_total;
	}

	public void setInd_total(int ind_total) {
		this.ind_total = ind_total;
	}

	public String getNdi() {
		return ndi;
	}

	public void setNdi(String ndi) {
		this.ndi = ndi;
	}

	public Date getDdi() {
		return ddi;
	}

	public void setDdi(Date ddi) {
		this.ddi = ddi;
	}

	public String getLocal_desembaraco() {
		return local_desembaraco;
	}

	public void setLocal_desembaraco(String local_desembaraco) {
		this.local_desembaraco = local_desembaraco;
	}

	public String getUf_desembaraco() {
		return uf_desembaraco;
	}

	public void setUf_desembaraco(String uf_desembaraco) {
		this.uf_desembaraco = uf_desembaraco;
	}

	public Date getData_desembaraco() {
		return data_desembaraco;
	}

	public void setData_desembaraco(Date data_desembaraco) {
		this.data_desembaraco = data_desembaraco;
	}

	public String getCod_exportador() {
		return cod_exportador;
	}

	public void setCod_exportador(String cod_exportador) {
		this.cod_exportador = cod_exportador;
	}

	public int getNum_adicao() {
		return num_adicao;
	}

	public void setNum_adicao(int num_adicao) {
		this.num_adicao = num_adicao;
	}

	public int getSeq_adicao() {
		return seq_adicao;
	}

	public void setSeq_adicao(int seq_adicao) {
		this.seq_adicao = seq_adicao;
	}

	public String getCod_fabricante() {
		return cod_fabricante;
	}

	public void setCod_fabricante(String cod_fabricante) {
		this.cod_fabricante = cod_fabricante;
	}

	public double getVl_desc_di() {
		return vl_desc_di;
	}

	public void setVl_desc_di(double vl_desc_di) {
		this.vl_desc_di = vl_desc_di;
	}

	public String getNum_pedido() {
		return num_pedido;
	}

	public void setNum_pedido(String num_pedido) {
		this.num_pedido = num_pedido;
	}

	public int getNum_item_pedido() {
		return num_item_pedido;
	}

	public void setNum_item_pedido(int num_item_pedido) {
		this.num_item_pedido = num_item_pedido;
	}

	public void setUf_st(String uf_st) {
		this.uf_st = uf_st;
	}

	public void setPerc_bc_propria(double perc_bc_propria) {
		this.perc_bc_propria = perc_bc_propria;
	}

	public double getBc_icmsst_ret() {
		return bc_icmsst_ret;
	}

	public void setBc_icmsst_ret(double bc_icmsst_ret) {
		this.bc_icmsst_ret = bc_icmsst_ret;
	}

	public double getVl_icmsst_ret() {
		return vl_icmsst_ret;
	}

	public void setVl_icmsst_ret(double vl_icmsst_ret) {
		this.vl_icmsst_ret = vl_icmsst_ret;
	}

	public double getBc_icmsst_ufdest() {
		return bc_icmsst_ufdest;
	}

	public void setBc_icmsst_ufdest(double bc_icmsst_ufdest) {
		this.bc_icmsst_ufdest = bc_icmsst_ufdest;
	}

	public double getVl_icmsst_ufdest() {
		return vl_icmsst_ufdest;
	}

	public void setVl_icmsst_ufdest(double vl_icmsst_ufdest) {
		this.vl_icmsst_ufdest = vl_icmsst_ufdest;
	}

	public String getCsosn() {
		return csosn;
	}

	public void setCsosn(String csosn) {
		this.csosn = csosn;
	}

	public double getAliq_cred_icms() {
		return aliq_cred_icms;
	}

	public void setAliq_cred_icms(double aliq_cred_icms) {
		this.aliq_cred_icms = aliq_cred_icms;
	}

	public double getVl_cred_icms() {
		return vl_cred_icms;
	}

	public void setVl_cred_icms(double vl_cred_icms) {
		this.vl_cred_icms = vl_cred_icms;
	}

	public void setCst_issqn(String cst_issqn) {
		this.cst_issqn = cst_issqn;
	}

	public double getVl_desp_acessorias() {
		return vl_desp_acessorias;
	}

	public void setVl_desp_acessorias(double vl_desp_acessorias) {
		this.vl_desp_acessorias = vl_desp_acessorias;
	}

	public int getCod_prod_anp() {
		return cod_prod_anp;
	}

	public void setCod_prod_anp(int cod_prod_anp) {
		this.cod_prod_anp = cod_prod_anp;
	}

	public String getCodif() {
		return codif;
	}

	public void setCodif(String codif) {
		this.codif = codif;
	}

	public double getQtd_temp_amb() {
		return qtd_temp_amb;
	}

	public void setQtd_temp_amb(double qtd_temp_amb) {
		this.qtd_temp_amb = qtd_temp_amb;
	}

	public String getUf_consumo() {
		return uf_consumo;
	}

	public void setUf_consumo(String uf_consumo) {
		this.uf_consumo = uf_consumo;
	}

	public double getBc_qtd_cide() {
		return bc_qtd_cide;
	}

	public void setBc_qtd_cide(double bc_qtd_cide) {
		this.bc_qtd_cide = bc_qtd_cide;
	}

	public double getAliq_vl_cide() {
		return aliq_vl_cide;
	}

	public void setAliq_vl_cide(double aliq_vl_cide) {
		this.aliq_vl_cide = aliq_vl_cide;
	}

	public double getVl_cide() {
		return vl_cide;
	}

	public void setVl_cide(double vl_cide) {
		this.vl_cide = vl_cide;
	}

	public double getVl_tot_trib() {
		return vl_tot_trib;
	}

	public void setVl_tot_trib(double vl_tot_trib) {
		this.vl_tot_trib = vl_tot_trib;
	}

	public int getTp_via_transp() {
		return tp_via_transp;
	}

	public void setTp_via_transp(int tp_via_transp) {
		this.tp_via_transp = tp_via_transp;
	}

	public double getVl_afrmm() {
		return vl_afrmm;
	}

	public void setVl_afrmm(double vl_afrmm) {
		this.vl_afrmm = vl_afrmm;
	}

	public int getTp_intermedio() {
		return tp_intermedio;
	}

	public void setTp_intermedio(int tp_intermedio) {
		this.tp_intermedio = tp_intermedio;
	}

	public String getCnpj_encomendante() {
		return cnpj_encomendante;
	}

	public void setCnpj_encomendante(String cnpj_encomendante) {
		this.cnpj_encomendante = cnpj_encomendante;
	}

	public String getUf_encomendante() {
		return uf_encomendante;
	}

	public void setUf_encomendante(String uf_encomendante) {
		this.uf_encomendante = uf_encomendante;
	}

	public double getPerc_gas_natural() {
		return perc_gas_natural;
	}

	public void setPerc_gas_natural(double perc_gas_natural) {
		this.perc_gas_natural = perc_gas_natural;
	}

	public double getVl_deson_icms() {
		return vl_deson_icms;
	}

	public void setVl_deson_icms(double vl_deson_icms) {
		this.vl_deson_icms = vl_deson_icms;
	}

	public int getCod_mot_deson() {
		return cod_mot_deson;
	}

	public void setCod_mot_deson(int cod_mot_deson) {
		this.cod_mot_deson = cod_mot_deson;
	}

	public double getVl_icms_operacao() {
		return vl_icms_operacao;
	}

	public void setVl_icms_operacao(double vl_icms_operacao) {
		this.vl_icms_operacao = vl_icms_operacao;
	}

	public double getPerc_diferimento() {
		return perc_diferimento;
	}

	public void setPerc_diferimento(double perc_diferimento) {
		this.perc_diferimento = perc_diferimento;
	}

	public double getVl_icms_diferido() {
		return vl_icms_diferido;
	}

	public void setVl_icms_diferido(double vl_icms_diferido) {
		this.vl_icms_diferido = vl_icms_diferido;
	}

	public double getVl_deducao_bc_issqn() {
		return vl_deducao_bc_issqn;
	}

	public void setVl_deducao_bc_issqn(double vl_deducao_bc_issqn) {
		this.vl_deducao_bc_issqn = vl_deducao_bc_issqn;
	}

	public double getVl_outras_ret_issqn() {
		return vl_outras_ret_issqn;
	}

	public void setVl_outras_ret_issqn(double vl_outras_ret_issqn) {
		this.vl_outras_ret_issqn = vl_outras_ret_issqn;
	}

	public double getVl_desc_incond() {
		return vl_desc_incond;
	}

	public void setVl_desc_incond(double vl_desc_incond) {
		this.vl_desc_incond = vl_desc_incond;
	}

	public double getVl_desc_cond() {
		return vl_desc_cond;
	}

	public void setVl_desc_cond(double vl_desc_cond) {
		this.vl_desc_cond = vl_desc_cond;
	}

	public double getVl_ret_issqn() {
		return vl_ret_issqn;
	}

	public void setVl_ret_issqn(double vl_ret_issqn) {
		this.vl_ret_issqn = vl_ret_issqn;
	}

	public String getIndic_exigi_issqn() {
		return indic_exigi_issqn;
	}

	public void setIndic_exigi_issqn(String indic_exigi_issqn) {
		this.indic_exigi_issqn = indic_exigi_issqn;
	}

	public String getCod_servico() {
		return cod_servico;
	}

	public void setCod_servico(String cod_servico) {
		this.cod_servico = cod_servico;
	}

	public int getCod_mun_insid_issqn() {
		return cod_mun_insid_issqn;
	}

	public void setCod_mun_insid_issqn(int cod_mun_insid_issqn) {
		this.cod_mun_insid_issqn = cod_mun_insid_issqn;
	}

	public int getCod_pais_issqn() {
		return cod_pais_issqn;
	}

	public void setCod_pais_issqn(int cod_pais_issqn) {
		this.cod_pais_issqn = cod_pais_issqn;
	}

	public String getNum_processo_issqn() {
		return num_processo_issqn;
	}

	public void setNum_processo_issqn(String num_processo_issqn) {
		this.num_processo_issqn = num_processo_issqn;
	}

	public int getIndic_incent_issqn() {
		return indic_incent_issqn;
	}

	public void setIndic_incent_issqn(int indic_incent_issqn) {
		this.indic_incent_issqn = indic_incent_issqn;
	}

	public int getCest() {
		return cest;
	}

	public void setCest(int cest) {
		this.cest = cest;
	}

	public double getVl_bc_icms_uf_dest() {
		return vl_bc_icms_uf_dest;
	}

	public void setVl_bc_icms_uf_dest(double vl_bc_icms_uf_dest) {
		this.vl_bc_icms_uf_dest = vl_bc_icms_uf_dest;
	}

	public double getPerc_fcp_uf_dest() {
		return perc_fcp_uf_dest;
	}

	public void setPerc_fcp_uf_dest(double perc_fcp_uf_dest) {
		this.perc_fcp_uf_dest = perc_fcp_uf_dest;
	}

	public double getAliq_icms_uf_dest() {
		return aliq_icms_uf_dest;
	}

	public void setAliq_icms_uf_dest(double aliq_icms_uf_dest) {
		this.aliq_icms_uf_dest = aliq_icms_uf_dest;
	}

	public double getAliq_icms_inter() {
		return aliq_icms_inter;
	}

	public void setAliq_icms_inter(double aliq_icms_inter) {
		this.aliq_icms_inter = aliq_icms_inter;
	}

	public double getPerc_icms_inter_part() {
		return perc_icms_inter_part;
	}

	public void setPerc_icms_inter_part(double perc_icms_inter_part) {
		this.perc_icms_inter_part = perc_icms_inter_part;
	}

	public double getVl_fcp_uf_dest() {
		return vl_fcp_uf_dest;
	}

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

	public void setVl_icms_uf_remet(double vl_icms_uf_remet) {
		this.vl_icms_uf_remet = vl_icms_uf_remet;
	}

	public String getNum_fci() {
		return num_fci;
	}

	public void setNum_fci(String num_fci) {
		this.num_fci = num_fci;
	}

	/**
	 * Returns the stored list itself, not a copy: adding to or removing from it changes this item,
	 * and it is null when setNfDetMed was never called.
	 */
	public List<NfDetMedDTO> getNfDetMed() {
		return nfDetMed;
	}

	/**
	 * Stores the caller's list reference as is; later changes the caller makes to that list show
	 * up here, and null is accepted.
	 */
	public void setNfDetMed(List<NfDetMedDTO> nfDetMed) {
		this.nfDetMed = nfDetMed;
	}

	/**
	 * Returns the stored export list itself, null when never set, so callers iterating it must
	 * check for null first.
	 */
	public List<NfDetExportDTO> getNfDetExport() {
		return nfDetExport;
	}

	/**
	 * Keeps the caller's list reference; passing an empty list and passing null leave
	 * getNfDetExport returning different things, an empty list versus null.
	 */
	public void setNfDetExport(List<NfDetExportDTO> nfDetExport) {
		this.nfDetExport = nfDetExport;
	}
}
