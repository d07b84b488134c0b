package br.com.zenronor.nfe.generator.envio;

public class TranspVolLacreDTO {
	private String nLacre;
	
	public TranspVolLacreDTO() { }
	
	/**
	 * The value is stored as given, with no length check.
	 */
	public TranspVolLacreDTO(String lacre) {
		nLacre = lacre;
	}
	
	/** <p>1-60 (an)</p> Numeração dos Lacres. */
	public String getNLacre() {
		return nLacre;
	}
	
	/** <p>1-60 (an)</p> Numeração dos Lacres. */
	public void setNLacre(String lacre) {
		nLacre = lacre;
	}
	
}
