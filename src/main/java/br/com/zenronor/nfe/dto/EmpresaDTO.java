package br.com.zenronor.nfe.dto;

import java.sql.Date;

/**
 * Company row (gestao.empresa).
 */
public class EmpresaDTO {

	private int id_empresa;
	private String nome;
	private String razao_social;
	private String endereco;
	private int numero;
	private String bairro;
	private int id_municipio;
	private String estado;
	private String cnpj;
	private String inscr_estadual;
	private String inscr_municipal;
	private String telefone;
	private String fax;
	private String email;
	private String nome_contato;
	/**
	 * A java.sql.Date, which is mutable; getDt_bloq_estoque and the setter pass the same object,
	 * so calling setTime through either reference changes this field's value.
	 */
	private Date dt_bloq_estoque;
	private double taxa_juros;
	private char fc_juros;
	/**
	 * serie_nf and serie_gta are Strings while numero_nf is an int, so a series keeps leading
	 * zeros and the number does not.
	 */
	private String serie_nf;
	private int numero_nf;
	private String arq_mod_nf;
	private String serie_gta;
	private int id_portador_padrao;
	private char integrado_siscon;
	private String gs1_prefixo_empresa;
	private int gs1_unidade_fabril;
	private int gs1_sequencial_sscc;
	private int id_matriz;

	public void setId_empresa(int id_empresa) {
		this.id_empresa = id_empresa;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setRazao_social(String razao_social) {
		this.razao_social = razao_social;
	}

	public void setEndereco(String endereco) {
		this.endereco = endereco;
	}

	public void setNumero(int numero) {
		this.numero = numero;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public void setId_municipio(int id_municipio) {
		this.id_municipio = id_municipio;
	}

	public void setEstado(String estado) {
		this.estado = estado;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public void setInscr_estadual(String inscr_estadual) {
		this.inscr_estadual = inscr_estadual;
	}

	public void setInscr_municipal(String inscr_municipal) {
		this.inscr_municipal = inscr_municipal;
	}

	public void setTelefone(String telefone) {
		this.telefone = telefone;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setNome_contato(String nome_contato) {
		this.nome_contato = nome_contato;
	}

	public Date getDt_bloq_estoque() {
		return dt_bloq_estoque;
	}

	public void setDt_bloq_estoque(Date dt_bloq_estoque) {
		this.dt_bloq_estoque = dt_bloq_estoque;
	}

	public void setTaxa_juros(double taxa_juros) {
		this.taxa_juros = taxa_juros;
	}

	public char getFc_juros() {
		return fc_juros;
	}

	public void setFc_juros(char fc_juros) {
		this.fc_juros = fc_juros;
	}

	public void setSerie_nf(String serie_nf) {
		this.serie_nf = serie_nf;
	}

	public void setNumero_nf(int numero_nf) {
		this.numero_nf = numero_nf;
	}

	public void setArq_mod_nf(String arq_mod_nf) {
		this.arq_mod_nf = arq_mod_nf;
	}

	public void setSerie_gta(String serie_gta) {
		this.serie_gta = serie_gta;
	}

	public void setId_portador_padrao(int id_portador_padrao) {
		this.id_portador_padrao = id_portador_padrao;
	}

	public char getIntegrado_siscon() {
		return integrado_siscon;
	}

	public void setIntegrado_siscon(char integrado_siscon) {
		this.integrado_siscon = integrado_siscon;
	}

	public void setGs1_prefixo_empresa(String gs1_prefixo_empresa) {
		this.gs1_prefixo_empresa = gs1_prefixo_empresa;
	}

	public void setGs1_unidade_fabril(int gs1_unidade_fabril) {
		this.gs1_unidade_fabril = gs1_unidade_fabril;
	}

	public void setGs1_sequencial_sscc(int gs1_sequencial_sscc) {
		this.gs1_sequencial_sscc = gs1_sequencial_sscc;
	}

	public void setId_matriz(int id_matriz) {
		this.id_matriz = id_matriz;
	}

	/**
	 * The CNPJ with its punctuation removed (14 digits), as the XML and the inutilização Id need it.
	 */
	public String getCnpjPlain() {
		// replaceAll drops every character outside 0-9, e.g. "12.345.678/0001-90" gives
		// "12345678000190"; the result is rebuilt on every call, its length is not checked, and a
		// null cnpj throws NullPointerException.
		return cnpj.replaceAll("[^0-9]", "");
	}
}
