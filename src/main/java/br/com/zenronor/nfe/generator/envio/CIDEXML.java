package br.com.zenronor.nfe.generator.envio;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * CIDE do combustível (grupo CIDE). qBCProd e vAliqProd vão como texto com exatamente quatro decimais,
 * como o leiaute exige.
 */
public class CIDEXML {
	private String qBCProd;
	private String vAliqProd;
	private double vCIDE;

	public void setqBCProd(double qBCProd) {
		// Formatted here, not by the double converter, to get four decimals; Locale.US keeps the
		// dot, so 1234.5 becomes "1234.5000".
		this.qBCProd = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US)).format(qBCProd);
	}

	public void setvAliqProd(double vAliqProd) {
		this.vAliqProd = new DecimalFormat("#0.0000", new DecimalFormatSymbols(Locale.US)).format(vAliqProd);
	}

	/**
	 * vCIDE stays a double and goes through the registered double converter.
	 */
	public void setvCIDE(double vCIDE) {
		this.vCIDE = vCIDE;
	}
}
