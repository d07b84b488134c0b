/*
 * Pairs a cEnq code with one of two alternative sub-objects, IpiTribDTO or IpiNtDTO.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

public class IpiDTO {
	private String cEnq;
	private IpiTribDTO IPITrib;
	private IpiNtDTO IPINT;

	public IpiDTO() {
	}

	/**
	 * Each two-argument constructor fills cEnq and one sub-object, leaving the other null; setters
	 * do not clear the other.
	 */
	public IpiDTO(String enq, IpiTribDTO trib) {
		this.cEnq = enq;
		this.IPITrib = trib;
	}

	public IpiDTO(String enq, IpiNtDTO ipint) {
		this.cEnq = enq;
		this.IPINT = ipint;
	}

	public String getCEnq() {
		return cEnq;
	}

	public void setCEnq(String enq) {
		this.cEnq = enq;
	}

	public IpiTribDTO getIPITrib() {
		return IPITrib;
	}

	public void setIPITrib(IpiTribDTO trib) {
		this.IPITrib = trib;
	}

	public IpiNtDTO getIPINT() {
		return IPINT;
	}

	public void setIPINT(IpiNtDTO ipint) {
		this.IPINT = ipint;
	}
}
