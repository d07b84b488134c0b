package br.com.zenronor.nfe.generator.envio;

/**
 * Adição da declaração de importação (grupo adi); vDescDI nulo fica fora do XML.
 */
public class AdiXML {
	private int nAdicao;
	private int nSeqAdic;
	private String cFabricante;
	/**
	 * As a Double an unset discount stays null and is left out. The int fields are always written,
	 * as 0 if unset.
	 */
	private Double vDescDI;

	public void setnAdicao(int nAdicao) {
		this.nAdicao = nAdicao;
	}

	public void setnSeqAdic(int nSeqAdic) {
		this.nSeqAdic = nSeqAdic;
	}

	public void setcFabricante(String cFabricante) {
		this.cFabricante = cFabricante;
	}

	public void setvDescDI(Double vDescDI) {
		this.vDescDI = vDescDI;
	}
}
