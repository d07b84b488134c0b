package br.com.zenronor.nfe.generator.envio.imposto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * COFINS ST group. Like CofinsOutrDTO, one constructor fills the percent fields and the other
 * fills the quantity fields, leaving the rest null.
 */
public class CofinsStDTO {
	private Double vBC;
	private Float pCOFINS;
	private String qBCProd;
	private String vAliqProd;
	private transient double qBCProdDOUBLE;
	private transient double vAliqProdDOUBLE;
	private Double vCOFINS;
	
	public CofinsStDTO() { }
	
	/**
	 * The quantity text stays null and its doubles read 0.0.
	 */
	public CofinsStDTO(double vbc, float pcofins, double vcofins) {
		this.vBC = vbc;
		this.pCOFINS = pcofins;
		this.vCOFINS = vcofins;
	}
	
	/**
	 * vBC and pCOFINS stay null, and their getters read 0.0.
	 */
	public CofinsStDTO(double prod, double aliqProd, double vcofins) {
		// Four decimals with a dot separator; 0.123456 becomes "0.1235".
		NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
		this.qBCProdDOUBLE = prod;
		this.vAliqProdDOUBLE = aliqProd;
		this.qBCProd = formatter.format(prod);
		this.vAliqProd = formatter.format(aliqProd);
		this.vCOFINS = vcofins;
	}
	
	/** <p>0-9 (n-15 v-2)</p> Valor da Base de Cálculo da COFINS. */
	public double getVBC() {
		return vBC == null ? 0 : vBC;
	}

	/** <p>0-9 (n-15 v-2)</p> Valor da Base de Cálculo da COFINS. */
	public void setVBC(double vbc) {
		vBC = vbc;
	}

	/** <p>0-9 (n-7 v-4)</p> Alíquota da COFINS (em percentual). */
	public float getPCOFINS() {
		return pCOFINS == null ? 0 : pCOFINS;
	}

	/** <p>0-9 (n-7 v-4)</p> Alíquota da COFINS (em percentual). */
	public void setPCOFINS(float pcofins) {
		this.pCOFINS = pcofins;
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
