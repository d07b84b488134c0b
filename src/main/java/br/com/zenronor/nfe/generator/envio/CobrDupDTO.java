package br.com.zenronor.nfe.generator.envio;

/**
 * Duplicata (grupo dup). vDup é obrigatório no leiaute 3.10, por isso é primitivo e sai como
 * 0.00 quando não informado.
 */
public class CobrDupDTO {
	private String nDup;
	/**
	 * The date is written as given, so the caller supplies the AAAA-MM-DD text.
	 */
	private String dVenc;
	private double vDup;

	public void setNDup(String dup) {
		nDup = dup;
	}

	public void setDVenc(String venc) {
		dVenc = venc;
	}

	public void setVDup(double dup) {
		vDup = dup;
	}
}
