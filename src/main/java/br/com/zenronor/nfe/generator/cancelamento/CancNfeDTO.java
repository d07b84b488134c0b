package br.com.zenronor.nfe.generator.cancelamento;

import br.com.zenronor.nfe.generator.envio.attributes.Versao;
import br.com.zenronor.nfe.generator.envio.attributes.Xmlns;

/**
 * Classe com os dados dos atributos da TAG Raiz do XML de Cancelamento de NFe
 * 
 */
public class CancNfeDTO {

    // Atributos de CancNfeDTO
    private Xmlns xmlns = new Xmlns();
    /**
     * Used unless the two-argument constructor replaces it. That constructor stores its argument
     * as given, so passing null leaves versao null.
     */
    private Versao versao = new Versao("3.10");

    // Nodes de CancNfeDTO
    private InfCancDTO infCanc;

    public CancNfeDTO() {
    }

    /**
     * The xmlns field keeps its default Xmlns instance here. Only setXmlns replaces it.
     */
    public CancNfeDTO(Versao versao, InfCancDTO infCanc) {
        this.versao = versao;
        this.infCanc = infCanc;
    }

    public Versao getVersao() {
        return versao;
    }

    public void setVersao(Versao versao) {
        this.versao = versao;
    }

    public InfCancDTO getInfCanc() {
        return infCanc;
    }

    public void setInfCanc(InfCancDTO infCanc) {
        this.infCanc = infCanc;
    }

    /**
     * @return the xmlns
     */
    public Xmlns getXmlns() {
        return xmlns;
    }

    /**
     * @param xmlns
     *            the xmlns to set
     */
    public void setXmlns(Xmlns xmlns) {
        this.xmlns = xmlns;
    }
}
