package br.com.zenronor.nfe.generator.envio.imposto;

/** <p>Usar a classe detalhe CofinsOutrDTO para outras CST cuja definição da BC e ou alíquota seja diferente do percentual ou valor. */
public class CofinsAliqDTO implements IImpostoCST {
	/**
	 * Percent-based COFINS group. All amounts are primitive doubles, so unset values read as 0.0,
	 * never null.
	 */
	private String CST;
	private double vBC;
	private double pCOFINS;
	private double vCOFINS;
	
	public CofinsAliqDTO() { }
	
	/**
	 * Stores the amounts as given; vCOFINS is not computed from vBC and pCOFINS here.
	 */
	public CofinsAliqDTO(String cst, double vbc, double pcofins, double vcofins) {
		this.CST = cst;
		this.pCOFINS = pcofins;
		this.vBC = vbc;
		this.vCOFINS = vcofins;
	}
	
	/** <p>1-3 (n-3)</p> Código de Situação Tributária da COFINS. */
	public String getCST() {
		return CST;
	}
	
	/** <p>1-3 (n-3)</p> Código de Situação Tributária da COFINS. */
	public void setCST(String CST) {
		this.CST = CST;
	}
	
	/** <p>0-9 (n-15 v-2)</p> Valor da Base de Cálculo da COFINS. */
	public double getVBC() {
		return vBC;
	}

	/** <p>0-9 (n-15 v-2)</p> Valor da Base de Cálculo da COFINS. */
	public void setVBC(double vbc) {
		vBC = vbc;
	}

	/** <p>0-9 (n-5 v-2)</p> Alíquota da COFINS (em percentual). */
	public double getPCOFINS() {
		return pCOFINS;
	}

	/** <p>0-9 (n-5 v-2)</p> Alíquota da COFINS (em percentual). */
	public void setPCOFINS(double pcofins) {
		pCOFINS = pcofins;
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
