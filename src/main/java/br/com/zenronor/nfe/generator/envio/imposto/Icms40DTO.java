/*
 * Holds an origin number, a CST code and an optional pair of amount and reason code, with plain
 * getters and setters.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

public class Icms40DTO {
	private int orig;
	private String CST;
	/**
	 * Boxed fields are null after the no-arg constructor or a null setter argument, but the
	 * four-argument constructor takes primitives and autoboxes them, so it never leaves them null.
	 */
	private Double vICMSDeson;
	private Integer motDesICMS;

	public Icms40DTO() {
	}

	public Icms40DTO(int orig, String CST, double vICMSDeson, int motDesICMS) {
		this.orig = orig;
		this.CST = CST;
		this.vICMSDeson = vICMSDeson;
		this.motDesICMS = motDesICMS;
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

	public void setvICMSDeson(Double vICMSDeson) {
		this.vICMSDeson = vICMSDeson;
	}

	public Double getvICMSDeson() {
		return vICMSDeson;
	}

	public void setMotDesICMS(Integer motDesICMS) {
		this.motDesICMS = motDesICMS;
	}

	public Integer getMotDesICMS() {
		return motDesICMS;
	}
}
