/*
 * Holds a query made of an environment code and an nRec number, under version "3.10" and a
 * namespace given explicitly rather than the no-argument Xmlns used by sibling classes.
 */
package br.com.zenronor.nfe.generator.consulta;

import br.com.zenronor.nfe.generator.envio.attributes.Versao;
import br.com.zenronor.nfe.generator.envio.attributes.Xmlns;

public class ConsReciNfeDTO {
	
	private Versao versao = new Versao("3.10");
	/**
	 * No accessor exists for this field, so its namespace cannot be changed after construction.
	 */
	private Xmlns xmlns = new Xmlns("http://www.portalfiscal.inf.br/nfe");
	private int tpAmb;
	private long nRec;
	
	public ConsReciNfeDTO() {

	}
	
	public ConsReciNfeDTO(int tpAmb, long rec) {
		this.tpAmb = tpAmb;
		this.nRec = rec;
	}

	public Versao getVersao() {
		return versao;
	}
	public void setVersao(Versao versao) {
		this.versao = versao;
	}
	public int getTpAmb() {
		return tpAmb;
	}
	public void setTpAmb(int tpAmb) {
		this.tpAmb = tpAmb;
	}
	public long getNRec() {
		return nRec;
	}
	public void setNRec(long rec) {
		this.nRec = rec;
	}
}
