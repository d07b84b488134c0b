/*
 * Mutable bean for one volume entry of a note, keyed by id_nf and num_item. Count and weights are
 * primitives that start at zero, while the text fields start at null. Each accessor reads or
 * writes one field directly.
 */
package br.com.zenronor.nfe.dto;

public class NfVolDTO {

    private int id_nfvol;
    private int id_nf;
    private int num_item;
    /**
     * qtdade is an int, so it holds whole counts only, while both weights are doubles.
     */
    private int qtdade;
    private String especie;
    private String marca;
    private String numeracao;
    /**
     * peso_liquido and peso_bruto are separate doubles. Nothing here computes one from the other
     * or checks that the gross weight is at least the net weight.
     */
    private double peso_liquido;
    private double peso_bruto;
    /**
     * Seals are five fixed fields rather than a collection, so at most five can be held. Slots
     * that were never set stay null, and a caller that collects them must skip the nulls.
     */
    private String lacre1;
    private String lacre2;
    private String lacre3;
    private String lacre4;
    private String lacre5;

    public int getId_nfvol() {
        return id_nfvol;
    }

    public void setId_nfvol(int id_nfvol) {
        this.id_nfvol = id_nfvol;
    }

    public int getId_nf() {
        return id_nf;
    }

    public void setId_nf(int id_nf) {
        this.id_nf = id_nf;
    }

    public int getNum_item() {
        return num_item;
    }

    public void setNum_item(int num_item) {
        this.num_item = num_item;
    }

    public int getQtdade() {
        return qtdade;
    }

    public void setQtdade(int qtdade) {
        this.qtdade = qtdade;
    }

    public String getEspecie() {
        return especie;
    }

    public void setEspecie(String especie) {
        this.especie = especie;
    }

    public String getMarca() {
        return marca;
    }

    public void setMarca(String marca) {
        this.marca = marca;
    }

    public String getNumeracao() {
        return numeracao;
    }

    public void setNumeracao(String numeracao) {
        this.numeracao = numeracao;
    }

    public double getPeso_liquido() {
        return peso_liquido;
    }

    public void setPeso_liquido(double peso_liquido) {
        this.peso_liquido = peso_liquido;
    }

    public double getPeso_bruto() {
        return peso_bruto;
    }

    public void setPeso_bruto(double peso_bruto) {
        this.peso_bruto = peso_bruto;
    }

    /**
     * The five seal getters are listed together before their setters, but each one still maps to
     * exactly one field.
     */
    public String getLacre1() {
        return lacre1;
    }

    public String getLacre2() {
        return lacre2;
    }

    public String getLacre3() {
        return lacre3;
    }

    public String getLacre4() {
        return lacre4;
    }

    public String getLacre5() {
        return lacre5;
    }

    public void setLacre1(String lacre1) {
        this.lacre1 = lacre1;
    }

    public void setLacre2(String lacre2) {
        this.lacre2 = lacre2;
    }

    public void setLacre3(String lacre3) {
        this.lacre3 = lacre3;
    }

    public void setLacre4(String lacre4) {
        this.lacre4 = lacre4;
    }

    public void setLacre5(String lacre5) {
        this.lacre5 = lacre5;
    }

}
