package br.com.zenronor.nfe.dao;

import static org.junit.Assert.assertEquals;

import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.dto.SqlDTO;
import br.com.zenronor.nfe.generator.XmlGenerator;
import br.com.zenronor.nfe.generator.retorno.InfEventoDTO;
import br.com.zenronor.nfe.generator.retorno.RetEventoDTO;

public class NfCCeDAOTest {

	private static InfEventoDTO registrado(int cStat) {
		return ((RetEventoDTO) XmlGenerator.getXtream().fromXML("<retEvento versao=\"1.00\"><infEvento><cStat>" + cStat
				+ "</cStat><xMotivo>Evento registrado e vinculado a NF-e</xMotivo>"
				+ "<dhRegEvento>2016-09-01T10:20:30-03:00</dhRegEvento><nProt>135160000000001</nProt></infEvento></retEvento>")).getInfEvento();
	}

	@Test
	public void sequenciaDaCartaDeCorrecaoContaSoCartas() throws Exception {
		NfDTO nf = NotaFixture.nova(3101, "E");
		NfCCeDAO dao = new NfCCeDAO();
		assertEquals(Integer.valueOf(1), dao.getNextSequencia(nf.getId_nf()));

		int id = dao.insertNfEvento(nf.getId_nf(), 110110, 1, "Corrigir o complemento do endereco", registrado(135), new GregorianCalendar());
		dao.insertNfEvento(nf.getId_nf(), 110111, 1, "Cancelamento por erro de digitacao", registrado(135), new GregorianCalendar());
		assertEquals(Integer.valueOf(2), dao.getNextSequencia(nf.getId_nf()));

		// As ServicosNFeGui reads the event back for the e-mail (registration date cut as yyyy-mm-dd).
		List<SqlDTO> lista = new SqlDAO().executeQuery("SELECT id_nfevento, num_seq_evento, desc_correcao, dt_reg_evento, num_protocolo, cod_status "
				+ "FROM gestao.nfevento WHERE tipo_evento IN (110110) AND id_nf =" + nf.getId_nf());
		assertEquals(String.valueOf(id), lista.get(0).getC1());
		assertEquals("2016-09-01", lista.get(0).getC4().substring(0, 10));
		assertEquals("135160000000001", lista.get(0).getC5());
	}
}
