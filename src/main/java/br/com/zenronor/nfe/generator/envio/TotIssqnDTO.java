/*
 * Holds the service-tax totals block: service value, base, tax, PIS, COFINS, deductions, other
 * amounts, conditional and unconditional discounts, withheld tax, a competence date and a regime
 * code. Every field is a boxed number or a reference, so any of them can be null, and the
 * no-argument constructor leaves them all null. Values are stored as given, with no summing or
 * checks.
 */
package br.com.zenronor.nfe.generator.envio;

import java.util.Date;

public class TotIssqnDTO {

	private Double vServ;
	private Double vBC;
	private Double vISS;
	private Double vPIS;
	private Double vCOFINS;
	/**
	 * The Date reference passed in is stored as is, so later changes to that same object show
	 * through here.
	 */
	private Date dCompet;
	private Double vDeducao;
	private Double vOutro;
	private Double vDescIncond;
	private Double vDescCond;
	private Double vISSRet;
	/**
	 * Integer, so an absent regime code is null rather than 0.
	 */
	private Integer cRegTrib;
	
	public TotIssqnDTO() {
	}

	/**
	 * Parameter order differs from field order: vOutro comes sixth, before dCompet and vDeducao,
	 * so positional calls must follow this signature rather than the field list.
	 */
	public TotIssqnDTO(Double vServ, Double vBC, Double vISS, Double vPIS, Double vCOFINS, Double vOutro, Date dCompet, Double vDeducao, Double vDescIncond, Double vDescCond, Double vISSRet, Integer cRegTrib) {
		this.vServ = vServ;
		this.vBC = vBC;
		this.vISS = vISS;
		this.vPIS = vPIS;
		this.vCOFINS = vCOFINS;
		this.dCompet = dCompet;
		this.vDeducao = vDeducao;
		this.vOutro = vOutro;
		this.vDescIncond = vDescIncond;
		this.vDescCond = vDescCond;
		this.vISSRet = vISSRet;
		this.cRegTrib = cRegTrib;
	}

	public Double getVServ() {
		return vServ;
	}

	public void setVServ(Double serv) {
		this.vServ = serv;
	}

	public Double getVBC() {
		return vBC;
	}

	public void setVBC(Double vbc) {
		this.vBC = vbc;
	}

	public Double getVISS() {
		return vISS;
	}

	public void setVISS(Double viss) {
		this.vISS = viss;
	}

	public Double getVPIS() {
		return vPIS;
	}

	public void setVPIS(Double vpis) {
		this.vPIS = vpis;
	}

	public Double getVCOFINS() {
		return vCOFINS;
	}

	public void setVCOFINS(Double vcofins) {
		this.vCOFINS = vcofins;
	}

	public void setdCompet(Date dCompet) {
		this.dCompet = dCompet;
	}

	public Date getdCompet() {
		return dCompet;
	}

	public void setvDeducao(Double vDeducao) {
		this.vDeducao = vDeducao;
	}

	public Double getvDeducao() {
		return vDeducao;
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

	public void setcRegTrib(Integer cRegTrib) {
		this.cRegTrib = cRegTrib;
	}

	public Integer getcRegTrib() {
		return cRegTrib;
	}

	public void setvOutro(Double vOutro) {
		this.vOutro = vOutro;
	}

	public Double getvOutro() {
		return vOutro;
	}
}
