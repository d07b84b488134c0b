/*
 * Carries one NF-e through its states in the database. validarAssinarNFe signs and validates the
 * XML, stores it as type "E" and sets status V. transmiteNFe reads that stored XML, sends it in a
 * new lote and, on acceptance, sets status T with the receipt number. consultaLote uses that
 * receipt to set E, D or R. Cancelling and the correction letter share enviaEvento, which leaves
 * auto-commit off so the caller settles the transaction. The xml field is the only state kept
 * between calls.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.dao.NfCCeDAO;
import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dao.NfXmlDAO;
import br.com.zenronor.nfe.dao.TransacaoDAO;
import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.generator.NfNfeXmlConverter;
import br.com.zenronor.nfe.generator.SignatureFactory;
import br.com.zenronor.nfe.generator.XmlGenerator;
import br.com.zenronor.nfe.generator.XmlTester;
import br.com.zenronor.nfe.generator.ccorrecao.DetEventoDTO;
import br.com.zenronor.nfe.generator.ccorrecao.EventoXML;
import br.com.zenronor.nfe.generator.ccorrecao.InfEventoDTO;
import br.com.zenronor.nfe.generator.consulta.ConsReciNfeDTO;
import br.com.zenronor.nfe.generator.retorno.InfProtDTO;
import br.com.zenronor.nfe.generator.retorno.RetConsReciNfeDTO;
import br.com.zenronor.nfe.generator.retorno.RetEnvNfeDTO;
import br.com.zenronor.nfe.generator.retorno.RetEventoDTO;
import br.com.zenronor.nfe.service.NfeAutorizacaoLoteService;
import br.com.zenronor.nfe.service.NfeCartaCorrecaoService;
import br.com.zenronor.nfe.service.NfeRetAutorizacaoService;
import br.com.zenronor.nfe.util.NFeConfig;

import com.thoughtworks.xstream.io.xml.CompactWriter;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;

import javax.crypto.BadPaddingException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.transform.TransformerException;

import org.xml.sax.SAXException;

/**
 * Serviços da NF-e usados pela tela ServicosNFeGui e pela automatização (gui null): assina e valida,
 * transmite o lote, consulta o recibo, cancela e envia a carta de correção.
 */
public class ServicosNFeForm {

	/**
	 * Último XML assinado, gravado por saveXmlToFile quando a validação falha.
	 */
	private String xml;

	public void validarAssinarNFe(NfDTO nf, String certPass, ServicosNFeGui gui) throws BadPaddingException, ClassNotFoundException,
			SQLException, SAXException, ParserConfigurationException, IOException, TransformerException {
		StringWriter sw = new StringWriter();
		// CompactWriter writes no whitespace between elements, so the text that is signed is
		// exactly the text stored and later sent.
		XmlGenerator.getXStream().marshal(NfNfeXmlConverter.convertNfToNfe(nf), new CompactWriter(sw));
		try {
			xml = SignatureFactory.sign(sw.toString(), "infNFe", certPass);
		} catch (Exception e) {
			throw new IOException("Erro ao assinar: " + e.toString());
		}
		// Runs before any database write. If it throws, the stored XML and the status stay as they
		// were, while the xml field already holds the new signed text for saveXmlToFile.
		XmlTester.test(xml, XmlTester.enviNFe);

		NfXmlDAO nfXmlDAO = new NfXmlDAO();
		// There is one "E" row per nota, so signing again replaces the stored XML.
		if (nfXmlDAO.getNfXml(nf.getId_nf(), "E") == null)
			nfXmlDAO.insertNfXml(nf.getId_nf(), "E", xml, null, null);
		else
			nfXmlDAO.updateNfXml(nf.getId_nf(), "E", xml);
		// Chave e código numérico já vêm do NfNfeXmlConverter.
		nf.setStatus("V");
		// 13 is the length of "<DigestValue>", so the substring is the first digest value without
		// its tags.
		nf.setDigest_value(xml.substring(xml.indexOf("<DigestValue>") + 13, xml.indexOf("</DigestValue>")));
		nf.setVersao_layout(NfeMain.VERSAO_APP);
		new NfDAO().updateNF(nf);
	}

	public void saveXmlToFile() throws IOException {
		// Needs an earlier validarAssinarNFe on the same instance, because xml is set only there.
		// The file is written to the working folder in UTF-8.
		Files.write(new File("xmlTemp.xml").toPath(), xml.getBytes("UTF-8"));
	}

	public void transmiteNFe(NfDTO nf, String certPass, ServicosNFeGui gui) throws Exception {
		NfDAO nfDAO = new NfDAO();
		// Each transmission takes a new lote number for the company; it becomes idLote and is kept
		// on the nota.
		long lote = nfDAO.getNextLoteNfe(NfeMain.ID_EMPRESA);
		// Retira a declaração <?xml ... ?> do XML assinado
		StringBuffer nfe = new StringBuffer(new NfXmlDAO().getNfXml(nf.getId_nf(), "E")).delete(0, 54);
		String enviNFe = "<enviNFe xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"3.10\"><idLote>" + lote + "</idLote><indSinc>"
				+ NfeMain.TP_ASSINCRONO + "</indSinc>" + nfe + "</enviNFe>";
		// Para o PR (41) o serviço anexa a raiz recebida como está, então vai sem o nfeDadosMsg.
		String retorno = new NfeAutorizacaoLoteService().nfeAutorizacaoLote(
				NfeMain.COD_UF == 41 ? enviNFe : "<nfeDadosMsg>" + enviNFe + "</nfeDadosMsg>", NfeMain.COD_UF, certPass);
		RetEnvNfeDTO ret = (RetEnvNfeDTO) XmlGenerator.getXStream().fromXML(retorno);
		// Only cStat 103 counts as received. Any other code is thrown with its reason, and the
		// nota is not updated.
		if (ret.getCStat() != 103)
			throw new ServiceException(ret.getCStat() + " - " + ret.getXMotivo());
		nf.setStatus("T");
		nf.setLote_nfe(lote);
		// The receipt number saved here is what consultaLote sends later.
		nf.setNum_recibo_lote(ret.getInfRec().getNRec());
		nfDAO.updateNF(nf);
	}

	/**
	 * Retorna um texto com "Autorizada", "Denegada" ou "Rejeitada", que a tela usa para escolher a aba.
	 * Lote em processamento (105) deixa a nota transmitida.
	 */
	public String consultaLote(NfDTO nf, String certPass, ServicosNFeGui gui) throws Exception {
		// Unlike transmiteNFe, the query is wrapped in nfeDadosMsg for every UF.
		String retorno = new NfeRetAutorizacaoService().consultaAutorizacaoNfe("<nfeDadosMsg>"
				+ XmlGenerator.getXStream().toXML(new ConsReciNfeDTO(NfeMain.TP_AMB, nf.getNum_recibo_lote())) + "</nfeDadosMsg>", NfeMain.COD_UF, certPass);
		RetConsReciNfeDTO ret = (RetConsReciNfeDTO) XmlGenerator.getXStream().fromXML(retorno);
		// 105 returns without touching the database, so the nota keeps status T and can be queried
		// again.
		if (ret.getCStat() == 105)
			return "NF-e " + nf.getNumero() + ": " + ret.getCStat() + " - " + ret.getXMotivo();

		// The default outcome is status R with the lote's own code and reason. The protocol's code
		// and reason replace them below when a protocol comes back.
		String situacao = "Rejeitada";
		nf.setStatus("R");
		nf.setCod_status_nfe(ret.getCStat());
		nf.setDesc_status_nfe(ret.getXMotivo());
		if (ret.getProtNFe() != null) {
			InfProtDTO prot = ret.getProtNFe().getInfProt();
			nf.setCod_status_nfe(prot.getCStat());
			nf.setDesc_status_nfe(prot.getXMotivo());
			// 100 gives status E; 110, 301 and 302 give D. Both cases keep the protocol number,
			// date and time. Any other protocol code leaves R with that code. For example, cStat
			// 302 sets status D and returns "NF-e <numero> Denegada: 302 - <motivo>".
			if (prot.getCStat() == 100 || prot.getCStat() == 110 || prot.getCStat() == 301 || prot.getCStat() == 302) {
				situacao = prot.getCStat() == 100 ? "Autorizada" : "Denegada";
				nf.setStatus(prot.getCStat() == 100 ? "E" : "D");
				nf.setNum_protocolo(prot.getNProt());
				// dhRecbto starts as yyyy-MM-ddTHH:mm:ss. Characters 0 to 9 are the date and 11 to
				// 18 are the time, which skips the T and drops any zone offset.
				nf.setDt_protocolo(Date.valueOf(prot.getDhRecbto().substring(0, 10)));
				nf.setHr_protocolo(Time.valueOf(prot.getDhRecbto().substring(11, 19)));
			}
		}
		new NfDAO().updateNF(nf);
		return "NF-e " + nf.getNumero() + " " + situacao + ": " + nf.getCod_status_nfe() + " - " + nf.getDesc_status_nfe();
	}

	/**
	 * Evento 110111. Abre a transação; a tela faz o commit ou o rollback.
	 */
	public void EventoCancelamentoNFe(NfDTO nf, String certPass, String motivo, GregorianCalendar dh, ServicosNFeGui gui) throws Exception {
		DetEventoDTO det = new DetEventoDTO();
		det.setDescEvento("Cancelamento");
		det.setNProt(String.valueOf(nf.getNum_protocolo()));
		det.setXJust(motivo);
		// enviaEvento throws unless the event is registered. Status C and the reason are therefore
		// saved only afterwards, inside the same open transaction as the event rows.
		enviaEvento(nf, certPass, 110111, 1, motivo, det, dh);
		nf.setStatus("C");
		nf.setMotivo_cancelamento(motivo);
		new NfDAO().updateNF(nf);
	}

	/**
	 * Evento 110110 com a sequência dada. Abre a transação; a tela faz o commit ou o rollback.
	 */
	public void cartaCorrecaoNFe(NfDTO nf, String certPass, String correcao, GregorianCalendar dh, int seq, ServicosNFeGui gui) throws Exception {
		DetEventoDTO det = new DetEventoDTO();
		det.setDescEvento("Carta de Correcao");
		det.setXCorrecao(correcao);
		det.setXCondUso("A Carta de Correcao e disciplinada pelo paragrafo 1o-A do art. 7o do Convenio S/N, de 15 de dezembro de 1970 e pode ser "
				+ "utilizada para regularizacao de erro ocorrido na emissao de documento fiscal, desde que o erro nao esteja relacionado com: "
				+ "I - as variaveis que determinam o valor do imposto tais como: base de calculo, aliquota, diferenca de preco, quantidade, "
				+ "valor da operacao ou da prestacao; II - a correcao de dados cadastrais que implique mudanca do remetente ou do destinatario; "
				+ "III - a data de emissao ou de saida.");
		// The correction letter changes no field of the nota; only the event row and its XML are
		// stored.
		enviaEvento(nf, certPass, 110110, seq, correcao, det, dh);
	}

	/**
	 * Assina e envia o evento; registrado (135, 136 ou 155, cancelamento fora de prazo), grava a linha em gestao.nfevento e o XML do evento com o retorno.
	 */
	private void enviaEvento(NfDTO nf, String certPass, int tpEvento, int seq, String texto, DetEventoDTO det, GregorianCalendar dh) throws Exception {
		// Turned off before any write, so the rows written here and the caller's updates stay
		// uncommitted until the screen commits or rolls back.
		new TransacaoDAO().executeAutoCommit(false);
		String tz = new NFeConfig(false).Le(NfeMain.ID_EMPRESA, "Geral", "TimeZone", "");
		// A TimeZone equal to NfeMain.TIMEZONE_2 gives offset -02:00; any other value, or null,
		// gives -03:00.
		String fuso = tz != null && Integer.parseInt(tz) == NfeMain.TIMEZONE_2 ? "-02:00" : "-03:00";
		StringWriter sw = new StringWriter();
		// The event Id is "ID", tpEvento, the access key and a two-digit sequence. For example,
		// tpEvento 110110 with seq 3 gives "ID110110" + key + "03"; a seq of 10 or more is written
		// as it is. The event time is dh in local form followed by the chosen offset.
		XmlGenerator.getXStream().marshal(new EventoXML(new InfEventoDTO("ID" + tpEvento + nf.getChave_acesso_nfe() + (seq < 10 ? "0" + seq : "" + seq),
				nf.getCod_uf_emitente(), NfeMain.TP_AMB, nf.getCnpj_emitente(), null, nf.getChave_acesso_nfe(),
				new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(dh.getTime()) + fuso, tpEvento, seq, "1.00", det)), new CompactWriter(sw));
		// The event is signed on infEvento, and its 54-character declaration is removed before it
		// goes into envEvento.
		StringBuffer evento = new StringBuffer(SignatureFactory.sign(sw.toString(), "infEvento", certPass)).delete(0, 54);
		String retorno = new NfeCartaCorrecaoService().nfeCartaCorrecao("<envEvento xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"1.00\"><idLote>"
				+ new NfDAO().getNextLoteNfe(NfeMain.ID_EMPRESA) + "</idLote>" + evento + "</envEvento>", NfeMain.COD_UF, certPass);
		// A response with no retEvento is thrown whole as the message.
		if (retorno.indexOf("<retEvento") < 0)
			throw new ServiceException(retorno);
		// 12 is the length of "</retEvento>", so the cut keeps the first retEvento element with
		// its closing tag.
		String retEvento = retorno.substring(retorno.indexOf("<retEvento"), retorno.indexOf("</retEvento>") + 12);
		RetEventoDTO ret = (RetEventoDTO) XmlGenerator.getXStream().fromXML(retEvento);
		int cStat = ret.getInfEvento().getCStat();
		if (cStat != 135 && cStat != 136 && cStat != 155)
			throw new ServiceException(ret.getInfEvento().getCStat() + " - " + ret.getInfEvento().getXMotivo());

		int id_nfevento = new NfCCeDAO().insertNfEvento(nf.getId_nf(), tpEvento, seq, texto, ret.getInfEvento(), dh);
		// The stored "EV" XML is the signed event followed by the response, tied to the new
		// nfevento row.
		new NfXmlDAO().insertNfXml(nf.getId_nf(), "EV", evento + retEvento, null, id_nfevento);
	}

	/**
	 * Consulta Webserver: grava o protocolo achado para a nota (data yyyy/MM/dd, hora HH:mm:ss).
	 */
	public void atualizaStatusNFeWeb(String status, int cStat, int id_nf, long nProt, String data, String hora, String xMotivo)
			throws ClassNotFoundException, SQLException {
		// Date and time arrive as text and are cast in SQL with ::date and ::time;
		// try-with-resources closes the statement.
		try (PreparedStatement ps = ConnectionFactory.getConnection().prepareStatement("UPDATE gestao.nf SET status=?, cod_status_nfe=?, num_protocolo=?, "
				+ "dt_protocolo=?::date, hr_protocolo=?::time, desc_status_nfe=? WHERE id_nf=?")) {
			ps.setString(1, status);
			ps.setInt(2, cStat);
			ps.setLong(3, nProt);
			ps.setString(4, data);
			ps.setString(5, hora);
			ps.setString(6, xMotivo);
			ps.setInt(7, id_nf);
			ps.executeUpdate();
		}
	}
}
