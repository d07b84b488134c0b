/*
 * Holds four amounts as plain doubles with getters and setters; no value is derived from another.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

public class IiDTO {
	private double vBC;
	private double vDespAdu;
	private double vII;
	private double vIOF;

	/**
	 * Leaves all four amounts at 0.0, since primitives cannot be null.
	 */
	public IiDTO() {
	}

	public IiDTO(double vbc, double despAdu, double vii, double viof) {
		this.vBC = vbc;
		this.vDespAdu = despAdu;
		this.vII = vii;
		this.vIOF = viof;
	}

	public double getVBC() {
		return vBC;
	}

	public void setVBC(double vbc) {
		this.vBC = vbc;
	}

	public double getVDespAdu() {
		return vDespAdu;
	}

	public void setVDespAdu(double despAdu) {
		this.vDespAdu = despAdu;
	}

	public double getVII() {
		return vII;
	}

	public void setVII(double vii) {
		this.vII = vii;
	}

	public double getVIOF() {
		return vIOF;
	}

	public void setVIOF(double viof) {
		this.vIOF = viof;
	}

}
