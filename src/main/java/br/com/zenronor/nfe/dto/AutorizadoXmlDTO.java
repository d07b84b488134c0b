/*
 * Plain data holder with five boxed fields. Callers fill it either all at once through the
 * five-argument constructor or one field at a time through setters after the empty constructor.
 * Each getter returns exactly the reference that was stored, with no copying or checking.
 */
package br.com.zenronor.nfe.dto;

public class AutorizadoXmlDTO {
    
    /**
     * The fields are boxed Integer and String, so each stays null until it is set, and a caller
     * can tell "not set" apart from zero.
     */
    private Integer idAutorizadoXML;
    private String tabOrigem;
    private Integer idOrigem;
    private Integer tipo;
    private String cnpjCPF;

    /**
     * Stores the five arguments as given, with no validation; a null argument leaves its field
     * null.
     */
    public AutorizadoXmlDTO(Integer idAutorizadoXML, String tabOrigem, Integer idOrigem, Integer tipo, String cnpjCPF) {
        this.idAutorizadoXML = idAutorizadoXML;
        this.tabOrigem = tabOrigem;
        this.idOrigem = idOrigem;
        this.tipo = tipo;
        this.cnpjCPF = cnpjCPF;
    }
    /**
     * Leaves all five fields null, so the setters must supply every value the caller needs.
     */
    public AutorizadoXmlDTO() {
    }

    public Integer getIdAutorizadoXML() {
        return idAutorizadoXML;
    }

    public void setIdAutorizadoXML(Integer idAutorizadoXML) {
        this.idAutorizadoXML = idAutorizadoXML;
    }

    public String getTabOrigem() {
        return tabOrigem;
    }

    public void setTabOrigem(String tabOrigem) {
        this.tabOrigem = tabOrigem;
    }

    public Integer getIdOrigem() {
        return idOrigem;
    }

    public void setIdOrigem(Integer idOrigem) {
        this.idOrigem = idOrigem;
    }

    public Integer getTipo() {
        return tipo;
    }

    public void setTipo(Integer tipo) {
        this.tipo = tipo;
    }

    public String getCnpjCPF() {
        return cnpjCPF;
    }

    public void setCnpjCPF(String cnpjCPF) {
        this.cnpjCPF = cnpjCPF;
    }
    
}
