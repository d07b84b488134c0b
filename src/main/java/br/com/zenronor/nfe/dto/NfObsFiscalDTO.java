/*
 * Mutable bean whose scalar fields come with a nested NFTabObsfiscalDTO in tabobsfiscal. Its tipo
 * and codigo pair have the same names as the fields on that nested object. Every accessor simply
 * reads or writes one field.
 */
package br.com.zenronor.nfe.dto;

public class NfObsFiscalDTO {

    private int id_obsfiscal;
    /**
     * id_entrada, id_nf and id_pedido are primitive ints that start at 0. A link that was never
     * set therefore reads as 0, not null.
     */
    private int id_entrada;
    private int id_nf;
    /**
     * These two ids are Strings, unlike the int ids above. They stay null until set and are
     * compared as text, not as numbers.
     */
    private String id_entsiscon;
    private String id_saisiscon;
    private int id_empresa;
    /**
     * Nothing here keeps tipo and codigo in step with the same fields inside tabobsfiscal. Setting
     * one does not update the other.
     */
    private String tipo;
    private int codigo;
    private String descr_compl;
    private int id_pedido;

    /**
     * tabobsfiscal stays null until setTabobsfiscal is called, so callers should check it before
     * they read through it. The getter returns the stored object itself, so edits made through it
     * change this bean's view.
     */
    private NFTabObsfiscalDTO tabobsfiscal;

    public int getId_obsfiscal() {
        return id_obsfiscal;
    }

    public void setId_obsfiscal(int id_obsfiscal) {
        this.id_obsfiscal = id_obsfiscal;
    }

    public int getId_entrada() {
        return id_entrada;
    }

    public void setId_entrada(int id_entrada) {
        this.id_entrada = id_entrada;
    }

    public int getId_nf() {
        return id_nf;
    }

    public void setId_nf(int id_nf) {
        this.id_nf = id_nf;
    }

    public String getId_entsiscon() {
        return id_entsiscon;
    }

    public void setId_entsiscon(String id_entsiscon) {
        this.id_entsiscon = id_entsiscon;
    }

    public String getId_saisiscon() {
        return id_saisiscon;
    }

    public void setId_saisiscon(String id_saisiscon) {
        this.id_saisiscon = id_saisiscon;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getDescr_compl() {
        return descr_compl;
    }

    public void setDescr_compl(String descr_compl) {
        this.descr_compl = descr_compl;
    }

    public int getId_pedido() {
        return id_pedido;
    }

    public void setId_pedido(int id_pedido) {
        this.id_pedido = id_pedido;
    }

    public NFTabObsfiscalDTO getTabobsfiscal() {
        return tabobsfiscal;
    }

    public void setTabobsfiscal(NFTabObsfiscalDTO tabobsfiscal) {
        this.tabobsfiscal = tabobsfiscal;
    }

}
