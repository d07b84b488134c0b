/*
 * Mutable bean whose fields each have a direct getter and setter. It holds two kinds of
 * identifiers side by side: text ones such as the access key, CNPJ, CPF and IE, and numeric ones
 * such as the state code, number and the two counters at the end. Each primitive field reads 0
 * until set, and each String or Date field reads null.
 */
package br.com.zenronor.nfe.dto;

import java.sql.Date;

public class NfRefDTO {

    private int id_nfref;
    private int id_nf;
    /**
     * modelo_nf and serie are Strings, so any leading zeros in them are kept exactly as stored.
     */
    private String modelo_nf;
    private String chave_acesso_nfe;
    private int cod_uf_emitente;
    /**
     * dt_emissao is a java.sql.Date that is stored and returned by reference, not copied.
     */
    private Date dt_emissao;
    /**
     * Both a CNPJ field and a CPF field exist next to the int tipo_inscricao. Nothing in this
     * class makes one depend on the other or checks that only one is filled.
     */
    private String cnpj_emitente;
    private String serie;
    /**
     * numero is an int, unlike serie. A caller that builds text from it gets no padding unless it
     * adds the padding itself.
     */
    private int numero;
    private String origem;
    /**
     * tipo_inscricao defaults to 0, and no range check runs on the value passed in.
     */
    private int tipo_inscricao;
    private String cpf_emitente;
    private String ie_emitente;
    /**
     * num_ordem_ecf and num_coo are primitive ints that read 0 until set, so an unset value looks
     * the same as a zero.
     */
    private int num_ordem_ecf;
    private int num_coo;

    public int getId_nfref() {
        return id_nfref;
    }

    public void setId_nfref(int id_nfref) {
        this.id_nfref = id_nfref;
    }

    public int getId_nf() {
        return id_nf;
    }

    public void setId_nf(int id_nf) {
        this.id_nf = id_nf;
    }

    public String getModelo_nf() {
        return modelo_nf;
    }

    public void setModelo_nf(String modelo_nf) {
        this.modelo_nf = modelo_nf;
    }

    public String getChave_acesso_nfe() {
        return chave_acesso_nfe;
    }

    public void setChave_acesso_nfe(String chave_acesso_nfe) {
        this.chave_acesso_nfe = chave_acesso_nfe;
    }

    public int getCod_uf_emitente() {
        return cod_uf_emitente;
    }

    public void setCod_uf_emitente(int cod_uf_emitente) {
        this.cod_uf_emitente = cod_uf_emitente;
    }

    public Date getDt_emissao() {
        return dt_emissao;
    }

    public void setDt_emissao(Date dt_emissao) {
        this.dt_emissao = dt_emissao;
    }

    public String getCnpj_emitente() {
        return cnpj_emitente;
    }

    public void setCnpj_emitente(String cnpj_emitente) {
        this.cnpj_emitente = cnpj_emitente;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public int getNumero() {
        return numero;
    }

    public void setNumero(int numero) {
        this.numero = numero;
    }

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    public int getTipo_inscricao() {
        return tipo_inscricao;
    }

    public void setTipo_inscricao(int tipo_inscricao) {
        this.tipo_inscricao = tipo_inscricao;
    }

    public String getCpf_emitente() {
        return cpf_emitente;
    }

    public void setCpf_emitente(String cpf_emitente) {
        this.cpf_emitente = cpf_emitente;
    }

    public String getIe_emitente() {
        return ie_emitente;
    }

    public void setIe_emitente(String ie_emitente) {
        this.ie_emitente = ie_emitente;
    }

    public int getNum_ordem_ecf() {
        return num_ordem_ecf;
    }

    public void setNum_ordem_ecf(int num_ordem_ecf) {
        this.num_ordem_ecf = num_ordem_ecf;
    }

    public int getNum_coo() {
        return num_coo;
    }

    public void setNum_coo(int num_coo) {
        this.num_coo = num_coo;
    }

}
