/*
 * Holds the eight values of this group as primitive doubles, so every one is written even when
 * never set, holding 0. The setters only store their argument.
 */
package br.com.zenronor.nfe.generator.envio;

/**
 * ICMS devido à UF de destino na operação interestadual a consumidor final (grupo ICMSUFDest).
 */
public class ICMSUFDestDTO {
	private double vBCUFDest;
	private double pFCPUFDest;
	private double pICMSUFDest;
	/**
	 * No setter checks ranges or derives one value from another. vFCPUFDest, vICMSUFDest and
	 * vICMSUFRemet are stored as given, not computed here from the base and the rates.
	 */
	private double pICMSInter;
	private double pICMSInterPart;
	private double vFCPUFDest;
	private double vICMSUFDest;
	private double vICMSUFRemet;

	public void setvBCUFDest(double vBCUFDest) {
		this.vBCUFDest = vBCUFDest;
	}

	public void setpFCPUFDest(double pFCPUFDest) {
		this.pFCPUFDest = pFCPUFDest;
	}

	public void setPICMSUFDest(double pICMSUFDest) {
		this.pICMSUFDest = pICMSUFDest;
	}

	public void setpICMSInter(double pICMSInter) {
		this.pICMSInter = pICMSInter;
	}

	public void setpICMSInterPart(double pICMSInterPart) {
		this.pICMSInterPart = pICMSInterPart;
	}

	public void setvFCPUFDest(double vFCPUFDest) {
		this.vFCPUFDest = vFCPUFDest;
	}

	public void setvICMSUFDest(double vICMSUFDest) {
		this.vICMSUFDest = vICMSUFDest;
	}

	public void setvICMSUFRemet(double vICMSUFRemet) {
		this.vICMSUFRemet = vICMSUFRemet;
	}
}
