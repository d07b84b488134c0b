/*
 * Mutable bean with one direct getter and setter per field. It holds the request values (company,
 * environment, model, series, number range and justification) and the reply values (status code
 * and text, date, time and protocol number). The primitive fields start at 0 and the object fields
 * start at null.
 */
package br.com.zenronor.nfe.dto;

import java.sql.Date;
import java.sql.Time;

public class NfeInutDTO {

    private int id_nfeinut;
    private int id_empresa;
    private String chave_acesso;
    /**
     * tp_amb is an int with no range check, and it reads 0 when never set.
     */
    private int tp_amb;
    private String modelo;
    private String serie;
    /**
     * The range ends are longs. Nothing here checks that num_inicial is no greater than num_final,
     * so a reversed range is kept as given.
     */
    private long num_inicial;
    private long num_final;
    private String justificativa;
    /**
     * cod_status and desc_status are set on their own. A status code of 0 means either "never set"
     * or an actual zero.
     */
    private int cod_status;
    private String desc_status;
    /**
     * The date and time are kept in separate java.sql.Date and java.sql.Time fields. A caller that
     * needs one moment in time has to combine the two itself.
     */
    private Date data;
    private Time hora;
    /**
     * num_protocolo is a long that reads 0 until set.
     */
    private long num_protocolo;

    public int getId_nfeinut() {
        return id_nfeinut;
    }

    public void setId_nfeinut(int id_nfeinut) {
        this.id_nfeinut = id_nfeinut;
    }

    public String getChave_acesso() {
        return chave_acesso;
    }

    public void setChave_acesso(String chave_acesso) {
        this.chave_acesso = chave_acesso;
    }

    public int getTp_amb() {
        return tp_amb;
    }

    public void setTp_amb(int tp_amb) {
        this.tp_amb = tp_amb;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public long getNum_inicial() {
        return num_inicial;
    }

    public void setNum_inicial(long num_inicial) {
        this.num_inicial = num_inicial;
    }

    public long getNum_final() {
        return num_final;
    }

    public void setNum_final(long num_final) {
        this.num_final = num_final;
    }

    public String getJustificativa() {
        return justificativa;
    }

    public void setJustificativa(String justificativa) {
        this.justificativa = justificativa;
    }

    public int getCod_status() {
        return cod_status;
    }

    public void setCod_status(int cod_status) {
        this.cod_status = cod_status;
    }

    public String getDesc_status() {
        return desc_status;
    }

    public void setDesc_status(String desc_status) {
        this.desc_status = desc_status;
    }

    public Date getData() {
        return data;
    }

    public void setData(Date data) {
        this.data = data;
    }

    public Time getHora() {
        return hora;
    }

    public void setHora(Time hora) {
        this.hora = hora;
    }

    public long getNum_protocolo() {
        return num_protocolo;
    }

    public void setNum_protocolo(long num_protocolo) {
        this.num_protocolo = num_protocolo;
    }

    /**
     * The id_empresa accessors come last even though the field is declared second, so order here
     * says nothing about the field layout.
     */
    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

}
