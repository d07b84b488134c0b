package br.com.zenronor.nfe.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.sql.PreparedStatement;

import org.junit.Test;

import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dao.SqlDAO;
import br.com.zenronor.nfe.dao.connection.ConnectionFactory;

public class NFeConfigTest {

	@Test
	public void gravaInsereEDepoisAtualiza() throws Exception {
		TestEnv.db();
		PreparedStatement ps = ConnectionFactory.getConnetion().prepareStatement("DELETE FROM gestao.nfeconfig WHERE id_empresa=1 AND chave=?");
		ps.setString(1, "Teste");
		ps.executeUpdate();
		NFeConfig cfg = new NFeConfig(false);
		assertNull(cfg.Le(1, "Teste", "Chave", ""));

		cfg.grava(1, "Teste", "Chave", "um");
		assertEquals("um", cfg.Le(1, "Teste", "Chave", ""));
		cfg.grava(1, "Teste", "Chave", "dois");
		assertEquals("dois", cfg.Le(1, "Teste", "Chave", ""));
		assertEquals("1", new SqlDAO().executeQuery("SELECT count(*) FROM gestao.nfeconfig WHERE id_empresa=1 AND chave='Teste'").get(0).getC1());
	}
}
