package br.com.zenronor.nfe.generator.retorno;

/**
 * Resultado do cancelamento (grupo infCanc do retCancNFe); os demais elementos são ignorados na
 * leitura.
 */
public class InfCancDTO {
	/**
	 * There are no setters: this is filled only when the XML is read, and cStat stays 0 if absent.
	 */
	private int cStat;
	private String xMotivo;

	public int getCStat() {
		return cStat;
	}

	public String getXMotivo() {
		return xMotivo;
	}
}
