package br.com.zenronor.nfe.generator.envio.attributes;

/** Valor do atributo xmlns; o construtor sem argumentos usa o namespace da NF-e. */
public class Xmlns {
	/**
	 * The no-argument constructor keeps this default; the other constructor replaces it.
	 */
	private String xmlns = "http://www.portalfiscal.inf.br/nfe";

	public Xmlns() { }

	public Xmlns(String xmlns) {
		this.xmlns = xmlns;
	}

	public String getXmlns() {
		return xmlns;
	}
}
