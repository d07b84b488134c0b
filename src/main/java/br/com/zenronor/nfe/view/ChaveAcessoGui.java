/*
 * Shows an access key in a modal dialog with a bold styled text box and a Fechar button that
 * closes it. The caller stores the key with setChave and then calls open. open builds the widgets,
 * runs its own event loop and returns once the shell is disposed. The key is copied into the text
 * box by the shellActivated listener, so it appears when the dialog first gets focus and is
 * reapplied on every later activation.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.util.SWTResourceManager;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.StyledText;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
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

public class ChaveAcessoGui extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Group group1;
	private StyledText textChave;
	/**
	 * Has no default, so it must be set to a non-null string before open, because
	 * StyledText.setText rejects null when the activation listener runs.
	 */
	private String chave;
	private Button buttonOK;

	public ChaveAcessoGui(Shell parent, int style) {
		super(parent, style);
	}

	public void open() {
		try {
			Shell parent = getParent();
			dialogShell = new Shell(parent, SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
			SWTResourceManager.registerResourceUser(dialogShell);
			dialogShell.setLayout(new FormLayout());
			dialogShell.layout();
			dialogShell.pack();
			// The fixed size replaces the packed size. Widgets are positioned by absolute pixel
			// offsets; for example, FormAttachment(0, 1000, 157) puts the button at x 157.
			dialogShell.setSize(414, 152);
			dialogShell.setText("Chave de Acesso");
			{
				buttonOK = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData buttonOKLData = new FormData();
				buttonOKLData.width = 79;
				buttonOKLData.height = 28;
				buttonOKLData.left = new FormAttachment(0, 1000, 157);
				buttonOKLData.top = new FormAttachment(0, 1000, 78);
				buttonOK.setLayoutData(buttonOKLData);
				buttonOK.setText("Fechar");
				buttonOK.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						buttonOKWidgetSelected(evt);
					}
				});
			}
			
			// The activation listener copies chave into textChave, so anything typed into the box
			// is overwritten whenever the dialog is reactivated.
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
				group1LData.width = 371;
				group1LData.height = 40;
				group1LData.left = new FormAttachment(0, 1000, 14);
				group1LData.top = new FormAttachment(0, 1000, 12);
				group1.setLayoutData(group1LData);
				group1.setText("Chave de Acesso");
				{
					textChave = new StyledText(group1, SWT.NONE);
					GridData styledText1LData = new GridData();
					styledText1LData.widthHint = 359;
					styledText1LData.heightHint = 21;
					styledText1LData.verticalAlignment = GridData.BEGINNING;
					styledText1LData.horizontalAlignment = GridData.BEGINNING;
					textChave.setLayoutData(styledText1LData);
					textChave.setBackground(SWTResourceManager.getColor(236, 233, 216));
					textChave.setFont(SWTResourceManager.getFont("Tahoma",10,1,false,false));
				}
			}
			
			// Places the dialog 100 pixels right of and below the parent's client origin,
			// converted to screen coordinates.
			dialogShell.setLocation(getParent().toDisplay(100, 100));
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// Blocks open until the Fechar button or the window's close button disposes the shell;
			// sleep waits while no events are queued.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch()) display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public String getChave() {
		return chave;
	}

	public void setChave(String Chave) {
		this.chave = Chave;
	}

	private void dialogShellShellActivated(ShellEvent evt) {
		textChave.setText(chave);
	}

	private void buttonOKWidgetSelected(SelectionEvent evt) {
		dialogShell.dispose();
	}

}
