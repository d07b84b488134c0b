package br.com.zenronor.nfe.service.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.protocol.Protocol;
import org.junit.Test;

import br.com.zenronor.nfe.TestEnv;

public class SocketFactoryDinamicoTest {

	private static final String URL = "https://localhost:8443/ws/NfeStatusServico2";

	@Test
	public void chamadaHttpsComCertificadoDoCliente() throws Exception {
		NfeServiceUtilities.setPropertiesDinamico(TestEnv.server());
		assertEquals(200, new HttpClient().executeMethod(new GetMethod(URL)));
	}

	@Test
	public void semCertificadoDoClienteOServidorRecusa() throws Exception {
		TestEnv.server();
		SocketFactoryDinamico semCertificado = new SocketFactoryDinamico(null, null);
		semCertificado.setFileCacerts("jssecacerts");
		Protocol.registerProtocol("https", new Protocol("https", semCertificado, 443));
		try {
			new HttpClient().executeMethod(new GetMethod(URL));
			fail();
		} catch (IOException esperado) {
		} finally {
			Protocol.unregisterProtocol("https");
		}
	}
}
