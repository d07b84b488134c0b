/*
 * Holds values in either a base-and-rate form or a per-unit form, picked by which constructor
 * runs. Unit quantity and value are stored twice, as four-decimal text and as transient doubles;
 * each setter updates both copies, and getters return the doubles.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class IpiTribDTO {
	private String CST;
	private Double vBC;
	private Float pIPI;
	private String qUnid; // textFormat: '0.0000'
	/**
	 * Transient, so serializers honoring the modifier emit only the text field above.
	 */
	private transient double qUnidDOUBLE;
	private String vUnid; // textFormat: '0.0000'
	private transient double vUnidDOUBLE;
	private Double vIPI;

	public IpiTribDTO() {
	}

	/**
	 * Per-unit form: vBC and pIPI stay null, and getVBC and getPIPI read 0.
	 */
	public IpiTribDTO(String cst, double qunid, double vunid, double vipi) {
		NumberFormat formatter = new DecimalFormat("#0.0000",
				new DecimalFormatSymbols(Locale.US));
		this.CST = cst;
		this.qUnid = formatter.format(qunid);
		this.vUnid = formatter.format(vunid);
		this.qUnidDOUBLE = qunid;
		this.vUnidDOUBLE = vunid;
		this.vIPI = vipi;
	}

	/**
	 * Base-and-rate form: qUnid and vUnid stay null, and getQUnid and getVUnid read 0.
	 */
	public IpiTribDTO(String cst, double vbc, float pipi, double vipi) {
		this.CST = cst;
		this.vBC = vbc;
		this.pIPI = pipi;
		this.vIPI = vipi;
	}

	public String getCST() {
		return CST;
	}

	public void setCST(String cst) {
		this.CST = cst;
	}

	public double getVBC() {
		return vBC == null ? 0 : vBC;
	}

	public void setVBC(double vbc) {
		this.vBC = vbc;
	}

	public double getQUnid() {
		return qUnidDOUBLE;
	}

	public void setQUnid(double unid) {
		NumberFormat formatter = new DecimalFormat("#0.0000",
				new DecimalFormatSymbols(Locale.US));
		this.qUnidDOUBLE = unid;
		this.qUnid = formatter.format(unid);
	}

	public double getVUnid() {
		return vUnidDOUBLE;
	}

	public void setVUnid(double unid) {
		NumberFormat formatter = new DecimalFormat("#0.0000",
				new DecimalFormatSymbols(Locale.US));
		this.vUnidDOUBLE = unid;
		this.vUnid = formatter.format(unid);
	}

	/**
	 * Widens the Float to double, so 0.1f reads back as 0.10000000149011612 rather than 0.1.
	 */
	public double getPIPI() {
		return pIPI == null ? 0 : pIPI;
	}

	public void setPIPI(float pipi) {
		this.pIPI = pipi;
	}

	/**
	 * Unboxes vIPI, so it needs a value-taking constructor or setVIPI to have run first.
	 */
	public double getVIPI() {
		return vIPI;
	}

	public void setVIPI(double vipi) {
		this.vIPI = vipi;
	}

}
