/*
 * Holds a query for one access key: environment code, service text, the key itself, a version and
 * a namespace. The three-argument constructor fills the key, environment and version and leaves
 * xServ at its default.
 */
package br.com.zenronor.nfe.generator.consulta;

import br.com.zenronor.nfe.generator.envio.attributes.Versao;
import br.com.zenronor.nfe.generator.envio.attributes.Xmlns;

public class ConsSitNfeDTO {

	/**
	 * Has no default: it stays null after the no-argument constructor and otherwise holds whatever
	 * Versao the caller passes, null included.
	 */
	private Versao versao;
	private Xmlns xmlns = new Xmlns();
	private int tpAmb;
    /**
     * Unlike InfCancDTO, no constructor here overwrites this default; only setXServ changes it.
     */
    private String xServ = "CONSULTAR";
    private String chNFe;

    public ConsSitNfeDTO() {
    }
	
    public ConsSitNfeDTO(int tpAmb, String chNFe, Versao pVersao) {        
        this.tpAmb = tpAmb;
        this.chNFe = chNFe;
        versao = pVersao;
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

	public String getXServ() {
		return xServ;
	}

	public void setXServ(String serv) {
		this.xServ = serv;
	}
	
	public String getChNFe() {
		return chNFe;
	}

	public void setChNFe(String chNFe) {
		this.chNFe = chNFe;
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
