package br.com.zenronor.nfe.generator.retorno.attributes;

/** Valor do atributo versao das mensagens de retorno, lido por VersaoConverter. */
public class Versao {
	/**
	 * Distinct from envio.attributes.Versao; only the package tells them apart.
	 */
	private String versao;

	public Versao(String versao) {
		this.versao = versao;
	}

	public String getVersao() {
		return versao;
	}
}
