/*
 * Wraps one RefNfpDto under the name refNFP, which stays null after the no-argument constructor.
 */
package br.com.zenronor.nfe.generator.envio;

public class RefNfpListDto {
	
	private RefNfpDto refNFP;
	
	public RefNfpListDto() {
	}
	
	public RefNfpListDto(RefNfpDto refNFP) {
		this.refNFP = refNFP;
	}

	public RefNfpDto getRefNFP() {
		return refNFP;
	}

	public void setRefNFP(RefNfpDto refNFP) {
		this.refNFP = refNFP;
	}
}
