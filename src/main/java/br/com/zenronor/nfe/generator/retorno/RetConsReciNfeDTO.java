/*
 * Flat holder of a result: status fields, nRec, dhRecbto and one nested ProtNfeDTO, with Versao
 * imported from retorno.attributes and Xmlns from envio.attributes. It declares no constructor, so
 * it can only be created empty and filled through setters. Until then, references are null and
 * numbers are zero.
 */
package br.com.zenronor.nfe.generator.retorno;

import br.com.zenronor.nfe.generator.envio.attributes.Xmlns;
import br.com.zenronor.nfe.generator.retorno.attributes.Versao;

public class RetConsReciNfeDTO {
	private Versao versao;
	private Xmlns xmlns;
	private int tpAmb;
	private String verAplic;
	/**
	 * nRec is a long, the same type InfRecDTO uses for its own nRec, so a value can move between
	 * the two without narrowing.
	 */
	private long nRec;
	private int cStat;
	private String xMotivo;
	private int cUF;
	private String dhRecbto;
	/**
	 * This is a single ProtNfeDTO rather than a list, so each object carries exactly one protNFe.
	 */
	private ProtNfeDTO protNFe;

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

	public String getVerAplic() {
		return verAplic;
	}

	public void setVerAplic(String verAplic) {
		this.verAplic = verAplic;
	}

	public long getNRec() {
		return nRec;
	}

	public void setNRec(long rec) {
		this.nRec = rec;
	}

	public int getCStat() {
		return cStat;
	}

	public void setCStat(int stat) {
		this.cStat = stat;
	}

	public String getXMotivo() {
		return xMotivo;
	}

	public void setXMotivo(String motivo) {
		this.xMotivo = motivo;
	}

	public int getCUF() {
		return cUF;
	}

	public void setCUF(int cuf) {
		this.cUF = cuf;
	}

	public ProtNfeDTO getProtNFe() {
		return protNFe;
	}

	public void setProtNFe(ProtNfeDTO protNFe) {
		this.protNFe = protNFe;
	}

	public void setXmlns(Xmlns xmlns) {
		this.xmlns = xmlns;
	}

	public Xmlns getXmlns() {
		return xmlns;
	}

	public void setDhRecbto(String dhRecbto) {
		this.dhRecbto = dhRecbto;
	}

	public String getDhRecbto() {
		return dhRecbto;
	}
}
