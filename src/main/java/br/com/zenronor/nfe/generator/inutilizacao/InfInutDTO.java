/*
 * Holds the values for one infInut request message as plain fields, each with a getter and a
 * setter, for the code that fills the XML. Build it in one call through the full constructor, or
 * start empty and call the setters. No method reads another field, so the order of calls does not
 * matter, and no value is checked.
 */
package br.com.zenronor.nfe.generator.inutilizacao;

/**
 * Classe de bind do nó infInut. Essa classe é utilizada na geração da mensagem
 * de inutilização, definindo os atributos que serão utilizados no preenchimento
 * do XML.<br />
 */
public class InfInutDTO {

    private String Id;
    private int tpAmb;
    /**
     * Only objects made through the no-arg constructor keep this preset value; the full
     * constructor replaces it with whatever serv it receives, null included.
     */
    private String xServ = "INUTILIZAR";
    private int cUF;
    /**
     * ano, mod and serie are strings, so a value such as "001" keeps its leading zeros, where an
     * int would turn it into 1.
     */
    private String ano;
    private String CNPJ;
    private String mod;
    private String serie;
    /**
     * Both range bounds are stored as given, and nothing here requires nNFIni to be at most
     * nNFFin.
     */
    private long nNFIni;
    private long nNFFin;
    private String xJust;

    public InfInutDTO() {
    }

    public InfInutDTO(String Id, int tpAmb, String serv, int cuf, String ano, String cnpj,
            String mod, String serie, long ini, long fin, String just) {
        this.Id = Id;
        this.tpAmb = tpAmb;
        this.xServ = serv;
        this.cUF = cuf;
        this.ano = ano;
        this.CNPJ = cnpj;
        this.mod = mod;
        this.serie = serie;
        this.nNFIni = ini;
        this.nNFFin = fin;
        this.xJust = just;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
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

    public int getCUF() {
        return cUF;
    }

    public void setCUF(int cuf) {
        this.cUF = cuf;
    }

    public String getAno() {
        return ano;
    }

    public void setAno(String ano) {
        this.ano = ano;
    }

    public String getCNPJ() {
        return CNPJ;
    }

    public void setCNPJ(String cnpj) {
        this.CNPJ = cnpj;
    }

    public String getMod() {
        return mod;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public long getNNFIni() {
        return nNFIni;
    }

    public void setNNFIni(long ini) {
        this.nNFIni = ini;
    }

    public long getNNFFin() {
        return nNFFin;
    }

    public void setNNFFin(long fin) {
        this.nNFFin = fin;
    }

    public String getXJust() {
        return xJust;
    }

    public void setXJust(String just) {
        this.xJust = just;
    }
}
