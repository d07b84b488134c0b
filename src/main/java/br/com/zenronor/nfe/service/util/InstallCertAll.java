package br.com.zenronor.nfe.service.util;

import br.com.zenronor.nfe.util.NFeConfig;
import br.com.zenronor.nfe.view.NfeMain;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.net.URL;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Grava em jssecacerts (JKS, senha "changeit", na pasta de trabalho) a cadeia de certificados de
 * cada servidor https configurado em gestao.nfeconfig para o ambiente atual.
 */
public class InstallCertAll {

	/**
	 * Config keys read in the current environment's section. Each https URL found adds its
	 * server's chain.
	 */
	private static final String[] SERVICOS = { "NFeStatusServico", "NFeAutorizacao", "NFeRetAutorizacao",
			"NFeConsultaProtocolo", "NFeInutilizacao", "RecepcaoEvento" };

	public static void gerarCacerts() throws Exception {
		// Parte do jssecacerts existente ou, na falta dele, do cacerts do Java
		File file = new File("jssecacerts");
		// Loading an existing jssecacerts keeps entries from earlier runs, so this run only adds
		// to them.
		if (!file.isFile())
			file = new File(System.getProperty("java.home") + "/lib/security/cacerts");
		KeyStore ks = KeyStore.getInstance("JKS");
		FileInputStream fis = new FileInputStream(file);
		ks.load(fis, "changeit".toCharArray());
		fis.close();

		NFeConfig cfg = new NFeConfig(false);
		// Only the 3.10 sections are read. Production or homologation follows NfeMain.TP_AMB.
		String chave = (NfeMain.TP_AMB == NfeMain.TP_AMB_PRODUCAO) ? "Producao.3.10" : "Homologacao.3.10";
		Set<String> servidores = new HashSet<String>();
		for (String servico : SERVICOS) {
			String url = cfg.Le(NfeMain.ID_EMPRESA, chave, servico, "");
			// A missing key yields "" and is skipped, as are non-https URLs.
			if (url != null && url.startsWith("https:")) {
				URL u = new URL(url);
				// getPort gives -1 when the URL has no port, so 443 is used, giving for example
				// "host:443".
				int porta = (u.getPort() == -1) ? 443 : u.getPort();
				// add returns false for a host and port already seen, so services sharing a server
				// connect only once.
				if (servidores.add(u.getHost() + ":" + porta))
					gravaCadeia(ks, u.getHost(), porta);
			}
		}

		// Always saved to jssecacerts in the working folder, so the Java cacerts it may have been
		// loaded from is left as it was.
		FileOutputStream fos = new FileOutputStream("jssecacerts");
		ks.store(fos, "changeit".toCharArray());
		fos.close();
	}

	// Abre uma conexão SSL só para registrar a cadeia que o servidor apresenta
	private static void gravaCadeia(KeyStore ks, String host, int porta) throws Exception {
		// One-slot array so the anonymous trust manager can hand the chain back to this method.
		final X509Certificate[][] cadeia = new X509Certificate[1][];
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(null, new TrustManager[] { new X509TrustManager() {
			public void checkClientTrusted(X509Certificate[] chain, String authType) {
			}

			public void checkServerTrusted(X509Certificate[] chain, String authType) {
				cadeia[0] = chain;
			}

			public X509Certificate[] getAcceptedIssuers() {
				return new X509Certificate[0];
			}
		} }, null);
		SSLSocket socket = (SSLSocket) context.getSocketFactory().createSocket(host, porta);
		// A ten-second read timeout keeps an unresponsive server from holding the handshake open
		// indefinitely.
		socket.setSoTimeout(10000);
		try {
			socket.startHandshake();
		} catch (SSLException e) {
			// O servidor pede certificado do cliente e pode recusar aqui, depois de mostrar a cadeia
			if (cadeia[0] == null)
				throw e;
		} finally {
			socket.close();
		}
		// Aliases run host-1, host-2, and so on in chain order. A rerun for the same host
		// overwrites them.
		for (int i = 0; i < cadeia[0].length; i++)
			ks.setCertificateEntry(host + "-" + (i + 1), cadeia[0][i]);
	}

}
