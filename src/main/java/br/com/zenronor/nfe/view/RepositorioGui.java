/*
 * Shows a modal SWT dialog for choosing a digital certificate by alias from the "Windows-MY"
 * KeyStore of the DSGEProvider security provider. That provider is registered on first use. A
 * caller may call setAlias before open() to fill in the combo text; choosing a list entry updates
 * the alias. On its first activation, the dialog checks that nfe.cfg loads, that jssecacerts
 * exists and that the schema file exists, but not the certificate type. A failed check disposes
 * the dialog with ok false. OK clears SignatureFactory's static privateKey and ki and closes with
 * ok true, and callers then read isOk() and getAlias().
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.generator.SignatureFactory;
import br.com.zenronor.nfe.generator.XmlTester;
import br.com.zenronor.nfe.util.INIFile;
import br.com.zenronor.nfe.util.SWTResourceManager;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.security.cert.CertificateException;
import java.util.Enumeration;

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
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

import sun.security.mscapi2.DSGEProvider;

public class RepositorioGui extends Dialog {

	private Shell dialogShell;
	private Label label1;
	private Combo comboCertificado;
	private Button button2;
	private Button button1;
	private Label label2;
	/**
	 * Makes the setup checks run only on the first shellActivated event, not each time focus
	 * returns.
	 */
	private boolean windowOpened;
	private boolean ok;
	
	/**
	 * Only a list selection updates this; text typed into the combo is not copied here.
	 */
	private String alias;
	
	
	public RepositorioGui(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * Blocks until the shell is disposed. An exception before the shell opens is printed, and the
	 * method returns with ok false.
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
			dialogShell.setSize(501, 162);
			dialogShell.setText("Certificado Digital Repositório Windows");
			{
				comboCertificado = new Combo(dialogShell, SWT.NONE);

				KeyStore ks = null;
				// The provider is looked up by name, so opening the dialog repeatedly adds it only
				// once.
				if ( Security.getProvider("DSGEProvider") == null ) {
					Security.addProvider(new DSGEProvider());
				}				
				
			    try {
					// KeyStoreException and NoSuchProviderException from getInstance are not
					// caught here. They reach the catch at the end of open(), which prints them
					// and returns before the shell is shown.
					ks = KeyStore.getInstance("Windows-MY","DSGEProvider");

					// No stream and no password: the store is loaded from the provider rather than
					// from a file.
					ks.load(null,null);
	
					// Each alias becomes one combo entry, in the order the store returns them.
					Enumeration<String> e = ks.aliases();
					while( e.hasMoreElements() )
					{
						comboCertificado.add(e.nextElement());
					}
	
			    } catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				} catch (CertificateException e) {
					e.printStackTrace();
			    } catch (IOException e) {
					e.printStackTrace();
			    }				

				FormData comboCertificadoLData = new FormData();
				// The dropdown shows as many rows as there are aliases, so there is no scrolling
				// for a typical list.
				comboCertificado.setVisibleItemCount( ks.size() );
				// Pre-fills the editable combo with an alias given by the caller, even if it is
				// not one of the listed entries.
				if ( getAlias() != null ) {
					comboCertificado.setText(getAlias());
				}
				comboCertificadoLData.width = 384;
				comboCertificadoLData.height = 21;
				comboCertificadoLData.left =  new FormAttachment(0, 1000, 68);
				comboCertificadoLData.top =  new FormAttachment(0, 1000, 46);
				comboCertificado.setLayoutData(comboCertificadoLData);
				comboCertificado.setLayoutDeferred(true);
				comboCertificado.setDragDetect(false);
				comboCertificado.addSelectionListener(new SelectionAdapter() {
					@Override
                    public void widgetSelected(SelectionEvent evt) {
						// Copies the chosen entry into alias; the selection index is used to fetch
						// the item text.
						setAlias( comboCertificado.getItem(comboCertificado.getSelectionIndex()));
					}
				});
			}
			dialogShell.addShellListener(new ShellAdapter() {
				@Override
                public void shellActivated(ShellEvent evt) {
					dialogShellShellActivated(evt);
				}
			});
			{
				button1 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				// Enter triggers OK.
				dialogShell.setDefaultButton(button1);
				FormData button1LData = new FormData();
				button1LData.width = 60;
				button1LData.height = 26;
				button1LData.left =  new FormAttachment(0, 1000, 181);
				button1LData.top =  new FormAttachment(0, 1000, 84);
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
				label2LData.width = 221;
				label2LData.height = 17;
				label2LData.left =  new FormAttachment(0, 1000, 69);
				label2LData.top =  new FormAttachment(0, 1000, 12);
				label2.setLayoutData(label2LData);
				label2.setText("Certificado Digital do Repositório");
				label2.setFont(SWTResourceManager.getFont("Tahoma", 10, 1, false, false));
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				FormData label1LData = new FormData();
				label1LData.width = 56;
				label1LData.height = 17;
				label1LData.left =  new FormAttachment(0, 1000, 8);
				label1LData.top =  new FormAttachment(0, 1000, 49);
				label1.setLayoutData(label1LData);
				label1.setText("Certificado:");
			}
			{
				button2 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData button2LData = new FormData();
				button2LData.width = 60;
				button2LData.height = 26;
				button2LData.left =  new FormAttachment(0, 1000, 254);
				button2LData.top =  new FormAttachment(0, 1000, 84);
				button2.setLayoutData(button2LData);
				button2.setText("Cancelar");
				button2.addSelectionListener(new SelectionAdapter() {
					@Override
                    public void widgetSelected(SelectionEvent evt) {
						button2WidgetSelected(evt);
					}
				});
				
			}
			
			dialogShell.setLocation(getParent().toDisplay(100, 100));
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void button1WidgetSelected(SelectionEvent evt) {
		// OK does not require a selection, so ok can be true while getAlias() is still null.
		SignatureFactory.privateKey = null;
		SignatureFactory.ki = null;
		ok = true;
		dialogShell.dispose();
	}
	
	// On first activation, checks the configuration, server certificate and schemas
	private void dialogShellShellActivated(ShellEvent evt) {
	    
		if(! windowOpened) {
			windowOpened=true;
            MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
            msg.setText("Aviso");
		    // Only used to confirm that the configuration can be read; an IOException ends the
		    // checks and shows its message.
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
		    // Relative paths, resolved against the process working directory.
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
	}
	
	/**
	 * Leaves alias as it was; only the flag tells the caller the choice was cancelled.
	 */
	private void button2WidgetSelected(SelectionEvent evt) {
		ok = false;
		dialogShell.dispose();
	}
	
	public boolean isOk() {
		return ok;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}
