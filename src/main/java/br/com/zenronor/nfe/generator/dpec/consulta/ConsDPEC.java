/*
 * Carries a DPEC query with versao fixed at 1.01 and a default Xmlns; the caller sets tpAmb and
 * verAplic, then chNFe or nRegDPEC.
 */
package br.com.zenronor.nfe.generator.dpec.consulta;

import br.com.zenronor.nfe.generator.envio.attributes.Versao;
import br.com.zenronor.nfe.generator.envio.attributes.Xmlns;

/**
 * Consulta de DPEC (consDPEC), pela chave da NF-e ou pelo número de registro.
 */
public class ConsDPEC {
	private Versao versao = new Versao("1.01");
	private Xmlns xmlns = new Xmlns();
	/**
	 * A primitive int, so it reads 0 until set and is always written.
	 */
	private int tpAmb;
	private String verAplic;
	private String chNFe;
	private String nRegDPEC;

	public void setTpAmb(int tpAmb) {
		this.tpAmb = tpAmb;
	}

	public void setVerAplic(String verAplic) {
		this.verAplic = verAplic;
	}

	public void setChNFe(String chNFe) {
		this.chNFe = chNFe;
	}

	public void setNRegDPEC(String regDPEC) {
		nRegDPEC = regDPEC;
	}
}
