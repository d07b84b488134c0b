/*
 * Tests the two ways the program writes procNFe files to the configured XML folder. The first is
 * the accounting package over a date range, which also zips the files and mails the zip. The
 * second is Salvar XML for one cancelled note, which also writes the cancel event's procEventoNFe
 * file. Each test builds authorized notes through autorizada, which stores the signed XML and the
 * protocol fields in the database, then drives the dialog through Caixas timers and reads the
 * files back. inicia and fecha create and dispose the main shell and start and stop Caixas, whose
 * collected box texts the assertions read.
 */
package br.com.zenronor.nfe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.Time;
import java.util.ArrayList;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.thoughtworks.xstream.io.xml.CompactWriter;

import br.com.zenronor.nfe.NotaFixture;
import br.com.zenronor.nfe.TestEnv;
import br.com.zenronor.nfe.dao.NfCCeDAO;
import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dao.NfXmlDAO;
import br.com.zenronor.nfe.dao.connection.ConnectionFactory;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.generator.NfNfeXmlConverter;
import br.com.zenronor.nfe.generator.XmlGenerator;
import br.com.zenronor.nfe.generator.retorno.RetEventoDTO;
import br.com.zenronor.nfe.util.IniNFeConfig;
import br.com.zenronor.nfe.util.NFeConfig;

/** Gera pacote contábil and Salvar XML: the procNFe files written to PastaArquivoXML. */
public class ArquivosXmlTest {

	/**
	 * Caixas.vigiar must be running before any dialog opens, so that a message box from the code
	 * under test is answered instead of blocking the test.
	 */
	@Before
	public void inicia() {
		TestEnv.db();
		// The dialogs are built with NfeMain.Mainshell as their parent, so each test gets a fresh
		// shell here, and fecha disposes it.
		NfeMain.Mainshell = new Shell(Display.getDefault());
		Caixas.vigiar();
	}

	@After
	public void fecha() {
		NfeMain.Mainshell.dispose();
		// parar clears Caixas.textos and makes any Caixas.dialogo or arquivo answer still waiting
		// give up, so one test's boxes never count in the next.
		Caixas.parar();
	}

	/** A note as Consultar leaves it once authorized: signed XML stored, protocol on the note. */
	private NfDTO autorizada(int numero, String status, String emissao) throws Exception {
		NfDTO nf = NotaFixture.nova(numero, status);
		StringWriter sw = new StringWriter();
		// The note is converted to the NF-e model, marshalled with CompactWriter (no indentation)
		// and stored as the note's XML of type "E". The procNFe written later wraps this text,
		// which is why the Salvar XML test can match the file's start exactly.
		XmlGenerator.getXStream().marshal(NfNfeXmlConverter.convertNfToNfe(nf), new CompactWriter(sw));
		new NfXmlDAO().insertNfXml(nf.getId_nf(), "E", sw.toString(), null, null);
		// The protocol number grows with the note number so each note's is distinct; for note 9103
		// it is 135100000009103, the nProt the Salvar XML test expects.
		nf.setNum_protocolo(135100000000000L + numero);
		nf.setDt_protocolo(Date.valueOf(emissao));
		nf.setHr_protocolo(Time.valueOf("10:15:30"));
		nf.setDigest_value("q1b2c3d4e5f6g7h8i9j0k1l2m3n=");
		// Status 100 and its text are what the protocol part of the procNFe later carries as cStat
		// and xMotivo.
		nf.setCod_status_nfe(100);
		nf.setDesc_status_nfe("Autorizado o uso da NF-e");
		new NfDAO().updateNF(nf);
		// dt_emissao is written by a direct UPDATE so that each note falls on the day the caller
		// passes, inside the period chosen in the dialog.
		PreparedStatement st = ConnectionFactory.getConnection().prepareStatement("UPDATE gestao.nf SET dt_emissao = ? WHERE id_nf = ?");
		st.setDate(1, Date.valueOf(emissao));
		st.setInt(2, nf.getId_nf());
		st.executeUpdate();
		st.close();
		return nf;
	}

	@Test
	public void pacoteDoPeriodoGravaOsProcNfeEOZipEEnviaPorEmail() throws Exception {
		// Two notes on consecutive days; the period set in the dialog below spans both.
		NfDTO a = autorizada(9101, "E", "2010-05-10");
		NfDTO b = autorizada(9102, "E", "2010-05-11");
		// load() fills the INI values used below: the XML folder, and the SMTP port on which
		// GreenMail listens so the sent mail can be checked.
		IniNFeConfig.load();
		String pasta = IniNFeConfig.PASTA_ARQUIVOS_XML;
		new File(pasta).mkdirs();
		GreenMail smtp = new GreenMail(new ServerSetup(IniNFeConfig.EMAIL_PORT, "localhost", ServerSetup.PROTOCOL_SMTP));
		smtp.start();
		try {
			// The dialog object is created before the timer is queued so that the lambda can read
			// its private fields through Caixas.campo.
			final GeraContabil gera = new GeraContabil(NfeMain.Mainshell, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			// Runs once buttonFechar exists and no box is open. setDate takes a zero-based month,
			// so 4 selects the notes' month. Gerar then runs with the e-mail filled in, and
			// disposing dialogShell lets open() return.
			Caixas.quando(() -> Caixas.campo(gera, "buttonFechar") != null, () -> {
				((DateTime) Caixas.campo(gera, "dateTime1")).setDate(2010, 4, 10);
				((DateTime) Caixas.campo(gera, "dateTime2")).setDate(2010, 4, 11);
				((Text) Caixas.campo(gera, "textEmail")).setText("contador@localhost");
				((Button) Caixas.campo(gera, "buttonGerar")).notifyListeners(SWT.Selection, new Event());
				((Shell) Caixas.campo(gera, "dialogShell")).dispose();
			});
			gera.open();

			// This exact name must be in the folder and must also appear as the attachment's
			// filename in the mail.
			String zip = "00000000000191ProcNfe10052010.zip";
			List<String> nomes = new ArrayList<String>();
			// try-with-resources closes the ZipFile; only the entry names are collected.
			try (ZipFile z = new ZipFile(pasta + zip)) {
				Collections.list(z.entries()).forEach(e -> nomes.add(e.getName()));
			}
			for (NfDTO nf : new NfDTO[] { a, b }) {
				// Each procNFe is named NFE plus the access key plus .xml. It must be in the zip
				// and also loose in the folder, holding its own protocol number as nProt.
				String nome = "NFE" + nf.getChave_acesso_nfe() + ".xml";
				assertTrue(nomes.toString(), nomes.contains(nome));
				assertTrue(Files.readString(new File(pasta + nome).toPath()).contains("<nProt>" + nf.getNum_protocolo() + "</nProt>"));
			}
			// Caixas recorded the success box's secondary text when it answered the box.
			assertTrue(Caixas.textos.toString(), Caixas.textos.contains("E-mail enviado com sucesso!"));
			// Waits up to 5000 ms for one incoming message.
			assertTrue(smtp.waitForIncomingEmail(5000, 1));
			jakarta.mail.internet.MimeMessage m = smtp.getReceivedMessages()[0];
			assertEquals("contador@localhost", m.getAllRecipients()[0].toString());
			assertTrue(GreenMailUtil.getWholeMessage(m).contains("filename=" + zip));
		} finally {
			// Stopping in finally frees the SMTP port even when an assertion fails.
			smtp.stop();
		}
	}

	@Test
	public void salvarXmlDaNotaCanceladaGravaProcNfeEProcEvento() throws Exception {
		NfDTO nf = autorizada(9103, "C", "2010-05-12");
		// The event as Cancelar NFe stores it: the sent evento and the reply, with the reply's protocol.
		String retEvento = "<retEvento versao=\"1.00\"><infEvento><cStat>135</cStat><xMotivo>Evento registrado e vinculado a NF-e</xMotivo>"
				+ "<dhRegEvento>2010-05-13T09:00:00-03:00</dhRegEvento><nProt>135100000009999</nProt></infEvento></retEvento>";
		// The reply is parsed with the program's XStream into RetEventoDTO so that its infEvento
		// can be stored with the event. Event type 110111 and sequence 1 reappear in the
		// procEvento file name below.
		RetEventoDTO ret = (RetEventoDTO) XmlGenerator.getXStream().fromXML(retEvento);
		int id_nfevento = new NfCCeDAO().insertNfEvento(nf.getId_nf(), 110111, 1, "Cancelamento por erro de digitacao", ret.getInfEvento(),
				new GregorianCalendar(2010, 4, 13, 9, 0, 0));
		// The stored event text is the sent evento followed by the reply. The procEventoNFe file
		// must be exactly this text wrapped in its root, as the last assertion checks.
		new NfXmlDAO().insertNfXml(nf.getId_nf(), "EV", "<evento versao=\"1.00\"/>" + retEvento, null, id_nfevento);
		// The folder is read from the company's Geral/PastaArquivoXML setting; an empty string is
		// returned when it is unset.
		String pasta = new NFeConfig(false).Le(NfeMain.ID_EMPRESA, "Geral", "PastaArquivoXML", "");
		new File(pasta).mkdirs();
		File procNfe = new File(pasta + "NFE" + nf.getChave_acesso_nfe() + ".xml");
		File procEvento = new File(pasta + "NFE" + nf.getChave_acesso_nfe() + "-1-110111-procEventoNfe.xml");
		// Old files are deleted so the assertions can only pass on files written by this run.
		procNfe.delete();
		procEvento.delete();

		// Presses btSalvaXML for note 9103 through ServicosNFeGuiTest's helper.
		ServicosNFeGuiTest.pressiona(4, 9103, "btSalvaXML");

		assertTrue(Caixas.textos.toString(), Caixas.textos.contains("Arquivo(s) salvo com sucesso!"));
		// The stored NF-e joined with its authorization protocol.
		String proc = Files.readString(procNfe.toPath());
		// The file must start with the XML declaration and the nfeProc root, followed directly by
		// the stored NFe, whose Id is NFe plus the key.
		assertTrue(proc, proc.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?><nfeProc xmlns=\"http://www.portalfiscal.inf.br/nfe\" versao=\"3.10\">"
				+ "<NFe xmlns=\"http://www.portalfiscal.inf.br/nfe\"><infNFe Id=\"NFe" + nf.getChave_acesso_nfe() + "\""));
		// The file ends with a protNFe built from the fields set in autorizada. dhRecbto joins the
		// protocol date and time with a -03:00 offset, and nProt is 135100000000000 + 9103.
		assertTrue(proc, proc.endsWith("</NFe><protNFe versao=\"3.10\"><infProt Id=\"NFe135100000009103\"><tpAmb>2</tpAmb><verAplic>SVRS</verAplic>"
				+ "<chNFe>" + nf.getChave_acesso_nfe() + "</chNFe><dhRecbto>2010-05-12T10:15:30-03:00</dhRecbto><nProt>135100000009103</nProt>"
				+ "<digVal>q1b2c3d4e5f6g7h8i9j0k1l2m3n=</digVal><cStat>100</cStat><xMotivo>Autorizado o uso da NF-e</xMotivo></infProt></protNFe></nfeProc>"));
		// Parsing proves that the joined text is well-formed XML; parse throws otherwise.
		DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(procNfe);
		assertEquals("<?xml version=\"1.0\" encoding=\"UTF-8\"?><procEventoNFe versao=\"1.00\" xmlns=\"http://www.portalfiscal.inf.br/nfe\">"
				+ "<evento versao=\"1.00\"/>" + retEvento + "</procEventoNFe>", Files.readString(procEvento.toPath()));
	}
}
