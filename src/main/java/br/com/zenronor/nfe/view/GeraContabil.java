/*
 * Shows a modal SWT dialog where the user picks a start date, an end date and an optional e-mail
 * address, then builds a ZIP of ProcNFe XML files for the notes the DAO returns for that range.
 * open builds the widgets and runs the event loop until the shell is disposed. The Gerar button
 * wraps buttonGerarWidgetSelected with a wait cursor and a visible progress bar. That handler
 * loads IniNFeConfig, queries NfDAO, and writes each generated XML twice under
 * IniNFeConfig.PASTA_ARQUIVOS_XML: once as a loose file and once as a ZIP entry. Only if an
 * address was typed and the user confirms does it mail the ZIP through JavaMail, using the SMTP
 * settings from IniNFeConfig; any failure shows an error box and ends the handler early, leaving
 * files already written on disk.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.generator.ProcNfeFactory;
import br.com.zenronor.nfe.generator.ProcNfeFactoryException;
import br.com.zenronor.nfe.util.IniNFeConfig;
import br.com.zenronor.nfe.util.VersaoConvert;

import br.com.zenronor.nfe.util.SWTResourceManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

import org.apache.commons.mail.EmailAttachment;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.DateTime;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.ProgressBar;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Diálogo que gera um pacote ZIP com os arquivos XML de ProcNFe das notas
 * emitidas em um período e, opcionalmente, o envia por e-mail.
 * 
 * @deprecated CLASSE OBSOLETA
 * 
 */
@Deprecated
public class GeraContabil extends Dialog {

	/**
	 * Modal shell created in open. The handlers use it as the parent for message boxes, and
	 * disposing it ends the event loop.
	 */
	private Shell dialogShell;
	private Button buttonFechar;
	private Button buttonGerar;
	private Label labelPeriodo;
	private Label label1;
	/**
	 * Hidden until Gerar is pressed. Its maximum is set to the note count and its selection
	 * advances once per note added to the ZIP.
	 */
	private ProgressBar progressBar1;
	/**
	 * End of the period; only its year, month and day are read.
	 */
	private DateTime dateTime2;
	private Label label3;
	/**
	 * Recipient address. Blank or whitespace-only text means the ZIP is only saved, not mailed.
	 */
	private Text textEmail;
	private Label label2;
	/**
	 * Start of the period; besides the query, its day, month and year also form the ZIP file name.
	 */
	private DateTime dateTime1;

	/**
	 * Método main.
	 * @param args
	 */
	public static void main(String[] args) {
		// Standalone entry point that opens the dialog on a new shell; open blocks until the
		// dialog is closed.
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			GeraContabil inst = new GeraContabil(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Construtor do Dialog.
	 * @param parent
	 * @param style
	 */
	public GeraContabil(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * Método para criação dos componentes visuais.
	 */
	public void open() {

		try {
			Shell parent = getParent();
			// APPLICATION_MODAL blocks input to the application's other shells while this dialog
			// is open.
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			{
				SWTResourceManager.registerResourceUser(dialogShell);
			}
			
			dialogShell.setLayout(new FormLayout());
			dialogShell.layout();
			dialogShell.pack();
			// The fixed size replaces whatever pack computed, and every widget below is placed at
			// absolute offsets inside it.
			dialogShell.setSize(294, 179);
			dialogShell.setText("Pacote de NFe emitidas");
			{
				FormData progressBar1LData = new FormData();
				progressBar1LData.width = 216;
				progressBar1LData.height = 15;
				// FormAttachment(0, 1000, 58) means 0/1000 of the parent's width plus 58 pixels,
				// so the bar sits at x = 58 whatever the dialog size; the other widgets use the
				// same scheme.
				progressBar1LData.left =  new FormAttachment(0, 1000, 58);
				progressBar1LData.top =  new FormAttachment(0, 1000, 82);
				progressBar1 = new ProgressBar(dialogShell, SWT.SMOOTH | SWT.BORDER | SWT.HORIZONTAL);
				progressBar1.setLayoutData(progressBar1LData);
				progressBar1.setVisible(false);
			}
			{
				FormData progressIndicatorLData = new FormData();
				progressIndicatorLData.width = 255;
				progressIndicatorLData.height = 17;
				progressIndicatorLData.left =  new FormAttachment(0, 1000, 19);
				progressIndicatorLData.top =  new FormAttachment(0, 1000, 82);
			}
			{
				labelPeriodo = new Label(dialogShell, SWT.NONE);
				FormData labelPeriodoLData = new FormData();
				labelPeriodoLData.width = 47;
				labelPeriodoLData.height = 15;
				labelPeriodoLData.left =  new FormAttachment(0, 1000, 7);
				labelPeriodoLData.top =  new FormAttachment(0, 1000, 19);
				labelPeriodo.setLayoutData(labelPeriodoLData);
				labelPeriodo.setText("Período:");
			}
			{
				FormData label2LData = new FormData();
				label2LData.width = 47;
				label2LData.height = 15;
				label2LData.left =  new FormAttachment(0, 1000, 7);
				label2LData.top =  new FormAttachment(0, 1000, 44);
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setLayoutData(label2LData);
				label2.setText("Email:");
			}
			{
				label3 = new Label(dialogShell, SWT.NONE);
				FormData label3LData = new FormData();
				label3LData.width = 225;
				label3LData.height = 13;
				label3LData.left =  new FormAttachment(0, 1000, 58);
				label3LData.top =  new FormAttachment(0, 1000, 61);
				label3.setLayoutData(label3LData);
				label3.setText("* Não digitando o email, somente irá salvar.");
				label3.setFont(SWTResourceManager.getFont("Tahoma", 7, 0, false, false));
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				FormData label1LData = new FormData();
				label1LData.width = 20;
				label1LData.height = 15;
				label1LData.left =  new FormAttachment(0, 1000, 157);
				label1LData.top =  new FormAttachment(0, 1000, 19);
				label1.setLayoutData(label1LData);
				label1.setText("até");
			}
			{
				FormData dateTime1LData = new FormData();
				dateTime1LData.width = 82;
				dateTime1LData.height = 15;
				dateTime1LData.left =  new FormAttachment(0, 1000, 57);
				dateTime1LData.top =  new FormAttachment(0, 1000, 16);
				dateTime1 = new DateTime(dialogShell, SWT.BORDER);
				dateTime1.setLayoutData(dateTime1LData);
			}
			{
				FormData dateTime2LData = new FormData();
				dateTime2LData.width = 82;
				dateTime2LData.height = 15;
				dateTime2LData.left =  new FormAttachment(0, 1000, 188);
				dateTime2LData.top =  new FormAttachment(0, 1000, 16);
				dateTime2 = new DateTime(dialogShell, SWT.BORDER);
				dateTime2.setLayoutData(dateTime2LData);
			}
			{
				FormData textEmailLData = new FormData();
				textEmailLData.width = 205;
				textEmailLData.height = 12;
				textEmailLData.left =  new FormAttachment(0, 1000, 57);
				textEmailLData.top =  new FormAttachment(0, 1000, 41);
				textEmail = new Text(dialogShell, SWT.BORDER);
				textEmail.setLayoutData(textEmailLData);
				// At most 200 characters can be typed.
				textEmail.setTextLimit(200);
			}
			{
				buttonGerar = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData buttonGerarLData = new FormData();
				buttonGerarLData.width = 70;
				buttonGerarLData.height = 30;
				buttonGerarLData.left =  new FormAttachment(0, 1000, 129);
				buttonGerarLData.top =  new FormAttachment(0, 1000, 103);
				buttonGerar.setLayoutData(buttonGerarLData);
				buttonGerar.setText("Gerar");
				buttonGerar.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						// The handler runs synchronously on the UI thread, so the cursor and bar
						// changes bracket the whole generation and mailing. The bar is hidden
						// again after any normal return, early or not.
						dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_WAIT));
						progressBar1.setVisible(true);
						buttonGerarWidgetSelected(evt);
						progressBar1.setVisible(false);
						dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_ARROW));
					}
				});
			}
			{
				buttonFechar = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData buttonFecharLData = new FormData();
				buttonFecharLData.width = 70;
				buttonFecharLData.height = 30;
				buttonFecharLData.left =  new FormAttachment(0, 1000, 205);
				buttonFecharLData.top =  new FormAttachment(0, 1000, 103);
				buttonFechar.setLayoutData(buttonFecharLData);
				buttonFechar.setText("Fechar");
				buttonFechar.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						// Disposing the shell makes the loop at the end of open exit.
						dialogShell.dispose();
					}
				});
			}

			// toDisplay converts the parent-relative point (100, 100) to screen coordinates, so
			// the dialog opens 100 pixels right of and below the parent's client origin.
			dialogShell.setLocation(getParent().toDisplay(100, 100));
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Dispatches pending events and sleeps when none are queued, until Fechar or the
			// window's close control disposes the shell.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}

		} catch (Exception e) {
			// Failures while building the dialog are only printed to standard error.
			e.printStackTrace();
		}
	}

	/**
	 * Gera os arquivos de ProcNFe do período, compacta-os em um ZIP e,
	 * se informado um e-mail, oferece o envio do pacote.
	 * @param evt
	 */
	private void buttonGerarWidgetSelected(SelectionEvent evt) {
		// Used only to format the dates in the e-mail subject and body.
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		// A single error box is shared by every failure branch below; only its message changes.
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_ERROR);
		msg.setText("Erro");

		// DateTime.getMonth is zero-based like GregorianCalendar's month, so the values pass
		// through unchanged, and each calendar is set to midnight of the chosen day.
		GregorianCalendar dt1 = new GregorianCalendar(dateTime1.getYear(), dateTime1.getMonth(), dateTime1.getDay());
		GregorianCalendar dt2 = new GregorianCalendar(dateTime2.getYear(), dateTime2.getMonth(), dateTime2.getDay());

		try {
			// Runs on every press before anything else; a read failure aborts before any query or
			// file is touched.
			IniNFeConfig.load();
		} catch (IOException e2) {
			msg.setMessage("Erro ao ler arquivo de configuração.\n" + e2.getMessage());
			msg.open();
			return;
		}

		// Equal dates pass, so a single-day range is allowed; only a start date later than the end
		// date is rejected.
		if (dt1.getTimeInMillis() > dt2.getTimeInMillis()) {
			msg.setMessage("Data inicial é maior que data final.");
			msg.open();
			dateTime1.setFocus();
			return;
		}

		NfDAO nfDAO = new NfDAO();
		nfDAO.setAuxiliares(false);
		List<NfDTO> nfList = null;

		try {
			// The range is passed as the two midnight calendars, together with the company id from
			// NfeMain and the status code "E". Either driver or SQL failure only shows the
			// exception message.
			nfList = nfDAO.getNfByStatus(NfeMain.ID_EMPRESA, "E", dt1, dt2, null, null);
		} catch (ClassNotFoundException e1) {
			msg.setMessage(e1.getMessage());
			msg.open();
			return;
		} catch (SQLException e1) {
			msg.setMessage(e1.getMessage());
			msg.open();
			return;
		}

		// A null result is reported as no notes in the period.
		if (nfList == null){
			msg.setMessage("Não há nenhuma NFe no período selecionado...");
			msg.open();
			return;
		}

		// The ZIP name is built from the first note's emitter CNPJ plus the start date only. Day
		// and month are zero-padded to two digits, and the month gets 1 added for display. For
		// example, day 3 with getMonth() 0 gives "0301" before the year.
		String zipFileName = nfList.get(0).getCnpj_emitente()
				+ "ProcNfe"
				+ String.format("%02d", dateTime1.getDay())
				+ String.format("%02d", dateTime1.getMonth() + 1)
				+ dateTime1.getYear()
				+ ".zip";
		
		ZipOutputStream zipOut = null;
		try {
			// The folder string is concatenated directly with the file name, so the configured
			// folder must end with a path separator.
			zipOut = new ZipOutputStream(new FileOutputStream(IniNFeConfig.PASTA_ARQUIVOS_XML + zipFileName));
		} catch (FileNotFoundException e2) {
			msg.setMessage("Erro ao criar arquivo ao ZIP\n" + e2.getMessage());
			msg.open();
			return;
		}

		// For N notes the bar runs from 0 to N; for example, after the third note it shows 3 of N.
		progressBar1.setMaximum(nfList.size());
		int i = 0;

		//
		// Percorrendo lista de NF e gerando arquivos de ProcNf
		//
		for (NfDTO nfDTO : nfList) {
			String xml = null;
			try {
				// The first note whose XML cannot be generated aborts the whole run, and the error
				// names its number.
				xml = ProcNfeFactory.createProcNfe(nfDTO);
			} catch (ProcNfeFactoryException e) {
				msg.setMessage("NFe " + nfDTO.getNumero() + " " + e.getMessage());
				msg.open();
				return;
			}
			String filename;
			// Layout version "2.0" or "2.00" names the file from the protocol number, the
			// converted version and "-procNFe.xml". Any other version uses "NFE" plus the access
			// key plus ".xml". The same name serves for the loose file and for the ZIP entry.
			if (nfDTO.getVersao_layout().trim().equals("2.0") || nfDTO.getVersao_layout().trim().equals("2.00"))
				filename = nfDTO.getNum_protocolo()
					+ "_v" + VersaoConvert.FormatConvert(nfDTO.getVersao_layout() == null ? "" : nfDTO.getVersao_layout().trim())
					+ "-procNFe.xml";
			else
				filename = "NFE" + nfDTO.getChave_acesso_nfe() + ".xml";
			// try-with-resources closes the writer even when the write fails. FileWriter encodes
			// with the platform default charset.
			try (FileWriter fw = new FileWriter(IniNFeConfig.PASTA_ARQUIVOS_XML + filename)) {
				fw.write(xml);
			} catch (IOException e) {
				msg.setMessage("Erro ao gravar arquivo da nfe \n" + filename + "\n" + e.getMessage());
				msg.open();
				return;
			}

			// Adicionando arquivo XML Proc Nfe ao arquivo ZIP
			ZipEntry zipEntry;
			try {
				// The entry name has no folder part, so every XML sits at the root of the archive.
				zipEntry = new ZipEntry(filename);
				zipOut.putNextEntry(zipEntry);
				// getBytes() also uses the platform default charset, so the entry matches the
				// loose file's bytes.
				zipOut.write(xml.getBytes());
				zipOut.closeEntry();
			} catch (IOException e) {
				msg.setMessage("Erro ao adicionar arquivo ao " + filename + " ZIP\n" + e.getMessage());
				msg.open();
				return;
			}
			// Pre-increment makes the selection equal the number of notes already finished.
			progressBar1.setSelection(++i);
		}
		try {
			// Closing writes the ZIP's central directory; before this the file is not a complete
			// archive and cannot be attached.
			zipOut.close();
		} catch (IOException e) {
			msg.setMessage("Erro ao fechar arquivo ZIP\n" + e.getMessage());
			msg.open();
			return;
		}

		// msg is replaced by an information box here. The later "sent" message therefore appears
		// as information, while a mailing error reuses the same box with its title set back to
		// "Erro".
		msg = new MessageBox(dialogShell, SWT.ICON_INFORMATION);
		msg.setText("Concluído");
		msg.setMessage("Arquivo " + IniNFeConfig.PASTA_ARQUIVOS_XML + zipFileName + " criado com sucesso!");
		msg.open();
		
		if (textEmail.getText().trim().isEmpty()) return; // Foi digitado email para envio ?
		
		// The typed address is stored in the shared static config, so any other code that reads
		// EMAIL_TOADDRESS sees it afterwards.
		IniNFeConfig.EMAIL_TOADDRESS = textEmail.getText().trim();
		
		// A YES/NO question box; open returns whichever of SWT.YES or SWT.NO was clicked.
		MessageBox msg2 = new MessageBox(dialogShell, SWT.YES | SWT.NO| SWT.ICON_QUESTION);
		msg2.setText("Enviar email?");
		msg2.setMessage("Deseja enviar o arquivo " + zipFileName
				+ " para o email "
				+ textEmail.getText());
		if (msg2.open() == SWT.NO) return;
		

		Properties prop = new Properties();

		prop.put("mail.smtp.host"	, IniNFeConfig.EMAIL_HOST);
		// EMAIL_SSL 1 routes the connection through an SSL socket factory on the configured port,
		// 2 enables STARTTLS, and any other value adds neither.
		if (IniNFeConfig.EMAIL_SSL == 1) {
			prop.put("mail.smtp.socketFactory.port"	, IniNFeConfig.EMAIL_PORT);
			prop.put("mail.smtp.socketFactory.class", "javax.net.ssl.SSLSocketFactory");
		}
		else if (IniNFeConfig.EMAIL_SSL == 2)
			prop.put("mail.smtp.starttls.enable", "true");

		// The auth flag and the port are passed through exactly as configured.
		prop.put("mail.smtp.auth"	, IniNFeConfig.EMAIL_AUTH);
		prop.put("mail.smtp.port"	, IniNFeConfig.EMAIL_PORT);

		// The emitter name is taken from the first note only, just as the first note's CNPJ names
		// the ZIP.
		NfDTO nf = nfList.get(0);
		String msgEmail = "Segue anexo arquivo ZIP contendo as NFe de compartilhamento conforme dados abaixo:\r\n\r\n";
		msgEmail = msgEmail.concat("Emitente: " + nf.getNome_emitente() + "\r\n");
		msgEmail = msgEmail.concat("Período: " + sdf.format(dt1.getTime())
				+ " até "
				+ sdf.format(dt2.getTime())
				+ "\r\n");
		msgEmail = msgEmail.concat("Quantidade de arquivos: " + nfList.size() + "\r\n");
		
		try{
			Session session = Session.getDefaultInstance(prop, new Authenticator() {
				protected PasswordAuthentication getPasswordAuthentication() {
					// The credentials are read from IniNFeConfig only when the mail server asks
					// for authentication.
					return new PasswordAuthentication(IniNFeConfig.EMAIL_AUTH_USER, IniNFeConfig.EMAIL_AUTH_PASS);
				}
			});
			
			Message message = new MimeMessage(session);
			message.setFrom(new InternetAddress(IniNFeConfig.EMAIL_FROMADDRESS));
			message.setReplyTo(InternetAddress.parse(IniNFeConfig.EMAIL_FROMADDRESS));
			// InternetAddress.parse accepts a comma-separated list, so every address typed in the
			// field receives the message.
			message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(textEmail.getText().trim()));
			message.setSentDate(new Date());
			
			message.setSubject("Compartilhamento das Notas fiscais. Período: "
					+ sdf.format(dt1.getTime())
					+ " até "
					+ sdf.format(dt2.getTime()));
			
			// dados do anexo
			Multipart multipart 	= new MimeMultipart();
			// anexo0 carries the plain-text body and anexo1 carries the ZIP file, in that order in
			// the multipart.
			MimeBodyPart anexo0 	= new MimeBodyPart();
			MimeBodyPart anexo1 	= new MimeBodyPart();
			
			anexo0.setContent(msgEmail, "text/plain; charset=UTF-8");
			
			File f = new File(IniNFeConfig.PASTA_ARQUIVOS_XML + zipFileName);
			// The data source reads the ZIP that was just closed, from the same folder and name
			// used when it was written.
			anexo1.setDataHandler(new DataHandler(new FileDataSource(f)));
			anexo1.setFileName(zipFileName);
			
			// add os anexos
			multipart.addBodyPart(anexo0);
			multipart.addBodyPart(anexo1);
			
			// add o multipart message
			message.setContent(multipart);
			
			// The wait cursor is set again for the send; the button listener restores the arrow
			// when the handler returns.
			dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_WAIT));
			
		    EmailAttachment attachment = new EmailAttachment();
		    attachment.setPath(IniNFeConfig.PASTA_ARQUIVOS_XML + zipFileName);
		    attachment.setDisposition(EmailAttachment.ATTACHMENT);
		    attachment.setDescription("Pacote de ProcNfe");
		    attachment.setName(zipFileName);
			
		    // Connects with the session properties, sends the message and closes the connection,
		    // blocking the UI thread until it finishes.
		    Transport.send(message);
		    
		    msg.setMessage("E-mail enviado com sucesso!");
		    msg.open();
			
		} catch (Exception e){
		    // Any exception from building or sending the message lands here; the ZIP and the XML
		    // files stay on disk either way.
		    e.printStackTrace();
		    msg.setText("Erro");
		    msg.setMessage("Erro a o enviar e-mail. Detalhe: " + e.getLocalizedMessage());
		    msg.open();
		}

	}
}
