package br.com.zenronor.nfe.generator;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.xml.sax.SAXParseException;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dto.NfDTO;

/** Os erros de schema que ServicosNFeGui reconhece pelo nome do tipo na mensagem. */
public class XmlTesterTest {

	private static SAXParseException erro(NfDTO nf, String senha) throws Exception {
		try {
			XmlTester.test(SignatureFactory.sign(SignatureFactoryTest.notaGerada(nf), "infNFe", senha), XmlTester.enviNFe);
		} catch (SAXParseException e) {
			assertTrue(e.getLineNumber() > 0);
			return e;
		}
		throw new AssertionError("a nota passou no schema");
	}

	@Test
	public void ieDoDestinatarioInvalida() throws Exception {
		String senha = TestEnv.cert();
		NfDTO nf = NotaFixture.nova(5002, "L");
		nf.setIe_desrem("ISENTO");
		String msg = erro(nf, senha).getMessage();
		assertTrue(msg, msg.contains("TIeDestNaoIsento"));
	}

	@Test
	public void ncmInvalido() throws Exception {
		String senha = TestEnv.cert();
		NfDTO nf = NotaFixture.nova(5003, "L");
		nf.getNfdet().get(0).setCod_ncm("8471");
		String msg = erro(nf, senha).getMessage();
		assertTrue(msg, msg.contains("NCMproddetinfNFeTNFe"));
	}
}
