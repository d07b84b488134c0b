/*
 * Holds one vehicle's plate, UF and RNTC strings; TranspDTO uses this type for the main vehicle
 * and for both trailers. Every field is null after the no-argument constructor.
 */
package br.com.zenronor.nfe.generator.envio;

public class TranspVeicDTO {
	private String placa;
	private String UF;
	private String RNTC;

	public TranspVeicDTO() {
	}

	public TranspVeicDTO(String placa, String uf, String rntc) {
		this.placa = placa;
		this.UF = uf;
		this.RNTC = rntc;
	}

	public String getPlaca() {
		return placa;
	}

	public void setPlaca(String placa) {
		this.placa = placa;
	}

	public String getUF() {
		return UF;
	}

	public void setUF(String uf) {
		this.UF = uf;
	}

	public String getRNTC() {
		return RNTC;
	}

	public void setRNTC(String rntc) {
		this.RNTC = rntc;
	}
}
