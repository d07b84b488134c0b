package br.com.zenronor.nfe.generator;

import static org.junit.Assert.assertTrue;

import java.io.StringWriter;

import org.junit.Test;
import org.xml.sax.SAXParseException;

import com.thoughtworks.xstream.io.xml.CompactWriter;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dto.NfDTO;

/** O erro de IE que ServicosNFeGui reconhece pelo nome do tipo na mensagem, e a linha que ele mostra (o de NCM passa pela tela). */
public class XmlTesterTest {

	/** Assina e valida a nota como Assinar faz; devolve a mensagem do erro e o XML até o ponto que o erro aponta. */
	private static String erro(NfDTO nf, String senha) throws Exception {
		StringWriter sw = new StringWriter();
		// Marshalled with CompactWriter, as the note is written before signing.
		XmlGenerator.getXStream().marshal(NfNfeXmlConverter.convertNfToNfe(nf), new CompactWriter(sw));
		String xml = SignatureFactory.sign(sw.toString(), "infNFe", senha);
		try {
			XmlTester.test(xml, XmlTester.enviNFe);
		} catch (SAXParseException e) {
			// Line and column are 1-based, so the prefix runs up to where the parser stopped. Here
			// that ends right after the offending element, as the test asserts.
			return e.getMessage() + " @ " + xml.split("\n")[e.getLineNumber() - 1].substring(0, e.getColumnNumber() - 1);
		}
		// Reached only when the schema accepted the note, which counts as a failure here.
		throw new AssertionError("a nota passou no schema");
	}

	@Test
	public void ieDoDestinatarioInvalida() throws Exception {
		String senha = TestEnv.cert();
		NfDTO nf = NotaFixture.nova(5002, "L");
		// The test expects the schema error to name TIeDestNaoIsento for this IE.
		nf.setIe_desrem("ISENTO");
		String msg = erro(nf, senha);
		assertTrue(msg, msg.contains("TIeDestNaoIsento"));
		assertTrue(msg, msg.endsWith("<IE>ISENTO</IE>"));
	}
}
