package br.com.zenronor.nfe.dto;

/**
 * Customer row (gerente.clientes). The constants are the codes stored in the tipo-inscrição
 * and indicador-IE columns.
 */
public class ClienteDTO {

	/**
	 * Both code sets use the value 1. Compare tipo-inscrição only against the PESSOA_* constants
	 * and indicador-IE only against the CONTRIBUINTE_* constants.
	 */
	public static final int PESSOA_JURIDICA = 1;
	public static final int PESSOA_FISICA = 2;
	public static final int CONTRIBUINTE_ICMS = 1;
	public static final int CONTRIBUINTE_NÃO = 9;

	private int id_cliente;
	private String cgcpf;
	private String inscr;
	private String nome;
	private String razao;

	public void setId_cliente(int id_cliente) {
		this.id_cliente = id_cliente;
	}

	public void setCgcpf(String cgcpf) {
		this.cgcpf = cgcpf;
	}

	public void setInscr(String inscr) {
		this.inscr = inscr;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public void setRazao(String razao) {
		this.razao = razao;
	}
}
