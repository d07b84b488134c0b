package br.com.zenronor.nfe.generator.envio;

import br.com.zenronor.nfe.generator.envio.attributes.NItem;

/**
 * Item da NF-e (grupo det); nItem é escrito como atributo.
 */
public class DetDTO {
	private NItem nItem;
	private ProdDTO prod;
	private ImpostoDTO imposto;
	private String infAdProd;

	/**
	 * A null infAdProd is left out. nItem is written as an attribute of det.
	 */
	public DetDTO(NItem nItem, ProdDTO prod, ImpostoDTO imposto, String infAdProd) {
		this.nItem = nItem;
		this.prod = prod;
		this.imposto = imposto;
		this.infAdProd = infAdProd;
	}
}
