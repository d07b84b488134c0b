package br.com.zenronor.nfe.generator.retorno;

/**
 * Retorno da consulta da situação da NF-e (retConsSitNFe). protNFe e retCancNFe ficam nulos
 * quando o retorno não os traz.
 */
public class RetConsSitNFe {
	/**
	 * The int fields read as 0 when the element is missing.
	 */
	private int tpAmb;
	private int cStat;
	private String xMotivo;
	private int cUF;
	private String chNFe;
	private ProtNfeDTO protNFe;
	private RetCancNfeDTO retCancNFe;

	public int getTpAmb() {
		return tpAmb;
	}

	/**
	 * These getters start in lowercase (getcStat, getxMotivo, getcUF), unlike those of the other
	 * return DTOs.
	 */
	public int getcStat() {
		return cStat;
	}

	public String getxMotivo() {
		return xMotivo;
	}

	public int getcUF() {
		return cUF;
	}

	public String getChNFe() {
		return chNFe;
	}

	public ProtNfeDTO getProtNFe() {
		return protNFe;
	}

	public RetCancNfeDTO getRetCancNFe() {
		return retCancNFe;
	}
}
