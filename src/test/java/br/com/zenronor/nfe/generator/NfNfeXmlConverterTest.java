/*
 * Builds NF-e XML from copies of the demo note, signs it and validates it against the schema, then
 * checks the text of the output. Each test uses its own note number through NotaFixture, so the
 * copies don't collide. Each test also calls TestEnv.db first to set the static settings the
 * converter reads. The third test changes a database row and the converter's static config for a
 * while, and its finally block puts both back for the tests that follow.
 */
package br.com.zenronor.nfe.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.StringWriter;
import java.sql.Statement;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.Test;

import com.thoughtworks.xstream.io.xml.CompactWriter;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dao.NfXmlDAO;
import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.AutorizadoXmlDTO;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.dto.NfDetDTO;
import br.com.zenronor.nfe.dto.NfDetExportDTO;
import br.com.zenronor.nfe.dto.NfEnderecoDTO;
import br.com.zenronor.nfe.dto.NfRefDTO;
import br.com.zenronor.nfe.util.NFeConfig;

public class NfNfeXmlConverterTest {

	/** The NF-e XML the way ServicosNFeForm writes it, signed and checked against schema/. */
	private static String xmlValidado(NfDTO nf) throws Exception {
		StringWriter sw = new StringWriter();
		// The unsigned XML is returned, because signing only produces a copy that goes to the
		// schema check; the assertions therefore see the layout without a Signature.
		XmlGenerator.getXStream().marshal(NfNfeXmlConverter.convertNfToNfe(nf), new CompactWriter(sw));
		XmlTester.test(SignatureFactory.sign(sw.toString(), "infNFe", TestEnv.cert()), XmlTester.enviNFe);
		return sw.toString();
	}

	@Test
	public void geraNFeDaNotaDoBanco() throws Exception {
		TestEnv.db();
		NfDTO nf = NotaFixture.nova(4101, "L");
		// A fixed eight-digit code makes the access key predictable, so the test can rebuild it
		// below.
		nf.setCodigo_chave_nfe(12345678);
		String xml = xmlValidado(nf);

		// The 43 digits are state 35, the current year and month, the emitter CNPJ, model 55,
		// series 001, number 000004101, the digit 1 and the code 12345678.
		String chave = "35" + new SimpleDateFormat("yyMM").format(new Date()) + "00000000000191550010000041011" + "12345678";
		int soma = 0;
		// This is a modulo 11 check digit: weights 2 to 9 repeat from the rightmost digit
		// leftwards. A remainder of 0 or 1 gives the digit 0; any other remainder gives 11 minus
		// the remainder, so a remainder of 7 gives 4.
		for (int i = 0; i < 43; i++)
			soma += (chave.charAt(42 - i) - '0') * (i % 8 + 2);
		chave += soma % 11 < 2 ? 0 : 11 - soma % 11;
		assertEquals(chave, nf.getChave_acesso_nfe());
		assertTrue(xml, xml.startsWith("<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe Id=\"NFe" + chave + "\" versao=\"3.10\"><ide><cUF>35</cUF><cNF>12345678</cNF>"));
		assertTrue(xml.contains("<nNF>4101</nNF>"));
		assertTrue(xml.contains("<cDV>" + chave.charAt(43) + "</cDV>"));
		assertTrue(xml.contains("<emit><CNPJ>00000000000191</CNPJ><xNome>EMPRESA TESTE LTDA</xNome><xFant>EMPRESA TESTE</xFant><enderEmit>"
				+ "<xLgr>AVENIDA PAULISTA</xLgr><nro>1000</nro><xBairro>BELA VISTA</xBairro><cMun>3550308</cMun><xMun>SAO PAULO</xMun><UF>SP</UF>"
				+ "<CEP>01310100</CEP><cPais>1058</cPais><xPais>BRASIL</xPais><fone>1133334444</fone></enderEmit><IE>110042490114</IE><CRT>3</CRT></emit>"));
		// The recipient name is expected as the homologation text, which matches the environment
		// that TestEnv.db selects.
		assertTrue(xml.contains("<dest><CNPJ>11222333000181</CNPJ><xNome>NF-E EMITIDA EM AMBIENTE DE HOMOLOGACAO - SEM VALOR FISCAL</xNome><enderDest>"
				+ "<xLgr>RUA BARAO DE JAGUARA</xLgr><nro>500</nro><xCpl>SALA 1</xCpl><xBairro>CENTRO</xBairro><cMun>3509502</cMun><xMun>CAMPINAS</xMun>"
				+ "<UF>SP</UF><CEP>13015000</CEP><cPais>1058</cPais><xPais>BRASIL</xPais><fone>1955556666</fone></enderDest><indIEDest>1</indIEDest>"
				+ "<IE>123456785107</IE><email>nfe@clienteteste.com.br</email></dest>"));
		assertTrue(xml.contains("<det nItem=\"1\"><prod><cProd>0001</cProd>"));
		assertTrue(xml.contains("<ICMS><ICMS00><orig>0</orig><CST>00</CST><modBC>3</modBC><vBC>100.00</vBC><pICMS>18.00</pICMS><vICMS>18.00</vICMS></ICMS00></ICMS>"));
		assertTrue(xml.contains("<det nItem=\"2\">"));
		assertTrue(xml.contains("<ICMS><ICMS40><orig>0</orig><CST>40</CST></ICMS40></ICMS>"));
		// In the totals, only item 1 has an ICMS base (18% of 100.00 is 18.00), while item 2 adds
		// 50.00 to the products, giving 150.00.
		assertTrue(xml.contains("<ICMSTot><vBC>100.00</vBC><vICMS>18.00</vICMS>"));
		assertTrue(xml.contains("<vProd>150.00</vProd>"));
		assertTrue(xml.contains("<vNF>150.00</vNF>"));
		assertTrue(xml.contains("<transp><modFrete>0</modFrete><transporta><CNPJ>22333444000181</CNPJ><xNome>TRANSPORTADORA TESTE LTDA</xNome>"
				+ "<IE>223344551667</IE><xEnder>RUA DOS TRANSPORTES, 200</xEnder><xMun>SAO PAULO</xMun><UF>SP</UF></transporta>"
				+ "<vol><qVol>3</qVol><esp>CAIXA</esp><marca>TESTE</marca><nVol>1</nVol><pesoL>10.500</pesoL><pesoB>11.000</pesoB></vol></transp>"));
		assertTrue(xml.contains("<infAdic><obsCont xCampo=\"PEDIDO\"><xTexto>PEDIDO DE TESTE 123</xTexto></obsCont></infAdic>"));
	}

	/**
	 * A referenced NF-e, pickup place, authorized party, export detail and wagon come out in layout
	 * order, four-decimal values keep their four decimals, and an export row on a non-export item
	 * adds no entry.
	 */
	@Test
	public void gruposOpcionaisSaemNaOrdemDoLeiaute() throws Exception {
		TestEnv.db();
		NfDTO nf = NotaFixture.nova(4102, "L");
		NfEnderecoDTO retirada = new NfEnderecoDTO();
		retirada.setTipo_inscricao(1);
		retirada.setCnpj("11222333000181");
		retirada.setLogradouro("RUA DO DEPOSITO");
		retirada.setNumero("10");
		retirada.setComplemento("");
		retirada.setBairro("CENTRO");
		retirada.setCod_municipio(3509502);
		retirada.setNome_municipio("CAMPINAS");
		retirada.setUf("SP");
		nf.setEndereco_retirada(retirada);
		List<AutorizadoXmlDTO> autorizados = new ArrayList<>();
		autorizados.add(new AutorizadoXmlDTO(1, "NF", nf.getId_nf(), 1, "33444555000181"));
		nf.setAutorizados(autorizados);
		nf.setIdent_vagao("VAGAO1");
		List<NfDetExportDTO> export = new ArrayList<>();
		export.add(new NfDetExportDTO(1, 1, "20160000001", "160000000001", "35160900000000000191550010000000011000000019", 1.0));
		NfDetDTO item1 = nf.getNfdet().get(0);
		// CFOP 7102 makes item 1 the export item. Item 2 gets the same export row but keeps its
		// own CFOP, so exactly one detExport must appear.
		item1.setCfop(7102);
		item1.setNfDetExport(export);
		nf.getNfdet().get(1).setNfDetExport(export);
		NfDetDTO item2 = nf.getNfdet().get(1);
		item2.setCst_icms("90");
		// CST 90 makes the item carry pRedBC, and 33.3333 checks that the value keeps four decimal
		// places instead of being rounded to two.
		item2.setPerc_red_bc_icms(33.3333);
		NfRefDTO ref = new NfRefDTO();
		ref.setModelo_nf("55");
		ref.setChave_acesso_nfe("35160900000000000191550010000000011000000019");
		nf.setNfref(List.of(ref));

		String xml = xmlValidado(nf);
		assertTrue(xml, xml.contains("</verProc><NFref><refNFe>35160900000000000191550010000000011000000019</refNFe></NFref></ide>"));
		assertTrue(xml.contains("<pRedBC>33.3333</pRedBC>"));
		assertTrue(xml.contains("</retirada><autXML><CNPJ>33444555000181</CNPJ></autXML><det "));
		assertTrue(xml.contains("<CFOP>7102</CFOP>"));
		assertTrue(xml.contains("<indTot>1</indTot><detExport><nDraw>20160000001</nDraw><exportInd><nRE>160000000001</nRE>"
				+ "<chNFe>35160900000000000191550010000000011000000019</chNFe><qExport>1.0000</qExport></exportInd></detExport><nItemPed>0</nItemPed>"));
		assertEquals(1, xml.split("<detExport>").length - 1);
		// A field the converter leaves unset must not appear as a null element.
		assertFalse(xml.contains("<null"));
		assertTrue(xml.contains("</transporta><vagao>VAGAO1</vagao><vol>"));
	}

	/** With no TimeZone setting the note and its procNFe still come out, at -03:00. */
	@Test
	public void semTimeZoneUsaMenos3() throws Exception {
		TestEnv.db();
		NFeConfig cfg = NfNfeXmlConverter.cfg;
		// The converter's static config is replaced with a new instance, so the TimeZone row
		// deleted next is not served from settings read earlier. The finally block restores the
		// old instance.
		NfNfeXmlConverter.cfg = new NFeConfig(false);
		Statement st = ConnectionFactory.getConnection().createStatement();
		st.executeUpdate("DELETE FROM gestao.nfeconfig WHERE id_empresa = 1 AND chave = 'Geral' AND nome = 'TimeZone'");
		try {
			NfDTO nf = NotaFixture.nova(4103, "L");
			String xml = xmlValidado(nf);
			assertTrue(xml, xml.contains("-03:00</dhEmi>"));
			// The generated XML is saved for the note before ProcNfeFactory builds the procNFe
			// from that note.
			new NfXmlDAO().insertNfXml(nf.getId_nf(), "E", xml, null, null);
			nf.setDt_protocolo(java.sql.Date.valueOf("2016-09-01"));
			nf.setHr_protocolo(Time.valueOf("10:00:00"));
			assertTrue(ProcNfeFactory.createProcNfe(nf).contains("T10:00:00-03:00</dhRecbto>"));
		} finally {
			// This puts the TimeZone row back with the value '0', so later tests see the demo
			// configuration again.
			st.executeUpdate("INSERT INTO gestao.nfeconfig (id_empresa, chave, nome, valor) VALUES (1, 'Geral', 'TimeZone', '0')");
			st.close();
			NfNfeXmlConverter.cfg = cfg;
		}
	}
}
