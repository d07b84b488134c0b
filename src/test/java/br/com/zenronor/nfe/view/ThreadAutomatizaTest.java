package br.com.zenronor.nfe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.PreparedStatement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.junit.After;
import org.junit.Test;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.util.NFeConfig;

/** The Valida/Transmite/Consulta button of the main window, shown when Geral/Automatizacao = S. */
public class ThreadAutomatizaTest {

	private boolean visivel;

	/**
	 * Sets Automatizacao and KeyAutomatizacao of company 1 together; limpa sets them back to N and
	 * an empty key.
	 */
	private static void automatizacao(String valor, String chave) {
		TestEnv.db();
		NFeConfig cfg = new NFeConfig(false);
		cfg.grava(1, "Geral", "Automatizacao", valor);
		cfg.grava(1, "Geral", "KeyAutomatizacao", chave);
	}

	@After
	public void limpa() {
		// Undone after every test, so later tests start with the automation off, no logged user
		// and no permissions.
		automatizacao("N", "");
		NfeMain.USUARIO_LOGADO = null;
		NfeMain.PERMISSOESUSER = null;
		Caixas.parar();
	}

	@Test
	public void comFiltrarUsuarioSoANotaDoUsuarioLogadoChegaAAutorizada() throws Exception {
		automatizacao("S", TestEnv.server());
		int minha = NotaFixture.nova(6201, "L").getId_nf();
		NotaFixture.nova(6202, "L");
		// Any rejected note blocks the automation; the one this note's user emitted is the only one it takes.
		PreparedStatement ps = ConnectionFactory.getConnection().prepareStatement(
				"UPDATE gestao.nf SET status = CASE WHEN status = 'R' THEN 'P' ELSE status END, usuario_emissao = CASE WHEN id_nf = ? THEN ? ELSE usuario_emissao END");
		ps.setInt(1, minha);
		ps.setString(2, "automacao");
		ps.executeUpdate();

		// automacao, the last argument, is the usuario_emissao written above into note 6201 only.
		NfeMainTest.inicia(() -> {
			// Read inside the callback, while the window still exists, and asserted only after
			// inicia returns.
			visivel = NfeMain.buttonAutomatizaServicos.getVisible() && NfeMain.chFiltraUsuario.getVisible();
			// The demo company's certificate file is made by start.sh; the test certificate stands in for it.
			NfeMain.CERTIFICADO_DIGITAL = TestEnv.CERT.getPath();
			NfeMain.buttonAutomatizaServicos.notifyListeners(SWT.Selection, new Event());
			// The steps' footer lines, while the window is there.
			while (Display.getDefault().readAndDispatch())
				;
		}, "1", "gerente", "0", "automacao");

		assertTrue(visivel);
		NfDAO dao = new NfDAO();
		// Caixas.textos in the message shows the footer lines collected, so a failure shows which
		// step stopped.
		assertEquals(Caixas.textos.toString(), "E", dao.getNfByNumero(1, "55", "1", 6201).getStatus());
		// Note 6202 keeps another user, so the filter leaves it untouched at L.
		assertEquals("L", dao.getNfByNumero(1, "55", "1", 6202).getStatus());
	}

	/** A failed transmission of the last note leaves the worker's sentinel down, so run() still queries and goes on. */
	@Test
	public void falhaNaTransmissaoDaUltimaNotaNaoParaOTrabalhador() throws Exception {
		// Validated but without its signed XML, so its transmission fails.
		int falha = NotaFixture.nova(6211, "V").getId_nf();
		PreparedStatement ps = ConnectionFactory.getConnection().prepareStatement("UPDATE gestao.nf SET usuario_emissao = 'falha' WHERE id_nf = ?");
		ps.setInt(1, falha);
		ps.executeUpdate();

		NfeMainTest.inicia(() -> {
			try {
				new ThreadAutomatiza().Transmite(true);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			// Its error box and footer line, while the window is there.
			while (Display.getDefault().readAndDispatch())
				;
		}, "1", "gerente", "0", "falha");

		assertFalse(ThreadAutomatiza.stopThread);
	}
}
