/*
 * Groups the tax parts of one invoice item, one holder per tax kind plus a total, as a plain bean
 * filled through setters. Every field starts null and nothing here computes, checks or links them,
 * so whichever parts the caller leaves unset stay null when the object is read.
 */
package br.com.zenronor.nfe.generator.envio;

import br.com.zenronor.nfe.generator.envio.imposto.CofinsDTO;
import br.com.zenronor.nfe.generator.envio.imposto.CofinsStDTO;
import br.com.zenronor.nfe.generator.envio.imposto.IcmsDTO;
import br.com.zenronor.nfe.generator.envio.imposto.IiDTO;
import br.com.zenronor.nfe.generator.envio.imposto.IpiDTO;
import br.com.zenronor.nfe.generator.envio.imposto.IssqnDTO;
import br.com.zenronor.nfe.generator.envio.imposto.PisDTO;
import br.com.zenronor.nfe.generator.envio.imposto.PisStDTO;

public class ImpostoDTO {
    /**
     * Boxed Double, so it stays null rather than 0.0 until setvTotTrib is called.
     */
    private Double vTotTrib;    
    private IcmsDTO ICMS;
    private IpiDTO IPI;
    private IiDTO II;
    private IssqnDTO ISSQN;
    private PisDTO PIS;
    private PisStDTO PISST; 
    private CofinsDTO COFINS;
    private CofinsStDTO COFINSST;
    /**
     * Stored by reference like the other parts, so edits to the passed object after setting show
     * through here.
     */
    private ICMSUFDestDTO ICMSUFDest;
       

    public IcmsDTO getICMS() {
        return ICMS;
    }

    public void setICMS(IcmsDTO icms) {
        this.ICMS = icms;
    }

    public IpiDTO getIPI() {
        return IPI;
    }

    public void setIPI(IpiDTO ipi) {
        this.IPI = ipi;
    }
    
        public IiDTO getII() {
        return II;
    }

    public void setII(IiDTO ii) {
        this.II = ii;
    }

    public PisDTO getPIS() {
        return PIS;
    }

    public void setPIS(PisDTO pis) {
        this.PIS = pis;
    }

    public PisStDTO getPISST() {
        return PISST;
    }

    /**
     * Assigns without this., which works because the parameter name differs in case from the field
     * name PISST.
     */
    public void setPISST(PisStDTO pisst) {
        PISST = pisst;
    }

    public CofinsDTO getCOFINS() {
        return COFINS;
    }

    public void setCOFINS(CofinsDTO cofins) {
        this.COFINS = cofins;
    }

    public CofinsStDTO getCOFINSST() {
        return COFINSST;
    }

    public void setCOFINSST(CofinsStDTO cofinsst) {
        this.COFINSST = cofinsst;
    }

    public IssqnDTO getISSQN() {
        return ISSQN;
    }

    public void setISSQN(IssqnDTO issqn) {
        this.ISSQN = issqn;
    }

    public void setvTotTrib(Double Vl_tot_trib) {
        this.vTotTrib = Vl_tot_trib;
    }

    public ICMSUFDestDTO getICMSUFDest() {
        return ICMSUFDest;
    }

    public void setICMSUFDest(ICMSUFDestDTO iCMSUFDest) {
        this.ICMSUFDest = iCMSUFDest;
    } 
}
