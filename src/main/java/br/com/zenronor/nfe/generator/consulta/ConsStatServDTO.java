/*
 * Holds a request with environment code, cUF, service text, version and namespace. Both
 * constructors set the version to "3.10" and xServ to "STATUS", so every instance starts with
 * those values unless setters change them later.
 */
package br.com.zenronor.nfe.generator.consulta;

import br.com.zenronor.nfe.generator.envio.attributes.Versao;
import br.com.zenronor.nfe.generator.envio.attributes.Xmlns;

public class ConsStatServDTO {
	
	private Versao versao;
	private Xmlns xmlns = new Xmlns();
	private int tpAmb;
    private int cUF;
    private String xServ;

    /**
     * The no-argument constructor leaves tpAmb and cUF at 0, so both must be set before the values
     * are used.
     */
    public ConsStatServDTO() {
    	this.versao = new Versao("3.10");
    	this.xServ = "STATUS";
    }
    
    public ConsStatServDTO(int tpAmb, int cuf) {
    	this.versao = new Versao("3.10");
    	this.tpAmb = tpAmb;
    	this.cUF = cuf;
    	this.xServ = "STATUS";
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

	public int getCUF() {
		return cUF;
	}

	public void setCUF(int cuf) {
		this.cUF = cuf;
	}

	public String getXServ() {
		return xServ;
	}

	public void setXServ(String serv) {
		this.xServ = serv;
	}

	/**
	 * @return the xmlns
	 */
	public Xmlns getXmlns() {
		return xmlns;
	}

	/**
	 * @param xmlns the xmlns to set
	 */
	public void setXmlns(Xmlns xmlns) {
		this.xmlns = xmlns;
	}
}
