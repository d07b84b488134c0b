package br.com.zenronor.nfe.generator;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.sql.Date;
import java.sql.Time;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;

import com.thoughtworks.xstream.io.xml.CompactWriter;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dao.NfXmlDAO;
import br.com.zenronor.nfe.dto.NfDTO;

public class ProcNfeFactoryTest {

	/** Salvar XML: the stored NF-e joined with its authorization protocol. */
	@Test
	public void montaNfeProcComProtocolo() throws Exception {
		TestEnv.db();
		NfDTO nf = NotaFixture.nova(4103, "E");
		StringWriter sw = new StringWriter();
		XmlGenerator.getXtream().marshal(NfNfeXmlConverter.convertNfToNfe(nf), new CompactWriter(sw));
		new NfXmlDAO().insertNfXml(nf.getId_nf(), "E", sw.toString(), null, null);
		nf.setNum_protocolo(135160000000001L);
		nf.setDt_protocolo(Date.valueOf("2016-09-01"));
		nf.setHr_protocolo(Time.valueOf("10:15:30"));
		nf.setDigest_value("q1b2c3d4e5f6g7h8i9j0k1l2m3n=");
		nf.setCod_status_nfe(100);
		nf.setDesc_status_nfe("Autorizado o uso da NF-e");

		String xml = ProcNfeFactory.createProcNfe(nf);
		assertTrue(xml, xml.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"3.10\">"
				+ "<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe Id=\"NFe" + nf.getChave_acesso_nfe() + "\""));
		assertTrue(xml, xml.endsWith("</NFe><protNFe versao=\"3.10\"><infProt Id=\"NFe135160000000001\"><tpAmb>2</tpAmb><verAplic>SVRS</verAplic>"
				+ "<chNFe>" + nf.getChave_acesso_nfe() + "</chNFe><dhRecbto>2016-09-01T10:15:30-03:00</dhRecbto><nProt>135160000000001</nProt>"
				+ "<digVal>q1b2c3d4e5f6g7h8i9j0k1l2m3n=</digVal><cStat>100</cStat><xMotivo>Autorizado o uso da NF-e</xMotivo></infProt></protNFe></nfeProc>"));
		DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}
}
