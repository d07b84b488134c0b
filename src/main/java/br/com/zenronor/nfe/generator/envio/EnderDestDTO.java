package br.com.zenronor.nfe.generator.envio;

/**
 * Endereço do destinatário (grupo enderDest), com os mesmos campos e a mesma ordem de
 * EnderEmitDTO.
 */
public class EnderDestDTO extends EnderEmitDTO {

	/**
	 * This has no fields of its own; it only lets the same address be written under the enderDest
	 * name.
	 */
	public EnderDestDTO(String xLgr, String nro, String xCpl, String xBairro, int cMun, String xMun, String UF, String CEP, Integer cPais, String xPais, Long fone) {
		super(xLgr, nro, xCpl, xBairro, cMun, xMun, UF, CEP, cPais, xPais, fone);
	}
}
