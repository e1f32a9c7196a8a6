/*
 * Stand-in for the SWTResourceManager helper that Eclipse WindowBuilder generates into a
 * project. No package registry serves that class, so this file holds only what GUI calls:
 * fonts made for the current Display, cached by name, height and style.
 */
package org.eclipse.wb.swt;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.widgets.Display;

public class SWTResourceManager {

	private static final Map<String, Font> fonts = new HashMap<String, Font>();

	/* Returns the font with the given name, height and style, made once and then reused. */
	public static Font getFont(String name, int height, int style) {
		return fonts.computeIfAbsent(name + '|' + height + '|' + style,
				key -> new Font(Display.getCurrent(), name, height, style));
	}
}
