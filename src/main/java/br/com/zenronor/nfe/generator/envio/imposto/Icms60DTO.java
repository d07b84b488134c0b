/*
 * Carries the ICMS situation 60 values: origin, CST, and the ST base and amount retained earlier.
 * They are set through setters and never read back here.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

/**
 * ICMS group for situation 60 (ICMS charged earlier by ST).
 */
public class Icms60DTO {
	private int orig;
	private String CST;
	private double vBCSTRet;
	private double vICMSSTRet;

	public void setOrig(int orig) {
		this.orig = orig;
	}

	public void setCST(String cst) {
		CST = cst;
	}

	public void setvBCSTRet(double vBCSTRet) {
		this.vBCSTRet = vBCSTRet;
	}

	public void setvICMSSTRet(double vICMSSTRet) {
		this.vICMSSTRet = vICMSSTRet;
	}
}
