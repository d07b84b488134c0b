/*
 * Holds one referenced document string, refNFe, which stays null if the no-argument constructor is
 * used.
 */
package br.com.zenronor.nfe.generator.envio;

public class RefNfeDto {
	private String refNFe;

	public RefNfeDto() {
	}

	public RefNfeDto(String refNFe) {
		this.refNFe = refNFe;
	}

	public String getRefNFe() {
		return refNFe;
	}

	public void setRefNFe(String refNFe) {
		this.refNFe = refNFe;
	}
}
