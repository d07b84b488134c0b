/*
 * Carries the ICMS situation 70 values, with the own-operation and ST parts side by side. The two
 * base-reduction percentages are kept as four-decimal text built with Locale.US. The other amounts
 * and rates are primitive doubles that stay 0.0 when unset, and only the desoneration pair uses
 * wrappers that start null.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * ICMS group for situation 70 (base reduction with ST). Every value is written, zeros included.
 */
public class Icms70DTO {
	private int orig;
	private String CST;
	private int modBC;
	/**
	 * pRedBC and pRedBCST stay null until their setters run; after setPRedBC(0), pRedBC holds
	 * "0.0000".
	 */
	private String pRedBC;
	private double vBC;
	private double pICMS;
	private double vICMS;
	private int modBCST;
	/**
	 * A plain double here, so it defaults to 0.0, unlike the nullable Double used for situation
	 * 30.
	 */
	private double pMVAST;
	private String pRedBCST;
	private double vBCST;
	private double pICMSST;
	private double vICMSST;
	private Double vICMSDeson;
	private Integer motDesICMS;

	public void setOrig(int orig) {
		this.orig = orig;
	}

	public void setCST(String cst) {
		CST = cst;
	}

	public void setModBC(int modBC) {
		this.modBC = modBC;
	}

	public void setPRedBC(double redBC) {
		pRedBC = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US)).format(redBC);
	}

	public void setVBC(double vbc) {
		vBC = vbc;
	}

	public void setPICMS(double picms) {
		pICMS = picms;
	}

	public void setVICMS(double vicms) {
		vICMS = vicms;
	}

	public void setModBCST(int modBCST) {
		this.modBCST = modBCST;
	}

	public void setPMVAST(double pmvast) {
		pMVAST = pmvast;
	}

	public void setPRedBCST(double redBCST) {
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
