/*
 * Carries one set of values as a mutable bean: the ten-argument constructor or the setters fill
 * the fields, and the getters hand them back unchanged, with no computation or validation. Amounts
 * such as vICMSST or vCredICMSSN are stored as given, so nothing here ties them to the bases and
 * rates held beside them.
 */
package br.com.zenronor.nfe.generator.envio.imposto.simples;

/**
 * Classe utilizada para envio do Imposto ICMSSN CSOSN 201
 *
 * 
 */
public class IcmsSN201DTO {

    private int orig;
    private String CSOSN;
    private int modBCST;
    /**
     * pMVAST and pRedBCST are boxed Double, so they can be null, unlike the primitive fields that
     * default to 0.0. A caller that unboxes getpMVAST or getpRedBCST into a double gets a
     * NullPointerException when the value is null.
     */
    private Double pMVAST;
    private Double pRedBCST;
    private double vBCST;
    private double pICMSST;
    private double vICMSST;
    private double pCredSN;
    private double vCredICMSSN;

    /**
     * Leaves every number at 0 or 0.0, and CSOSN, pMVAST and pRedBCST null.
     */
    public IcmsSN201DTO() {
    }

    /**
     * Arguments are copied field by field in declaration order; CSOSN is stored as given and not
     * checked against any code.
     */
    public IcmsSN201DTO(int Orig, String cSOSN, int modBCST, Double pMVAST, Double pRedBCST, double vBCST,
            double pICMSST, double vICMSST, double pCredSN, double vCredICMSSN) {
        orig = Orig;
        CSOSN = cSOSN;
        this.modBCST = modBCST;
        this.pMVAST = pMVAST;
        this.pRedBCST = pRedBCST;
        this.vBCST = vBCST;
        this.pICMSST = pICMSST;
        this.vICMSST = vICMSST;
        this.pCredSN = pCredSN;
        this.vCredICMSSN = vCredICMSSN;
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

    public double getpCredSN() {
        return pCredSN;
    }

    public void setpCredSN(double pCredSN) {
        this.pCredSN = pCredSN;
    }

    public double getvCredICMSSN() {
        return vCredICMSSN;
    }

    public void setvCredICMSSN(double vCredICMSSN) {
        this.vCredICMSSN = vCredICMSSN;
    }
}
