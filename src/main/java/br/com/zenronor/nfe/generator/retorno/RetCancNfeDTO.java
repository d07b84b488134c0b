/*
 * Wraps a Versao together with one InfCancDTO.
 */
package br.com.zenronor.nfe.generator.retorno;

import br.com.zenronor.nfe.generator.retorno.attributes.Versao;

public class RetCancNfeDTO {
  /**
   * Only the no-arg constructor keeps this preset "3.10" version; the two-argument constructor
   * overwrites it with the value passed, null included.
   */
  private Versao versao = new Versao("3.10");
  private InfCancDTO infCanc;

  public RetCancNfeDTO() {
  }

  public RetCancNfeDTO(Versao versao, InfCancDTO infCanc) {
    this.versao = versao;
    this.infCanc = infCanc;
  }
  public Versao getVersao() {
    return versao;
  }

  public void setVersao(Versao versao) {
    this.versao = versao;
  }

  public InfCancDTO getInfCanc() {
    return infCanc;
  }

  public void setInfCanc(InfCancDTO infCanc) {
    this.infCanc = infCanc;
  }
}
