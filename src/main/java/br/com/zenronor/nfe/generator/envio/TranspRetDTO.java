/*
 * Holds the retained transport tax: service value, retention base, rate, retained amount, a CFOP
 * string and the int code cMunFG. The no-argument constructor leaves the numbers at zero and CFOP
 * null.
 */
package br.com.zenronor.nfe.generator.envio;

public class TranspRetDTO {

	private double vServ;
	private double vBCRet;
	private double pICMSRet;
	private double vICMSRet;
	/**
	 * A String here, while ProdDTO keeps its CFOP as an int, so the value is not shared between
	 * the two types directly.
	 */
	private String CFOP;
	private int cMunFG;

	public TranspRetDTO() {
	}

	public TranspRetDTO(double vserv, double vbcret, double picmsret, double vicmsret, String cfop, int cmunFG) {
		this.vServ = vserv;
		this.vBCRet = vbcret;
		this.pICMSRet = picmsret;
		this.vICMSRet = vicmsret;
		this.CFOP = cfop;
		this.cMunFG = cmunFG;
	}

	public double getVServ() {
		return vServ;
	}

	public void setVServ(double serv) {
		this.vServ = serv;
	}

	public double getVBCRet() {
		return vBCRet;
	}

	public void setVBCRet(double ret) {
		this.vBCRet = ret;
	}

	public double getPICMSRet() {
		return pICMSRet;
	}

	public void setPICMSRet(double ret) {
		this.pICMSRet = ret;
	}

	public double getVICMSRet() {
		return vICMSRet;
	}

	public void setVICMSRet(double ret) {
		this.vICMSRet = ret;
	}

	public String getCFOP() {
		return CFOP;
	}

	public void setCFOP(String cfop) {
		this.CFOP = cfop;
	}

	public int getCMunFG() {
		return cMunFG;
	}

	public void setCMunFG(int munFG) {
		this.cMunFG = munFG;
	}
}
