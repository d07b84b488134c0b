/*
 * Gives commons-httpclient TLS sockets that present one given client certificate and key, and that
 * check servers against a JKS trust file. Every createSocket variant goes through getSSLContext.
 * That method builds a single SSLContext on first use and reuses it afterwards. setFileCacerts
 * must therefore be called before the first socket is requested. Changing the path or the file
 * after that has no effect on this instance.
 */
package br.com.zenronor.nfe.service.util;

import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509KeyManager;

import org.apache.commons.httpclient.params.HttpConnectionParams;
import org.apache.commons.httpclient.protocol.SecureProtocolSocketFactory;

/**
 * Sockets SSL do commons-httpclient que apresentam o certificado e a chave dados e confiam nos
 * certificados de servidor do arquivo JKS indicado em setFileCacerts (senha "changeit").
 */
public class SocketFactoryDinamico implements SecureProtocolSocketFactory {

	/**
	 * Built once by getSSLContext and never rebuilt.
	 */
	private SSLContext ssl = null;
	private X509Certificate certificate;
	private PrivateKey privateKey;
	private String fileCacerts;

	public SocketFactoryDinamico(X509Certificate certificate, PrivateKey privateKey) {
		this.certificate = certificate;
		this.privateKey = privateKey;
	}

	private SSLContext getSSLContext() throws IOException {
		if (ssl == null) {
			try {
				KeyStore ks = KeyStore.getInstance("JKS");
				FileInputStream fis = new FileInputStream(fileCacerts);
				try {
					ks.load(fis, "changeit".toCharArray());
				} finally {
					fis.close();
				}
				TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
				tmf.init(ks);
				ssl = SSLContext.getInstance("TLS");
				// The key manager answers every client-certificate request with the given
				// certificate and key. The trust managers accept only servers whose chain leads to
				// a certificate in the loaded file. null keeps the default random source.
				ssl.init(new KeyManager[] { new KeyManagerDinamico() }, tmf.getTrustManagers(), null);
			} catch (GeneralSecurityException e) {
				// Key store, algorithm and key errors are rethrown as IOException so they fit the
				// createSocket signatures.
				throw new IOException(e);
			}
		}
		return ssl;
	}

	public Socket createSocket(String host, int port, InetAddress localAddress, int localPort, HttpConnectionParams params) throws IOException {
		Socket socket = getSSLContext().getSocketFactory().createSocket();
		// The socket is bound to the requested local address and port before it connects, with the
		// connection timeout from params. The TLS handshake begins on first use.
		socket.bind(new InetSocketAddress(localAddress, localPort));
		socket.connect(new InetSocketAddress(host, port), params.getConnectionTimeout());
		return socket;
	}

	public Socket createSocket(String host, int port, InetAddress clientHost, int clientPort) throws IOException {
		return getSSLContext().getSocketFactory().createSocket(host, port, clientHost, clientPort);
	}

	public Socket createSocket(String host, int port) throws IOException {
		return getSSLContext().getSocketFactory().createSocket(host, port);
	}

	/**
	 * Layers TLS over a socket that is already connected; autoClose decides whether closing the
	 * TLS socket also closes the one below it.
	 */
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
		return getSSLContext().getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	public void setFileCacerts(String fileCacerts) {
		this.fileCacerts = fileCacerts;
	}

	// Entrega sempre o certificado e a chave dados, também quando a chave não sai do token
	class KeyManagerDinamico implements X509KeyManager {

		/**
		 * This is a non-static inner class so it can read the outer certificate and privateKey. It
		 * returns the fixed alias whatever key types or issuers the server names.
		 */
		public String chooseClientAlias(String[] keyType, Principal[] issuers, Socket socket) {
			return "certificado";
		}

		public String[] getClientAliases(String keyType, Principal[] issuers) {
			return new String[] { "certificado" };
		}

		/**
		 * The chain holds the given certificate alone, with no intermediates.
		 */
		public X509Certificate[] getCertificateChain(String alias) {
			return new X509Certificate[] { certificate };
		}

		public PrivateKey getPrivateKey(String alias) {
			return privateKey;
		}

		/**
		 * No server aliases: this manager serves only the client side of the handshake.
		 */
		public String chooseServerAlias(String keyType, Principal[] issuers, Socket socket) {
			return null;
		}

		public String[] getServerAliases(String keyType, Principal[] issuers) {
			return null;
		}
	}

}
