/*
 * Write-only carrier for a referenced model 1/1A invoice. Setters fill its six fields and nothing
 * in the class reads them back, so any reader has to use the fields themselves.
 */
package br.com.zenronor.nfe.generator.envio;

/**
 * Nota fiscal modelo 1/1A referenciada (grupo refNF).
 */
public class RefNfDto {
	private int cUF;
	private String AAMM;
	private String CNPJ;
	private String mod;
	private String serie;
	private int nNF;

	public void setCUF(int cuf) {
		cUF = cuf;
	}

	public void setAAMM(String aamm) {
		AAMM = aamm;
	}

	public void setCNPJ(String cnpj) {
		CNPJ = cnpj;
	}

	public void setMod(String mod) {
		this.mod = mod;
	}

	public void setSerie(String serie) {
		this.serie = serie;
	}

	public void setNNF(int nnf) {
		nNF = nnf;
	}
}
