/*
 * Shows the number ranges already invalidated for the current company and environment in a chosen
 * year, and sends a new range of model 55 notes to NfeInutilizacaoService when the user presses
 * Inutilizar. open builds the widgets and runs the event loop until the dialog is disposed. Every
 * shell activation and every focus loss on the year field reloads the table through leInuts. The
 * button handler checks the fields, asks verificaNotas whether any number in the range is already
 * used, and builds the request. It then sends the request, reads the reply with XStream, and
 * stores the record and the reply XML only when the status is 102. erroInuts is shared between
 * leInuts and the activation handler so that an error box does not trigger an endless reload.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.dao.EmpresaDAO;
import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dao.NfXmlDAO;
import br.com.zenronor.nfe.dao.NfeInutDAO;
import br.com.zenronor.nfe.dao.SqlDAO;
import br.com.zenronor.nfe.dto.EmpresaDTO;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.dto.NfeInutDTO;
import br.com.zenronor.nfe.dto.SqlDTO;
import br.com.zenronor.nfe.generator.IdBuilder;
import br.com.zenronor.nfe.generator.XmlGenerator;
import br.com.zenronor.nfe.generator.inutilizacao.InfInutDTO;
import br.com.zenronor.nfe.generator.inutilizacao.InutNfeDTO;
import br.com.zenronor.nfe.generator.retorno.RetInutNfeDTO;
import br.com.zenronor.nfe.service.NfeInutilizacaoService;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.service.util.RemoverAcentos;
import br.com.zenronor.nfe.util.SWTResourceManager;

import com.thoughtworks.xstream.XStream;

import java.io.IOException;
import java.sql.SQLException;
import java.sql.Time;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.stream.FactoryConfigurationError;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.xml.sax.SAXException;

public class InutilizacaoNfeGui extends Dialog {
				
	private Shell dialogShell;
	private Button button1;
	private Button inutilizarButton;
	private Label label1;
	private TableColumn tableColumn1;
	private Text anoText;
	private Label label7;
	private Text modeloText;
	private Label label6;
	private Group group1;
	private TableColumn tableColumn7;
	private TableItem tableItem1;
	private TableColumn tableColumn6;
	private TableColumn tableColumn5;
	private TableColumn tableColumn4;
	private TableColumn tableColumn3;
	private TableColumn tableColumn2;
	private Table table1;
	private Label label5;
	private Text motivoText;
	private Label label4;
	private Text fimText;
	private Text inicioText;
	private Label label3;
	private Label label2;
	private Text serieText;
	private DecimalFormat format = new DecimalFormat("000");
	/**
	 * Set when leInuts shows its error box; the activation that the box gives back on closing
	 * then does not load again, or the box would come back endlessly.
	 */
	private boolean erroInuts;
	
	/**
	* Displays this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		// Standalone launch: the dialog opens over a new empty Shell, and open blocks until the
		// dialog is closed.
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			InutilizacaoNfeGui inst = new InutilizacaoNfeGui(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public InutilizacaoNfeGui(org.eclipse.swt.widgets.Shell parent, int style) {
		super(parent, style);
	}

	public void open() {
		try {
			Shell parent = getParent();
			// APPLICATION_MODAL blocks input to the other windows of the application while this
			// dialog is open.
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			SWTResourceManager.registerResourceUser(dialogShell);
			
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			dialogShell.setSize(593, 435);
			dialogShell.setText("Inutilização de Faixas");
			dialogShell.setLocation(new Point(0,0));
			// Fires on every activation, including when a message box opened over this dialog
			// closes, which is what reloads the table after an invalidation.
			dialogShell.addShellListener(new ShellAdapter() {
				public void shellActivated(ShellEvent evt) {
					dialogShellShellActivated(evt);
				}
			});
			anoText = new Text(dialogShell, SWT.BORDER);
			FormData anoTextLData = new FormData();
			anoTextLData.width = 25;
			anoTextLData.height = 12;
			// A numerator of 0 with denominator 1000 pins the widget at a fixed 194 pixels from
			// the left edge, so the form does not stretch when the shell is resized.
			anoTextLData.left =  new FormAttachment(0, 1000, 194);
			anoTextLData.top =  new FormAttachment(0, 1000, 9);
			anoText.setLayoutData(anoTextLData);
			anoText.addFocusListener(new FocusAdapter() {
				public void focusLost(FocusEvent evt) {
					anoTextFocusLost(evt);
				}
			});
			Date hoje = new Date();
			// The four-digit current year is the default that the first activation passes to
			// leInuts.
			anoText.setText(new SimpleDateFormat("yyyy").format(hoje));
			group1 = new Group(dialogShell, SWT.NONE);
			group1.setLayout(null);
			FormData group1LData = new FormData();
			group1LData.width = 549;
			group1LData.height = 123;
			group1LData.left =  new FormAttachment(0, 1000, 13);
			group1LData.top =  new FormAttachment(0, 1000, 212);
			group1.setLayoutData(group1LData);
			group1.setText("Inutilização");
			label6 = new Label(group1, SWT.NONE);
			label6.setText("Modelo:");
			label6.setBounds(12, 21, 55, 13);
			label1 = new Label(group1, SWT.NONE);
			label1.setText("Série:");
			label1.setBounds(12, 50, 28, 13);
			label2 = new Label(group1, SWT.NONE);
			label2.setText("Início:");
			label2.setBounds(12, 81, 34, 13);
			label3 = new Label(group1, SWT.NONE);
			label3.setText("Fim:");
			label3.setBounds(12, 109, 20, 13);
			label4 = new Label(group1, SWT.NONE);
			label4.setText("Justificativa:");
			label4.setBounds(197, 21, 65, 13);
			modeloText = new Text(group1, SWT.BORDER);
			modeloText.setBounds(88, 21, 70, 18);
			// The model field is read-only and disabled; its only value comes from the activation
			// handler, which sets it to "55" each time.
			modeloText.setTextLimit(2);
			modeloText.setEditable(false);
			modeloText.setEnabled(false);
			serieText = new Text(group1, SWT.BORDER);
			// At most three characters, which matches the three-digit padding the handler applies.
			serieText.setTextLimit(3);
			serieText.setBounds(88, 51, 70, 18);
			inicioText = new Text(group1, SWT.BORDER);
			inicioText.setBounds(88, 79, 70, 18);
			fimText = new Text(group1, SWT.BORDER);
			fimText.setBounds(88, 107, 70, 18);
			motivoText = new Text(group1, SWT.MULTI | SWT.BORDER | SWT.WRAP);
			// The limit of 255 caps the justification, and the handler also refuses anything
			// shorter than 15 characters.
			motivoText.setTextLimit(255);
			motivoText.setBounds(266, 21, 277, 104);
			FormData table1LData = new FormData();
			table1LData.width = 536;
			table1LData.height = 154;
			table1LData.left =  new FormAttachment(0, 1000, 12);
			table1LData.top =  new FormAttachment(0, 1000, 31);
			table1 = new Table(dialogShell, SWT.BORDER | SWT.FULL_SELECTION);
			table1.setLayoutData(table1LData);
			table1.setLinesVisible(true);
			table1.setHeaderVisible(true);
			tableColumn1 = new TableColumn(table1, SWT.NONE);
			tableColumn1.setText("Id");
			tableColumn1.setWidth(36);
			tableColumn7 = new TableColumn(table1, SWT.CENTER);
			tableColumn7.setWidth(75);
			tableColumn7.setText("Data");
			tableColumn2 = new TableColumn(table1, SWT.CENTER);
			tableColumn2.setText("Mod.");
			tableColumn2.setWidth(45);
			tableColumn3 = new TableColumn(table1, SWT.CENTER);
			tableColumn3.setText("Série");
			tableColumn3.setWidth(41);
			tableColumn4 = new TableColumn(table1, SWT.CENTER);
			tableColumn4.setText("Início");
			tableColumn4.setWidth(42);
			tableColumn5 = new TableColumn(table1, SWT.CENTER);
			tableColumn5.setText("Fim");
			tableColumn5.setWidth(42);
			tableColumn6 = new TableColumn(table1, SWT.NONE);
			tableColumn6.setText("Jutificativa");
			tableColumn6.setWidth(278);
			label5 = new Label(dialogShell, SWT.NONE);
			FormData label5LData = new FormData();
			label5LData.width = 142;
			label5LData.height = 13;
			label5LData.left =  new FormAttachment(0, 1000, 12);
			label5LData.top =  new FormAttachment(0, 1000, 12);
			label5.setLayoutData(label5LData);
			label5.setText("Faixas Inutilizadas");
			label5.setFont(SWTResourceManager.getFont("Tahoma", 8, 1, false, false));
			inutilizarButton = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
			FormData button2LData = new FormData();
			button2LData.width = 58;
			button2LData.height = 30;
			button2LData.left =  new FormAttachment(0, 1000, 446);
			button2LData.top =  new FormAttachment(0, 1000, 359);
			inutilizarButton.setLayoutData(button2LData);
			inutilizarButton.setText("Inutilizar");
			inutilizarButton.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					inutilizarButtonWidgetSelected(evt);
				}
			});
			button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
			FormData button1LData = new FormData();
			button1LData.width = 60;
			button1LData.height = 29;
			button1LData.left =  new FormAttachment(0, 1000, 512);
			button1LData.top =  new FormAttachment(0, 1000, 360);
			button1.setLayoutData(button1LData);
			button1.setText("Fechar");
			button1.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent evt) {
					dialogShell.dispose();
				}
			});
			label7 = new Label(dialogShell, SWT.NONE);
			FormData label7LData = new FormData();
			label7LData.width = 31;
			label7LData.height = 13;
			label7LData.left =  new FormAttachment(0, 1000, 169);
			label7LData.top =  new FormAttachment(0, 1000, 12);
			label7.setLayoutData(label7LData);
			label7.setText("Ano:");
			dialogShell.setLocation(getParent().toDisplay(100, 100));
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Keeps processing events until the shell is disposed, which makes open block like a
			// modal call.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void inutilizarButtonWidgetSelected(SelectionEvent evt) {
		XStream xstream = XmlGenerator.getXStream();
		DecimalFormat dformat = new DecimalFormat("000");
		try {
			// A series that is not a number clears the field, puts the focus there and stops
			// without a message; "12" is rewritten as "012".
			serieText.setText(format.format(Integer.parseInt(serieText.getText())));
		} catch (NumberFormatException e) {
			serieText.setText("");
			serieText.setFocus();
			return;
		}
		try {
			Long.parseLong(inicioText.getText());
		} catch (NumberFormatException e) {
			inicioText.setText("");
			inicioText.setFocus();
			return;
		}
		try {
			Long.parseLong(fimText.getText());
		} catch (NumberFormatException e) {
			fimText.setText("");
			fimText.setFocus();
			return;
		}
		if (motivoText.getText().length() < 15) {
			motivoText.setFocus();
			return;
		}
		// The finally block puts the arrow cursor back on every path after this point, including
		// the early returns for a used number or a cancelled password.
		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_WAIT));
		// Error box by default; it is replaced by an information box only when the status is 102.
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_ERROR);
		msg.setText("Erro");
		try {
			String id           = "";			
			EmpresaDTO emp      = null;
			NfeInutDTO dto      = null;
			NfeInutDAO inutDAO  = null;
			NfXmlDAO nfXmlDao   = null;
			InutNfeDTO inut     = null;
			InfInutDTO inf      = null;
			RetInutNfeDTO ret   = null;
			SimpleDateFormat format;
			GregorianCalendar cal = null;
			
			String mod = modeloText.getText();
			String serie = serieText.getText();
			int ini = Integer.parseInt(inicioText.getText());
			int fin = Integer.parseInt(fimText.getText());

			// verificaNotas shows its own message when it refuses, so this return adds none.
			if(! verificaNotas(ini, fin)){
				return;
			}

            EmpresaDAO empDao = new EmpresaDAO();
			emp = empDao.getEmpresaById(NfeMain.ID_EMPRESA);
			
			IdBuilder id_builder = new IdBuilder();
			id = id_builder.buildIdInut(NfeMain.COD_UF, emp.getCnpjPlain(),  mod,  serie,  ini, fin);
			format = new SimpleDateFormat("yy");
			inut   = new InutNfeDTO();
			inf    = new InfInutDTO();

			inf.setId(new StringBuilder("ID").append(id).toString());
			inf.setTpAmb(NfeMain.TP_AMB);
			inf.setCUF(NfeMain.COD_UF);
			// The year sent is taken from today's date, not from the year typed in anoText, which
			// only drives the table.
			inf.setAno(format.format(new Date()));
			inf.setCNPJ(emp.getCnpjPlain());
			inf.setMod(mod);
			inf.setSerie(String.valueOf(Integer.parseInt(serie)));
			inf.setNNFIni(ini);
			inf.setNNFFin(fin);
			inf.setXJust(RemoverAcentos.remover(motivoText.getText()));
			inut.setInfInut(inf);
			ret = null;
			PasswordGui pass = new PasswordGui(dialogShell, SWT.DIALOG_TRIM);
			// When REPOSITORIO is "S", no prompt is shown and an empty password is passed.
			// Otherwise cancelling the prompt stops the whole action without calling the service.
			if(NfeMain.REPOSITORIO.equals("S")){
				pass.setPassword("");
			}else{
				pass.open();
				if(!pass.isOk()){
					return;
				}
			}
			NfeInutilizacaoService service = new NfeInutilizacaoService();
			String xmlRet = service.nfeInutilizacao(inut, NfeMain.COD_UF, pass.getPassword());
			
			// A reply that is not a RetInutNfeDTO throws ClassCastException, which reaches the
			// last catch and is reported with prefix 8.
			ret = (RetInutNfeDTO)xstream.fromXML(xmlRet);			
			dto = new NfeInutDTO();
			dto.setId_empresa(NfeMain.ID_EMPRESA);
			dto.setChave_acesso(id);
			dto.setTp_amb(inut.getInfInut().getTpAmb());
			dto.setModelo(inut.getInfInut().getMod());
			dto.setSerie(dformat.format(Integer.parseInt(inut.getInfInut().getSerie())));
			dto.setNum_inicial(inut.getInfInut().getNNFIni());
			dto.setNum_final(inut.getInfInut().getNNFFin());
			dto.setJustificativa(inut.getInfInut().getXJust());
			dto.setCod_status(ret.getInfInut().getCStat());
			dto.setDesc_status(ret.getInfInut().getXMotivo());
			// When the reply has no receipt time, the record's date and time stay unset.
			if(ret.getInfInut().getDhRecbto() != null){
				cal = NfeServiceUtilities.convertData(ret.getInfInut().getDhRecbto());
				dto.setData(new java.sql.Date(cal.getTimeInMillis()));
				dto.setHora(new Time(cal.getTimeInMillis()));
			}
			dto.setNum_protocolo(ret.getInfInut().getNProt());
			// Only status 102 is saved. insertNfeInut returns the new row id, which links the raw
			// reply XML saved with type "I". Any other status is only shown in the error box.
			if(dto.getCod_status() == 102){				
				inutDAO = new NfeInutDAO();
				int id_nfeinut = inutDAO.insertNfeInut(dto);
				nfXmlDao = new NfXmlDAO();
				nfXmlDao.insertNfXml(null, "I", xmlRet, id_nfeinut, null);
				msg = new MessageBox(dialogShell, SWT.ICON_INFORMATION);
				msg.setText("Concluído");
			}
			// The message is the status code and its description, for example "102 " followed by
			// the service's text.
			msg.setMessage(new StringBuilder().append(dto.getCod_status()).append(" ")
					.append(dto.getDesc_status()).toString());
			msg.open();			
		} catch (ClassNotFoundException e) {
			// The numeric prefixes 1 to 8 tell which kind of exception ended the action, from
			// ClassNotFoundException (1) to any other Exception (8).
			msg.setMessage(new StringBuilder().append("1 ").append(e.getMessage()).toString());
			msg.open();
			return;
		} catch (SQLException e) {
			e.printStackTrace();
			msg.setMessage(new StringBuilder().append("2 ").append(e.getMessage()).toString());
			msg.open();
			return;
		} catch (ParserConfigurationException e) {
			msg.setMessage(new StringBuilder().append("3 ").append(e.getMessage()).toString());
			msg.open();
			return;
		} catch (SAXException e) {
			msg.setMessage(new StringBuilder().append("4 ").append(e.getMessage()).toString());
			msg.open();
			return;
		} catch (IOException e) {
			msg.setMessage(new StringBuilder().append("5 ").append(e.getMessage()).toString());
			msg.open();
			return;
		} catch (ServiceException e) {
			msg.setMessage(new StringBuilder().append("6 ").append(e.getMessage()).toString());
			msg.open();
			return;
		} catch (FactoryConfigurationError e) {
			msg.setMessage(new StringBuilder().append("7 ").append(e.getMessage()).toString());
			msg.open();
			e.printStackTrace();
			return;
		} catch (Exception e) {
			msg.setMessage(new StringBuilder().append("8 ").append(e.getMessage()).toString());
			msg.open();
			e.printStackTrace();
			return;
		} finally {
			dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_ARROW));
		}		
	}

	/**
	 * Returns false when any number in numIni..numFim belongs to a model 55 note of this company
	 * and environment with status P, L, T or V that getNfByNumero also finds, and when the query
	 * fails, after reporting it.
	 */
	private boolean verificaNotas(Integer numIni, Integer numFim) throws NumberFormatException, ClassNotFoundException,
											SQLException {
		boolean inutiliza = true;		
		NfDTO nf = null;
		NfDAO nfDao = new NfDAO();
		SqlDAO sqlDAO = new SqlDAO();
		List<SqlDTO> sqlList = new ArrayList<SqlDTO>();
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_ERROR);
		msg.setText("Erro");		
		// Only notes with status P, L, T or V count as used. The numbers are appended straight
		// into the SQL, so the range bounds must be integers, which the Integer parameters ensure.
		String query = new StringBuilder("SELECT serie, modelo, numero ")
		.append(" FROM gestao.nf ").append( " WHERE id_empresa = ")
		.append(NfeMain.ID_EMPRESA)
		.append("   AND modelo     = '55'")
		.append("   AND tp_amb     = ")
		.append(NfeMain.TP_AMB)
		.append("   AND numero BETWEEN ").append(numIni)
		.append(" AND ").append(numFim )
		.append("   AND status in ('P', 'L', 'T', 'V')")
		.append(" ORDER BY numero;")
		.toString();
		try {
			// A failed query is reported and returns false, so the request is never sent when the
			// check could not run.
			sqlList = sqlDAO.executeQuery(query);
		} catch(ClassNotFoundException e){
			msg.setMessage(e.getMessage());
			msg.open();
			return false;
		} catch (SQLException e) {
			msg.setMessage(e.getMessage());
			msg.open();
			return false;
		}		 
		if(sqlList != null && !sqlList.isEmpty()){
			// Stops at the first number that getNfByNumero also finds, and the message names only
			// that number; the other rows are not checked.
			for(int i = 0; i < sqlList.size(); i++) {
				SqlDTO dto = sqlList.get(i);
				nf = nfDao.getNfByNumero(NfeMain.ID_EMPRESA,
									dto.getC2(), 
									dto.getC1(), 
									Integer.parseInt(dto.getC3()));
				if(nf != null){
					msg.setMessage(new StringBuilder().append("A nota ")
												.append(dto.getC3())
												.append(" não pode ser inutilizada pois " +
														"existe registro no sistema. " +
														"Faixa ")
												.append(numIni)
												.append(" até ")
												.append(numFim)
												.append(" não inutilizada!").toString());
					msg.open();
					inutiliza = false;
					return inutiliza;
				}
			}
		}
		return inutiliza;
	}
	
	/**
	 * Fills the table with the invalidations for the given year, one row per record, with the date
	 * formatted as dd/MM/yyyy.
	 */
	private void leInuts(int ano){
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_ERROR);
		msg.setText("Erro");
		List<NfeInutDTO> inuts = null;	
		// The table is cleared before the query, so a failed load leaves it empty rather than
		// showing the previous year.
		table1.removeAll();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
		try {
			NfeInutDAO dao = new NfeInutDAO();		
			inuts = dao.retrieveAll(NfeMain.ID_EMPRESA, NfeMain.TP_AMB, ano);
		} catch (ClassNotFoundException e) {
			// Marks the error so that the activation that follows closing this box does not call
			// leInuts again.
			erroInuts = true;
			msg.setMessage(e.getMessage());
			msg.open();
			e.printStackTrace();
		} catch (SQLException e) {
			erroInuts = true;
			msg.setMessage(e.getMessage());
			msg.open();
		}
		if (inuts != null) {
			for (NfeInutDTO inut : inuts) {
				// tableItem1 is reused for each row, so after the loop it refers only to the last
				// row added.
				tableItem1 = new TableItem(table1, SWT.NONE);
				tableItem1.setText(new String[] { Integer.toString(inut.getId_nfeinut()), 
												  sdf.format(inut.getData()), 
												  inut.getModelo(),
												  inut.getSerie(),
												  Long.toString(inut.getNum_inicial()),
												  Long.toString(inut.getNum_final()),
												  inut.getJustificativa() });
			}
		}			
	}
	
	/**
	 * Runs on every activation, not only the first, so the table is reloaded each time the dialog
	 * regains focus, except when it regains it from leInuts's error box.
	 */
	private void dialogShellShellActivated(ShellEvent evt) {
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_ERROR);
		msg.setText("Erro");
		// Resets the model on every activation, so the request always uses "55".
		modeloText.setText("55");
		if (erroInuts) {
			// The flag is cleared at once, so only the one activation that follows the error is
			// skipped and later ones load normally.
			erroInuts = false;
			return;
		}
		// A non-numeric year leaves the table as it is.
		try {
			leInuts(Integer.parseInt(anoText.getText()));
		} catch (NumberFormatException e) {
		}
	}

	private void anoTextFocusLost(FocusEvent evt) {
		// The table follows the year typed; a non-numeric year leaves the table as it is.
		try {
			leInuts(Integer.parseInt(anoText.getText()));
		} catch (NumberFormatException e) {
		}
	}
}
