/*
 * Flat status fields sit beside one nested InfRecDTO, which carries nRec, its own dhRecbto and
 * tMed. Build it empty and use the setters, or fill it at once through the full constructor.
 */
package br.com.zenronor.nfe.generator.retorno;

import br.com.zenronor.nfe.generator.retorno.attributes.Versao;

/**
 * Classe de bind do retorno da mensagem de envio.
 *
 */
public class RetEnvNfeDTO {

    private Versao versao;
    private int tpAmb;
    private String verAplic;
    private int cStat;
    private String xMotivo;
    private int cUF;
    private String dhRecbto;
    /**
     * The dhRecbto field here and the one inside InfRecDTO are separate; nothing here copies one
     * into the other or keeps them equal.
     */
    private InfRecDTO infRec;

    public RetEnvNfeDTO() {
    }

    /**
     * The parameter order differs from the field order, since infRec comes before dhrecbto. The
     * three int parameters tpAmb, stat and cuf are matched only by position, so swapping any two
     * of them compiles without warning.
     */
    public RetEnvNfeDTO(Versao versao, int tpAmb, String verAplic, int stat, String motivo,
            int cuf, InfRecDTO infRec, String dhrecbto) {
        this.versao = versao;
        this.tpAmb = tpAmb;
        this.verAplic = verAplic;
        this.cStat = stat;
        this.xMotivo = motivo;
        this.cUF = cuf;
        this.infRec = infRec;
        this.dhRecbto = dhrecbto;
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

    public InfRecDTO getInfRec() {
        return infRec;
    }

    public void setInfRec(InfRecDTO infRec) {
        this.infRec = infRec;
    }

    public String getDhRecbto() {
        return dhRecbto;
    }

    public void setDhRecbto(String dhRecbto) {
        this.dhRecbto = dhRecbto;
    }
}
