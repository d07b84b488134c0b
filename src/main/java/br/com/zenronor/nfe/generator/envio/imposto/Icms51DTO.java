/*
 * Carries the ICMS situation 51 values, where most amounts are nullable wrappers left null unless
 * set. Percentages are turned into four-decimal text on entry.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * ICMS group for situation 51 (deferral). Every value is optional and stays out of the XML when
 * null; vICMS comes last, as in layout 3.10.
 */
public class Icms51DTO {
	private int orig;
	private String CST;
	private int modBC;
	private String pRedBC;
	private Double vBC;
	private Double pICMS;
	private Double vICMSOp;
	private String pDif;
	private Double vICMSDif;
	private Double vICMS;

	public void setOrig(int orig) {
		this.orig = orig;
	}

	public void setCST(String cst) {
		CST = cst;
	}

	public void setModBC(int modBC) {
		this.modBC = modBC;
	}

	/**
	 * Takes a primitive double, so once this setter is called pRedBC always holds text.
	 */
	public void setPRedBC(double redBC) {
		pRedBC = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US)).format(redBC);
	}

	public void setVBC(Double vbc) {
		vBC = vbc;
	}

	public void setPICMS(Double picms) {
		pICMS = picms;
	}

	public void setVICMS(Double vicms) {
		vICMS = vicms;
	}

	public void setvICMSOp(Double vICMSOp) {
		this.vICMSOp = vICMSOp;
	}

	public void setpDif(Double pDif) {
		// A null input stays null instead of being formatted. For example, setpDif(33.333333)
		// stores "33.3333", while setpDif(null) leaves the field null.
		this.pDif = pDif == null ? null : new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US)).format(pDif);
	}

	public void setvICMSDif(Double vICMSDif) {
		this.vICMSDif = vICMSDif;
	}
}
