/*
 * Plain mutable bean for orig and CSOSN: each getter returns its field and each setter overwrites
 * it, with no checks.
 */
package br.com.zenronor.nfe.generator.envio.imposto.simples;

/**
 * Classe utilizada para envio do Imposto ICMSSN CSOSN 102
 *
 * 
 */
public class IcmsSN102DTO {
    private int orig;
    private String CSOSN;

    /**
     * Leaves orig at 0 and CSOSN null until set.
     */
    public IcmsSN102DTO() {
    }

    public IcmsSN102DTO(int Orig, String cSOSN) {
        orig = Orig;
        CSOSN = cSOSN;
    }

    public int getOrig() {
        return orig;
    }

    public void setOrig(int Orig) {
        this.orig = Orig;
    }

    public String getCSOSN() {
        return CSOSN;
    }

    public void setCSOSN(String cSOSN) {
        this.CSOSN = cSOSN;
    }
}
