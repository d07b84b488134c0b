/*
 * Wraps one RefEcfDto under the field name refECF, which stays null when the no-argument
 * constructor is used.
 */
package br.com.zenronor.nfe.generator.envio;

public class RefEcfListDto {
	private RefEcfDto refECF;

	public RefEcfListDto(RefEcfDto refECF) {
		this.refECF = refECF;
	}

	public RefEcfListDto() {
	}

	public RefEcfDto getRefECF() {
		return refECF;
	}

	public void setRefECF(RefEcfDto refECF) {
		this.refECF = refECF;
	}
}
