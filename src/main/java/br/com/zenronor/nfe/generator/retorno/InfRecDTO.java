package br.com.zenronor.nfe.generator.retorno;

/**
 * Classe de bind do nó infRec. Essa classe é utilizada na geração da mensagem
 * de envio, definindo os atributos que serão utilizados no preenchimento do
 * XML.<br />
 */
public class InfRecDTO {

    /**
     * Holds the infRec receipt returned when a batch is accepted.
     */
    private long nRec;
    private String dhRecbto;
    /**
     * tMed is a double here, while RetConsStatServDTO holds its tMed as an int.
     */
    private double tMed;

    public InfRecDTO() {
    }

    public InfRecDTO(long rec, String dhRecibo, double med) {
        this.nRec = rec;
        this.dhRecbto = dhRecibo;
        this.tMed = med;
    }

    public long getNRec() {
        return nRec;
    }

    public void setNRec(long rec) {
        this.nRec = rec;
    }

    public double getTMed() {
        return tMed;
    }

    public void setTMed(double med) {
        this.tMed = med;
    }

    public String getDhRecbto() {
        return dhRecbto;
    }

    public void setDhRecbto(String dhRecbto) {
        this.dhRecbto = dhRecbto;
    }
}
