/*
 * Mutable bean holding orig, CSOSN, vBCSTRet and vICMSSTRet; the four-argument constructor or the
 * setters write them and the getters return them unchanged.
 */
package br.com.zenronor.nfe.generator.envio.imposto.simples;

/**
 * Classe utilizada para envio do Imposto ICMSSN CSOSN 500
 *
 * 
 */
public class IcmsSN500DTO {

    private int orig;
    private String CSOSN;
    /**
     * Primitive doubles, so unlike the Double fields in the other classes these never read null;
     * an unset value reads 0.0.
     */
    private double vBCSTRet;
    private double vICMSSTRet;

    /**
     * Leaves CSOSN null.
     */
    public IcmsSN500DTO() {
    }

    public IcmsSN500DTO(int Orig, String cSOSN, double vBCSTRet, double vICMSSTRet) {
        orig = Orig;
        CSOSN = cSOSN;
        this.vBCSTRet = vBCSTRet;
        this.vICMSSTRet = vICMSSTRet;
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

    public double getvBCSTRet() {
        return vBCSTRet;
    }

    public void setvBCSTRet(double vBCSTRet) {
        this.vBCSTRet = vBCSTRet;
    }

    public double getvICMSSTRet() {
        return vICMSSTRet;
    }

    public void setvICMSSTRet(double vICMSSTRet) {
        this.vICMSSTRet = vICMSSTRet;
    }
}
