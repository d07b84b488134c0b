package br.com.zenronor.nfe.service.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import org.junit.Test;

import br.com.zenronor.nfe.TestEnv;

public class InstallCertAllTest {

	@Test
	public void gravaOCertificadoDoServidorEmJssecacerts() throws Exception {
		TestEnv.server();
		new File("jssecacerts").delete();
		InstallCertAll.gerarCacerts();

		KeyStore ks = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream("jssecacerts")) {
			ks.load(in, "changeit".toCharArray());
		}
		X509Certificate servidor = (X509Certificate) ks.getCertificate("localhost-1");
		assertEquals("CN=localhost,O=SEFAZ stand-in,C=BR", servidor.getSubjectX500Principal().getName());
	}
}
