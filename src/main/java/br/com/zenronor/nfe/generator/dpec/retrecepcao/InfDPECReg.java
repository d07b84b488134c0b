package br.com.zenronor.nfe.generator.dpec.retrecepcao;

import br.com.zenronor.nfe.generator.dpec.recepcao.EnvDPEC;

/**
 * Registro da DPEC (grupo infDPECReg), com a DPEC enviada em envDPEC.
 */
public class InfDPECReg {
	private int cStat;
	private String xMotivo;
	/**
	 * This is kept as the reply's text and is not parsed into a date.
	 */
	private String dhRegDPEC;
	/**
	 * Long rather than long, so a missing nRegDPEC reads as null, not 0.
	 */
	private Long nRegDPEC;
	private EnvDPEC envDPEC;

	public int getCStat() {
		return cStat;
	}

	public String getXMotivo() {
		return xMotivo;
	}

	public String getDhRegDPEC() {
		return dhRegDPEC;
	}

	public Long getNRegDPEC() {
		return nRegDPEC;
	}

	public EnvDPEC getEnvDPEC() {
		return envDPEC;
	}
}
