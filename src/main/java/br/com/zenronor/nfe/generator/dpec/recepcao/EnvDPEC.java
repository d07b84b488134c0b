/*
 * Root holder pairing a version and a namespace with one InfDPEC node. Both constructors create
 * version "1.01" and a fresh no-argument Xmlns, so only infDPEC differs between them, and it is
 * null after the no-argument one.
 */
package br.com.zenronor.nfe.generator.dpec.recepcao;

import br.com.zenronor.nfe.generator.envio.attributes.Versao;
import br.com.zenronor.nfe.generator.envio.attributes.Xmlns;

public class EnvDPEC {

	// Atributos de EnvDPEC
	private Versao versao;
	private Xmlns xmlns;
	
	// Nodes de EnvDPEC
	private InfDPEC infDPEC;
	@SuppressWarnings("unused")
	private String Signature;
	
	public EnvDPEC() {
		this.versao = new Versao("1.01");
		this.xmlns = new Xmlns();
	}
	
	public EnvDPEC(InfDPEC infDPEC) {
		this.versao = new Versao("1.01");
		this.xmlns = new Xmlns();
		this.infDPEC = infDPEC;
	}

	public Versao getVersao() {
		return versao;
	}

	public void setVersao(Versao versao) {
		this.versao = versao;
	}

	public Xmlns getXmlns() {
		return xmlns;
	}

	public void setXmlns(Xmlns xmlns) {
		this.xmlns = xmlns;
	}

	public InfDPEC getInfDPEC() {
		return infDPEC;
	}

	public void setInfDPEC(InfDPEC infDPEC) {
		this.infDPEC = infDPEC;
	}

}
