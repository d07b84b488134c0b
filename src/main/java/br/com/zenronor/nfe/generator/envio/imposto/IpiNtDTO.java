/*
 * Holds a single CST code string with a getter and setter, nothing else.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

public class IpiNtDTO {

	private String CST;

	public IpiNtDTO() {
	}

	public IpiNtDTO(String cst) {
		this.CST = cst;
	}

	public String getCST() {
		return CST;
	}

	public void setCST(String cst) {
		this.CST = cst;
	}

}
