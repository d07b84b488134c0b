/*
 * Holds the withheld-tax totals: retained PIS, COFINS and CSLL, the income-tax base and amount,
 * and the social-security base and amount. All seven fields are boxed Doubles, so each may be
 * null, and the no-argument constructor leaves every one of them null.
 */
package br.com.zenronor.nfe.generator.envio;

public class TotRetTribDTO {
	
	private Double vRetPIS;
	private Double vRetCOFINS;
	private Double vRetCSLL;
	private Double vBCIRRF;
	private Double vIRRF;
	private Double vBCRetPrev;
	private Double vRetPrev;
	
	public TotRetTribDTO() {}
	
	/**
	 * Arguments map one to one onto the fields in declared order; retBcPrev goes to the base and
	 * retPrev to the amount.
	 */
	public TotRetTribDTO(Double retPIS, Double retCOFINS, Double retCSLL, Double bcirrf, Double irrf, Double retBcPrev, Double retPrev) {
		this.vRetPIS = retPIS;
		this.vRetCOFINS = retCOFINS;
		this.vRetCSLL = retCSLL;
		this.vBCIRRF = bcirrf;
		this.vIRRF = irrf;
		this.vBCRetPrev = retBcPrev;
		this.vRetPrev = retPrev;
	}

	public Double getVRetPIS() {
		return vRetPIS;
	}
	
	public void setVRetPIS(Double retPIS) {
		this.vRetPIS = retPIS;
	}
	
	public Double getVRetCOFINS() {
		return vRetCOFINS;
	}
	
	public void setVRetCOFINS(Double retCOFINS) {
		this.vRetCOFINS = retCOFINS;
	}
	
	public Double getVRetCSLL() {
		return vRetCSLL;
	}
	
	public void setVRetCSLL(Double retCSLL) {
		this.vRetCSLL = retCSLL;
	}
	
	public Double getVBCIRRF() {
		return vBCIRRF;
	}
	
	public void setVBCIRRF(Double vbcirrf) {
		this.vBCIRRF = vbcirrf;
	}
	
	public Double getVIRRF() {
		return vIRRF;
	}
	
	public void setVIRRF(Double virrf) {
		this.vIRRF = virrf;
	}
	
	public Double getVBCRetPrev() {
		return vBCRetPrev;
	}
	
	public void setVBCRetPrev(Double retPrev) {
		this.vBCRetPrev = retPrev;
	}
	
	public Double getVRetPrev() {
		return vRetPrev;
	}
	
	public void setVRetPrev(Double retPrev) {
		this.vRetPrev = retPrev;
	}
}
