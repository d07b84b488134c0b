package br.com.zenronor.nfe.generator.dpec.retrecepcao;

/**
 * Retorno da recepção de DPEC (retDPEC).
 */
public class RetDPEC {
	/**
	 * This is null if the reply has no infDPECReg element.
	 */
	private InfDPECReg infDPECReg;

	public InfDPECReg getInfDPECReg() {
		return infDPECReg;
	}
}
