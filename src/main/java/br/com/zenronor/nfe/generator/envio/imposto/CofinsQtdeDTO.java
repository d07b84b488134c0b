package br.com.zenronor.nfe.generator.envio.imposto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/** <p>Usar a classe detalhe CofinsOutrDTO para outras CST cuja definição da BC e ou alíquota seja diferente do percentual ou valor. */
public class CofinsQtdeDTO implements IImpostoCST {
	/**
	 * Quantity-based COFINS group. Quantity and rate are written as four-decimal text, with the
	 * doubles held only for the getters.
	 */
	private String CST;
	private String qBCProd;
	private String vAliqProd;
	private transient double qBCProdDOUBLE;
	private transient double vAliqProdDOUBLE;
	private double vCOFINS;
	
	public CofinsQtdeDTO() { }
	
	/**
	 * vCOFINS is taken as given and is not computed from prod times aliqProd.
	 */
	public CofinsQtdeDTO(String cst, double prod, double aliqProd, double vcofins) {
		// Four decimals with a dot separator; 10 becomes "10.0000".
		NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
		this.CST = cst;
		this.qBCProd = formatter.format(prod);
		this.vAliqProd = formatter.format(aliqProd);
		this.qBCProdDOUBLE = prod;
		this.vAliqProdDOUBLE = aliqProd;
		this.vCOFINS = vcofins;
	}
	
	/** <p>1-3 (03)</p> Código de Situação Tributária da COFINS. */
	public String getCST() {
		return CST;
	}
	
	/** <p>1-3 (03)</p> Código de Situação Tributária da COFINS. */
	public void setCST(String cst) {
		CST = cst;
	}

	/** <p>0-9 (n-16 v-4)</p> Quantidade Vendida. */
	public double getQBCProd() {
		return qBCProdDOUBLE;
	}

	/** <p>0-9 (n-16 v-4)</p> Quantidade Vendida. */
	public void setQBCProd(double prod) {
		NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
		this.qBCProdDOUBLE = prod;
		this.qBCProd = formatter.format(prod);
	}

	/** <p>0-9 (n-15 v-4)</p> Alíquota da COFINS (em reais). */
	public double getVAliqProd() {
		return vAliqProdDOUBLE;
	}

	/** <p>0-9 (n-15 v-4)</p> Alíquota da COFINS (em reais). */
	public void setVAliqProd(double aliqProd) {
		NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
		this.vAliqProdDOUBLE = aliqProd;
		this.vAliqProd = formatter.format(aliqProd);
	}

	/** <p>0-9 (n-15 v-2)</p> Valor da COFINS. */
	public double getVCOFINS() {
		return vCOFINS;
	}

	/** <p>0-9 (n-15 v-2)</p> Valor da COFINS. */
	public void setVCOFINS(double vcofins) {
		this.vCOFINS = vcofins;
	}
	
}
