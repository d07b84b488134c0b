package br.com.zenronor.nfe.generator.inutilizacao;

import br.com.zenronor.nfe.generator.envio.attributes.Versao;
import br.com.zenronor.nfe.generator.envio.attributes.Xmlns;

/**
 * Classe de bind do nó inutNfe. Essa classe é utilizada na geração da mensagem
 * de inutilização, definindo os atributos que serão utilizados no preenchimento
 * do XML.<br />
 */
public class InutNfeDTO {

    /**
     * A new Xmlns is created for each instance, so no two messages share the namespace object.
     */
    private Xmlns xmlns = new Xmlns();
    /**
     * The version defaults to 3.10 unless it is replaced through the constructor or setVersao.
     */
    private Versao versao = new Versao("3.10");
    private InfInutDTO infInut;

    public InutNfeDTO() {
    }

    /**
     * The xmlns field keeps its default here because this constructor takes no namespace.
     */
    public InutNfeDTO(Versao versao, InfInutDTO infInut) {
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

    public Xmlns getXmlns() {
        return xmlns;
    }

    public void setXmlns(Xmlns xmlns) {
        this.xmlns = xmlns;
    }
}
