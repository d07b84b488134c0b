/*
 * Holds one pickup or delivery place, and the same class serves either group. The caller sets CNPJ
 * or CPF for the party. Null fields are left out, while cMun, an int, is always written, as 0 if
 * never set.
 */
package br.com.zenronor.nfe.generator.envio;

/**
 * Local de retirada ou de entrega (grupos retirada e entrega).
 */
public class EnderRetEntregaXML {
	private String CNPJ;
	private String CPF;
	private String xLgr;
	private String nro;
	private String xCpl;
	private String xBairro;
	private int cMun;
	private String xMun;
	private String UF;

	public void setCNPJ(String cnpj) {
		CNPJ = cnpj;
	}

	public void setCPF(String cpf) {
		CPF = cpf;
	}

	public void setXLgr(String lgr) {
		xLgr = lgr;
	}

	public void setNro(String nro) {
		this.nro = nro;
	}

	public void setXCpl(String cpl) {
		xCpl = cpl;
	}

	public void setXBairro(String bairro) {
		xBairro = bairro;
	}

	public void setCMun(int mun) {
		cMun = mun;
	}

	public void setXMun(String mun) {
		xMun = mun;
	}

	public void setUF(String uf) {
		UF = uf;
	}
}
