package br.com.zenronor.nfe.generator.envio;

/**
 * Endereço do emitente (grupo enderEmit). CEP, cPais, xPais e fone nulos ficam fora do XML.
 */
public class EnderEmitDTO {
	private String xLgr;
	private String nro;
	private String xCpl;
	private String xBairro;
	/**
	 * cMun is an int and is always written, as 0 if unset.
	 */
	private int cMun;
	private String xMun;
	private String UF;
	/**
	 * A String CEP keeps leading zeros, as in "01310100".
	 */
	private String CEP;
	private Integer cPais;
	private String xPais;
	private Long fone;

	public EnderEmitDTO(String xLgr, String nro, String xCpl, String xBairro, int cMun, String xMun, String UF, String CEP, Integer cPais, String xPais, Long fone) {
		this.xLgr = xLgr;
		this.nro = nro;
		this.xCpl = xCpl;
		this.xBairro = xBairro;
		this.cMun = cMun;
		this.xMun = xMun;
		this.UF = UF;
		this.CEP = CEP;
		this.cPais = cPais;
		this.xPais = xPais;
		this.fone = fone;
	}
}
