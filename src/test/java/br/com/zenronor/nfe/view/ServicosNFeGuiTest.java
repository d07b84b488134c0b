/*
 * Runs the Serviços NFe screen through its widgets against the database and the tax-authority
 * services reached through TestEnv. Each test first creates a note with NotaFixture and queues the
 * answers for the dialogs it expects with Caixas.dialogo. Then pressiona opens the screen and,
 * once the shell is visible, picks a tab, checks that one note and fires a button. Afterwards the
 * note is read again with le, and the test asserts its status, codes, protocol, stored XML or
 * events. Every test gets a fresh main shell and a running Caixas from inicia, and fecha undoes
 * both.
 */
package br.com.zenronor.nfe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dao.NfXmlDAO;
import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfDTO;

/** The Serviços NFe jobs as a user runs them: tab, checked note, button, the dialogs answered. */
public class ServicosNFeGuiTest {

	/**
	 * Password typed into every Senha dialog; one test answers "errada" instead to reach the
	 * refusal.
	 */
	private String senha;

	@Before
	public void inicia() throws Exception {
		// The value TestEnv.server() returns is what the tests give as the password.
		senha = TestEnv.server();
		// The screen under test is built with this shell as parent; fecha disposes it after each
		// test.
		NfeMain.Mainshell = new Shell(Display.getDefault());
		Caixas.vigiar();
	}

	@After
	public void fecha() {
		NfeMain.Mainshell.dispose();
		Caixas.parar();
	}

	/**
	 * The screen writes to the database, so every check rereads the note here instead of using an
	 * NfDTO taken earlier. Auxiliary data is loaded along with the note.
	 */
	static NfDTO le(int numero) throws Exception {
		NfDAO dao = new NfDAO();
		dao.setAuxiliares(true);
		return dao.getNfByNumero(1, "55", "1", numero);
	}

	/** Opens Serviços NFe, checks the note numero on tab aba and presses botao; the dialogs are answered beforehand with Caixas.dialogo. */
	static void pressiona(final int aba, final int numero, final String botao) {
		// The action is registered before gui.open(), which is called last. It runs once the
		// screen's dialogShell field is set and visible, and it disposes that shell at the end so
		// the screen closes and the test can go on.
		final ServicosNFeGui gui = new ServicosNFeGui(NfeMain.Mainshell, SWT.DIALOG_TRIM);
		Caixas.quando(() -> Caixas.campo(gui, "dialogShell") != null && ((Shell) Caixas.campo(gui, "dialogShell")).isVisible(), () -> {
			Shell shell = Caixas.campo(gui, "dialogShell");
			// Sends the Activate event a window gets when it comes to the front.
			shell.notifyListeners(SWT.Activate, new Event());
			TabFolder abas = Caixas.campo(gui, "tabFolder1");
			// In SWT, setSelection fires no event, so Selection is sent by hand for the screen's
			// listener to switch tabs.
			abas.setSelection(aba);
			abas.notifyListeners(SWT.Selection, new Event());
			Table tabela = Caixas.campo(gui, "table1");
			// As a user's click does; focus left in the Número field would list the notes again when a dialog opens.
			tabela.setFocus();
			// Only the row whose column 1 shows the number is checked, and every other row is
			// unchecked. For example, numero 6101 checks the row reading "6101", so a check left
			// from an earlier press cannot carry over.
			for (TableItem item : tabela.getItems())
				item.setChecked(item.getText(1).equals(String.valueOf(numero)));
			// setChecked fires no event either, so the screen learns of the checks only through
			// this Selection.
			tabela.notifyListeners(SWT.Selection, new Event());
			((Button) Caixas.campo(gui, botao)).notifyListeners(SWT.Selection, new Event());
			// Disposing the shell is what ends the screen once the button's work and its dialogs
			// are done.
			shell.dispose();
		});
		gui.open();
	}

	@Test
	public void assinarTransmitirEConsultarAutorizamANota() throws Exception {
		// The note starts as L. Assinar should leave it V, Transmitir T with a lote and a receipt,
		// and Consultar E with code 100 and a protocol.
		NotaFixture.nova(6101, "L");
		// Each press asks for the password once, so one answer is queued before every press.
		Caixas.dialogo("Senha", "OK", senha);
		pressiona(0, 6101, "buttonValida");
		NfDTO nf = le(6101);
		assertEquals("V", nf.getStatus());
		// The signed XML stored as "E" must carry the same digest the note's row records.
		assertTrue(new NfXmlDAO().getNfXml(nf.getId_nf(), "E").contains("<DigestValue>" + nf.getDigest_value() + "</DigestValue>"));

		Caixas.dialogo("Senha", "OK", senha);
		pressiona(1, 6101, "buttonTransmite");
		nf = le(6101);
		assertEquals("T", nf.getStatus());
		assertTrue(nf.getLote_nfe() > 0 && nf.getNum_recibo_lote() > 0);

		Caixas.dialogo("Senha", "OK", senha);
		pressiona(2, 6101, "buttonConsulta");
		nf = le(6101);
		// Caixas.textos is the failure message, so a wrong status shows what the dialogs said.
		assertEquals(Caixas.textos.toString(), "E", nf.getStatus());
		assertEquals(100, nf.getCod_status_nfe());
		assertTrue(nf.getNum_protocolo() > 0 && nf.getDt_protocolo() != null && nf.getHr_protocolo() != null);
	}

	/** A note of this month (the Autorizada tab lists the month's) authorized through the screen: Assinar, Transmitir, Consultar. */
	private NfDTO autorizada(int numero) throws Exception {
		NfDTO nf = NotaFixture.nova(numero, "L");
		atualiza("UPDATE gestao.nf SET dt_emissao=current_date WHERE id_nf=?", nf.getId_nf());
		String[] botoes = { "buttonValida", "buttonTransmite", "buttonConsulta" };
		// Tab index and button go together: 0 Assinar, 1 Transmitir, 2 Consultar.
		for (int aba = 0; aba < botoes.length; aba++) {
			Caixas.dialogo("Senha", "OK", senha);
			pressiona(aba, numero, botoes[aba]);
		}
		nf = le(numero);
		assertEquals(Caixas.textos.toString(), "E", nf.getStatus());
		return nf;
	}

	/**
	 * The note's events with their stored XML: tipo_evento, num_seq_evento, cod_status, desc_correcao, xml. Read through the
	 * program's one connection, so first the screen must have ended the event's transaction (autocommit back on).
	 */
	private static List<String[]> eventos(NfDTO nf) throws Exception {
		assertTrue(ConnectionFactory.getConnection().getAutoCommit());
		// The LEFT JOIN keeps an event that has no stored XML, with null in its fifth column.
		// Ordering by id_nfevento returns events in the order they were written.
		PreparedStatement ps = ConnectionFactory.getConnection().prepareStatement("SELECT e.tipo_evento, e.num_seq_evento, e.cod_status, "
				+ "e.desc_correcao, x.xml_prot FROM gestao.nfevento e LEFT JOIN gestao.nfxml x ON x.id_nfevento=e.id_nfevento AND x.tipo='EV' "
				+ "WHERE e.id_nf=? ORDER BY e.id_nfevento");
		ps.setInt(1, nf.getId_nf());
		ResultSet rs = ps.executeQuery();
		List<String[]> eventos = new ArrayList<String[]>();
		while (rs.next())
			eventos.add(new String[] { rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4), rs.getString(5) });
		return eventos;
	}

	private static void atualiza(String sql, Object... valores) throws Exception {
		PreparedStatement ps = ConnectionFactory.getConnection().prepareStatement(sql);
		// JDBC parameters count from 1, so valores[0] binds to the first "?".
		for (int i = 0; i < valores.length; i++)
			ps.setObject(i + 1, valores[i]);
		ps.executeUpdate();
	}

	private static boolean mostrou(String trecho) {
		// Null texts are skipped, so a dialog shown without a message cannot break the search.
		return Caixas.textos.stream().anyMatch(t -> t != null && t.contains(trecho));
	}

	@Test
	public void cancelarNfeGravaOEventoECancelaANota() throws Exception {
		// Tab 3 holds the Cancelar, Carta de Correção and Chave buttons these tests press.
		NfDTO nf = autorizada(6102);
		Caixas.dialogo("Senha", "OK", senha);
		// The second dialog takes the reason, long enough to pass the 15-character minimum tested
		// below.
		Caixas.dialogo("Evento de Cancelamento de NF-e", "OK", "Cancelamento por erro de digitacao");
		pressiona(3, 6102, "buttonCancela");

		nf = le(6102);
		assertEquals(Caixas.textos.toString(), "C", nf.getStatus());
		assertEquals("Cancelamento por erro de digitacao", nf.getMotivo_cancelamento());
		List<String[]> ev = eventos(nf);
		assertEquals(1, ev.size());
		// Expected: event type 110111, cancellation, registered with code 135, and its stored XML
		// carrying the reason as xJust.
		assertEquals("110111", ev.get(0)[0]);
		assertEquals("135", ev.get(0)[2]);
		assertTrue(ev.get(0)[4], ev.get(0)[4].contains("<xJust>Cancelamento por erro de digitacao</xJust>"));
	}

	@Test
	public void cartasDeCorrecaoSeguidasTomamAsSequenciasUmEDois() throws Exception {
		NfDTO nf = autorizada(6103);
		// Two corrections in a row on the same note. eventos returns them in creation order, so
		// index 0 must hold sequence 1 and index 1 sequence 2.
		for (int i = 1; i <= 2; i++) {
			Caixas.dialogo("Senha", "OK", senha);
			Caixas.dialogo("Carta de Correção", "OK", "Correcao numero " + i + " do endereco");
			pressiona(3, 6103, "buttonCartaCorrecao");
		}
		List<String[]> ev = eventos(nf);
		assertEquals(Caixas.textos.toString(), 2, ev.size());
		for (int i = 1; i <= 2; i++) {
			String[] e = ev.get(i - 1);
			assertEquals("110110", e[0]);
			assertEquals(String.valueOf(i), e[1]);
			assertEquals("135", e[2]);
			assertEquals("Correcao numero " + i + " do endereco", e[3]);
			assertTrue(e[4], e[4].contains("<nSeqEvento>" + i + "</nSeqEvento>"));
		}
		// The corrections leave the note authorized (E).
		assertEquals("E", le(6103).getStatus());
	}

	/** A note the tax authority authorized but the program holds as a duplicate (204): Consulta Webserver takes its protocol only when the digest matches. */
	@Test
	public void consultaWebserverSoAutorizaANotaDuplicadaQuandoODigestConfere() throws Exception {
		NfDTO autorizada = autorizada(6104);
		// volta puts the note back to R with code 204, clears its protocol and sets the digest it
		// is given.
		String volta = "UPDATE gestao.nf SET status='R', cod_status_nfe=204, num_protocolo=0, dt_protocolo=NULL, hr_protocolo=NULL, digest_value=? WHERE id_nf=?";
		// First round uses a digest unlike the one the tax authority holds: the screen must report
		// the mismatch and keep R. Second round restores the real digest: the note must become E
		// with code 100 and the original protocol number, date and time.
		atualiza(volta, "outroDigest=", autorizada.getId_nf());
		Caixas.dialogo("Senha", "OK", senha);
		pressiona(6, 6104, "buttonConsultaNfeWeb");
		assertTrue(Caixas.textos.toString(), mostrou("não confere com a NFe (outroDigest=)"));
		assertEquals("R", le(6104).getStatus());

		atualiza(volta, autorizada.getDigest_value(), autorizada.getId_nf());
		Caixas.dialogo("Senha", "OK", senha);
		pressiona(6, 6104, "buttonConsultaNfeWeb");
		NfDTO nf = le(6104);
		assertEquals(Caixas.textos.toString(), "E", nf.getStatus());
		assertEquals(100, nf.getCod_status_nfe());
		assertEquals(autorizada.getNum_protocolo(), nf.getNum_protocolo());
		assertEquals(autorizada.getDt_protocolo() + " " + autorizada.getHr_protocolo(), nf.getDt_protocolo() + " " + nf.getHr_protocolo());
	}

	@Test
	public void chaveDeAcessoMostraAChaveDaNota() throws Exception {
		// The key is written straight into the row, so the test only compares it with what the
		// dialog shows.
		String chave = "35160500000000000191550010000061051000061057";
		NfDTO nf = NotaFixture.nova(6105, "E");
		atualiza("UPDATE gestao.nf SET dt_emissao=current_date, chave_acesso_nfe=? WHERE id_nf=?", chave, nf.getId_nf());
		final String[] mostrada = new String[1];
		final Shell[] vista = new Shell[1];
		// A tick after the dialog shows, once its open() is in its event loop.
		Caixas.quando(() -> {
			// The condition holds only when two checks in a row find the same shell. The first
			// sight stores it and returns false, and the next check, with antes equal to it,
			// returns true.
			Shell antes = vista[0];
			vista[0] = Caixas.janela("Chave de Acesso");
			return antes != null && antes == vista[0];
		}, () -> {
			// The key is read from the first child of the dialog's Group, a StyledText. Then the
			// Fechar button is pressed to close the dialog.
			Control[] controles = vista[0].getChildren();
			for (Control c : controles)
				if (c instanceof Group)
					mostrada[0] = ((StyledText) ((Group) c).getChildren()[0]).getText();
			for (Control c : controles)
				if (c instanceof Button && "Fechar".equals(((Button) c).getText()))
					c.notifyListeners(SWT.Selection, new Event());
		});
		pressiona(3, 6105, "buttonChave");
		assertEquals(chave, mostrada[0]);
	}

	/** Número narrows the list to that note; a logged user sees only the notes he emitted until Usuário is set to "Todos". */
	@Test
	public void listaFiltraPeloNumeroEPeloUsuario() throws Exception {
		NotaFixture.nova(6109, "L");
		// The note was not emitted by "outro", so the list starts empty. It stays empty after the
		// number filter and shows 6109 only once combo entry 1 is chosen. The finally block
		// restores the user for the other tests.
		NfeMain.USUARIO_LOGADO = "outro";
		final List<String> listadas = new ArrayList<String>();
		final ServicosNFeGui gui = new ServicosNFeGui(NfeMain.Mainshell, SWT.DIALOG_TRIM);
		try {
			Caixas.quando(() -> Caixas.campo(gui, "dialogShell") != null && ((Shell) Caixas.campo(gui, "dialogShell")).isVisible(), () -> {
				Table tabela = Caixas.campo(gui, "table1");
				listadas.add("" + tabela.getItemCount());
				Text numero = Caixas.campo(gui, "numeroNf");
				numero.setText("6109");
				// The Número field applies its filter on FocusOut, so the event is sent after
				// setText.
				numero.notifyListeners(SWT.FocusOut, new Event());
				listadas.add("" + tabela.getItemCount());
				Combo usuario = Caixas.campo(gui, "comboUsuario");
				usuario.select(1);
				usuario.notifyListeners(SWT.Selection, new Event());
				for (TableItem item : tabela.getItems())
					listadas.add(item.getText(1));
				((Shell) Caixas.campo(gui, "dialogShell")).dispose();
			});
			gui.open();
		} finally {
			NfeMain.USUARIO_LOGADO = null;
		}
		assertEquals(List.of("0", "0", "6109"), listadas);
	}

	/** A wrong password stops before the event; an event the tax authority rejects (217: a note it doesn't know) is rolled back; a reason too short, then the window closed, sends none. */
	@Test
	public void senhaErradaEEventoRejeitadoNaoMudamANota() throws Exception {
		// Created directly as E and never transmitted, so the service knows no authorization for
		// this key and answers 217 to a cancellation.
		NfDTO nf = NotaFixture.nova(6106, "E");
		atualiza("UPDATE gestao.nf SET dt_emissao=current_date, chave_acesso_nfe=? WHERE id_nf=?", "35160500000000000191550010000061061000061068", nf.getId_nf());
		Caixas.dialogo("Senha", "OK", "errada");
		pressiona(3, 6106, "buttonCancela");
		assertTrue(Caixas.textos.toString(), mostrou("Senha inválida"));

		Caixas.dialogo("Senha", "OK", senha);
		Caixas.dialogo("Evento de Cancelamento de NF-e", "OK", "Cancelamento por erro de digitacao");
		pressiona(3, 6106, "buttonCancela");
		assertTrue(Caixas.textos.toString(), mostrou("217"));

		// A reason under 15 characters is refused; closing the window after the warning sends nothing.
		Caixas.parar();
		Caixas.dialogo("Senha", "OK", senha);
		Caixas.dialogo("Evento de Cancelamento de NF-e", "OK", "curto");
		// Waits until the refusal of the short reason is shown, then closes the reason window
		// instead of answering it again.
		Caixas.quando(() -> mostrou("Motivo do Cancelamento deve ser maior ou igual a 15"),
				() -> Caixas.janela("Evento de Cancelamento de NF-e").close());
		pressiona(3, 6106, "buttonCancela");
		// The last text shown must be the refusal, so nothing was sent after it.
		assertTrue(Caixas.textos.toString(), Caixas.textos.get(Caixas.textos.size() - 1).startsWith("Motivo do Cancelamento"));
		// No event row, status still E and no reason stored: the note is untouched.
		assertEquals(0, eventos(nf).size());
		nf = le(6106);
		assertEquals("E", nf.getStatus());
		assertEquals(null, nf.getMotivo_cancelamento());
	}

	@Test
	public void erroDeSchemaGravaXmlTempNomeiaONcmEDeixaANotaLiberada() throws Exception {
		NfDTO nf = NotaFixture.nova(6107, "L");
		// A four-digit NCM, which the NF-e schema refuses.
		atualiza("UPDATE gestao.nfdet SET cod_ncm='8471' WHERE num_item=1 AND id_nf=?", nf.getId_nf());
		File temp = new File("xmlTemp.xml");
		// Any file left from an earlier run is removed, so reading it below proves this run wrote
		// it.
		temp.delete();
		Caixas.dialogo("Senha", "OK", senha);
		pressiona(0, 6107, "buttonValida");
		assertTrue(Caixas.textos.toString(), mostrou("NCM inválido"));
		assertTrue(Files.readString(temp.toPath()).contains("<NCM>8471</NCM>"));
		// The schema error must leave the note L, so it can be fixed and signed again.
		assertEquals("L", le(6107).getStatus());
	}

	/** The signed XML altered after Assinar: the tax authority rejects it (297) and Consultar leaves the note R. */
	@Test
	public void notaComAssinaturaAlteradaVoltaRejeitada() throws Exception {
		NotaFixture.nova(6108, "L");
		Caixas.dialogo("Senha", "OK", senha);
		pressiona(0, 6108, "buttonValida");
		NfDTO nf = le(6108);
		NfXmlDAO xmlDAO = new NfXmlDAO();
		// Changing the product text after signing makes the digest differ from the content.
		// Transmission still goes through, and Consultar should bring back rejection 297.
		xmlDAO.updateNfXml(nf.getId_nf(), "E", xmlDAO.getNfXml(nf.getId_nf(), "E").replace("PRODUTO TESTE", "PRODUTO ALTERADO"));
		Caixas.dialogo("Senha", "OK", senha);
		pressiona(1, 6108, "buttonTransmite");
		Caixas.dialogo("Senha", "OK", senha);
		pressiona(2, 6108, "buttonConsulta");
		nf = le(6108);
		// R with code 297 shows the rejection from the lote's receipt was recorded.
		assertEquals(Caixas.textos.toString(), "R", nf.getStatus());
		assertEquals(297, nf.getCod_status_nfe());
	}
}
