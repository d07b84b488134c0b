package br.com.zenronor.nfe.generator.envio;

/**
 * Fatura (grupo fat). Os valores não informados ficam nulos e fora do XML.
 */
public class CobrFatDTO {
	private String nFat;
	private Double vOrig;
	private Double vDesc;
	private Double vLiq;

	public void setNFat(String fat) {
		nFat = fat;
	}

	/**
	 * The setters take primitives, so a value is null only if its setter was never called.
	 */
	public void setVOrig(double orig) {
		vOrig = orig;
	}

	public void setVDesc(double desc) {
		vDesc = desc;
	}

	public void setVLiq(double liq) {
		vLiq = liq;
	}
}
