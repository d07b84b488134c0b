/*
 * Builds a fixed-size modal window showing NfeMain.VERSAO_JAR and NfeMain.VERSAO_APP, with an OK
 * button, all placed at absolute positions.
 */
package br.com.zenronor.nfe.view;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Mostra o nome do programa e as versões; open() retorna quando o OK fecha a janela.
 */
public class About extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;

	public About(Shell parent, int style) {
		super(parent, style);
	}

	public void open() {
		// APPLICATION_MODAL blocks input to the application's other windows while this one is
		// open.
		dialogShell = new Shell(getParent(), SWT.DIALOG_TRIM | SWT.APPLICATION_MODAL);
		dialogShell.setText("About");
		dialogShell.setSize(300, 150);
		Label label = new Label(dialogShell, SWT.CENTER);
		label.setText("Nota Fiscal Eletr\u00f4nica\nVers\u00e3o " + NfeMain.VERSAO_JAR + "\nLayout " + NfeMain.VERSAO_APP);
		label.setBounds(10, 10, 274, 60);
		Button buttonOK = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
		buttonOK.setText("OK");
		buttonOK.setBounds(112, 80, 70, 25);
		buttonOK.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent evt) {
				dialogShell.dispose();
			}
		});
		// toDisplay turns point (100, 100) of the parent's client area into screen coordinates, so
		// the dialog opens 100 pixels right of and below that corner.
		dialogShell.setLocation(getParent().toDisplay(100, 100));
		dialogShell.open();
		Display display = dialogShell.getDisplay();
		while (!dialogShell.isDisposed()) {
			// readAndDispatch returns false when no event is waiting; sleep then waits for the
			// next event, so the loop does not spin.
			if (!display.readAndDispatch())
				display.sleep();
		}
	}
}
