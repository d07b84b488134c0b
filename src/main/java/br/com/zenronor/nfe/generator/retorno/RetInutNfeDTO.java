/*
 * Pairs a Versao with an infInut part. With no import for it, InfInutDTO here names the class of
 * this retorno package, not the one under inutilizacao.
 */
package br.com.zenronor.nfe.generator.retorno;

import br.com.zenronor.nfe.generator.retorno.attributes.Versao;

public class RetInutNfeDTO {
	private Versao versao;
	private InfInutDTO infInut;

	public RetInutNfeDTO() {
	}

	public RetInutNfeDTO(Versao versao, InfInutDTO infInut) {
		this.versao = versao;
		this.infInut = infInut;
	}
	public Versao getVersao() {
		return versao;
	}
	public void setVersao(Versao versao) {
		this.versao = versao;
	}
	public InfInutDTO getInfInut() {
		return infInut;
	}
	public void setInfInut(InfInutDTO infInut) {
		this.infInut = infInut;
	}
}
