package br.com.zenronor.nfe.service.util;

import java.text.Normalizer;

public class RemoverAcentos {

	/**
	 * Removes the accents, e.g. "Correção" becomes "Correcao".
	 */
	public static String remover(String texto) {
		// NFD splits each accented letter into its base letter and a combining mark, and the regex
		// removes the marks. A null text throws.
		return Normalizer.normalize(texto, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
	}
}
