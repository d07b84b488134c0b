/*
 * Carries three optional purchase strings, xNEmp, xPed and xCont, with a no-argument constructor
 * for setter use and a three-argument one taking them in that order. Nothing is validated, so any
 * field not given stays null, matching the optional marks in the example below.
 */
package br.com.zenronor.nfe.generator.envio;

/**
 * Exemplo:
 * <compra>
        <!-- opcional -->
        <xNEmp>NotaEmpenho</xNEmp>
        <!-- opcional -->
        <xPed>Pedido</xPed>
        <!-- opcional -->
        <xCont>Contrato</xCont>
    </compra>
 */
public class InfCompras {
    
    private String xNEmp;
    private String xPed;
    private String xCont;

    public InfCompras() {
    }

    
    
    public InfCompras(String emp, String ped, String cont) {
        this.xNEmp = emp;
        this.xPed = ped;
        this.xCont = cont;
    }

    
    
    public String getXNEmp() {
        return xNEmp;
    }

    public void setXNEmp(String emp) {
        this.xNEmp = emp;
    }

    public String getXPed() {
        return xPed;
    }

    public void setXPed(String ped) {
        this.xPed = ped;
    }

    public String getXCont() {
        return xCont;
    }

    public void setXCont(String cont) {
        this.xCont = cont;
    }
  
    
}
