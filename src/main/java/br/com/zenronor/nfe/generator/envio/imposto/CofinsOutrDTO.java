package br.com.zenronor.nfe.generator.envio.imposto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/** <p>Usar a classe detalhe CofinsOutrDTO para outras CST cuja definição da BC e ou alíquota seja diferente do percentual ou valor. */
public class CofinsOutrDTO implements IImpostoCST {
	/**
	 * Holds either the percent path (vBC, pCOFINS) or the quantity path (qBCProd, vAliqProd). The
	 * constructor used decides which, and the other path's fields stay null.
	 */
	private String CST;
	private Double vBC;
	private Float pCOFINS;
	private String qBCProd;
	private String vAliqProd;
	/**
	 * Transient doubles that back the getters; only the four-decimal text is serialized.
	 */
	private transient double qBCProdDOUBLE;
	private transient double vAliqProdDOUBLE;
	private Double vCOFINS;
	
	public CofinsOutrDTO() { }
	
	/**
	 * Percent path: qBCProd and vAliqProd stay null, and their doubles stay 0.0.
	 */
	public CofinsOutrDTO(String cst, double vbc, float pcofins, double vcofins) {
		this.CST = cst;
		this.vBC = vbc;
		this.pCOFINS = pcofins;
		this.vCOFINS = vcofins;
	}
	
	/**
	 * Quantity path: vBC and pCOFINS stay null, and their getters read 0.0.
	 */
	public CofinsOutrDTO(String cst, double prod, double aliqProd, double vcofins) {
		// Four decimals with a dot separator; 2.5 becomes "2.5000".
		NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
		this.CST = cst;
		this.qBCProd = formatter.format(prod);
		this.vAliqProd = formatter.format(aliqProd);
		this.qBCProdDOUBLE = prod;
		this.vAliqProdDOUBLE = aliqProd;
		this.vCOFINS = vcofins;
	}
	
	/** <p>1-3 {01, 02, 49, 50, 51, 52, 53, 54, 55, 56, 60, 61, 62, 63, 64, 65, 66, 67, 70, 71, 72, 73, 74, 75, 98, 99}</p> Código de Situação Tributária da COFINS. */
	public String getCST() {
		return CST;
	}
	
	/** <p>1-3 {01, 02, 49, 50, 51, 52, 53, 54, 55, 56, 60, 61, 62, 63, 64, 65, 66, 67, 70, 71, 72, 73, 74, 75, 98, 99}</p> Código de Situação Tributária da COFINS. */
	public void setCST(String CST) {
		this.CST = CST;
	}

	/** <p>0-9 (n-15 v-2)</p> Valor da Base de Cálculo da COFINS. */
	public double getVBC() {
		return vBC == null ? 0 : vBC;
	}

	/** <p>0-9 (n-15 v-2)</p> Valor da Base de Cálculo da COFINS. */
	public void setVBC(double vbc) {
		vBC = vbc;
	}

	/** <p>0-9 (n-5 v-2)</p> Alíquota da COFINS (em percentual). */
	public float getPCOFINS() {
		return pCOFINS == null ? 0 : pCOFINS;
	}

	/** <p>0-9 (n-5 v-2)</p> Alíquota da COFINS (em percentual). */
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
		vCOFINS = vcofins;
	}
	
}
