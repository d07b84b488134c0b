/*
 * Wraps one RefNfDto under the name refNF; the no-argument constructor leaves it null.
 */
package br.com.zenronor.nfe.generator.envio;

public class RefNfListDto {
	
	private RefNfDto refNF;

	public RefNfListDto() {
	}
	
	public RefNfListDto(RefNfDto refNF) {
		this.refNF = refNF;
	}

	public RefNfDto getRefNF() {
		return refNF;
	}

	public void setRefNF(RefNfDto refNF) {
		this.refNF = refNF;
	}
}
