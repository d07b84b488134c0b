/*
 * Tests the number-range invalidation dialog. inutiliza opens the dialog, fills it, presses
 * Inutilizar and returns the table rows as text; the tests check those rows, the reply boxes
 * Caixas collected, and the nfeinut and nfxml rows. A range accepted once is refused the second
 * time, and a range holding a note of the system is refused without storing anything. An empty
 * year and an unreadable table must not stop the dialog. inicia deletes earlier ranges starting
 * between 6301 and 6399 so that each run starts clean.
 */
package br.com.zenronor.nfe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dao.connection.ConnectionFactory;

/** Inutilização de Faixas: the range typed, Inutilizar, the password; the range and the reply stored. */
public class InutilizacaoNfeGuiTest {

	private String senha;

	@Before
	public void inicia() throws Exception {
		senha = TestEnv.server();
		NfeMain.Mainshell = new Shell(Display.getDefault());
		Caixas.vigiar();
		// Ranges left by earlier runs in this test's numbers.
		ConnectionFactory.getConnection().createStatement().execute("DELETE FROM gestao.nfxml WHERE id_nfeinut IN "
				+ "(SELECT id_nfeinut FROM gestao.nfeinut WHERE num_inicial BETWEEN 6301 AND 6399); "
				+ "DELETE FROM gestao.nfeinut WHERE num_inicial BETWEEN 6301 AND 6399");
	}

	@After
	public void fecha() {
		NfeMain.Mainshell.dispose();
		Caixas.parar();
	}

	/** Fills série 1, the range and the justificativa, presses Inutilizar and returns the table's rows once the dialog is active again. */
	private List<String> inutiliza(final int inicio, final int fim) {
		final List<String> linhas = new ArrayList<String>();
		final InutilizacaoNfeGui gui = new InutilizacaoNfeGui(NfeMain.Mainshell, SWT.DIALOG_TRIM);
		Caixas.quando(() -> Caixas.campo(gui, "dialogShell") != null && ((Shell) Caixas.campo(gui, "dialogShell")).isVisible(), () -> {
			Shell shell = Caixas.campo(gui, "dialogShell");
			// Activate is sent by hand before typing, as a window manager would.
			shell.notifyListeners(SWT.Activate, new Event());
			((Text) Caixas.campo(gui, "serieText")).setText("1");
			((Text) Caixas.campo(gui, "inicioText")).setText(String.valueOf(inicio));
			((Text) Caixas.campo(gui, "fimText")).setText(String.valueOf(fim));
			((Text) Caixas.campo(gui, "motivoText")).setText("Numeração pulada por falha do sistema");
			((Button) Caixas.campo(gui, "inutilizarButton")).notifyListeners(SWT.Selection, new Event());
			// The table is read only after this second Activate, and the rows added by Inutilizar
			// are expected to be there by then.
			shell.notifyListeners(SWT.Activate, new Event());
			for (TableItem item : ((Table) Caixas.campo(gui, "table1")).getItems())
				linhas.add(item.getText(2) + " " + item.getText(3) + " " + item.getText(4) + "-" + item.getText(5) + " " + item.getText(6));
			shell.dispose();
		});
		gui.open();
		return linhas;
	}

	@Test
	public void inutilizarGravaAFaixaEORetornoUmaVez() throws Exception {
		// The password answer is queued before the dialog opens.
		Caixas.dialogo("Senha", "OK", senha);
		List<String> linhas = inutiliza(6301, 6302);

		assertTrue(Caixas.textos.toString(), Caixas.textos.contains("102 Inutilização de número homologado"));
		// The stored reason reads without accents: the ç and ã typed come back as c and a.
		assertTrue(linhas.toString(), linhas.contains("55 001 6301-6302 Numeracao pulada por falha do sistema"));
		// The same range again: the tax authority refuses it (256) and only 102 is stored, so one row stays.
		Caixas.dialogo("Senha", "OK", senha);
		inutiliza(6301, 6302);
		// The last box text is taken, since the first run's boxes are also in textos.
		assertTrue(Caixas.textos.toString(), Caixas.textos.get(Caixas.textos.size() - 1).startsWith("256 "));
		ResultSet rs = ConnectionFactory.getConnection().createStatement().executeQuery("SELECT i.chave_acesso, i.tp_amb, i.cod_status, "
				+ "i.num_protocolo, x.tipo, x.xml_prot FROM gestao.nfeinut i JOIN gestao.nfxml x ON x.id_nfeinut = i.id_nfeinut "
				+ "WHERE i.num_inicial = 6301 AND i.num_final = 6302 AND i.serie = '001' AND i.modelo = '55'");
		assertTrue(rs.next());
		// The key is 35, any two digits, fixed digits, then 55, 001 and both range numbers padded
		// to nine digits: 6301 becomes 000006301.
		assertTrue(rs.getString(1), rs.getString(1).matches("35\\d\\d0000000000019155001000006301000006302"));
		// tp_amb 2 and status 102 come from the first reply.
		assertEquals(2, rs.getInt(2));
		assertEquals(102, rs.getInt(3));
		assertEquals("I", rs.getString(5));
		assertTrue(rs.getString(6).contains("<cStat>102</cStat>"));
		// The nProt inside the stored reply must equal the row's num_protocolo.
		assertTrue(rs.getString(6).contains("<nProt>" + rs.getLong(4) + "</nProt>"));
		// A second row would mean the refused request was stored too.
		assertFalse(rs.next());
	}

	@Test
	public void faixaComNotaDoSistemaNaoEInutilizada() throws Exception {
		// Note 6311 lies inside the range 6310–6312 and blocks the whole range.
		NotaFixture.nova(6311, "L");
		List<String> linhas = inutiliza(6310, 6312);

		assertEquals(Caixas.textos.toString(), "A nota 6311 não pode ser inutilizada pois existe registro no sistema. Faixa 6310 até 6312 não inutilizada!",
				Caixas.textos.get(Caixas.textos.size() - 1));
		assertFalse(linhas.toString(), linhas.toString().contains("6310-6312"));
		Connection con = ConnectionFactory.getConnection();
		// No nfeinut row starts at 6310, so nothing was stored for the range.
		assertFalse(con.createStatement().executeQuery("SELECT 1 FROM gestao.nfeinut WHERE num_inicial = 6310").next());
	}

	/** A year that is no number, and a table that can't be read: the dialog goes on, and the read error shows once, not again on the activation its box gives back. */
	@Test
	public void anoInvalidoETabelaIlegivelNaoTravamODialogo() throws Exception {
		final Connection con = ConnectionFactory.getConnection();
		final InutilizacaoNfeGui gui = new InutilizacaoNfeGui(NfeMain.Mainshell, SWT.DIALOG_TRIM);
		final boolean[] fim = new boolean[1];
		try {
			Caixas.quando(() -> Caixas.campo(gui, "dialogShell") != null && ((Shell) Caixas.campo(gui, "dialogShell")).isVisible(), () -> {
				Shell shell = Caixas.campo(gui, "dialogShell");
				// The year is cleared and FocusOut is sent, giving the dialog a year that is no
				// number; the old text is put back before the table is made unreadable.
				Text ano = Caixas.campo(gui, "anoText");
				String anoAtual = ano.getText();
				ano.setText("");
				ano.notifyListeners(SWT.FocusOut, new Event());
				shell.notifyListeners(SWT.Activate, new Event());
				ano.setText(anoAtual);
				try {
					// Renaming the table makes reads of gestao.nfeinut fail. The SQLException is
					// wrapped because a Runnable can't throw a checked exception.
					con.createStatement().execute("ALTER TABLE gestao.nfeinut RENAME TO nfeinut_fora");
				} catch (java.sql.SQLException e) {
					throw new IllegalStateException(e);
				}
				// This Activate reads the renamed table and brings up the error box.
				shell.notifyListeners(SWT.Activate, new Event());
				// Closing the error box activates the dialog again, as a window manager does.
				shell.notifyListeners(SWT.Activate, new Event());
				// Set only if both Activate handlers returned without throwing.
				fim[0] = true;
				shell.dispose();
			});
			gui.open();
		} finally {
			// IF EXISTS keeps the restore from failing when the rename never ran.
			con.createStatement().execute("ALTER TABLE IF EXISTS gestao.nfeinut_fora RENAME TO nfeinut");
		}
		assertTrue(fim[0]);
		// Exactly one box names nfeinut, so the second Activate showed no second error.
		assertEquals(Caixas.textos.toString(), 1, Caixas.textos.stream().filter(t -> t.contains("nfeinut")).count());
	}
}
