/*
 * Pairs a Versao with one InfEventoDTO. The no-arg constructor leaves both fields null, and the
 * two-argument constructor stores exactly what it receives, null included.
 */
package br.com.zenronor.nfe.generator.retorno;

import br.com.zenronor.nfe.generator.retorno.attributes.Versao;

public class RetEventoDTO {
  private Versao versao;
  private InfEventoDTO infEvento;

  public RetEventoDTO() {
  }

  public RetEventoDTO(Versao versao, InfEventoDTO infEvento) {
    this.versao = versao;
    this.infEvento = infEvento;
  }
  public Versao getVersao() {
    return versao;
  }
  public void setVersao(Versao versao) {
    this.versao = versao;
  }
  public InfEventoDTO getInfEvento() {
    return infEvento;
  }
  public void setInfEvento(InfEventoDTO infEvento) {
    this.infEvento = infEvento;
  }
}
