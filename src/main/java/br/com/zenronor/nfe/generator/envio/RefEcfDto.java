/*
 * Carries a fiscal-receipt reference made of a model string and two integer numbers, nECF and
 * nCOO. The no-argument constructor leaves mod null and both numbers at zero.
 */
package br.com.zenronor.nfe.generator.envio;

public class RefEcfDto {

	private String mod;
	private int nECF;
	private int nCOO;
	
	
	public RefEcfDto(String mod, int nECF, int nCOO) {
		this.mod = mod;
		this.nECF = nECF;
		this.nCOO = nCOO;
	}

	public RefEcfDto() {
	}
	
	public String getMod() {
		return mod;
	}
	public void setMod(String mod) {
		this.mod = mod;
	}
	public int getnECF() {
		return nECF;
	}
	public void setnECF(int nECF) {
		this.nECF = nECF;
	}
	public int getnCOO() {
		return nCOO;
	}
	public void setnCOO(int nCOO) {
		this.nCOO = nCOO;
	}
}
