/*
 * An SWT modal dialog that walks electronic invoices (NF-e) through their life cycle. Each tab of
 * the folder lists the invoices in one database status and offers the actions for that stage: sign
 * and validate, transmit, query the batch, cancel, issue a correction letter, save or e-mail the
 * shared XML, and handle DPEC contingency submissions. Every refresh goes through listaDados,
 * which fills nfsListed and the table in the same order. table1WidgetSelected turns the checked
 * rows into nfsSelected, and the action handlers work only on that list. Handlers that change
 * status run each invoice in its own TransacaoDAO transaction and set consultaOK, which the button
 * listeners read to jump to the tab for the new status.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dao.NfXmlDAO;
import br.com.zenronor.nfe.dao.SqlDAO;
import br.com.zenronor.nfe.dao.TransacaoDAO;
import br.com.zenronor.nfe.dto.ClienteDTO;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.dto.SqlDTO;
import br.com.zenronor.nfe.generator.ProcNfeFactory;
import br.com.zenronor.nfe.generator.ProcNfeFactoryException;
import br.com.zenronor.nfe.generator.SignatureFactory;
import br.com.zenronor.nfe.generator.XmlGenerator;
import br.com.zenronor.nfe.generator.XmlTester;
import br.com.zenronor.nfe.generator.dpec.consulta.ConsDPEC;
import br.com.zenronor.nfe.generator.dpec.consulta.RetConsDPEC;
import br.com.zenronor.nfe.generator.dpec.recepcao.EnvDPEC;
import br.com.zenronor.nfe.generator.dpec.recepcao.IdeDec;
import br.com.zenronor.nfe.generator.dpec.recepcao.InfDPEC;
import br.com.zenronor.nfe.generator.dpec.recepcao.ResNFe;
import br.com.zenronor.nfe.generator.dpec.retrecepcao.RetDPEC;
import br.com.zenronor.nfe.generator.retorno.RetConsSitNFe;
import br.com.zenronor.nfe.service.NfeConsultaNFService;
import br.com.zenronor.nfe.service.ServicosDPEC;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.util.IniNFeConfig;
import br.com.zenronor.nfe.util.NFeConfig;
import br.com.zenronor.nfe.util.NFeUtils;
import br.com.zenronor.nfe.util.SWTResourceManager;
import br.com.zenronor.nfe.util.VersaoConvert;

import com.thoughtworks.xstream.XStream;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.sql.Time;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.rpc.ServiceException;
import javax.xml.soap.SOAPException;
import javax.xml.stream.FactoryConfigurationError;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.apache.commons.mail.EmailAttachment;
import org.apache.commons.mail.EmailException;
import org.apache.commons.mail.MultiPartEmail;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.FocusAdapter;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Runs as its own modal shell: open() builds every widget with absolute bounds and then blocks in
 * the SWT event loop until the shell is disposed, so the caller gets control back only after the
 * dialog closes.
 */
public class ServicosNFeGui extends Dialog {
	private Shell dialogShell;
	private Table table1;
	private TableColumn tableColumn1;
	private Button buttonGerarDpec;
	private Button buttonTransmitirDpec;
	private Composite composite5;
	private Label labelStatus;
	private Combo comboMes;
	private Label label2;
	private Text textAno;
	private Label label1;
	private Button buttonSalvarXml;
	private Button buttonSalvarCompartilhamento;
	private CLabel labelAviso;
	private Button buttonCancela;
	private Composite composite4;
	private TabItem tabItem6;
	private TabItem tabItem7;
	private TabItem tabItem5;
	public static Button buttonConsulta;
	private Composite composite3;
	private TabItem tabItem4;
	private TabItem tabItem3;
	private TableColumn tableColumn3;
	private Composite composite2;
	private Composite composite1;
	private TabItem tabItem2;
	private TabItem tabItem1;
	private TabFolder tabFolder1;
	private Composite composite7;
	private Button btSalvaXML;
	private Text numeroNf;
	private Label label4;
	private Combo comboUsuario;
	private Label label3;
	private Button buttonCartaCorrecao;
	private Button buttonCompartilharCan;
	private Button buttonChave;
	private Button buttonConsultaNfeWeb;
	private Composite composite6;
	private Label labelValidade;
	private Button buttonConsultaDPEC;
	private Button buttonImportarDPEC;
	public static Button buttonTransmite;
	public static Button buttonValida;
	private TableItem tableItem1;
	private TableColumn tableColumn6;
	private TableColumn tableColumn5;
	private TableColumn tableColumn4;
	private TableColumn tableColumn2;
	private TableColumn tableColumn7;
	
	/**
	 * Performs the actual NF-e operations (sign/validate, transmit, batch query, cancellation
	 * event, correction letter, status update) and receives this dialog as a callback argument.
	 */
	private ServicosNFeForm servicos = new ServicosNFeForm();
	
	/**
	 * Invoices shown in the current tab; element i is the record behind table row i, because
	 * listaDados adds the rows in list order and table1WidgetSelected maps row indexes back
	 * through this list.
	 */
	private List<NfDTO> nfsListed = new ArrayList<NfDTO>();
	/**
	 * Invoices whose rows are checked. It is rebuilt on each table selection and cleared on each
	 * refresh, so any reload drops the user's checks.
	 */
	private List<NfDTO> nfsSelected = new ArrayList<NfDTO>();
	/**
	 * Snapshot of the table rows taken when the selection is recomputed; its indexes line up with
	 * nfsListed.
	 */
	private TableItem itens[];
	/**
	 * Expiry date of the certificate, read by readCertValidity from the certificate unlocked with
	 * the user's password.
	 */
	private Date certVadility;
	
	/**
	 * Becomes true on the first shell activation so that the year, month and first listing are set
	 * up only once.
	 */
	private boolean isOpened;
	/**
	 * Taken when the dialog object is built and never advanced, so "current year" and "current
	 * month" below mean the moment the dialog was created.
	 */
	private GregorianCalendar calendar = new GregorianCalendar();
	/**
	 * Start of the month window for the Autorizada tab; listaDados sets it to day 1 of the chosen
	 * month.
	 */
	private GregorianCalendar inicio = new GregorianCalendar();
	/**
	 * End of the month window for the Autorizada tab; listaDados sets it to the last day of the
	 * chosen month.
	 */
	private GregorianCalendar fim = new GregorianCalendar();
	/**
	 * DAO shared by the listing, e-mail flag and DPEC updates; listaDados toggles its
	 * auxiliary-data flag per tab before each query.
	 */
	private NfDAO nfDao = new NfDAO();
	/**
	 * Keeps the "e-mails still to send" warning to one display per visit to the Autorizada tab;
	 * changing tab sets it back to true.
	 */
	private boolean avisarEmail = true;
	/**
	 * Success flag shared between each action and its button listener: it is set per invoice
	 * inside the loops, so after a batch it reflects the last invoice processed.
	 */
	private boolean consultaOK = false;
	/**
	 * Tab index the Consultar listener switches to after a successful query; consultaLote results
	 * set it to 3, 5, 6 or 0.
	 */
	private int selection = 4;
	/**
	 * Reads per-company settings such as the folder where XML files are written.
	 */
	private NFeConfig cfg = new NFeConfig(true);

	/**
	* Auto-generated main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		// Standalone entry that opens the dialog over a fresh top-level shell; any startup
		// exception is only printed.
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			ServicosNFeGui inst = new ServicosNFeGui(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public Shell getDialogShell() {
		return dialogShell;
	}
	
	public ServicosNFeGui(Shell parent, int style) {
		super(parent, style);
	}

	public void open() {
		try {
			Shell parent = getParent();
			// APPLICATION_MODAL blocks input to the application's other windows while this dialog
			// is open.
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			SWTResourceManager.registerResourceUser(dialogShell);
			// No layout manager: every control below places itself with setBounds, so a size
			// change means editing the coordinates.
			dialogShell.setLayout(null);
			dialogShell.layout();
			dialogShell.pack();
			dialogShell.setSize(849, 498);
			dialogShell.setLocation(new Point(1, 1));
			dialogShell.setText("Serviços da NFe");
			{
				label2 = new Label(dialogShell, SWT.NONE);
				label2.setText("Mês:");
				label2.setBounds(198, 11, 27, 16);
			}
			{
				comboMes = new Combo(dialogShell, SWT.READ_ONLY);
				comboMes.setBounds(225, 8, 85, 21);
				// Items are in calendar order, so the selected index is the 0-based month value
				// GregorianCalendar expects (0 = January, 11 = December), which listaDados passes
				// straight to set().
				comboMes.setItems(new String[] { "Janeiro", " Fevereiro", " Março", " Abril", " Maio", " Junho", " Julho", " Agosto", " Setembro", " Outubro", " Novembro", " Dezembro" });
				comboMes.setVisibleItemCount(12);
				comboMes.setTextLimit(20);
				comboMes.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						comboMesWidgetSelected(evt);
					}
				});
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				label1.setText("Ano:");
				label1.setBounds(325, 11, 27, 16);
			}
			{
				textAno = new Text(dialogShell, SWT.BORDER);
				textAno.setBounds(355, 10, 40, 21);
				// Four characters fit any year from 2000 to 2100, the range textAnoFocusLost
				// accepts.
				textAno.setTextLimit(4);
				textAno.addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent evt) {
						textAnoFocusLost(evt);
					}
				});
			}
			{
				numeroNf = new Text(dialogShell, SWT.CENTER | SWT.BORDER);
				// Nine zeros is the "no number filter" value: listaDados parses it to 0 and adds
				// no numero condition.
				numeroNf.setText("000000000");
				numeroNf.setBounds(510, 12, 72, 19);
				numeroNf.selectAll();
				numeroNf.addFocusListener(new FocusAdapter() {
					public void focusLost(FocusEvent e) {
						numeroNFFocusLost();
					}
					public void focusGained(FocusEvent e) {
						numeroNf.selectAll();
					}
				});
			}
			{
				labelAviso = new CLabel(dialogShell, SWT.NONE);
				labelAviso.setBounds(12, 429, 570, 23);
				labelAviso.setFont(SWTResourceManager.getFont("Tahoma", 12, 1, false, false));
				labelAviso.setForeground(SWTResourceManager.getColor(255, 0, 0));
			}
			{
				// CHECK style puts a checkbox on each row; checked rows, not highlighted ones,
				// make up the selection.
				table1 = new Table(dialogShell, SWT.SINGLE | SWT.BORDER | SWT.CHECK | SWT.FULL_SELECTION | SWT.CENTER);
				table1.setHeaderVisible(true);
				table1.setLinesVisible(true);
				table1.setBounds(24, 72, 800, 296);
				table1.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						table1WidgetSelected(evt);
					}
				});
				{
					tableColumn1 = new TableColumn(table1, SWT.CENTER);
					tableColumn1.setText("Série");
					tableColumn1.setWidth(50);
					// Clicking the header checks every row; it does not clear them again.
					tableColumn1.setToolTipText("Clique para selecionar todos");
					tableColumn1.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent evt) {
							tableColumn1WidgetSelected(evt);
						}
					});
				}
				{
					tableColumn2 = new TableColumn(table1, SWT.CENTER);
					tableColumn2.setText("Número");
					tableColumn2.setWidth(60);
				}
				{
					tableColumn7 = new TableColumn(table1, SWT.CENTER);
					tableColumn7.setText("Usuário");
					tableColumn7.setWidth(100);
				}
				{
					tableColumn4 = new TableColumn(table1, SWT.CENTER);
					tableColumn4.setText("Data");
					tableColumn4.setWidth(74);
				}
				{
					tableColumn5 = new TableColumn(table1, SWT.NONE);
					tableColumn5.setText("Destinatário");
					tableColumn5.setWidth(238);
				}
				{
					tableColumn6 = new TableColumn(table1, SWT.CENTER);
					tableColumn6.setText("Valor");
					tableColumn6.setWidth(85);
				}
				{
					tableColumn3 = new TableColumn(table1, SWT.NONE);
					tableColumn3.setText("Status");
					tableColumn3.setWidth(600);
				}
				{
					// Empty row shown until the first listaDados, whose removeAll drops it.
					tableItem1 = new TableItem(table1, SWT.NONE);
				}
			}
			{
				tabFolder1 = new TabFolder(dialogShell, SWT.NONE);
				tabFolder1.setBounds(12, 39, 815, 384);
				{
					tabItem1 = new TabItem(tabFolder1, SWT.NONE);
					tabItem1.setText("Liberada");
					{
						composite1 = new Composite(tabFolder1, SWT.NONE);
						composite1.setLayout(null);
						tabItem1.setControl(composite1);
						{
							buttonValida = new Button(composite1, SWT.PUSH | SWT.CENTER);
							buttonValida.setText("Assinar / Validar");
							buttonValida.setBounds(6, 320, 93, 30);
							buttonValida.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									final MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
									try {
										buttonValidaWidgetSelected(evt);
										// consultaOK was left by the last invoice of the batch, so
										// the view moves to the Validada tab only when that
										// invoice succeeded; the list is reloaded either way.
										if(consultaOK){
											tabFolder1.setSelection(1);
										}
										listaDados();
									} catch (ClassNotFoundException e) {
										msg.setMessage(e.getMessage());
										msg.open();
									} catch (SQLException e) {
										msg.setMessage(e.getMessage());
										msg.open();
									}
								}
							});
						}
					}
				}
				{
					tabItem2 = new TabItem(tabFolder1, SWT.NONE);
					tabItem2.setText("Validada / Assinada");
					tabItem2.setToolTipText("Validada / Assinada");
					{
						composite2 = new Composite(tabFolder1, SWT.NONE);
						composite2.setLayout(null);
						tabItem2.setControl(composite2);
						{
							buttonTransmite = new Button(composite2, SWT.PUSH | SWT.CENTER);
							buttonTransmite.setText("Transmitir");
							buttonTransmite.setBounds(6, 320, 84, 30);
							buttonTransmite.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
									try {
										buttonTransmiteWidgetSelected(evt);
										// After a transmit batch whose last invoice succeeded, the
										// view moves to the Transmitida tab.
										if(consultaOK){
											tabFolder1.setSelection(2);
										}
										listaDados();
									} catch (ClassNotFoundException e) {
										msg.setMessage(e.getMessage());
										msg.open();
									} catch (SQLException e) {
										msg.setMessage(e.getMessage());
										msg.open();
									}
								}
							});
						}
						{
							buttonSalvarXml = new Button(composite2, SWT.PUSH | SWT.CENTER);
							buttonSalvarXml.setText("Salvar XML");
							buttonSalvarXml.setBounds(96, 320, 85, 31);
							buttonSalvarXml.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									buttonSalvarXmlWidgetSelected(evt);
								}
							});
						}
					}
				}
				{
					tabItem3 = new TabItem(tabFolder1, SWT.NONE);
					tabItem3.setText("Transmitida");
					{
						composite3 = new Composite(tabFolder1, SWT.NONE);
						tabItem3.setControl(composite3);
						composite3.setLayout(null);
						{
							buttonConsulta = new Button(composite3, SWT.PUSH | SWT.CENTER);
							buttonConsulta.setText("Consultar");
							buttonConsulta.setBounds(6, 320, 84, 30);
							buttonConsulta.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
									try {
										buttonConsultaWidgetSelected(evt);
										if(consultaOK){
											// Moves to the tab chosen by the last query result: 3
											// Autorizada, 5 Denegada, 6 Rejeitada or 0 Liberada.
											tabFolder1.setSelection(selection);
										}
										listaDados();
									} catch (ClassNotFoundException e) {
										msg.setMessage(e.getMessage());
										msg.open();
									} catch (SQLException e) {
										msg.setMessage(e.getMessage());
										msg.open();
									}
								}
							});
						}
					}
				}
				{
					tabItem4 = new TabItem(tabFolder1, SWT.NONE);
					tabItem4.setText("Autorizada");
					{
						composite4 = new Composite(tabFolder1, SWT.NONE);
						tabItem4.setControl(composite4);
						composite4.setLayout(null);
						{
							buttonCancela = new Button(composite4, SWT.PUSH | SWT.CENTER);
							buttonCancela.setText("Cancelar NFe");
							buttonCancela.setBounds(6, 320, 84, 30);
							buttonCancela.setToolTipText("Execulta o serviço de Cancelamento de NFe.");
							// Position 6 of the permission string controls cancellation: a "0"
							// there disables the button, and with no permission string the button
							// stays enabled.
							if(NfeMain.PERMISSOESUSER != null){
								if((NfeMain.PERMISSOESUSER.substring(6, 7)).equals("0")){
									buttonCancela.setEnabled(false);
								}
							}
							buttonCancela.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									buttonCancelaWidgetSelected(evt);
								}
							});
						}
						{
							buttonSalvarCompartilhamento = new Button(composite4, SWT.PUSH | SWT.CENTER);
							buttonSalvarCompartilhamento.setText("Salvar XML");
							buttonSalvarCompartilhamento.setBounds(96, 320, 84, 30);
							buttonSalvarCompartilhamento.setToolTipText("Cria o XML de compartilhamento para as NFe selecionadas.");
							buttonSalvarCompartilhamento.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									buttonSalvarCompartilhamentoWidgetSelected(evt);
								}
							});
						}
						{
							buttonCartaCorrecao = new Button(composite4, SWT.PUSH | SWT.CENTER);
							buttonCartaCorrecao.setText("Carta de Correção");
							buttonCartaCorrecao.setToolTipText("Carta de correção das NFe selecionadas.");
							buttonCartaCorrecao.setBounds(186, 320, 109, 30);
							buttonCartaCorrecao.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									buttonCartaCorrecaoWidgetSelected(evt);
								}
							});
						}
					}
				}
				{
					tabItem5 = new TabItem(tabFolder1, SWT.NONE);
					tabItem5.setText("Cancelada");
					{
						composite7 = new Composite(tabFolder1, SWT.NONE);
						tabItem5.setControl(composite7);
						composite7.setLayout(null);
						{
							buttonCompartilharCan = new Button(composite7, SWT.PUSH | SWT.CENTER);
							buttonCompartilharCan.setText("Compartilhar");
							buttonCompartilharCan.setBounds(94, 314, 84, 30);
							buttonCompartilharCan.setToolTipText("Cria o XML de compartilhamento e envia por email as NFe selecionadas.");
							// Created hidden, so from this tab the user can only save the
							// cancellation XML, not e-mail it.
							buttonCompartilharCan.setVisible(false);
							buttonCompartilharCan.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									buttonCompartilharCanWidgetSelected(evt, true);
									dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_ARROW));
								}
							});
						}
						{
							btSalvaXML = new Button(composite7, SWT.PUSH | SWT.CENTER);
							btSalvaXML.setText("Salvar XML");
							btSalvaXML.setBounds(12, 314, 76, 30);
							btSalvaXML.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent e) {
									// Runs the same save-without-e-mail routine as the Autorizada
									// tab's Salvar XML button, on the invoices checked here.
									buttonSalvarCompartilhamentoWidgetSelected(e);
								}
							});
						}
					}
				}
				{
					// This tab has no control of its own; it only filters the list to status D.
					tabItem6 = new TabItem(tabFolder1, SWT.NONE);
					tabItem6.setText("Denegada");
				}
				{
					tabItem7 = new TabItem(tabFolder1, SWT.NONE);
					tabItem7.setText("Rejeitada");
					{
						composite6 = new Composite(tabFolder1, SWT.NONE);
						tabItem7.setControl(composite6);
						composite6.setLayout(null);
						{
							buttonConsultaNfeWeb = new Button(composite6, SWT.PUSH | SWT.CENTER);
							buttonConsultaNfeWeb.setText("Consulta Webserver");
							buttonConsultaNfeWeb.setBounds(12, 316, 114, 30);
							buttonConsultaNfeWeb.setToolTipText("**");
							buttonConsultaNfeWeb.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									buttonConsultaNfeWebWidgetSelected(evt);
									// A successful web-service query updates the invoice to
									// authorized, so the view moves to the Autorizada tab.
									if(consultaOK){
										tabFolder1.setSelection(3);
									}
									listaDados();
								}
							});
						}
					}
				}
				{
					// Holds the DPEC contingency buttons: send, generate files for the portal,
					// import the portal's replies, and query.
					composite5 = new Composite(tabFolder1, SWT.NONE);
					composite5.setLayout(null);
					{
						buttonTransmitirDpec = new Button(composite5, SWT.PUSH | SWT.CENTER);
						buttonTransmitirDpec.setText("Transmitir");
						buttonTransmitirDpec.setBounds(8, 320, 84, 30);
						buttonTransmitirDpec.addSelectionListener(new SelectionAdapter() {
							public void widgetSelected(SelectionEvent evt) {
								buttonTransmitirDpecWidgetSelected(evt);
							}
						});
					}
					{
						buttonGerarDpec = new Button(composite5, SWT.PUSH | SWT.CENTER);
						buttonGerarDpec.setText("Gerar DPEC");
						buttonGerarDpec.setBounds(430, 320, 84, 30);
						buttonGerarDpec.setToolTipText("Gera o Arquivo de DPEC para ser enviado pelo Portal da NFe");
						buttonGerarDpec.addSelectionListener(new SelectionAdapter() {
							public void widgetSelected(SelectionEvent evt) {
								buttonGerarDpecWidgetSelected(evt);
							}
						});
					}
					{
						buttonImportarDPEC = new Button(composite5, SWT.PUSH | SWT.CENTER);
						buttonImportarDPEC.setText("Importar DPEC");
						buttonImportarDPEC.setBounds(524, 320, 84, 30);
						buttonImportarDPEC.setToolTipText("Importa o arquivo de retorno quando transmitido pelo Portal da NFe");
						buttonImportarDPEC.addSelectionListener(new SelectionAdapter() {
							public void widgetSelected(SelectionEvent evt) {
								buttonImportarDPECWidgetSelected(evt);
							}
						});
					}
					{
						buttonConsultaDPEC = new Button(composite5, SWT.PUSH | SWT.CENTER);
						buttonConsultaDPEC.setText("Consulta DPEC");
						buttonConsultaDPEC.setBounds(621, 320, 84, 30);
						// Queries the DPEC registration of each checked invoice and records it
						// when the reply carries an accepted registration.
						buttonConsultaDPEC.setToolTipText("Gera o Arquivo de DPEC para ser enviado pelo Portal da NFe");
						buttonConsultaDPEC.addSelectionListener(new SelectionAdapter() {
							public void widgetSelected(SelectionEvent evt) {
								buttonConsultaDPECWidgetSelected(evt);
							}
						});
					}
				}
				tabFolder1.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						tabFolder1WidgetSelected(evt);
					}
				});
				// Liberada tab first; the real listing waits for the first shell activation.
				tabFolder1.setSelection(0);
			}
			{
				labelStatus = new Label(dialogShell, SWT.NONE);
				labelStatus.setText("######Status######");
				labelStatus.setBounds(615, 429, 211, 23);
				labelStatus.setAlignment(SWT.RIGHT);
			}
			{
				labelValidade = new Label(dialogShell, SWT.NONE);
				labelValidade.setText(" ");
				labelValidade.setBounds(638, 8, 188, 21);
				labelValidade.setFont(SWTResourceManager.getFont("Tahoma", 10, 1, false, false));
			}
			{
				buttonChave = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				buttonChave.setBounds(400, 8, 24, 23);
				buttonChave.setImage(SWTResourceManager.getImage("imgs/chave.gif"));
				buttonChave.setVisible(false);
				buttonChave.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						buttonChaveWidgetSelected(evt);
					}
				});
			}
			{
				comboUsuario = new Combo(dialogShell, SWT.READ_ONLY);
				comboUsuario.setVisibleItemCount(2);
				if(NfeMain.USUARIO_LOGADO != null){
					comboUsuario.setItems(new String[] { NfeMain.USUARIO_LOGADO,"Todos" });
				}else{
					comboUsuario.setItems(new String[] { "Todos" });
					comboUsuario.setEnabled(false);
				}
				comboUsuario.setTextLimit(20);
				comboUsuario.setBounds(56, 11, 111, 21);
				comboUsuario.select(0);
				comboUsuario.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						listaDados();
					}
				});
			}
			{
				label3 = new Label(dialogShell, SWT.NONE);
				label3.setText("Usuário:");
				label3.setBounds(12, 14, 45, 16);
			}
			{
				label4 = new Label(dialogShell, SWT.NONE);
				label4.setText("Número:");
				label4.setBounds(452, 14, 60, 19);
			}
			// Activation drives the first load (year, month, listing) and the later reloads of the
			// Autorizada tab.
			dialogShell.addShellListener(new ShellAdapter() {
				public void shellActivated(ShellEvent evt) {
					dialogShellShellActivated(evt);
				}
			});
			// Places the dialog 20 by 50 pixels from the parent's origin, in display coordinates,
			// overriding the earlier (1, 1).
			dialogShell.setLocation(this.getParent().toDisplay(20, 50));
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Standard SWT loop: handle pending events or sleep; it ends when the shell is
			// disposed, which also happens when listaDados hits a database error.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Unlocks the certificate with the password to read its expiry date, shows the date, and warns
	 * in red when it expires within 30 days or has expired. Returns false only when the
	 * certificate cannot be read, and callers then stop.
	 */
	private boolean readCertValidity(String certPass,MessageBox msg){
		Date hoje = new Date();
		try {
			certVadility = NfeServiceUtilities.getCertVality(certPass);
		} catch (Exception e2) {
			// A wrong password comes back as a wrapped exception whose message mentions
			// BadPaddingException, so the text decides between "invalid password" and a generic
			// read error.
			if(e2.getMessage().contains(new StringBuffer("BadPaddingException"))){
				msg.setMessage("Senha inválida:\n" + e2.getMessage());
				msg.open();
				return false;
			}else{
				msg.setMessage("Erro ao ler validade do certificado:\n" + e2.getMessage());
				msg.open();
				return false;
			}
		}
		// Days from now until expiry: negative means expired; 0 to 29 gives the countdown warning.
		// For example, 12 gives "Certificado vence em 12 dias!!!" with the date in red.
		int days = NfeServiceUtilities.diferencaEmDias(hoje, certVadility); 
		SimpleDateFormat formatador = new SimpleDateFormat("dd/MM/yyyy");
		String novoFormato = formatador.format(certVadility);
		// At 30 days or more the label turns black again, but labelAviso is not cleared here, so
		// an earlier warning stays until another action changes it.
		if(days < 30){
			if(days < 0){
				labelAviso.setText("Certificado VENCIDO!!!");
			}else{
				labelAviso.setText("Certificado vence em " + NfeServiceUtilities.diferencaEmDias(hoje, certVadility) + " dias!!!");
			}
			labelValidade.setText("Validade Cert.: "+ novoFormato);
			labelValidade.setForeground(SWTResourceManager.getColor(255, 0, 0));
		}else{
			labelValidade.setText("Validade Cert.: "+ novoFormato);
			labelValidade.setForeground(SWTResourceManager.getColor(0, 0, 0));
		}
		return true;
	}
	
	/**
	 * Signs and validates each checked Liberada invoice. In production it first refuses to run
	 * while any invoice of the company is rejected, then gets the password, checks the certificate
	 * and processes each invoice in its own transaction.
	 */
	private void buttonValidaWidgetSelected(SelectionEvent evt) throws ClassNotFoundException, SQLException {
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
		List<NfDTO> nfList = new ArrayList<NfDTO>();
		nfList.addAll(nfsSelected);

		// The rejection gate applies only in the production environment; test-environment runs
		// skip it.
		if(NfeMain.TP_AMB == NfeMain.TP_AMB_PRODUCAO){
			SqlDAO sqlDAO = new SqlDAO();
			DecimalFormat format = new DecimalFormat("000000000");
			String msgRej = "Existem NFes com status de rejeição no sistema! \n"
					+ "Para continuar validação verifique as inconsistências \n"
					+ "contidas nos seguintes números de NFes: ";
			List<SqlDTO> sqlListRej = new ArrayList<SqlDTO>();
			// Lists each series/number of model 55 invoices of this company and environment with
			// status R; GROUP BY keeps one row per invoice.
			String queryRej = new StringBuilder("SELECT serie,numero ")
			.append("  FROM gestao.nf WHERE id_empresa=")
			.append(NfeMain.ID_EMPRESA)
			.append(" AND modelo=55::text")
			.append(" AND tp_amb=").append(NfeMain.TP_AMB).append(" AND status = 'R' ")
			.append(" GROUP BY serie,numero").toString();
			
			try {
				sqlListRej = sqlDAO.executeQuery(queryRej);
			} catch (ClassNotFoundException e) {
				msg.setMessage(e.getMessage());
				msg.open();
			} catch (SQLException e) {
				msg.setMessage(e.getMessage());
				msg.open();
			}
			// Any rejected invoice blocks the whole batch: the list is shown in a separate
			// AvisosGui window and nothing is signed until those rejections are dealt with.
			if(sqlListRej.size() != 0){
				for (SqlDTO sqlDTO : sqlListRej) {
					msgRej = msgRej.concat("\n");
					msgRej = msgRej.concat("Série/Número: ");
					// Numbers are zero-padded to nine digits for display; for example, number "57"
					// in series "1" is listed as "1 000000057".
					msgRej = msgRej.concat(sqlDTO.getC1() + " " + format.format(Integer.parseInt(sqlDTO.getC2())));
				}				
				final Display display = Display.getDefault();
				final Shell shell = new Shell(display);
				final AvisosGui avisos = new AvisosGui(shell, SWT.NONE);
				avisos.setAvisoInutilizacao(msgRej);
				avisos.open();
				return;
			}
		}
		
		// Checked after the rejection gate, so with rejections present the user sees the rejection
		// list even when nothing is selected.
		if(nfsSelected.size() < 1) {
			labelAviso.setText("Nenhuma NFe selecionada!");
			return;
		}	
		NfeMain.logger.info("Validando " + nfsSelected.size() + " notas.");
		NfDTO nf;
		PasswordGui passWindow = new PasswordGui(dialogShell, SWT.DIALOG_TRIM);
		/*
		 * Verificando se o repositorio esta gravado no arquivo de config.
		 */
		if(NfeMain.REPOSITORIO.equals("S")){
			passWindow.setPassword("");
		}else{
			passWindow.open();
			if(!passWindow.isOk()) return;
		}		
		if(!readCertValidity(passWindow.getPassword(), msg)){
			NfeMain.logger.info("Erro ao ler validade do Certificado!");
			return;
		}
		
		TransacaoDAO transacaoDAO = new TransacaoDAO();
		
		// Iterates a copy of the selection, so a refresh that replaces nfsSelected does not
		// disturb the loop.
		for(Iterator<NfDTO> it = nfList.iterator(); it.hasNext();) {
			nf = it.next();
			consultaOK = false;
			// Auto-commit goes off before the status read so the status check and the signing
			// share one transaction per invoice.
			transacaoDAO.executeAutoCommit(false);
			NfeMain.logger.info("Ínicio de transação (begin) da nota " + nf.getNumero() + ". /buttonValidaWidgetSelected");
			String status = transacaoDAO.executeQueryStatus(" SELECT status FROM gestao.nf WHERE id_nf=" + nf.getId_nf());
			// Re-reads the status from the database instead of trusting the listed DTO; an invoice
			// no longer in L (for example, signed by someone else meanwhile) is skipped, not
			// failed.
			if(!status.equals("L")){
				NfeMain.logger.info("NF-e " + nf.getNumero() + " não encontra-se liberada!");
				continue;
			}
			try {
				NfDAO nfDao = new NfDAO();
				nfDao.setAuxiliares(true);
				
				NfeMain.logger.info("Buscando dados da NFE antes de validar/assinar");
				// Reloads the complete invoice with its auxiliary data by company, model, series
				// and number; the signed XML is built from this reloaded record.
				nf = nfDao.getNfByNumero(NfeMain.ID_EMPRESA, nf.getModelo(), nf.getSerie(), nf.getNumero());				
				
				NfeMain.logger.info("Preparando-se para assinar/validar NFE " + nf.getNumero() + " /ServicosNFeGui.java /905");
				servicos.validarAssinarNFe(nf, passWindow.getPassword(), this);
				NfeMain.logger.info("Validou/assinou NFE " + nf.getNumero() + " /ServicosNFeGui.java /907");

				// Set only after signing returned normally, so the finally block and the button
				// listener treat the invoice as done.
				consultaOK = true;
				transacaoDAO.executeCommit();
				NfeMain.logger.info("Commit na nota " + nf.getNumero() + ". /buttonValidaWidgetSelected");
				transacaoDAO.executeAutoCommit(true);
			} catch (BadPaddingException e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonValidaWidgetSelected 1");
				transacaoDAO.executeAutoCommit(true);
				NfeMain.logger.error("Erro ao validar/assinar NFE " + nf.getNumero() + ". Senha inválida.");
				msg.setMessage(e.getMessage());
				msg.open();
			} catch (ClassNotFoundException e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonValidaWidgetSelected 2");
				transacaoDAO.executeAutoCommit(true);
				NfeMain.logger.error("Classe não encontrada. Erro ao validar/assinar NFE " + nf.getNumero());
				msg.setMessage(e.getMessage());
				msg.open();
			} catch (SQLException e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonValidaWidgetSelected 3");
				transacaoDAO.executeAutoCommit(true);
				NfeMain.logger.error("Erro de sql " + e.getMessage());
				msg.setMessage("Erro SQL: " + e.getMessage());
				msg.open();
			} catch (SAXParseException e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonValidaWidgetSelected 4");
				transacaoDAO.executeAutoCommit(true);
				NfeMain.logger.error("Erro na validação de conteúdo. Erro ao validar/assinar NFE " + nf.getNumero());
				StringBuffer buff = new StringBuffer();
				if(e.getMessage().contains("TIeDestNaoIsento")){
					buff.append("Nota Fiscal: " + nf.getNumero() + "\n");
					buff.append("INSCRIÇÃO ESTADUAL INVÁLIDA DE ACORDO COM O INDICADOR IE.\n");
					buff.append("Verifique a INSCRIÇÃO ESTADUAL do cliente e corrija de acordo com o necessário.\n");
					buff.append("Linha: " + e.getLineNumber() + "\n");
				}else if(e.getMessage().contains("NCMproddetinfNFeTNFe")){
					buff.append("NCM inválido. Verifique os NCM's informados nos produtos da nota fiscal " + nf.getNumero()  + "\n");
					buff.append("Linha: " + e.getLineNumber() + "\n");
				}else{
					buff.append("Erro de validação:\n");
					buff.append(e.getMessage() + "\n");
					buff.append("Linha: " + e.getLineNumber() + "\n");
				}
				msg.setText("Erro na validação do layout. ATENÇÃO!");
				msg.setMessage(buff.toString());
				msg.open();
				// Saves the generated XML and opens xmlTemp.xml in Notepad so the user can see the
				// failing line; if this fails, only a message is shown.
				try{
					servicos.saveXmlToFile();
					ProcessBuilder builder = new ProcessBuilder("notepad.exe", "xmlTemp.xml");
					builder.start();
				} catch (IOException e1){
					msg.setMessage("Erro ao gravar XML/abrir Notepad, " + e1.getMessage());
					msg.open();
				}
			} catch (ParserConfigurationException e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonValidaWidgetSelected 5");
				transacaoDAO.executeAutoCommit(true);
				NfeMain.logger.error("Erro ao parsear. Erro ao validar/assinar NFE " + nf.getNumero());
				msg.setMessage(e.getMessage());
				msg.open();
			} catch (IOException e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonValidaWidgetSelected 6");
				transacaoDAO.executeAutoCommit(true);
				NfeMain.logger.error("Erro de I/O. Erro ao validar/assinar NFE " + nf.getNumero());
				msg.setMessage(e.getMessage());
				msg.open();
			} catch (SAXException e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonValidaWidgetSelected 7");
				transacaoDAO.executeAutoCommit(true);
				NfeMain.logger.error("Erro desconhecido (1). Erro ao validar/assinar NFE " + nf.getNumero());
				msg.setMessage("Erro: " + e.getMessage());
				msg.open();
			} catch (TransformerFactoryConfigurationError e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonValidaWidgetSelected 8");
				transacaoDAO.executeAutoCommit(true);
				NfeMain.logger.error("Erro desconhecido (2). Erro ao validar/assinar NFE " + nf.getNumero());
				msg.setMessage("Erro: " + e.getMessage());
				msg.open();
			} catch (TransformerException e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonValidaWidgetSelected 9");
				transacaoDAO.executeAutoCommit(true);
				NfeMain.logger.error("Erro desconhecido (3). Erro ao validar/assinar NFE " + nf.getNumero());
				msg.setMessage("Erro: " + e.getMessage());
				msg.open();
			} catch (Exception e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonValidaWidgetSelected 10");
				transacaoDAO.executeAutoCommit(true);
				NfeMain.logger.error("Erro desconhecido (4). Erro ao validar/assinar NFE " + nf.getNumero());
				msg.setMessage("Erro: " + e.getMessage());
				msg.open();
			} finally {
				// Runs after the commit or rollback in the try/catch above and repeats the outcome
				// from consultaOK, so each invoice ends committed or rolled back with auto-commit
				// back on.
				transacaoDAO.executeAutoCommit(true); // <= reativando caso a transaçao de Nota fiscal der erro
				if(consultaOK){
					transacaoDAO.executeCommit();
				}else{
					transacaoDAO.executeRollback();
				}
			}
		}
		// The cursor is reset here although this method never set it to the wait cursor; the list
		// is then reloaded, and the listener reloads it once more.
		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_ARROW));
		NfeMain.logger.info("Terminou a validação");
		transacaoDAO.executeAutoCommit(true);		
		listaDados();
	}

	/**
	 * Transmits each checked Validada invoice: gets the password, makes sure none of them changed
	 * since validation, then sends each one in its own transaction with the wait cursor on.
	 */
	private void buttonTransmiteWidgetSelected(SelectionEvent evt) throws ClassNotFoundException, SQLException {
		buttonChave.setVisible(false);
		NfDTO nf;
		
		List<NfDTO> nfList = new ArrayList<NfDTO>();
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_ERROR);
		msg.setText("Erro");

		nfList.addAll(nfsSelected);
		
		// The empty-selection check comes after the copy, but the copy is not used before it, so
		// nothing is lost by returning here.
		if(nfsSelected.size() < 1) {
			labelAviso.setText("Nenhuma NFe selecionada!");
			return;
		}	
		NfeMain.logger.info("Transmitindo " + nfsSelected.size() + " notas.");

		PasswordGui passWindow = new PasswordGui(dialogShell, SWT.DIALOG_TRIM);
		/*
		 * Verificando se o repositorio esta gravado no arquivo de config.
		 */
		if(NfeMain.REPOSITORIO.equals("S")){
			passWindow.setPassword("");
		}else{
			passWindow.open();
			if(!passWindow.isOk()) return;
			
			// The certificate is checked only when a password was typed; with the stored
			// repository it is not read here.
			if(!readCertValidity(passWindow.getPassword(), msg)) return;
		}

		labelStatus.setText("Consultando NFe...");
		NfeMain.logger.info("Conferindo se estão todas validadas");
		NfDAO dao = new NfDAO();
		try {
			// Fails the whole batch, before anything is sent, when any listed invoice is no longer
			// in the validated state in the database, for example after it was edited in the
			// management system.
			if(!dao.isAllValidated(nfList)){
				msg.setMessage("Uma ou mais NFe foram alteradas no sistema de gestão\nFavor refazer a operação!");
				msg.open();
				return;
			}
		} catch (SQLException e) {
			msg.setMessage("Erro ao conferir Status NFe\n"+e.getMessage());
			msg.open();
			return;
		} catch (ClassNotFoundException e) {
			msg.setMessage("Erro ao conferir Status NFe\n"+e.getMessage());
			msg.open();
			return;
		}
		NfeMain.logger.info("Iniciando envio");
		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_WAIT));
		dialogShell.update();
		TransacaoDAO transacaoDAO = new TransacaoDAO();
		for(Iterator<NfDTO> it = nfList.iterator(); it.hasNext();) {
			nf = it.next();
			consultaOK = false;
			String msgRetorno = null;
			transacaoDAO.executeAutoCommit(false);
			NfeMain.logger.info("Ínicio de transação (begin) da nota " + nf.getNumero() + ". /buttonTransmiteWidgetSelected");
			// Per-invoice recheck inside the transaction: anything not in V is skipped quietly,
			// with only a log line.
			String status = transacaoDAO.executeQueryStatus(" SELECT status FROM gestao.nf WHERE id_nf=" + nf.getId_nf());
			if(!status.equals("V")){
				NfeMain.logger.info("NF-e " + nf.getNumero() + " não encontra-se Validada!");
				continue;
			}
			try {			
				// Sends the signed invoice; consultaOK becomes true only when this returns without
				// throwing.
				servicos.transmiteNFe(nf, passWindow.getPassword(), this);
				consultaOK = true;
				transacaoDAO.executeCommit();
				NfeMain.logger.info("Commit na nota " + nf.getNumero() + ". /buttonTransmiteWidgetSelected");
				transacaoDAO.executeAutoCommit(true);
			} catch(SAXParseException e){
				System.out.println("Entou aqui /SAXParseException");
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonTransmiteWidgetSelected 1");
				transacaoDAO.executeAutoCommit(true);
				StringBuffer buff = new StringBuffer();
				buff.append("Erro de validação:\n");
				buff.append(e.getMessage() + "\n");
				buff.append("Linha: " + e.getLineNumber() + "\n");
				msg.setMessage(buff.toString());
				msg.open();
			} catch (ServiceException e) {
				System.out.println("Entou aqui /ServiceException");
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonTransmiteWidgetSelected 2");
				transacaoDAO.executeAutoCommit(true);
				msg.setMessage(e.getMessage());
				msg.open();
			} catch (ParserConfigurationException e) {
				System.out.println("Entou aqui /ParseConfigurationException");
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonTransmiteWidgetSelected 3");
				transacaoDAO.executeAutoCommit(true);
				msg.setMessage(e.getMessage());
				msg.open();
			} catch(IOException e){
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonTransmiteWidgetSelected 4");
				transacaoDAO.executeAutoCommit(true);
				msg.setMessage(e.getMessage() + " - " + e.getCause());
				msg.open();
			} catch (SAXException e) {
				System.out.println("Entou aqui /SAXException");
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonTransmiteWidgetSelected 5");
				transacaoDAO.executeAutoCommit(true);
				msg.setMessage(e.getMessage());
				msg.open();
			} catch (ClassNotFoundException e) {
				System.out.println("Entou aqui /ClassNotFoundException");
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonTransmiteWidgetSelected 6");
				transacaoDAO.executeAutoCommit(true);
				msg.setMessage(e.getMessage());
				msg.open();
			} catch (SQLException e) {
				System.out.println("Entou aqui /SQLException");
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonTransmiteWidgetSelected 7");
				transacaoDAO.executeAutoCommit(true);
				msg.setMessage(e.getMessage());
				msg.open();
			} catch (Exception e) {
				System.out.println("Entou aqui /Exception");
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonTransmiteWidgetSelected 8");
				transacaoDAO.executeAutoCommit(true);
				msg.setMessage(e.getMessage());
				msg.open();
				e.printStackTrace();
			} finally {
				transacaoDAO.executeAutoCommit(true); // <= reativando caso a transaçao de Nota fiscal der erro
				if(consultaOK){
					transacaoDAO.executeCommit();
				}else{
					transacaoDAO.executeRollback();
				}
			}
		}
		transacaoDAO.executeAutoCommit(true);
		NfeMain.logger.info("Concluído o envio");
		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_ARROW));
		listaDados();
	}

	/**
	 * Queries the batch result of each checked Transmitida invoice, commits each invoice on its
	 * own, and sets selection from the reply text so the listener can jump to the matching tab.
	 */
	private void buttonConsultaWidgetSelected(SelectionEvent evt) throws ClassNotFoundException, SQLException {
		buttonChave.setVisible(false);
		NfDTO nf;
		String msgRetorno = null;
		MessageBox msgErro = new MessageBox(dialogShell, SWT.ICON_ERROR);
		msgErro.setText("Erro");

		// Works on the checked rows; the log below counts the listed rows, which can be more than
		// those processed.
		if(nfsSelected.size() < 1) {
			labelAviso.setText("Nenhuma NFe para ser consultada!");
			return;
		}
		NfeMain.logger.info("Consultando " + nfsListed.size() + " notas");
		
		PasswordGui passWindow = new PasswordGui(dialogShell, SWT.DIALOG_TRIM);
		/*
		 * Verificando se o repositorio esta gravado no arquivo de config.
		 */
		if(NfeMain.REPOSITORIO.equals("S")){
			passWindow.setPassword("");
		}else{
			passWindow.open();
			if(!passWindow.isOk()) return;
			
			if(!readCertValidity(passWindow.getPassword(), msgErro)) return;
		}

		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_WAIT));
		dialogShell.update();
		TransacaoDAO transacaoDAO = new TransacaoDAO();
		for(Iterator<NfDTO> it = nfsSelected.iterator(); it.hasNext();) {
			nf = it.next();
			msgRetorno = null;
			consultaOK = false;	
			transacaoDAO.executeAutoCommit(false);
			NfeMain.logger.info("Ínicio de transação (begin) da nota " + nf.getNumero() + ". /buttonConsultaWidgetSelected");
			String status = transacaoDAO.executeQueryStatus(" SELECT status FROM gestao.nf WHERE id_nf=" + nf.getId_nf());
			// Only invoices still in T are queried; the others are skipped without a message.
			if(!status.equals("T")){
				NfeMain.logger.info("NF-e " + nf.getNumero() + " não encontra-se Transmitida!");
				continue;
			}
			try {
				msgRetorno = servicos.consultaLote(nf, passWindow.getPassword(),this);
			
				// The reply text picks the next tab, checked in this order: "Autorizada" 3,
				// "Rejeitada" 6, "Denegada" 5, anything else 0 (Liberada). A reply mentioning both
				// "Autorizada" and "Rejeitada" goes to 3.
				if(msgRetorno != null){
					if(msgRetorno.contains("Autorizada")){
						selection = 3;
					}else if(msgRetorno.contains("Rejeitada")){
						selection = 6;
					}else if(msgRetorno.contains("Denegada")){
						selection = 5;
					}else{
						selection = 0;
					}			
				}else{
					// A null reply is treated like an authorized result and selects the Autorizada
					// tab.
					selection = 3;
				}
				consultaOK = true;
				transacaoDAO.executeCommit();
				NfeMain.logger.info("Commit na nota " + nf.getNumero() + ". /buttonConsultaWidgetSelected");
				transacaoDAO.executeAutoCommit(true);
			} catch (ServiceException e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonConsultaWidgetSelected 1");
				transacaoDAO.executeAutoCommit(true);
				msgErro.setMessage(e.getMessage());
				msgErro.open();
			} catch (ClassNotFoundException e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonConsultaWidgetSelected 2");
				transacaoDAO.executeAutoCommit(true);
				msgErro.setMessage(e.getMessage());
				msgErro.open();
			} catch (SQLException e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonConsultaWidgetSelected 3");
				transacaoDAO.executeAutoCommit(true);
				msgErro.setMessage(e.getMessage());
				msgErro.open();
			} catch (IOException e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonConsultaWidgetSelected 4");
				transacaoDAO.executeAutoCommit(true);
				msgErro.setMessage(e.getMessage());
				msgErro.open();
			} catch (FactoryConfigurationError e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonConsultaWidgetSelected 5");
				transacaoDAO.executeAutoCommit(true);
				msgErro.setMessage(e.getMessage());
				msgErro.open();
				e.printStackTrace();
			} catch (Exception e) {
				transacaoDAO.executeRollback();
				NfeMain.logger.info("Rollback na nota " + nf.getNumero() + ". /buttonConsultaWidgetSelected 6");
				transacaoDAO.executeAutoCommit(true);
				msgErro.setMessage(e.getMessage());
				msgErro.open();
				e.printStackTrace();
			} finally {
				transacaoDAO.executeAutoCommit(true); // <= reativando caso a transaçao de Nota fiscal der erro
				if(consultaOK){
					transacaoDAO.executeCommit();
				}
				else{
					transacaoDAO.executeRollback();
				}
			}
		}
		NfeMain.logger.info("Consulta concluída");
		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_ARROW));
		transacaoDAO.executeAutoCommit(true);
		listaDados();
	}

	/**
	 * Cancels exactly one checked invoice through a cancellation event: password, certificate
	 * check, reason and event time from MotivoCancNfeGui, then the service call, with commit or
	 * rollback decided by whether any exception text was captured.
	 */
	private void buttonCancelaWidgetSelected(SelectionEvent evt) {
		buttonChave.setVisible(false);
		NfDTO nfDTO;
		PasswordGui passWindow = new PasswordGui(dialogShell, SWT.DIALOG_TRIM);
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
		msg.setText("Aviso");

		// Zero or several checked invoices are both refused, since the event is built for one
		// invoice.
		if(nfsSelected.size() != 1) {
			msg.setMessage("Você deve selecionar uma NFe para fazer o cancelamento!");
			msg.open();
			return;
		}

		nfDTO = nfsSelected.get(0);
		/*
		 * Verificando se o repositorio esta gravado no arquivo de config.
		 */
		if(NfeMain.REPOSITORIO.equals("S")){
			passWindow.setPassword("");
		}else{
			passWindow.open();
			if(!passWindow.isOk()) return;
			
			if(!readCertValidity(passWindow.getPassword(), msg)) return;
		}

		MotivoCancNfeGui motivoCancNfeView = new MotivoCancNfeGui(dialogShell, SWT.DIALOG_TRIM);
		motivoCancNfeView.open();
		// Closing the reason dialog without confirming cancels the action before anything is sent.
		if(!motivoCancNfeView.isOk()) return;
		msg = new MessageBox(dialogShell, SWT.ICON_INFORMATION);
		msg.setText("Erro");
		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_WAIT));
		boolean erro = true;
		String text = null;
		TransacaoDAO transDAO = null;

		try {
			transDAO = new TransacaoDAO();
			servicos.EventoCancelamentoNFe(nfDTO, passWindow.getPassword(), motivoCancNfeView.getMotivo_cancelamento(), motivoCancNfeView.getDh_evento(), this);
			transDAO.executeAutoCommit(true);
			erro = false;
			msg.setText("Ok");
			msg.setMessage("Cancelamento NF-e " +
					" " + nfDTO.getNumero() +
					" " + " concluído.");
			msg.open();
			NfeMain.logger.info("Cancelamento concluída");
			// The list is reloaded only on success, so after a failure the row stays on the
			// Autorizada tab.
			listaDados();
		} catch (BadPaddingException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (SAXParseException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (IOException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (SAXException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (ServiceException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (SQLException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (Exception e) {
			text = e.getMessage();
			e.printStackTrace();
		}
		// A non-null text means one of the catch blocks ran: roll back and show it; otherwise
		// commit. Errors while finishing are added to the message rather than thrown.
		try {
			if(text != null){
				transDAO.executeRollback();
				transDAO.executeAutoCommit(true);
				msg = new MessageBox(dialogShell, SWT.ICON_ERROR);
				msg.setMessage(text);
				msg.open();
			}else{
				transDAO.executeAutoCommit(true);
				transDAO.executeCommit();
			}			
		} catch (Exception e) {
			msg = new MessageBox(dialogShell, SWT.ICON_ERROR);
			msg.setMessage((text != null ? text + "\n" : "") + "Erro ao finalizar a transação: " + e.getMessage());
			msg.open();
		}
		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_ARROW));
	}

	/**
	 * On first activation, fills the year and month from the creation-time calendar and loads the
	 * list; later activations reload only while the Autorizada tab is shown and the e-mail warning
	 * may still appear.
	 */
	private void dialogShellShellActivated(ShellEvent evt) {
		if(!isOpened){
			textAno.setText(String.valueOf(calendar.get(GregorianCalendar.YEAR)));
			comboMes.select(calendar.get(GregorianCalendar.MONTH));
			isOpened = true;
			listaDados();
		}

		if (avisarEmail && (tabFolder1.getSelectionIndex() == 3)) {
			listaDados();
		}
	}

	private void tabFolder1WidgetSelected(SelectionEvent evt) {
		// Changing tab clears the warning text and the key button, re-arms the e-mail warning and
		// lists the new tab's status.
		avisarEmail = true;   //Ao trocar de TAB volta avisar caso nao tenha enviado emails
		labelAviso.setText("");
		listaDados();
		buttonChave.setVisible(false);
	}

	/**
	 * Rebuilds the selection from the checkboxes; row i maps to nfsListed.get(i). Going from the
	 * last row to the first leaves nfsSelected in reverse table order, and batch actions process
	 * it in that order.
	 */
	private void table1WidgetSelected(SelectionEvent evt) {
		itens = table1.getItems();
		nfsSelected = new ArrayList<NfDTO>();

		for(int i = itens.length - 1; i >= 0; i--){
			if(itens[i].getChecked()) {
				nfsSelected.add(nfsListed.get(i));
			}
		}
		labelStatus.setText(nfsSelected.size() + " NFe selecionada(s)");
		// The access-key button appears only for a single checked invoice outside the Liberada
		// tab, since invoices there may not have a key yet.
		if(nfsSelected.size() == 1 && tabFolder1.getSelectionIndex() != 0){
			buttonChave.setVisible(true);
		}else{
			buttonChave.setVisible(false);
		}
	}
	/**
	 * Checks every row and then reuses the row handler so that nfsSelected and the status label
	 * match.
	 */
	private void tableColumn1WidgetSelected(SelectionEvent evt) {
		itens = table1.getItems();
		for(int i = 0; i < itens.length; i++){
			itens[i].setChecked(true);
		}
		table1WidgetSelected(evt);
	}

	/**
	 * Reloads the invoices for the current tab from the database with the number, user and (on
	 * Autorizada) month filters, rebuilds the table rows in list order, and warns once about
	 * authorized invoices whose sharing e-mail was not sent. A database error shows a message and
	 * closes the dialog.
	 */
	private void listaDados() {
		MessageBox msgErro = new MessageBox(dialogShell, SWT.ICON_ERROR);
		msgErro.setText("Erro");
		// Any reload drops the previous selection, so actions must run before the list changes.
		nfsSelected.clear();
		labelStatus.setText("");
		nfDao.setAuxiliares(true);


		// Month and year filter only the Autorizada tab; the controls are disabled elsewhere so
		// they do not look active.
		if(tabFolder1.getSelectionIndex() == 3){
			textAno.setEnabled(true);
			comboMes.setEnabled(true);
		}else{
			textAno.setEnabled(false);
			comboMes.setEnabled(false);
		}

		try {
			String filtro = "";
			String filtroUsuario = "";
			// The number box always holds digits after numeroNFFocusLost, so this parse normally
			// succeeds; 0 means "any number", and for example "000000123" adds " AND numero =
			// 123".
			Integer numNf = Integer.parseInt(numeroNf.getText());
			if(numNf > 0){
				filtro = " AND numero = " + numNf;
			}
			if(NfeMain.USUARIO_LOGADO != null){ 
				if(comboUsuario.getSelectionIndex() == 0){
					filtroUsuario = " and usuario_emissao = '"+ NfeMain.USUARIO_LOGADO +"'";
				}
			}
			filtro += filtroUsuario;

			// Tab index to status code: 0 L, 1 V, 2 T, 3 E, 4 C, 5 D, 6 R; tabs 3 and 4 load
			// without auxiliary data.
			switch (tabFolder1.getSelectionIndex()) {
				case 0:
					nfsListed = nfDao.getNfByStatus(NfeMain.ID_EMPRESA, "L", null, null, null, filtro);
					break;
				case 1:
					nfsListed = nfDao.getNfByStatus(NfeMain.ID_EMPRESA, "V", null, null, null, filtro);
					break;
				case 2:
					nfsListed = nfDao.getNfByStatus(NfeMain.ID_EMPRESA, "T", null, null, null, filtro);
					break;
				case 3:
					nfDao.setAuxiliares(false);
					// Day 1 of the chosen month, in the year from the text box, which
					// textAnoFocusLost keeps between 2000 and 2100.
					inicio.set(Integer.parseInt(textAno.getText()), comboMes.getSelectionIndex(), 1);
					// Day 0 of the next month rolls back, by lenient GregorianCalendar rules, to
					// the last day of the chosen month: month index 1 (February) gives the 28th or
					// 29th, and December (11) rolls over to month 12 and back to 31 December.
					fim.set(Integer.parseInt(textAno.getText()), comboMes.getSelectionIndex() + 1, 0);
					nfsListed.clear();
					nfsListed = nfDao.getNfByStatus(NfeMain.ID_EMPRESA, "E", inicio, fim, null, filtro);
					break;
				case 4: nfDao.setAuxiliares(false);
						nfsListed = nfDao.getNfByStatus(NfeMain.ID_EMPRESA, "C", null, null, null, filtro);
						break;
				case 5:
					nfsListed = nfDao.getNfByStatus(NfeMain.ID_EMPRESA, "D", null, null, null, filtro);
					break;
				case 6:
					nfsListed = nfDao.getNfByStatus(NfeMain.ID_EMPRESA, "R", null, null, null, filtro);
					break;
				case 7:
					nfDao.setAuxiliares(true);
					nfsListed = nfDao.getNfByStatus(NfeMain.ID_EMPRESA, "V", null, null, 4, " AND (NOT cod_status_dpec = 124 OR cod_status_dpec IS NULL)" + (filtroUsuario != null ? filtroUsuario : ""));
					break;
			}
		} catch (ClassNotFoundException e) {
			msgErro.setMessage("Erro ao obter dados do BD 1:\n" + e.getMessage());
			msgErro.open();
			dialogShell.dispose();
			return;
		} catch (SQLException e) {
			msgErro.setMessage("Erro ao obter dados do BD :\n" + e.getMessage());
			msgErro.open();
			dialogShell.dispose();
			return;
		}

		String status;
		int nfe_email_nao_enviado = 0;
		int i;
		// The table is cleared before rows are added in nfsListed order, which keeps row indexes
		// and list indexes equal.
		table1.removeAll();
		if (nfsListed != null)
			for (i = 0; i < nfsListed.size(); i++) {
				NfDTO nf = nfsListed.get(i);
				// Status column text: the reason for cancelled invoices; otherwise the
				// description, with "Enviado/" in front once the sharing e-mail was sent, or
				// "DPEC" in front for contingency issuance (form 4).
				if(nf.getStatus().equals("C"))
					status = nf.getMotivo_cancelamento();
				else if(nf.getEmail_enviado() == 0){
					// Form 4 is DPEC contingency; code 124 means the DPEC was received, which
					// changes the label to "DPEC Recebida".
					if(nf.getForma_emissao() == 4){ // emissão em contingência DPEC
						if(tabFolder1.getSelectionIndex() == 7 && nf.getCod_status_dpec() == 124){
							continue;
						}else if(nf.getCod_status_dpec() == 124){
							status = "DPEC Recebida " + nf.getDesc_status_nfe();
						}else{
							if(nf.getDesc_status_nfe() == null){
								nf.setDesc_status_nfe("");
							}
							status = "DPEC " + nf.getDesc_status_nfe();
						}
						// Both branches count invoices whose sharing e-mail is still pending,
						// which feeds the warning below.
						++nfe_email_nao_enviado;
					}else{
						status = nf.getDesc_status_nfe();
						++nfe_email_nao_enviado;
					}
				}
				else
					status = "Enviado/" + nf.getDesc_status_nfe();
				// Columns follow the headers: series, number, user, date as dd/MM/yyyy, recipient,
				// value with two decimals (1234.5 gives "1234,50" or "1234.50" depending on
				// locale), status.
				tableItem1 = new TableItem(table1, SWT.NONE);
				tableItem1.setText(new String[] { nf.getSerie(), Integer.toString(nf.getNumero()), nf.getUsuario_emissao(),
						new SimpleDateFormat("dd/MM/yyyy").format(nf.getDt_emissao())	, nf.getNome_desrem(),
						new DecimalFormat("#########0.00").format(nf.getVl_nf()),
						status
				});
			}
		// Shown only on the Autorizada tab and then turned off until the next tab change, so
		// repeated activations do not repeat it.
		if (nfe_email_nao_enviado > 0 && tabFolder1.getSelectionIndex() == 3 && avisarEmail) {
			avisarEmail = false; // mostrar aviso apenas uma vez.
			MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
			msg.setText("Aviso");
			msg.setMessage("Há "+nfe_email_nao_enviado+" Nota(s) para enviar o email de compartilhamento.");
			msg.open();
		}

		// Keeps nfsListed non-null for table1WidgetSelected and later actions when the DAO
		// returned null.
		if(nfsListed == null) nfsListed = new ArrayList<NfDTO>();
	} 
	
	/**
	 * Writes one processed-event XML file per correction letter (110110) or cancellation (110111)
	 * event of each checked invoice into the configured XML folder; failures are printed and the
	 * loop goes on with the next invoice.
	 */
	private void salvaXmlEvento() {

		File file = null;
		FileWriter fw = null;
		BufferedWriter bw = null;
		final String AMBIENTE = "Geral";
		String filepath = null;
		String filename = null;
		String xml = null;
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
		SqlDAO sql = new SqlDAO();
		List<SqlDTO> lista = null;
		msg.setText("Aviso");
		// The folder path is joined directly to file names, so the configured value must end with
		// a path separator.
		filepath = cfg.Le(NfeMain.ID_EMPRESA, AMBIENTE, "PastaArquivoXML", "");		
		if (filepath.equals("")) {
			msg.setMessage("Falta configuração da pasta para salvar os arquivos!");
			msg.open();
			return;
		}
		
		if (nfsSelected.isEmpty()) {
			msg.setMessage("Você deve selecionar pelo menos uma NFe!");
			msg.open();
			return;
		}
		
		for (NfDTO nf : nfsSelected) {
			try {
				
				// Events come in id order, so several correction letters are written in the order
				// they were registered.
				lista = sql.executeQuery(
					new StringBuilder("SELECT id_nfevento, tipo_evento, num_seq_evento FROM gestao.nfevento ")
						.append("WHERE id_nf = ")
						.append(nf.getId_nf())
						.append(" ORDER BY id_nfevento")
					.toString());
				
				if (lista != null & ! lista.isEmpty()) {
					for (SqlDTO dto : lista) {
						// Only these two event types become files; any other event type of the
						// invoice is ignored.
						if (dto.getC2().equals("110110") || dto.getC2().equals("110111")) {
							xml = ProcNfeFactory.createProcEventoNfe(nf.getId_nf(), Integer.parseInt(dto.getC1()));
							
							// Layout 2.00 files are named "<event type>-<access
							// key>-<sequence>-procEventoNfe.xml"; later layouts use "NFE<access
							// key>-<sequence>-<event type>-procEventoNfe.xml".
							if (nf.getVersao_layout().equals("2.00") || nf.getVersao_layout().equals("2.0")) {
								filename = new StringBuilder(dto.getC2())
									.append("-")
									.append(nf.getChave_acesso_nfe())
									.append("-")
									.append(dto.getC3())
									.append("-procEventoNfe.xml")
								.toString();
							} else {
								filename = new StringBuilder("NFE")
									.append(nf.getChave_acesso_nfe())
									.append("-")
									.append(dto.getC3())
									.append("-")
									.append(dto.getC2())
									.append("-procEventoNfe.xml")
								.toString();
							}
							// An existing file with the same name is overwritten by FileWriter.
							file = new File(filepath + filename);
							fw = new FileWriter(file);
							bw = new BufferedWriter(fw);
							bw.write(xml);
							bw.flush();
							bw.close();
						}
					}
				}
			} catch (ClassNotFoundException e) {
					e.printStackTrace();
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (ProcNfeFactoryException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closing the writers again in finally is harmless after the close in the loop,
				// and its errors are ignored.
				try {
					if (bw != null)
						bw.close();

					if (fw != null)
						fw.close();
				} catch (Exception ex) {
				}
			}
		}
	}

	/**
	 * Builds and saves the processed NF-e XML of each checked invoice, optionally e-mails it to
	 * the recipient with any correction-letter XML attached, then writes the event files and
	 * reloads the list. The first failure stops the remaining invoices.
	 */
	private void buttonCompartilharWidgetSelected(SelectionEvent evt, boolean try_send_email) {
		buttonChave.setVisible(false);
		final String AMBIENTE = "Geral";
		String filepath = "";
		String emailHost = ""; 
		String emailUser = "";
		String emailPass = ""; 
		String emailEmit = ""; 
		String filename = "";
		String xml = "";		
		String query;
		String msgEmail = "";
		SqlDTO dto;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
		msg.setText("Aviso");
		boolean sendMail = true;
		MultiPartEmail email;
		
		// Missing folder configuration stops everything before any file is written.
		filepath = cfg.Le(NfeMain.ID_EMPRESA, AMBIENTE, "PastaArquivoXML", "");
		
		if (filepath.equals("")) {
			msg.setMessage("Falta configuração da pasta para salvar os arquivos!");
			msg.open();
			return;
		}
		
		if (emailHost.equals("")) sendMail = false;
		
		if (emailEmit.equals("") && sendMail) {
			msg.setMessage("Falta configuração email do emitente!");
			msg.open();
			return;
		}
		
		// try_send_email false makes the call save-only, whatever the e-mail configuration.
		if(!try_send_email) sendMail = false;
		
		if (nfsSelected.size() == 0) {
			msg.setMessage("Você deve selecionar pelo menos uma NFe!");
			msg.open();
			return;
		}
		
		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_WAIT));
		
		for (NfDTO nf : nfsSelected) {
			try {
				// A factory error stops the whole batch; files already written for earlier
				// invoices stay on disk.
				xml = ProcNfeFactory.createProcNfe(nf);
			} catch (ProcNfeFactoryException e1) {
				msg.setMessage(e1.getMessage());
				msg.open();
				return;
			}

			// Layout 2.0/2.00 names the file "<protocol>_v<converted version>-procNFe.xml"; other
			// layouts use "NFE<access key>.xml".
			if (nf.getVersao_layout().trim().equals("2.0") || nf.getVersao_layout().trim().equals("2.00")) {
				filename = new StringBuilder().append(nf.getNum_protocolo()).append("_v")
					.append(VersaoConvert.FormatConvert(nf.getVersao_layout() == null ? "" : nf.getVersao_layout().trim()))
					.append("-procNFe.xml")
					.toString();                   
			} else {
				filename = "NFE" + nf.getChave_acesso_nfe() + ".xml";
			}
			
			try {
				FileWriter fw = new FileWriter(filepath + filename);
				fw.write(xml);
				fw.close();
			} catch (IOException e) {
				msg.setMessage("Erro ao gravar arquivo da nfe \n" + filename + "\n" + e.getMessage());
				msg.open();
				return; 
			}

			if(sendMail) {
				SqlDAO dao = new SqlDAO();
				dto = new SqlDTO();
				query = null;
				try {
					// The recipient lookup depends on the configured schema: a customer id above
					// zero searches by id, otherwise by the CNPJ or CPF formatted as stored, where
					// a ParseException from formatting ends the action.
					if(NfeMain.SCHEMA.equals("sig")){
						if(nf.getId_desrem() > 0){
							query = "SELECT razao, e_mail, email_nfe FROM sig.corrent"
									+ " WHERE id_corrent="+nf.getId_desrem();
						}else{
							query = "SELECT razao, e_mail, email_nfe FROM sig.corrent"
									+ " WHERE cgcpf='";
							if(nf.getTipo_inscr_desrem() == ClienteDTO.PESSOA_JURIDICA){
								query += NfeServiceUtilities.formatCNPJ(nf.getInscr_desrem()) + "';";
							}else{
								query += NfeServiceUtilities.formatCPF(nf.getInscr_desrem()) + "';";
							}
						}
						dto = dao.executeQuery(query).get(0);
					}else if(NfeMain.SCHEMA.equals("autocom")){
						if(nf.getId_desrem() > 0){
							query = "SELECT razao, e_mail, email_nfe FROM gerente.clientes"
									+ " WHERE codigo="+nf.getId_desrem()+" AND id_empresa="+nf.getId_empresa();
						}else{
							query = "SELECT razao, e_mail, email_nfe FROM gerente.clientes"
									+ " WHERE id_empresa="+nf.getId_empresa()+" AND cgcpf='";
							if(nf.getTipo_inscr_desrem() == ClienteDTO.PESSOA_JURIDICA){
								query += NfeServiceUtilities.formatCNPJ(nf.getInscr_desrem()) + "';";
							}else{
								query += NfeServiceUtilities.formatCPF(nf.getInscr_desrem()) + "';";
							}
						}
						dto = dao.executeQuery(query).get(0);
					}else{
						if(nf.getId_desrem() > 0){
							query = "SELECT razao, e_mail, email_nfe FROM gerente.clientes"
									+ " WHERE id_cliente="+nf.getId_desrem();
						}else{
							query = "SELECT razao, e_mail, email_nfe FROM gerente.clientes"
									+ " WHERE cgcpf='";
							if(nf.getTipo_inscr_desrem() == ClienteDTO.PESSOA_JURIDICA){
								query += NfeServiceUtilities.formatCNPJ(nf.getInscr_desrem()) + "';";
							}else{
								query += NfeServiceUtilities.formatCPF(nf.getInscr_desrem()) + "';";
							}
						}
						dto = dao.executeQuery(query).get(0);
					}
				} catch (ClassNotFoundException e2) {
					msg.setMessage("Erro ao ler Destinatário: \n" + e2.getMessage());
					msg.open();
					return; 
				} catch (SQLException e2) {
					msg.setMessage("Erro ao ler Destinatário: \n" + e2.getMessage());
					msg.open();
					return; 
				} catch (IndexOutOfBoundsException e1) {
					msg.setMessage("Não foi encontrado Correntista correspodentede a NFe " + nf.getNumero() + ": \n" + query + " \n" + e1.getMessage());
					msg.open();
					return;
				} catch (ParseException e2) {
					msg.setMessage("Erro ao formatar CPF/CNPJ para buscar correntista da a NFe " + nf.getNumero() +": \n" + e2.getMessage());
					msg.open();
					return; 
				}

				// Null addresses become empty strings so that the trim checks below cannot fail.
				if(dto.getC2() == null) dto.setC2("");
				if(dto.getC3() == null) dto.setC3("");

				// With neither address present the action stops for this and all remaining
				// invoices, naming the customer.
				if(dto.getC2().trim().equals("") && dto.getC3().trim().equals("")) {
					msg.setMessage("Cliente: " + nf.getId_desrem() + "-" +  dto.getC1().trim() + " sem endereço de email cadastrado!\nEnvio cancelado!");
					msg.open();
					return;
				}

				msgEmail  = "Segue anexo arquivo de compartilhamento da Nota Fiscal Eletrônica.\r\n\r\n";
				msgEmail = msgEmail.concat("Emitente: " + nf.getNome_emitente() + "\r\n");
				msgEmail = msgEmail.concat("Destinatário: " + nf.getNome_desrem() + "\r\n");
				msgEmail = msgEmail.concat("Número/série: " + nf.getNumero() + "/" + nf.getSerie() + "\r\n");
				sdf.applyPattern("dd/MM/yyyy");
				msgEmail = msgEmail.concat("Data emissão: " + sdf.format(nf.getDt_emissao()) + "\r\n");
				if(nf.getDt_saient() != null)
					msgEmail = msgEmail.concat("Data saída: " + sdf.format(nf.getDt_saient()) + "\r\n");
				msgEmail = msgEmail.concat("Chave de acesso: " + nf.getChave_acesso_nfe() + "\r\n");

				// The NF-e XML is always the first attachment, followed by one file per correction
				// letter or cancellation event.
				List<EmailAttachment> anexos = new ArrayList<EmailAttachment>();

				EmailAttachment attachmentNfe = new EmailAttachment();
				attachmentNfe.setPath(filepath + filename);
				attachmentNfe.setDisposition(EmailAttachment.ATTACHMENT);
				attachmentNfe.setDescription("XML de compartilhamento");
				attachmentNfe.setName(filename);
				anexos.add(attachmentNfe);

				/*
				 * Busca da carta de correcao e setando o dados da correcao.
				 */
				try {
					List<SqlDTO> sqlDTOs = null;
					// Picks up correction and cancellation events in registration order; each one
					// adds a section to the e-mail body and its own XML file.
					query = "SELECT id_nfevento,num_seq_evento,desc_correcao,dt_reg_evento, num_protocolo,cod_status "
							+ ", descricao_status, tipo_evento "
							+ "FROM gestao.nfevento "
							+ "WHERE tipo_evento IN (110110,110111) "
							+ "AND id_nf =" + nf.getId_nf()+" "
							+ "ORDER BY id_nfevento;";
					sqlDTOs = dao.executeQuery(query);

					for (SqlDTO sqlDTO : sqlDTOs) {
						msgEmail = msgEmail.concat("\r\n\r\nCarta de Correção arquivo xml compartilhamento anexo \r\n");
						msgEmail = msgEmail.concat("Sequencia: " + sqlDTO.getC2() + "\r\n");
						msgEmail = msgEmail.concat("Correção: " + sqlDTO.getC3() + "\r\n");
						// The registration date is assumed to start with yyyy-MM-dd and is
						// rearranged by position into dd/MM/yyyy.
						msgEmail = msgEmail.concat("Data de Registro: " + sqlDTO.getC4().substring(8,10)+"/"+sqlDTO.getC4().substring(5,7)+"/"+sqlDTO.getC4().substring(0,4) + "\r\n");
						msgEmail = msgEmail.concat("Protocolo: " + sqlDTO.getC5() + "\r\n");
						msgEmail = msgEmail.concat("Status: " + sqlDTO.getC6() +" - "+ sqlDTO.getC7() +"\r\n");

						try {
							xml = ProcNfeFactory.createProcEventoNfe(nf.getId_nf(), Integer.parseInt(sqlDTO.getC1()));
						} catch (ProcNfeFactoryException e1) {
							msg.setMessage(e1.getMessage());
							msg.open();
							return;
						}

						// Event files here are always named
						// "<type>-<key>-<sequence>-procEventoNfe.xml", whatever the layout
						// version.
						String filenameCc = sqlDTO.getC8() + "-" + nf.getChave_acesso_nfe() + "-"+ sqlDTO.getC2() +"-procEventoNfe.xml";
						try {
							FileWriter fw = new FileWriter(filepath + filenameCc);
							fw.write(xml);
							fw.close();
						} catch (IOException e) {
							msg.setMessage("Erro ao gravar arquivo da CCnfe \n" + filenameCc + "\n" + e.getMessage());
							msg.open();
							return; 
						}
						EmailAttachment attachmentCC = new EmailAttachment();
						attachmentCC.setPath(filepath + filenameCc);
						attachmentCC.setDisposition(EmailAttachment.ATTACHMENT);
						attachmentCC.setDescription("XML de compartilhamento CC");
						attachmentCC.setName(filenameCc);
						anexos.add(attachmentCC);
					}

				} catch (ClassNotFoundException e1) {
					msg.setMessage("Erro ao ler Carta de Correção da Nfe: \n" + e1.getMessage());
					msg.open();
					return; 
				} catch (SQLException e1) {
					msg.setMessage("Erro ao ler Carta de Correção da Nfe: \n" + e1.getMessage());
					msg.open();
					return; 
				}

				email = new MultiPartEmail();
				// The host value may carry a port after a colon, so "host:port" sets both.
				String[] host = emailHost.split(":");
				email.setHostName(host[0]);
				if(host.length > 1) email.setSmtpPort(Integer.parseInt(host[1]));
				
				// Authentication is used only when user and password are both set; a colon in the
				// user value turns on SSL and TLS, and only the part before it is sent as the
				// login name.
				if(!emailUser.equals("") && !emailPass.equals("")) {
					String[] user = emailUser.split(":");
					email.setAuthentication(user[0], emailPass);
					if(user.length > 1) {
						email.setTLS(true);
						email.setSSL(true);
					}
				}

				try {
					String email_enviado_para = "";
					// The NF-e-specific address (email_nfe) wins over the general one; the general
					// address is used only when the specific one is blank.
					if(dto.getC3().trim().equals("")) {
						email_enviado_para = dto.getC2().trim();
						email.addTo(dto.getC2().trim(), dto.getC1().trim());
					}
					else {
						email_enviado_para = dto.getC3().trim();
						email.addTo(dto.getC3().trim(), dto.getC1().trim());						
					}
					email.setFrom(emailEmit, nf.getNome_emitente());
					email.setSubject("Compartilhamento de NFe: " + filename);
					email.setMsg(msgEmail);

					for (EmailAttachment attachment : anexos) {
						email.attach(attachment);	
					}

					email.send();
					// The invoice is marked as e-mailed only after send succeeds, which removes it
					// from the pending-e-mail count in listaDados.
					nfDao.updateEmail_enviado(nf.getId_nf());
					NfeMain.logger.info("NFe " + nf.getSerie()+ "/" + nf.getNumero() + " enviado email de compartilhamento para " + email_enviado_para);
				} catch (EmailException e) {
					msg.setMessage(e.getMessage());
					msg.open();
					return;
				} catch (ClassNotFoundException e) {
					msg.setMessage(e.getMessage());
					msg.open();
					return;
				} catch (SQLException e) {
					msg.setMessage(e.getMessage());
					msg.open();
					return;
				}
			}
		}
		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_ARROW));
		// The closing message depends on the mode: save-only, saved without e-mail for lack of
		// configuration, or sent.
		if(!try_send_email){
			msg.setMessage("Arquivo(s) salvo com sucesso!");
			msg.open();
		}else{
			if(!sendMail){
				msg.setMessage("Arquivo(s) criado(s)!\nFalta configuração para enviar emails!\nEmail não será enviado!");
				msg.open();
			}else{
				msg.setMessage("Email enviado e arquivo salvo com sucesso!");
				msg.open();
			}
		}
		
		// Event files are written after the main files and messages, using the same selection.
		salvaXmlEvento();
		listaDados();
	}

	/*
	 * Carta de Correcao
	 */
	private void buttonCartaCorrecaoWidgetSelected(SelectionEvent evt) {
		// Issues a correction letter for exactly one checked invoice: password and certificate
		// check, then CartaCorrecaoGui supplies the text, event time and sequence, and the service
		// call runs with commit or rollback decided by the captured exception text.
		buttonChave.setVisible(false);
		NfDTO nfDTO;
		PasswordGui passWindow = new PasswordGui(dialogShell, SWT.DIALOG_TRIM);
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
		msg.setText("Aviso");

		if(nfsSelected.size() != 1) {
			msg.setMessage("Você deve selecionar uma NFe para fazer a carta de correção!");
			msg.open();
			return;
		}
		nfDTO = nfsSelected.get(0);
		
		/*
		 * Verificando se o repositorio esta gravado no arquivo de config.
		 */
		if(NfeMain.REPOSITORIO.equals("S")){
			passWindow.setPassword("");
		}else{
			passWindow.open();
			if(!passWindow.isOk()) return;
			
			if(!readCertValidity(passWindow.getPassword(), msg)) return;
		}

		// The dialog is given the invoice id, which it can use for data such as the next sequence
		// number.
		CartaCorrecaoGui cartaCorrecaoGui = new CartaCorrecaoGui(dialogShell, SWT.DIALOG_TRIM);
		cartaCorrecaoGui.setId_nf(nfDTO.getId_nf());
		cartaCorrecaoGui.open();

		if(!cartaCorrecaoGui.isOk()) return;

		msg = new MessageBox(dialogShell, SWT.ICON_ERROR);
		msg.setText("Erro");

		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_WAIT));

		boolean erro = true;
		String text = null;
		TransacaoDAO transDAO = null;
		
		try {
			transDAO = new TransacaoDAO();
			String correcao = cartaCorrecaoGui.getCorrecao();
			// Line breaks become spaces and CR/tab are removed, so "linha1\r\nlinha2" becomes
			// "linha1 linha2" before it goes into the event.
			correcao = correcao.replaceAll("\n", " ").replaceAll("\r", "").replaceAll("\t", "").trim();
			servicos.cartaCorrecaoNFe(nfDTO, passWindow.getPassword(), correcao, 
					cartaCorrecaoGui.getDh_evento(), cartaCorrecaoGui.getSequencia(), this);
			transDAO.executeAutoCommit(true);
			erro = false;
			msg = new MessageBox(dialogShell, SWT.ICON_INFORMATION);
			msg.setText("OK");
			msg.setMessage("Carta de Correção NF-e " +
					" " + nfDTO.getNumero() +
					" " + " concluída!!");
			msg.open();
		} catch (BadPaddingException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (SAXParseException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (ParserConfigurationException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (IOException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (SAXException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (ServiceException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (SQLException e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			text = e.getMessage();
			e.printStackTrace();
		} catch (Exception e) {
			text = e.getMessage();
			e.printStackTrace();
		}
		// On success only a commit is issued; the list is reloaded afterwards in every case.
		try {
			if(text != null){
				transDAO.executeRollback();
				transDAO.executeAutoCommit(true);
				msg = new MessageBox(dialogShell, SWT.ICON_ERROR);
				msg.setMessage(text);
				msg.open();
			}else{
				transDAO.executeCommit();
			}
		} catch (Exception e) {
			msg = new MessageBox(dialogShell, SWT.ICON_ERROR);
			msg.setMessage((text != null ? text + "\n" : "") + "Erro ao finalizar a transação: " + e.getMessage());
			msg.open();
		}
		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_ARROW));
		NfeMain.logger.info("Carta de Correção Concluida");
		listaDados();
	}

	/*
	 * Gerar o arquivo Xml de compartilhamento de NFe Cancelada. 
	 */
	private void buttonCompartilharCanWidgetSelected(SelectionEvent evt, boolean try_send_email) {
		// Builds the cancellation XML of each checked cancelled invoice, from the 110111 event or
		// from the older cancellation record, saves it, and can e-mail it with the protocol, time
		// and reason in the body. E-mail settings come from IniNFeConfig; the first failure stops
		// the remaining invoices.
		buttonChave.setVisible(false);
		final String AMBIENTE = "Geral";
		String filepath = "";
		String filename = "";
		String xml = "";
		String msgEmail = "";
		SqlDTO dto;
		String query;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
		msg.setText("Aviso");

		boolean sendMail = true;

		filepath = cfg.Le(NfeMain.ID_EMPRESA, AMBIENTE, "PastaArquivoXML", "");

		try {
			// The configuration must be reloaded before reading the static EMAIL_ fields, so
			// changes to the settings file take effect on the next click.
			IniNFeConfig.load();
		} catch (IOException e3) {
			msg.setMessage("Erro ao ler arquivo de configuração.\n"+e3.getMessage());
			msg.open();
			return;
		}
		if (filepath == null || filepath.equals("")) {
			msg.setMessage("Falta configuração da pasta para salvar os arquivos!");
			msg.open();
			return;
		}

		// With no host configured, the files are still written but the closing message reports
		// that no e-mail was sent.
		if (IniNFeConfig.EMAIL_HOST == null || IniNFeConfig.EMAIL_HOST.equals("")) sendMail = false;

		// A missing sender address stops even a save-only run, since it is checked before
		// try_send_email is applied.
		if (IniNFeConfig.EMAIL_FROMADDRESS == null || IniNFeConfig.EMAIL_FROMADDRESS.equals("")) {
			msg.setMessage("Falta configuração de e-mail do emitente!");
			msg.open();
			return;
		}
		if(!try_send_email) sendMail = false;

		if (nfsSelected.size() == 0) {
			msg.setMessage("Você deve selecionar pelo menos uma NFe!");
			msg.open();
			return;
		}

		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_WAIT));

		for (NfDTO nf : nfsSelected) {
			List<SqlDTO> sqlDTOs = null;
			try {
				// A zero cancellation status code means the invoice was cancelled by event, so the
				// XML comes from its 110111 events.
				if (nf.getCod_status_canc_nfe() == 0) {
					SqlDAO dao = new SqlDAO();
					query = "SELECT id_nfevento,num_seq_evento,desc_correcao,dt_reg_evento, num_protocolo,cod_status,tipo_evento  "
							+ "FROM gestao.nfevento "
							+ "WHERE tipo_evento IN (110111) "
							+ "AND id_nf =" + nf.getId_nf()+" "
							+ "ORDER BY id_nfevento;";
					try {
						sqlDTOs = dao.executeQuery(query) ;
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					} catch (SQLException e) {
						e.printStackTrace();
					} 

					// Each event overwrites xml and filename, so when there are several
					// cancellation events only the last one is saved.
					for (SqlDTO sqlDTO : sqlDTOs) {
						xml = ProcNfeFactory.createProcEventoNfe(nf.getId_nf(), Integer.parseInt(sqlDTO.getC1()));						
						if (nf.getVersao_layout().trim().equals("2.00") || nf.getVersao_layout().trim().equals("2.0")) {
							filename = new StringBuilder().append(sqlDTO.getC7()).append("-")
								.append(nf.getChave_acesso_nfe())
								.append("-").append(sqlDTO.getC2())
								.append("-").append("procEventoNfe").append(".xml").toString();
						}else{
							filename = "NFE-EVENTO-" + nf.getChave_acesso_nfe() + ".xml";
						}						
					}

				} else {
					// Otherwise the invoice has a cancellation code of its own, and the XML is
					// produced by the cancellation factory.
					xml = ProcNfeFactory.createProcCancNFe(nf);
					if (nf.getVersao_layout().trim().equals("2.00") || nf.getVersao_layout().trim().equals("2.0")) {
						filename = new StringBuilder().append(nf.getNum_protocolo()).append("_v")
							.append(VersaoConvert.FormatConvert(nf.getVersao_layout() == null ? "" : nf.getVersao_layout().trim()))
							.append("-procCancNFe.xml")
							.toString();                   
					}else{
						filename = "NFE-CANCELADA-" + nf.getChave_acesso_nfe() + ".xml";
					}
				}
			} catch (ProcNfeFactoryException e1) {
				msg.setMessage(e1.getMessage());
				msg.open();
				return;
			} catch (BadPaddingException e) {
				msg.setMessage(e.getMessage());
				msg.open();
				return;
			}

			// Files are written into the configured folder as named above; an existing file is
			// overwritten.
			try {
				FileWriter fw = new FileWriter(filepath + filename);
				fw.write(xml);
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
				msg.setMessage("Erro ao gravar arquivo da nfe de \n" + filename + "\n" + e.getMessage());
				msg.open();
				return;
			}

			// The recipient lookup matches the one in the authorized-invoice sharing routine, per
			// schema, by id or by formatted CNPJ/CPF.
			if(sendMail) {
				SqlDAO dao = new SqlDAO();
				dto = new SqlDTO();
				query = "";
				try {
					if(NfeMain.SCHEMA.equals("sig")){
						if(nf.getId_desrem() > 0){
							query = "SELECT razao, e_mail, email_nfe FROM sig.corrent"
									+ " WHERE id_corrent="+nf.getId_desrem();
						}else{
							query = "SELECT razao, e_mail, email_nfe FROM sig.corrent"
									+ " WHERE cgcpf='";
							if(nf.getTipo_inscr_desrem() == ClienteDTO.PESSOA_JURIDICA){
								query += NfeServiceUtilities.formatCNPJ(nf.getInscr_desrem()) + "';";
							}else{
								query += NfeServiceUtilities.formatCPF(nf.getInscr_desrem()) + "';";
							}
						}
						dto = dao.executeQuery(query).get(0);
					}else if(NfeMain.SCHEMA.equals("autocom")){
						if(nf.getId_desrem() > 0){
							query = "SELECT razao, e_mail, email_nfe FROM gerente.clientes"
									+ " WHERE codigo="+nf.getId_desrem()+" AND id_empresa="+nf.getId_empresa();
						}else{
							query = "SELECT razao, e_mail, email_nfe FROM gerente.clientes"
									+ " WHERE id_empresa="+nf.getId_empresa()+" AND cgcpf='";
							if(nf.getTipo_inscr_desrem() == ClienteDTO.PESSOA_JURIDICA){
								query += NfeServiceUtilities.formatCNPJ(nf.getInscr_desrem()) + "';";
							}else{
								query += NfeServiceUtilities.formatCPF(nf.getInscr_desrem()) + "';";
							}
						}
						dto = dao.executeQuery(query).get(0);
					}else{
						if(nf.getId_desrem() > 0){
							query = "SELECT razao, e_mail, email_nfe FROM gerente.clientes"
									+ " WHERE id_cliente="+nf.getId_desrem();
						}else{
							query = "SELECT razao, e_mail, email_nfe FROM gerente.clientes"
									+ " WHERE cgcpf='";
							if(nf.getTipo_inscr_desrem() == ClienteDTO.PESSOA_JURIDICA){
								query += NfeServiceUtilities.formatCNPJ(nf.getInscr_desrem()) + "';";
							}else{
								query += NfeServiceUtilities.formatCPF(nf.getInscr_desrem()) + "';";
							}
						}
						dto = dao.executeQuery(query).get(0);
					}
				} catch (ClassNotFoundException e2) {
					msg.setMessage("Erro ao ler Destinatário: \n" + e2.getMessage());
					msg.open();
					return; 
				} catch (SQLException e2) {
					msg.setMessage("Erro ao ler Destinatário: \n" + e2.getMessage());
					msg.open();
					return; 
				} catch (IndexOutOfBoundsException e1) {
					msg.setMessage("Não foi encontrado Correntista correspodentede a NFe " + nf.getNumero() + ": \n" + query + " \n" + e1.getMessage());
					msg.open();
					return;
				} catch (ParseException e2) {
					msg.setMessage("Erro ao formatar CPF/CNPJ para buscar correntista da a NFe " + nf.getNumero() +": \n" + e2.getMessage());
					msg.open();
					return; 
				}

				if(dto.getC2() == null) dto.setC2("");
				if(dto.getC3() == null) dto.setC3("");

				if(dto.getC2().trim().equals("") && dto.getC3().trim().equals("")) {
					msg.setMessage("Cliente: " + nf.getId_desrem() + "-" +  dto.getC1().trim() + " sem endereço de email cadastrado!\nEnvio cancelado!");
					msg.open();
					return;
				}
				
				List<SqlDTO> list = null;
				String sql = "SELECT num_protocolo,dt_evento,hr_evento FROM gestao.nfevento "
						+ "WHERE tipo_evento IN (110111) "
						+ "AND id_nf =" + nf.getId_nf()+" "
						+ "ORDER BY id_nfevento;";

				try {
					// Rows hold num_protocolo, dt_evento and hr_evento; only the first row (the
					// oldest event) goes into the body.
					list = sqlDTOs = dao.executeQuery(sql) ;
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				} 
				// Without a stored cancellation event there is no protocol to report, so sending
				// stops.
				if(list == null || list.isEmpty()) {
					msg.setMessage("Não foi possível ler o evento de cancelamento da NFe " + nf.getNumero() + "!\nEnvio cancelado!");
					msg.open();
					return;
				}

				EmailAttachment attachment = new EmailAttachment();
				attachment.setPath(filepath + filename);
				attachment.setDisposition(EmailAttachment.ATTACHMENT);
				attachment.setDescription("XML de compartilhamento Cancelamento Nfe");
				attachment.setName(filename);

				msgEmail  = "Segue anexo arquivo de compartilhamento Cancelamento Nota Fiscal Eletrônica.\r\n\r\n";
				msgEmail = msgEmail.concat("Emitente: " + nf.getNome_emitente() + "\r\n");
				msgEmail = msgEmail.concat("Destinatário: " + nf.getNome_desrem() + "\r\n");
				msgEmail = msgEmail.concat("Número/série: " + nf.getNumero() + "/" + nf.getSerie() + "\r\n");
				sdf.applyPattern("dd/MM/yyyy");
				msgEmail = msgEmail.concat("Data emissão: " + sdf.format(nf.getDt_emissao()) + "\r\n");
				if(nf.getDt_saient() != null)
					msgEmail = msgEmail.concat("Data saída: " + sdf.format(nf.getDt_saient()) + "\r\n");
				msgEmail = msgEmail.concat("Chave de acesso: " + nf.getChave_acesso_nfe() + "\r\n");
				msgEmail = msgEmail.concat("\r\n");
				msgEmail = msgEmail.concat("Dados Cancelamento Nfe\r\n");
				msgEmail = msgEmail.concat("Protocolo: " + list.get(0).getC1() + "\r\n");
				msgEmail = msgEmail.concat("Hora: " + list.get(0).getC3() + "\r\n");
				msgEmail = msgEmail.concat("Motivo: " + nf.getMotivo_cancelamento() + "\r\n");

				MultiPartEmail email = new MultiPartEmail();

				if(IniNFeConfig.EMAIL_HOST != null && !IniNFeConfig.EMAIL_HOST.equals("")){
					email.setHostName(IniNFeConfig.EMAIL_HOST);
				}else{
					email.setHostName("smtp.gmail.com");
				}
				// A port that is unset, zero or negative falls back to 587.
				if(IniNFeConfig.EMAIL_PORT != null && IniNFeConfig.EMAIL_PORT.intValue() > 0){
					email.setSmtpPort(IniNFeConfig.EMAIL_PORT);
				}else{
					email.setSmtpPort(587);
				}
				if(IniNFeConfig.EMAIL_AUTH_USER != null && !IniNFeConfig.EMAIL_AUTH_USER.equals("") && IniNFeConfig.EMAIL_AUTH_PASS != null && !IniNFeConfig.EMAIL_AUTH_PASS.equals("")) {
					email.setAuthentication(IniNFeConfig.EMAIL_AUTH_USER, IniNFeConfig.EMAIL_AUTH_PASS);
				}else{
					email.setAuthentication("EMAIL_USER_PLACEHOLDER", "EMAIL_PASSWORD_PLACEHOLDER");
				}
				// The value 1 turns on both SSL and TLS; any other value leaves them off.
				if((IniNFeConfig.EMAIL_SSL >= 0) && (IniNFeConfig.EMAIL_SSL == 1)) {
					email.setSSL(true);
					email.setTLS(true);
				}
				
				try {
					String email_enviado_para = "";
					// As in the authorized routine, the NF-e address is preferred and the general
					// address is only a fallback.
					if(dto.getC3().trim().equals("")) {
						email_enviado_para = dto.getC2().trim();
						email.addTo(dto.getC2().trim(), dto.getC1().trim());
					}
					else {
						email_enviado_para = dto.getC3().trim();
						email.addTo(dto.getC3().trim(), dto.getC1().trim());						
					}
					email.setFrom(IniNFeConfig.EMAIL_FROMADDRESS, nf.getNome_emitente());
					email.setSubject("Compartilhamento de Cancelamento NFe: " + filename);
					email.setMsg(msgEmail);
					email.attach(attachment);
					email.send();
					NfeMain.logger.info("NFe " + nf.getSerie()+ "/" + nf.getNumero() + " enviado email de compartilhamento para " + email_enviado_para);
				} catch (EmailException e) {
					msg.setMessage(e.getMessage());
					msg.open();
					return;
				}
			}
		}
		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_ARROW));

		// Unlike the authorized routine, this one does not mark the invoice as e-mailed.
		if(!try_send_email){
			msg.setMessage("Arquivo(s) salvo com sucesso!");
			msg.open();
		}else{
			if(!sendMail){
				msg.setMessage("Arquivo(s) criado(s)!\nFalta configuração para enviar emails!\nEmail não será enviado!");
				msg.open();
			}else{
				msg.setMessage("Email enviado e arquivo salvo com sucesso!");
				msg.open();
			}
		}
		listaDados();
	}

	/*
	 * Não irá enviar email, apenas salvar arquivo de compartilhamento
	 */
	private void buttonSalvarCompartilhamentoWidgetSelected(SelectionEvent evt) {
		// Save-only path shared by the Autorizada and Cancelada tabs' Salvar XML buttons; it
		// always calls the authorized-invoice routine with e-mail disabled.
		buttonChave.setVisible(false);
		buttonCompartilharWidgetSelected(evt, false);
	}

	/**
	 * Writes the stored signed XML (type "E") of each checked invoice into the configured folder;
	 * the first read or write error stops the remaining invoices.
	 */
	private void buttonSalvarXmlWidgetSelected(SelectionEvent evt) {
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
		msg.setText("Aviso");
		final String AMBIENTE = "Geral";
		String filepath = "";
		String filename = "";

		filepath = cfg.Le(NfeMain.ID_EMPRESA, AMBIENTE, "PastaArquivoXML", "");
		if (filepath.equals("")) {
			msg.setMessage("Falta configuração da pasta para salvar os arquivos!");
			msg.open();
			return;
		}
		if (nfsSelected.size() == 0) {
			msg.setMessage("Você deve selecionar pelo menos uma NFe para salvar!");
			msg.open();
			return;
		}
		String xml_nfe;
		NfXmlDAO dao = new NfXmlDAO();
		for (NfDTO nf : nfsSelected) {

			// Layout 2.0/2.00 uses "<access key>-nfe.xml"; other layouts use "NFE<access
			// key>.xml".
			if (nf.getVersao_layout().trim().equals("2.00") || nf.getVersao_layout().trim().equals("2.0")) {
				filename = filepath + nf.getChave_acesso_nfe() + "-nfe.xml";
			}else{
				filename = filepath + "NFE" + nf.getChave_acesso_nfe() + ".xml";
			}
			
			try {
				// The XML comes from the stored copy, not from regenerating the invoice.
				xml_nfe = dao.getNfXml(nf.getId_nf(), "E");
			} catch (ClassNotFoundException e) {
				msg.setMessage("ClassNotFoundException dao.getXml " + e.getMessage());
				msg.open();
				return;
			} catch (SQLException e) {
				msg.setMessage("SQLException dao.getXml " + e.getMessage());
				msg.open();
				return;
			}

			try {
				FileWriter fw = new FileWriter(filename);
				fw.write(xml_nfe);
				fw.close();
			} catch (IOException e) {
				msg.setMessage("Erro ao gravar arquivo da nfe \n" + filename + "\n" + e.getMessage());
				msg.open();
				e.printStackTrace();
				return; 
			}
		}
		msg.setMessage("Arquivo salvo com sucesso!");
		msg.open();
	}

	/**
	 * A new month reloads the list with the new month window.
	 */
	private void comboMesWidgetSelected(SelectionEvent evt) {
		listaDados();
	}

	/**
	 * Keeps the year between 2000 and 2100. An unparsable or out-of-range value is replaced by the
	 * creation-time year and focus goes back to the field without reloading; a valid value reloads
	 * the list.
	 */
	private void textAnoFocusLost(FocusEvent evt) {
		try {
			// For example, "1999" and "2101" are both reset, while "2000" and "2100" are accepted.
			if((Integer.parseInt(textAno.getText()) < 2000) || (Integer.parseInt(textAno.getText()) > 2100)){
				textAno.setText(String.valueOf(calendar.get(GregorianCalendar.YEAR)));
				textAno.setFocus();
				return;
			}
		} catch (NumberFormatException e) {
			textAno.setText(String.valueOf(calendar.get(GregorianCalendar.YEAR)));
			textAno.setFocus();
			return;
		}
		listaDados();
	}

	/**
	 * Normalizes the number filter to nine zero-padded digits and reloads; "42" becomes
	 * "000000042", and any text that does not parse becomes "000000000", meaning no filter.
	 */
	private void numeroNFFocusLost() {
		try {
			numeroNf.setText(NFeUtils.codigoFormatado(Integer.parseInt(numeroNf.getText()), "%09d"));	
		} catch (Exception e) {
			numeroNf.setText(NFeUtils.codigoFormatado(0, "%09d"));
		}
		listaDados();
	}

	/**
	 * Exposed so the service code, which receives this dialog, can show progress in the status
	 * label.
	 */
	public Label getLabelStatus() {
		return labelStatus;
	}

	public void setLabelStatus(Label labelStatus) {
		this.labelStatus = labelStatus;
	}
	
	/**
	 * Builds the DPEC submission for one invoice from its stored data: issuer identity and
	 * environment in IdeDec, and access key, recipient document, recipient state and totals in
	 * ResNFe, wrapped in InfDPEC.
	 */
	private EnvDPEC createEnvDPEC(NfDTO nf){
		IdeDec ideDec = new IdeDec();
		ideDec.setCUF(NfeMain.COD_UF);
		ideDec.setTpAmb(NfeMain.TP_AMB);
		ideDec.setVerProc("3.10");
		ideDec.setCNPJ(nf.getCnpj_emitente());
		ideDec.setIE(nf.getIe_emitente());
		
		ResNFe resNFe = new ResNFe();
		resNFe.setChNFe(nf.getChave_acesso_nfe());
		// The recipient document goes into the CNPJ or CPF field by registration type; any other
		// type is treated as foreign.
		if(nf.getTipo_inscr_desrem() == ClienteDTO.PESSOA_JURIDICA){
			resNFe.setCNPJ(nf.getInscr_desrem());
		}else if(nf.getTipo_inscr_desrem() == ClienteDTO.PESSOA_FISICA){
			resNFe.setCPF(nf.getInscr_desrem());
		}else{
			resNFe.setCNPJ(""); //estrangeiro
		}
		resNFe.setUF(nf.getEndereco_destinatario().getUf());
		resNFe.setVNF(nf.getVl_nf());
		resNFe.setVICMS(nf.getVl_icms());
		resNFe.setVST(nf.getVl_icmsst());
		
		InfDPEC infDPEC = new InfDPEC();
		// The Id attribute is "DPEC" followed by the issuer's CNPJ; the signature in
		// buttonGerarDpecWidgetSelected is applied to this infDPEC element.
		infDPEC.setId("DPEC" + nf.getCnpj_emitente());
		infDPEC.setIdeDec(ideDec);
		infDPEC.setResNFe(resNFe);
		
		return new EnvDPEC(infDPEC);
	}
	
	/**
	 * Sends a DPEC for each checked invoice through the web service and records each reply; the
	 * first send error or failed database write stops the remaining invoices, and earlier ones
	 * stay recorded.
	 */
	private void buttonTransmitirDpecWidgetSelected(SelectionEvent evt) {
		buttonChave.setVisible(false);
		// The local copy shadows the field, so refreshes during the loop do not affect the
		// invoices still to be sent.
		List<NfDTO> nfsSelected = new ArrayList<NfDTO>();
		nfsSelected.addAll(this.nfsSelected);
		
		NfDTO nf;
		String xml;
		RetDPEC retDPEC;
		XStream xstream = XmlGenerator.getXStream();
		// Deserializing the reply with XStream needs the type allow-list, since the XML comes from
		// outside.
		restrictTypes(xstream);
		PasswordGui passWindow = new PasswordGui(dialogShell, SWT.DIALOG_TRIM);
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
		msg.setText("Aviso");

		if(nfsSelected.size() == 0) {
			msg.setMessage("Você deve selecionar pelo menos uma NFe para enviar pelo DPEC!");
			msg.open();
			return;
		}
		/*
		 * Verificando se o repositorio esta gravado no arquivo de config.
		 */
		if(NfeMain.REPOSITORIO.equals("S")){
			passWindow.setPassword("");
		}else{
			passWindow.open();
			// No certificate validity check is made on this path, unlike the main NF-e actions.
			if(!passWindow.isOk()) return;
		}
		
		for (Iterator<NfDTO> it = nfsSelected.iterator(); it.hasNext();) {
			nf = it.next();
			NfeMain.logger.info("Enviando DPEC da NFe " + nf.getNumero());
			EnvDPEC envDPEC = createEnvDPEC(nf);
			xml = "";
			try {
				ServicosDPEC servicosDPEC = new ServicosDPEC();
				xml = servicosDPEC.recepcaoDPEC(envDPEC, passWindow.getPassword());
				// The reply XML is mapped straight to RetDPEC; a reply of another type fails the
				// cast and ends the loop through the generic catch.
				retDPEC = (RetDPEC) xstream.fromXML(xml);	
			} catch (ServiceException e) {
				msg.setMessage("Erro ao enviar 1: " + e.getMessage());
				msg.open();
				return;
			} catch (SOAPException e) {
				msg.setMessage("Erro ao enviar 2: " + e.getMessage());
				msg.open();
				return;
			} catch (IOException e) {
				msg.setMessage("Erro ao enviar 3: " + e.getMessage());
				msg.open();
				return;
			} catch (SAXException e) {
				msg.setMessage("Erro ao enviar 4: " + e.getMessage());
				msg.open();
				return;
			} catch (Exception e) {
				msg.setMessage("Erro ao enviar 5: " + e.getMessage());
				msg.open();
				e.printStackTrace();
				return;
			}
			
			// Any invoice whose reply could not be stored ends the batch; the helper has already
			// shown the error.
			if(!gravaDPEC_BD(retDPEC, nf, xml)) return;
		}
		listaDados();
	}
	
	/**
	 * Applies XStream's default security and allows only classes under br.com.zenronor.nfe,
	 * including subpackages (the ** wildcard), so fromXML cannot create other types.
	 */
	private static void restrictTypes(XStream xstream) {
		XStream.setupDefaultSecurity(xstream);
		xstream.allowTypesByWildcard(new String[] { "br.com.zenronor.nfe.**" });
	}
	
	/**
	 * Records a DPEC reply for one invoice. It tells the user whether the DPEC was accepted (code
	 * 124), stores the reply XML as type "D" and the registration date and time when accepted, and
	 * always updates the DPEC status, motive and registration number. Returns false after a
	 * database error, when it has also reloaded the list.
	 */
	private boolean gravaDPEC_BD(RetDPEC retDPEC, NfDTO nf, String xml){
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
		msg.setText("Aviso");
		NfXmlDAO nfXmlDAO = new NfXmlDAO();
		switch (retDPEC.getInfDPECReg().getCStat()) {
			case 124: //DPEC Aceita
				msg.setMessage("DPEC aceita. NFe: " + nf.getNumero() + "\n O DANFE pode ser impresso\n" + retDPEC.getInfDPECReg().getCStat() + "-" + retDPEC.getInfDPECReg().getXMotivo());
				msg.open();
				break;
			default:
				msg.setMessage("DPEC não foi aceita. NFe: " + nf.getNumero() + "\n " + retDPEC.getInfDPECReg().getCStat() + "-" + retDPEC.getInfDPECReg().getXMotivo());
				msg.open();
				break;
		}
		try {
			java.sql.Date dt_registro_dpec = null;
			Time hr_registro_dpec = null;
			// The registration timestamp is converted twice from the same dhRegDPEC text: the date
			// part goes to a SQL Date and the time part to a SQL Time.
			if(retDPEC.getInfDPECReg().getCStat() == 124){
				dt_registro_dpec = new java.sql.Date(NfeServiceUtilities.convertData(retDPEC.getInfDPECReg().getDhRegDPEC()).getTimeInMillis());
				hr_registro_dpec = new Time(NfeServiceUtilities.convertData(retDPEC.getInfDPECReg().getDhRegDPEC()).getTimeInMillis());
				nfXmlDAO.insertNfXml(nf.getId_nf(), "D", xml, null, null);
			}
			// Runs for rejected replies too; the date and time stay null there, so only the status
			// and motive change.
			nfDao.updateDpec(nf.getId_nf(), retDPEC.getInfDPECReg().getCStat(), retDPEC.getInfDPECReg().getXMotivo(), retDPEC.getInfDPECReg().getNRegDPEC(), dt_registro_dpec, hr_registro_dpec);
		} catch (ClassNotFoundException e) {
			msg.setMessage("Erro ao gravar DPEC " + nf.getNumero() + "\n " + retDPEC.getInfDPECReg().getCStat() + "-" + retDPEC.getInfDPECReg().getXMotivo() + "\n" + e.getMessage());
			msg.open();
			listaDados();
			return false;
		} catch (SQLException e) {
			msg.setMessage("Erro ao gravar DPEC " + nf.getNumero() + "\n " + retDPEC.getInfDPECReg().getCStat() + "-" + retDPEC.getInfDPECReg().getXMotivo() + "\n" + e.getMessage());
			msg.open();
			listaDados();
			return false;
		}
		return true;
	}
	
	/**
	 * Generates signed, schema-checked DPEC files to be uploaded through the NF-e portal, one per
	 * checked invoice, into DPEC\Gerados\ under the XML folder, and creates DPEC\Recebidos\ for
	 * the portal's replies; the first signing, validation or write error stops the batch.
	 */
	private void buttonGerarDpecWidgetSelected(SelectionEvent evt) {
		buttonChave.setVisible(false);
		PasswordGui passWindow = new PasswordGui(dialogShell, SWT.DIALOG_TRIM);

		// No allow-list is set here because XStream is used only to write XML, never to read it.
		XStream xstream = XmlGenerator.getXStream();
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
		msg.setText("Aviso");

		List<NfDTO> nfsSelected = new ArrayList<NfDTO>();
		nfsSelected.addAll(this.nfsSelected);

		if(nfsSelected.size() == 0) {
			msg.setMessage("Você deve selecionar pelo menos uma NFe para enviar pelo DPEC!");
			msg.open();
			return;
		}
		/*
		 * Verificando se o repositorio esta gravado no arquivo de config.
		 */
		if(NfeMain.REPOSITORIO.equals("S")){
			passWindow.setPassword("");
		}else{
			passWindow.open();
			if(!passWindow.isOk()) return;
		}
		
		String filepath = "";
		String filepathRecebidos = "";

		filepath = cfg.Le(NfeMain.ID_EMPRESA, "Geral", "PastaArquivoXML", "");
		if (filepath.equals("")) {
			msg.setMessage("Falta configuração da pasta para salvar os arquivos!");
			msg.open();
			return;
		}
		
		/*
		 * Pasta onde os arquivos serão criados para enviar ao sefaz pelo portal da NFe
		 * 
		 */
		filepathRecebidos = filepath + "DPEC\\Recebidos\\";
		// Backslash separators tie these subfolders to Windows-style paths, and the configured
		// folder must already end with a separator.
		filepath = filepath + "DPEC\\Gerados\\";
		File dir = new File(filepath);
		if(!dir.exists()){
			dir.mkdir();
		}
		
		/*
		 * Pasta onde os arquivos enviados ao portal da NFe retornarão. 
		 * Para processo de importacao
		 */
		File dirRecebidos = new File(filepathRecebidos);
		if(!dirRecebidos.exists()){
			dirRecebidos.mkdir();
		}
		for (NfDTO nf : nfsSelected) {
			// Named "envDPEC_NFe<series><number>.xml" with no separator, so series "1" and number
			// 123 give envDPEC_NFe1123.xml.
			String filename = "envDPEC_NFe" + nf.getSerie() + nf.getNumero() + ".xml";
			NfeMain.logger.info("Salvando DPEC da NFe " + nf.getNumero() + " " + filename);
			
			EnvDPEC envDPEC = createEnvDPEC(nf);
			String xml = xstream.toXML(envDPEC);
			// Removes line breaks, tabs and indentation so the signature covers compact XML:
			// newlines, CR and tabs are removed, double spaces are removed, and spaces left
			// between or next to tags are trimmed.
			xml = xml.replaceAll("\n", "").replaceAll("\r","").replaceAll("\t","" ).replaceAll("  ","").replaceAll("  ", " ").replaceAll("> <","><" ).replaceAll(" </","></").replaceAll("> ",">").trim();

			try {			
				// Signs the infDPEC element with the certificate unlocked by the password.
				xml = SignatureFactory.sign(xml, "infDPEC", passWindow.getPassword());
			} catch (Exception e1) {
				msg.setMessage("Erro ao assinar xml\n" + e1.getMessage());
				msg.open();
				return;
			}

			try {
				// Validated after signing, against the envDPEC schema, so the signature element is
				// checked as well.
				XmlTester.test(xml, XmlTester.envDPEC);
			} catch(SAXParseException e) {
				StringBuffer buff = new StringBuffer();
				buff.append("Erro de validação:\n");
				buff.append(e.getMessage() + "\n");
				buff.append("Linha: " + e.getLineNumber() + "\n");
				msg.setMessage("Erro de validação do xml\n" + buff.toString());
				msg.open();
				return;
			} catch(ParserConfigurationException e) {
				msg.setMessage("Erro ao validar xml (1)\n" + e.getMessage());
				msg.open();
				return;
			} catch(IOException e) {
				msg.setMessage("Erro ao validar xml (2)\n" + e.getMessage());
				msg.open();
				return;
			} catch(SAXException e) {
				msg.setMessage("Erro ao validar xml (3)\n" + e.getMessage());
				msg.open();
				return;
			}
			
			try {
				FileWriter fw = new FileWriter(filepath + filename);
				fw.write(xml);
				fw.close();
			} catch (IOException e) {
				msg.setMessage("Erro ao gravar arquivo xml \n" + filepath + filename + "\n" + e.getMessage());
				msg.open();
				e.printStackTrace();
				return; 
			}
		}
		NfeMain.logger.info("Arquivods DPEC gerados com sucesso");
		msg.setMessage("Arquivo (s) gerados com sucesso em:\n"+ filepath +
				"\n\nArquivos devem ser enviados pelo portal da NFe.\n\n" +
				"O retorno deve ser gravado em:\n" + filepathRecebidos);
		msg.open();
		listaDados();
	}
	
	/**
	 * Imports the portal's DPEC replies: each .xml file in DPEC\Recebidos\ is parsed, matched to
	 * an invoice by access key, recorded through gravaDPEC_BD and moved into Importados\. The
	 * first failure stops the import and leaves that file and the rest in place.
	 */
	private void buttonImportarDPECWidgetSelected(SelectionEvent evt) {
		buttonChave.setVisible(false);
		XStream xstream = XmlGenerator.getXStream();
		restrictTypes(xstream);
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
		msg.setText("Aviso");

		NfeMain.logger.info("Importando arquivos DPEC");
		String filepath = "";
		String filepathRecebidos = "";
		
		filepath = cfg.Le(NfeMain.ID_EMPRESA, "Geral", "PastaArquivoXML", "");
		if (filepath.equals("")) {
			msg.setMessage("Falta configuração da pasta para salvar os arquivos!");
			msg.open();
			return;
		}
		/*
		 * Pasta com os retornos a importar e pasta para onde os importados são movidos
		 */
		filepathRecebidos = filepath + "DPEC\\Recebidos\\";
		// Imported files are moved into a subfolder of the folder being read, so a later run does
		// not import them again.
		filepath = filepath + "DPEC\\Recebidos\\Importados\\";
		File dir = new File(filepath);
		// mkdirs creates any missing parent folders, so both folders exist before the listing.
		dir.mkdirs();
		File dirRecebidos = new File(filepathRecebidos);
		dirRecebidos.mkdirs();
		// Lists file names in the replies folder, subfolders included; the isFile check below
		// skips Importados.
		String[] files = dirRecebidos.list();
		File fileToImport;
		String file;
		String xml;
		NfDTO nf;
		String ext;
		int qtd = 0;
		for (String s : files) {
			file = s;
			fileToImport = new File(filepathRecebidos + file);
			// The extension is taken from the last three characters, so only names ending in "xml"
			// or "XML" qualify.
			ext = file.substring(file.length()-3);
			
			if(fileToImport.isFile() && ( ext.equals("xml") || ext.equals("XML") ) ){
				++qtd;
				NfeMain.logger.info("Importando arquivo: " + file);
				xml = "";
				try {
					xml = NfeServiceUtilities.readFile(filepathRecebidos  + file);
				} catch (IOException e1) {
					msg.setMessage("Erro ao ler arquivo " + file + "\n" + e1.getMessage());
					msg.open();
					return;
				}	
				// The file content goes through the restricted XStream, so only types from the
				// application's packages can be created.
				RetDPEC retDPEC = (RetDPEC) xstream.fromXML(xml);
				// The access key comes from the original submission echoed inside the reply, not
				// from the file name.
				String chave_acesso_nfe = retDPEC.getInfDPECReg().getEnvDPEC().getInfDPEC().getResNFe().getChNFe();
				nf = null;
				try {
					nf = nfDao.getNfByChaveNFe(chave_acesso_nfe);
				} catch (ClassNotFoundException e) {
					msg.setMessage("Erro ao buscar NFe: " + chave_acesso_nfe + "\n" + e.getMessage());
					msg.open();
					return;
				} catch (SQLException e) {
					msg.setMessage("Erro ao buscar NFe: " + chave_acesso_nfe + "\n" + e.getMessage());
					msg.open();
					return;
				}
				if(nf == null){
					msg.setMessage("Não foi encontrada NFe com a chave de acesso: " + chave_acesso_nfe + "\nImportação cancelada");
					msg.open();
					return;
				}
				// Only after the reply is recorded is the file moved, so a failed file stays in
				// Recebidos for a retry.
				if(!gravaDPEC_BD(retDPEC, nf, xml)) return;
				// Move file to other folder.
				fileToImport.renameTo(new File(filepath, fileToImport.getName()));
			}
		}
		// qtd counts the XML files attempted, so the message appears only when the folder held
		// none.
		if(qtd == 0){
			msg.setMessage("Não há arquivos a serem importados na pasta: " + filepathRecebidos);
			msg.open();
			return;
		}
		listaDados();
	}
	
	/**
	 * Queries the DPEC registration of each checked invoice by access key, shows the returned
	 * status, and when the reply holds a registered DPEC (code 125) records the embedded RetDPEC
	 * as if it came from a submission.
	 */
	private void buttonConsultaDPECWidgetSelected(SelectionEvent evt) {
		buttonChave.setVisible(false);
		List<NfDTO> nfsSelected = new ArrayList<NfDTO>();
		nfsSelected.addAll(this.nfsSelected);
		NfDTO nf;
		String xml;
		RetConsDPEC retConsDPEC;
		XStream xstream = XmlGenerator.getXStream();
		restrictTypes(xstream);
		PasswordGui passWindow = new PasswordGui(dialogShell, SWT.DIALOG_TRIM);
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
		msg.setText("Aviso");

		if(nfsSelected.size() == 0) {
			msg.setMessage("Você deve selecionar pelo menos uma NFe para consultar a DPEC!");
			msg.open();
			return;
		}
		/*
		 * Verificando se o repositorio esta gravado no arquivo de config.
		 */
		if(NfeMain.REPOSITORIO.equals("S")){
			passWindow.setPassword("");
		}else{
			passWindow.open();
			if(!passWindow.isOk()) return;
		}
		
		for (Iterator<NfDTO> it = nfsSelected.iterator(); it.hasNext();) {
			nf = it.next();
			NfeMain.logger.info("Consultando DPEC da NFe " + nf.getNumero());
			ConsDPEC consDPEC = new ConsDPEC();
			consDPEC.setTpAmb(NfeMain.TP_AMB);
			consDPEC.setVerAplic("3.10");
			consDPEC.setChNFe(nf.getChave_acesso_nfe());
			// The query goes by access key only, with no registration number.
			consDPEC.setNRegDPEC(null);
			xml = "";
			try {
				ServicosDPEC servicosDPEC = new ServicosDPEC();
				xml = servicosDPEC.consultaDPEC(consDPEC, passWindow.getPassword());
				retConsDPEC = (RetConsDPEC) xstream.fromXML(xml);	
			} catch (ServiceException e) {
				msg.setMessage("Erro ao enviar 1: " + e.getMessage());
				msg.open();
				return;
			} catch (SOAPException e) {
				msg.setMessage("Erro ao enviar 2: " + e.getMessage());
				msg.open();
				return;
			} catch (IOException e) {
				msg.setMessage("Erro ao enviar 3: " + e.getMessage());
				msg.open();
				return;
			} catch (SAXException e) {
				msg.setMessage("Erro ao enviar 4: " + e.getMessage());
				msg.open();
				return;
			} catch (Exception e) {
				msg.setMessage("Erro ao enviar 5: " + e.getMessage());
				msg.open();
				e.printStackTrace();
				return;
			}
			String status = "DPEC da NFe " + nf.getNumero() + " Status:" + retConsDPEC.getCStat() + "-" + retConsDPEC.getXMotivo();
			NfeMain.logger.info(status);
			msg.setMessage(status);
			msg.open();
			// Only code 125 carries an embedded registration; any other code is shown and nothing
			// is stored.
			if(retConsDPEC.getCStat() == 125){
				if(!gravaDPEC_BD(retConsDPEC.getRetDPEC(), nf, xml)) return;
			}
		}
		listaDados();
	}
	
	/**
	 * Entry for the Rejeitada tab's button; the listener moves to the Autorizada tab when
	 * consultaOK ends up true.
	 */
	private void buttonConsultaNfeWebWidgetSelected(SelectionEvent evt) {
		buttonChave.setVisible(false);
		ConsultaNfeWebService();
	}

	/**
	 * Recovers invoices rejected as duplicates (status 204): for each one it queries the invoice
	 * situation by access key and, when the reply shows it authorized (100) with a digest matching
	 * the stored one, updates it to authorized with the returned protocol and receipt date and
	 * time.
	 */
	public void ConsultaNfeWebService() {		
		// Reset first so that an early return leaves the listener on the current tab.
		consultaOK = false;
		List<NfDTO> nfsSelected = new ArrayList<NfDTO>();
		nfsSelected.addAll(this.nfsSelected);
		NfDTO nf;
		RetConsSitNFe retorno;
		NfeConsultaNFService service;
		PasswordGui passWindow = new PasswordGui(dialogShell, SWT.DIALOG_TRIM);
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
		msg.setText("Aviso");

		if(nfsSelected.size() == 0) {
			msg.setMessage("Você deve selecionar pelo menos uma NFe!");
			msg.open();
			return;
		}

		/*
		 * Verificando se o repositorio esta gravado no arquivo de config.
		 */
		if(NfeMain.REPOSITORIO.equals("S")){
			passWindow.setPassword("");
		}else{
			passWindow.open();
			if(!passWindow.isOk()) return;
		}
		for (Iterator<NfDTO> it = nfsSelected.iterator(); it.hasNext();) {
			nf = it.next();
			// Any checked invoice not rejected as a duplicate stops the whole run, including
			// invoices after it.
			if(nf.getCod_status_nfe()!= 204){ /*Duplicidade de NF-e */
				msg.setMessage("NFe não esta com status 204: Duplicidade NFe!");
				msg.open();
				return;
			}else{
				service = new NfeConsultaNFService();
				retorno = new RetConsSitNFe();
				try {
					NfeMain.logger.info("Consultando NFe no webserver! n°: " + nf.getNumero());
					// consultaOK turns true as soon as one call returns, even if the checks below
					// then refuse the update.
					retorno = service.nfeconsultaNf(nf.getChave_acesso_nfe(), NfeMain.COD_UF , NfeMain.TP_AMB, passWindow.getPassword());
					consultaOK = true;
				} catch (RemoteException e) {
					msg.setMessage(e.getMessage());
					msg.open();
				} catch (ServiceException e) {
					msg.setMessage(e.getMessage());
					msg.open();
				} catch (FactoryConfigurationError e) {
					msg.setMessage(e.getMessage());
					msg.open();
					e.printStackTrace();
				} catch (Exception e) {
					msg.setMessage(e.getMessage());
					msg.open();
					e.printStackTrace();
				}

				// Both the query status and the protocol status must be 100. A different protocol
				// status stops the run; a failed query only shows the motive and moves on to the
				// next invoice.
				if(retorno.getcStat() == 100){
					if(retorno.getProtNFe().getInfProt().getCStat() == 100){ //Autorizado						
						//Dados ok para atualizar no banco
						//por o DigestValue envido pelo sefaz.
						if(retorno.getProtNFe().getInfProt().getDigVal().equals(nf.getDigest_value()) ){
							try {
								// The receipt time is read as yyyy-MM-dd'T'HH:mm:ss; parse stops
								// after the seconds, so any zone suffix is ignored, and the value
								// is stored as yyyy/MM/dd plus HH:mm:ss.
								SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
								Date dataHora = sdf.parse(retorno.getProtNFe().getInfProt().getDhRecbto());
								SimpleDateFormat formatador = new SimpleDateFormat("yyyy/MM/dd");
								SimpleDateFormat formatadorHora = new SimpleDateFormat("HH:mm:ss");							
								servicos.atualizaStatusNFeWeb("E", 100, nf.getId_nf(), retorno.getProtNFe().getInfProt().getNProt(), 
										formatador.format(dataHora), formatadorHora.format(dataHora), retorno.getProtNFe().getInfProt().getXMotivo());
								msg.setMessage("A NFe " + nf.getNumero() + " teve seus dados atualizados!");
								msg.open();
							} catch (ParseException e) {
								msg.setMessage("Erro ao atualizar NFe consulta 3: " + e.getMessage());
								msg.open();
								return;
							} catch (ClassNotFoundException e) {
								msg.setMessage("Erro ao atualizar NFe consulta 3: " + e.getMessage());
								msg.open();
								e.printStackTrace();
								return;
							} catch (SQLException e) {
								msg.setMessage("Erro ao atualizar NFe consulta 3: " + e.getMessage());
								msg.open();
								e.printStackTrace();
								return;
							}
						}else{
							// A different digest means the authorized XML is not the one stored
							// locally, so nothing is updated and the run stops.
							msg.setMessage("O Digest Value contido no retorno (" + retorno.getProtNFe().getInfProt().getDigVal() + 
									") não confere com a NFe (" + nf.getDigest_value() + ")!");
							msg.open();
							return;
						}
					}else{
						msg.setMessage("Retorno Consulta NFe status diferente de 100!");
						msg.open();
						return;
					}
				}else{
					msg.setMessage("Erro na consulta! Motivo: " + retorno.getxMotivo());
					msg.open();
				}				
			}
		}
	}
	
	/**
	 * Shows the access key of each checked invoice in its own ChaveAcessoGui window, or a notice
	 * when an invoice has no key, then sets the key button's visibility for the current tab.
	 */
	private void buttonChaveWidgetSelected(SelectionEvent evt) {
		List<NfDTO> nfList = new ArrayList<NfDTO>();
		
		nfList.addAll(nfsSelected);
		
		for(NfDTO nfDTO : nfList) {
			if(nfDTO.getChave_acesso_nfe() != null && !nfDTO.getChave_acesso_nfe().trim().equals("")) {
				final Display display = Display.getDefault();
				final Shell shell = new Shell(display);
				final ChaveAcessoGui chaveAcessoGui = new ChaveAcessoGui(shell, SWT.NONE);
				chaveAcessoGui.setChave(nfDTO.getChave_acesso_nfe());
				chaveAcessoGui.open();
				// The temporary shell is disposed right after the window closes so that one shell
				// per invoice does not pile up.
				shell.dispose();
			}
			else {
				MessageBox msg = new MessageBox(dialogShell, SWT.ICON_INFORMATION);
				msg.setText("Aviso");
				msg.setMessage("NF-e não possui chave de acesso.");
				msg.open();
			}
			
			// After viewing, the button stays only on the Autorizada tab; elsewhere it is hidden
			// until another single-row selection.
			if(tabFolder1.getSelectionIndex() == 3)
				buttonChave.setVisible(true);
			else
				buttonChave.setVisible(false);
		}
	}
}
