package br.com.zenronor.nfe.generator.envio.imposto.simples;

/**
 * Classe utilizada para envio do Imposto ICMSSN CSOSN 101
 *
 * 
 */
public class IcmsSN101DTO {

    /**
     * orig is a primitive int and defaults to 0 when built with the empty constructor.
     */
    private int orig;
    /**
     * The CSOSN code is stored as given; nothing here checks that it is "101" or any other value.
     */
    private String CSOSN;
    private double pCredSN;
    private double vCredICMSSN;

    /**
     * Construtor da Classe IcmsSN101DTO. Caso use esse construtor terá que
     * setar os valores manualmente.
     */
    public IcmsSN101DTO() {
    }

    /**
     * Construtor da Classe IcmsSN101DTO. Caso use esse construtor lembrar de
     * utilizar os métodos get e set para ter um melhor entendimento dos
     * parâmetros do mesmo.
     *
     * @param oRig
     * @param cSOSN
     * @param pCredSN
     * @param vCredICMSSN
     */
    public IcmsSN101DTO(int oRig, String cSOSN, double pCredSN, double vCredICMSSN) {
        // The parameter names oRig and cSOSN do not shadow the fields, so no this. is needed.
        orig = oRig;
        CSOSN = cSOSN;
        this.pCredSN = pCredSN;
        this.vCredICMSSN = vCredICMSSN;
    }

    public int getOrig() {
        return this.orig;
    }

    public void setOrig(int Orig) {
        this.orig = Orig;
    }

    public String getCSOSN() {
        return this.CSOSN;
    }

    public void setCSOSN(String cSOSN) {
        this.CSOSN = cSOSN;
    }

    public double getpCredSN() {
        return this.pCredSN;
    }

    public void setpCredSN(double pCredSN) {
        this.pCredSN = pCredSN;
    }

    public double getvCredICMSSN() {
        return this.vCredICMSSN;
    }

    public void setvCredICMSSN(double vCredICMSSN) {
        this.vCredICMSSN = vCredICMSSN;
    }
}
