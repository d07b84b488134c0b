/*
 * Caches SWT colors, fonts and images in one static map keyed by kind and parameters, so repeated
 * requests return the same object. Widgets join through registerResourceUser, and each one gets a
 * dispose listener. When the last registered widget is disposed, every cached Resource is disposed
 * and the map is cleared. After that, the getters create fresh objects.
 */
package br.com.zenronor.nfe.util;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.Resource;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Widget;

/**
 * Cores, fontes, cursores e imagens compartilhados pelas telas, criados uma vez e guardados
 * enquanto houver um widget registrado; quando o último deles é destruído, são liberados.
 */
public class SWTResourceManager {

	private static HashMap<String, Object> recursos = new HashMap<String, Object>();
	private static List<Widget> usuarios = new ArrayList<Widget>();

	public static void registerResourceUser(Widget widget) {
		// A widget already registered is skipped, so it never gets a second listener.
		if (usuarios.contains(widget))
			return;
		usuarios.add(widget);
		widget.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				usuarios.remove(e.widget);
				if (usuarios.isEmpty())
					dispose();
			}
		});
	}

	private static void dispose() {
		for (Object recurso : recursos.values())
			if (recurso instanceof Resource)
				((Resource) recurso).dispose();
		recursos.clear();
	}

	public static Color getColor(int r, int g, int b) {
		String chave = "COLOR:" + r + "," + g + "," + b;
		// Example: getColor(255, 0, 0) uses the key "COLOR:255,0,0", so a second identical call
		// returns the cached Color.
		if (!recursos.containsKey(chave))
			recursos.put(chave, new Color(Display.getDefault(), r, g, b));
		return (Color) recursos.get(chave);
	}

	public static Font getFont(String name, int size, int style, boolean strikeout, boolean underline) {
		String chave = "FONT:" + name + "," + size + "," + style;
		if (!recursos.containsKey(chave))
			recursos.put(chave, new Font(Display.getDefault(), name, size, style));
		return (Font) recursos.get(chave);
	}

	/**
	 * System cursors belong to the Display, so they are neither cached nor disposed here.
	 */
	public static Cursor getCursor(int type) {
		return Display.getDefault().getSystemCursor(type);
	}

	/** Retorna null quando a imagem não existe ou não pode ser lida. */
	public static Image getImage(String url) {
		String chave = "IMAGE:" + url;
		if (!recursos.containsKey(chave)) {
			try {
				// Class-loader resource names take no leading slash, so "/icons/a.png" is looked
				// up as "icons/a.png".
				InputStream is = SWTResourceManager.class.getClassLoader().getResourceAsStream(url.startsWith("/") ? url.substring(1) : url);
				// A missing resource is cached as null, so later calls return null without looking
				// it up again.
				recursos.put(chave, is == null ? null : new Image(Display.getDefault(), is));
				if (is != null) is.close();
			} catch (Exception e) {
				recursos.put(chave, null);
			}
		}
		return (Image) recursos.get(chave);
	}
}
