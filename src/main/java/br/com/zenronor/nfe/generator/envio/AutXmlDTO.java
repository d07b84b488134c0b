package br.com.zenronor.nfe.generator.envio;

/**
 * Pessoa autorizada a obter o XML (grupo autXML): CNPJ ou CPF.
 */
public class AutXmlDTO {
	/**
	 * The field names are the element names. Set only one of them; the null one is left out.
	 */
	private String CNPJ;
	private String CPF;

	public void setCNPJ(String cnpj) {
		CNPJ = cnpj;
	}

	public void setCPF(String cpf) {
		CPF = cpf;
	}
}
