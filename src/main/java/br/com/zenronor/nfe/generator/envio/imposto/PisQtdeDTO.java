package br.com.zenronor.nfe.generator.envio.imposto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Classe utilizada para envio do Imposto PIS por quantidade
 *
 *
 */
public class PisQtdeDTO implements IImpostoCST {

    private String CST;
    /**
     * The strings are the serialized form and the transient doubles are the getter view; both are
     * set together on every path that writes them.
     */
    private String qBCProd;
    private String vAliqProd;
    private transient double qBCProdDOUBLE;
    private transient double vAliqProdDOUBLE;
    /**
     * Primitive, so it defaults to 0.0 when unset, unlike the boxed vPIS in the other PIS groups.
     */
    private double vPIS;

    /**
     * Construtor da Classe PisQtdeDTO. Caso use esse construtor terá que
     * setar os valores manualmente.
     */
    public PisQtdeDTO() {
    }

    /**
     * Construtor da Classe PisQtdeDTO. caso use esse construtor lembrar de
     * utilizar os métodos get e set para se ter um melhor entendimento dos
     * parâmetros do mesmo.
     *
     * @param cst
     * @param prod
     * @param aliqProd
     * @param vpis
     */
    public PisQtdeDTO(String cst, double prod, double aliqProd, double vpis) {
        this.CST = cst;
        // Locale.US fixes the decimal separator to a dot, so 0.123456 becomes "0.1235" on any
        // default locale, including one that uses a comma.
        NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
        this.qBCProd = formatter.format(prod);
        this.vAliqProd = formatter.format(aliqProd);
        this.qBCProdDOUBLE = prod;
        this.vAliqProdDOUBLE = aliqProd;
        this.vPIS = vpis;
    }

    @Override
    public String getCST() {
        return this.CST;
    }

    @Override
    public void setCST(String cst) {
        this.CST = cst;
    }

    /**
     * Método que retorna o valor do Atributo qBCProd
     *
     * @return qBCProd
     */
    public double getQBCProd() {
        // Returns the unrounded input, which may differ from the four-decimal string that is
        // serialized.
        return this.qBCProdDOUBLE;
    }

    /**
     * Método que modifica o valor do Atributo qBCProd
     *
     * @param prod
     */
    public void setQBCProd(double prod) {
        // Both representations are rewritten here; any new setter for these fields must do the
        // same.
        NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
        this.qBCProd = formatter.format(prod);
        this.qBCProdDOUBLE = prod;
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
        this.vAliqProd = formatter.format(aliqProd);
        this.vAliqProdDOUBLE = aliqProd;
    }

    /**
     * Método que retorna o valor do Atributo vPIS
     *
     * @return vPIS
     */
    public double getVPIS() {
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
