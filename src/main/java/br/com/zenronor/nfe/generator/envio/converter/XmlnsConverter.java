/*
 * Lets XStream write an Xmlns object as the single text value from getXmlns; reading builds a
 * fresh Xmlns through its no-argument constructor.
 */
package br.com.zenronor.nfe.generator.envio.converter;

import br.com.zenronor.nfe.generator.envio.attributes.Xmlns;

import com.thoughtworks.xstream.converters.SingleValueConverter;

/**
 * <p>Conversor para <code>Xmlns</code></p>
 *
 */
public class XmlnsConverter implements SingleValueConverter {

	/**
	 * <p>Construtor padrão.</p>
	 */
	public XmlnsConverter() { }

	public String toString(Object obj) {
		return ((Xmlns)obj).getXmlns();
	}

	public Object fromString(String xmlns) {
		return new Xmlns();
	}

	public boolean canConvert(Class type) {
		// Exact class match only, so subclasses of Xmlns are not accepted.
		return type.equals(Xmlns.class);
	}
}
