package br.com.zenronor.nfe.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.util.Base64;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import com.thoughtworks.xstream.io.xml.CompactWriter;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.generator.inutilizacao.InfInutDTO;
import br.com.zenronor.nfe.generator.inutilizacao.InutNfeDTO;

public class SignatureFactoryTest {

	/** O XML da nota como ServicosNFeForm o escreve, antes de assinar. */
	static String xml(Object dto) {
		StringWriter sw = new StringWriter();
		XmlGenerator.getXtream().marshal(dto, new CompactWriter(sw));
		return sw.toString();
	}

	static String notaGerada(NfDTO nf) throws Exception {
		return xml(NfNfeXmlConverter.convertNfToNfe(nf));
	}

	private static Document parse(String xml) throws Exception {
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		return dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
	}

	/** Confere a assinatura do elemento com a chave pública do certificado que vai no KeyInfo. */
	private static boolean confere(Document doc, String tag) throws Exception {
		((Element) doc.getElementsByTagName(tag).item(0)).setIdAttribute("Id", true);
		String cert = doc.getElementsByTagNameNS(XMLSignature.XMLNS, "X509Certificate").item(0).getTextContent().replaceAll("\\s", "");
		PublicKey chave = CertificateFactory.getInstance("X.509").generateCertificate(new ByteArrayInputStream(Base64.getDecoder().decode(cert))).getPublicKey();
		DOMValidateContext ctx = new DOMValidateContext(chave, doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0));
		ctx.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE); // o JDK 17 recusa RSA-SHA1, que o leiaute exige
		return XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx).validate(ctx);
	}

	@Test
	public void notaGeradaAssinadaConfereEPassaNoSchema() throws Exception {
		String senha = TestEnv.cert();
		String xml = SignatureFactory.sign(notaGerada(NotaFixture.nova(5001, "L")), "infNFe", senha);
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"no\"?><NFe ", xml.substring(0, 59));
		XmlTester.test(xml, XmlTester.enviNFe);
		Document doc = parse(xml);
		assertTrue(confere(doc, "infNFe"));
		doc.getElementsByTagName("natOp").item(0).setTextContent("VENDA ALTERADA");
		assertFalse(confere(doc, "infNFe"));
	}

	@Test
	public void inutilizacaoAssinadaConfereEPassaNoSchema() throws Exception {
		String senha = TestEnv.cert();
		InutNfeDTO inut = new InutNfeDTO();
		inut.setInfInut(new InfInutDTO("ID" + new IdBuilder().buildIdInut(35, "00000000000191", "55", "1", 7, 9), 2, "INUTILIZAR", 35, "16",
				"00000000000191", "55", "1", 7, 9, "Numeracao pulada por falha do sistema"));
		String xml = SignatureFactory.sign(xml(inut), "infInut", senha);
		XmlTester.test(xml, XmlTester.inutNFe);
		assertTrue(confere(parse(xml), "infInut"));
	}

	@Test
	public void senhaErradaTrazBadPaddingNaMensagem() throws Exception {
		TestEnv.cert();
		try {
			SignatureFactory.sign("<NFe/>", "infNFe", "errada");
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("BadPaddingException"));
		}
	}
}
