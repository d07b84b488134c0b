/*
 * Lets XStream write Double values as text in a number pattern chosen per converter instance, and
 * read them back with Double's own string parser.
 */
package br.com.zenronor.nfe.generator.envio.converter;

import com.thoughtworks.xstream.converters.Converter;
import com.thoughtworks.xstream.converters.MarshallingContext;
import com.thoughtworks.xstream.converters.UnmarshallingContext;
import com.thoughtworks.xstream.io.HierarchicalStreamReader;
import com.thoughtworks.xstream.io.HierarchicalStreamWriter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * <p>Conversor para valores do tipo <code>Double</code></p>
 *
 */
public class DoubleConverter implements Converter {
	private String pic;
	private Locale locale;

	/**
	 * <p>Construtor padrão.</p>
	 * @param pic formato
	 */
	public DoubleConverter(String pic) {
		this.pic = pic;
	}

	public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context) {
		Double val = (Double) value;
		// Locale.US symbols keep the decimal separator a period whatever the default locale is;
		// for example, pattern "0.00" turns 1234.5 into "1234.50".
		NumberFormat formatter = new DecimalFormat(pic, new DecimalFormatSymbols(Locale.US));
		writer.setValue(formatter.format(val));
	}

	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		// The text must use a period as its decimal separator; a malformed value throws
		// NumberFormatException.
		return new Double(reader.getValue());
	}

	public boolean canConvert(Class clazz) {
		return Double.class.isAssignableFrom(clazz);
	}
}
