/*
 * Holds a CST code with a base, rate and amount; vPIS is stored as given, never computed from vBC
 * and pPIS.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

public class PisAliqDTO implements IImpostoCST{
	private String CST;
	private double vBC;
	private double pPIS;
	private double vPIS;

	public PisAliqDTO(){
	}

	public PisAliqDTO(String cst, double vbc, double ppis, double vpis){
		this.CST = cst;
		this.vBC = vbc;
		this.pPIS = ppis;
		this.vPIS = vpis;
	}
	/**
	 * Implements IImpostoCST, so code that needs only the CST can read it without knowing the
	 * concrete type.
	 */
	@Override
	public String getCST() {
		return CST;
	}

	@Override
	public void setCST(String cst) {
		this.CST = cst;		
	}

	public double getVBC() {
		return vBC;
	}

	public void setVBC(double vbc) {
		this.vBC = vbc;
	}

	public double getPPIS() {
		return pPIS;
	}

	public void setPPIS(double ppis) {
		this.pPIS = ppis;
	}

	public double getVPIS() {
		return vPIS;
	}

	public void setVPIS(double vpis) {
		this.vPIS = vpis;
	}
}
