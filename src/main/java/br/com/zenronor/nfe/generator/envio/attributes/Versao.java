package br.com.zenronor.nfe.generator.envio.attributes;

/** Valor do atributo versao das mensagens de envio, escrito por VersaoConverter. */
public class Versao {
	/**
	 * This is not the same type as retorno.attributes.Versao, despite the same name and shape.
	 */
	private String versao;

	public Versao(String versao) {
		this.versao = versao;
	}

	public String getVersao() {
		return versao;
	}
}
