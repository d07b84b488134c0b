package br.com.zenronor.nfe.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import br.com.zenronor.nfe.TestEnv;

/** The status and cancellation-reason dialogs, as Ferramentas and Cancelar NFe open them, on their error paths. */
public class DialogosTest {

	@Before
	public void inicia() throws Exception {
		TestEnv.cert();
		NfeMain.Mainshell = new Shell(Display.getDefault());
		Caixas.vigiar();
	}

	@After
	public void fecha() {
		NfeMain.Mainshell.dispose();
		Caixas.parar();
	}

	/** A failed status query shows its error and leaves the dialog working: Fechar still closes it. */
	@Test
	public void statusComSenhaErradaMostraOErroEOFecharFecha() {
		final ConsultaStatusNfeGui gui = new ConsultaStatusNfeGui(NfeMain.Mainshell, SWT.NULL);
		Caixas.quando(() -> Caixas.campo(gui, "dialogShell") != null && ((Shell) Caixas.campo(gui, "dialogShell")).isVisible(), () -> {
			Caixas.dialogo("Senha", "OK", "errada");
			((Button) Caixas.campo(gui, "consultarButton")).notifyListeners(SWT.Selection, new Event());
			((Button) Caixas.campo(gui, "fecharButton")).notifyListeners(SWT.Selection, new Event());
		});
		gui.open();

		assertTrue(((Shell) Caixas.campo(gui, "dialogShell")).isDisposed());
		assertFalse(Caixas.textos.toString(), Caixas.textos.isEmpty());
	}

	/** A reason under 15 characters is refused; closing the window after the warning doesn't confirm the cancellation. */
	@Test
	public void motivoCurtoEJanelaFechadaNaoConfirma() {
		final MotivoCancNfeGui gui = new MotivoCancNfeGui(NfeMain.Mainshell, SWT.DIALOG_TRIM);
		Caixas.dialogo("Evento de Cancelamento de NF-e", "OK", "curto");
		Caixas.quando(() -> Caixas.textos.contains("Motivo do Cancelamento deve ser maior ou igual a 15 posições!"),
				() -> ((Shell) Caixas.campo(gui, "dialogShell")).close());
		gui.open();

		assertFalse(gui.isOk());
	}
}
