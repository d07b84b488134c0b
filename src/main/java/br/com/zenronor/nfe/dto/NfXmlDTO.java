/*
 * Minimal mutable bean tying one XML text, stored whole as a String, to a note through id_nf. The
 * tipo field sits next to it, and each accessor reads or writes one field.
 */
package br.com.zenronor.nfe.dto;

public class NfXmlDTO {

    private int id_nfxml;
    private int id_nf;
    private String tipo;
    /**
     * xml_prot holds the entire document as one String, so memory use grows with the size of the
     * XML.
     */
    private String xml_prot;

    public int getId_nfxml() {
        return id_nfxml;
    }

    public void setId_nfxml(int id_nfxml) {
        this.id_nfxml = id_nfxml;
    }

    public int getId_nf() {
        return id_nf;
    }

    public void setId_nf(int id_nf) {
        this.id_nf = id_nf;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getXml_prot() {
        return xml_prot;
    }

    public void setXml_prot(String xml_prot) {
        this.xml_prot = xml_prot;
    }

}
