/*
 * Gathers the document-level ICMS totals: tax bases, tax amounts, product, freight, insurance,
 * discount and other values, and the final total. Only the implicit no-argument constructor
 * exists, so every field starts at 0.0 except vTotTrib, which is a boxed Double and starts null.
 * Values are stored as given, with no summing or cross-checks.
 */
package br.com.zenronor.nfe.generator.envio;

public class TotIcmsDTO {

	private double vBC;
	private double vICMS;
	/**
	 * vICMSDeson, vFCPUFDest, vICMSUFDest and vICMSUFRemet use accessor names with a lower-case v,
	 * unlike vBC or vICMS.
	 */
	private double vICMSDeson;
	private double vFCPUFDest;
	private double vICMSUFDest;
	private double vICMSUFRemet;
	private double vBCST;
	private double vST;
	private double vProd;
	private double vFrete;
	private double vSeg;
	private double vDesc;
	private double vII;
	private double vIPI;
	private double vPIS;
	private double vCOFINS;
	private double vOutro;
	private double vNF;
	/**
	 * Boxed, unlike the other totals, so it holds null until setvTotTrib is called.
	 */
	private Double vTotTrib;

	public double getVBC() {
		return vBC;
	}

	public void setVBC(double vbc) {
		this.vBC = vbc;
	}

	public double getVICMS() {
		return vICMS;
	}

	public void setVICMS(double vicms) {
		this.vICMS = vicms;
	}

	public double getVBCST() {
		return vBCST;
	}

	public void setVBCST(double vbcst) {
		this.vBCST = vbcst;
	}

	public double getVST() {
		return vST;
	}

	public void setVST(double vst) {
		this.vST = vst;
	}

	public double getVProd() {
		return vProd;
	}

	public void setVProd(double prod) {
		this.vProd = prod;
	}

	public double getVFrete() {
		return vFrete;
	}

	public void setVFrete(double frete) {
		this.vFrete = frete;
	}

	public double getVSeg() {
		return vSeg;
	}

	public void setVSeg(double seg) {
		this.vSeg = seg;
	}

	public double getVDesc() {
		return vDesc;
	}
	
	public double getvFCPUFDest() {
		return vFCPUFDest;
	}

	public void setvFCPUFDest(double vFCPUFDest) {
		this.vFCPUFDest = vFCPUFDest;
	}

	public double getvICMSUFDest() {
		return vICMSUFDest;
	}

	public void setvICMSUFDest(double vICMSUFDest) {
		this.vICMSUFDest = vICMSUFDest;
	}

	public double getvICMSUFRemet() {
		return vICMSUFRemet;
	}

	public void setvICMSUFRemet(double vICMSUFRemet) {
		this.vICMSUFRemet = vICMSUFRemet;
	}

	public void setVDesc(double desc) {
		this.vDesc = desc;
	}

	public double getVII() {
		return vII;
	}

	public void setVII(double vii) {
		this.vII = vii;
	}

	public double getVIPI() {
		return vIPI;
	}

	public void setVIPI(double vipi) {
		this.vIPI = vipi;
	}

	public double getVPIS() {
		return vPIS;
	}

	public void setVPIS(double vpis) {
		this.vPIS = vpis;
	}

	public double getVCOFINS() {
		return vCOFINS;
	}

	public void setVCOFINS(double vcofins) {
		this.vCOFINS = vcofins;
	}

	public double getVOutro() {
		return vOutro;
	}

	public void setVOutro(double outro) {
		this.vOutro = outro;
	}

	public double getVNF() {
		return vNF;
	}

	public void setVNF(double vnf) {
		this.vNF = vnf;
	}

	/**
	 * Unboxes vTotTrib to a double; before any call to setvTotTrib the field is null and this
	 * throws NullPointerException.
	 */
	public double getvTotTrib() {
		return vTotTrib;
	}

	/**
	 * Takes a primitive, so once a value is set this setter cannot return the field to null.
	 */
	public void setvTotTrib(double vl_tot_trib) {
		this.vTotTrib = vl_tot_trib;
	}

	public void setvICMSDeson(double vICMSDeson) {
		this.vICMSDeson = vICMSDeson;
	}

	public double getvICMSDeson() {
		return vICMSDeson;
	}

}
