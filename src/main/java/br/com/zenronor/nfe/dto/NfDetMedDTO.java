/*
 * Mutable bean for batch data on one item. Its dates are java.sql.Date and its quantity and price
 * are primitive doubles. Each accessor reads or writes one field with no checks.
 */
package br.com.zenronor.nfe.dto;

import java.sql.Date;

public class NfDetMedDTO {

    private int id_nfdetmed;
    private int id_nfdet;
    private String num_lote;
    /**
     * Quantity and price are doubles that default to 0.0. An unset value cannot be told apart from
     * a zero, and decimal fractions are held only approximately.
     */
    private double qtd_prod_lote;
    /**
     * Both dates are stored and returned as the same mutable java.sql.Date object the caller
     * passed in. Nothing here checks that the manufacturing date comes before the validity date.
     */
    private Date dt_fabricacao;
    private Date dt_validade;
    private double preco_max_cons;

    public int getId_nfdetmed() {
        return id_nfdetmed;
    }

    public void setId_nfdetmed(int id_nfdetmed) {
        this.id_nfdetmed = id_nfdetmed;
    }

    public int getId_nfdet() {
        return id_nfdet;
    }

    public void setId_nfdet(int id_nfdet) {
        this.id_nfdet = id_nfdet;
    }

    public String getNum_lote() {
        return num_lote;
    }

    public void setNum_lote(String num_lote) {
        this.num_lote = num_lote;
    }

    public double getQtd_prod_lote() {
        return qtd_prod_lote;
    }

    public void setQtd_prod_lote(double qtd_prod_lote) {
        this.qtd_prod_lote = qtd_prod_lote;
    }

    public Date getDt_fabricacao() {
        return dt_fabricacao;
    }

    public void setDt_fabricacao(Date dt_fabricacao) {
        this.dt_fabricacao = dt_fabricacao;
    }

    public Date getDt_validade() {
        return dt_validade;
    }

    public void setDt_validade(Date dt_validade) {
        this.dt_validade = dt_validade;
    }

    public double getPreco_max_cons() {
        return preco_max_cons;
    }

    public void setPreco_max_cons(double preco_max_cons) {
        this.preco_max_cons = preco_max_cons;
    }

}
