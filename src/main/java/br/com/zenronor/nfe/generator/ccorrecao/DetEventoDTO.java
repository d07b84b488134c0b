package br.com.zenronor.nfe.generator.ccorrecao;

import br.com.zenronor.nfe.generator.envio.attributes.Versao;

/**
 * Detalhe do evento (grupo detEvento). Cancelamento: descEvento "Cancelamento", nProt e xJust.
 * Carta de correção: descEvento "Carta de Correcao", xCorrecao e xCondUso. Os campos não
 * preenchidos ficam fora do XML.
 */
public class DetEventoDTO {
	/**
	 * This is fixed at 1.00 and written as an attribute because the field is named versao.
	 */
	private Versao versao = new Versao("1.00");
	private String descEvento;
	private String nProt;
	private String xJust;
	private String xCorrecao;
	private String xCondUso;

	public void setDescEvento(String descEvento) {
		this.descEvento = descEvento;
	}

	/**
	 * Nothing stops both the cancellation and the correction fields from being set; all non-null
	 * ones are written.
	 */
	public void setNProt(String nProt) {
		this.nProt = nProt;
	}

	public void setXJust(String xJust) {
		this.xJust = xJust;
	}

	public void setXCorrecao(String xCorrecao) {
		this.xCorrecao = xCorrecao;
	}

	public void setXCondUso(String xCondUso) {
		this.xCondUso = xCondUso;
	}
}
