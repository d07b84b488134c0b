package br.com.zenronor.nfe.generator.retorno;

/**
 * Resultado de um evento (grupo infEvento do retEvento); os demais elementos são ignorados na
 * leitura.
 */
public class InfEventoDTO {
	private int cStat;
	private String xMotivo;
	private String dhRegEvento;
	/**
	 * Stays 0 when the event carries no nProt.
	 */
	private long nProt;

	public int getCStat() {
		return cStat;
	}

	public String getXMotivo() {
		return xMotivo;
	}

	public String getDhRegEvento() {
		return dhRegEvento;
	}

	public long getNProt() {
		return nProt;
	}
}
