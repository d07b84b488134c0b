/*
 * Wraps one InfEventoDTO under root attributes set at construction: version "1.00" and a default
 * Xmlns.
 */
package br.com.zenronor.nfe.generator.ccorrecao;

import br.com.zenronor.nfe.generator.envio.attributes.Versao;
import br.com.zenronor.nfe.generator.envio.attributes.Xmlns;

/**
 * Classe utilizada para mapear as informacoes do XML de evento
 * 
 *
 */
public class EventoXML {

    /**
     * Neither this field nor xmlns has an accessor, so both keep their initial values for the life
     * of the object.
     */
    private Versao versao = new Versao("1.00");
    private Xmlns xmlns = new Xmlns();

    private InfEventoDTO infEvento;

    public EventoXML() {
    }

    public EventoXML(InfEventoDTO infEvento) {
        this.infEvento = infEvento;
    }

    public InfEventoDTO getInfEvento() {
        return infEvento;
    }

    public void setInfEvento(InfEventoDTO infEvento) {
        this.infEvento = infEvento;
    }
}
