/*
 * Lets XStream write Float values as text in a number pattern given to the constructor, and parse
 * them back with Float's string constructor.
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

public class FloatConverter implements Converter {
	private String pic;
	private Locale locale;

	public FloatConverter(String pic) {
		this.pic = pic;
	}

	public void marshal(Object value, HierarchicalStreamWriter writer, MarshallingContext context) {
		Float val = (Float) value;
        // US symbols force a period separator; for example, pattern "0.00" with 7.5f writes
        // "7.50".
        NumberFormat formatter = new DecimalFormat (pic, new DecimalFormatSymbols(Locale.US));
		writer.setValue(formatter.format(val));
	}

	public Object unmarshal(HierarchicalStreamReader reader, UnmarshallingContext context) {
		// Input needs a period decimal separator, or NumberFormatException is thrown.
		return new Float(reader.getValue());
	}

	public boolean canConvert(Class clazz) {
		return Float.class.isAssignableFrom(clazz);
	}
}
