/*
 * Holds an authorization protocol's values. Setters fill all nine fields, but only the receipt
 * time, protocol number, digest value, status and reason have getters.
 */
package br.com.zenronor.nfe.generator.retorno;

/**
 * Dados do protocolo de autorização (grupo infProt); Id é escrito como atributo.
 */
public class InfProtDTO {
	private String Id;
	private int tpAmb;
	private String verAplic;
	private String chNFe;
	private String dhRecbto;
	/**
	 * A long, so protocol numbers above the int limit of 2147483647 still fit.
	 */
	private long nProt;
	private String digVal;
	private int cStat;
	private String xMotivo;

	public void setId(String id) {
		Id = id;
	}

	public void setTpAmb(int tpAmb) {
		this.tpAmb = tpAmb;
	}

	public void setVerAplic(String verAplic) {
		this.verAplic = verAplic;
	}

	public void setChNFe(String chNFe) {
		this.chNFe = chNFe;
	}

	public String getDhRecbto() {
		return dhRecbto;
	}

	public void setDhRecbto(String dhRecbto) {
		this.dhRecbto = dhRecbto;
	}

	public long getNProt() {
		return nProt;
	}

	public void setNProt(long prot) {
		nProt = prot;
	}

	public String getDigVal() {
		return digVal;
	}

	public void setDigVal(String digVal) {
		this.digVal = digVal;
	}

	public int getCStat() {
		return cStat;
	}

	public void setCStat(int stat) {
		cStat = stat;
	}

	public String getXMotivo() {
		return xMotivo;
	}

	public void setXMotivo(String motivo) {
		xMotivo = motivo;
	}
}
