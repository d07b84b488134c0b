/*
 * Data holder with boxed fields, so everything is null after the empty constructor. The
 * six-argument constructor fills all the fields at once. Setters then change single values, and
 * getters return them unchanged.
 */
package br.com.zenronor.nfe.dto;

public class NfDetExportDTO {

    private Integer id_nfdetexport;
    private Integer id_nfdet;
    private String ndraw;
    private String nre;
    private String chave_nfe;
    /**
     * Getting the quantity while it is null and unboxing it into a double throws
     * NullPointerException. Callers should check for null first.
     */
    private Double qtd_export;

    public NfDetExportDTO() {

    }

    /**
     * The two ids come in as primitive ints and are autoboxed into the Integer fields, so this
     * constructor cannot leave them null. The setters take Integer and can.
     */
    public NfDetExportDTO(int id_nfdetexport, int id_nfdet, String ndraw, String nre, String chave_nfe, Double qtd_export) {
        this.id_nfdetexport = id_nfdetexport;
        this.id_nfdet = id_nfdet;
        this.ndraw = ndraw;
        this.nre = nre;
        this.chave_nfe = chave_nfe;
        this.qtd_export = qtd_export;
    }

    public Integer getId_nfdetexport() {
        return id_nfdetexport;
    }

    public void setId_nfdetexport(Integer id_nfdetexport) {
        this.id_nfdetexport = id_nfdetexport;
    }

    public Integer getId_nfdet() {
        return id_nfdet;
    }

    public void setId_nfdet(Integer id_nfdet) {
        this.id_nfdet = id_nfdet;
    }

    public String getNdraw() {
        return ndraw;
    }

    public void setNdraw(String ndraw) {
        this.ndraw = ndraw;
    }

    public String getNre() {
        return nre;
    }

    public void setNre(String nre) {
        this.nre = nre;
    }

    public String getChave_nfe() {
        return chave_nfe;
    }

    public void setChave_nfe(String chave_nfe) {
        this.chave_nfe = chave_nfe;
    }

    public Double getQtd_export() {
        return qtd_export;
    }

    public void setQtd_export(Double qtd_export) {
        this.qtd_export = qtd_export;
    }

}
