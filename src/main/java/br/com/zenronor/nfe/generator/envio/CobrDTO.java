package br.com.zenronor.nfe.generator.envio;

import java.util.List;

/**
 * Cobrança (grupo cobr): fatura e duplicatas.
 */
public class CobrDTO {
	private CobrFatDTO fat;
	private List<CobrDupDTO> dup;

	/**
	 * Each duplicate is written as its own dup element with no wrapper; a null list writes none.
	 */
	public CobrDTO(CobrFatDTO fat, List<CobrDupDTO> dup) {
		this.fat = fat;
		this.dup = dup;
	}
}
