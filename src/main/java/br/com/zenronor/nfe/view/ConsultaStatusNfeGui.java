/*
 * A modal SWT dialog that asks the NF-e status service for its current state through
 * NfeStatusServicoService and lists the returned fields in a read-only text box. open lays out the
 * widgets at fixed positions and runs a local event loop until the shell is disposed. The
 * Consultar handler resolves the password in one of two ways: it uses an empty value when
 * NfeMain.REPOSITORIO is "S", and otherwise it opens PasswordGui and stops if that is cancelled.
 * It then shows a wait cursor, makes the call, reports failures in an error box, writes the fields
 * and restores the arrow cursor.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.generator.retorno.RetConsStatServDTO;
import br.com.zenronor.nfe.service.NfeStatusServicoService;
import br.com.zenronor.nfe.util.SWTResourceManager;

import java.rmi.RemoteException;
import java.sql.SQLException;

import javax.xml.rpc.ServiceException;
import javax.xml.stream.FactoryConfigurationError;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ConsultaStatusNfeGui extends Dialog {

	/**
	 * Parent of the password prompt and error box; its disposal ends the event loop in open.
	 */
	private Shell dialogShell;
	private Button consultarButton;
	/**
	 * Read-only output area whose whole content each query replaces.
	 */
	private Text resultadoText;
	private Label label1;
	private Button fecharButton;

	/**
	* Auto-generated main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			ConsultaStatusNfeGui inst = new ConsultaStatusNfeGui(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public ConsultaStatusNfeGui(Shell parent, int style) {
		super(parent, style);
	}

	public void open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			// The shell is handed to SWTResourceManager, which also supplies the font, color and
			// cursors used below.
			SWTResourceManager.registerResourceUser(dialogShell);
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			// This size, set after pack, is the one the dialog keeps.
			dialogShell.setSize(344, 286);
			dialogShell.setText("Status serviço NF-e");
			{
				label1 = new Label(dialogShell, SWT.NONE);
				FormData label1LData = new FormData();
				// Numerator 0 makes each attachment a fixed pixel offset from the shell's left or
				// top edge.
				label1LData.left =  new FormAttachment(0, 1000, 12);
				label1LData.top =  new FormAttachment(0, 1000, 9);
				label1LData.width = 115;
				label1LData.height = 13;
				label1.setLayoutData(label1LData);
				label1.setText("Última consulta:");
				label1.setFont(SWTResourceManager.getFont("Tahoma", 8, 1, false, false));
			}
			{
				resultadoText = new Text(dialogShell, SWT.MULTI | SWT.WRAP | SWT.BORDER);
				FormData resultadoTextLData = new FormData();
				resultadoTextLData.left =  new FormAttachment(0, 1000, 11);
				resultadoTextLData.top =  new FormAttachment(0, 1000, 30);
				resultadoTextLData.width = 301;
				resultadoTextLData.height = 166;
				resultadoText.setLayoutData(resultadoTextLData);
				// Read-only, so the user can copy the result but not change it.
				resultadoText.setEditable(false);
				resultadoText.setBackground(SWTResourceManager.getColor(192, 192, 192));
			}
			{
				fecharButton = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData fecharButtonLData = new FormData();
				fecharButtonLData.left =  new FormAttachment(0, 1000, 266);
				fecharButtonLData.top =  new FormAttachment(0, 1000, 217);
				fecharButtonLData.width = 58;
				fecharButtonLData.height = 23;
				fecharButton.setLayoutData(fecharButtonLData);
				fecharButton.setText("Fechar");
				fecharButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						// Disposal makes open's loop exit and open return.
						dialogShell.dispose();
					}
				});
			}
			{
				consultarButton = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData consultarButtonLData = new FormData();
				consultarButtonLData.left =  new FormAttachment(0, 1000, 202);
				consultarButtonLData.top =  new FormAttachment(0, 1000, 217);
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
			dialogShell.setLocation(getParent().toDisplay(100, 100));
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			while (!dialogShell.isDisposed()){
				// When no event is pending the thread sleeps instead of spinning.
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void consultarButtonWidgetSelected(SelectionEvent evt) {
		PasswordGui passWindow = new PasswordGui(dialogShell, SWT.DIALOG_TRIM);
		// Repository mode passes an empty password and skips the prompt.
		if (NfeMain.REPOSITORIO.equals("S"))
			passWindow.setPassword("");
		else {
			passWindow.open();
			// Cancel leaves the dialog as it was, with no call and no cursor change.
			if (!passWindow.isOk())
				return;
		}
		
		// The call runs on the UI thread and blocks it, so the wait cursor is the only sign of
		// activity until it returns.
		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_WAIT));
		NfeStatusServicoService service = new NfeStatusServicoService();
		RetConsStatServDTO retConsStatServ = new RetConsStatServDTO();
		// The error box is built before the call and is opened only by the catch branches.
		MessageBox msg = new MessageBox(dialogShell, SWT.ICON_ERROR | SWT.OK);
		msg.setText("Erro");
		try {
			// Argument order here is environment type, state code, password, which differs from
			// the order the situation query uses.
			retConsStatServ = service.nfeStatusServicoNF(NfeMain.TP_AMB, NfeMain.COD_UF, passWindow.getPassword());
		} catch (RemoteException e) {
			msg.setMessage(e.getMessage());
			msg.open();
		} catch (ServiceException e) {
			msg.setMessage(e.getMessage());
			msg.open();
		} catch (SQLException e) {
			msg.setMessage(e.getMessage());
			msg.open();
		} catch (ClassNotFoundException e) {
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
		// Only the version object is null-checked. The other fields are joined as they are, so a
		// missing one prints as "null", one field per line in a fixed order without labels.
		resultadoText.setText(
				((retConsStatServ.getVersao() == null) ? "" : retConsStatServ.getVersao().getVersao()) + "\n"
				+ retConsStatServ.getTpAmb() + "\n"
				+ retConsStatServ.getVerAplic() + "\n"
				+ retConsStatServ.getCStat() + "\n"
				+ retConsStatServ.getXMotivo() + "\n"
				+ retConsStatServ.getCUF() + "\n"
				+ retConsStatServ.getDhRecbto() + "\n"
				+ retConsStatServ.getTMed() + "\n"
				+ retConsStatServ.getDhRetorno() + "\n"
				+ retConsStatServ.getXObs());
		// Reached after both success and caught failures, so the cursor returns to the arrow in
		// either case.
		dialogShell.setCursor(SWTResourceManager.getCursor(SWT.CURSOR_ARROW));
	}
	
}
