/*
 * Holds an origin number, a CST code and four amounts as plain fields with getters and setters;
 * nothing is computed or checked.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

public class IcmsStDTO {

	private int orig;
	private String CST;
	private double vBCSTRet;
	private double vICMSSTRet;
	private double vBCSTDest;
	private double vICMSSTDest;

	/**
	 * Leaves CST null and all four amounts at 0.0 until the setters run.
	 */
	public IcmsStDTO() {

	}

	/**
	 * Copies the six arguments in order; the explicit super() only runs Object's constructor,
	 * which the language would call anyway.
	 */
	public IcmsStDTO(int orig, String cST, double vBCSTRet, double vICMSSTRet,
			double vBCSTDest, double vICMSSTDest) {
		super();
		this.orig = orig;
		this.CST = cST;
		this.vBCSTRet = vBCSTRet;
		this.vICMSSTRet = vICMSSTRet;
		this.vBCSTDest = vBCSTDest;
		this.vICMSSTDest = vICMSSTDest;
	}

	public int getOrig() {
		return orig;
	}

	public void setOrig(int orig) {
		this.orig = orig;
	}

	public String getCST() {
		return CST;
	}

	public void setCST(String cST) {
		this.CST = cST;
	}

	public double getvBCSTRet() {
		return vBCSTRet;
	}

	public void setvBCSTRet(double vBCSTRet) {
		this.vBCSTRet = vBCSTRet;
	}

	public double getvICMSSTRet() {
		return vICMSSTRet;
	}

	public void setvICMSSTRet(double vICMSSTRet) {
		this.vICMSSTRet = vICMSSTRet;
	}

	public double getvBCSTDest() {
		return vBCSTDest;
	}

	public void setvBCSTDest(double vBCSTDest) {
		this.vBCSTDest = vBCSTDest;
	}

	public double getvICMSSTDest() {
		return vICMSSTDest;
	}

	public void setvICMSSTDest(double vICMSSTDest) {
		this.vICMSSTDest = vICMSSTDest;
	}

}
