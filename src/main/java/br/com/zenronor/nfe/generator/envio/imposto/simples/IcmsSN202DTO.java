/*
 * Mutable bean with the same orig, CSOSN and modBCST group as IcmsSN201DTO but without pCredSN and
 * vCredICMSSN. The eight-argument constructor or the setters fill it, and the getters return
 * fields unchanged.
 */
package br.com.zenronor.nfe.generator.envio.imposto.simples;

/**
 * Classe utilizada para envio do Imposto ICMSSN CSOSN 202
 *
 * 
 */
public class IcmsSN202DTO {

    private int orig;
    private String CSOSN;
    private int modBCST;
    /**
     * Boxed, so pMVAST and pRedBCST stay null after the empty constructor or when null is passed
     * in; getpMVAST and getpRedBCST return that null, and unboxing it throws NullPointerException.
     */
    private Double pMVAST;
    private Double pRedBCST;
    private double vBCST;
    private double pICMSST;
    private double vICMSST;

    /**
     * Leaves numbers at 0 or 0.0 and CSOSN null.
     */
    public IcmsSN202DTO() {

    }

    /**
     * Nothing is computed or checked here, so vICMSST need not match vBCST and pICMSST.
     */
    public IcmsSN202DTO(int Orig, String cSOSN, int modBCST, Double pMVAST, Double pRedBCST, double vBCST,
            double pICMSST, double vICMSST) {
        orig = Orig;
        CSOSN = cSOSN;
        this.modBCST = modBCST;
        this.pMVAST = pMVAST;
        this.pRedBCST = pRedBCST;
        this.vBCST = vBCST;
        this.pICMSST = pICMSST;
        this.vICMSST = vICMSST;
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

    public int getModBCST() {
        return modBCST;
    }

    public void setModBCST(int modBCST) {
        this.modBCST = modBCST;
    }

    public Double getpMVAST() {
        return pMVAST;
    }

    public void setpMVAST(Double pMVAST) {
        this.pMVAST = pMVAST;
    }

    public Double getpRedBCST() {
        return pRedBCST;
    }

    public void setpRedBCST(Double pRedBCST) {
        this.pRedBCST = pRedBCST;
    }

    public double getvBCST() {
        return vBCST;
    }

    public void setvBCST(double vBCST) {
        this.vBCST = vBCST;
    }

    public double getpICMSST() {
        return pICMSST;
    }

    public void setpICMSST(double pICMSST) {
        this.pICMSST = pICMSST;
    }

    public double getvICMSST() {
        return vICMSST;
    }

    public void setvICMSST(double vICMSST) {
        this.vICMSST = vICMSST;
    }
}
