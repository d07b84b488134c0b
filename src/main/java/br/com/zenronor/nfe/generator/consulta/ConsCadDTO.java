/*
 * Pairs a Versao with an InfConsDTO of query fields; both stay null after the no-argument
 * constructor, since unlike its sibling request classes this one sets no default version.
 */
package br.com.zenronor.nfe.generator.consulta;

import br.com.zenronor.nfe.generator.envio.attributes.Versao;

public class ConsCadDTO {

	private Versao versao;
	private InfConsDTO infCons;

	public ConsCadDTO() {
	}
    
	public ConsCadDTO(Versao versao, InfConsDTO infCons) {
		this.versao = versao;
		this.infCons = infCons;
	}

    public Versao getVersao() {
        return versao;
    }

    public void setVersao(Versao versao) {
        this.versao = versao;
    }

    public InfConsDTO getInfCons() {
        return infCons;
    }

    public void setInfCons(InfConsDTO infCons) {
        this.infCons = infCons;
    }
}
