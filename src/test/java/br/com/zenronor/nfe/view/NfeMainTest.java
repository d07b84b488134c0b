package br.com.zenronor.nfe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.junit.After;
import org.junit.Test;

import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.util.NFeConfig;

public class NfeMainTest {

	private String titulo;
	private boolean configuracoes;
	private String automatizacaoGravada;
	private String repositorioGravado;

	@After
	public void limpa() {
		NfeMain.PERMISSOESUSER = null;
		Caixas.parar();
	}

	/** Runs NfeMain.main until the start is over, notes what it shows and closes the window. */
	private void inicia(String... args) {
		Caixas.quando(() -> NfeMain.Mainshell != null && !NfeMain.Mainshell.isDisposed()
				&& NfeMain.Mainshell.getText().contains("***") && NfeMain.AUTOMATIZA != null, () -> {
			titulo = NfeMain.Mainshell.getText();
			configuracoes = NfeMain.Mainshell.getMenuBar().getItem(0).getMenu().getItem(0).getEnabled();
			NFeConfig cfg = new NFeConfig(false);
			automatizacaoGravada = cfg.Le(1, "Geral", "Automatizacao", "");
			repositorioGravado = cfg.Le(1, "Geral", "Repositorio", "");
			NfeMain.Mainshell.dispose();
		});
		NfeMain.Mainshell = null;
		NfeMain.AUTOMATIZA = null;
		NfeMain.main(args);
	}

	@Test
	public void iniciaComAConfiguracaoDoBancoEGravaAsChavesQueFaltam() throws Exception {
		TestEnv.db();
		Connection con = ConnectionFactory.getConnetion();
		PreparedStatement st = con.prepareStatement(
				"DELETE FROM gestao.nfeconfig WHERE id_empresa = ? AND chave = 'Geral' AND nome IN ('Automatizacao', 'Repositorio')");
		st.setInt(1, 1);
		st.executeUpdate();
		st.close();

		inicia("1", "gerente");

		assertEquals("Nota Fiscal Eletr\u00f4nica 3.10.2016.09 - [ 0001 - EMPRESA TESTE LTDA ]    *** Homologa\u00e7\u00e3o ***", titulo);
		assertEquals(35, NfeMain.COD_UF);
		assertEquals(NfeMain.TP_AMB_HOMOLOGACAO, NfeMain.TP_AMB);
		assertEquals("A1", NfeMain.TIPO_CERTIFICADO);
		assertEquals("N", NfeMain.AUTOMATIZA);
		assertEquals("N", NfeMain.REPOSITORIO);
		assertEquals("N", automatizacaoGravada);
		assertEquals("N", repositorioGravado);
		assertTrue(configuracoes);
		// No error box: only the notices of the missing keys.
		for (String texto : Caixas.textos)
			assertTrue(texto, texto.startsWith("Configura\u00e7\u00e3o n\u00e3o encontrada!"));
	}

	@Test
	public void bit7DaPermissaoDesligadoDesabilitaConfiguracoes() {
		inicia("1", "gerente", "127");

		assertFalse(configuracoes);
		assertTrue(Caixas.textos.toString(), Caixas.textos.isEmpty());
	}
}
