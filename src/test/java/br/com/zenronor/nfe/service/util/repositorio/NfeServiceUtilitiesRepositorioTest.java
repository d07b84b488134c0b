package br.com.zenronor.nfe.service.util.repositorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.StringReader;
import java.security.KeyStore;

import javax.xml.crypto.dsig.XMLSignature;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMValidateContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.generator.SignatureFactory;
import br.com.zenronor.nfe.view.NfeMain;

/**
 * Runs the repository mode against the SefazStandIn server, using the A1 file as the key store. It
 * makes an HTTPS request, signs an inutilização by alias, and verifies the signature with the
 * certificate's public key. The finally block resets the NfeMain settings and the cached signing
 * key, so later tests sign with the A1 file again.
 */
public class NfeServiceUtilitiesRepositorioTest {

	private static final String ALIAS = "EMPRESA TESTE LTDA:00000000000191";

	@Test
	public void repositorioWindowsConectaEAssinaPeloAlias() throws Exception {
		String senha = TestEnv.server();
		// O certificado A1 de teste faz o papel do repositório do Windows
		System.setProperty("dsge.keystore", TestEnv.CERT.getPath());
		System.setProperty("dsge.password", senha);

		NfeMain.REPOSITORIO = "S";
		NfeMain.ALIAS = ALIAS;
		try {
			NfeServiceUtilitiesRepositorio.setProperties("");
			// A 200 response from the status service shows that the client connection set up by
			// setProperties works.
			assertEquals(200, new HttpClient().executeMethod(new GetMethod("https://localhost:8443/ws/NfeStatusServico2")));

			// The empty password shows that the key is reached through the alias and the
			// repository settings.
			String xml = SignatureFactory.sign("<inutNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"3.10\">"
					+ "<infInut Id=\"ID35160000000000019155001000000001000000001\"><xJust>teste</xJust></infInut></inutNFe>", "infInut", "");
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			((Element) doc.getElementsByTagName("infInut").item(0)).setIdAttribute("Id", true);
			KeyStore a1 = KeyStore.getInstance("PKCS12");
			try (FileInputStream in = new FileInputStream(TestEnv.CERT)) {
				a1.load(in, senha.toCharArray());
			}
			// The public key of the certificate under the same alias is used to check the
			// signature.
			DOMValidateContext ctx = new DOMValidateContext(a1.getCertificate(ALIAS).getPublicKey(),
					doc.getElementsByTagNameNS(XMLSignature.XMLNS, "Signature").item(0));
			ctx.setProperty("org.jcp.xml.dsig.secureValidation", Boolean.FALSE); // RSA-SHA1, como o leiaute pede
			assertTrue(XMLSignatureFactory.getInstance("DOM").unmarshalXMLSignature(ctx).validate(ctx));
		} finally {
			TestEnv.db();
			SignatureFactory.privateKey = null;
			SignatureFactory.ki = null;
		}
	}
}
