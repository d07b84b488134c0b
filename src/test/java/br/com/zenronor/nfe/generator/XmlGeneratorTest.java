/*
 * Checks that the XStream instance from XmlGenerator reads tax-authority replies into the reply
 * DTOs, even when a reply carries elements those classes don't map.
 */
package br.com.zenronor.nfe.generator;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import br.com.zenronor.nfe.generator.retorno.RetConsSitNFe;
import br.com.zenronor.nfe.generator.retorno.RetInutNfeDTO;

public class XmlGeneratorTest {

	/**
	 * This is the namespace attribute added to the root element of each reply.
	 */
	private static final String NS = " xmlns=\"http://www.portalfiscal.inf.br/nfe\"";
	/**
	 * A 44-digit access key, used as chNFe and inside the event Id.
	 */
	private static final String CHAVE = "35160900000000000191550010000000011000000019";

	/**
	 * Elements the reply DTOs lack, which the tax authority sends and the stand-in doesn't (the
	 * procEventoNFe of a query, the Signature of an inutilização), are skipped.
	 */
	@Test
	public void elementosQueOsRetornosNaoTemSaoIgnorados() {
		// The procEventoNFe after protNFe has no field in RetConsSitNFe, so parsing must get past
		// it.
		RetConsSitNFe sit = (RetConsSitNFe) XmlGenerator.getXStream().fromXML("<retConsSitNFe versao=\"3.10\"" + NS + "><tpAmb>2</tpAmb>"
				+ "<verAplic>SP_NFE_PL_008i2</verAplic><cStat>100</cStat><xMotivo>Autorizado o uso da NF-e</xMotivo><cUF>35</cUF>"
				+ "<dhRecbto>2016-09-02T08:00:00-03:00</dhRecbto><chNFe>" + CHAVE + "</chNFe><protNFe versao=\"3.10\"><infProt Id=\"ID135160000000001\">"
				+ "<tpAmb>2</tpAmb><verAplic>SP_NFE_PL_008i2</verAplic><chNFe>" + CHAVE + "</chNFe><dhRecbto>2016-09-01T10:15:30-03:00</dhRecbto>"
				+ "<nProt>135160000000001</nProt><digVal>q1b2c3d4e5f6g7h8i9j0k1l2m3n=</digVal><cStat>100</cStat><xMotivo>Autorizado o uso da NF-e</xMotivo>"
				+ "</infProt></protNFe><procEventoNFe versao=\"1.00\"><evento versao=\"1.00\"><infEvento Id=\"ID110110" + CHAVE + "01\"><cOrgao>35</cOrgao>"
				+ "</infEvento></evento></procEventoNFe></retConsSitNFe>");
		// Reading nProt as a long shows the protocol part was mapped, even though an unmapped
		// element followed it.
		assertEquals(135160000000001L, sit.getProtNFe().getInfProt().getNProt());

		// Here the extra element is a whole Signature in another namespace, placed after infInut.
		RetInutNfeDTO inut = (RetInutNfeDTO) XmlGenerator.getXStream().fromXML("<retInutNFe versao=\"3.10\"" + NS + "><infInut Id=\"ID351600000000000191550010000000010000000010\">"
				+ "<tpAmb>2</tpAmb><verAplic>SP_NFE_PL_008i2</verAplic><cStat>102</cStat><xMotivo>Inutilizacao de numero homologado</xMotivo>"
				+ "<cUF>35</cUF><ano>16</ano><CNPJ>00000000000191</CNPJ><mod>55</mod><serie>1</serie><nNFIni>10</nNFIni><nNFFin>10</nNFFin>"
				+ "<dhRecbto>2016-09-01T10:15:30-03:00</dhRecbto><nProt>135160000000003</nProt></infInut>"
				+ "<Signature xmlns=\"http://www.w3.org/2000/09/xmldsig#\"><SignedInfo><Reference URI=\"#ID35\"><DigestValue>abc=</DigestValue></Reference>"
				+ "</SignedInfo><SignatureValue>xyz=</SignatureValue></Signature></retInutNFe>");
		// nProt comes from inside infInut, so the Signature after it was skipped without an error.
		assertEquals(135160000000003L, inut.getInfInut().getNProt());
	}
}
