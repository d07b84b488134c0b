/*
 * Wraps a single referenced document string, refCTe, which is set by the constructor or the
 * setter; the accessor names spell it refCte.
 */
package br.com.zenronor.nfe.generator.envio;

public class RefCteDto {
	private String refCTe;

	public RefCteDto() {
	}

	public RefCteDto(String refCte) {
		this.refCTe = refCte;
	}

	public String getRefCte() {
		return refCTe;
	}

	public void setRefCte(String refCte) {
		this.refCTe = refCte;
	}
}
