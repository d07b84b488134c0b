/*
 * Pairs a Versao with one InfProtDTO, and RetConsReciNfeDTO holds one of these as its protNFe. The
 * no-arg constructor leaves both fields null until the setters run.
 */
package br.com.zenronor.nfe.generator.retorno;

import br.com.zenronor.nfe.generator.retorno.attributes.Versao;

public class ProtNfeDTO {
  private Versao versao;
  private InfProtDTO infProt;

  public ProtNfeDTO() {
  }

  public ProtNfeDTO(Versao versao, InfProtDTO infProt) {
    this.versao = versao;
    this.infProt = infProt;
  }

  public Versao getVersao() {
    return versao;
  }
  public void setVersao(Versao versao) {
    this.versao = versao;
  }

  public InfProtDTO getInfProt() {
    return infProt;
  }
  public void setInfProt(InfProtDTO infProt) {
    this.infProt = infProt;
  }
}
