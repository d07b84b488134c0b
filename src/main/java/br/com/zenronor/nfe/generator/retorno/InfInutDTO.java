package br.com.zenronor.nfe.generator.retorno;

/**
 * Resultado da inutilização (grupo infInut do retInutNFe); os demais elementos do retorno são
 * ignorados na leitura. Não confundir com inutilizacao.InfInutDTO, o pedido.
 */
public class InfInutDTO {
	private int cStat;
	private String xMotivo;
	private String dhRecbto;
	/**
	 * When the return lacks them, cStat and nProt read as 0.
	 */
	private long nProt;

	public int getCStat() {
		return cStat;
	}

	public String getXMotivo() {
		return xMotivo;
	}

	/** Nulo quando o retorno não traz dhRecbto. */
	public String getDhRecbto() {
		return dhRecbto;
	}

	public long getNProt() {
		return nProt;
	}
}
