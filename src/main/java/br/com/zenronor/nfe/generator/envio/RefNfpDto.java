/*
 * Write-only carrier for a referenced rural-producer invoice: setters fill plain fields and
 * nothing here reads them back. CNPJ and CPF both exist, and the class does not stop both from
 * being set.
 */
package br.com.zenronor.nfe.generator.envio;

/**
 * Nota fiscal de produtor rural referenciada (grupo refNFP): CNPJ ou CPF.
 */
public class RefNfpDto {
	private int cUF;
	private String AAMM;
	private String CNPJ;
	/**
	 * CPF stays null unless setCPF is called, and the same holds for CNPJ.
	 */
	private String CPF;
	private String IE;
	private String mod;
	private String serie;
	private int nNF;

	public void setcUF(int cUF) {
		this.cUF = cUF;
	}

	public void setAAMM(String aamm) {
		AAMM = aamm;
	}

	public void setCNPJ(String cnpj) {
		CNPJ = cnpj;
	}

	public void setCPF(String cpf) {
		CPF = cpf;
	}

	public void setIE(String ie) {
		IE = ie;
	}

	public void setMod(String mod) {
		this.mod = mod;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public void setnNF(int nNF) {
		this.nNF = nNF;
	}
}
