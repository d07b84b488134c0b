/*
 * Holds one product line of the outgoing document: codes, description, units, quantities, unit
 * values and product value, plus optional freight, insurance, discount and other amounts, and
 * nested import, export, medicine and fuel data. Each quantity and unit value is kept twice, as a
 * double and as a US-locale string. The strings are fixed to four decimals, except the taxable
 * unit value, which has ten. The constructor and the four numeric setters fill both forms
 * together, so the pair stays in step only when changed through them.
 */
package br.com.zenronor.nfe.generator.envio;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

public class ProdDTO {

	private String cProd;
	private String cEAN;
	private String xProd;
	private String NCM;

	private String CEST;

	private String EXTIPI;
	private int CFOP;
	private String uCom;
	private String qCom;
	/**
	 * Transient, so serialization that honours the modifier writes the string qCom but not this
	 * number; the same holds for the other three double copies.
	 */
	private transient double qComDOUBLE;
	private String vUnCom;
	private transient double vUnComDOUBLE;
	/**
	 * Kept only as a double; unlike the quantities, the product value has no formatted string
	 * form.
	 */
	private double vProd;
	private String cEANTrib;
	private String uTrib;
	private String qTrib;
	private transient double qTribDOUBLE;
	private String vUnTrib;
	private transient double vUnTribDOUBLE;
	/**
	 * Boxed, so freight, insurance, discount and other amounts may be null when absent, while
	 * vProd is a primitive that defaults to zero.
	 */
	private Double vFrete;
	private Double vSeg;
	private Double vDesc;
	private Double vOutro;
	private int indTot;
	private DiXML DI;
	private List <DetExport> detExport;
	private String xPed;
	private int nItemPed;
	private String nFCI;
	
	private List<MedXML> med;

	private CombustivelXML comb;

	public ProdDTO() {
	}

	/**
	 * CEST, DI, detExport, xPed, nItemPed, nFCI, med and comb are not parameters; they stay null
	 * or zero until their setters run.
	 */
	public ProdDTO(String prod, String cean, String prodDesc, String ncm,String extipi, int cfop, String com, double qtyCom, double unitValueCom, double prodValue, String cEANTrib, String trib, double qtyTrib, double unitValueTrib, Double frete, Double seg, Double desc, Double voutro, int indtot) {
		this.cProd = prod;
		this.cEAN = cean;
		this.xProd = prodDesc;
		this.NCM = ncm;
		this.EXTIPI = extipi;
		this.CFOP = cfop;
		this.uCom = com;
		// Locale.US symbols make the decimal separator a dot whatever the default locale is. The
		// pattern keeps at least one integer digit, exactly four decimals and no grouping, so 3
		// becomes "3.0000" and 1234.5 becomes "1234.5000".
		NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
		// Used only for the taxable unit value, so 0.5 becomes "0.5000000000".
		NumberFormat formatterTenDecimals = new DecimalFormat("#0.0000000000", new DecimalFormatSymbols(Locale.US));

		this.qCom = formatter.format(qtyCom);
		this.qComDOUBLE = qtyCom;
		this.vUnComDOUBLE = unitValueCom;
		this.vUnCom = formatter.format(unitValueCom);
		this.vProd = prodValue;
		this.cEANTrib = cEANTrib;
		this.uTrib = trib;
		this.qTribDOUBLE = qtyTrib;
		this.qTrib = formatter.format(qtyTrib);
		this.vUnTribDOUBLE = unitValueTrib;
		// Unlike vUnCom, the taxable unit value keeps ten decimals.
		this.vUnTrib = formatterTenDecimals.format(unitValueTrib);
		this.vFrete = frete;
		this.vSeg = seg;
		this.vDesc = desc;
		this.vOutro = voutro;
		this.indTot = indtot;
	}

	public String getCProd() {
		return cProd;
	}

	public void setCProd(String prod) {
		this.cProd = prod;
	}

	public String getXProd() {
		return xProd;
	}

	public void setXProd(String prod) {
		this.xProd = prod;
	}

	public String getNCM() {
		return NCM;
	}

	public void setNCM(String ncm) {
		this.NCM = ncm;
	}

	public int getCFOP() {
		return CFOP;
	}

	public void setCFOP(int cfop) {
		this.CFOP = cfop;
	}

	public String getUTrib() {
		return uTrib;
	}

	public void setUTrib(String trib) {
		this.uTrib = trib;
	}

	/**
	 * Returns the numeric copy; no accessor in this class exposes the formatted qTrib string.
	 */
	public double getQTrib() {
		return qTribDOUBLE;
	}

	/**
	 * Builds a new formatter on each call and updates both forms. DecimalFormat rounds half-even
	 * by default, so 1.23457 is stored as "1.2346".
	 */
	public void setQTrib(double trib) {
		this.qTribDOUBLE = trib;
		NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
		this.qTrib = formatter.format(trib);
	}

	public double getVUnTrib() {
		return vUnTribDOUBLE;
	}

	/**
	 * Same as setQTrib but with the ten-decimal pattern, matching what the constructor uses for
	 * this value.
	 */
	public void setVUnTrib(double unTrib) {
		this.vUnTribDOUBLE = unTrib;
		NumberFormat formatter = new DecimalFormat("#0.0000000000", new DecimalFormatSymbols(Locale.US));
		this.vUnTrib = formatter.format(unTrib);
	}

	public Double getVFrete() {
		return vFrete;
	}

	public void setVFrete(Double frete) {
		this.vFrete = frete;
	}

	public Double getVSeg() {
		return vSeg;
	}

	public void setVSeg(Double seg) {
		this.vSeg = seg;
	}

	public Double getVDesc() {
		return vDesc;
	}

	public void setVDesc(Double desc) {
		this.vDesc = desc;
	}

	public String getCEAN() {
		return cEAN;
	}

	public void setCEAN(String cean) {
		this.cEAN = cean;
	}

	public String getUCom() {
		return uCom;
	}

	public void setUCom(String com) {
		this.uCom = com;
	}

	public double getQCom() {
		return qComDOUBLE;
	}

	/**
	 * Keeps qCom and its double in step, using the same four-decimal pattern as the constructor.
	 */
	public void setQCom(double com) {
		NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
		this.qComDOUBLE = com;
		this.qCom = formatter.format(com);
	}

	public double getVUnCom() {
		return vUnComDOUBLE;
	}

	/**
	 * Four decimals here, while the taxable unit value set by setVUnTrib gets ten.
	 */
	public void setVUnCom(double unCom) {
		NumberFormat formatter = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US));
		this.vUnComDOUBLE = unCom;
		this.vUnCom = formatter.format(unCom);
	}

	public double getVProd() {
		return vProd;
	}

	public void setVProd(double prod) {
		this.vProd = prod;
	}

	public String getEXTIPI() {
		return EXTIPI;
	}

	public void setEXTIPI(String extipi) {
		this.EXTIPI = extipi;
	}

	public String getCEANTrib() {
		return cEANTrib;
	}

	public void setCEANTrib(String trib) {
		this.cEANTrib = trib;
	}

	public List<MedXML> getMed() {
		return med;
	}

	public void setMed(List<MedXML> med) {
		this.med = med;
	}

	public Double getvOutro() {
		return vOutro;
	}

	public void setvOutro(Double vOutro) {
		this.vOutro = vOutro;
	}
	
	public int getIndTot() {
		return indTot;
	}

	public void setIndTot(int indTot) {
		this.indTot = indTot;
	}

	/**
	 * The accessor names use "Di" while the field is named DI.
	 */
	public DiXML getDi() {
		return DI;
	}

	public void setDi(DiXML di) {
		this.DI = di;
	}

	public String getxPed() {
		return xPed;
	}

	public void setxPed(String xPed) {
		this.xPed = xPed;
	}

	public int getnItemPed() {
		return nItemPed;
	}

	public void setnItemPed(int nItemPed) {
		this.nItemPed = nItemPed;
	}

	public CombustivelXML getComb() {
		return comb;
	}

	public void setComb(CombustivelXML comb) {
		this.comb = comb;
	}

	public List<DetExport> getDetExport() {
		return detExport;
	}

	public void setDetExport(List<DetExport> detExport) {
		this.detExport = detExport;
	}

	public void setCEST(String cEST) {
		CEST = cEST;
	}

	public String getCEST() {
		return CEST;
	}

	public void setnFCI(String nFCI) {
		this.nFCI = nFCI;
	}

	public String getnFCI() {
		return nFCI;
	}

}
