/*
 * Holds the destinatário group as plain fields set one by one, with the address nested as
 * enderEmit's subclass. XStream leaves out any String or object field that stays null, while
 * primitive fields are always written.
 */
package br.com.zenronor.nfe.generator.envio;

/**
 * Destinatário da NF-e (grupo dest). Só um de CNPJ, CPF e idEstrangeiro é preenchido.
 */
public class DestDTO {
	private String CNPJ;
	private String CPF;
	private String idEstrangeiro;
	private String xNome;
	private EnderDestDTO enderDest;
	/**
	 * A primitive int, so it is always written and reads 0 when the setter is never called.
	 */
	private int indIEDest;
	private String IE;
	private String ISUF;
	private String IM;
	private String email;

	public DestDTO() { }

	public void setCNPJ(String cnpj) {
		CNPJ = cnpj;
	}

	public void setCPF(String cpf) {
		CPF = cpf;
	}

	public void setIdEstrangeiro(String idEstrangeiro) {
		this.idEstrangeiro = idEstrangeiro;
	}

	public void setXNome(String nome) {
		xNome = nome;
	}

	public void setEnderDest(EnderDestDTO enderDest) {
		this.enderDest = enderDest;
	}

	public void setIndIEDest(int indIEDest) {
		this.indIEDest = indIEDest;
	}

	public void setIE(String ie) {
		IE = ie;
	}

	public void setISUF(String isuf) {
		ISUF = isuf;
	}

	public void setIm(String im) {
		IM = im;
	}

	public void setEmail(String email) {
		this.email = email;
	}
}
