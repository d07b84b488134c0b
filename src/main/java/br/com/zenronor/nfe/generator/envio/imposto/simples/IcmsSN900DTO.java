/*
 * Mutable bean carrying the largest field set among these classes: orig and CSOSN, a modBC group,
 * a modBCST group, and the pCredSN and vCredICMSSN pair. The fifteen-argument constructor or the
 * setters fill it, and the getters return each field unchanged, so no base, rate or amount is
 * derived from the others here.
 */
package br.com.zenronor.nfe.generator.envio.imposto.simples;

/**
 * Classe utilizada para envio do Imposto ICMSSN CSOSN 900
 *
 * 
 */
public class IcmsSN900DTO {

    private int orig;
    private String CSOSN;
    private int modBC;
    private double vBC;
    /**
     * pRedBC is boxed and may be null, as may pMVAST and pRedBCST below; the matching getters
     * return Double, and assigning a null one to a double throws NullPointerException.
     */
    private Double pRedBC;
    private double pICMS;
    private double vICMS;
    /**
     * This group repeats the layout of IcmsSN201DTO and IcmsSN202DTO field for field.
     */
    private int modBCST;
    private Double pMVAST;
    private Double pRedBCST;
    private double vBCST;
    private double pICMSST;
    private double vICMSST;
    private double pCredSN;
    private double vCredICMSSN;

    /**
     * After this constructor the int and double fields read 0 or 0.0 while CSOSN, pRedBC, pMVAST
     * and pRedBCST are null, so they need setting before a caller unboxes them.
     */
    public IcmsSN900DTO() {
    }

    /**
     * Parameters follow the field order; a null may be passed for pRedBC, pMVAST or pRedBCST and
     * is stored as is, while the other numbers are primitives and cannot be null.
     */
    public IcmsSN900DTO(int Orig, String cSOSN, int modBC, double vBC, Double pRedBC, double pICMS, double vICMS,
            int modBCST, Double pMVAST, Double pRedBCST, double vBCST, double pICMSST, double vICMSST,
            double pCredSN, double vCredICMSSN) {
        orig = Orig;
        CSOSN = cSOSN;
        this.modBC = modBC;
        this.vBC = vBC;
        this.pRedBC = pRedBC;
        this.pICMS = pICMS;
        this.vICMS = vICMS;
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

    public int getModBC() {
        return modBC;
    }

    public void setModBC(int modBC) {
        this.modBC = modBC;
    }

    public double getvBC() {
        return vBC;
    }

    public void setvBC(double vBC) {
        this.vBC = vBC;
    }

    public Double getpRedBC() {
        return pRedBC;
    }

    public void setpRedBC(Double pRedBC) {
        this.pRedBC = pRedBC;
    }

    public double getpICMS() {
        return pICMS;
    }

    public void setpICMS(double pICMS) {
        this.pICMS = pICMS;
    }

    public double getvICMS() {
        return vICMS;
    }

    public void setvICMS(double vICMS) {
        this.vICMS = vICMS;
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
