/*
 * Maps an Id to one XStream text value: writing takes the string from getId, and reading wraps the
 * text in a new Id.
 */
package br.com.zenronor.nfe.generator.envio.converter;

import br.com.zenronor.nfe.generator.envio.attributes.Id;

import com.thoughtworks.xstream.converters.SingleValueConverter;

/**
 * <p>Conversor para <code>Id</code></p>
 *
 */
public class IdConverter implements SingleValueConverter {

	/**
	 * <p>Construtor padrão.</p>
	 */
	public IdConverter() { }

	public String toString(Object obj) {
		return ((Id)obj).getId();
	}

	public Object fromString(String id) {
		return new Id(id);
	}

	public boolean canConvert(Class type) {
		// Exact class match, so subclasses of Id are not handled here.
		return type.equals(Id.class);
	}
}
