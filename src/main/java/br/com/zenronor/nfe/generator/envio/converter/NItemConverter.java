/*
 * Turns an NItem into the single text value from getNItem for XStream, and wraps text read back in
 * a new NItem.
 */
package br.com.zenronor.nfe.generator.envio.converter;

import br.com.zenronor.nfe.generator.envio.attributes.NItem;

import com.thoughtworks.xstream.converters.SingleValueConverter;

/**
 * <p>Conversor para <code>NItem</code></p>
 *
 */
public class NItemConverter implements SingleValueConverter {

	/**
	 * <p>Construtor padrão.</p>
	 */
	public NItemConverter() { }

	public String toString(Object obj) {
		return ((NItem)obj).getNItem();
	}

	public Object fromString(String nItem) {
		return new NItem(nItem);
	}

	public boolean canConvert(Class type) {
		// Only the exact NItem class matches; subclasses fall through to other converters.
		return type.equals(NItem.class);
	}
}
