/*
 * Holds seventeen fields as plain values with getters and setters, doing no arithmetic: vISSQN is
 * stored as given, not computed from vBC and vAliq. Some amounts and indicators are primitives
 * that default to 0, while the rest are boxed or String fields that can be null. Getter and setter
 * names are unchecked pass-throughs, so any rule on these values lives with the callers.
 */
package br.com.zenronor.nfe.generator.envio.imposto;

public class IssqnDTO {
	private double vBC;
	private double vAliq;
	private double vISSQN;
	private int cMunFG;
	private String cListServ;
	private String cSitTrib;
	/**
	 * These five amounts are boxed, so null can be stored and read back; the constructor passes
	 * its Double arguments through unchanged, null included.
	 */
	private Double vDeducao;
	private Double vOutro;
	private Double vDescIncond;
	private Double vDescCond;
	private Double vISSRet;
	private int indISS;
	private String cServico;
	/**
	 * Boxed like the amounts above, while cMunFG, indISS and indIncentivo are primitives and read
	 * 0 when never set.
	 */
	private Integer cMun;
	private Integer cPais;
	private String nProcesso;
	private int indIncentivo;

	/**
	 * Leaves the String and boxed fields null and the numeric primitives at 0.
	 */
	public IssqnDTO() {
	}

	/**
	 * Copies all seventeen arguments by position without checks; several neighbours share a type,
	 * such as the five Doubles or the String codes, so a swapped argument still compiles.
	 */
	public IssqnDTO(double vBC, double vAliq, double vISSQN, int cMunFG,
			String cListServ, String cSitTrib, Double vDeducao, Double vOutro,
			Double vDescIncond, Double vDescCond, Double vISSRet,
			int indISS, String cServico, Integer cMun, Integer cPais,
			String nProcesso, int indIncentivo) {
		this.vBC = vBC;
		this.vAliq = vAliq;
		this.vISSQN = vISSQN;
		this.cMunFG = cMunFG;
		this.cListServ = cListServ;
		this.cSitTrib = cSitTrib;
		this.vDeducao = vDeducao;
		this.vOutro = vOutro;
		this.vDescIncond = vDescIncond;
		this.vDescCond = vDescCond;
		this.vISSRet = vISSRet;
		this.indISS = indISS;
		this.cServico = cServico;
		this.cMun = cMun;
		this.cPais = cPais;
		this.nProcesso = nProcesso;
		this.indIncentivo = indIncentivo;
	}

	public double getVBC() {
		return vBC;
	}

	public void setVBC(double vbc) {
		this.vBC = vbc;
	}

	public double getVAliq() {
		return vAliq;
	}

	public void setVAliq(double aliq) {
		this.vAliq = aliq;
	}

	public double getVISSQN() {
		return vISSQN;
	}

	/**
	 * Stores the given amount as is; changing vBC or vAliq later does not update it.
	 */
	public void setVISSQN(double vissqn) {
		this.vISSQN = vissqn;
	}

	public int getCMunFG() {
		return cMunFG;
	}

	public void setCMunFG(int munFG) {
		this.cMunFG = munFG;
	}

	public String getCListServ() {
		return cListServ;
	}

	public void setCListServ(String listServ) {
		this.cListServ = listServ;
	}
	
	public String getcSitTrib() {
		return cSitTrib;
	}

	public void setcSitTrib(String cSitTrib) {
		this.cSitTrib = cSitTrib;
	}

	public void setvDeducao(Double vDeducao) {
		this.vDeducao = vDeducao;
	}

	public Double getvDeducao() {
		return vDeducao;
	}
	
	public void setvOutro(Double vOutro) {
		this.vOutro = vOutro;
	}

	public Double getvOutro() {
		return vOutro;
	}

	public void setvDescIncond(Double vDescIncond) {
		this.vDescIncond = vDescIncond;
	}

	public Double getvDescIncond() {
		return vDescIncond;
	}

	public void setvDescCond(Double vDescCond) {
		this.vDescCond = vDescCond;
	}

	public Double getvDescCond() {
		return vDescCond;
	}

	public void setvISSRet(Double vISSRet) {
		this.vISSRet = vISSRet;
	}

	public Double getvISSRet() {
		return vISSRet;
	}

	public void setIndISS(int indISS) {
		this.indISS = indISS;
	}

	public int getIndISS() {
		return indISS;
	}

	public void setcServico(String cServico) {
		this.cServico = cServico;
	}

	public String getcServico() {
		return cServico;
	}

	public void setcMun(Integer cMun) {
		this.cMun = cMun;
	}

	public Integer getcMun() {
		return cMun;
	}

	public void setnProcesso(String nProcesso) {
		this.nProcesso = nProcesso;
	}

	public String getnProcesso() {
		return nProcesso;
	}

	public void setcPais(Integer cPais) {
		this.cPais = cPais;
	}

	public Integer getcPais() {
		return cPais;
	}

	public void setIndIncentivo(int indIncentivo) {
		this.indIncentivo = indIncentivo;
	}

	public int getIndIncentivo() {
		return indIncentivo;
	}
}
