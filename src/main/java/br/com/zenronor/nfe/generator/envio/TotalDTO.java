/*
 * Groups the three totals blocks, for ICMS, service tax and withheld taxes, into one object. Each
 * reference is stored as given and may be null, as it is after the no-argument constructor.
 */
package br.com.zenronor.nfe.generator.envio;

public class TotalDTO {

	private TotIcmsDTO ICMSTot;
	private TotIssqnDTO ISSQNtot; 
	private TotRetTribDTO retTrib;

	public TotalDTO() {
	}

	public TotalDTO(TotIcmsDTO tot, TotIssqnDTO ntot,TotRetTribDTO retTrib) {
		this.ICMSTot = tot;
		this.ISSQNtot = ntot;
		this.retTrib = retTrib;
	}

	public TotIcmsDTO getICMSTot() {
		return ICMSTot;
	}

	public void setICMSTot(TotIcmsDTO tot) {
		this.ICMSTot = tot;
	}

	public TotIssqnDTO getISSQNtot() {
		return ISSQNtot;
	}

	public void setISSQNtot(TotIssqnDTO ntot) {
		this.ISSQNtot = ntot;
	}

	public TotRetTribDTO getRetTrib() {
		return retTrib;
	}

	public void setRetTrib(TotRetTribDTO retTrib) {
		this.retTrib = retTrib;
	}
}
