package br.com.zenronor.nfe.util;

public class NFeUtils {

	/**
	 * Formats the number with the given pattern, e.g. (12, "%09d") gives "000000012".
	 */
	public static String codigoFormatado(int numero, String formato) {
		// formato must hold a single conversion that accepts an int. For example, "%f" throws
		// IllegalFormatConversionException.
		return String.format(formato, numero);
	}
}
