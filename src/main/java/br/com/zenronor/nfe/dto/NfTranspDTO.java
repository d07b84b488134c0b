/*
 * Flat mutable bean linking one vehicle record to a note through id_nf. Each of its six fields has
 * a direct getter and setter.
 */
package br.com.zenronor.nfe.dto;

public class NfTranspDTO {

    private int id_nftransp;
    private int id_nf;
    /**
     * tipo is free text with no check on its values.
     */
    private String tipo;
    /**
     * Plate, state and RNTC are plain Strings, stored exactly as given, with no format or length
     * check.
     */
    private String placa_veiculo;
    private String uf_veiculo;
    private String rntc_veiculo;

    public int getId_nftransp() {
        return id_nftransp;
    }

    public void setId_nftransp(int id_nftransp) {
        this.id_nftransp = id_nftransp;
    }

    public int getId_nf() {
        return id_nf;
    }

    public void setId_nf(int id_nf) {
        this.id_nf = id_nf;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getPlaca_veiculo() {
        return placa_veiculo;
    }

    public void setPlaca_veiculo(String placa_veiculo) {
        this.placa_veiculo = placa_veiculo;
    }

    public String getUf_veiculo() {
        return uf_veiculo;
    }

    public void setUf_veiculo(String uf_veiculo) {
        this.uf_veiculo = uf_veiculo;
    }

    public String getRntc_veiculo() {
        return rntc_veiculo;
    }

    public void setRntc_veiculo(String rntc_veiculo) {
        this.rntc_veiculo = rntc_veiculo;
    }

}
