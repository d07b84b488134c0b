package br.com.zenronor.nfe.dao;

import static org.junit.Assert.assertEquals;

import java.sql.Date;
import java.sql.Time;
import java.util.Calendar;

import org.junit.Test;

import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dto.NfeInutDTO;

public class NfeInutDAOTest {

	@Test
	public void gravaELeInutilizacaoDoAno() throws Exception {
		TestEnv.db();
		NfeInutDTO inut = new NfeInutDTO();
		inut.setId_empresa(1);
		inut.setTp_amb(2);
		inut.setModelo("55");
		inut.setSerie("001");
		inut.setNum_inicial(7001);
		inut.setNum_final(7003);
		inut.setJustificativa("NUMERACAO PULADA POR FALHA NO SISTEMA");
		inut.setCod_status(102);
		inut.setDesc_status("Inutilizacao de numero homologado");
		inut.setData(new Date(System.currentTimeMillis()));
		inut.setHora(Time.valueOf("10:20:30"));
		inut.setNum_protocolo(135000000000001L);
		NfeInutDAO dao = new NfeInutDAO();
		int id = dao.insertNfeInut(inut);

		NfeInutDTO lido = dao.retrieveAll(1, 2, Calendar.getInstance().get(Calendar.YEAR)).get(0);
		assertEquals(id, lido.getId_nfenut());
		assertEquals(2, lido.getTp_amb());
		assertEquals(7003, lido.getNum_final());
		assertEquals("10:20:30", lido.getHora().toString());
		assertEquals(135000000000001L, lido.getNum_protocolo());
	}
}
