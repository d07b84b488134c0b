package br.com.zenronor.nfe.view;

import static org.junit.Assert.assertEquals;

import java.sql.PreparedStatement;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.junit.Test;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dao.connection.ConnectionFactory;

/** The Valida/Transmite/Consulta button: NfeMain runs the three steps with the "Filtrar Usuário" flag. */
public class ThreadAutomatizaTest {

	@Test
	public void passosComFiltroLevamANotaDoUsuarioAteAutorizada() throws Exception {
		NfeMain.KeyAutoma = TestEnv.server();
		int minha = NotaFixture.nova(6201, "L").getId_nf();
		NotaFixture.nova(6202, "L");
		// Any rejected note blocks the automation; the one this note's user emitted is the only one it takes.
		PreparedStatement ps = ConnectionFactory.getConnetion().prepareStatement(
				"UPDATE gestao.nf SET status = CASE WHEN status = 'R' THEN 'P' ELSE status END, usuario_emissao = CASE WHEN id_nf = ? THEN ? ELSE usuario_emissao END");
		ps.setInt(1, minha);
		ps.setString(2, "automacao");
		ps.executeUpdate();
		NfeMain.USUARIO_LOGADO = "automacao";
		new NfeMain(NfeMain.Mainshell, SWT.NONE);

		ThreadAutomatiza automatiza = new ThreadAutomatiza();
		automatiza.Assina_Valida(true);
		automatiza.Transmite(true);
		automatiza.Consulta(true);
		while (Display.getDefault().readAndDispatch())
			;
		NfeMain.USUARIO_LOGADO = null;

		NfDAO dao = new NfDAO();
		assertEquals("E", dao.getNfByNumero(1, "55", "1", 6201).getStatus());
		assertEquals("L", dao.getNfByNumero(1, "55", "1", 6202).getStatus());
	}
}
