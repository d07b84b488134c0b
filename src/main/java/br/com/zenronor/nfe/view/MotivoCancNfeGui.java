/*
 * Shows a modal SWT dialog that asks for the reason for cancelling an NF-e and the date and time
 * of the cancellation event. open() builds the widgets, shows the shell and runs its own event
 * loop, so it returns only after the shell is disposed. Only then should the caller read isOk(),
 * getMotivo_cancelamento() and getDh_evento(). OK accepts the form only when the typed reason has
 * at least 15 characters, and then stores the reason and the event time. Cancelar closes the
 * dialog with ok false and leaves both values unchanged.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.service.util.RemoverAcentos;
import br.com.zenronor.nfe.util.SWTResourceManager;

import java.util.GregorianCalendar;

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
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class MotivoCancNfeGui extends Dialog {

	private Shell dialogShell;
	private Button okButton;
	private Button button2;
	private Text text1;
	private Label label1;
	private Label label3;
	/**
	 * Set to true when OK is pressed and back to false when the reason is then rejected as too
	 * short, so closing the window after that warning does not confirm.
	 */
	private boolean ok = false;
	/**
	 * Event date and time, built when OK is accepted; stays null if the dialog is cancelled or
	 * closed first.
	 */
	private GregorianCalendar dh_evento;
	/**
	 * Cleaned reason text stored by OK; setMotivo_cancelamento can set it too, but open() never
	 * copies it into the text box.
	 */
	private String motivo_cancelamento;
	private DateTime dateTime1;
	/**
	* Auto-generated main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			MotivoCancNfeGui inst = new MotivoCancNfeGui(shell, SWT.NULL);
			inst.open();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public MotivoCancNfeGui(Shell parent, int style) {
		super(parent, style);
	}

	/**
	 * Blocks the caller until the dialog shell is disposed. Any exception while building or
	 * running it is printed and swallowed, so the caller then sees isOk() false.
	 */
	public void open() {
		try {
			Shell parent = getParent();
			// APPLICATION_MODAL blocks input to the application's other windows while the dialog
			// is open.
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			SWTResourceManager.registerResourceUser(dialogShell);
			FormLayout dialogShellLayout = new FormLayout();
			dialogShell.setLayout(dialogShellLayout);
			dialogShell.layout();
			dialogShell.pack();
			// The fixed size set here replaces the size that pack() computed.
			dialogShell.setSize(383, 260);
			dialogShell.setText("Evento de Cancelamento de NF-e");
			{
				label3 = new Label(dialogShell, SWT.NONE);
				label3.setText("Data e Hora do Evento");
				{
					FormData label3LData = new FormData();
					label3LData.width = 122;
					label3LData.height = 13;
					// FormAttachment(0, 1000, 12) means 0/1000 of the parent's width plus 12
					// pixels, so the label sits a fixed 12 pixels from the left edge whatever the
					// window size; the other widgets follow the same pattern.
					label3LData.left = new FormAttachment(0, 1000, 12);
					label3LData.top = new FormAttachment(0, 1000, 10);
					label3.setLayoutData(label3LData);
				}
			}
			{
				FormData dateTime1LData = new FormData();
				dateTime1LData.width = 85;
				dateTime1LData.height = 20;
				dateTime1LData.left = new FormAttachment(0, 1000, 12);
				dateTime1LData.top = new FormAttachment(0, 1000, 25);
				dateTime1 = new DateTime(dialogShell, 2112);
				dateTime1.setLayoutData(dateTime1LData);
			}
			{
				FormData dateTime2LData = new FormData();
				dateTime2LData.width = 70;
				dateTime2LData.height = 20;
				dateTime2LData.left = new FormAttachment(0, 1000, 107);
				dateTime2LData.top = new FormAttachment(0, 1000, 25);
				// Only the time part is read from this control; its field is declared at the
				// bottom of the class.
				dateTime2 = new DateTime(dialogShell, SWT.TIME | SWT.BORDER);
				dateTime2.setLayoutData(dateTime2LData);
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				FormData label1LData = new FormData();
				label1LData.width = 254;
				label1LData.height = 13;
				label1LData.left = new FormAttachment(0, 1000, 14);
				label1LData.top = new FormAttachment(0, 1000, 50);
				label1.setLayoutData(label1LData);
				label1.setText("Descreva o motivo do cancelamento da NF-e");
			}
			{
				FormData text1LData = new FormData();
				text1LData.width = 337;
				text1LData.height = 93;
				text1LData.left = new FormAttachment(0, 1000, 12);
				text1LData.top = new FormAttachment(0, 1000, 65);
				// Multi-line box with word wrap for a free-text reason.
				text1 = new Text(dialogShell, SWT.WRAP | SWT.MULTI | SWT.BORDER);
				text1.setLayoutData(text1LData);
			}
			{
				okButton = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData button1LData = new FormData();
				button1LData.width = 84;
				button1LData.height = 30;
				button1LData.left = new FormAttachment(0, 1000, 184);
				button1LData.top = new FormAttachment(0, 1000, 190);
				okButton.setLayoutData(button1LData);
				okButton.setText("OK");
				okButton.addSelectionListener(new SelectionAdapter() {
					@Override
                    public void widgetSelected(SelectionEvent evt) {
						ok = true;
						// Length counts every character of the raw text, including spaces and line
						// breaks, before accents are removed; for example, 14 characters is
						// rejected and 15 is accepted.
						if ( text1.getText().length() >= 15 )
						{
						    // What is stored is the result of RemoverAcentos.remover, not the raw
						    // widget text.
						    motivo_cancelamento = RemoverAcentos.remover( text1.getText() );
						    // date from the date field, time from the time field
						    dh_evento = new GregorianCalendar(dateTime1.getYear(), 
    		                        dateTime1.getMonth(),
    		                        dateTime1.getDay(),
    		                        dateTime2.getHours(),
    		                        dateTime2.getMinutes(),
    		                        dateTime2.getSeconds() );

	                        // Disposing the shell ends the event loop in open(), which then
	                        // returns to the caller.
	                        dialogShell.dispose();			                        
						} else {
						    // The dialog stays open so the user can extend the text after the
						    // warning.
						    ok = false;
						    System.out.println("deve ser maior ou igual a 15");
					        MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
				            msg.setText("Aviso");
				            msg.setMessage("Motivo do Cancelamento deve ser maior ou igual a 15 posições!");
				            msg.open();
						}
					}
				});				
			}
			{
				button2 = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData button2LData = new FormData();
				button2LData.width = 84;
				button2LData.height = 30;
				button2LData.left = new FormAttachment(0, 1000, 276);
				button2LData.top = new FormAttachment(0, 1000, 190);
				button2.setLayoutData(button2LData);
				button2.setText("Cancelar");
				button2.addSelectionListener(new SelectionAdapter() {
					@Override
                    public void widgetSelected(SelectionEvent evt) {
						// Only the flag is cleared; an earlier reason or event time is kept.
						ok = false;
						dialogShell.dispose();
					}
				});
			}
			// (100, 100) is measured from the parent's origin and converted to screen coordinates.
			dialogShell.setLocation(getParent().toDisplay(100, 100));
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Runs SWT events until a button disposes the shell or the user closes the window.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public boolean isOk() {
		return ok;
	}
	
	public String getMotivo_cancelamento() {
		return motivo_cancelamento;
	}

	public GregorianCalendar getDh_evento() {
		return dh_evento;
	}
	
	public void setMotivo_cancelamento(String motivo_cancelamento) {
		this.motivo_cancelamento = motivo_cancelamento;
	}
	
	/**
	 * Time-only control, created in open() next to the date control.
	 */
	private DateTime dateTime2;

}
