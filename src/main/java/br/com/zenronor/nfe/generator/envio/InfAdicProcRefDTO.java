/*
 * Pairs a process number kept as a String (nProc) with an int indicator (indProc); the empty
 * constructor leaves nProc null and indProc 0 until the setters run.
 */
package br.com.zenronor.nfe.generator.envio;

public class InfAdicProcRefDTO {
    private String nProc;
    private int indProc;

    public InfAdicProcRefDTO() {
        //vazio
    }
    

    public InfAdicProcRefDTO(String nProc, int indProc) {
        this.nProc = nProc;
        this.indProc = indProc;
    }
    
    

    public String getNProc() {
        return nProc;
    }

    public void setNProc(String proc) {
        this.nProc = proc;
    }

    public int getIndProc() {
        return indProc;
    }

    public void setIndProc(int indProc) {
        this.indProc = indProc;
    }
    
    
}
