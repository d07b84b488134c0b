/*
 * Describes the transport part of the document: a freight-mode code, the carrier, the retained
 * transport tax, the vehicle, up to two trailers, wagon and ferry identifiers, and a list of
 * volumes. References and the list are stored as passed, so later changes the caller makes to that
 * list show through here.
 */
package br.com.zenronor.nfe.generator.envio;

import java.util.List;

public class TranspDTO {

	private int modFrete;
	private TransportaDTO transporta;
	private TranspRetDTO retTransp;
	private TranspVeicDTO veicTransp;
	private TranspVeicDTO reboque1;
	/**
	 * Not a constructor parameter, so it stays null until setReboque2 is called.
	 */
	private TranspVeicDTO reboque2;
	private String vagao;
	private String balsa;
	private List<TranspVolDTO> vol;

	public TranspDTO() {

	}

	/**
	 * The argument order puts vol before vagao and balsa, unlike the field order.
	 */
	public TranspDTO(int modFrete, TransportaDTO transporta, TranspRetDTO retTransp, TranspVeicDTO veicTransp, TranspVeicDTO reboque1,
			List<TranspVolDTO> vol, String vagao, String balsa) {
		this.modFrete = modFrete;
		this.transporta = transporta;
		this.retTransp = retTransp;
		this.veicTransp = veicTransp;
		this.reboque1 = reboque1;
		this.vol = vol;
		this.vagao = vagao;
		this.balsa = balsa;
	}

	public int getModFrete() {
		return modFrete;
	}

	public void setModFrete(int modFrete) {
		this.modFrete = modFrete;
	}

	public TransportaDTO getTransporta() {
		return transporta;
	}

	public void setTransporta(TransportaDTO transporta) {
		this.transporta = transporta;
	}

	public TranspRetDTO getRetTransp() {
		return retTransp;
	}

	public void setRetTransp(TranspRetDTO retTransp) {
		this.retTransp = retTransp;
	}

	public TranspVeicDTO getVeicTransp() {
		return veicTransp;
	}

	public void setVeicTransp(TranspVeicDTO veicTransp) {
		this.veicTransp = veicTransp;
	}

	public TranspVeicDTO getReboque1() {
		return reboque1;
	}

	public void setReboque1(TranspVeicDTO reboque1) {
		this.reboque1 = reboque1;
	}

	public List<TranspVolDTO> getVol() {
		return vol;
	}

	public void setVol(List<TranspVolDTO> vol) {
		this.vol = vol;
	}

	public TranspVeicDTO getReboque2() {
		return reboque2;
	}

	public void setReboque2(TranspVeicDTO reboque2) {
		this.reboque2 = reboque2;
	}

	public String getVagao() {
		return vagao;
	}

	public void setVagao(String vagao) {
		this.vagao = vagao;
	}

	public String getBalsa() {
		return balsa;
	}

	public void setBalsa(String balsa) {
		this.balsa = balsa;
	}
	
	
}
