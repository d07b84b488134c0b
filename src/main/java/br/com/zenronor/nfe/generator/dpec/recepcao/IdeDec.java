/*
 * Holds the identification block used inside InfDPEC: cUF and tpAmb as ints, verProc, CNPJ and IE
 * as strings. Values are stored as passed; with the no-argument constructor the ints stay 0 and
 * the strings null.
 */
package br.com.zenronor.nfe.generator.dpec.recepcao;

public class IdeDec {

	private int cUF;
	private int tpAmb;
	private String verProc;
	private String CNPJ;
	private String IE;

	public IdeDec() {

	}

	public IdeDec(int cUF, int tpAmb, String verProc, String cnpj, String ie) {
		this.cUF = cUF;
		this.tpAmb = tpAmb;
		this.verProc = verProc;
		this.CNPJ = cnpj;
		this.IE = ie;
	}

	public int getCUF() {
		return cUF;
	}

	public void setCUF(int cuf) {
		this.cUF = cuf;
	}

	public int getTpAmb() {
		return tpAmb;
	}

	public void setTpAmb(int tpAmb) {
		this.tpAmb = tpAmb;
	}

	public String getVerProc() {
		return verProc;
	}

	public void setVerProc(String verProc) {
		this.verProc = verProc;
	}

	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String cnpj) {
		this.CNPJ = cnpj;
	}

	public String getIE() {
		return IE;
	}

	public void setIE(String ie) {
		this.IE = ie;
	}
}
