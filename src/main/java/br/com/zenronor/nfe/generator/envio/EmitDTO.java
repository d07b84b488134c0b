/*
 * Holds the emitente group as plain fields set one by one. XStream writes String fields only when
 * non-null, nests the address as enderEmit, and always writes the int CRT, as 0 when never set.
 */
package br.com.zenronor.nfe.generator.envio;

/**
 * Emitente da NF-e (grupo emit).
 */
public class EmitDTO {
	private String CNPJ;
	private String xNome;
	private String xFant;
	private EnderEmitDTO enderEmit;
	private String IE;
	private String IEST;
	private String IM;
	private String CNAE;
	private int CRT;

	public EmitDTO() { }

	public void setCNPJ(String cnpj) {
		CNPJ = cnpj;
	}

	public void setXNome(String nome) {
		xNome = nome;
	}

	public void setXFant(String fant) {
		xFant = fant;
	}

	public void setEnderEmit(EnderEmitDTO enderEmit) {
		this.enderEmit = enderEmit;
	}

	public void setIE(String ie) {
		IE = ie;
	}

	public void setIEST(String iest) {
		IEST = iest;
	}

	public void setIM(String im) {
		IM = im;
	}

	public void setCNAE(String cnae) {
		CNAE = cnae;
	}

	public void setCRT(int crt) {
		CRT = crt;
	}
}
