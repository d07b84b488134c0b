package br.com.zenronor.nfe.generator.envio;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

/**
 * Volume group of the transport data. Weights are kept both as text for output and as doubles for
 * reading back.
 */
public class TranspVolDTO {
	private Integer qVol;
	private String esp;
	private String marca;
	private String nVol;
	private String pesoL;
	private String pesoB;
	/**
	 * Transient, so these doubles are left out of serialization; only the formatted pesoL and
	 * pesoB text is written.
	 */
	private transient double pesoLDOUBLE;
	private transient double pesoBDOUBLE;
	private List<TranspVolLacreDTO> lacres;
	
	/**
	 * Leaves both weights null as text and 0.0 as doubles until the setters are called.
	 */
	public TranspVolDTO() {	}
	
	public TranspVolDTO(Integer vol, String esp, String marca, String nvol, double pesoL, double pesoB, List<TranspVolLacreDTO> lacres) {
		this.qVol = vol;
		this.esp = esp;
		this.marca = marca;
		this.nVol = nvol;
		// Always three decimals with a dot separator, whatever the default locale is; 12.5 becomes
		// "12.500" and 0 becomes "0.000".
		NumberFormat formatter = new DecimalFormat("#0.000", new DecimalFormatSymbols(Locale.US));
		this.pesoL = formatter.format(pesoL);
		this.pesoB = formatter.format(pesoB);
		this.pesoLDOUBLE = pesoL;
		this.pesoBDOUBLE = pesoB;
		this.lacres = lacres;
	}
	
	
	/** <p>0-9 (n-4)</p> Quantidade de volumes transportados. */
	public Integer getQVol() {
		return qVol;
	}

	/** <p>0-9 (n-4)</p> Quantidade de volumes transportados. */
	public void setQVol(Integer vol) {
		qVol = vol;
	}

	/** <p>1-20 (an)</p> Espécie dos volumes transportados. */
	public String getEsp() {
		return esp;
	}

	/** <p>1-20 (an)</p> Espécie dos volumes transportados. */
	public void setEsp(String esp) {
		this.esp = esp;
	}

	/** <p>1-20 (an)</p> Marca dos volumes transportados. */
	public String getMarca() {
		return marca;
	}

	/** <p>1-20 (an)</p> Marca dos volumes transportados. */
	public void setMarca(String marca) {
		this.marca = marca;
	}

	/** <p>1-15 (an)</p> Numeração dos volumes transportados. */
	public String getNVol() {
		return nVol;
	}

	/** <p>1-15 (an)</p> Numeração dos volumes transportados. */
	public void setNVol(String vol) {
		nVol = vol;
	}

	/** <p>0-9 (n-15 v-3)</p> Peso Líquido (em Kg). */
	public double getPesoL() {
		return pesoLDOUBLE;
	}

	/** <p>0-9 (n-15 v-3)</p> Peso Líquido (em Kg). */
	public void setPesoL(double pesoL) {
		NumberFormat formatter = new DecimalFormat("#0.000", new DecimalFormatSymbols(Locale.US));
		this.pesoLDOUBLE = pesoL;
		this.pesoL = formatter.format(pesoL);
	}

	/** <p>0-9 (n-15 v-3)</p> Peso Bruto (em Kg). */
	public double getPesoB() {
		return pesoBDOUBLE;
	}

	/** <p>0-9 (n-15 v-3)</p> Peso Bruto (em Kg). */
	public void setPesoB(double pesoB) {
		NumberFormat formatter = new DecimalFormat("#0.000", new DecimalFormatSymbols(Locale.US));
		this.pesoBDOUBLE = pesoB;
		this.pesoB = formatter.format(pesoB);
	}

	public List<TranspVolLacreDTO> getLacres() {
		return lacres;
	}

	public void setLacres(List<TranspVolLacreDTO> lacres) {
		this.lacres = lacres;
	}
}
