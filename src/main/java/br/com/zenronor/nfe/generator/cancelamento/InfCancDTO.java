/*
 * Holds the values of one cancellation request as plain mutable fields: an identifier, environment
 * code, service text, access key, protocol number and justification. Nothing is validated or
 * derived; callers fill it through the full constructor or the setters and read it back through
 * the getters.
 */
package br.com.zenronor.nfe.generator.cancelamento;

public class InfCancDTO {

	// Atributos de InfCancDTO
    private String Id;

    // Nodes de InfCancDTO
    private int tpAmb;
    /**
     * Only the no-argument constructor keeps this default; the full constructor overwrites it with
     * whatever serv holds, null included.
     */
    private String xServ = "CANCELAR";
    private String chNFe;
    /**
     * Held as a long, so leading zeros in a protocol number cannot be kept; it is 0 when never
     * set.
     */
    private long nProt;
    private String xJust;

    public InfCancDTO() {
    }

    public InfCancDTO(String Id, int tpAmb, String serv, String chNFe,
                      long prot, String just) {
        this.Id = Id;
        this.tpAmb = tpAmb;
        this.xServ = serv;
        this.chNFe = chNFe;
        this.nProt = prot;
        this.xJust = just;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getTpAmb() {
        return tpAmb;
    }

    public void setTpAmb(int tpAmb) {
        this.tpAmb = tpAmb;
    }

    public String getXServ() {
        return xServ;
    }

    public void setXServ(String serv) {
        this.xServ = serv;
    }

    public String getChNFe() {
        return chNFe;
    }

    public void setChNFe(String chNFe) {
        this.chNFe = chNFe;
    }

    public long getNProt() {
        return nProt;
    }

    public void setNProt(long prot) {
        this.nProt = prot;
    }

    public String getXJust() {
        return xJust;
    }

    public void setXJust(String just) {
        this.xJust = just;
    }
}
