package br.com.zenronor.nfe.generator.envio;

/**
 * Exportação indireta (grupo exportInd).
 */
public class ExportInd {
	private String nRE;
	private String chNFe;
	private Double qExport;

	public void setnRE(String nRE) {
		this.nRE = nRE;
	}

	public void setChNFe(String chNFe) {
		this.chNFe = chNFe;
	}

	public void setqExport(Double qExport) {
		this.qExport = qExport;
	}
}
