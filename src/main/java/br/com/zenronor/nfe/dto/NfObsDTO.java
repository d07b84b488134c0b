package br.com.zenronor.nfe.dto;

/**
 * Observation row of a note (gestao.nfobs); campo and texto become obsCont xCampo and xTexto.
 */
public class NfObsDTO {

	/**
	 * Only the keys have setters without getters; campo and texto are the only values that can be
	 * read back.
	 */
	private int id_nfobs;
	private int id_nf;
	private String campo;
	private String texto;

	public void setId_nfobs(int id_nfobs) {
		this.id_nfobs = id_nfobs;
	}

	public void setId_nf(int id_nf) {
		this.id_nf = id_nf;
	}

	public String getCampo() {
		return campo;
	}

	public void setCampo(String campo) {
		this.campo = campo;
	}

	public String getTexto() {
		return texto;
	}

	public void setTexto(String texto) {
		this.texto = texto;
	}
}
