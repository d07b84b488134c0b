package br.com.zenronor.nfe.generator.envio.attributes;

/** Valor do atributo Id, escrito por IdConverter. */
public class Id {
	private String Id;

	/**
	 * The value is fixed at construction; there is no setter.
	 */
	public Id(String id) {
		Id = id;
	}

	public String getId() {
		return Id;
	}
}
