/*
 * Tests the standalone NF-e query dialog. A note made by NotaFixture is validated, sent and
 * queried through ServicosNFeGuiTest.pressiona, with each step answering the password dialog. The
 * query dialog, given the note's access key, must then show status 100, the key, and the stored
 * protocol and digest.
 */
package br.com.zenronor.nfe.view;

import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dto.NfDTO;

/** Consulta NF-e avulsa: the access key typed, Consultar, the password; the reply in the dialog. */
public class ConsultaNfeGuiTest {

	private String senha;

	@Before
	public void inicia() throws Exception {
		senha = TestEnv.server();
		NfeMain.Mainshell = new Shell(Display.getDefault());
		Caixas.vigiar();
	}

	@After
	public void fecha() {
		NfeMain.Mainshell.dispose();
		Caixas.parar();
	}

	@Test
	public void consultarMostraOProtocoloDaNotaAutorizada() throws Exception {
		NotaFixture.nova(6351, "L");
		// Each step's password answer is queued before the button that asks for it is pressed.
		for (Object[] passo : new Object[][] { { 0, "buttonValida" }, { 1, "buttonTransmite" }, { 2, "buttonConsulta" } }) {
			Caixas.dialogo("Senha", "OK", senha);
			ServicosNFeGuiTest.pressiona((Integer) passo[0], 6351, (String) passo[1]);
		}
		final NfDTO nf = ServicosNFeGuiTest.le(6351);

		final String[] retorno = new String[1];
		final ConsultaNfeGui gui = new ConsultaNfeGui(NfeMain.Mainshell, SWT.NULL);
		Caixas.quando(() -> Caixas.campo(gui, "dialogShell") != null && ((Shell) Caixas.campo(gui, "dialogShell")).isVisible(), () -> {
			((Text) Caixas.campo(gui, "chNFetext")).setText(nf.getChave_acesso_nfe());
			// The password answer is queued before Consultar is pressed so that it is already
			// waiting when the password dialog opens.
			Caixas.dialogo("Senha", "OK", senha);
			((Button) Caixas.campo(gui, "consultarButton")).notifyListeners(SWT.Selection, new Event());
			// Read right after the Selection listeners return, before the dialog is disposed.
			retorno[0] = ((Text) Caixas.campo(gui, "retornoText")).getText();
			((Shell) Caixas.campo(gui, "dialogShell")).dispose();
		});
		gui.open();

		assertTrue(retorno[0], retorno[0].contains("Status:  100\n"));
		assertTrue(retorno[0], retorno[0].contains("Chave:   " + nf.getChave_acesso_nfe()));
		assertTrue(retorno[0], retorno[0].contains("NrProt: " + nf.getNum_protocolo() + "\n Dig Val:" + nf.getDigest_value()));
	}
}
