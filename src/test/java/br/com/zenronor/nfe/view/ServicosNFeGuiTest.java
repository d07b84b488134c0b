package br.com.zenronor.nfe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dao.NfXmlDAO;
import br.com.zenronor.nfe.dto.NfDTO;

/** The Serviços NFe jobs as a user runs them: tab, checked note, button, the dialogs answered. */
public class ServicosNFeGuiTest {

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

	static NfDTO le(int numero) throws Exception {
		NfDAO dao = new NfDAO();
		dao.setAuxiliares(true);
		return dao.getNfByNumero(1, "55", "1", numero);
	}

	/** Opens Serviços NFe, checks the note numero on tab aba and presses botao; the dialogs are answered beforehand with Caixas.dialogo. */
	static void pressiona(final int aba, final int numero, final String botao) {
		final ServicosNFeGui gui = new ServicosNFeGui(NfeMain.Mainshell, SWT.DIALOG_TRIM);
		Caixas.quando(() -> Caixas.campo(gui, "dialogShell") != null && ((Shell) Caixas.campo(gui, "dialogShell")).isVisible(), () -> {
			Shell shell = Caixas.campo(gui, "dialogShell");
			shell.notifyListeners(SWT.Activate, new Event());
			TabFolder abas = Caixas.campo(gui, "tabFolder1");
			abas.setSelection(aba);
			abas.notifyListeners(SWT.Selection, new Event());
			Table tabela = Caixas.campo(gui, "table1");
			// As a user's click does; focus left in the Número field would list the notes again when a dialog opens.
			tabela.setFocus();
			for (TableItem item : tabela.getItems())
				item.setChecked(item.getText(1).equals(String.valueOf(numero)));
			tabela.notifyListeners(SWT.Selection, new Event());
			((Button) Caixas.campo(gui, botao)).notifyListeners(SWT.Selection, new Event());
			shell.dispose();
		});
		gui.open();
	}

	@Test
	public void assinarTransmitirEConsultarAutorizamANota() throws Exception {
		NotaFixture.nova(6101, "L");
		Caixas.dialogo("Senha", "OK", senha);
		pressiona(0, 6101, "buttonValida");
		NfDTO nf = le(6101);
		assertEquals("V", nf.getStatus());
		assertTrue(new NfXmlDAO().getNfXml(nf.getId_nf(), "E").contains("<DigestValue>" + nf.getDigest_value() + "</DigestValue>"));

		Caixas.dialogo("Senha", "OK", senha);
		pressiona(1, 6101, "buttonTransmite");
		nf = le(6101);
		assertEquals("T", nf.getStatus());
		assertTrue(nf.getLote_nfe() > 0 && nf.getNum_recibo_lote() > 0);

		Caixas.dialogo("Senha", "OK", senha);
		pressiona(2, 6101, "buttonConsulta");
		nf = le(6101);
		assertEquals(Caixas.textos.toString(), "E", nf.getStatus());
		assertEquals(100, nf.getCod_status_nfe());
		assertTrue(nf.getNum_protocolo() > 0 && nf.getDt_protocolo() != null && nf.getHr_protocolo() != null);
	}
}
