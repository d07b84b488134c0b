/*
 * Groups an identifier with one IdeDec and one ResNFe, held by reference, forming the node carried
 * by EnvDPEC; all three are null until set.
 */
package br.com.zenronor.nfe.generator.dpec.recepcao;

public class InfDPEC {

	private String Id;
	private IdeDec ideDec;
	private ResNFe resNFe;
	
	public InfDPEC() {
		
	}
	
	public InfDPEC(String id, IdeDec ideDec, ResNFe resNFe) {
		this.Id = id;
		this.ideDec = ideDec;
		this.resNFe = resNFe;
	}
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		// The parameter is lowercase id, so this assigns the field even without a this prefix.
		Id = id;
	}
	public IdeDec getIdeDec() {
		return ideDec;
	}
	public void setIdeDec(IdeDec ideDec) {
		this.ideDec = ideDec;
	}
	public ResNFe getResNFe() {
		return resNFe;
	}
	public void setResNFe(ResNFe resNFe) {
		this.resNFe = resNFe;
	}
	
}
