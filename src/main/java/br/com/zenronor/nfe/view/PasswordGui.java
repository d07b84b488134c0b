/*
 * Shows a modal SWT dialog that asks for the digital certificate password. The first time the
 * shell is activated, it checks that the work setup is in place: the nfe.cfg configuration loads,
 * the certificate type is A1 (with an existing certificate file) or A3, the jssecacerts file
 * exists, and the schema file named by XmlTester.enviNFe exists. The first failed check shows a
 * warning and disposes the dialog with ok false. OK with a non-empty password clears
 * SignatureFactory's static privateKey and ki and closes with ok true. Cancelar closes with a null
 * password. Callers read isOk() and getPassword() after open() returns.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.generator.SignatureFactory;
import br.com.zenronor.nfe.generator.XmlTester;
import br.com.zenronor.nfe.util.INIFile;
import br.com.zenronor.nfe.util.SWTResourceManager;

import java.io.File;
import java.io.IOException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class PasswordGui extends Dialog {

	private Shell dialogShell;
	private Label label1;
	private Button button2;
	private Composite composite1;
	private Button button1;
	private Label label2;
	private Text text1;
	/**
	 * shellActivated fires each time the shell regains focus, for example after a warning box
	 * closes. This flag makes the setup checks run only on the first activation.
	 */
	private boolean windowOpened;
	/**
	 * Starts false; set true only by OK with a non-empty password.
	 */
	private boolean ok;
	/**
	 * Null until OK is pressed. An empty OK leaves it as "", and closing the window after that
	 * returns "" with ok false.
	 */
	private String password;
	
	/**
	* Auto-generated main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			PasswordGui inst = new PasswordGui(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public PasswordGui(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * Blocks until the shell is disposed; exceptions are printed and swallowed, so isOk() stays
	 * false.
	 */
	public void open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			SWTResourceManager.registerResourceUser(dialogShell);
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			dialogShell.setSize(239, 180);
			dialogShell.setText("Senha");
			{
				FormData composite1LData = new FormData();
				composite1LData.width = 45;
				composite1LData.height = 49;
				composite1LData.left =  new FormAttachment(0, 1000, 11);
				composite1LData.top =  new FormAttachment(0, 1000, 42);
				composite1 = new Composite(dialogShell, SWT.NONE);
				GridLayout composite1Layout = new GridLayout();
				composite1Layout.makeColumnsEqualWidth = true;
				composite1.setLayout(composite1Layout);
				composite1.setLayoutData(composite1LData);
				composite1.setBackgroundImage(SWTResourceManager.getImage("imgs/key.jpg"));
			}
			// Registered before the rest of the widgets are created, but it only runs once the
			// shell is opened at the end of this method.
			dialogShell.addShellListener(new ShellAdapter() {
				@Override
                public void shellActivated(ShellEvent evt) {
					dialogShellShellActivated(evt);
				}
			});
			{
				FormData text1LData = new FormData();
				text1LData.width = 76;
				text1LData.height = 12;
				text1LData.left =  new FormAttachment(0, 1000, 121);
				text1LData.top =  new FormAttachment(0, 1000, 58);
				text1 = new Text(dialogShell, SWT.BORDER);
				text1.setLayoutData(text1LData);
				text1.setEchoChar('*');
				// Entry is masked with '*' and limited to 20 characters.
				text1.setTextLimit(20);
			}
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				// Enter in the password box triggers OK.
				dialogShell.setDefaultButton(button1);
				FormData button1LData = new FormData();
				button1LData.width = 60;
				button1LData.height = 26;
				button1LData.left =  new FormAttachment(0, 1000, 75);
				button1LData.top =  new FormAttachment(0, 1000, 108);
				button1.setLayoutData(button1LData);
				button1.setText("OK");
				button1.addSelectionListener(new SelectionAdapter() {
					@Override
                    public void widgetSelected(SelectionEvent evt) {
						button1WidgetSelected(evt);
					}
				});
				
			}
			{
				label2 = new Label(dialogShell, SWT.NONE);
				FormData label2LData = new FormData();
				label2LData.width = 147;
				label2LData.height = 17;
				label2LData.left =  new FormAttachment(0, 1000, 64);
				label2LData.top =  new FormAttachment(0, 1000, 10);
				label2.setLayoutData(label2LData);
				label2.setText("Certificado Digital");
				label2.setFont(SWTResourceManager.getFont("Tahoma", 10, 1, false, false));
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				FormData label1LData = new FormData();
				label1LData.width = 34;
				label1LData.height = 13;
				label1LData.left =  new FormAttachment(0, 1000, 79);
				label1LData.top =  new FormAttachment(0, 1000, 60);
				label1.setLayoutData(label1LData);
				label1.setText("Senha:");
			}
			{
				button2 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData button2LData = new FormData();
				button2LData.width = 60;
				button2LData.height = 26;
				button2LData.left =  new FormAttachment(0, 1000, 149);
				button2LData.top =  new FormAttachment(0, 1000, 108);
				button2.setLayoutData(button2LData);
				button2.setText("Cancelar");
				button2.addSelectionListener(new SelectionAdapter() {
					@Override
                    public void widgetSelected(SelectionEvent evt) {
						button2WidgetSelected(evt);
					}
				});
				
			}
			
			// Position (100, 100) relative to the parent, converted to screen coordinates.
			dialogShell.setLocation(getParent().toDisplay(100, 100));
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Event loop that returns control to the caller once the shell is disposed.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void button1WidgetSelected(SelectionEvent evt) {
		// The static key fields are cleared on every OK press, even when the password turns out to
		// be empty and the dialog stays open.
		SignatureFactory.privateKey = null;
		SignatureFactory.ki = null;
		password = text1.getText();
		// An empty password keeps the dialog open and puts the focus back on the field.
		if ( password.equals("")) {
			text1.setFocus();
		} else {
			ok = true;
			dialogShell.dispose();
		}
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword( String password ) {
		this.password = password;
	}

	// On first activation, checks the configuration, certificates and schemas
	private void dialogShellShellActivated(ShellEvent evt) {
	    
		if(! windowOpened) {
			windowOpened=true;
            MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
            msg.setText("Aviso");
		    // INIFile.loadSection is called only to find out whether the file can be read; an
		    // IOException ends the checks and its message is shown.
		    INIFile ini = new INIFile("nfe.cfg");
		    try {
    		    ini.loadSection();
		    }catch (IOException e)
		    {
	            msg.setMessage("Falta arquivo configuração dos endereços dos WebServices\n"+e.getMessage());
		        msg.open();
				ok = false;
				dialogShell.dispose();
	            return;
		    }   
		    // A1 needs the certificate file at NfeMain.CERTIFICADO_DIGITAL to exist. A3 skips the
		    // file check. Any other value is rejected.
		    if ( NfeMain.TIPO_CERTIFICADO.equals("A1") ) {
		        File cert = new File( NfeMain.CERTIFICADO_DIGITAL );
	            if ( ! cert.isFile()) {
		            msg.setMessage("Arquivo de Certificado Digital inválido!\nConfira as configurações." );
		            msg.open();
					ok = false;
					dialogShell.dispose();
		            return;
	            }
	       } else if ( !NfeMain.TIPO_CERTIFICADO.equals("A3") ) {
		       	msg.setMessage("Falta tipo do certificado A1 ou A3 nas configurações." );
	            msg.open();
				ok = false;
				dialogShell.dispose();
		        return;
	        }

		    // Relative path, so it is resolved against the process working directory, as is the
		    // schema path below.
		    File cert2 = new File("jssecacerts" );
            if ( ! cert2.isFile()) {
	            msg.setMessage("É necessário obter o certificado do servidor nas configurações!" );
	            msg.open();
				ok = false;
				dialogShell.dispose();
	            return;
            }
	        File schema = new File( XmlTester.enviNFe );
            if ( ! schema.isFile()) {
	            msg.setMessage("Está faltando a pasta /schema com os XSD!!" );
	            msg.open();
				ok = false;
				dialogShell.dispose();
	            return;
            }
		}
		// Reached on every activation that is not closed by a failed check, so regaining focus
		// always returns the cursor to the password field.
		text1.setFocus();
	}
	
	/**
	 * Clears the password as well as the flag, so a cancelled dialog returns null.
	 */
	private void button2WidgetSelected(SelectionEvent evt) {
		password = null;
		ok = false;
		dialogShell.dispose();
	}
	
	public boolean isOk() {
		return ok;
	}	
}
