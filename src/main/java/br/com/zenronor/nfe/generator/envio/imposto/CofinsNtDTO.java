package br.com.zenronor.nfe.generator.envio.imposto;

/**
 * Group that carries only the situation code, with no amounts.
 */
public class CofinsNtDTO implements IImpostoCST {
	private String CST;

	public CofinsNtDTO() { }
	
	public CofinsNtDTO(String cst) {
		this.CST = cst;
	}
	
	/** <p>1-3 {04, 05, 06, 07, 08, 09}</p> Código de Situação Tributária da COFINS. */
	public String getCST() {
		return CST;
	}
	
	/** <p>1-3 {04, 05, 06, 07, 08, 09}</p> Código de Situação Tributária da COFINS. */
	public void setCST(String cst) {
		CST = cst;
	}
}
