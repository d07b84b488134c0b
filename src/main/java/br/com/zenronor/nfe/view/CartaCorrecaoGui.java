/*
 * Collects a correction letter for a fiscal document in a modal dialog. It gathers an event date
 * and time, a sequence number read from NfCCeDAO for the document id, and a correction text of 15
 * to 1000 characters. The caller must set the document id with setId_nf before open, because open
 * queries the next sequence while it builds the widgets. open blocks in its own event loop until
 * OK or Cancelar disposes the shell. Afterwards isOk tells whether the input was accepted, and the
 * getters return the date, the sequence and the accent-stripped text captured on OK. Any exception
 * while building or running the dialog is printed and shown in an error message box.
 */
package br.com.zenronor.nfe.view;

import br.com.zenronor.nfe.dao.NfCCeDAO;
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

public class CartaCorrecaoGui extends org.eclipse.swt.widgets.Dialog {

	private Shell dialogShell;
	private Button okButton;
	private Button button2;
	private Text text1;
	private Label label1;
	private Label label6;
	private Text sequenciaText;
	private Label label5;
	private Label label4;
	private Label label3;
	private Label label2;
	private DateTime dateTime1;
	private DateTime dateTime2;
	/**
	 * Set true only by an accepted OK. It stays false after Cancelar, or after closing with the
	 * window's close button on first use.
	 */
	private boolean ok = false;
	/**
	 * These three hold values only after OK accepts the input. Until then they are null or zero,
	 * unless a setter stored something.
	 */
	private GregorianCalendar dh_evento;
	private int sequencia;
	private String Correcao;
	/**
	 * Must be set before open. Otherwise it keeps its default of 0, which is what the sequence
	 * query then receives.
	 */
	private int id_nf;

	/**
	* Main method to display this 
	* org.eclipse.swt.widgets.Dialog inside a new Shell.
	*/
	public static void main(String[] args) {
		try {
			Display display = Display.getDefault();
			Shell shell = new Shell(display);
			CartaCorrecaoGui inst = new CartaCorrecaoGui(shell, SWT.NULL);
			inst.open();			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public CartaCorrecaoGui(Shell parent, int style) {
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
			dialogShell.setSize(660, 438);
			dialogShell.setText("Carta de Correção");
			{
				label6 = new Label(dialogShell, SWT.NONE);
				// The stated limits match the code: setTextLimit(1000) on the correction box and
				// the length check of at least 15 on OK.
				label6.setText("mínimo de 15 e máximo de 1000 caracteres.");
				FormData label6LData = new FormData();
				label6LData.width = 214;
				label6LData.height = 13;
				label6LData.left = new FormAttachment(0, 1000, 12);
				label6LData.top = new FormAttachment(0, 1000, 362);
				label6.setLayoutData(label6LData);
			}
			{
				FormData dateTime1LData = new FormData();
				dateTime1LData.width = 75;
				dateTime1LData.height = 16;
				dateTime1LData.left = new FormAttachment(0, 1000, 12);
				dateTime1LData.top = new FormAttachment(0, 1000, 181);
				dateTime1 = new DateTime(dialogShell, 2112);
				dateTime1.setLayoutData(dateTime1LData);
			}
			{
				FormData dateTime2LData = new FormData();
				dateTime2LData.width = 64;
				dateTime2LData.height = 16;
				dateTime2LData.left = new FormAttachment(0, 1000, 97);
				dateTime2LData.top = new FormAttachment(0, 1000, 181);
				dateTime2 = new DateTime(dialogShell, 2176);
				dateTime2.setLayoutData(dateTime2LData);
			}
			{
				sequenciaText = new Text(dialogShell, SWT.BORDER);
				FormData sequenciaTextLData = new FormData();
				sequenciaTextLData.width = 104;
				sequenciaTextLData.height = 13;
				sequenciaTextLData.left = new FormAttachment(0, 1000, 185);
				sequenciaTextLData.top = new FormAttachment(0, 1000, 182);
				sequenciaText.setLayoutData(sequenciaTextLData);
				// The box is not editable because its value comes from the DAO. OK parses it back
				// with Integer.parseInt, so it must stay a decimal integer.
				sequenciaText.setEditable(false);
				NfCCeDAO nfCCeDAO = new NfCCeDAO();
				// Runs during construction with whatever id_nf holds at that moment. If the query
				// throws, the outer catch shows the error box and disposes the dialog.
				sequenciaText.setText(nfCCeDAO.getNextSequencia(id_nf).toString());
			}
			{
				label5 = new Label(dialogShell, SWT.NONE);
				label5.setText("* Correção");
				FormData label5LData = new FormData();
				label5LData.width = 59;
				label5LData.height = 13;
				label5LData.left = new FormAttachment(0, 1000, 12);
				label5LData.top = new FormAttachment(0, 1000, 211);
				label5.setLayoutData(label5LData);
			}
			{
				label4 = new Label(dialogShell, SWT.NONE);
				label4.setText("* Número de sequência");
				FormData label4LData = new FormData();
				label4LData.width = 118;
				label4LData.height = 13;
				label4LData.left = new FormAttachment(0, 1000, 185);
				label4LData.top = new FormAttachment(0, 1000, 164);
				label4.setLayoutData(label4LData);
			}
			{
				label3 = new Label(dialogShell, SWT.NONE);
				label3.setText("* Data e Hora do Evento");
				FormData label3LData = new FormData();
				label3LData.width = 122;
				label3LData.height = 13;
				label3LData.left = new FormAttachment(0, 1000, 12);
				label3LData.top = new FormAttachment(0, 1000, 164);
				label3.setLayoutData(label3LData);
			}
			{
				label2 = new Label(dialogShell, SWT.NONE);
				// Fixed notice, shown in red, on what a correction letter may not change. The
				// embedded line breaks lay it out within the 633 by 119 area.
				label2.setText("A Carta de Correção é disciplinada pelo § 1º-A do art. 7º do Convênio S/N, de 15 de dezembro de 1970 e pode ser utilizada para \nregularização de erro ocorrido na emissão de documento fiscal, desde que o erro não esteja relacionado com: \n    I - as variáveis que determinam o valor do imposto tais como: base de cálculo, alíquota, diferença de preço, quantidade, valor da \n    operação ou da prestação; \n    II - a correção de dados cadastrais que implique mudança do remetente ou do destinatário; \n    III - a data de emissão ou de saída. \n\nObs. O registro de uma nova Carta de Correção substitui a Carta de Correção anterior, assim a nova Carta de Correção deve \nconter todas as correções a serem consideradas.                      ");
				FormData label2LData = new FormData();
				label2LData.width = 633;
				label2LData.height = 119;
				label2LData.left = new FormAttachment(0, 1000, 12);
				label2LData.top = new FormAttachment(0, 1000, 31);
				label2.setLayoutData(label2LData);
				label2.setForeground(SWTResourceManager.getColor(255, 0, 0));
			}
			{
				label1 = new Label(dialogShell, SWT.NONE);
				FormData label1LData = new FormData();
				label1LData.width = 254;
				label1LData.height = 13;
				label1LData.left = new FormAttachment(0, 1000, 12);
				label1LData.top = new FormAttachment(0, 1000, 12);
				label1.setLayoutData(label1LData);
				label1.setText("Condições de Uso da Carta de Correção");
				label1.setFont(SWTResourceManager.getFont("Tahoma",8,1,false,false));
			}
			{
				FormData text1LData = new FormData();
				text1LData.width = 614;
				text1LData.height = 116;
				text1LData.left = new FormAttachment(0, 1000, 12);
				text1LData.top = new FormAttachment(0, 1000, 232);
				text1 = new Text(dialogShell, SWT.BORDER | SWT.WRAP | SWT.MULTI);
				text1.setLayoutData(text1LData);
				// Caps input at 1000 characters, so the OK handler only has to check the lower
				// bound.
				text1.setTextLimit(1000);
				text1.setFocus();
			}
			{
				okButton = new Button(dialogShell, SWT.PUSH | SWT.CENTER);
				FormData button1LData = new FormData();
				button1LData.width = 84;
				button1LData.height = 30;
				button1LData.left = new FormAttachment(0, 1000, 466);
				button1LData.top = new FormAttachment(0, 1000, 362);
				okButton.setLayoutData(button1LData);
				okButton.setText("OK");
				okButton.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						// Length is checked on the raw text before accents are removed. For
						// example, 14 characters shows the warning and keeps the dialog open,
						// while 15 is accepted.
						if (text1.getText().length() >= 15){							
							// The timestamp below works because DateTime.getMonth is zero-based,
							// like GregorianCalendar's month. A date in March reaches the calendar
							// as 2 with no adjustment.
							ok = true;
							// date from dateTime1, time of day from dateTime2
							dh_evento = new GregorianCalendar(dateTime1.getYear(), dateTime1.getMonth(), dateTime1.getDay(), dateTime2.getHours(), dateTime2.getMinutes(), dateTime2.getSeconds());
							sequencia = Integer.parseInt(sequenciaText.getText());
							// The stored correction has its accents removed by RemoverAcentos, so
							// getCorrecao can differ from what was typed.
							Correcao = RemoverAcentos.remover(text1.getText());
							// Disposing ends the event loop in open, which then returns control to
							// the caller.
							dialogShell.dispose();
						}else{
							MessageBox msg = new MessageBox(dialogShell, SWT.ICON_WARNING);
							msg.setText("Aviso");
							msg.setMessage("Correção deve ser maior ou igual a 15 caracteres!");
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
				button2LData.left = new FormAttachment(0, 1000, 556);
				button2LData.top = new FormAttachment(0, 1000, 362);
				button2.setLayoutData(button2LData);
				button2.setText("Cancelar");
				button2.addSelectionListener(new SelectionAdapter() {
					public void widgetSelected(SelectionEvent evt) {
						// Resets ok explicitly, so Cancelar always leaves it false.
						ok = false;
						dialogShell.dispose();
					}
				});
			}
			// toDisplay converts (100,100) in the parent's client area to screen coordinates,
			// which places the dialog relative to the parent.
			dialogShell.setLocation(getParent().toDisplay(100, 100));
			dialogShell.open();
			Display display = dialogShell.getDisplay();
			// A nested event loop makes open return only after OK, Cancelar or the window's close
			// button disposes the shell.
			while (!dialogShell.isDisposed()) {
				if (!display.readAndDispatch()) display.sleep();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// The failure is reported over the parent shell, since the dialog itself is disposed
			// right after.
			MessageBox msg = new MessageBox(getParent(), SWT.ICON_ERROR);
			msg.setText("Erro");
			msg.setMessage("Erro na Carta de Correção\n" + e.getMessage());
			msg.open();
			dialogShell.dispose();
		}
	}
	
	/**
	 * Read this after open returns. true means the getters hold values captured from the form.
	 */
	public boolean isOk() {
		return ok;
	}

	public int getSequencia() {
		return sequencia;
	}

	public void setSequencia(int sequencia) {
		this.sequencia = sequencia;
	}

	/**
	 * Returns the accent-stripped text captured on OK, or whatever setCorrecao last stored.
	 */
	public String getCorrecao() {
		return Correcao;
	}

	public void setCorrecao(String correcao) {
		Correcao = correcao;
	}

	public GregorianCalendar getDh_evento() {
		return dh_evento;
	}

	public void setDh_evento(GregorianCalendar dhEvento) {
		dh_evento = dhEvento;
	}

	/**
	 * Call this before open, because the id is read when the sequence field is built.
	 */
	public void setId_nf(int idNf) {
		id_nf = idNf;
	}

}
