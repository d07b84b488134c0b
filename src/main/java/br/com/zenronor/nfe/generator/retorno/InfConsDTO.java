/*
 * Holds the infCons part of a result: the cStat and xMotivo status pair, the queried identifiers,
 * dhCons, cUF and the list of InfCadDTO entries. It can be built empty and filled through setters,
 * or filled in one call through the full constructor. Each accessor touches only its own field.
 */
package br.com.zenronor.nfe.generator.retorno;

import java.util.List;

public class InfConsDTO {

    private String verAplic;
    private int cStat;
    private String xMotivo;
    private String UF;
    private String IE;
    private String CNPJ;
    private String CPF;
    private String dhCons;
    /**
     * cUF is an int and UF is a String; they are separate fields, and nothing here keeps them
     * consistent with each other.
     */
    private int cUF;
    /**
     * The list is kept by reference. The constructor and setInfCad store the caller's list, and
     * getInfCad hands back that same object, so later changes made through either side show up
     * here. The field stays null until it is set.
     */
    private List<InfCadDTO> infCad;


    public InfConsDTO() {
    }

    public InfConsDTO(String verAplic, int stat, String motivo, String uf, String ie,
            String cnpj, String cpf, String dhCons, int cuf, List<InfCadDTO> infCad) {
        this.verAplic = verAplic;
        this.cStat = stat;
        this.xMotivo = motivo;
        this.UF = uf;
        this.IE = ie;
        this.CNPJ = cnpj;
        this.CPF = cpf;
        this.dhCons = dhCons;
        this.cUF = cuf;
        this.infCad = infCad;
    }

    public String getVerAplic() {
        return verAplic;
    }

    public void setVerAplic(String verAplic) {
        this.verAplic = verAplic;
    }

    public int getCStat() {
        return cStat;
    }

    public void setCStat(int stat) {
        this.cStat = stat;
    }

    public String getXMotivo() {
        return xMotivo;
    }

    public void setXMotivo(String motivo) {
        this.xMotivo = motivo;
    }

    public String getUF() {
        return UF;
    }

    public void setUF(String uf) {
        this.UF = uf;
    }

    public String getIE() {
        return IE;
    }

    public void setIE(String ie) {
        this.IE = ie;
    }

    public String getCNPJ() {
        return CNPJ;
    }

    public void setCNPJ(String cnpj) {
        this.CNPJ = cnpj;
    }

    public String getCPF() {
        return CPF;
    }

    public void setCPF(String cpf) {
        this.CPF = cpf;
    }

    public String getDhCons() {
        return dhCons;
    }

    public void setDhCons(String dhCons) {
        this.dhCons = dhCons;
    }

    public int getCUF() {
        return cUF;
    }

    public void setCUF(int cuf) {
        this.cUF = cuf;
    }

    public List<InfCadDTO> getInfCad() {
        return infCad;
    }

    public void setInfCad(List<InfCadDTO> infCad) {
        this.infCad = infCad;
    }
}
