/*
 * Holds medicine batch data and keeps the batch quantity twice: as a double returned by getQLote
 * and as a fixed three-decimal string qLote. Both the constructor and setQLote refresh the pair
 * together, so changing one without the other would let them drift apart.
 */
package br.com.zenronor.nfe.generator.envio;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

public class MedXML {
    private String nLote;
    /**
     * Marked transient, so Java serialization skips the double and keeps only the formatted
     * string.
     */
    private transient double qLoteDOUBLE;
    private String qLote;
    private String dFab;
    private String dVal;
    private double vPMC;
    
    public MedXML(String lote, double qLote, String fab, String val, double vpmc) {
        // Pattern "#0.000" with US symbols gives a dot separator and exactly three decimals
        // without grouping, e.g. 2.5 becomes "2.500" and 1234.5 becomes "1234.500".
        NumberFormat format                 = new DecimalFormat("#0.000", new DecimalFormatSymbols(Locale.US));
         
        this.nLote = lote;
        this.qLoteDOUBLE = qLote;
        this.qLote = format.format(qLote);
        this.dFab = fab;
        this.dVal = val;
        this.vPMC = vpmc;
    }

    public String getNLote() {
        return nLote;
    }

    public double getQLote() {
        return qLoteDOUBLE;
    }

    public String getDFab() {
        return dFab;
    }

    public String getDVal() {
        return dVal;
    }

    public double getVPMC() {
        return vPMC;
    }

    public void setNLote(String lote) {
        this.nLote = lote;
    }

    public void setQLote(double qLote) {
        this.qLoteDOUBLE = qLote;
        NumberFormat format                 = new DecimalFormat("#0.000", new DecimalFormatSymbols(Locale.US));
        this.qLote = format.format(qLote);
    }

    public void setDFab(String fab) {
        this.dFab = fab;
    }

    public void setDVal(String val) {
        this.dVal = val;
    }

    public void setVPMC(double vpmc) {
        this.vPMC = vpmc;
    }

    
}
