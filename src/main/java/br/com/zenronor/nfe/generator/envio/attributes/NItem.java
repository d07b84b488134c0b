package br.com.zenronor.nfe.generator.envio.attributes;

/** <p>1-3 (n-3)</p> Número de série do item. */
public class NItem {
	/**
	 * Held as text, so any zero padding passes through unchanged.
	 */
	private String nItem;
	
	public NItem() { }
	
	/**
	 * Used by NItemConverter when reading the value back.
	 */
	public NItem(String item) {
		nItem = item;
	}
	
	/** <p>1-3 (n-3)</p> Número de série do item. */
	public String getNItem() {
		return nItem;
	}

	/** <p>1-3 (n-3)</p> Número de série do item. */
	public void setNItem(String item) {
		nItem = item;
	}

}
