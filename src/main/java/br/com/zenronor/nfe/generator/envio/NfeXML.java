/*
 * Wraps the invoice body with an Xmlns attribute built eagerly from NfeServiceUtilities.getXmlns()
 * as each instance is created, under either constructor, unlike NfeDTO, which looks the value up
 * lazily.
 */
package br.com.zenronor.nfe.generator.envio;

import br.com.zenronor.nfe.generator.envio.attributes.Xmlns;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;

public class NfeXML {
    private Xmlns xmlns = new Xmlns(NfeServiceUtilities.getXmlns());
    private InfNfeDTO infNFe;

    public NfeXML() {
    }

    public NfeXML(InfNfeDTO infNFe) {
        this.infNFe = infNFe;
    }

    public InfNfeDTO getInfNFe() {
        return infNFe;
    }

    public void setInfNFe(InfNfeDTO infNFe) {
        this.infNFe = infNFe;
    }

    public Xmlns getXmlns() {
        return xmlns;
    }

    public void setXmlns(Xmlns xmlns) {
        this.xmlns = xmlns;
    }
    
    
}
