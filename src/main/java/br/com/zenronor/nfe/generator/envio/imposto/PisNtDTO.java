/*
 * Holds only a CST code, exposed through the IImpostoCST accessor pair, with no other data.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

public class PisNtDTO implements IImpostoCST{
	private String CST;

	public PisNtDTO(){}

	public PisNtDTO(String CST){
		this.CST = CST;
	}
	@Override
	public String getCST() {
		return CST;
	}

	@Override
	public void setCST(String cst) {
		this.CST = cst;
	}
}
