/*
 * Tests the configuration dialog. One test drives every certificate setting and OK, then checks
 * the database, token1.cfg, the per-machine config file and the jssecacerts trust store. The other
 * test checks that an empty stored TimeZone still lets the settings read after it load. Each test
 * saves what it changes and puts it back in a finally block: database rows by UPDATE and files
 * through volta. TestEnv.server() gives the certificate password used for the keystore property,
 * and TestEnv.cert() runs after each test.
 */
package br.com.zenronor.nfe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dao.connection.ConnectionFactory;

/** Configurações: certificate files, Windows-store alias, automation key and the server certificate, saved by OK. */
public class ConfigGuiTest {

	/**
	 * Title of the window that the repository checkbox opens; the test finds the window by this
	 * title.
	 */
	private static final String REPOSITORIO = "Certificado Digital Repositório Windows";

	private String senha;

	@Before
	public void inicia() throws Exception {
		senha = TestEnv.server();
		NfeMain.Mainshell = new Shell(Display.getDefault());
		Caixas.vigiar();
	}

	@After
	public void fecha() throws Exception {
		NfeMain.Mainshell.dispose();
		Caixas.parar();
		TestEnv.cert();
	}

	/**
	 * notifyListeners runs the button's Selection listeners directly, as a click would, without
	 * the button needing to be visible.
	 */
	private static void aperta(Object gui, String botao) {
		((Button) Caixas.campo(gui, botao)).notifyListeners(SWT.Selection, new Event());
	}

	/** Puts back a file as it was: its old bytes, or no file. */
	private static void volta(File arquivo, byte[] antes) throws Exception {
		// A null value means the file didn't exist before the test, so it is removed rather than
		// written empty.
		if (antes == null)
			arquivo.delete();
		else
			Files.write(arquivo.toPath(), antes);
	}

	@Test
	public void okGravaCertificadosAliasEChaveECertServidorGravaJssecacerts() throws Exception {
		final String a1 = TestEnv.CERT.getCanonicalPath();
		// An empty file is enough here, since only its path is checked in token1.cfg.
		final File dll = new File("target/libeToken.so");
		dll.createNewFile();
		final String caminhoDll = dll.getCanonicalPath();
		// The A1 test certificate stands for the Windows store.
		System.setProperty("dsge.keystore", TestEnv.CERT.getPath());
		System.setProperty("dsge.password", senha);
		// COMPUTERNAME comes from the environment; where it is unset, string concatenation makes
		// the name start with "null".
		File token = new File("token1.cfg"), local = new File(System.getenv("COMPUTERNAME") + "-nfe.cfg"), cacerts = new File("jssecacerts");
		byte[] tokenAntes = token.isFile() ? Files.readAllBytes(token.toPath()) : null;
		byte[] localAntes = local.isFile() ? Files.readAllBytes(local.toPath()) : null;
		// jssecacerts is read without a check, so it must exist before the test; it is written
		// back from these bytes at the end.
		byte[] cacertsAntes = Files.readAllBytes(cacerts.toPath());
		Connection con = ConnectionFactory.getConnection();
		// Company 1's certificate path and type, and all its Geral settings, are saved so the
		// finally block can write them back.
		ResultSet rs = con.createStatement().executeQuery("SELECT certificado_digital, tipo_certificado FROM gestao.empresa WHERE id_empresa = 1");
		rs.next();
		String certAntes = rs.getString(1), tipoAntes = rs.getString(2);
		Map<String, String> geralAntes = new LinkedHashMap<String, String>();
		rs = con.createStatement().executeQuery("SELECT nome, valor FROM gestao.nfeconfig WHERE id_empresa = 1 AND chave = 'Geral'");
		while (rs.next())
			geralAntes.put(rs.getString(1), rs.getString(2));
		try {
			// Deleted so the assertions can only see a trust store that the dialog wrote.
			cacerts.delete();
			final ConfigGui gui = new ConfigGui(NfeMain.Mainshell, SWT.NULL);
			// Runs once dialogShell is visible. Activate is sent by hand, as a window manager
			// would send it, before any field is used.
			Caixas.quando(() -> Caixas.campo(gui, "dialogShell") != null && ((Shell) Caixas.campo(gui, "dialogShell")).isVisible(), () -> {
				((Shell) Caixas.campo(gui, "dialogShell")).notifyListeners(SWT.Activate, new Event());
				// Each file chooser answer is queued before the button that opens the chooser.
				// Caixas.arquivo selects the path and accepts once the chooser shows it.
				Caixas.arquivo(a1);
				aperta(gui, "buttonCertA1");
				Combo tipo = Caixas.campo(gui, "comboTipoCert");
				// Index 1 of the type combo is selected, and the Selection event makes its
				// listeners run; the stored type is then expected to be A3.
				tipo.select(1);
				tipo.notifyListeners(SWT.Selection, new Event());
				Caixas.arquivo(caminhoDll);
				aperta(gui, "buttonCertA3");
				((Text) Caixas.campo(gui, "textSlot")).setText("2");
				// Slot 2 is typed before Ler so that token1.cfg gets slot=2.
				aperta(gui, "buttonLerCert");
				((Button) Caixas.campo(gui, "CheckRepositorio")).setSelection(true);
				aperta(gui, "CheckRepositorio");
				// Queued before buttonAlias. Once the repository window is open, the first entry
				// of each combo in it is chosen and its OK is pressed.
				Caixas.quando(() -> Caixas.janela(REPOSITORIO) != null, () -> {
					Control[] controles = Caixas.janela(REPOSITORIO).getChildren();
					for (Control c : controles)
						if (c instanceof Combo) {
							((Combo) c).select(0);
							c.notifyListeners(SWT.Selection, new Event());
						}
					for (Control c : controles)
						if (c instanceof Button && ((Button) c).getText().equals("OK")) {
							c.notifyListeners(SWT.Selection, new Event());
							return;
						}
				});
				aperta(gui, "buttonAlias");
				((Button) Caixas.campo(gui, "CheckAutomatiza")).setSelection(true);
				aperta(gui, "CheckAutomatiza");
				((Text) Caixas.campo(gui, "textKeyCert")).setText("senha-da-automacao");
				// OK saves everything; Caixas.vigiar answers the boxes that follow.
				aperta(gui, "okButton");
			});
			gui.open();

			assertTrue(Caixas.textos.toString(), Caixas.textos.contains("Certificado importado"));
			KeyStore ks = KeyStore.getInstance("JKS");
			try (FileInputStream in = new FileInputStream(cacerts)) {
				// The store is loaded with changeit. The imported server certificate must sit
				// under the alias localhost-1.
				ks.load(in, "changeit".toCharArray());
			}
			assertEquals("CN=localhost,O=SEFAZ stand-in,C=BR", ((X509Certificate) ks.getCertificate("localhost-1")).getSubjectX500Principal().getName());

			rs = con.createStatement().executeQuery("SELECT certificado_digital, tipo_certificado FROM gestao.empresa WHERE id_empresa = 1");
			rs.next();
			// The A1 path stays as certificado_digital even though the type chosen last is A3.
			assertEquals(a1, rs.getString(1));
			assertEquals("A3", rs.getString(2));
			Properties cfg = new Properties();
			try (FileInputStream in = new FileInputStream(token)) {
				cfg.load(in);
			}
			assertEquals(caminhoDll, cfg.getProperty("library"));
			assertEquals("eToken", cfg.getProperty("name"));
			assertEquals("2", cfg.getProperty("slot"));
			// Compared in lower case, so the case of the alias written doesn't matter.
			assertTrue(Files.readString(local.toPath()).toLowerCase().contains("alias=empresa teste ltda:00000000000191"));
			// ORDER BY nome fixes the order of the joined string: Automatizacao, KeyAutomatizacao,
			// Repositorio.
			rs = con.createStatement().executeQuery("SELECT nome, valor FROM gestao.nfeconfig WHERE id_empresa = 1 AND chave = 'Geral' "
					+ "AND nome IN ('Repositorio', 'Automatizacao', 'KeyAutomatizacao') ORDER BY nome");
			String geral = "";
			while (rs.next())
				geral += rs.getString(1) + "=" + rs.getString(2) + " ";
			assertEquals("Automatizacao=S KeyAutomatizacao=senha-da-automacao Repositorio=S ", geral);
		} finally {
			// Restoring runs even when an assertion fails, so later tests see company 1 as it was.
			PreparedStatement ps = con.prepareStatement("UPDATE gestao.empresa SET certificado_digital = ?, tipo_certificado = ? WHERE id_empresa = 1");
			ps.setString(1, certAntes);
			ps.setString(2, tipoAntes);
			ps.executeUpdate();
			// Only the names saved before the test are updated; a Geral row that the dialog added
			// is left as it is.
			ps = con.prepareStatement("UPDATE gestao.nfeconfig SET valor = ? WHERE id_empresa = 1 AND chave = 'Geral' AND nome = ?");
			for (Map.Entry<String, String> e : geralAntes.entrySet()) {
				ps.setString(1, e.getValue());
				ps.setString(2, e.getKey());
				ps.executeUpdate();
			}
			volta(token, tokenAntes);
			volta(local, localAntes);
			volta(cacerts, cacertsAntes);
		}
	}

	/** A TimeZone stored empty selects the first zone, and the settings read after it still load. */
	@Test
	public void timeZoneVazioCarregaAsDemaisConfiguracoes() throws Exception {
		String geral = "UPDATE gestao.nfeconfig SET valor = ? WHERE id_empresa = 1 AND chave = 'Geral' AND nome = ?";
		PreparedStatement ps = ConnectionFactory.getConnection().prepareStatement(geral);
		// An array lets the lambda, which runs from the timer, hand back what it read.
		final String[] lido = new String[2];
		try {
			// An empty TimeZone plus a known automation key: reading the key back proves that the
			// settings after TimeZone still load.
			ps.setString(1, "");
			ps.setString(2, "TimeZone");
			ps.executeUpdate();
			ps.setString(1, "chave-gravada");
			ps.setString(2, "KeyAutomatizacao");
			ps.executeUpdate();
			final ConfigGui gui = new ConfigGui(NfeMain.Mainshell, SWT.NULL);
			Caixas.quando(() -> Caixas.campo(gui, "dialogShell") != null && ((Shell) Caixas.campo(gui, "dialogShell")).isVisible(), () -> {
				((Shell) Caixas.campo(gui, "dialogShell")).notifyListeners(SWT.Activate, new Event());
				lido[0] = ((Combo) Caixas.campo(gui, "cbTimeZone")).getText();
				lido[1] = ((Text) Caixas.campo(gui, "textKeyCert")).getText();
				((Shell) Caixas.campo(gui, "dialogShell")).dispose();
			});
			gui.open();
		} finally {
			// The finally block resets the settings to 0 and empty, fixed values rather than ones
			// read before the test.
			ps.setString(1, "0");
			ps.setString(2, "TimeZone");
			ps.executeUpdate();
			ps.setString(1, "");
			ps.setString(2, "KeyAutomatizacao");
			ps.executeUpdate();
		}
		// Both values are joined into one string so that a single failure message shows both.
		assertEquals("-3:00 chave-gravada", lido[0] + " " + lido[1]);
	}
}
