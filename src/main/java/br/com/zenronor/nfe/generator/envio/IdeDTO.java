/*
 * Holds the identification block of an electronic invoice as a mutable bean: codes, series and
 * number, issue and exit date-time strings, type and environment flags, and lists of referenced
 * documents. Values arrive either through the long constructor or through setters and are read
 * back through getters, with no validation or conversion anywhere. Three fields carry defaults
 * (tpImp 1, procEmi 0, verProc "3.10") that the constructor keeps when given zero, negative or
 * null input, while the setters overwrite them unconditionally. Dates stay plain strings, so their
 * format is the caller's job.
 */
package br.com.zenronor.nfe.generator.envio;

import java.util.List;

public class IdeDTO {
    private int cUF;
    private int cNF;
    private String natOp;
    private int indPag;
    private String mod;
    private int serie;
    private int nNF;
    private String dhEmi;
    private String dhSaiEnt;
    private int tpNF;
    private int idDest;
    private int cMunFG;
    /**
     * Defaults to 1; the constructor replaces it only with a positive argument, so passing 0 or -1
     * there leaves 1.
     */
    private int tpImp = 1;
    private int tpEmis; //1-Normal 2-FS 3-SCAN 4-DPEC 5-FSDA
    private int cDV;
    private int tpAmb; //1-Produção 2-HOMOLOGAÇÃO.
    private int finNFe; //1-NF-e Normal; 2-NF-e Complementar; 3-NF-e de ajuste; 4-Devolução/Retorno
    /**
     * Boxed so it can stay null until setIndFinal is called; the constructor never touches it.
     */
    private Integer indFinal;
    private String indPres;
    /*Processo de emissão da NF-e
        0 - emissão de NF-e com aplicativo do contribuinte;
        1 - emissão de NF-e/ NFC-e avulsa pelo contribuinte
            com seu certificado digital, através do site do Fisco;
        2 - emissão de NF-e/ NFC-e avulsa, pelo Fisco;
        3 - emissão de NF-e/ NFC-e pelo contribuinte com aplicativo
    do fisco;*/
    private int procEmi = 0;
    // Utilizar a identificação e a
    // versão do aplicativo utilizado no processo de emissão
    private String verProc = "3.10";
    private String dhCont;
    private String xJust;
    private List<RefNfeDto> refNFe;
    /**
     * Read and written through getRefNF and setRefNF, whose names differ from this field's name.
     */
    private List<RefNfListDto> NFref;
    private List<RefNfpListDto> refNFP;
    private List<RefCteDto> refCTe;
    private List<RefEcfListDto> refECF;
    

    public IdeDTO() {
    }

    
    
    /**
     * Copies its arguments straight into the fields, except tpImp, procEmi, verProc, dhCont and
     * xJust, which are guarded below. idDest, indFinal, indPres, refCTe and refECF have no
     * parameter here and keep their defaults (0 or null) until their setters run. List arguments
     * are stored by reference, so later changes to a caller's list show through this object.
     */
    public IdeDTO(int uf, int cnf, String natOP, int indPag, String mod, int serie, int nnf, String emi, String saiEnt, int tpNf, int munFG, List<RefNfeDto> refNFe,List<RefNfListDto> refNF, int tpImp, int tpEmis, int cDV, int tpAmb, int finNFe, int procEmi, String verProc, String dhCont, String xJust, List<RefNfpListDto> refNFp) {
        this.cUF = uf;
        this.cNF = cnf;
        this.natOp = natOP;
        this.indPag = indPag;
        this.mod = mod;
        this.serie = serie;
        this.nNF = nnf;
        this.dhEmi = emi;
        this.dhSaiEnt = saiEnt;
        this.tpNF = tpNf;
        this.cMunFG = munFG;
        this.refNFe = refNFe;
        this.NFref = refNF;
        this.refNFP = refNFp;
        this.tpEmis = tpEmis;
        this.cDV = cDV;
        this.tpAmb = tpAmb;
        this.finNFe = finNFe;
        // Only a positive value replaces the default of 1; e.g. tpImp 0 keeps 1, tpImp 2 stores 2.
        if (tpImp>0){
            this.tpImp = tpImp;
        }
        // Since procEmi already starts at 0, only values from 1 upward change it; a negative
        // argument leaves 0.
        if (procEmi>0){
            this.procEmi = procEmi;
        }
        // A null verProc keeps the "3.10" default; any non-null string replaces it.
        if (verProc!=null){
           this.verProc = verProc;
        }
        // Null leaves dhCont and xJust at their null default; any other value is stored as given.
        if (dhCont!=null){
            this.dhCont = dhCont;
        }
        if (xJust!=null){
            this.xJust = xJust;
        }    
    }

        
    public int getCUF() {
        return cUF;
    }

    public void setCUF(int cuf) {
        this.cUF = cuf;
    }

    public int getCNF() {
        return cNF;
    }

    public void setCNF(int cnf) {
        this.cNF = cnf;
    }

    public String getNatOp() {
        return natOp;
    }

    public void setNatOp(String natOP) {
        this.natOp = natOP;
    }

    public String getMod() {
        return mod;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public int getSerie() {
        return serie;
    }

    public void setSerie(int serie) {
        this.serie = serie;
    }

    public int getNNF() {
        return nNF;
    }

    public void setNNF(int nnf) {
        this.nNF = nnf;
    }

    public String getdhEmi() {
        return dhEmi;
    }

    public void setdhEmi(String emi) {
        this.dhEmi = emi;
    }

    public int getTpNF() {
        return tpNF;
    }

    public void setTpNF(int tpNf) {
        this.tpNF = tpNf;
    }

    public int getCMunFG() {
        return cMunFG;
    }
    
     /**
      * The only way to set idDest, since the constructor takes no such argument.
      */
     public void setIdDest(int idDest) {
        this.idDest = idDest;
    }

    public int getIdDest() {
        return idDest;
    }

    public void setCMunFG(int munFG) {
        this.cMunFG = munFG;
    }


    public int getIndPag() {
        return indPag;
    }


    public void setIndPag(int indPag) {
        this.indPag = indPag;
    }
    
        public String getdhSaiEnt() {
        return dhSaiEnt;
    }


    public void setdhSaiEnt(String saiEnt) {
        this.dhSaiEnt = saiEnt;
    }

    public Integer getIndFinal() {
        return indFinal;
    }

    public void setIndFinal(Integer indFinal) {
        this.indFinal = indFinal;
    }

    public String getIndPres() {
        return indPres;
    }

    public void setIndPres(String indPres) {
        this.indPres = indPres;
    }

    
    
    public List<RefNfeDto> getRefNFe() {
        return refNFe;
    }
    
    public List<RefNfListDto> getRefNF() {
        return NFref;
    }

    public void setRefNFe(List<RefNfeDto> refNFe) {
        this.refNFe = refNFe;
    }
    
    public void setRefNF(List<RefNfListDto> refNF) {
        this.NFref = refNF;
    }

    public int getTpImp() {
        return tpImp;
    }

    /**
     * Unlike the constructor, stores any value, including 0 or negatives, over the default.
     */
    public void setTpImp(int tpImp) {
        this.tpImp = tpImp;
    }


    public int getCDV() {
        return cDV;
    }

    public void setCDV(int cdv) {
        this.cDV = cdv;
    }

    public int getTpAmb() {
        return tpAmb;
    }

    public void setTpAmb(int tpAmb) {
        this.tpAmb = tpAmb;
    }

    public int getFinNFe() {
        return finNFe;
    }

    public void setFinNFe(int finNFe) {
        this.finNFe = finNFe;
    }

    public int getProcEmi() {
        return procEmi;
    }

    /**
     * Stores any value, bypassing the positive-only check the constructor applies.
     */
    public void setProcEmi(int procEmi) {
        this.procEmi = procEmi;
    }

    public String getVerProc() {
        return verProc;
    }

    /**
     * Accepts null, replacing the "3.10" default that the constructor would have kept.
     */
    public void setVerProc(String verProc) {
        this.verProc = verProc;
    }

    public int getTpEmis() {
        return tpEmis;
    }
    public void setTpEmis(int tpEmis) {
        this.tpEmis = tpEmis;
    }

    public String getDhCont() {
        return dhCont;
    }

    public void setDhCont(String dhCont) {
        this.dhCont = dhCont;
    }

    public String getxJust() {
        return xJust;
    }

    public void setxJust(String xJust) {
        this.xJust = xJust;
    }

    public List<RefNfpListDto> getRefNFP() {
        return refNFP;
    }

    public void setRefNFP(List<RefNfpListDto> refNFP) {
        this.refNFP = refNFP;
    }

    public List<RefCteDto> getRefCte() {
        return refCTe;
    }

    /**
     * Together with setRefECF, the only way to fill these reference lists, as the constructor
     * takes neither.
     */
    public void setRefCte(List<RefCteDto> refCte) {
        this.refCTe = refCte;
    }

    public List<RefEcfListDto> getRefECF() {
        return refECF;
    }

    public void setRefECF(List<RefEcfListDto> refECF) {
        this.refECF = refECF;
    }
}
