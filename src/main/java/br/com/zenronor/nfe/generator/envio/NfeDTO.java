/*
 * Wraps the invoice body with its namespace string; getXmlns fills that string on first read from
 * NfeServiceUtilities.getXmlns() when null, so setXmlns(null) makes the next read fetch it again.
 */
package br.com.zenronor.nfe.generator.envio;

import br.com.zenronor.nfe.service.util.NfeServiceUtilities;

public class NfeDTO {
    private String xmlns;
    private InfNfeDTO infNFe;

    public NfeDTO() {
    }

    
    public void setInfNFe(InfNfeDTO infNFe) {
        this.infNFe = infNFe;
    }

    public InfNfeDTO getInfNFe() {
        return infNFe;
    }

    public void setXmlns(String xmlns) {
        this.xmlns = xmlns;
    }

    public String getXmlns() {
        if (xmlns==null){
            xmlns = NfeServiceUtilities.getXmlns();
        }
        return xmlns;
    }
}
