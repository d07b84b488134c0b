package br.com.zenronor.nfe.generator.envio.imposto;

/**
 * ICMS group for situation 00. orig and modBC are primitive ints, so they read as 0 when never
 * set.
 */
public class Icms00DTO {
	private int orig;
	private String CST;
	private int modBC;
	private double vBC;
	private double pICMS;
	private double vICMS;
	
	public Icms00DTO() { }
	
	/**
	 * vICMS is stored as given and is not derived from vBC and pICMS.
	 */
	public Icms00DTO(int orig, String cst, int modBC, double vbc, double picms, double vicms) {
		this.orig = orig;
		this.CST = cst;
		this.modBC = modBC;
		this.vBC = vbc;
		this.pICMS  = picms;
		this.vICMS = vicms;
	}
	
	/** <p>1-1 {0, 1, 2, 3, 4, 5, 6, 7, 8}</p> Origem da mercadoria. */
	public int getOrig() {
		return orig;
	}
	
	/** <p>1-1 {0, 1, 2, 3, 4, 5, 6, 7, 8}</p> Origem da mercadoria. */
	public void setOrig(int orig) {
		this.orig = orig;
	}
	
	/** <p>1-2 (n-3)</p> Código de Situação Tributária. */
	public String getCST() {
		return CST;
	}

	/** <p>1-2 (n-3)</p> Código de Situação Tributária. */
	public void setCST(String cst) {
		CST = cst;
	}

	/** <p>1-1 {0, 1, 2, 3}</p> Modalidade de determinação da BC do ICMS. */
	public int getModBC() {
		return modBC;
	}

	/** <p>1-1 {0, 1, 2, 3}</p> Modalidade de determinação da BC do ICMS. */
	public void setModBC(int modBC) {
		this.modBC = modBC;
	}

	/** <p>0-9 (n-15)</p> Valor da BC do ICMS. */
	public double getVBC() {
		return vBC;
	}

	/** <p>0-9 (n-15)</p> Valor da BC do ICMS. */
	public void setVBC(double vbc) {
		vBC = vbc;
	}

	/** <p>0-9 (n-5,2)</p> Alíquota do imposto. */
	public double getPICMS() {
		return pICMS;
	}

	/** <p>0-9 (n-5,2)</p> Alíquota do imposto. */
	public void setPICMS(double picms) {
		pICMS = picms;
	}

	/** <p>0-9 (n-15)</p> Valor do ICMS. */
	public double getVICMS() {
		return vICMS;
	}

	/** <p>0-9 (n-15)</p> Valor do ICMS. */
	public void setVICMS(double vicms) {
		vICMS = vicms;
	}
}
