/*
 * Holds a set of codes, amounts and rates as plain fields with getters and setters, and does no
 * tax arithmetic: every value comes from the caller. The only derived value is pRedBCST, a
 * four-decimal text copy kept beside a numeric twin. The value-taking constructor and setPRedBCST
 * are the only places that fill both, so they stay in step.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class Icms10DTO {
	private int orig;
	private String CST;
	private int modBC;
	private double vBC;
	private double pICMS;
	private double vICMS;
	private int modBCST;
	/**
	 * Boxed, so unlike the primitive fields it can be null; the no-arg constructor leaves it null.
	 */
	private Double pMVAST;
	/**
	 * Text form with exactly four decimals and a dot separator; after the no-arg constructor it
	 * stays null until setPRedBCST runs.
	 */
	private String pRedBCST;
	/**
	 * Numeric copy of the same value; transient, so Java serialization, and serializers that honor
	 * that modifier, skip it and emit only the text form.
	 */
	private transient double pRedBCSTDOUBLE;
	private double vBCST;
	private double pICMSST;
	private double vICMSST;

	public Icms10DTO() {
	}

	public Icms10DTO(int orig, String cst, int modBC, double vbc,
			double picms, double vicms, int modBCST, Double pmvast,
			double redBCST, double vbcst, double picmsst, double vicmsst) {
		this.orig = orig;
		this.CST = cst;
		this.modBC = modBC;
		this.vBC = vbc;
		this.pICMS = picms;
		this.vICMS = vicms;
		this.modBCST = modBCST;
		this.pMVAST = pmvast;
		// Locale.US fixes the decimal separator as a dot whatever the default locale, and the
		// pattern pads to four decimals, so 12.5 becomes "12.5000" and 0 becomes "0.0000".
		NumberFormat formatter = new DecimalFormat("#0.0000",
				new DecimalFormatSymbols(Locale.US));
		this.pRedBCSTDOUBLE = redBCST;
		this.pRedBCST = formatter.format(redBCST);
		this.vBCST = vbcst;
		this.pICMSST = picmsst;
		this.vICMSST = vicmsst;
		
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

	public void setCST(String cst) {
		this.CST = cst;
	}

	public int getModBC() {
		return modBC;
	}

	public void setModBC(int modBC) {
		this.modBC = modBC;
	}

	public double getVBC() {
		return vBC;
	}

	public void setVBC(double vbc) {
		this.vBC = vbc;
	}

	public double getPICMS() {
		return pICMS;
	}

	public void setPICMS(double picms) {
		this.pICMS = picms;
	}

	public double getVICMS() {
		return vICMS;
	}

	public void setVICMS(double vicms) {
		this.vICMS = vicms;
	}

	public int getModBCST() {
		return modBCST;
	}

	public void setModBCST(int modBCST) {
		this.modBCST = modBCST;
	}

	public Double getPMVAST() {
		return pMVAST;
	}

	public void setPMVAST(Double pmvast) {
		this.pMVAST = pmvast;
	}

	/**
	 * Returns the numeric copy boxed into a Double, not the formatted text, so it never returns
	 * null and reads 0 before any value is set.
	 */
	public Double getPRedBCST() {
		return pRedBCSTDOUBLE;
	}

	/**
	 * Builds a new formatter on each call and updates both fields together, so the text and the
	 * number cannot disagree.
	 */
	public void setPRedBCST(double redBCST) {
		this.pRedBCSTDOUBLE = redBCST;
		NumberFormat formatter = new DecimalFormat("#0.0000",
				new DecimalFormatSymbols(Locale.US));
		this.pRedBCST = formatter.format(redBCST);
	}

	public double getVBCST() {
		return vBCST;
	}

	public void setVBCST(double vbcst) {
		this.vBCST = vbcst;
	}

	public double getPICMSST() {
		return pICMSST;
	}

	public void setPICMSST(double picmsst) {
		this.pICMSST = picmsst;
	}

	public double getVICMSST() {
		return vICMSST;
	}

	public void setVICMSST(double vicmsst) {
		this.vICMSST = vicmsst;
	}

}
