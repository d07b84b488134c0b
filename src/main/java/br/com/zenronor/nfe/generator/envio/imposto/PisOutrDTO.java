package br.com.zenronor.nfe.generator.envio.imposto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Classe utilizada para envio do Imposto PIS, grupo PISOutr
 *
 */
public class PisOutrDTO implements IImpostoCST {

    /**
     * Field names match the element names of the PIS group, so a serializer that reads fields by
     * name depends on them staying as they are.
     */
    private String CST;
    private Double vBC;
    private Float pPIS;
    private String qBCProd;
    private String vAliqProd;
    /**
     * Kept transient so only the formatted string qBCProd is serialized; this double is what the
     * getter returns.
     */
    private transient double qBCProdDOUBLE;
    private transient double vAliqProdDOUBLE;
    private Double vPIS;

    /**
     * Construtor da Classe PisOutrDTO, caso use esse construtor terá que
     * setar os valores manualmente.
     */
    public PisOutrDTO() {
    }

    /**
     * Construtor da Classe PisOutrDTO. caso use esse construtor lembrar de
     * utilizar os métodos get e set para ter um melhor entendimento dos
     * parâmetros do mesmo
     *
     * @param cst CST do PIS
     * @param vbc Valor da base de cálculo do PIS
     * @param ppis Alíquota do PIS
     * @param vpis Valor do PIS
     */
    public PisOutrDTO(String cst, double vbc, float ppis, double vpis) {
        this.CST = cst;
        this.vBC = vbc;
        this.pPIS = ppis;
        this.vPIS = vpis;
    }

    /**
     * Construtor da Classe PisOutrDTO. caso use esse construtor lembrar de
     * utilizar os métodos get e set para ter um melhor entendimento dos
     * parâmetros do mesmo
     *
     * @param cst CST do PIS
     * @param prod Quantidade vendida
     * @param aliqProd Alíquota do PIS por unidade
     * @param vpis Valor do PIS
     */
    public PisOutrDTO(String cst, double prod, double aliqProd, double vpis) {
        // Four decimals with a dot separator whatever the default locale: 2.5 becomes "2.5000" and
        // 1234.56789 becomes "1234.5679". The format has no grouping, so large values stay
        // unseparated.
        NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
        this.CST = cst;
        this.qBCProd = formatter.format(prod);
        this.vAliqProd = formatter.format(aliqProd);
        // The raw double is kept alongside the string so that getters return the exact value
        // given, not the rounded text.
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
     * Método que retorna o valor do Atributo vBC
     *
     * @return vBC
     */
    public double getVBC() {
        // vBC is a Double that only the value constructor or setVBC fills; after the quantity
        // constructor or the empty one it is null and reads 0.0.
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
        // Same as vBC: pPIS is null unless set, and then reads 0.0.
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
        return this.qBCProdDOUBLE;
    }

    /**
     * Método que modifica o valor do Atributo qBCProd
     *
     * @param prod
     */
    public void setQBCProd(double prod) {
        // A setter must update the string and the double together; changing only one leaves getter
        // and serialized value out of step.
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
        // vPIS is null after the empty constructor until setVPIS is called, so this unboxing
        // throws NullPointerException.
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
