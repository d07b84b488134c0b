/*
 * Holds a flat result with no nested DTO: status code and text, cUF, tMed, and three text fields,
 * two of them dh-prefixed strings stored unparsed. It can be built empty and filled through
 * setters, or filled in one call through the full constructor. Each accessor touches only its own
 * field.
 */
package br.com.zenronor.nfe.generator.retorno;

import br.com.zenronor.nfe.generator.retorno.attributes.Versao;

public class RetConsStatServDTO {

    private Versao versao;
    private int tpAmb;
    private String verAplic;
    private int cStat;
    private String xMotivo;
    private int cUF;
    private String dhRecbto;
    /**
     * tMed is an int here, while InfRecDTO keeps its tMed as a double, so a value such as 1.5
     * cannot be held in this field.
     */
    private int tMed;
    private String dhRetorno;
    private String xObs;


    public RetConsStatServDTO() {
    }

    /**
     * Four int parameters (tpAmb, stat, cuf, med) and five String parameters are matched only by
     * position. Swapping tpAmb and stat, for example, still compiles and silently stores each
     * value in the other's field.
     */
    public RetConsStatServDTO(Versao versao, int tpAmb, String verAplic, int stat, String motivo,
            int cuf, String dhRecbto, int med, String dhRetorno, String obs) {
        this.versao = versao;
        this.tpAmb = tpAmb;
        this.verAplic = verAplic;
        this.cStat = stat;
        this.xMotivo = motivo;
        this.cUF = cuf;
        this.dhRecbto = dhRecbto;
        this.tMed = med;
        this.dhRetorno = dhRetorno;
        this.xObs = obs;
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

    public String getVerAplic() {
        return verAplic;
    }

    public void setVerAplic(String verAplic) {
        this.verAplic = verAplic;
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

    public String getDhRecbto() {
        return dhRecbto;
    }

    public void setDhRecbto(String dhRecbto) {
        this.dhRecbto = dhRecbto;
    }

	public int getTMed() {
		return tMed;
	}

	public void setTMed(int med) {
		this.tMed = med;
	}

	public String getDhRetorno() {
		return dhRetorno;
	}

	public void setDhRetorno(String dhRetorno) {
		this.dhRetorno = dhRetorno;
	}

	public String getXObs() {
		return xObs;
	}

	public void setXObs(String obs) {
		this.xObs = obs;
	}

}
