package br.com.zenronor.nfe.generator;

import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.view.NfeMain;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.DigestMethod;
import javax.xml.crypto.dsig.Reference;
import javax.xml.crypto.dsig.SignatureMethod;
import javax.xml.crypto.dsig.SignedInfo;
import javax.xml.crypto.dsig.Transform;
import javax.xml.crypto.dsig.XMLSignatureFactory;
import javax.xml.crypto.dsig.dom.DOMSignContext;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.keyinfo.KeyInfoFactory;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.dsig.spec.TransformParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Assina (XML-DSig envelopado, RSA-SHA1) cada elemento com a tag pedida, pelo seu atributo Id.
 * A chave vem do arquivo A1, do repositório do Windows ou do token A3, e fica guardada em
 * privateKey/ki até que as telas de senha e de alias as zerem.
 */
public class SignatureFactory {

	/**
	 * These are static, so every caller shares them. Once they are loaded, the password given to
	 * sign is ignored until both are set back to null.
	 */
	public static PrivateKey privateKey;
	public static KeyInfo ki;

	/**
	 * Devolve o documento inteiro, começando pela declaração XML de 54 caracteres que os
	 * chamadores cortam. A Signature fica logo depois do elemento assinado, no mesmo pai.
	 */
	public static String sign(String xml, String tag, String password) throws Exception {
		XMLSignatureFactory fac = XMLSignatureFactory.getInstance("DOM");
		// The key store is reopened if either one is missing, not only if both are.
		if (privateKey == null || ki == null)
			carregaChave(fac, password);

		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		// The DOM signing API expects a namespace-aware tree.
		dbf.setNamespaceAware(true);
		Document doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));

		List<Transform> transforms = new ArrayList<Transform>();
		// The list is built once and shared by the Reference of every matching element.
		transforms.add(fac.newTransform(Transform.ENVELOPED, (TransformParameterSpec) null));
		transforms.add(fac.newTransform(CanonicalizationMethod.INCLUSIVE, (TransformParameterSpec) null));

		NodeList elementos = doc.getElementsByTagName(tag);
		for (int i = 0; i < elementos.getLength(); i++) {
			Element el = (Element) elementos.item(i);
			// Marking Id as an ID attribute lets the "#" URI resolve. Without it the reference
			// lookup fails when signing.
			el.setIdAttribute("Id", true);
			// Each matching element gets its own Signature, so two matches give two Signature
			// elements.
			Reference ref = fac.newReference("#" + el.getAttribute("Id"), fac.newDigestMethod(DigestMethod.SHA1, null), transforms, null, null);
			SignedInfo si = fac.newSignedInfo(fac.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, (C14NMethodParameterSpec) null),
					fac.newSignatureMethod(SignatureMethod.RSA_SHA1, null), Collections.singletonList(ref));
			// Passing the parent as the sign context appends the Signature as the parent's last
			// child.
			fac.newXMLSignature(si, ki).sign(new DOMSignContext(privateKey, el.getParentNode()));
		}

		StringWriter sw = new StringWriter();
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(sw));
		return sw.toString();
	}

	/**
	 * Loads the certificate and the key for the alias chosen by NfeServiceUtilities. The KeyInfo
	 * holds only that one certificate, not its chain.
	 */
	private static void carregaChave(XMLSignatureFactory fac, String password) throws Exception {
		KeyStore ks;
		try {
			ks = NfeServiceUtilities.getKeyStore(password);
		} catch (IOException e) {
			// A senha errada vem como "keystore password was incorrect"; o BadPaddingException
			// que as telas procuram está só na causa.
			throw new IOException(e.getMessage() + (e.getCause() == null ? "" : ": " + e.getCause()), e);
		}
		String alias = NfeServiceUtilities.getAlias(ks);

		X509Certificate cert = (X509Certificate) ks.getCertificate(alias);
		KeyInfoFactory kif = fac.getKeyInfoFactory();
		ki = kif.newKeyInfo(Collections.singletonList(kif.newX509Data(Collections.singletonList(cert))));
		// With REPOSITORIO "S" the key is read without a password; otherwise the store password
		// also opens the key. ki is set before this line, so if getKey fails privateKey stays null
		// and the next sign reloads both.
		privateKey = (PrivateKey) ks.getKey(alias, NfeMain.REPOSITORIO.equals("S") ? null : password.toCharArray());
	}
}
