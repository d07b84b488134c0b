/*
 * Stand-in for the Windows certificate store (the current user's "Windows-MY" store of the Windows
 * crypto provider), which does not exist off Windows. The store is a PKCS12 file named by the system
 * property dsge.keystore (default windows-my.p12 in the working directory) with the password in
 * dsge.password (default changeit). It only reads: keys are returned without a password, as from the
 * Windows store.
 */
package sun.security.mscapi2;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.util.Date;
import java.util.Enumeration;

public final class DSGEProvider extends Provider {

	public DSGEProvider() {
		super("DSGEProvider", "1.0", "Windows-MY stand-in over a PKCS12 file");
		put("KeyStore.Windows-MY", Spi.class.getName());
	}

	public static final class Spi extends KeyStoreSpi {

		private KeyStore ks;
		private char[] senha;

		public void engineLoad(InputStream stream, char[] password) throws IOException {
			senha = System.getProperty("dsge.password", "changeit").toCharArray();
			try (InputStream in = new FileInputStream(System.getProperty("dsge.keystore", "windows-my.p12"))) {
				ks = KeyStore.getInstance("PKCS12");
				ks.load(in, senha);
			} catch (IOException e) {
				throw e;
			} catch (Exception e) {
				throw new IOException(e);
			}
		}

		public Key engineGetKey(String alias, char[] password) throws NoSuchAlgorithmException, UnrecoverableKeyException {
			try {
				return ks.getKey(alias, senha);
			} catch (KeyStoreException e) {
				return null;
			}
		}

		public Certificate[] engineGetCertificateChain(String alias) {
			try {
				return ks.getCertificateChain(alias);
			} catch (KeyStoreException e) {
				return null;
			}
		}

		public Certificate engineGetCertificate(String alias) {
			try {
				return ks.getCertificate(alias);
			} catch (KeyStoreException e) {
				return null;
			}
		}

		public Date engineGetCreationDate(String alias) {
			try {
				return ks.getCreationDate(alias);
			} catch (KeyStoreException e) {
				return null;
			}
		}

		public Enumeration<String> engineAliases() {
			try {
				return ks.aliases();
			} catch (KeyStoreException e) {
				return null;
			}
		}

		public boolean engineContainsAlias(String alias) {
			return engineGetCertificate(alias) != null;
		}

		public int engineSize() {
			try {
				return ks.size();
			} catch (KeyStoreException e) {
				return 0;
			}
		}

		public boolean engineIsKeyEntry(String alias) {
			try {
				return ks.isKeyEntry(alias);
			} catch (KeyStoreException e) {
				return false;
			}
		}

		public boolean engineIsCertificateEntry(String alias) {
			try {
				return ks.isCertificateEntry(alias);
			} catch (KeyStoreException e) {
				return false;
			}
		}

		public String engineGetCertificateAlias(Certificate cert) {
			try {
				return ks.getCertificateAlias(cert);
			} catch (KeyStoreException e) {
				return null;
			}
		}

		public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
			throw new KeyStoreException("Windows-MY stand-in is read-only");
		}

		public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
			throw new KeyStoreException("Windows-MY stand-in is read-only");
		}

		public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
			throw new KeyStoreException("Windows-MY stand-in is read-only");
		}

		public void engineDeleteEntry(String alias) throws KeyStoreException {
			throw new KeyStoreException("Windows-MY stand-in is read-only");
		}

		public void engineStore(OutputStream stream, char[] password) throws IOException {
			throw new IOException("Windows-MY stand-in is read-only");
		}
	}
}
