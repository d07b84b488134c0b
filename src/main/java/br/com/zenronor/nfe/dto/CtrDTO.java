/*
 * Mutable bean whose accessors each read or write one field directly. Its ids and amount are
 * primitives that start at 0 and 0.0 on a new instance, so an unset value looks the same as a real
 * zero.
 */
package br.com.zenronor.nfe.dto;

import java.util.Date;

public class CtrDTO {

    private int id_ctr;
    private int id_empresa;
    private int id_nf;
    private String prefixo;
    private String numero;
    /**
     * This is a java.util.Date, unlike the java.sql.Date used by other DTOs in this package. The
     * setter stores the caller's object and the getter hands back that same object, so changing it
     * outside also changes what this bean holds.
     */
    private Date dt_vencto;
    /**
     * The amount is a binary double, so a decimal value such as 0.1 is held only approximately.
     */
    private double vl_ctr;
     

    public int getId_ctr() {
        return id_ctr;
    }

    public void setId_ctr(int id_ctr) {
        this.id_ctr = id_ctr;
    }

    public int getId_nf() {
        return id_nf;
    }

    public void setId_nf(int id_nf) {
        this.id_nf = id_nf;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public Date getDt_vencto() {
        return dt_vencto;
    }

    public void setDt_vencto(Date dt_vencto) {
        this.dt_vencto = dt_vencto;
    }

    public double getVl_ctr() {
        return vl_ctr;
    }

    public void setVl_ctr(double vl_ctr) {
        this.vl_ctr = vl_ctr;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public String getPrefixo() {
        return prefixo;
    }

    public void setPrefixo(String prefixo) {
        this.prefixo = prefixo;
    }

}
