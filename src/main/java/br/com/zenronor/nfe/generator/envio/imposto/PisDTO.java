/*
 * Wraps one of four alternative PIS sub-objects, each in its own field.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

public class PisDTO{
	private PisAliqDTO PISAliq;
	private PisQtdeDTO PISQtde;
	private PisNtDTO PISNT;
	private PisOutrDTO PISOutr;

	public PisDTO(){
	}

	/**
	 * Each one-argument constructor fills only its matching field and leaves the other three null;
	 * setters assign without clearing the others, so a reader finds the chosen form by checking
	 * for the non-null field.
	 */
	public PisDTO(PisAliqDTO aliq){
		PISAliq = aliq;
	}

	public PisDTO(PisQtdeDTO qtde){
		PISQtde = qtde;
	}

	public PisDTO(PisNtDTO pisnt){
		PISNT = pisnt;
	}

	public PisDTO(PisOutrDTO outr){
		PISOutr = outr;
	}

	public PisAliqDTO getPISAliq(){
		return PISAliq;
	}

	public void setPISAliq(PisAliqDTO aliq){
		PISAliq = aliq;
	}

	public PisQtdeDTO getPISQtde(){
		return PISQtde;
	}

	public void setPISQtde(PisQtdeDTO qtde){
		PISQtde = qtde;
	}

	public PisNtDTO getPISNT(){
		return PISNT;
	}

	public void setPISNT(PisNtDTO pisnt){
		PISNT = pisnt;
	}

	public PisOutrDTO getPISOutr(){
		return PISOutr;
	}

	public void setPISOutr(PisOutrDTO outr){
		PISOutr = outr;
	}

}
