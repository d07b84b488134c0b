package br.com.zenronor.nfe.generator.envio.imposto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Classe utilizada para envio do Imposto PISST
 *
 *
 */
public class PisStDTO {

    /**
     * No CST field and no IImpostoCST, unlike the other PIS classes.
     */
    private Double vBC;
    private Float pPIS;
    private String qBCProd;
    /**
     * Transient so only the formatted string goes out; the double backs the getter.
     */
    private transient double qBCProdDOUBLE;
    private String vAliqProd;
    private transient double vAliqProdDOUBLE;
    private Double vPIS;

    /**
     * Construtor da Classe PisStDTO. Caso use esse construtor terá que
     * setar os valores manualmente.
     */
    public PisStDTO() {
    }

    /**
     * Construtor da Classe PisStDTO. caso use esse construtor lembrar de
     * utilizar os métodos get e set para se ter um melhor entendimento dos
     * parâmetros do mesmo.
     *
     * @param vbc
     * @param ppis
     * @param vpis
     */
    public PisStDTO(double vbc, float ppis, double vpis) {
        this.vBC = vbc;
        this.pPIS = ppis;
        this.vPIS = vpis;
    }

    /**
     * Construtor da Classe PisStDTO. caso use esse construtor lembrar de
     * utilizar os métodos get e set para se ter um melhor entendimento dos
     * parâmetros do mesmo.
     *
     * @param qbcprod
     * @param aliqProd
     * @param vpis
     */
    public PisStDTO(double qbcprod, double aliqProd, double vpis) {
        // Quantity form: vBC and pPIS stay null, and getVBC or getPPIS then read 0.0.
        this.qBCProdDOUBLE = qbcprod;
        this.vAliqProdDOUBLE = aliqProd;
        // Locale.US with pattern "#0.0000": 3 becomes "3.0000" and 0.00005 rounds to "0.0001"
        // under HALF_EVEN, since the 5 is followed only by zeros in the binary value of 0.00005.
        NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
        this.qBCProd = formatter.format(qbcprod);
        this.vAliqProd = formatter.format(aliqProd);
        this.vPIS = vpis;
    }

    /**
     * Método que retorna o valor do Atributo vBC
     *
     * @return vBC
     */
    public double getVBC() {
        // Null after the quantity constructor or the empty one, and then reads 0.0.
        return this.vBC == null ? 0 : this.vBC;
    }

    /**
     * Método que modifica o valor do Atributo vBC
     *
     * @param vbc
     */
    public void setVBC(double vbc) {
        this.vBC = vbc;
    }

    /**
     * Método que retorna o valor do Atributo pPIS
     *
     * @return pPIS
     */
    public float getPPIS() {
        return this.pPIS == null ? 0 : this.pPIS;
    }

    /**
     * Método que modifica o valor do Atributo pPIS
     *
     * @param ppis
     */
    public void setPPIS(float ppis) {
        this.pPIS = ppis;
    }

    /**
     * Método que retorna o valor do Atributo qBCProd
     *
     * @return qBCProd
     */
    public double getQBCProd() {
        // After the value constructor this returns 0.0 while the string qBCProd stays null.
        return this.qBCProdDOUBLE;
    }

    /**
     * Método que modifica o valor do Atributo qBCProd
     *
     * @param prod
     */
    public void setQBCProd(double prod) {
        // Keeps qBCProdDOUBLE and qBCProd consistent; updating one alone would desynchronize
        // getter and output.
        NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
        this.qBCProdDOUBLE = prod;
        this.qBCProd = formatter.format(prod);
    }

    /**
     * Método que retorna o valor do Atributo vAliqProd
     *
     * @return vAliqProd
     */
    public double getVAliqProd() {
        return this.vAliqProdDOUBLE;
    }

    /**
     * Método que modifica o valor do Atributo vAliqProd
     *
     * @param aliqProd
     */
    public void setVAliqProd(double aliqProd) {
        NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
        this.vAliqProdDOUBLE = aliqProd;
        this.vAliqProd = formatter.format(aliqProd);
    }

    /**
     * Método que retorna o valor do Atributo vPIS
     *
     * @return vPIS
     */
    public double getVPIS() {
        // Null after the empty constructor until set, so unboxing throws NullPointerException.
        return this.vPIS;
    }

    /**
     * Método que modifica o valor do Atributo vPIS
     *
     * @param vpis
     */
    public void setVPIS(double vpis) {
        this.vPIS = vpis;
    }
}
