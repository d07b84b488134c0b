/*
 * Holds one indirect export. qExport is kept as text rather than a number, so its format is fixed
 * at set time.
 */
package br.com.zenronor.nfe.generator.envio;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Exportação indireta (grupo exportInd).
 */
public class ExportInd {
	private String nRE;
	private String chNFe;
	private String qExport;

	public void setnRE(String nRE) {
		this.nRE = nRE;
	}

	public void setChNFe(String chNFe) {
		this.chNFe = chNFe;
	}

	/**
	 * Four decimals in US notation: 12.5 becomes 12.5000. A null quantity stays null and is
	 * omitted.
	 */
	public void setqExport(Double qExport) {
		this.qExport = qExport == null ? null : new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US)).format(qExport);
	}
}
