/*
 * Pairs a field name (xCampo) with its text (xTexto) as an observation entry; the no-argument
 * constructor leaves both null for later setters, the two-argument one fills both at once.
 */
package br.com.zenronor.nfe.generator.envio;

public class InfAdicObsContDTO {
    private String xCampo;
    private String xTexto;

    public InfAdicObsContDTO() {
        //vazio
    }
    

    public InfAdicObsContDTO(String campo, String texto) {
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
