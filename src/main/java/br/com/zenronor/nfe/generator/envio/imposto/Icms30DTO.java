/*
 * Carries the ICMS situation 30 values through setters only. The ST base-reduction percentage is
 * turned into four-decimal text on entry, while amounts and rates stay doubles.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * ICMS group for situation 30 (exempt or not taxed, with ST). pMVAST and pRedBCST stay null,
 * and out of the XML, unless set.
 */
public class Icms30DTO {
	private int orig;
	private String CST;
	private int modBCST;
	private Double pMVAST;
	/**
	 * Kept as text so it holds four decimals: setPRedBCST(12.5) stores "12.5000".
	 */
	private String pRedBCST;
	private double vBCST;
	private double pICMSST;
	private double vICMSST;
	/**
	 * vICMSDeson and motDesICMS are wrappers, so they stay null when their setters are never
	 * called.
	 */
	private Double vICMSDeson;
	private Integer motDesICMS;

	public void setOrig(int orig) {
		this.orig = orig;
	}

	public void setCST(String cst) {
		CST = cst;
	}

	public void setModBCST(int modBCST) {
		this.modBCST = modBCST;
	}

	public void setPMVAST(Double pmvast) {
		pMVAST = pmvast;
	}

	public void setPRedBCST(double redBCST) {
		// Locale.US makes the decimal separator a period whatever the default locale is. A new
		// DecimalFormat is built on each call, so no formatter is shared.
		pRedBCST = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US)).format(redBCST);
	}

	public void setVBCST(double vbcst) {
		vBCST = vbcst;
	}

	public void setPICMSST(double picmsst) {
		pICMSST = picmsst;
	}

	public void setVICMSST(double vicmsst) {
		vICMSST = vicmsst;
	}

	public void setvICMSDeson(Double vICMSDeson) {
		this.vICMSDeson = vICMSDeson;
	}

	public void setMotDesICMS(Integer motDesICMS) {
		this.motDesICMS = motDesICMS;
	}
}
