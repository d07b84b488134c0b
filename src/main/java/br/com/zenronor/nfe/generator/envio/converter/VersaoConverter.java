/*
 * Writes a Versao as the one string returned by getVersao, and rebuilds a Versao from that string
 * when XStream reads it back.
 */
package br.com.zenronor.nfe.generator.envio.converter;

import br.com.zenronor.nfe.generator.envio.attributes.Versao;

import com.thoughtworks.xstream.converters.SingleValueConverter;

/**
 * <p>Conversor para <code>Versao</code></p>
 *
 */
public class VersaoConverter implements SingleValueConverter {

	/**
	 * <p>Construtor padrão.</p>
	 */
	public VersaoConverter() { }

	public String toString(Object obj) {
		return ((Versao)obj).getVersao();
	}

	public Object fromString(String versao) {
		return new Versao(versao);
	}

	public boolean canConvert(Class type) {
		// Matches only the exact Versao class, never a subclass.
		return type.equals(Versao.class);
	}
}
