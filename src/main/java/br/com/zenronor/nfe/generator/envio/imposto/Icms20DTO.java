package br.com.zenronor.nfe.generator.envio.imposto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * ICMS group for situation 20 (base reduction). pRedBC is written with four decimals, as text,
 * so the global two-decimal format does not round it.
 */
public class Icms20DTO {
	private int orig;
	private String CST;
	private int modBC;
	private String pRedBC;
	private double vBC;
	private double pICMS;
	private double vICMS;
	/**
	 * Only vICMSDeson and motDesICMS can be null here. The primitives are always written, 0
	 * included.
	 */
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

	public void setPRedBC(Double redBC) {
		// Locale.US forces a dot as the separator, and the pattern keeps four decimals: 12.5 gives
		// "12.5000". A null argument throws IllegalArgumentException.
		this.pRedBC = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US)).format(redBC);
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

	public void setvICMSDeson(Double vICMSDeson) {
		this.vICMSDeson = vICMSDeson;
	}

	public void setMotDesICMS(Integer motDesICMS) {
		this.motDesICMS = motDesICMS;
	}
}
