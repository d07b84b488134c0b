/*
 * Carries one infCad entry: identifying strings, a numeric cSit and CNAE, three d-prefixed strings
 * and a nested EnderContrDTO. Its only constructor takes all fifteen values, so no empty object
 * exists to fill through setters. Each setter afterwards replaces just its own field.
 */
package br.com.zenronor.nfe.generator.retorno;

public class InfCadDTO {

    private String IE;
    private String CNPJ;
    private String CPF;
    private String UF;
    private int cSit;
    private String xNome;
    private String xFant;
    private String xRegApur;
    /**
     * CNAE is a long, so a code with leading zeros loses them: "0111301" parsed to a long is
     * stored as 111301.
     */
    private long CNAE;
    /**
     * The three d-prefixed fields stay plain strings, and any text given is stored without
     * parsing.
     */
    private String dIniAtiv;
    private String dUltSit;
    private String dBaixa;
    private String IEUnica;
    private String IEAtual;
    private EnderContrDTO ender;

    /**
     * Arguments are matched only by position, and most of them are Strings, so swapping cnpj and
     * cpf still compiles; keep the parameter order the same as the field order above.
     */
    public InfCadDTO(String ie, String cnpj, String cpf, String uf, int sit, String nome, String fant,
            String regApur, long cnae, String iniAtiv, String ultSit, String baixa, String unica,
            String atual, EnderContrDTO ender) {
        this.IE = ie;
        this.CNPJ = cnpj;
        this.CPF = cpf;
        this.UF = uf;
        this.cSit = sit;
        this.xNome = nome;
        this.xFant = fant;
        this.xRegApur = regApur;
        this.CNAE = cnae;
        this.dIniAtiv = iniAtiv;
        this.dUltSit = ultSit;
        this.dBaixa = baixa;
        this.IEUnica = unica;
        this.IEAtual = atual;
        this.ender = ender;
    }

    public String getIE() {
        return IE;
    }

    public void setIE(String ie) {
        // No this is needed here because the parameter is spelled ie and Java names are
        // case-sensitive; the same holds for each setter up to setIEAtual.
        IE = ie;
    }

    public String getCNPJ() {
        return CNPJ;
    }

    public void setCNPJ(String cnpj) {
        CNPJ = cnpj;
    }

    public String getCPF() {
        return CPF;
    }

    public void setCPF(String cpf) {
        CPF = cpf;
    }

    public String getUF() {
        return UF;
    }

    public void setUF(String uf) {
        UF = uf;
    }

    public int getCSit() {
        return cSit;
    }

    public void setCSit(int sit) {
        cSit = sit;
    }

    public String getXNome() {
        return xNome;
    }

    public void setXNome(String nome) {
        xNome = nome;
    }

    public String getXFant() {
        return xFant;
    }

    public void setXFant(String fant) {
        xFant = fant;
    }

    public String getXRegApur() {
        return xRegApur;
    }

    public void setXRegApur(String regApur) {
        xRegApur = regApur;
    }

    public long getCNAE() {
        return CNAE;
    }

    public void setCNAE(long cnae) {
        CNAE = cnae;
    }

    public String getDIniAtiv() {
        return dIniAtiv;
    }

    public void setDIniAtiv(String iniAtiv) {
        dIniAtiv = iniAtiv;
    }

    public String getDUltSit() {
        return dUltSit;
    }

    public void setDUltSit(String ultSit) {
        dUltSit = ultSit;
    }

    public String getDBaixa() {
        return dBaixa;
    }

    public void setDBaixa(String baixa) {
        dBaixa = baixa;
    }

    public String getIEUnica() {
        return IEUnica;
    }

    public void setIEUnica(String unica) {
        IEUnica = unica;
    }

    public String getIEAtual() {
        return IEAtual;
    }

    public void setIEAtual(String atual) {
        IEAtual = atual;
    }

    public EnderContrDTO getEnder() {
        return ender;
    }

    public void setEnder(EnderContrDTO ender) {
        // The parameter has the field's own name, so this is required; without it the line would
        // assign the parameter to itself and leave the field unchanged.
        this.ender = ender;
    }
}
