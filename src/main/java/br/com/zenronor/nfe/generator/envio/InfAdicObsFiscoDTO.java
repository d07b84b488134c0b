/*
 * Pairs a field name (xCampo) with its text (xTexto) in its own type, separate from
 * InfAdicObsContDTO; constructors and setters store values unchecked, leaving null until set.
 */
package br.com.zenronor.nfe.generator.envio;

public class InfAdicObsFiscoDTO {
    private String xCampo;
    private String xTexto;

    public InfAdicObsFiscoDTO() {
        //vazio
    }
    

    public InfAdicObsFiscoDTO(String campo, String texto) {
        this.xCampo = campo;
        this.xTexto = texto;
    }
    
    

    public String getXCampo() {
        return xCampo;
    }

    public void setXCampo(String campo) {
        this.xCampo = campo;
    }

    public String getXTexto() {
        return xTexto;
    }

    public void setXTexto(String texto) {
        this.xTexto = texto;
    }
    
    
}
