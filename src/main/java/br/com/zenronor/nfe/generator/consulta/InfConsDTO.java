/*
 * Stores the fields of a query as five strings: service text, UF, IE, CNPJ and CPF. No field has a
 * default, so each stays null until given, and nothing checks that only one of CNPJ or CPF is
 * filled.
 */
package br.com.zenronor.nfe.generator.consulta;

public class InfConsDTO {

	private String xServ;
    private String UF;
    private String IE;
	private String CNPJ;
    private String CPF;
    
    public InfConsDTO() {
    }

    public InfConsDTO(String serv, String uf, String ie, String cnpj, String cpf) {
        this.xServ = serv;
        this.UF = uf;
        this.IE = ie;
        this.CNPJ = cnpj;
        this.CPF = cpf;
    }

    public String getXServ() {
		return xServ;
	}

	public void setXServ(String serv) {
		this.xServ = serv;
	}

	public String getUF() {
		return UF;
	}

	public void setUF(String uf) {
		this.UF = uf;
	}
	
	public String getIE() {
		return IE;
	}

	public void setIE(String ie) {
		this.IE = ie;
	}

	public String getCNPJ() {
		return CNPJ;
	}

	public void setCNPJ(String cnpj) {
		this.CNPJ = cnpj;
	}

	public String getCPF() {
		return CPF;
	}

	public void setCPF(String cpf) {
		this.CPF = cpf;
	}

}
