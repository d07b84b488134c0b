/*
 * Common contract for tax DTOs that read and replace a CST code string.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

public interface IImpostoCST {
	public String getCST();
	public void setCST(String cst);
}
