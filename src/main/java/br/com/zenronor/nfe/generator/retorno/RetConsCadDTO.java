/*
 * Top-level holder that pairs a Versao with the InfConsDTO carrying the status fields and the
 * InfCadDTO list. Unlike in RetCancNfeDTO, versao has no preset value and stays null until it is
 * given.
 */
package br.com.zenronor.nfe.generator.retorno;

import br.com.zenronor.nfe.generator.retorno.attributes.Versao;

public class RetConsCadDTO {
    private Versao versao;
    private InfConsDTO infCons;

    public RetConsCadDTO() {
    }

    public RetConsCadDTO(Versao versao, InfConsDTO infCons) {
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
