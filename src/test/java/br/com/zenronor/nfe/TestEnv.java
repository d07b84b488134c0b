/*
 * Sets the static NfeMain globals the tests rely on, creates a self-signed PKCS12 key pair on
 * first use, and starts one SefazStandIn server per JVM. The calls build on each other: server()
 * calls cert(), which calls db(), so a test needs to call only the widest one it uses.
 */
package br.com.zenronor.nfe;

import java.io.File;

import br.com.zenronor.nfe.generator.SignatureFactory;
import br.com.zenronor.nfe.service.util.InstallCertAll;
import br.com.zenronor.nfe.view.NfeMain;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import standin.SefazStandIn;

/** Settings the tests share: the demo company, an A1 test certificate and the stand-in server. */
public final class TestEnv {

	public static final String SENHA = "teste123";
	public static final File CERT = new File("target/test-a1.p12");
	/**
	 * Null until the first server() call; it is kept so that later calls in the same JVM reuse the
	 * running server.
	 */
	private static SefazStandIn server;

	public static void db() {
		NfeMain.SCHEMA = "gerente";
		NfeMain.ID_EMPRESA = 1;
		NfeMain.TP_AMB = NfeMain.TP_AMB_HOMOLOGACAO;
		NfeMain.COD_UF = 35;
		NfeMain.REPOSITORIO = "N";
		NfeMain.ALIAS = "";
		NfeMain.TIPO_CERTIFICADO = "A1";
		// NFeConfig parents its error box to the main window, as in the running program.
		if (NfeMain.Mainshell == null || NfeMain.Mainshell.isDisposed())
			NfeMain.Mainshell = new Shell(Display.getDefault());
	}

	public static String cert() throws Exception {
		db();
		if (!CERT.isFile()) {
			CERT.getParentFile().mkdirs();
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
					"-storetype", "PKCS12", "-keystore", CERT.getPath(), "-storepass", SENHA, "-keypass", SENHA,
					"-alias", "EMPRESA TESTE LTDA:00000000000191", "-keyalg", "RSA", "-keysize", "2048",
					"-validity", "365", "-dname", "CN=EMPRESA TESTE LTDA:00000000000191, O=ICP-Brasil, C=BR")
					.inheritIO().start();
			// The keytool exit code is the only check; a nonzero value stops the test before a
			// keystore that was never written gets used.
			if (p.waitFor() != 0)
				throw new IllegalStateException("keytool failed");
		}
		NfeMain.CERTIFICADO_DIGITAL = CERT.getPath();
		// Clearing the cached key makes the next signature load it again from CERT.
		SignatureFactory.privateKey = null;
		SignatureFactory.ki = null;
		return SENHA;
	}

	public static String server() throws Exception {
		String senha = cert();
		if (server == null) {
			server = SefazStandIn.start(8443, new File("target"));
			InstallCertAll.gerarCacerts();
		}
		return senha;
	}
}
