package br.com.zenronor.nfe.view;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.C;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Answers (Yes/OK) the MessageBoxes the code under test opens and keeps their texts, so a test
 * never blocks. A MessageBox runs GTK's own dialog loop, in which SWT timers still fire.
 */
final class Caixas {

	static final List<String> textos = new ArrayList<String>();
	private static boolean vigiando;
	/**
	 * Counts vigiar() starts. A timer chain from an earlier start sees a different vez and stops,
	 * so at most one chain keeps closing boxes.
	 */
	private static int vez;
	/** Raised by parar(), so that the answers a test left waiting never reach another test's dialogs. */
	private static int prova;

	/** Every 100 ms on the UI thread, closes the open MessageBoxes, until parar(). */
	static void vigiar() {
		if (vigiando)
			return;
		vigiando = true;
		final int esta = ++vez;
		final Display display = Display.getDefault();
		display.timerExec(100, new Runnable() {
			public void run() {
				if (!vigiando || esta != vez)
					return;
				fechar();
				// timerExec runs once, so the chain rearms itself each tick.
				display.timerExec(100, this);
			}
		});
	}

	/** Stops vigiar() and the answers still waiting, and forgets the texts, so other tests see their own boxes. */
	static void parar() {
		vigiando = false;
		// Pending dialogo() and arquivo() timers compare their saved prova to this and end.
		prova++;
		textos.clear();
	}

	/** Closes the open MessageBoxes; false when there was none. */
	static boolean fechar() {
		boolean fechou = false;
		// The list is freed with g_list_free at the end.
		long lista = GTK.gtk_window_list_toplevels();
		for (long l = lista; l != 0; l = OS.g_list_next(l)) {
			long janela = OS.g_list_data(l);
			if (GTK.gtk_widget_get_visible(janela) && "GtkMessageDialog".equals(texto(OS.G_OBJECT_TYPE_NAME(janela)))) {
				long[] ptr = new long[1];
				// Property names are NUL-terminated for C. g_object_get hands back a copy of the
				// text, hence the g_free. The trailing 0 ends the argument list.
				OS.g_object_get(janela, "secondary-text\0".getBytes(), ptr, 0);
				textos.add(texto(ptr[0]));
				OS.g_free(ptr[0]);
				// The response closes the box as if Yes/OK were pressed.
				OS.g_signal_emit_by_name(janela, "response\0".getBytes(), SWT.YES);
				fechou = true;
			}
		}
		OS.g_list_free(lista);
		return fechou;
	}

	/** Runs acao on the UI thread once pronto holds and no MessageBox is open. */
	static void quando(final java.util.function.BooleanSupplier pronto, final Runnable acao) {
		vigiar();
		final Display display = Display.getDefault();
		// Scheduled, not run, so the caller can go on into open(), whose loop fires it.
		display.timerExec(200, new Runnable() {
			public void run() {
				// Each tick that closes a box waits another round, so acao never runs behind an
				// open MessageBox.
				if (fechar() || !pronto.getAsBoolean())
					display.timerExec(100, this);
				else
					acao.run();
			}
		});
	}

	/**
	 * Once a visible shell titled titulo is open (a dialog of the program's own, such as "Senha"),
	 * types textos into its editable Text fields in their order and presses its button labelled botao. It waits
	 * a tick after the shell shows, so that the dialog's open() has returned into its event loop.
	 */
	static void dialogo(final String titulo, final String botao, final String... textos) {
		final Display display = Display.getDefault();
		// Captured so a call left waiting by an earlier test stops after parar().
		final int esta = prova;
		display.timerExec(100, new Runnable() {
			private Shell visto;

			public void run() {
				if (esta != prova)
					return;
				for (Shell shell : display.getShells())
					if (shell.isVisible() && titulo.equals(shell.getText()) && shell != visto)
						visto = shell;
					else if (shell == visto) {
						List<Control> controles = new ArrayList<Control>();
						filhos(shell, controles);
						int i = 0;
						for (Control c : controles)
							if (c instanceof Text && ((Text) c).getEditable() && i < textos.length)
								((Text) c).setText(textos[i++]);
						for (Control c : controles)
							if (c instanceof Button && botao.equals(((Button) c).getText())) {
								c.notifyListeners(SWT.Selection, new Event());
								return;
							}
						// The shell was seen, so the wait ends even when no button matches.
						return;
					}
				display.timerExec(100, this);
			}
		});
	}

	/** The visible shell titled titulo, or null. */
	static Shell janela(String titulo) {
		for (Shell shell : Display.getDefault().getShells())
			if (shell.isVisible() && titulo.equals(shell.getText()))
				return shell;
		return null;
	}

	private static void filhos(Composite pai, List<Control> controles) {
		for (Control c : pai.getChildren()) {
			controles.add(c);
			if (c instanceof Composite)
				filhos((Composite) c, controles);
		}
	}

	@SuppressWarnings("unchecked")
	static <T> T campo(Object dono, String nome) {
		try {
			// Only fields declared on the object's own class are found, not inherited ones.
			Field f = dono.getClass().getDeclaredField(nome);
			f.setAccessible(true);
			return (T) f.get(dono);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String texto(long p) {
		// 0 is a NULL C string.
		if (p == 0)
			return null;
		// strlen counts bytes, so the whole UTF-8 text is copied before decoding.
		byte[] b = new byte[C.strlen(p)];
		C.memmove(b, p, b.length);
		return new String(b, StandardCharsets.UTF_8);
	}

	/**
	 * Answers the next file chooser (an SWT FileDialog) as a user who picks the file caminho and
	 * presses Abrir: selects the file and, once the chooser holds it, accepts.
	 */
	static void arquivo(final String caminho) {
		final Display display = Display.getDefault();
		final int esta = prova;
		display.timerExec(100, new Runnable() {
			public void run() {
				if (esta != prova)
					return;
				boolean aceito = false;
				long lista = GTK.gtk_window_list_toplevels();
				for (long l = lista; l != 0 && !aceito; l = OS.g_list_next(l)) {
					long janela = OS.g_list_data(l);
					if (GTK.gtk_widget_get_visible(janela) && "GtkFileChooserDialog".equals(texto(OS.G_OBJECT_TYPE_NAME(janela)))) {
						// The returned string is freed with g_free. A null result gives a
						// non-match and another set_filename.
						long atual = GTK3.gtk_file_chooser_get_filename(janela);
						// Accepts only once the chooser reports the path. Setting it may not show
						// at once, so a later tick checks again.
						aceito = caminho.equals(texto(atual));
						OS.g_free(atual);
						if (aceito)
							OS.g_signal_emit_by_name(janela, "response\0".getBytes(), GTK.GTK_RESPONSE_ACCEPT);
						else {
							// GTK needs a UTF-8 C string: trailing NUL, in g_malloc memory freed
							// right after the call.
							byte[] b = (caminho + "\0").getBytes(StandardCharsets.UTF_8);
							long p = OS.g_malloc(b.length);
							C.memmove(p, b, b.length);
							GTK3.gtk_file_chooser_set_filename(janela, p);
							OS.g_free(p);
						}
					}
				}
				OS.g_list_free(lista);
				if (!aceito)
					display.timerExec(100, this);
			}
		});
	}
}
