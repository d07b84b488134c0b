/*
 * Shows a modal warning dialog with a bold styled text box holding a caller-supplied message and
 * an OK button that closes it. The caller stores the message with setAvisoInutilizacao and then
 * calls open. open builds the widgets, runs its own event loop and returns only after the dialog
 * is disposed. The text is copied into the widget by the shellActivated listener rather than when
 * the widgets are built, so the field's value at activation is what appears. main is a standalone
 * launcher that opens the dialog over a new shell.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.util.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Dialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

public class AvisosGui extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Group group1;
	private StyledText textInutilizacao;
	/**
	 * Defaults to the empty string, so opening without calling the setter shows a blank text box.
	 */
	private String avisoInutilizacao = "";
	private Button buttonOK;

	/**
	* Main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			AvisosGui inst = new AvisosGui(shell, SWT.NULL);
			inst.open();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public AvisosGui(Shell parent, int style) {
		super(parent, style);
	}

	public void open() {
		try {
			Shell parent = getParent();
			// APPLICATION_MODAL blocks input to the application's other windows while this shell
			// is open, and DIALOG_TRIM gives it a title bar and close button.
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			SWTResourceManager.registerResourceUser(dialogShell);
			dialogShell.setLayout(new FormLayout());
			dialogShell.layout();
			dialogShell.pack();
			// The fixed size replaces what pack computed, and every widget below is placed at
			// absolute pixel offsets inside it.
			dialogShell.setSize(414, 280);
			dialogShell.setText("ATENÇÃO!");
			dialogShell.setLocation(new Point(100, 100));
			{
				buttonOK = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData buttonOKLData = new FormData();
				buttonOKLData.width = 64;
				buttonOKLData.height = 23;
				// FormAttachment(0, 1000, 330) means 0/1000 of the shell width plus 330 pixels,
				// that is an absolute x of 330; the other attachments here use the same scheme.
				buttonOKLData.left = new FormAttachment(0, 1000, 330);
				buttonOKLData.top = new FormAttachment(0, 1000, 211);
				buttonOK.setLayoutData(buttonOKLData);
				buttonOK.setText("OK");
				buttonOK.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						buttonOKWidgetSelected(evt);
					}
				});
			}
			
			// Runs on every activation, so the message is reapplied each time the dialog regains
			// focus, and anything typed into the box is replaced then.
			dialogShell.addShellListener(new org.eclipse.swt.events.ShellAdapter() {
				public void shellActivated(ShellEvent evt) {
					dialogShellShellActivated(evt);
				}
			});
			{
				group1 = new Group(dialogShell, SWT.NONE);
				GridLayout group1Layout = new GridLayout();
				group1Layout.makeColumnsEqualWidth = true;
				group1.setLayout(group1Layout);
				FormData group1LData = new FormData();
				group1LData.width = 376;
				group1LData.height = 173;
				group1LData.left = new FormAttachment(0, 1000, 12);
				group1LData.top = new FormAttachment(0, 1000, 12);
				group1.setLayoutData(group1LData);
				group1.setText("Avisos");
				{
					textInutilizacao = new StyledText(group1, SWT.NONE);
					GridData styledText1LData = new GridData();
					styledText1LData.widthHint = 363;
					styledText1LData.heightHint = 160;
					styledText1LData.verticalAlignment = GridData.BEGINNING;
					styledText1LData.horizontalAlignment = GridData.BEGINNING;
					textInutilizacao.setLayoutData(styledText1LData);
					textInutilizacao.setBackground(SWTResourceManager.getColor(236, 233, 216));
					textInutilizacao.setFont(SWTResourceManager.getFont("Tahoma",10,1,false,false));
				}
			}
			
			// Replaces the earlier fixed location: toDisplay turns the point (100,100) in the
			// parent's client area into screen coordinates, so the dialog is placed relative to
			// the parent window.
			dialogShell.setLocation(getParent().toDisplay(100, 100));
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// A nested event loop makes open block until the OK button or the window's close
			// button disposes the shell; sleep waits while no events are queued.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch()) display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getAvisoInutilizacao() {
		return avisoInutilizacao;
	}

	public void setAvisoInutilizacao(String avisoInutilizacao) {
		this.avisoInutilizacao = avisoInutilizacao;
	}

	private void dialogShellShellActivated(ShellEvent evt) {
		textInutilizacao.setText(avisoInutilizacao);
	}

	private void buttonOKWidgetSelected(SelectionEvent evt) {
		dialogShell.dispose();
	}
	
}
