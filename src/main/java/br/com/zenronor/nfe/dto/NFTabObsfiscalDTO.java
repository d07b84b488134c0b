/*
 * Mutable bean with one field per value, each reached through a plain getter and setter and
 * nothing computed. NfObsFiscalDTO holds an instance of this class in its tabobsfiscal field. It
 * also has its own id_empresa, tipo and codigo fields, which look like the same fields here.
 */
package br.com.zenronor.nfe.dto;

public class NFTabObsfiscalDTO {

    private int id_tabobsfiscal;
    private int id_empresa;
    /**
     * tipo is a String while codigo is an int. A lookup that compares a pair from NfObsFiscalDTO
     * with this one must match text for tipo and number for codigo.
     */
    private String tipo;
    /**
     * codigo is a primitive int, so an instance that was never set reports 0 rather than null.
     */
    private int codigo;
    private String apelido;
    private String interesse;
    private String descricao;
    /**
     * descr_resumida is separate from descricao, and nothing here derives one from the other.
     * Either one can be null while the other is set.
     */
    private String descr_resumida;

    public int getId_tabobsfiscal() {
        return id_tabobsfiscal;
    }

    public void setId_tabobsfiscal(int id_tabobsfiscal) {
        this.id_tabobsfiscal = id_tabobsfiscal;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public int getCodigo() {
        return codigo;
    }

    public void setCodigo(int codigo) {
        this.codigo = codigo;
    }

    public String getApelido() {
        return apelido;
    }

    public void setApelido(String apelido) {
        this.apelido = apelido;
    }

    public String getInteresse() {
        return interesse;
    }

    public void setInteresse(String interesse) {
        this.interesse = interesse;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDescr_resumida() {
        return descr_resumida;
    }

    public void setDescr_resumida(String descr_resumida) {
        this.descr_resumida = descr_resumida;
    }

}
