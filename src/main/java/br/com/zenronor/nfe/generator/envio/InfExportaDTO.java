/*
 * Holds two export strings, UFSaidaPais and xLocExporta, filled only through setters; with no
 * explicit constructor both start null.
 */
package br.com.zenronor.nfe.generator.envio;

public class InfExportaDTO {
    private String UFSaidaPais;
    private String xLocExporta;

    public void setUFSaidaPais(String uFSaidaPais) {
        this.UFSaidaPais = uFSaidaPais;
    }

    public String getUFSaidaPais() {
        return UFSaidaPais;
    }

    public void setxLocExporta(String xLocExporta) {
        this.xLocExporta = xLocExporta;
    }

    public String getxLocExporta() {
        return xLocExporta;
    }
}
