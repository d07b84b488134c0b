/*
 * Tests the program's start and the main window's jobs by running NfeMain.main itself. The static
 * inicia queues an action that waits until the main shell's title holds *** and NfeMain.AUTOMATIZA
 * is set, runs the test's code on the window, then disposes the shell. The instance inicia records
 * the title, the state of the first menu item and two stored settings. The fields hold what the
 * actions saw so they can be asserted once main returns. limpa clears the logged user and
 * permissions and stops Caixas so later tests don't inherit them.
 */
package br.com.zenronor.nfe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Statement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Test;

import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.util.NFeConfig;
import br.com.zenronor.nfe.util.SWTResourceManager;

/** The start of the program and the jobs of the main window: status of the service, Status WEB, About. */
public class NfeMainTest {

	private String titulo;
	private boolean configuracoes;
	private String automatizacaoGravada;
	private String repositorioGravado;
	private String rodape;
	private String resultado;
	private String sobre;
	private Cursor cursor;

	@After
	public void limpa() {
		NfeMain.PERMISSOESUSER = null;
		NfeMain.USUARIO_LOGADO = null;
		Caixas.parar();
	}

	/** Runs NfeMain.main with args; once the start is over, runs naJanela on the window and closes it. */
	static void inicia(final Runnable naJanela, String... args) {
		// The *** in the title and a non-null AUTOMATIZA are taken as the end of the start.
		Caixas.quando(() -> NfeMain.Mainshell != null && !NfeMain.Mainshell.isDisposed()
				&& NfeMain.Mainshell.getText().contains("***") && NfeMain.AUTOMATIZA != null, () -> {
			naJanela.run();
			NfeMain.Mainshell.dispose();
		});
		// Both are nulled before main so the wait can't pass on a shell or value left by an
		// earlier test.
		NfeMain.Mainshell = null;
		NfeMain.AUTOMATIZA = null;
		NfeMain.main(args);
	}

	/** Notes what the start shows. */
	private void inicia(String... args) {
		inicia(() -> {
			titulo = NfeMain.Mainshell.getText();
			configuracoes = menu(0, 0).getEnabled();
			NFeConfig cfg = new NFeConfig(false);
			automatizacaoGravada = cfg.Le(1, "Geral", "Automatizacao", "");
			repositorioGravado = cfg.Le(1, "Geral", "Repositorio", "");
		}, args);
	}

	private static MenuItem menu(int menu, int item) {
		// Menus and items are picked by index: menu 0 item 0 here, and below menu 1 items 0 and 2
		// are Consulta Serviço and About.
		return NfeMain.Mainshell.getMenuBar().getItem(menu).getMenu().getItem(item);
	}

	private static Control daJanela(String campo) {
		// The private fields are read from the shell's first child, not from the shell.
		return Caixas.campo(NfeMain.Mainshell.getChildren()[0], campo);
	}

	/**
	 * Returns the first direct child of the type; nested children aren't searched.
	 */
	private static <T extends Control> T filho(Shell shell, Class<T> tipo) {
		for (Control c : shell.getChildren())
			if (tipo.isInstance(c))
				return tipo.cast(c);
		return null;
	}

	@Test
	public void iniciaComAConfiguracaoDoBancoEGravaAsChavesQueFaltam() throws Exception {
		TestEnv.db();
		Connection con = ConnectionFactory.getConnection();
		// Both keys are deleted so the start must write them back; the notices about them are the
		// only box texts allowed below.
		PreparedStatement st = con.prepareStatement(
				"DELETE FROM gestao.nfeconfig WHERE id_empresa = ? AND chave = 'Geral' AND nome IN ('Automatizacao', 'Repositorio')");
		st.setInt(1, 1);
		st.executeUpdate();
		st.close();
		// Other values than the company's, so that each one checked below is what main loaded.
		NfeMain.COD_UF = 0;
		NfeMain.TP_AMB = NfeMain.TP_AMB_PRODUCAO;
		NfeMain.TIPO_CERTIFICADO = "A3";
		NfeMain.CERTIFICADO_DIGITAL = null;
		NfeMain.REPOSITORIO = "S";
		NfeMain.SCHEMA = "sig";

		// Arguments: company 1 and schema gerente, which NfeMain.SCHEMA must take.
		inicia("1", "gerente");

		assertEquals("Nota Fiscal Eletr\u00f4nica 3.10.2016.09 - [ 0001 - EMPRESA TESTE LTDA ]    *** Homologa\u00e7\u00e3o ***", titulo);
		assertEquals("gerente", NfeMain.SCHEMA);
		assertEquals(35, NfeMain.COD_UF);
		assertEquals(NfeMain.TP_AMB_HOMOLOGACAO, NfeMain.TP_AMB);
		assertEquals("A1", NfeMain.TIPO_CERTIFICADO);
		assertEquals("demo/empresa.p12", NfeMain.CERTIFICADO_DIGITAL);
		assertEquals("N", NfeMain.AUTOMATIZA);
		assertEquals("N", NfeMain.REPOSITORIO);
		// N is both loaded into the statics and written back for each missing key.
		assertEquals("N", automatizacaoGravada);
		assertEquals("N", repositorioGravado);
		assertTrue(configuracoes);
		// No error box: only the notices of the missing keys.
		for (String texto : Caixas.textos)
			assertTrue(texto, texto.startsWith("Configura\u00e7\u00e3o n\u00e3o encontrada!"));
	}

	@Test
	public void bit7DaPermissaoDesligadoDesabilitaConfiguracoes() {
		// 127 is binary 01111111: bits 0 to 6 set and bit 7 clear.
		inicia("1", "gerente", "127");

		assertFalse(configuracoes);
		assertTrue(Caixas.textos.toString(), Caixas.textos.isEmpty());
	}

	@Test
	public void aPermissaoValeTambemComOUsuarioLogado() {
		// A fourth argument, a user name, must not change the permission result.
		inicia("1", "gerente", "127", "joao");

		assertFalse(configuracoes);
	}

	/** In production the start lists note 1/4, marked inutilizada, when only a range of series 2 covers its number. */
	@Test
	public void avisoListaANotaInutilizadaSemFaixaDaSuaSerie() throws Exception {
		TestEnv.db();
		Statement st = ConnectionFactory.getConnection().createStatement();
		// Sets ambient 1 and adds a series-2 range covering number 4. The finally block puts
		// ambient 2 back and deletes series-2 ranges.
		st.execute("UPDATE gestao.empresa SET tp_amb_nfe = 1 WHERE id_empresa = 1; "
				+ "INSERT INTO gestao.nfeinut (id_empresa, tp_amb, modelo, serie, num_inicial, num_final) VALUES (1, 1, '55', '2', 4, 4)");
		try {
			inicia(() -> {
				rodape = ((Label) daJanela("footerLabel")).getText();
				// The warning window may be open after the start; it is disposed so the main shell
				// can close.
				if (Caixas.janela("ATEN\u00c7\u00c3O!") != null)
					Caixas.janela("ATEN\u00c7\u00c3O!").dispose();
			}, "1", "gerente");
		} finally {
			st.execute("UPDATE gestao.empresa SET tp_amb_nfe = 2 WHERE id_empresa = 1; DELETE FROM gestao.nfeinut WHERE serie = '2'");
		}
		// Number 4 is padded to nine digits, followed by ** and two spaces.
		assertEquals("Inutilizar: 000000004**  ", rodape);
	}

	/** The footer "..." button and Ferramentas → Consulta Serviço NF-e, each answering the password dialog. */
	@Test
	public void statusDoServicoNoRodapeENaConsultaServico() throws Exception {
		final String senha = TestEnv.server();
		// This first password answer serves the footer button's query.
		Caixas.dialogo("Senha", "OK", senha);
		inicia(() -> {
			// The demo company's certificate file is made by start.sh; the test certificate stands in for it.
			NfeMain.CERTIFICADO_DIGITAL = TestEnv.CERT.getPath();
			daJanela("consultaButton").notifyListeners(SWT.Selection, new Event());
			rodape = ((Label) daJanela("footerLabel")).getText();

			// Both answers for the status dialog are queued before the menu item opens it: press
			// Consultar, then type the password.
			Caixas.dialogo("Status servi\u00e7o NF-e", "Consultar");
			Caixas.dialogo("Senha", "OK", senha);
			// Waits until the result Text is no longer empty before reading it.
			Caixas.quando(() -> Caixas.janela("Status servi\u00e7o NF-e") != null && !filho(Caixas.janela("Status servi\u00e7o NF-e"), Text.class).getText().isEmpty(), () -> {
				resultado = filho(Caixas.janela("Status servi\u00e7o NF-e"), Text.class).getText();
				Caixas.janela("Status servi\u00e7o NF-e").dispose();
			});
			menu(1, 0).notifyListeners(SWT.Selection, new Event());
		}, "1", "gerente");

		// Caixas.textos is added to the failure message, so a box shown instead of the status
		// explains the failure.
		assertTrue(Caixas.textos + rodape, rodape.startsWith("Status NF-e: 107-Servi\u00e7o em Opera\u00e7\u00e3o\t"));
		String[] linhas = resultado.split("\n");
		// Split entries 3, 4 and 5 of the result hold the code, its text and 35.
		assertEquals("107", linhas[3]);
		assertEquals("Servi\u00e7o em Opera\u00e7\u00e3o", linhas[4]);
		assertEquals("35", linhas[5]);
	}

	/** Consulta Serviço NF-e with a wrong password shows the error and gives the arrow cursor back; Fechar closes it. */
	@Test
	public void consultaServicoComSenhaErradaMostraOErroEFecha() throws Exception {
		TestEnv.cert();
		inicia(() -> {
			NfeMain.CERTIFICADO_DIGITAL = TestEnv.CERT.getPath();
			Caixas.dialogo("Status servi\u00e7o NF-e", "Consultar");
			Caixas.dialogo("Senha", "OK", "errada");
			// The error text arriving in textos marks the failed query; the cursor is read at that
			// point, before Fechar is pressed.
			Caixas.quando(() -> !Caixas.textos.isEmpty(), () -> {
				cursor = Caixas.janela("Status servi\u00e7o NF-e").getCursor();
				Caixas.dialogo("Status servi\u00e7o NF-e", "Fechar");
			});
			menu(1, 0).notifyListeners(SWT.Selection, new Event());
		}, "1", "gerente");

		// The cursor must be the arrow again, not one left over from the query.
		assertEquals(SWTResourceManager.getCursor(SWT.CURSOR_ARROW), cursor);
	}

	@Test
	public void statusWebAbreOPortalPeloRundll32() throws Exception {
		// The log is deleted so that only this run's line can match.
		File abertos = new File("logNFE/abertos.log");
		abertos.delete();
		inicia(() -> daJanela("buttonStatusWeb").notifyListeners(SWT.Selection, new Event()), "1", "gerente");

		// rundll32 runs on its own; its line comes when it ends.
		String url = "rundll32 url.dll,FileProtocolHandler http://www.nfe.fazenda.gov.br/portal/disponibilidade.aspx?versao=2.00";
		String log = "";
		// Polls up to 50 times at 100 ms, five seconds in all, rereading the log each time.
		for (int i = 0; i < 50 && !log.contains(url); i++) {
			Thread.sleep(100);
			if (abertos.isFile())
				log = Files.readString(abertos.toPath());
		}
		assertTrue(log, log.contains(url));
	}

	@Test
	public void aboutMostraAVersao() {
		inicia(() -> {
			// Queued before the About item is pressed, so it waits for the About shell to appear.
			Caixas.quando(() -> Caixas.janela("About") != null, () -> {
				sobre = filho(Caixas.janela("About"), Label.class).getText();
				filho(Caixas.janela("About"), Button.class).notifyListeners(SWT.Selection, new Event());
			});
			menu(1, 2).notifyListeners(SWT.Selection, new Event());
		}, "1", "gerente");

		// The label holds the title, the version and the layout, each on its own line.
		assertEquals("Nota Fiscal Eletr\u00f4nica\nVers\u00e3o 3.10.2016.09\nLayout 3.10", sobre);
	}
}
