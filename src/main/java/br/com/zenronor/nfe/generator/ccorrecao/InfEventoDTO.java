/*
 * Carries the data of one event entry: Id, the cOrgao and tpAmb codes, the taxpayer document, the
 * access key, a timestamp as text, event type and sequence, a version and a nested DetEventoDTO.
 * Every value is stored as given with no checks. The nested DetEventoDTO is held by reference, so
 * changes made to it later show through this object.
 */
package br.com.zenronor.nfe.generator.ccorrecao;

import br.com.zenronor.nfe.generator.envio.attributes.Versao;

/**
 * Classe utilizada pra guardar as informacoes sobre o evento no XML
 * 
 *
 */
public class InfEventoDTO {

    private String Id;
    private int cOrgao;
    private int tpAmb;
    /**
     * CNPJ and CPF are independent fields; nothing here stops both, or neither, from being set.
     */
    private String CNPJ;
    private String CPF;
    private String chNFe;
    /**
     * Kept as a string, so its format is whatever the caller supplies.
     */
    private String dhEvento;
    private int tpEvento;
    /**
     * Stays 0 when the no-argument constructor is used and no setter is called.
     */
    private int nSeqEvento;
    /**
     * The no-argument constructor keeps this "1.00"; the full constructor replaces it with a new
     * Versao built from its string argument, while setVerEvento takes a ready Versao.
     */
    private Versao verEvento = new Versao("1.00");
    private DetEventoDTO detEvento;

    public InfEventoDTO() {
    }

    /**
     * verEvento takes the version passed in; the int fields take the values passed in.
     */
    public InfEventoDTO(String id, int cOrgao, int tpAmb, String cNPJ, String cPF, String chNFe,
                        String dhEvento, int tpEvento, int nSeqEvento, String verEvento, DetEventoDTO detEvento) {
        this.Id = id;
        this.cOrgao = cOrgao;
        this.tpAmb = tpAmb;
        this.CNPJ = cNPJ;
        this.CPF = cPF;
        this.chNFe = chNFe;
        this.dhEvento = dhEvento;
        this.tpEvento = tpEvento;
        this.nSeqEvento = nSeqEvento;
        this.verEvento = new Versao(verEvento);
        this.detEvento = detEvento;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    /**
     * Accessor names keep the lowercase field prefix, as in getcOrgao and getnSeqEvento, so
     * callers must use these exact spellings.
     */
    public int getcOrgao() {
        return cOrgao;
    }

    public void setcOrgao(int cOrgao) {
        this.cOrgao = cOrgao;
    }

    public int getTpAmb() {
        return tpAmb;
    }

    public void setTpAmb(int tpAmb) {
        this.tpAmb = tpAmb;
    }

    public String getCNPJ() {
        return CNPJ;
    }

    public void setCNPJ(String cNPJ) {
        this.CNPJ = cNPJ;
    }

    public String getCPF() {
        return CPF;
    }

    public void setCPF(String cPF) {
        this.CPF = cPF;
    }

    public String getChNFe() {
        return chNFe;
    }

    public void setChNFe(String chNFe) {
        this.chNFe = chNFe;
    }

    public String getDhEvento() {
        return dhEvento;
    }

    public void setDhEvento(String dhEvento) {
        this.dhEvento = dhEvento;
    }

    public int getTpEvento() {
        return tpEvento;
    }

    public void setTpEvento(int tpEvento) {
        this.tpEvento = tpEvento;
    }

    public int getnSeqEvento() {
        return nSeqEvento;
    }

    public void setnSeqEvento(int nSeqEvento) {
        this.nSeqEvento = nSeqEvento;
    }

    public Versao getVerEvento() {
        return verEvento;
    }

    public void setVerEvento(Versao verEvento) {
        this.verEvento = verEvento;
    }

    public DetEventoDTO getDetEvento() {
        return detEvento;
    }

    public void setDetEvento(DetEventoDTO detEvento) {
        this.detEvento = detEvento;
    }
}
