package br.com.zenronor.nfe.generator.envio;

/**
 * Carrier data. CNPJ and CPF are filled by different constructors, so normally only one of them is
 * set.
 */
public class TransportaDTO {
	private String CNPJ;
	private String CPF;
	private String xNome;
	private String IE;
	private String xEnder;
	private String xMun;
	private String UF;
	
	public TransportaDTO() { }
	
	/**
	 * Sets CNPJ and leaves CPF null. The isCnpj flag only tells this overload apart from the CPF
	 * one and is not stored.
	 */
	public TransportaDTO(String cnpj, String nome, String ie, String ender, String mun, String uf, boolean isCnpj) {
		this.CNPJ = cnpj;
		this.xNome = nome;
		this.IE = ie;
		this.xEnder = ender;
		this.xMun = mun;
		this.UF = uf;
	}
	
	/**
	 * Sets CPF and leaves CNPJ null.
	 */
	public TransportaDTO(String cpf, String nome, String ie, String ender, String mun, String uf) {
		this.CPF = cpf;
		this.xNome = nome;
		this.IE = ie;
		this.xEnder = ender;
		this.xMun = mun;
		this.UF = uf;
	}
	
	
	/** <p>0-9 (n-14,0-9 (n-42)</p> CNPJ do Transportador. */
	public String getCNPJ() {
		return CNPJ;
	}

	/** <p>0-9 (n-14,0-9 (n-42)</p> CNPJ do Transportador. */
	public void setCNPJ(String cnpj) {
		CNPJ = cnpj;
	}

	/** <p>0-9 (n-14,0-9 (n-42)</p> CPF do Transportador. */
	public String getCPF() {
		return CPF;
	}
	
	/** <p>0-9 (n-14,0-9 (n-42)</p> CPF do Transportador. */
	public void setCPF(String cpf) {
		CPF = cpf;
	}

	/** <p>1-60 (an)</p> Nome do Transportador. */
	public String getXNome() {
		return xNome;
	}

	/** <p>1-60 (an)</p> Nome do Transportador. */
	public void setXNome(String nome) {
		xNome = nome;
	}

	/** <p>2-14 (an)</p> Inscrição Estadual do Transportador. */
	public String getIE() {
		return IE;
	}

	/** <p>2-14 (an)</p> Inscrição Estadual do Transportador. */
	public void setIE(String ie) {
		IE = ie;
	}

	/** <p>1-60 (an)</p> Endereço do Transportador. */
	public String getXEnder() {
		return xEnder;
	}

	/** <p>1-60 (an)</p> Endereço do Transportador. */
	public void setXEnder(String ender) {
		xEnder = ender;
	}

	/** <p>1-60 (an)</p> Nome do Município do Transportador. */
	public String getXMun() {
		return xMun;
	}

	/** <p>1-60 (an)</p> Nome do Município do Transportador. */
	public void setXMun(String mun) {
		xMun = mun;
	}

	/** <p>2-2 (an-2)</p> Sigla da UF do Transportador. */
	public String getUF() {
		return UF;
	}

	/** <p>2-2 (an-2)</p> Sigla da UF do Transportador. */
	public void setUF(String uf) {
		UF = uf;
	}
	
}
