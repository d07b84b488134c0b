/*
 * Holds one address row of a note as plain fields with getters and setters and no logic of its
 * own. Each setter only stores its argument. Primitive fields read 0 until set, and String fields
 * read null.
 */
package br.com.zenronor.nfe.dto;

/**
 * Address row of a note (gestao.nfendereco); tipo E emitente, D destinatário, R retirada, N entrega.
 */
public class NfEnderecoDTO {

	/**
	 * The two keys and tipo have setters but no getters, so once filled they can be written in but
	 * not read back through this class.
	 */
	private int id_nfendereco;
	private int id_nf;
	private String tipo;
	/**
	 * cnpj and cpf are separate fields, and nothing here stops both from being set at once.
	 */
	private String cnpj;
	private String logradouro;
	private String numero;
	private String complemento;
	private String bairro;
	private int cod_municipio;
	private String nome_municipio;
	private String uf;
	/**
	 * Held as an int, so a leading zero is not kept: the text 01310100 stored here reads back as
	 * 1310100 unless it is padded when turned back into text.
	 */
	private int cep;
	private int cod_pais;
	private String nome_pais;
	/**
	 * A long, so only digits fit, any leading zero is dropped in the same way, and it reads 0
	 * until set.
	 */
	private long telefone;
	private int tipo_inscricao;
	private String cpf;

	public void setId_nfendereco(int id_nfendereco) {
		this.id_nfendereco = id_nfendereco;
	}

	public void setId_nf(int id_nf) {
		this.id_nf = id_nf;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getCnpj() {
		return cnpj;
	}

	public void setCnpj(String cnpj) {
		this.cnpj = cnpj;
	}

	public String getLogradouro() {
		return logradouro;
	}

	public void setLogradouro(String logradouro) {
		this.logradouro = logradouro;
	}

	public String getNumero() {
		return numero;
	}

	public void setNumero(String numero) {
		this.numero = numero;
	}

	public String getComplemento() {
		return complemento;
	}

	public void setComplemento(String complemento) {
		this.complemento = complemento;
	}

	public String getBairro() {
		return bairro;
	}

	public void setBairro(String bairro) {
		this.bairro = bairro;
	}

	public int getCod_municipio() {
		return cod_municipio;
	}

	public void setCod_municipio(int cod_municipio) {
		this.cod_municipio = cod_municipio;
	}

	public String getNome_municipio() {
		return nome_municipio;
	}

	public void setNome_municipio(String nome_municipio) {
		this.nome_municipio = nome_municipio;
	}

	public String getUf() {
		return uf;
	}

	public void setUf(String uf) {
		this.uf = uf;
	}

	public int getCep() {
		return cep;
	}

	public void setCep(int cep) {
		this.cep = cep;
	}

	public int getCod_pais() {
		return cod_pais;
	}

	public void setCod_pais(int cod_pais) {
		this.cod_pais = cod_pais;
	}

	public String getNome_pais() {
		return nome_pais;
	}

	public void setNome_pais(String nome_pais) {
		this.nome_pais = nome_pais;
	}

	public long getTelefone() {
		return telefone;
	}

	public void setTelefone(long telefone) {
		this.telefone = telefone;
	}

	public int getTipo_inscricao() {
		return tipo_inscricao;
	}

	public void setTipo_inscricao(int tipo_inscricao) {
		this.tipo_inscricao = tipo_inscricao;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}
}
