/*
 * A modal SWT dialog that edits the digital-certificate and service settings of the company in
 * NfeMain.ID_EMPRESA. open() builds the widgets and runs its own event loop until the shell is
 * disposed. The first activation fills the fields from NFeConfig, a per-machine INI file and a
 * token properties file; every activation, and every change of certificate type, shows either the
 * A1 or the A3 widgets. OK writes the certificate to the database, the general settings to
 * NFeConfig, the alias to the local INI and the token data to the token file. It then updates
 * static fields of NfeMain and closes the dialog.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.dao.SqlDAO;
import br.com.zenronor.nfe.service.util.InstallCertAll;
import br.com.zenronor.nfe.util.CFGA3;
import br.com.zenronor.nfe.util.INIFile;
import br.com.zenronor.nfe.util.NFeConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.sql.SQLException;
import java.util.Properties;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TabFolder;
import org.eclipse.swt.widgets.TabItem;
import org.eclipse.swt.widgets.Text;

public class ConfigGui extends Dialog {


	private Shell dialogShell;
	private Button buttonCertA1;
	private Text textCertificado;
	private Label label4;
	private Button fecharButton;
	private Button okButton;
	private TabFolder tabFolder1;
	private Button buttonAlias;
	private Text textAliasCertificado;
	private Label label22;
	private Button CheckRepositorio;
	private Text textSlot;
	private Label labelSlot;
	private Label labelSenhaA1;
	private Text textKeyCert;
	private Button CheckAutomatiza;
	private Button buttonCertA3;
	private Combo comboTipoCert;
	private Text textDllA3;
	private Label label17;
	private Text textNomeA3;
	private Label label16;
	private Label label15;
	private Composite composite4;
	private TabItem tabItem4;
	private Button chooseArquivoXML;
	private Text textArquivoXML;
	private Label label14;
	private Combo cbTimeZone;
	private Label label1;
	private Button buttonLerCert;
	private Composite composite1;

	/**
	 * Per-company settings store: read once in dialogShellShellActivated and written by OK under
	 * section "Geral". buttonLerCertWidgetSelected builds a separate instance with true instead of
	 * false to read the service server.
	 */
	NFeConfig cfg = new br.com.zenronor.nfe.util.NFeConfig(false);

	/**
	 * Per-workstation file named after the COMPUTERNAME environment variable, so each machine
	 * keeps its own alias. If the variable is unset, getenv returns null and concatenation
	 * produces "null-nfe.cfg".
	 */
	private INIFile iniLocal = new INIFile(System.getenv("COMPUTERNAME") + "-nfe.cfg");

	/**
	 * Writer for the token file, used only by OK. With ID_EMPRESA 5 the name is "token5.cfg",
	 * resolved against the working directory.
	 */
	private CFGA3 cfgA3 = new CFGA3("token" + NfeMain.ID_EMPRESA + ".cfg");
	
	/**
	 * The same file name as cfgA3, but read back as java.util.Properties during the first
	 * activation to fill the name, library and slot fields.
	 */
	private File arqToken = new File("token" + NfeMain.ID_EMPRESA + ".cfg");
	

	/**
	 * Activation fires whenever the shell regains focus, for example after a child dialog closes.
	 * This flag limits loading to the first time, so later activations do not overwrite what the
	 * user has typed.
	 */
	private boolean windowOpened;

	/**
	 * Main method to display this dialog 
	 */
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			ConfigGui inst = new ConfigGui(shell, SWT.NULL);
			inst.open();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ConfigGui(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * Builds every widget, then pumps events until OK, Fechar or the window's close button
	 * disposes the shell. The call therefore returns only after the dialog is gone, and any
	 * exception during construction is printed, not rethrown.
	 */
	public void open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			// A fixed size replaces the size that pack computed, because the children are
			// positioned with absolute bounds.
			dialogShell.setSize(561, 419);
			dialogShell.setText("Configurações");
			{
				tabFolder1 = new TabFolder(dialogShell, SWT.NONE);
					FormData tabFolder1LData = new FormData();
					tabFolder1LData.width = 521;
					tabFolder1LData.height = 301;
					// With numerator 0 of denominator 1000 the attachment is the left or top edge
					// plus 12 pixels, i.e. an absolute offset.
					tabFolder1LData.left =  new FormAttachment(0, 1000, 12);
					tabFolder1LData.top =  new FormAttachment(0, 1000, 12);
					tabFolder1.setLayoutData(tabFolder1LData);

					// The widgets on this composite start hidden, but their values still pass
					// through load and OK. PastaArquivoXML and TimeZone are read into them and
					// saved back from them.
					composite1 = new Composite(tabFolder1, SWT.NONE);
					composite1.setLayout(null);
					{
						textArquivoXML = new Text(composite1, SWT.BORDER);
						textArquivoXML.setEditable(false);
						textArquivoXML.setBounds(113, 13, 311, 19);
						textArquivoXML.setVisible(false);
					}
					{
						label14 = new Label(composite1, SWT.NONE);
						label14.setText("Repositório XML:");
						label14.setBounds(7, 15, 81, 15);
						label14.setVisible(false);
					}
					{
						chooseArquivoXML = new Button(composite1, SWT.PUSH | SWT.CENTER);
						chooseArquivoXML.setText("...");
						chooseArquivoXML.setBounds(431, 12, 24, 20);
						chooseArquivoXML.setVisible(false);
						chooseArquivoXML.addSelectionListener(new SelectionAdapter() {
							public void widgetSelected(SelectionEvent evt) {
								chooseArquivoXMLWidgetSelected(evt);
							}
						});
					}
					{
						label1 = new Label(composite1, SWT.NONE);
						label1.setText("TimeZone GMT:");
						label1.setBounds(12, 42, 76, 15);
						label1.setVisible(false);
					}
					{
						cbTimeZone = new Combo(composite1, SWT.READ_ONLY);
						cbTimeZone.setBounds(115, 42, 98, 23);
						cbTimeZone.setOrientation(256);
						// Item order matters: OK stores the selected index, not the offset text,
						// and the loader selects by that index.
						cbTimeZone.setItems(new String[] { "-3:00", "-2:00" });
						cbTimeZone.setVisible(false);
					}
				{
					tabItem4 = new TabItem(tabFolder1, SWT.NONE);
					tabItem4.setText("Certificados/Email");
					{
						composite4 = new Composite(tabFolder1, SWT.NONE);
						composite4.setLayout(null);
						tabItem4.setControl(composite4);
						{
							label15 = new Label(composite4, SWT.NONE);
							label15.setText("Certificado:");
							label15.setBounds(8, 16, 64, 15);
						}
						{
							comboTipoCert = new Combo(composite4, SWT.READ_ONLY);
							comboTipoCert.setBounds(106, 12, 62, 21);
							// The combo text, "A1" or "A3", decides which widgets are visible and
							// is the value OK validates, stores in NfeMain and writes to the
							// database.
							comboTipoCert.setItems(new String[] { "A1", "A3"});
							comboTipoCert.setTextLimit(2);
							comboTipoCert.setVisibleItemCount(2);
							comboTipoCert.setOrientation(256);
							comboTipoCert.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									comboTipoCertWidgetSelected(evt);
								}
							});
						}
						{
							label4 = new Label(composite4, SWT.NONE);
							label4.setText("Certificado A1:");
							label4.setBounds(8, 44, 72, 13);
						}
						{
							textCertificado = new Text(composite4, SWT.BORDER);
							textCertificado.setEditable(false);
							textCertificado.setBounds(106, 41, 311, 19);
						}
						{
							buttonCertA1 = new Button(composite4, SWT.PUSH | SWT.CENTER);
							buttonCertA1.setText("...");
							buttonCertA1.setBounds(424, 40, 24, 20);
							buttonCertA1.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									buttonCertA1WidgetSelected(evt);
								}
							});
						}
						{
							label16 = new Label(composite4, SWT.NONE);
							label16.setText("Certificado A3:");
							label16.setBounds(8, 72, 90, 16);
						}
						{
							// Name field for the token. OK always writes "eToken" as the name,
							// whatever this field holds.
							textNomeA3 = new Text(composite4, SWT.BORDER);
							textNomeA3.setTextLimit(50);
							textNomeA3.setBounds(106, 68, 145, 19);
						}
						{
							labelSlot = new Label(composite4, SWT.NONE);
							labelSlot.setText("Slot:");
							labelSlot.setBounds(271, 70, 20, 15);
						}
						{
							textSlot = new Text(composite4, SWT.BORDER);
							textSlot.setBounds(307, 68, 19, 19);
							textSlot.setTextLimit(1);
						}
						{
							label17 = new Label(composite4, SWT.NONE);
							label17.setText("DLL Certificado A3:");
							label17.setBounds(8, 96, 94, 15);
						}
						{
							textDllA3 = new Text(composite4, SWT.BORDER);
							textDllA3.setTextLimit(500);
							textDllA3.setBounds(106, 94, 311, 19);
							textDllA3.setEditable(false);
						}
						{
							buttonCertA3 = new Button(composite4, SWT.PUSH | SWT.CENTER);
							buttonCertA3.setText("...");
							buttonCertA3.setBounds(424, 94, 24, 20);
							buttonCertA3.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									buttonCertA3WidgetSelected(evt);
								}
							});
						}
						{
							buttonLerCert = new Button(composite4, SWT.PUSH | SWT.CENTER);
							buttonLerCert.setText("Cert. Servidor");
							buttonLerCert.setToolTipText("Ler certificados do servidor");
							buttonLerCert.setBounds(416, 246, 89, 23);
							buttonLerCert.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									buttonLerCertWidgetSelected(evt);
								}
							});
						}
						{
							// Editing the password follows this check box only on user clicks. The
							// loader applies the same rule after setting the box programmatically,
							// because SWT sends no selection event for setSelection.
							CheckAutomatiza = new Button(composite4, SWT.CHECK | SWT.LEFT);
							CheckAutomatiza.setText("Automatiza Serviços");
							CheckAutomatiza.setBounds(338, 156, 122, 15);
							CheckAutomatiza.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									if (CheckAutomatiza.getSelection()){
										textKeyCert.setEditable(true);
									}else{
										textKeyCert.setEditable(false);
									}
								}
							});
						}
						{
							// Password for automation, masked on screen and saved by OK as
							// KeyAutomatizacao.
							textKeyCert = new Text(composite4, SWT.BORDER);
							textKeyCert.setText("");
							textKeyCert.setTextLimit(100);
							textKeyCert.setEchoChar('*');
							textKeyCert.setBounds(382, 178, 112, 19);
						}
						{
							labelSenhaA1 = new Label(composite4, SWT.NONE);
							labelSenhaA1.setText("Senha:");
							labelSenhaA1.setBounds(339, 181, 37, 15);
						}
						{
							// Shows or hides the three alias widgets. dialogShellShellActivated
							// repeats the same rule so the loaded state is reflected on screen.
							CheckRepositorio = new Button(composite4, SWT.CHECK | SWT.LEFT);
							CheckRepositorio.setText("Utilizar Repositório do Windows");
							CheckRepositorio.setBounds(181, 15, 175, 15);
							CheckRepositorio.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									if (CheckRepositorio.getSelection()){
										label22.setVisible(true);
										textAliasCertificado.setVisible(true);
										buttonAlias.setVisible(true);
									}else{
										label22.setVisible(false);
										textAliasCertificado.setVisible(false);
										buttonAlias.setVisible(false);
									}
								}
							});
						}
						{
							label22 = new Label(composite4, SWT.NONE);
							label22.setText("Alias:");
							label22.setBounds(8, 123, 28, 15);
						}
						{
							textAliasCertificado = new Text(composite4, SWT.BORDER);
							textAliasCertificado.setBounds(106, 121, 311, 19);
						}
						{
							buttonAlias = new Button(composite4, SWT.PUSH | SWT.CENTER);
							buttonAlias.setText("...");
							buttonAlias.setBounds(424, 120, 24, 20);
							buttonAlias.addSelectionListener(new SelectionAdapter() {
								public void widgetSelected(SelectionEvent evt) {
									buttonAliasWidgetSelected(evt);
								}
							});
						}
					}
				}
				tabFolder1.setSelection(1);
				// Loading is done on activation rather than in open, so it runs after the shell is
				// actually shown.
				dialogShell.addShellListener(new ShellAdapter() {
					public void shellActivated(ShellEvent evt) {
						dialogShellShellActivated(evt);
					}
				});
				{
					okButton = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
					FormData okButtonLData = new FormData();
					okButtonLData.width = 64;
					okButtonLData.height = 28;
					// Absolute placement: 407 pixels from the left and 345 from the top of the
					// shell.
					okButtonLData.left =  new FormAttachment(0, 1000, 407);
					okButtonLData.top =  new FormAttachment(0, 1000, 345);
					okButton.setLayoutData(okButtonLData);
					okButton.setText("OK");
					okButton.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent evt) {
							okButtonWidgetSelected(evt);
						}
					});
				}
				{
					fecharButton = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
					FormData fecharButtonLData = new FormData();
					fecharButtonLData.width = 64;
					fecharButtonLData.height = 28;
					fecharButtonLData.left =  new FormAttachment(0, 1000, 477);
					fecharButtonLData.top =  new FormAttachment(0, 1000, 345);
					fecharButton.setLayoutData(fecharButtonLData);
					fecharButton.setText("Fechar");
					fecharButton.addSelectionListener(new SelectionAdapter() {
						public void widgetSelected(SelectionEvent evt) {
							// Closes the dialog without writing anything to the config files or
							// the database.
							dialogShell.dispose();
						}
					});
				}
			}
			// toDisplay converts the point (100,100), relative to the parent, into screen
			// coordinates, so the dialog opens offset from the parent's corner.
			dialogShell.setLocation(getParent().toDisplay(100, 100));
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch()) {
					display.sleep();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The evt argument is never read, so comboTipoCertWidgetSelected can pass null. The block
	 * guarded by windowOpened loads stored values once; the visibility rules below run on every
	 * call.
	 */
	private void dialogShellShellActivated(ShellEvent evt) {
		if (!windowOpened){
			windowOpened = true;
			
			//Lê configurações
			String aliasCertificado = cfg.Le(NfeMain.ID_EMPRESA, "Geral", "Alias", "");
			String arquivoXML = cfg.Le(NfeMain.ID_EMPRESA, "Geral", "PastaArquivoXML", "");
			String timeZone = cfg.Le(NfeMain.ID_EMPRESA, "Geral", "TimeZone", "");
			String keyCertificado = cfg.Le(NfeMain.ID_EMPRESA, "Geral", "KeyAutomatizacao", "");
			String automatiza = cfg.Le(NfeMain.ID_EMPRESA, "Geral", "Automatizacao", "");
			String repositorio = cfg.Le(NfeMain.ID_EMPRESA, "Geral", "Repositorio", "");
			// A single MessageBox is reused for every load error in this method.
			MessageBox msg = new MessageBox(dialogShell, SWT.ICON_INFORMATION | SWT.OK);
			msg.setText("Erro");
			
			//Certificado A1/A3
			if (NfeMain.TIPO_CERTIFICADO.equals("A1")){
				comboTipoCert.select(0);
			}else if (NfeMain.TIPO_CERTIFICADO.equals("A3")){
				comboTipoCert.select(1);
			}
			
			try {
				// The per-machine alias is read first; the company-wide value below is only a
				// fallback.
				iniLocal.loadSection();
				textAliasCertificado.setText(iniLocal.getProperty("Geral", "Alias", "" ));
			} catch (IOException e) {
				msg.setMessage(e.getMessage() + "\nConfiguração Local!");
				msg.open();
			}
			
			//Sem alias local, usa o da configuração geral
			if (textAliasCertificado.getText().equals("")){
				textAliasCertificado.setText((aliasCertificado == null) ? "" : aliasCertificado);
			}
			textArquivoXML.setText((arquivoXML == null) ? "" : arquivoXML);
			// TimeZone holds the combo index, not the offset: "0" selects -3:00 and "1" selects
			// -2:00, matching how it is saved with getSelectionIndex. No value or an empty one selects
			// -3:00; another non-numeric value throws NumberFormatException, which this method does
			// not catch.
			cbTimeZone.select((timeZone == null || timeZone.equals("")) ? 0 : Integer.parseInt(timeZone));
			// Only "S", in any letter case, checks the box; a missing or any other value leaves it
			// unchecked.
			if ((automatiza != null) && automatiza.equalsIgnoreCase("S")){
				CheckAutomatiza.setSelection(true);
			}else{
				CheckAutomatiza.setSelection(false);
			}
			textKeyCert.setText((keyCertificado == null) ? "" : keyCertificado);

			// Syncs the password's editability with the loaded state, since the check box listener
			// did not fire.
			if (CheckAutomatiza.getSelection()){
				textKeyCert.setEditable(true);
			}else{
				textKeyCert.setEditable(false);
			}
				
			if ((repositorio != null) && repositorio.equalsIgnoreCase("S")){
				CheckRepositorio.setSelection(true);
			}else{
				CheckRepositorio.setSelection(false);
			}	
			
			// try-with-resources closes the stream. A missing token file is reported on every
			// first opening of the dialog. FileNotFoundException must be caught before IOException
			// because it is a subclass.
			try (FileInputStream fis = new FileInputStream(arqToken)) {
				Properties prop = new Properties();
				prop.load(fis);

				if (prop.getProperty("name") != null ){
					textNomeA3.setText(prop.getProperty("name"));
				}
				if(prop.getProperty("library") != null){
					textDllA3.setText(prop.getProperty("library"));
				}
				if(prop.getProperty("slot") != null){
					textSlot.setText(prop.getProperty("slot"));
				}
			} catch (FileNotFoundException e) {
				msg.setMessage(e.getMessage() + "\nArquivo do token");
				msg.open();
			} catch (IOException e) {
				msg.setMessage(e.getMessage() + "\nArquivo do token");
				msg.open();
			}

			// The A1 path comes from the static NfeMain.CERTIFICADO_DIGITAL, not from NFeConfig,
			// and is left empty when that field is null.
			if (NfeMain.CERTIFICADO_DIGITAL != null){
				textCertificado.setText(NfeMain.CERTIFICADO_DIGITAL);
			}
		}
		
		//Seleciona automaticamente qual a opção deve ser exibida
		if (comboTipoCert.getText().equals("A1")){
			this.label4.setVisible(true);
			this.textCertificado.setVisible(true);
			this.buttonCertA1.setVisible(true);
			
			this.label16.setVisible(false);
			this.textNomeA3.setVisible(false);
			this.label17.setVisible(false);
			this.textDllA3.setVisible(false);
			this.buttonCertA3.setVisible(false);
			this.textSlot.setVisible(false);
			this.labelSlot.setVisible(false);
			
		}else if (comboTipoCert.getText().equals("A3")){
			this.label4.setVisible(false);
			this.textCertificado.setVisible(false);
			this.buttonCertA1.setVisible(false);
			
			this.label16.setVisible(true);
			this.textNomeA3.setVisible(true);
			this.label17.setVisible(true);
			this.textDllA3.setVisible(true);
			this.buttonCertA3.setVisible(true);
			this.textSlot.setVisible(true);
			this.labelSlot.setVisible(true);
		}

		if(CheckRepositorio.getSelection()){
			label22.setVisible(true);
			textAliasCertificado.setVisible(true);
			buttonAlias.setVisible(true);
		}else{
			label22.setVisible(false);
			textAliasCertificado.setVisible(false);
			buttonAlias.setVisible(false);
		}
		
	}

	/**
	 * Saves in a fixed order: database, NFeConfig, local INI, token file, then NfeMain statics. A
	 * failure at one step shows a message but does not stop the later steps; only a missing
	 * certificate type aborts everything.
	 */
	private void okButtonWidgetSelected(SelectionEvent evt) {
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_ERROR | SWT.OK);
		msg.setText("Erro");
		
		// With no type selected the combo gets focus and nothing at all is saved.
		if (!comboTipoCert.getText().equals("A1") && !comboTipoCert.getText().equals("A3")){
			comboTipoCert.setFocus();
			return;
		}
		
		// The static field is updated before the database write, so it changes even if the UPDATE
		// fails.
		NfeMain.TIPO_CERTIFICADO = comboTipoCert.getText();
		
		SqlDAO sqlDAO = new SqlDAO();

		try {
			// Backslashes and single quotes in the path are doubled inside the SQL literal. For
			// example, C:\c\a'b.pfx is sent as C:\\c\\a''b.pfx.
			sqlDAO.executeUpdate("UPDATE gestao.empresa SET certificado_digital='" + textCertificado.getText().replace("\\", "\\\\").replace("'", "''") + "', tipo_certificado='" + comboTipoCert.getText()
					+ "' WHERE id_empresa=" + NfeMain.ID_EMPRESA);
		} catch (ClassNotFoundException e1) {
			msg.setMessage(e1.getMessage());
			msg.open();
		} catch (SQLException e1) {
			msg.setMessage(e1.getMessage());
			msg.open();
		}
		
		cfg.grava(NfeMain.ID_EMPRESA, "Geral", "PastaArquivoXML", textArquivoXML.getText());
		cfg.grava(NfeMain.ID_EMPRESA, "Geral", "Automatizacao", (CheckAutomatiza.getSelection()) ? "S" : "N");
		cfg.grava(NfeMain.ID_EMPRESA, "Geral", "KeyAutomatizacao", textKeyCert.getText());
		cfg.grava(NfeMain.ID_EMPRESA, "Geral", "Repositorio", (CheckRepositorio.getSelection()) ? "S" : "N");
		// getSelectionIndex returns -1 when nothing is selected, and that value is then saved as
		// "-1".
		cfg.grava(NfeMain.ID_EMPRESA, "Geral", "TimeZone", Integer.toString(cbTimeZone.getSelectionIndex()));
		
		iniLocal.setProperty("Geral", "Alias", textAliasCertificado.getText());
		try {
			iniLocal.saveSection();
		} catch (IOException e) {
			msg.setMessage(e.getMessage());
			msg.open();
		}
		
		//Grava no *.cfg o caminho da DLL do token, duplicando as barras invertidas
		char[] cArray = textDllA3.getText().toCharArray();
		String Path = "";
		for (int i = 0; i < cArray.length; i++) {
			if (cArray[i] == '\\'){				
				Path += "\\\\";
			}else{
				Path += cArray[i];
			}
		}		
		// The section name is empty and both the keys and the values carry their own spaces. The
		// name is always the literal eToken.
		cfgA3.setProperty("", "library ", " " + Path);
		cfgA3.setProperty("", "name ", " eToken");
		
		// An empty slot field writes no slot entry.
		if (!textSlot.getText().equals("")){
			cfgA3.setProperty("", "slot ", " " + textSlot.getText());
		}
		
		try {
			cfgA3.saveSection();
		} catch (IOException e) {
			msg.setMessage(e.getMessage());
			msg.open();
		}
		
		if (!NfeMain.ALIAS.equals(textAliasCertificado.getText())){
			NfeMain.ALIAS = textAliasCertificado.getText();
		}
		
		// NfeMain.REPOSITORIO uses the same "S"/"N" convention that is saved to NFeConfig as
		// Repositorio.
		if (CheckRepositorio.getSelection()){
			NfeMain.REPOSITORIO = "S";
		}else{
			NfeMain.REPOSITORIO = "N";
		}
		
		// Disposing the shell ends the event loop in open, which then returns.
		dialogShell.dispose();
	}

	private void buttonCertA1WidgetSelected(SelectionEvent evt) {
		FileDialog file = new FileDialog(dialogShell, SWT.OPEN);
		// The filters list .pfx first, then .p12, with *.* as a catch-all.
		file.setFilterExtensions(new String []{"*.pfx","*.p12", "*.*"});

		if (file.open() != null){
			// The path is stored in the global CERTIFICADO_DIGITAL right away, even if OK is never
			// pressed.
			textCertificado.setText((file.getFilterPath() + File.separator + file.getFileName()));
			NfeMain.CERTIFICADO_DIGITAL = file.getFilterPath() + File.separator + file.getFileName();
		}

	}

	/**
	 * The child dialog starts with the current alias. The field is replaced only when the child
	 * reports isOk, so cancelling keeps the old value.
	 */
	private void buttonAliasWidgetSelected(SelectionEvent evt) {
		RepositorioGui repositorioGui = new RepositorioGui(dialogShell, SWT.DIALOG_TRIM);
		repositorioGui.setAlias(textAliasCertificado.getText());
		repositorioGui.open();
		
		if (repositorioGui.isOk()){
			textAliasCertificado.setText(repositorioGui.getAlias());
		}
	}

	private void chooseArquivoXMLWidgetSelected(SelectionEvent evt) {
		DirectoryDialog dir = new DirectoryDialog(dialogShell);

		if (dir.open() != null){
			// A trailing backslash is appended, so the stored folder ends in a separator. For
			// example, C:\xml becomes C:\xml\.
			textArquivoXML.setText(dir.getFilterPath() + "\\");
		}
	}

	/**
	 * Chooses the NFeStatusServico address for the current environment: production when TP_AMB
	 * equals TP_AMB_PRODUCAO, otherwise homologation.
	 */
	private void buttonLerCertWidgetSelected(SelectionEvent evt) {
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_INFORMATION);
		NFeConfig nfeconfig = new br.com.zenronor.nfe.util.NFeConfig(true);
		String server = "";
		
		if (NfeMain.TP_AMB == NfeMain.TP_AMB_PRODUCAO){
			server = nfeconfig.Le(NfeMain.ID_EMPRESA, "Producao.3.10", "NFeStatusServico", "");
		}else{
			server = nfeconfig.Le(NfeMain.ID_EMPRESA, "Homologacao.3.10", "NFeStatusServico", "");
		}
		
		//Só importa se houver servidor configurado
		if (!server.isEmpty()){
			try {
				// Any exception from the import is shown by message and ends the handler before
				// the success notice.
				InstallCertAll.gerarCacerts();
			} catch (Exception e) {
				msg.setText("Erro");
				msg.setMessage(e.getMessage());
				msg.open();
				return;
			}
			msg.setMessage("Certificado importado");
			msg.setText("Aviso");
			msg.open();
		}
	}

	private void buttonCertA3WidgetSelected(SelectionEvent evt) {
		FileDialog file = new FileDialog(dialogShell, SWT.OPEN);
		file.setFilterExtensions(new String []{"*.dll", "*.*"});

		if (file.open() != null){
			textDllA3.setText((file.getFilterPath() + File.separator + file.getFileName()));
		}
	}

	private void comboTipoCertWidgetSelected(SelectionEvent evt) {
		// windowOpened is already set by the time the user can change the combo. This call
		// therefore only reapplies the A1/A3 and alias visibility for the new selection.
		dialogShellShellActivated(null);
	}

}
