/*
 * Converts Versao values to and from plain strings for XStream, writing them with getVersao and
 * reading them with the Versao constructor; it accepts only the exact Versao class.
 */
package br.com.zenronor.nfe.generator.retorno.converter;

import br.com.zenronor.nfe.generator.retorno.attributes.Versao;

import com.thoughtworks.xstream.converters.SingleValueConverter;

public class VersaoConverter implements SingleValueConverter {

	@Override
	public String toString(Object obj) {
		return ((Versao) obj).getVersao();
	}

	@Override
	public Object fromString(String versao) {
		return new Versao(versao);
	}

	@Override
	public boolean canConvert(Class type) {
		return type.equals(Versao.class);
	}

}
