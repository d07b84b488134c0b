/*
 * A modal SWT dialog where the user enters an NF-e access key, presses Consultar to query that
 * key's situation through NfeConsultaNFService, and reads a text summary of the returned
 * RetConsSitNFe. open builds the widgets at fixed FormLayout positions and then runs its own event
 * loop, so it does not return until the shell is disposed by Fechar or by closing the window. The
 * Consultar handler first settles the password, either empty when NfeMain.REPOSITORIO is "S" or
 * from a PasswordGui prompt. It then calls the service and shows any failure in a message box. A
 * static helper splits a 44-character key into space-separated groups of four.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.generator.retorno.RetConsSitNFe;
import br.com.zenronor.nfe.service.NfeConsultaNFService;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.stream.FactoryConfigurationError;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CLabel;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ConsultaNfeGui extends Dialog {

	/**
	 * Created anew on each open call; the handlers use it as the parent of the password and error
	 * dialogs, and disposing it ends the loop in open.
	 */
	private Shell dialogShell;
	/**
	 * Its text goes to the service exactly as typed, with no trimming or length check.
	 */
	private Text chNFetext;
	private Button consultarButton;
	/**
	 * Replaced as a whole on each successful or failed query.
	 */
	private Text retornoText;
	private Button fecharButton;
	private CLabel chNfecLabel;

	/**
	* Auto-generated main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		// A bare shell on the default display serves only as the parent; open blocks here until
		// the dialog is closed.
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			ConsultaNfeGui inst = new ConsultaNfeGui(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public ConsultaNfeGui(Shell parent, int style) {
		super(parent, style);
	}

	public void open() {
		try {
			Shell parent = getParent();
			// APPLICATION_MODAL blocks input to the application's other windows while the dialog
			// is open.
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			// The fixed size set after pack overrides the packed size.
			dialogShell.setSize(394, 318);
			dialogShell.setText("Consulta Nf-e");
			{
				chNFetext = new Text(dialogShell, SWT.BORDER);
				FormData chNFetextLData = new FormData();
				// With numerator 0, each attachment is a plain pixel offset from the left or top
				// edge, so every widget sits at a fixed position that does not follow resizing.
				chNFetextLData.left =  new FormAttachment(0, 1000, 94);
				chNFetextLData.top =  new FormAttachment(0, 1000, 13);
				chNFetextLData.width = 273;
				chNFetextLData.height = 13;
				chNFetext.setLayoutData(chNFetextLData);
			}
			{
				retornoText = new Text(dialogShell, SWT.MULTI | SWT.WRAP | SWT.BORDER);
				FormData resultadoTextLData = new FormData();
				resultadoTextLData.left =  new FormAttachment(0, 1000, 11);
				resultadoTextLData.top =  new FormAttachment(0, 1000, 42);
				resultadoTextLData.width = 356;
				resultadoTextLData.height = 185;
				retornoText.setLayoutData(resultadoTextLData);
			}
			{
				consultarButton = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData consultarButtonLData = new FormData();
				consultarButtonLData.left =  new FormAttachment(0, 1000, 246);
				consultarButtonLData.top =  new FormAttachment(0, 1000, 245);
				consultarButtonLData.width = 58;
				consultarButtonLData.height = 23;
				consultarButton.setLayoutData(consultarButtonLData);
				consultarButton.setText("Consultar");
				consultarButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						consultarButtonWidgetSelected(evt);
					}
				});
			}
			{
				chNfecLabel = new CLabel(dialogShell, SWT.NONE);
				FormData chNfecLabelLData = new FormData();
				chNfecLabelLData.left =  new FormAttachment(0, 1000, 12);
				chNfecLabelLData.top =  new FormAttachment(0, 1000, 12);
				chNfecLabelLData.width = 82;
				chNfecLabelLData.height = 19;
				chNfecLabel.setLayoutData(chNfecLabelLData);
				chNfecLabel.setText("Chave da NF-e:");
			}
			{
				fecharButton = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData button1LData = new FormData();
				button1LData.left =  new FormAttachment(0, 1000, 316);
				button1LData.top =  new FormAttachment(0, 1000, 245);
				button1LData.width = 58;
				button1LData.height = 23;
				fecharButton.setLayoutData(button1LData);
				fecharButton.setText("Fechar");
				fecharButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						// Disposing the shell makes the isDisposed check in open's loop end, so
						// open returns.
						dialogShell.dispose();
					}
				});
			}
			// Offset 100,100 is in the parent's coordinates, converted to screen coordinates.
			dialogShell.setLocation(getParent().toDisplay(100, 100));
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// readAndDispatch returns false when no event is waiting, and the thread then sleeps
			// until one arrives.
			while (!dialogShell.isDisposed()){
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	private void consultarButtonWidgetSelected(SelectionEvent evt) {
		PasswordGui passWindow = new PasswordGui(dialogShell, SWT.DIALOG_TRIM);
		// In repository mode the prompt is skipped and an empty password is passed on.
		if (NfeMain.REPOSITORIO.equals("S"))
			passWindow.setPassword("");
		else {
			passWindow.open();
			// Cancelling the prompt ends the handler before any service call.
			if (!passWindow.isOk())
				return;
		}
		
		NfeConsultaNFService service = new NfeConsultaNFService();
		RetConsSitNFe retorno = new RetConsSitNFe();
		MessageBox msg = new MessageBox(dialogShell, SWT.OK);
		msg.setText("Erro");
		try {
			// Arguments are key, state code, environment type and password, in that order.
			retorno = service.nfeconsultaNf(chNFetext.getText(), NfeMain.COD_UF, NfeMain.TP_AMB, passWindow.getPassword());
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
			// Some exceptions carry no message, so toString supplies at least the class name.
			msg.setMessage((e.getMessage() == null) ? e.toString() : e.getMessage());
			msg.open();
			e.printStackTrace();
		}
		// Runs even when a catch fired above, in which case the text comes from the RetConsSitNFe
		// created before the call.
		String texto = "\n #Nfe#\n Ambiemte:" + retorno.getTpAmb() + "\n Status:  " + retorno.getcStat() 
			+ "\n Motivo:  " + retorno.getxMotivo() + "\n UF:      " + retorno.getcUF() + "\n Chave:   "
			+ retorno.getChNFe();
		// The protocol block is added only when protNFe is present; its infProt is read without a
		// null check.
		if (retorno.getProtNFe() != null)
			texto +=	 " \n "
				+ "\n #ProtNFe#"
				+ "\n Dt Rec: " + retorno.getProtNFe().getInfProt().getDhRecbto()
				+ "\n NrProt: " + retorno.getProtNFe().getInfProt().getNProt()
				+ "\n Dig Val:" + retorno.getProtNFe().getInfProt().getDigVal();
		if (retorno.getRetCancNFe() != null)
			texto += " \n "
				+ "\n #Cancela# " 
				+ "\n Status:  " + retorno.getRetCancNFe().getInfCanc().getCStat()
				+ "\n Motivo:  " + retorno.getRetCancNFe().getInfCanc().getXMotivo();
		
		retornoText.setText(texto);
	}
	
	/**
	 * Example: a 44-character key becomes 11 groups of four joined by single spaces, 54 characters
	 * in all. A key of any other length comes back unchanged, an empty key returns "", and null
	 * throws NullPointerException at equals.
	 */
	public static String formatarChaveAcesso4x4(String chave) {
		if (!chave.equals("")) {
			if (chave.length() == 44) {
				chave = chave.substring(0, 4) + " " + chave.substring(4, 8)  + " " 
						+ chave.substring(8, 12) + " " + chave.substring(12, 16) + " " 
						+ chave.substring(16, 20) + " " + chave.substring(20, 24) + " " 
						+ chave.substring(24, 28) + " " + chave.substring(28, 32) + " " 
						+ chave.substring(32, 36) + " " + chave.substring(36, 40) + " "
						+ chave.substring(40, 44);
				return chave;
			} else {
				return chave;
			}
		} else {
			return "";
		}
	}
	
}
