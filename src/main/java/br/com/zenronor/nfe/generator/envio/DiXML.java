/*
 * Holds one import declaration of an item. The two date setters turn a Date into text in the JVM's
 * default time zone. vAFRMM is boxed, so it stays null and out of the XML until set.
 */
package br.com.zenronor.nfe.generator.envio;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Declaração de importação do item (grupo DI). As datas são guardadas já no formato AAAA-MM-DD.
 */
public class DiXML {
	private String nDI;
	private String dDI;
	private String xLocDesemb;
	private String UFDesemb;
	private String dDesemb;
	/**
	 * tpViaTransp and tpIntermedio are ints, always written, and read 0 until set.
	 */
	private int tpViaTransp;
	private Double vAFRMM;
	private int tpIntermedio;
	private String CNPJ;
	private String UFTerceiro;
	private String cExportador;
	private AdiXML adi;

	public void setNdi(String nDI) {
		this.nDI = nDI;
	}

	/**
	 * A null Date makes format throw NullPointerException. A time near midnight takes the calendar
	 * day as seen in the default zone, which may differ from the day in another zone.
	 */
	public void setDdi(Date dDI) {
		this.dDI = new SimpleDateFormat("yyyy-MM-dd").format(dDI);
	}

	public void setxLocDesemb(String xLocDesemb) {
		this.xLocDesemb = xLocDesemb;
	}

	public void setUFDesemb(String uFDesemb) {
		UFDesemb = uFDesemb;
	}

	public void setdDesemb(Date dDesemb) {
		this.dDesemb = new SimpleDateFormat("yyyy-MM-dd").format(dDesemb);
	}

	public void setTpViaTransp(int tpViaTransp) {
		this.tpViaTransp = tpViaTransp;
	}

	/**
	 * Takes a primitive and boxes it, so any call, even with 0, makes vAFRMM appear in the XML.
	 */
	public void setvAFRMM(double vAFRMM) {
		this.vAFRMM = vAFRMM;
	}

	public void setTpIntermedio(int tpIntermedio) {
		this.tpIntermedio = tpIntermedio;
	}

	public void setCNPJ(String cnpj) {
		CNPJ = cnpj;
	}

	public void setUFTerceiro(String uFTerceiro) {
		UFTerceiro = uFTerceiro;
	}

	public void setcExportador(String cExportador) {
		this.cExportador = cExportador;
	}

	public void setAdi(AdiXML adi) {
		this.adi = adi;
	}
}
