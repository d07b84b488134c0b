package br.com.zenronor.nfe.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import br.com.zenronor.nfe.generator.retorno.InfProtDTO;
import br.com.zenronor.nfe.generator.retorno.RetConsReciNfeDTO;
import br.com.zenronor.nfe.generator.retorno.RetConsSitNFe;
import br.com.zenronor.nfe.generator.retorno.RetConsStatServDTO;
import br.com.zenronor.nfe.generator.retorno.RetEnvNfeDTO;
import br.com.zenronor.nfe.generator.retorno.RetEventoDTO;
import br.com.zenronor.nfe.generator.retorno.RetInutNfeDTO;

public class XmlGeneratorTest {

	private static final String NS = " xmlns=\"http://www.portalfiscal.inf.br/nfe\"";
	private static final String CHAVE = "35160900000000000191550010000000011000000019";
	private static final String PROT = "<protNFe versao=\"3.10\"><infProt Id=\"ID135160000000001\"><tpAmb>2</tpAmb><verAplic>SP_NFE_PL_008i2</verAplic>"
			+ "<chNFe>" + CHAVE + "</chNFe><dhRecbto>2016-09-01T10:15:30-03:00</dhRecbto><nProt>135160000000001</nProt>"
			+ "<digVal>q1b2c3d4e5f6g7h8i9j0k1l2m3n=</digVal><cStat>100</cStat><xMotivo>Autorizado o uso da NF-e</xMotivo></infProt></protNFe>";

	/** Replies of the status, authorization and receipt services, as NfeStatusServicoService and ServicosNFeForm read them. */
	@Test
	public void leRetornosDeStatusLoteERecibo() {
		RetConsStatServDTO stat = (RetConsStatServDTO) XmlGenerator.getXtream().fromXML("<retConsStatServ versao=\"3.10\"" + NS + "><tpAmb>2</tpAmb>"
				+ "<verAplic>SP_NFE_PL_008i2</verAplic><cStat>107</cStat><xMotivo>Servico em Operacao</xMotivo><cUF>35</cUF>"
				+ "<dhRecbto>2016-09-01T10:15:30-03:00</dhRecbto><tMed>1</tMed></retConsStatServ>");
		assertEquals("3.10", stat.getVersao().getVersao());
		assertEquals(107, stat.getCStat());
		assertEquals(35, stat.getCUF());
		assertEquals(1, stat.getTMed());

		RetEnvNfeDTO env = (RetEnvNfeDTO) XmlGenerator.getXtream().fromXML("<retEnviNFe versao=\"3.10\"" + NS + "><tpAmb>2</tpAmb><verAplic>SP_NFE_PL_008i2</verAplic>"
				+ "<cStat>103</cStat><xMotivo>Lote recebido com sucesso</xMotivo><cUF>35</cUF><dhRecbto>2016-09-01T10:15:30-03:00</dhRecbto>"
				+ "<infRec><nRec>351000000012345</nRec><tMed>1</tMed></infRec></retEnviNFe>");
		assertEquals(103, env.getCStat());
		assertEquals(351000000012345L, env.getInfRec().getNRec());

		RetConsReciNfeDTO reci = (RetConsReciNfeDTO) XmlGenerator.getXtream().fromXML("<retConsReciNFe versao=\"3.10\"" + NS + "><tpAmb>2</tpAmb>"
				+ "<verAplic>SP_NFE_PL_008i2</verAplic><nRec>351000000012345</nRec><cStat>104</cStat><xMotivo>Lote processado</xMotivo><cUF>35</cUF>"
				+ "<dhRecbto>2016-09-01T10:15:31-03:00</dhRecbto>" + PROT + "</retConsReciNFe>");
		assertEquals(104, reci.getCStat());
		assertEquals("http://www.portalfiscal.inf.br/nfe", reci.getXmlns().getXmlns());
		InfProtDTO prot = reci.getProtNFe().getInfProt();
		assertEquals(100, prot.getCStat());
		assertEquals(135160000000001L, prot.getNProt());
		assertEquals("q1b2c3d4e5f6g7h8i9j0k1l2m3n=", prot.getDigVal());
		assertEquals("2016-09-01T10:15:30-03:00", prot.getDhRecbto());
	}

	/**
	 * Replies of the query, withdrawal and event services: elements the DTOs lack (procEventoNFe,
	 * Signature, cOrgao...) are skipped.
	 */
	@Test
	public void leRetornosDeConsultaInutilizacaoEEvento() {
		RetConsSitNFe sit = (RetConsSitNFe) XmlGenerator.getXtream().fromXML("<retConsSitNFe versao=\"3.10\"" + NS + "><tpAmb>2</tpAmb>"
				+ "<verAplic>SP_NFE_PL_008i2</verAplic><cStat>101</cStat><xMotivo>Cancelamento de NF-e homologado</xMotivo><cUF>35</cUF>"
				+ "<dhRecbto>2016-09-02T08:00:00-03:00</dhRecbto><chNFe>" + CHAVE + "</chNFe>" + PROT
				+ "<retCancNFe versao=\"3.10\"><infCanc><tpAmb>2</tpAmb><verAplic>SP</verAplic><cStat>101</cStat><xMotivo>Cancelamento homologado</xMotivo>"
				+ "<cUF>35</cUF><chNFe>" + CHAVE + "</chNFe><dhRecbto>2016-09-02T08:00:00-03:00</dhRecbto><nProt>135160000000002</nProt></infCanc></retCancNFe>"
				+ "<procEventoNFe versao=\"1.00\"><evento versao=\"1.00\"><infEvento Id=\"ID110111" + CHAVE + "01\"><cOrgao>35</cOrgao></infEvento></evento>"
				+ "</procEventoNFe></retConsSitNFe>");
		assertEquals(101, sit.getcStat());
		assertEquals(35, sit.getcUF());
		assertEquals(CHAVE, sit.getChNFe());
		assertEquals(100, sit.getProtNFe().getInfProt().getCStat());
		assertEquals(101, sit.getRetCancNFe().getInfCanc().getCStat());

		RetInutNfeDTO inut = (RetInutNfeDTO) XmlGenerator.getXtream().fromXML("<retInutNFe versao=\"3.10\"" + NS + "><infInut Id=\"ID351600000000000191550010000000010000000010\">"
				+ "<tpAmb>2</tpAmb><verAplic>SP_NFE_PL_008i2</verAplic><cStat>102</cStat><xMotivo>Inutilizacao de numero homologado</xMotivo>"
				+ "<cUF>35</cUF><ano>16</ano><CNPJ>00000000000191</CNPJ><mod>55</mod><serie>1</serie><nNFIni>10</nNFIni><nNFFin>10</nNFFin>"
				+ "<dhRecbto>2016-09-01T10:15:30-03:00</dhRecbto><nProt>135160000000003</nProt></infInut>"
				+ "<Signature xmlns=\"http://www.w3.org/2000/09/xmldsig#\"><SignedInfo><Reference URI=\"#ID35\"><DigestValue>abc=</DigestValue></Reference>"
				+ "</SignedInfo><SignatureValue>xyz=</SignatureValue></Signature></retInutNFe>");
		assertEquals(102, inut.getInfInut().getCStat());
		assertEquals("2016-09-01T10:15:30-03:00", inut.getInfInut().getDhRecbto());
		assertEquals(135160000000003L, inut.getInfInut().getNProt());

		// ServicosNFeForm reads the retEvento element out of the retEnvEvento reply.
		String retEnvEvento = "<retEnvEvento versao=\"1.00\"" + NS + "><idLote>7</idLote><tpAmb>2</tpAmb><verAplic>SP_EVENTOS_PL_100</verAplic>"
				+ "<cOrgao>35</cOrgao><cStat>128</cStat><xMotivo>Lote de Evento Processado</xMotivo><retEvento versao=\"1.00\"><infEvento>"
				+ "<tpAmb>2</tpAmb><verAplic>SP_EVENTOS_PL_100</verAplic><cOrgao>35</cOrgao><cStat>135</cStat>"
				+ "<xMotivo>Evento registrado e vinculado a NF-e</xMotivo><chNFe>" + CHAVE + "</chNFe><tpEvento>110110</tpEvento>"
				+ "<xEvento>Carta de Correcao registrada</xEvento><nSeqEvento>1</nSeqEvento><dhRegEvento>2016-09-03T09:00:00-03:00</dhRegEvento>"
				+ "<nProt>135160000000004</nProt></infEvento></retEvento></retEnvEvento>";
		RetEventoDTO evento = (RetEventoDTO) XmlGenerator.getXtream().fromXML(
				retEnvEvento.substring(retEnvEvento.indexOf("<retEvento"), retEnvEvento.indexOf("</retEvento>") + 12));
		assertEquals("1.00", evento.getVersao().getVersao());
		assertEquals(135, evento.getInfEvento().getCStat());
		assertEquals("2016-09-03T09:00:00-03:00", evento.getInfEvento().getDhRegEvento());
		assertEquals(135160000000004L, evento.getInfEvento().getNProt());
	}
}
