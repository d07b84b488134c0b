package br.com.zenronor.nfe.generator.envio;

/**
 * Detalhe da exportação do item (grupo detExport).
 */
public class DetExport {
	private String nDraw;
	/**
	 * A null exportInd leaves the whole group out.
	 */
	private ExportInd exportInd;

	public void setnDraw(String nDraw) {
		this.nDraw = nDraw;
	}

	public void setExportInd(ExportInd exportInd) {
		this.exportInd = exportInd;
	}
}
