package br.com.zenronor.nfe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;
import org.xml.sax.SAXParseException;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dao.NfCCeDAO;
import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dao.NfXmlDAO;
import br.com.zenronor.nfe.dao.SqlDAO;
import br.com.zenronor.nfe.dao.TransacaoDAO;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.dto.SqlDTO;
import br.com.zenronor.nfe.generator.ProcNfeFactory;
import br.com.zenronor.nfe.generator.retorno.InfProtDTO;
import br.com.zenronor.nfe.service.NfeConsultaNFService;

/** The Serviços NFe jobs through ServicosNFeForm, called as ThreadAutomatiza calls it (gui null). */
public class ServicosNFeFormTest {

	private ServicosNFeForm servicos = new ServicosNFeForm();

	private NfDTO le(int numero) throws Exception {
		NfDAO dao = new NfDAO();
		dao.setAuxiliares(true);
		return dao.getNfByNumero(1, "55", "1", numero);
	}

	/** Assinar/Validar, Transmitir and Consultar on a new note; returns it authorized. */
	private NfDTO autorizada(int numero, String senha) throws Exception {
		servicos.validarAssinarNFe(NotaFixture.nova(numero, "L"), senha, null);
		servicos.transmiteNFe(le(numero), senha, null);
		servicos.consultaLote(le(numero), senha, null);
		return le(numero);
	}

	@Test
	public void notaAutorizada() throws Exception {
		String senha = TestEnv.server();
		servicos.validarAssinarNFe(NotaFixture.nova(6101, "L"), senha, null);
		NfDTO nf = le(6101);
		assertEquals("V", nf.getStatus());
		assertEquals(44, nf.getChave_acesso_nfe().length());
		assertTrue(new NfXmlDAO().getNfXml(nf.getId_nf(), "E").contains("<DigestValue>" + nf.getDigest_value() + "</DigestValue>"));

		servicos.transmiteNFe(nf, senha, null);
		nf = le(6101);
		assertEquals("T", nf.getStatus());
		assertTrue(nf.getLote_nfe() > 0 && nf.getNum_recibo_lote() > 0);

		String texto = servicos.consultaLote(nf, senha, null);
		nf = le(6101);
		assertTrue(texto, texto.contains("Autorizada"));
		assertEquals("E", nf.getStatus());
		assertEquals(100, nf.getCod_status_nfe());
		assertTrue(nf.getNum_protocolo() > 0 && nf.getDt_protocolo() != null && nf.getHr_protocolo() != null);
	}

	@Test
	public void notaComAssinaturaAlteradaRejeitada() throws Exception {
		String senha = TestEnv.server();
		servicos.validarAssinarNFe(NotaFixture.nova(6102, "L"), senha, null);
		NfDTO nf = le(6102);
		NfXmlDAO xmlDAO = new NfXmlDAO();
		xmlDAO.updateNfXml(nf.getId_nf(), "E", xmlDAO.getNfXml(nf.getId_nf(), "E").replace("PRODUTO TESTE", "PRODUTO ALTERADO"));
		servicos.transmiteNFe(nf, senha, null);

		String texto = servicos.consultaLote(le(6102), senha, null);
		nf = le(6102);
		assertTrue(texto, texto.contains("Rejeitada"));
		assertEquals("R", nf.getStatus());
		assertEquals(297, nf.getCod_status_nfe());
	}

	@Test
	public void cancelamento() throws Exception {
		String senha = TestEnv.server();
		NfDTO nf = autorizada(6103, senha);
		servicos.EventoCancelamentoNFe(nf, senha, "Cancelamento por erro de digitacao", new GregorianCalendar(), null);
		new TransacaoDAO().executeAutoComit(true);

		nf = le(6103);
		assertEquals("C", nf.getStatus());
		assertEquals("Cancelamento por erro de digitacao", nf.getMotivo_cancelamento());
		List<SqlDTO> ev = new SqlDAO().executeQuery("SELECT id_nfevento, tipo_evento, cod_status FROM gestao.nfevento WHERE id_nf=" + nf.getId_nf());
		assertEquals("110111", ev.get(0).getC2());
		assertEquals("135", ev.get(0).getC3());
		assertEquals(101, new NfeConsultaNFService().nfeconsultaNf(nf.getChave_acesso_nfe(), 35, 2, senha).getcStat());
	}

	@Test
	public void cartaCorrecaoSequencias() throws Exception {
		String senha = TestEnv.server();
		NfDTO nf = autorizada(6104, senha);
		for (int i = 1; i <= 2; i++) {
			int seq = new NfCCeDAO().getNextSequencia(nf.getId_nf());
			assertEquals(i, seq);
			servicos.cartaCorrecaoNFe(nf, senha, "Correcao numero " + i + " do endereco", new GregorianCalendar(), seq, null);
			new TransacaoDAO().executeAutoComit(true);
		}
		List<SqlDTO> ev = new SqlDAO().executeQuery("SELECT id_nfevento, num_seq_evento, desc_correcao FROM gestao.nfevento WHERE id_nf="
				+ nf.getId_nf() + " ORDER BY id_nfevento");
		assertEquals(2, ev.size());
		assertEquals("2", ev.get(1).getC2());
		String proc = ProcNfeFactory.createProcEventoNfe(nf.getId_nf(), Integer.parseInt(ev.get(1).getC1()));
		assertTrue(proc, proc.contains("<nSeqEvento>2</nSeqEvento>") && proc.contains("<xCorrecao>Correcao numero 2 do endereco</xCorrecao>")
				&& proc.contains("<cStat>135</cStat>"));
		assertEquals("E", le(6104).getStatus());
	}

	@Test
	public void erroDeSchemaDeixaLiberadaEGravaXmlTemp() throws Exception {
		String senha = TestEnv.cert();
		NfDTO nf = NotaFixture.nova(6105, "L");
		nf.getNfdet().get(0).setCod_ncm("8471");
		File temp = new File("xmlTemp.xml");
		temp.delete();
		try {
			servicos.validarAssinarNFe(nf, senha, null);
			fail("a nota passou no schema");
		} catch (SAXParseException e) {
			servicos.saveXmlToFile();
		}
		assertTrue(new String(Files.readAllBytes(temp.toPath()), "UTF-8").contains("<NCM>8471</NCM>"));
		assertEquals("L", le(6105).getStatus());
	}

	/** Consulta Webserver: a note rejected as duplicate (204) that the tax authority holds authorized. */
	@Test
	public void consultaWebserverAtualizaStatus() throws Exception {
		String senha = TestEnv.server();
		NfDTO nf = autorizada(6106, senha);
		new SqlDAO().executeUpdate("UPDATE gestao.nf SET status='R', cod_status_nfe=204, num_protocolo=0, dt_protocolo=NULL, "
				+ "hr_protocolo=NULL WHERE id_nf=" + nf.getId_nf());

		InfProtDTO prot = new NfeConsultaNFService().nfeconsultaNf(nf.getChave_acesso_nfe(), 35, 2, senha).getProtNFe().getInfProt();
		assertEquals(nf.getDigest_value(), prot.getDigVal());
		Date dataHora = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(prot.getDhRecbto());
		servicos.atualizaStatusNFeWeb("E", 100, nf.getId_nf(), prot.getNProt(), new SimpleDateFormat("yyyy/MM/dd").format(dataHora),
				new SimpleDateFormat("HH:mm:ss").format(dataHora), prot.getXMotivo());

		nf = le(6106);
		assertEquals("E", nf.getStatus());
		assertEquals(100, nf.getCod_status_nfe());
		assertEquals(prot.getNProt(), nf.getNum_protocolo());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(dataHora), nf.getDt_protocolo() + " " + nf.getHr_protocolo());
	}
}
