/*
 * Holds the additional-information group of an NF-e. Setters fill its three fields, but only the
 * fiscal-authority text and the complementary text have getters to read them back.
 */
package br.com.zenronor.nfe.generator.envio;

import java.util.List;

/**
 * Informações adicionais da NF-e (grupo infAdic).
 */
public class InfAdicDTO {
	private String infAdFisco;
	private String infCpl;
	private List<InfAdicObsContDTO> obsCont;

	public InfAdicDTO() { }

	public String getInfAdFisco() {
		return infAdFisco;
	}

	public void setInfAdFisco(String infAdFisco) {
		this.infAdFisco = infAdFisco;
	}

	public String getInfCpl() {
		return infCpl;
	}

	public void setInfCpl(String infCpl) {
		this.infCpl = infCpl;
	}

	public void setObsCont(List<InfAdicObsContDTO> obsCont) {
		this.obsCont = obsCont;
	}
}
