/*
 * Runs the main SWT window of an NF-e desktop client. main reads the command-line arguments
 * (company id, schema, permission number and user), opens a daily log file, builds the window and
 * then loads the company's settings from the database and the config store. In production it then
 * scans for note numbers that must be voided ("inutilizados"). Most state lives in public static
 * fields that other windows read, so order matters: PERMISSOESUSER must be set before the
 * constructor runs, and lerConfiguracao must run before TP_AMB or AUTOMATIZA is tested. Buttons
 * and menu items open other dialogs, run the automation steps or query the service status, which
 * is written to the footer.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.dao.NfDAO;
import br.com.zenronor.nfe.dao.SqlDAO;
import br.com.zenronor.nfe.dto.NfDTO;
import br.com.zenronor.nfe.dto.SqlDTO;
import br.com.zenronor.nfe.generator.retorno.RetConsStatServDTO;
import br.com.zenronor.nfe.service.NfeStatusServicoService;
import br.com.zenronor.nfe.service.util.NfeServiceUtilities;
import br.com.zenronor.nfe.util.INIFile;
import br.com.zenronor.nfe.util.NFeConfig;
import br.com.zenronor.nfe.util.SWTResourceManager;

import java.awt.Image;
import java.awt.TrayIcon;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.rmi.RemoteException;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.ImageIcon;
import javax.xml.rpc.ServiceException;
import javax.xml.stream.FactoryConfigurationError;

import org.apache.log4j.Appender;
import org.apache.log4j.FileAppender;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * The widgets are kept in static fields and reached through the instance, so this suppression
 * keeps the compiler quiet about static access through an instance.
 */
@SuppressWarnings("static-access")
public class NfeMain extends org.eclipse.swt.widgets.Composite {

	/**
	 * Set by lerConfiguracao from the "Automatizacao" key. Only "S" makes main show the automation
	 * button and the user filter checkbox; a blank value is stored as "N" first.
	 */
	public static String AUTOMATIZA;
	/**
	 * Passed to ThreadAutomatiza.readCertValidity before any automated step runs; it is read from
	 * the "KeyAutomatizacao" config key.
	 */
	public static String KeyAutoma;
	/**
	 * "S" makes consultaButton skip the password dialog and send an empty password to the status
	 * service; any other value asks for one.
	 */
	public static String REPOSITORIO;
	/**
	 * Read first from the machine-local ini file and only taken from the company config when the
	 * local value is blank.
	 */
	public static String ALIAS;
	public static String PASSWORD;
	private NFeConfig cfg;
	private INIFile iniLocal;
	/**
	 * Company id from args[0], or 1 when no argument is given. Values above 9000 make main exit at
	 * once. It is concatenated into every query in this class.
	 */
	public static int ID_EMPRESA;
	/**
	 * Environment read from the company row, compared with TP_AMB_PRODUCAO (1) and
	 * TP_AMB_HOMOLOGACAO (2). It stays 0 if lerConfiguracao fails, and then the production scan is
	 * skipped.
	 */
	public static int TP_AMB;
	public static int COD_UF;
	/**
	 * One of "sig", "autocom" or "gerente", chosen from args[1] by main; any other or missing
	 * value gives "gerente".
	 */
	public static String SCHEMA;
	/**
	 * 32-character string of '0'/'1' where the character at index i is bit i of the number in
	 * args[2]. It stays null when fewer than three arguments are given.
	 */
	public static String PERMISSOESUSER;
	public static String CERTIFICADO_DIGITAL;
	public static String TIPO_CERTIFICADO;
	public static final String VERSAO_APP = "3.10";
	/**
	 * Shown in the window title after lerConfiguracao reads the company name.
	 */
	public static final String VERSAO_JAR = "3.10.2016.09";
	public static String USUARIO_LOGADO = null;
	public static String HOSTNAMEIP;
	/**
	 * Public static so other code can read whether the automation run should be limited to the
	 * logged user; it starts checked and hidden.
	 */
	public static Button chFiltraUsuario;
	public static Button buttonAutomatizaServicos;

	/**
	 * main adds a file appender under logNFE, so log lines written before that call do not reach
	 * the file.
	 */
	public static Logger logger = Logger.getLogger(NfeMain.class);

	public static final int TP_AMB_PRODUCAO = 1;
	public static final int TP_AMB_HOMOLOGACAO = 2;
	public static final int TIMEZONE_3 = 0;
	public static final int TIMEZONE_2 = 1;
	public static final int TP_SINCRONO = 1;
	public static final int TP_ASSINCRONO = 0;

	private Menu menu1;
	private Menu menu2;
	private MenuItem menuItem4;
	private Button buttonStatusWeb;
	private MenuItem menuItem3;
	private Button buttonInutilizacao;
	private MenuItem menuItem2;
	private MenuItem menuItem1;
	private MenuItem consultaNfeMenuItem;
	public static Button buttonServicos;
	private org.eclipse.swt.widgets.Composite composite1;
	/**
	 * Static so AtualizaFooter can write to it without an instance; it holds the service status or
	 * the list of numbers to void.
	 */
	private static Label footerLabel;
	private org.eclipse.swt.widgets.Button consultaButton;
	private MenuItem aboutMenuItem;
	private MenuItem consultaServicoMenuItem;
	private Menu ferramentasMenu;
	
	/**
	 * Assigned by main only after the shell is opened; it is null before that.
	 */
	public static Shell Mainshell;

	/**
	 * initGUI runs inside the constructor, so any static field it reads, such as PERMISSOESUSER,
	 * must already be set by the caller.
	 */
	public NfeMain(org.eclipse.swt.widgets.Composite parent, int style) {
		super(parent, style);
		SWTResourceManager.registerResourceUser(this);
		cfg = new NFeConfig(true);
		// The local ini file is named after the Windows COMPUTERNAME variable, so each workstation
		// keeps its own alias; when the variable is missing, the name starts with "null".
		iniLocal = new INIFile(System.getenv("COMPUTERNAME") + "-nfe.cfg");
		initGUI();
	}

	/**
	 * Initializes the GUI.
	 */
	private void initGUI() {
		try {
			// This 800x600 size is what main later reads with getSize to size the shell.
			this.setSize(800, 600);
			this.setBackground(SWTResourceManager.getColor(192, 192, 192));
			FormLayout thisLayout = new FormLayout();
			this.setLayout(thisLayout);
			{
				// FormAttachment(n, 1000, 0) places an edge at n/1000 of the parent, so 0 pins the
				// toolbar to the left and top and 1000 stretches it to the right edge.
				FormData composite1LData = new FormData();
				composite1LData.width = 800;
				composite1LData.height = 31;
				composite1LData.left =  new FormAttachment(0, 1000, 0);
				composite1LData.top =  new FormAttachment(0, 1000, 0);
				composite1LData.right =  new FormAttachment(1000, 1000, 0);
				composite1 = new org.eclipse.swt.widgets.Composite(this, SWT.NONE);
				RowLayout composite1Layout = new RowLayout(SWT.HORIZONTAL);
				composite1.setLayout(composite1Layout);
				composite1.setLayoutData(composite1LData);
				{
					buttonServicos = new Button(composite1, SWT.PUSH | SWT.CENTER);
					buttonServicos.setText("Servi\u00e7os NFe");
					RowData button2LData = new RowData();
					buttonServicos.setLayoutData(button2LData);
					buttonServicos.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent evt) {
							buttonServicosWidgetSelected(evt);
						}
					});
				}

				{
					buttonInutilizacao = new Button(composite1, SWT.PUSH | SWT.CENTER);
					buttonInutilizacao.setText("Inutiliza\u00e7\u00e3o");
					RowData button5LData = new RowData();
					button5LData.width = 74;
					button5LData.height = 23;
					buttonInutilizacao.setLayoutData(button5LData);
					buttonInutilizacao.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent evt) {
							buttonInutilizacaoWidgetSelected(evt);
						}
					});
				}

				{
					buttonStatusWeb = new Button(composite1, SWT.PUSH | SWT.CENTER);
					RowData button1LData = new RowData();
					button1LData.width = 74;
					button1LData.height = 23;
					buttonStatusWeb.setLayoutData(button1LData);
					buttonStatusWeb.setText("Status WEB");
					buttonStatusWeb.setToolTipText("Abre o site de Status dos servi\u00e7os do portal NFe da Secretaria da Fezenda.");
					buttonStatusWeb.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent evt) {
							buttonStatusWebWidgetSelected(evt);
						}
					});
				}
				{
					buttonAutomatizaServicos = new Button(composite1, SWT.PUSH | SWT.CENTER);
					buttonAutomatizaServicos.setText("Valida/Transmite/Consulta");
					// Hidden until main finds AUTOMATIZA equal to "S" after the settings are
					// loaded.
					buttonAutomatizaServicos.setVisible(false);
					buttonAutomatizaServicos.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent evt) {
							buttonAutomatizaServicosWidgetSelected(evt);
						}
					});
				}
				{
					chFiltraUsuario = new Button(composite1, SWT.CHECK | SWT.LEFT);
					chFiltraUsuario.setVisible(false);
					RowData chFiltraUsuarioLData = new RowData();
					chFiltraUsuarioLData.width = 88;
					chFiltraUsuarioLData.height = 25;
					chFiltraUsuario.setLayoutData(chFiltraUsuarioLData);
					chFiltraUsuario.setText("Filtrar Usu\u00e1rio");
					chFiltraUsuario.setSelection(true);
				}
			}
			{
				consultaButton = new Button(this, SWT.PUSH | SWT.CENTER);
				FormData consultaButtonLData = new FormData();
				consultaButtonLData.width = 17;
				consultaButtonLData.height = 17;
				// Pinned to the bottom-right corner, 2 pixels in from the right edge, as a 17x17
				// button beside the footer.
				consultaButtonLData.bottom =  new FormAttachment(1000, 1000, 0);
				consultaButtonLData.right =  new FormAttachment(1000, 1000, -2);
				consultaButton.setLayoutData(consultaButtonLData);
				consultaButton.setText("...");
				consultaButton.setBackground(SWTResourceManager.getColor(172, 172, 172));
				consultaButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						consultaButtonWidgetSelected(evt);
					}
				});
			}
			{
				footerLabel = new Label(this, SWT.LEFT | SWT.BORDER | SWT.SHADOW_NONE);
				FormData label1LData = new FormData();
				label1LData.width = 468;
				label1LData.height = 16;
				// The footer spans from the left edge to 13 pixels short of the right edge, along
				// the bottom.
				label1LData.bottom =  new FormAttachment(1000, 1000, 0);
				label1LData.right =  new FormAttachment(1000, 1000, -13);
				label1LData.left =  new FormAttachment(0, 1000, 0);
				footerLabel.setLayoutData(label1LData);
				footerLabel.setBackground(SWTResourceManager.getColor(172, 172, 172));
				// The third argument, 1, is SWT.BOLD, so the footer uses 8-point bold Tahoma.
				footerLabel.setFont(SWTResourceManager.getFont("Tahoma", 8, 1, false, false));
			}
			{
				menu1 = new Menu(getShell(), SWT.BAR);
				getShell().setMenuBar(menu1);
				{
					menuItem1 = new MenuItem(menu1, SWT.CASCADE);
					menuItem1.setText("Sistema");
					{
						menu2 = new Menu(menuItem1);
						menuItem1.setMenu(menu2);
						{
							menuItem2 = new MenuItem(menu2, SWT.CASCADE);
							menuItem2.setText("Configura\u00e7\u00f5es");
							menuItem2.setSelection(true);
							// PERMISSOESUSER is reversed, so index 7 is bit 7 (value 128) of the
							// number given in args[2]. When that bit is 0, Configurações is
							// disabled. With no permission argument the item stays enabled.
							if(PERMISSOESUSER != null)if(PERMISSOESUSER.substring(7,8).equals("0")){
								menuItem2.setEnabled(false);
								}
							menuItem2.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									menuItem2WidgetSelected(evt);
								}
							});
						}
						{
							menuItem4 = new MenuItem(menu2, SWT.CASCADE);
							menuItem4.setText("Gera pacote cont\u00e1bil");
							menuItem4.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									menuItem4WidgetSelected(evt);
								}
							});
						}
						{
							menuItem3 = new MenuItem(menu2, SWT.PUSH);
							menuItem3.setText("Sair");
							menuItem3.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									menuItem3WidgetSelected(evt);
								}
							});
						}
					}
				}
				{
					MenuItem ferramentasMenuItem = new MenuItem(menu1, SWT.CASCADE);
					ferramentasMenuItem.setText("Ferramentas");
					{
						ferramentasMenu = new Menu(ferramentasMenuItem);
						{
							consultaServicoMenuItem = new MenuItem(ferramentasMenu, SWT.CASCADE);
							consultaServicoMenuItem.setText("Consulta Servi\u00e7o NF-e");
							consultaServicoMenuItem.setSelection(true);
							
							consultaServicoMenuItem.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									consultaServicoMenuItemWidgetSelected(evt);
								}
							});
						}
						{
							consultaNfeMenuItem = new MenuItem(ferramentasMenu, SWT.PUSH);
							consultaNfeMenuItem.setText("Consulta NF-e avulsa");
							
							consultaNfeMenuItem.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									// Opens the single-note lookup dialog with the main shell as
									// its parent.
									ConsultaNfeGui cons = new ConsultaNfeGui(getShell(), SWT.DIALOG_TRIM);
									cons.open();
								}
							});
						}
						{
							aboutMenuItem = new MenuItem(ferramentasMenu, SWT.CASCADE);
							aboutMenuItem.setText("About");
							aboutMenuItem.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									About about = new About(getShell(), SWT.DIALOG_TRIM);
									about.open();
								}
							});
						}
						// The submenu is attached only after all three items are built.
						ferramentasMenuItem.setMenu(ferramentasMenu);
					}
				}
			}
			this.layout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void main(String[] args) {
		// Prints the start time to standard output before logging is set up.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        System.out.println(sdf.format(new Date()));

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");

		//get current date time with Calendar()
		Calendar cal = Calendar.getInstance();
		String dataLog = dateFormat.format(cal.getTime());
		String caminhoAbsoluto = System.getProperty("user.dir");
		// Logs go to logNFE under the working directory; the directory is created when missing.
		File path = new File(caminhoAbsoluto+"/logNFE/");

		if (!path.exists()) {
		    try{
			path.mkdirs();
		    }        
		    catch(Exception e){
			    e.printStackTrace();
			}        
		}

		Appender fileAppender;
		try {
			// One log file per start day, for example logNFE/jcsNFe-05-03-2024.log. Runs on the
			// same day append to the same file.
			fileAppender = new FileAppender( new PatternLayout( "%d [%t] %-5p %x - %m%n" ),caminhoAbsoluto + "/logNFE/jcsNFe-"+dataLog+".log" );
			logger.addAppender( fileAppender );
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	    
//** Log de atividade
		logger.info("Iniciou...");
		
		// A non-numeric args[0] throws NumberFormatException here, which is not caught, so the
		// program ends before any window is built.
		if(args.length > 0)	ID_EMPRESA = Integer.parseInt(args[0]);
		else				ID_EMPRESA = 1;
		if (ID_EMPRESA > 9000) {
			logger.info("Empresa gerencial. Favor, executar no sistema fiscal!");
			System.exit(0);
		}

		logger.info("args.length:" + args.length + "args[1]: " + (args.length > 1 ? args[1] : ""));
		if (args.length>1 && args[1].equals("sig"))
			SCHEMA = "sig";
		else
			if (args.length>1 && args[1].equals("autocom"))
				SCHEMA = "autocom";
			else
				SCHEMA = "gerente";
		logger.info("NfeMain.SCHEMA: " + SCHEMA);

		// The permission argument is read whenever a third argument is given, also when the user
		// follows it as args[3].
		if (args.length >= 3)
			if (args[2] != null){
				// Example: args[2] = "5" gives "101". It is padded with 29 zeros on the left and
				// then reversed to "101000…0", so index 0 is '1', index 1 is '0' and index 2 is
				// '1'. A negative value already has 32 digits and is not padded.
				String permissoes = Integer.toBinaryString(Integer.parseInt(args[2]));
				if (permissoes.length() < 32){
					int zeros = 32 - permissoes.length();
					StringBuffer buffer = new StringBuffer();
					for (int i=0; i<zeros;i++){
						buffer.append("0");
					}
					buffer.append(permissoes);
					permissoes = buffer.toString();
				}
				String permissoes_inv = "";
				for (int i=permissoes.length(); i>0;i--){
					permissoes_inv += permissoes.substring(i-1, i);
				}
				PERMISSOESUSER = permissoes_inv;
			}
		if (args.length == 4) if (args[3] != null) USUARIO_LOGADO = args[3];
		// The window is built only after PERMISSOESUSER and USUARIO_LOGADO are set, because
		// initGUI reads the permissions.
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		NfeMain inst = new NfeMain(shell, SWT.NULL);
		Point size = inst.getSize();
		shell.setLayout(new FillLayout());
		shell.setMaximized(true);
		shell.setImage(SWTResourceManager.getImage("/imgs/nfe.png"));
		shell.layout();
		// initGUI always sets 800x600, so the else branch normally runs and sizes the shell to
		// that client area plus its trim.
		if(size.x == 0 && size.y == 0) {
			inst.pack();
			shell.pack();
		} else {
			Rectangle shellBounds = shell.computeTrim(0, 0, size.x, size.y);
			shell.setSize(shellBounds.width, shellBounds.height);
		}
		shell.open();
		Mainshell = shell;
		
		// The settings are loaded after the shell is open, so that error boxes have a visible
		// parent and the title can be set on the real shell.
		inst.lerConfiguracao();
		
		// The void-number scan runs only in production; in homologation, or when TP_AMB could not
		// be read, it is skipped.
		if (TP_AMB == TP_AMB_PRODUCAO)inst.avisosSistema();
		
		// AUTOMATIZA is set by lerConfiguracao just above; a null value here would throw
		// NullPointerException.
		if(AUTOMATIZA.equals("S")) {
			buttonAutomatizaServicos.setVisible(true);
			chFiltraUsuario.setVisible(true);
		}
		// Standard SWT event loop. It ends when the shell is disposed, for example by the Sair
		// menu item.
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch())
				display.sleep();
		}
	}

	/** Creates an image to use as the tray icon */
	protected static Image createImage(String path, String description) {
		// The path is looked up through the TrayIcon class, so a name without a leading "/" is
		// resolved inside the java.awt package. A missing resource gives null instead of an
		// exception.
		URL imageURL = TrayIcon.class.getResource(path);

		if (imageURL == null) {
			return null;
		} else {
			return new ImageIcon(imageURL, description).getImage();
		}
	}
	
	private void consultaServicoMenuItemWidgetSelected(SelectionEvent evt) {
		ConsultaStatusNfeGui consStatus = new ConsultaStatusNfeGui(getShell(), SWT.DIALOG_TRIM);
		consStatus.open();
	}

	private void consultaButtonWidgetSelected(SelectionEvent evt) {
		logger.info("Consulta status do servi\u00e7o");
		// REPOSITORIO comes from lerConfiguracao. When it is "S", the dialog is never shown and an
		// empty password is used. Otherwise a cancelled dialog ends the query before anything
		// runs.
		PasswordGui passWindow = new PasswordGui(getShell(), SWT.DIALOG_TRIM);
		if(REPOSITORIO.equals("S"))
			passWindow.setPassword("");
		else{
			passWindow.open();
			if (!passWindow.isOk())return;
		}
		// The wait cursor is set before the blocking service call and reset at the end of the
		// method, whatever the outcome.
		getShell().setCursor(SWTResourceManager.getCursor(SWT.CURSOR_WAIT));
		NfeStatusServicoService service = new NfeStatusServicoService();
		RetConsStatServDTO ret = null;
		MessageBox msg = new MessageBox(getShell(), SWT.ICON_ERROR | SWT.OK);
		msg.setText("Erro");
		// Every failure is shown in the same error box. ret then stays null, so the footer
		// keeps its text.
		try {
			ret = service.nfeStatusServicoNF(TP_AMB, COD_UF, passWindow.getPassword());
		} catch (RemoteException e) {
			msg.setMessage(e.getMessage() + ", " + e.getCause());
			msg.open();
			e.printStackTrace();
		} catch (ServiceException e) {
			msg.setMessage(e.getMessage());
			msg.open();
			e.printStackTrace();
		} catch (SQLException e) {
			msg.setMessage(e.getMessage());
			msg.open();
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			msg.setMessage(e.getMessage());
			msg.open();
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			msg.setMessage(e.getMessage());
			msg.open();
			e.printStackTrace();
		} catch (Exception e) {
			msg.setMessage(e.getMessage());
			msg.open();
			e.printStackTrace();
		}
		if (ret != null) {
			// Example footer: "Status NF-e: <cStat>-<xMotivo>", a tab, the receipt time, a tab,
			// then "Tempo médio: <tMed> s.".
			footerLabel.setText("Status NF-e: "+ret.getCStat() + "-" + ret.getXMotivo() + "\t" + ret.getDhRecbto() + "\tTempo m\u00e9dio: " + ret.getTMed() + " s.");
			logger.info(footerLabel.getText());
		}
		getShell().setCursor(SWTResourceManager.getCursor(SWT.CURSOR_ARROW));
	}
	
	private void lerConfiguracao() {
		MessageBox msg = new MessageBox(getShell(), SWT.ICON_ERROR);
		msg.setText("Erro");
		SqlDAO sqlDAO = new SqlDAO();
		try {
			// Only the first row is used. The subquery finds the company's state abbreviation,
			// which selects the state's IBGE code. Columns C1 to C5 map to code, environment,
			// certificate, company name and certificate type.
			SqlDTO sqlDTO = sqlDAO.executeQuery("SELECT a.codigo_ibge, b.tp_amb_nfe, b.certificado_digital, b.nome, b.tipo_certificado FROM gestao.estado as a, gestao.empresa as b WHERE b.id_empresa="+ID_EMPRESA+" AND a.sigla = "
					+"(SELECT estado FROM gestao.empresa WHERE id_empresa="+ID_EMPRESA+")").get(0);
			COD_UF = Integer.parseInt(sqlDTO.getC1());
			TP_AMB = Integer.parseInt(sqlDTO.getC2());
			CERTIFICADO_DIGITAL = sqlDTO.getC3();
			// Pads the company id to four digits in the title, so 7 becomes "0007".
			NumberFormat nFormat = new DecimalFormat("0000");
			getShell().setText("Nota Fiscal Eletr\u00f4nica "+VERSAO_JAR+" - [ " + nFormat.format(ID_EMPRESA) + " - " + sqlDTO.getC4().trim() + " ]");
			if (TP_AMB == TP_AMB_PRODUCAO)
				getShell().setText(getShell().getText() + "    *** Produ\u00e7\u00e3o ***");
			else
				getShell().setText(getShell().getText() + "    *** Homologa\u00e7\u00e3o ***");
			
			TIPO_CERTIFICADO = sqlDTO.getC5()==null?"":sqlDTO.getC5();
		} catch (ClassNotFoundException e) {
			msg.setMessage("Erro ao ler COD_UF/TP_AMB da tabela estado/empresa 1\n" + e.getMessage());
			msg.open();
		} catch (SQLException e) {
			msg.setMessage("Erro ao ler COD_UF/TP_AMB da tabela estado/empresa 2\n" + e.getMessage());
			msg.open();
		} catch (IndexOutOfBoundsException e) {
			msg.setMessage("Erro ao ler COD_UF/TP_AMB da tabela estado/empresa 3\n" + e.getMessage());
			msg.open();
		} catch (NumberFormatException e) {
			msg.setMessage("Erro ao ler COD_UF/TP_AMB da tabela estado/empresa 4\n" + e.getMessage());
			msg.open();
		}

		try {
			// A missing or unreadable local ini file is treated as an empty alias, which falls
			// back to the company config below.
			iniLocal.loadSection();
			ALIAS = iniLocal.getProperty("Geral", "Alias", "");
		} catch (IOException e1) {
			ALIAS = "";
		}
		AUTOMATIZA = cfg.Le(ID_EMPRESA, "Geral", "Automatizacao", "");
		KeyAutoma = cfg.Le(ID_EMPRESA, "Geral", "KeyAutomatizacao", "");
		REPOSITORIO = cfg.Le(ID_EMPRESA, "Geral", "Repositorio", "");
		// Blank keys are written back with defaults ("N" for the flags and empty for the key and
		// alias), then read again, so later tests see the stored values.
		if(AUTOMATIZA == null || AUTOMATIZA.equals("")) cfg.grava(ID_EMPRESA, "Geral", "Automatizacao", "N");
		if(KeyAutoma == null || KeyAutoma.equals(""))   cfg.grava(ID_EMPRESA, "Geral", "KeyAutomatizacao", "");
		if(REPOSITORIO == null || REPOSITORIO.equals("")) cfg.grava(ID_EMPRESA, "Geral", "Repositorio", "N");
		if(ALIAS == null || ALIAS.equals("")) cfg.grava(ID_EMPRESA, "Geral", "Alias", "");
		AUTOMATIZA = cfg.Le(ID_EMPRESA, "Geral", "Automatizacao", "");
		KeyAutoma = cfg.Le(ID_EMPRESA, "Geral", "KeyAutomatizacao", "");
		REPOSITORIO = cfg.Le(ID_EMPRESA, "Geral", "Repositorio", "");
		// The local machine alias takes priority; the company-level alias is used only when the
		// local one is blank.
		if(ALIAS.equals("")) ALIAS = cfg.Le(ID_EMPRESA, "Geral", "Alias", "");
		logger.info("Alias: " + ALIAS);
	}
	
	private void avisosSistema(){
		MessageBox msg = new MessageBox(getShell(), SWT.ICON_ERROR);
		msg.setText("Erro");
		String msgInut = "Os seguintes n\u00fameros de NFe devem ser inutilizados: ";
		String msgRodape = "Inutilizar: ";
		// Note numbers are shown as nine digits, so 123 becomes "000000123".
		DecimalFormat format = new DecimalFormat("000000000");
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		SqlDAO sqlDAO = new SqlDAO();
		List<SqlDTO> sqlList = new ArrayList<SqlDTO>();
		List<SqlDTO> sqlList2 = new ArrayList<SqlDTO>();
		boolean encontrou = false;
		
		Calendar cal = Calendar.getInstance();
		Calendar cal2 = Calendar.getInstance();
		// GregorianCalendar is lenient, so month-1 on day 1 is the first day of the previous
		// month, and month+1 on day 0 is the last day of the current month. In January, month -1
		// rolls back to December of the previous year.
		cal = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH)-1, 1);
		cal2 = new GregorianCalendar(cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH)+1, 0);

		String dataIni = dateFormat.format(cal.getTime());
		String dataFim = dateFormat.format(cal2.getTime());
		
		// For each series, finds the lowest and highest model-55 number issued in the window with
		// status E, C, D or R; the gap scan below runs between those two numbers.
		String query = "SELECT serie, min(numero), max(numero) FROM gestao.nf " +
				"WHERE id_empresa="+ID_EMPRESA+" AND modelo=55::text AND tp_amb="+TP_AMB+" AND dt_emissao>='"+dataIni+"' AND dt_emissao<='"+dataFim+"' " +
				"AND status IN('E', 'C', 'D', 'R') " +
				"GROUP BY serie";

		int i;
		String query2 = null;
		try {
			// If this query fails, sqlList stays the empty list, so the gap scan is skipped but
			// the check for status 'I' still runs.
			sqlList = sqlDAO.executeQuery(query);
		} catch (ClassNotFoundException e) {
			msg.setMessage(e.getMessage());
			msg.open();
		} catch (SQLException e) {
			msg.setMessage(e.getMessage());
			msg.open();
		}
		for (SqlDTO sqlDTO : sqlList) {
			int numIni = Integer.parseInt(sqlDTO.getC2());
			int numFim = Integer.parseInt(sqlDTO.getC3());
			// The series label is added to the footer text even when that series has no gaps; the
			// footer is shown only when something is found.
			msgRodape = msgRodape.concat("S\u00e9rie: "+sqlDTO.getC1()+" ");
			// One query runs per number in the range, so a series from 1 to 1000 costs up to 1000
			// round trips, plus more for each gap. If a query fails, the scan ends after its error
			// box, so no stale result is taken for a gap.
			for(i=numIni; i<=numFim; i++){
				query2 = "SELECT serie, numero FROM gestao.nf " +
						 "WHERE id_empresa="+ID_EMPRESA+" " +
						 "AND modelo=55::text AND tp_amb="+TP_AMB+" " +
						 "AND numero="+i+" AND serie='"+sqlDTO.getC1()+"' " +
						 "AND status IN ('E', 'C', 'D', 'R') " +
						 "ORDER BY serie, numero";

				try {
					sqlList2 = sqlDAO.executeQuery(query2);
				} catch (ClassNotFoundException e) {
					msg.setMessage(e.getMessage());
					msg.open();
					return;
				} catch (SQLException e) {
					msg.setMessage(e.getMessage());
					msg.open();
					return;
				}
				// A missing number is reported only if verificaDataEmissaoParaInutilizacao allows
				// it and no nfeinut range of the same series, company and environment contains it.
				// Example: series 1 with numbers 10 to 14 and no row for 12 lists "Série/Número: 1
				// 000000012".
				if(sqlList2.size()==0){
			    	if(verificaDataEmissaoParaInutilizacao(i, sqlDTO.getC1())){
						query2 = "SELECT * FROM gestao.nfeinut " +
								 "WHERE serie='"+sqlDTO.getC1()+"'" +
								 " AND "+i+" BETWEEN num_inicial AND num_final AND id_empresa=" +ID_EMPRESA + 
								 " AND tp_amb="+TP_AMB;
						
						try {
						    sqlList2 = sqlDAO.executeQuery(query2);
						} catch (ClassNotFoundException e) {
							msg.setMessage(e.getMessage());
							msg.open();
							return;
						} catch (SQLException e) {
							msg.setMessage(e.getMessage());
							msg.open();
							return;
						}
							if(sqlList2.size()==0){
								encontrou = true;
								msgInut = msgInut.concat("\n");
								msgInut = msgInut.concat("S\u00e9rie/N\u00famero: ");
								msgInut = msgInut.concat(sqlDTO.getC1()+" "+format.format(i));
								msgRodape = msgRodape.concat(format.format(i)+" ");
							}
			    	}
				}
			}
		}
		// Notes already marked 'I' that no nfeinut range covers are also listed, flagged with
		// "**". This check is not limited to the date window; the range must be of the note's
		// series.
		String sql = "SELECT serie, numero "+  
					 "  FROM gestao.nf A "+
					 "WHERE status     = 'I' " +  
					 "   and id_empresa = "+ ID_EMPRESA + " " +  
					 "   and tp_amb     = "+ TP_AMB + " " +  
					 "   and not exists (select true " +
					 "                     from gestao.nfeinut " +
					 "                    WHERE a.numero between num_inicial and num_final " +
					 "                      and serie      = a.serie " +
					 "                      and id_empresa = a.id_empresa " +
					 "                      and tp_amb     = a.tp_amb);";
		
		try {
		    sqlList2 = sqlDAO.executeQuery(sql);
		} catch (ClassNotFoundException e) {
			msg.setMessage(e.getMessage());
			msg.open();
			return;
		} catch (SQLException e) {
			msg.setMessage(e.getMessage());
			msg.open();
			return;
		}
		if (sqlList2.size() > 0){
			for (SqlDTO sqlDTO2 : sqlList2) {
				encontrou = true;
				msgInut = msgInut.concat("\n");
				msgInut = msgInut.concat("S\u00e9rie/N\u00famero: ");
				msgInut = msgInut.concat(sqlDTO2.getC1()+" "+format.format(Integer.parseInt(sqlDTO2.getC2()))+"**");
				msgRodape = msgRodape.concat(format.format(Integer.parseInt(sqlDTO2.getC2()))+"**" + "  ");
			}
		}
		
		// The footer and the warning window change only when a number was found; the warning gets
		// its own new shell rather than the main one.
		if(encontrou){
			footerLabel.setText(msgRodape);
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			AvisosGui avisos = new AvisosGui(shell, SWT.NULL);
			avisos.setAvisoInutilizacao(msgInut);
			avisos.open();
		}
	}

	/**
	 * Retorna false quando a nota est\u00e1 com status V, P, L ou T e foi emitida h\u00e1 no m\u00e1ximo 7 dias.
	 */
	private boolean verificaDataEmissaoParaInutilizacao(Integer numNF, String serie){
		// Defaults to true, so a lookup error or a note not found lets the number be reported.
		boolean inutiliza = true;
		NfDAO nfDAO = new NfDAO();
		NfDTO nf = null;
		try {
			nf = nfDAO.getNfByNumero(ID_EMPRESA, "55", serie, numNF);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (nf != null){
			// diferencaEmDias is given the emission date and now; a note with status P, for
			// example, gives false while that count is 7 or less.
			int dias = NfeServiceUtilities.diferencaEmDias(nf.getDt_emissao(), new Date());
			if( (nf.getStatus().equals("V") || nf.getStatus().equals("P") || nf.getStatus().equals("L") || nf.getStatus().equals("T")) &&
					dias <= 7){
				inutiliza = false;
			}
		}
		
		return inutiliza;
	}

	private void buttonServicosWidgetSelected(SelectionEvent evt) {
		ServicosNFeGui env = new ServicosNFeGui(getShell(), SWT.DIALOG_TRIM);
		env.open();
	}

	private void buttonAutomatizaServicosWidgetSelected(SelectionEvent evt) {
		MessageBox msg = new MessageBox(getShell(), SWT.ICON_ERROR);
		msg.setText("Erro");

		// The certificate check runs first; when it fails, none of the three steps run.
		ThreadAutomatiza automatiza = new ThreadAutomatiza();
		if (!automatiza.readCertValidity(KeyAutoma))
			return;

		try {
			// The checkbox is read once, so all three steps use the same filter.
			boolean filtraUsuario = chFiltraUsuario.getSelection();
			automatiza.Assina_Valida(filtraUsuario);
			// The steps run in order on the UI thread, with 3-second pauses between them, so the
			// window does not respond until Consulta returns. A failure in one step skips the
			// steps after it.
			Thread.sleep(3000);
			automatiza.Transmite(filtraUsuario);
			Thread.sleep(3000);
			automatiza.Consulta(filtraUsuario);
		} catch (ClassNotFoundException e) {
			msg.setMessage("Erro:" + e);
			msg.open();
		} catch (SQLException e) {
			msg.setMessage("Erro:" + e);
			msg.open();
		} catch (InterruptedException e) {
			msg.setMessage("Erro:" + e);
			msg.open();
		}
	}

	private void menuItem2WidgetSelected(SelectionEvent evt) {
		ConfigGui config = new ConfigGui(getShell(), SWT.DIALOG_TRIM);
		config.open();
	}

	private void buttonInutilizacaoWidgetSelected(SelectionEvent evt) {
		Display display = Display.getDefault();
		Shell shell = new Shell(display);
		// A throwaway shell is placed at (0, -40) to act as the dialog's parent. Disposing it
		// after open returns also disposes any child still attached.
		shell.setLocation(0, -40);
		InutilizacaoNfeGui inu = new InutilizacaoNfeGui(shell, SWT.DIALOG_TRIM);
		inu.open();
		shell.dispose();
	}

	private void menuItem3WidgetSelected(SelectionEvent evt) {
		// Disposing the shell ends the event loop in main, which then returns.
		getShell().dispose();
	}

	private void buttonStatusWebWidgetSelected(SelectionEvent evt) {
		String url;
		url = "http://www.nfe.fazenda.gov.br/portal/disponibilidade.aspx?versao=2.00";
		try {
			// Uses the Windows rundll32 URL handler to open the status page in the default
			// browser. Failures are only printed, so nothing is shown on other systems.
			Runtime.getRuntime().exec("rundll32 url.dll,FileProtocolHandler " + url);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void menuItem4WidgetSelected(SelectionEvent evt) {
		GeraContabil cont = new GeraContabil(getShell(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		cont.open();
	}

	/**
	 * Needs an NfeMain to have been built, or footerLabel is null, and like any SWT widget call it
	 * must run on the UI thread.
	 */
	public static void AtualizaFooter(String texto) {
		footerLabel.setText(texto);
	}
	
}
