/*
 * Holds one COFINS group chosen from four alternatives; each one-argument constructor fills
 * exactly one of them and leaves the other three null.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

public class CofinsDTO {
	private CofinsAliqDTO COFINSAliq;
	private CofinsQtdeDTO COFINSQtde;
	private CofinsNtDTO COFINSNT;
	private CofinsOutrDTO COFINSOutr;
	
	/**
	 * All four groups start out null here.
	 */
	public CofinsDTO() { }

	public CofinsDTO(CofinsOutrDTO outr) {
		this.COFINSOutr = outr;
	}

	public CofinsDTO(CofinsAliqDTO aliq) {
		this.COFINSAliq = aliq;
	}

	public CofinsDTO(CofinsNtDTO cofinsnt) {
		this.COFINSNT = cofinsnt;
	}

	public CofinsDTO(CofinsQtdeDTO qtde) {
		this.COFINSQtde = qtde;
	}
	
	
	public CofinsAliqDTO getCOFINSAliq() {
		return COFINSAliq;
	}

	/**
	 * No setter clears the other groups, so calling one after a constructor can leave two groups
	 * set at once.
	 */
	public void setCOFINSAliq(CofinsAliqDTO aliq) {
		this.COFINSAliq = aliq;
	}

	
	public CofinsQtdeDTO getCOFINSQtde() {
		return COFINSQtde;
	}

	public void setCOFINSQtde(CofinsQtdeDTO qtde) {
		this.COFINSQtde = qtde;
	}


	public CofinsNtDTO getCOFINSNT() {
		return COFINSNT;
	}

	public void setCOFINSNT(CofinsNtDTO cofinsnt) {
		this.COFINSNT = cofinsnt;
	}


	public CofinsOutrDTO getCOFINSOutr() {
		return COFINSOutr;
	}

	public void setCOFINSOutr(CofinsOutrDTO outr) {
		this.COFINSOutr = outr;
	}
	
}
