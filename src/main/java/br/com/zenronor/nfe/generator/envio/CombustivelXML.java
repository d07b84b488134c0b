/*
 * Holds the fuel fields of one item. Boxed and String fields left null are omitted by XStream,
 * while the int cProdANP is always written, as 0 if never set.
 */
package br.com.zenronor.nfe.generator.envio;

/**
 * Informações de combustível do item (grupo comb).
 */
public class CombustivelXML {
	private int cProdANP;
	private Double pMixGN;
	private String CODIF;
	private String qTemp;
	private String UFCons;
	private CIDEXML CIDE;

	public void setcProdANP(int cProdANP) {
		this.cProdANP = cProdANP;
	}

	public void setpMixGN(Double pMixGN) {
		this.pMixGN = pMixGN;
	}

	public void setCODIF(String codif) {
		CODIF = codif;
	}

	public void setqTemp(String qTemp) {
		this.qTemp = qTemp;
	}

	public void setUFCons(String uFCons) {
		UFCons = uFCons;
	}

	public void setCIDE(CIDEXML cide) {
		CIDE = cide;
	}
}
