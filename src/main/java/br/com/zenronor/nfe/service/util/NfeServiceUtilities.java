package br.com.zenronor.nfe.service.util;

import br.com.zenronor.nfe.view.NfeMain;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;

import javax.swing.text.MaskFormatter;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

import org.apache.commons.httpclient.protocol.Protocol;

import sun.security.mscapi2.DSGEProvider;

/**
 * Certificate setup for the services (A1 file or A3 token) and small conversions used by the
 * screens.
 */
public class NfeServiceUtilities {

	/**
	 * Registers "https" for commons-httpclient on port 443 with sockets that present this store's
	 * certificate and key and trust the file "jssecacerts" in the working directory. Connections
	 * made through Protocol after this call use it, so it must run before the services connect.
	 */
	public static void setPropertiesDinamico(String certPass) throws Exception {
		NfeMain.logger.info("SetPropertiesDinamico, " + NfeMain.TIPO_CERTIFICADO);
		KeyStore ks = getKeyStore(certPass);
		String alias = getAlias(ks);

		// The key is read with the same password as the store.
		SocketFactoryDinamico socketFactoryDinamico = new SocketFactoryDinamico((X509Certificate) ks.getCertificate(alias), (PrivateKey) ks.getKey(alias, certPass.toCharArray()));
		socketFactoryDinamico.setFileCacerts("jssecacerts");
		Protocol.registerProtocol("https", new Protocol("https", socketFactoryDinamico, 443));
	}

	// A mensagem leva o texto da causa: as telas procuram "BadPaddingException" para senha inválida
	public static Date getCertVality(String certPass) throws Exception {
		try {
			KeyStore ks = getKeyStore(certPass);
			return ((X509Certificate) ks.getCertificate(getAlias(ks))).getNotAfter();
		} catch (Exception e) {
			throw new Exception(e.getMessage() + ": " + e.getCause(), e);
		}
	}

	// Repositório Windows pelo ALIAS; senão A3 (SunPKCS11, token<ID>.cfg) ou A1 (arquivo PKCS12)
	public static KeyStore getKeyStore(String certPass) throws Exception {
		KeyStore ks;
		if (NfeMain.REPOSITORIO.equals("S")) {
			if (Security.getProvider("DSGEProvider") == null)
				Security.addProvider(new DSGEProvider());
			ks = KeyStore.getInstance("Windows-MY", "DSGEProvider");
			// Windows-MY is loaded with no stream and no password, and getAlias returns
			// NfeMain.ALIAS instead of searching this store.
			ks.load(null, null);
		} else if (NfeMain.TIPO_CERTIFICADO.equals("A3")) {
			// Usa o provider do token já instalado, se houver, para a chave servir ao handshake
			Provider p = Security.getProvider("SunPKCS11").configure("token" + NfeMain.ID_EMPRESA + ".cfg");
			if (Security.getProvider(p.getName()) == null)
				Security.addProvider(p);
			ks = KeyStore.getInstance("PKCS11", p.getName());
			ks.load(null, certPass.toCharArray());
		} else {
			ks = KeyStore.getInstance("PKCS12");
			FileInputStream fis = new FileInputStream(NfeMain.CERTIFICADO_DIGITAL);
			// The finally block closes the file even when a wrong password makes load throw.
			try {
				ks.load(fis, certPass.toCharArray());
			} finally {
				fis.close();
			}
		}
		return ks;
	}

	// Primeiro alias com chave privada
	public static String getAlias(KeyStore ks) throws Exception {
		if (NfeMain.REPOSITORIO.equals("S"))
			return NfeMain.ALIAS;
		Enumeration<String> aliases = ks.aliases();
		while (aliases.hasMoreElements()) {
			String alias = aliases.nextElement();
			if (ks.isKeyEntry(alias))
				return alias;
		}
		// Returns null when no entry holds a private key.
		return null;
	}

	// Dias inteiros de from até to; arredonda para baixo, então vencido hoje dá -1
	public static int diferencaEmDias(Date from, Date to) {
		// 86400000 ms is one day. For example, 36 hours ahead gives 1.
		return (int) Math.floorDiv(to.getTime() - from.getTime(), 86400000L);
	}

	// xsd:dateTime com ou sem fuso
	public static GregorianCalendar convertData(String dh) {
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(dh).toGregorianCalendar();
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException(e);
		}
	}

	public static String formatCNPJ(String cnpj) throws ParseException {
		return formata("##.###.###/####-##", cnpj);
	}

	public static String formatCPF(String cpf) throws ParseException {
		return formata("###.###.###-##", cpf);
	}

	private static String formata(String mascara, String valor) throws ParseException {
		MaskFormatter mf = new MaskFormatter(mascara);
		// The value holds only digits and the mask adds the literals, so "00000000000191" gives
		// "00.000.000/0001-91".
		mf.setValueContainsLiteralCharacters(false);
		return mf.valueToString(valor);
	}

	public static String readFile(String file) throws IOException {
		// The whole file is read and decoded as UTF-8.
		return new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
	}

	public static String getXmlns() {
		return "http://www.portalfiscal.inf.br/nfe";
	}

}
