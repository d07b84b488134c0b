package br.com.zenronor.nfe.generator.dpec.consulta;

import br.com.zenronor.nfe.generator.dpec.retrecepcao.RetDPEC;

/**
 * Retorno da consulta de DPEC (retConsDPEC); retDPEC vem quando a DPEC foi encontrada (cStat
 * 125).
 */
public class RetConsDPEC {
	/**
	 * cStat reads 0 if the reply has no cStat element.
	 */
	private int cStat;
	private String xMotivo;
	/**
	 * This is null when the reply carries no retDPEC, so check cStat first.
	 */
	private RetDPEC retDPEC;

	public int getCStat() {
		return cStat;
	}

	public String getXMotivo() {
		return xMotivo;
	}

	public RetDPEC getRetDPEC() {
		return retDPEC;
	}
}
