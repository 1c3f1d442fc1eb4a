/*
 * Checks the state right after start: the calculator page is shown with every digit and operator
 * key, the tape list is visible and the light theme "Claro" is active. A second test stores
 * "Oscuro" in the database and restarts. It then checks that the dark theme is read and applied to
 * the root background.
 */
package com.pelnolia.deskcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Drawable;
import org.junit.Test;

/** The app starts from main on the calculator page; stored settings are applied at the next start. */
public class StartTest extends AppTest {
	@Test
	public void startsOnTheCalculatorWithKeypadAndTape() {
		assertTrue(view(mp._root).isShown());
		// The keypad uses the minus sign − and ×, not ASCII "-" and "*".
		for (String key : new String[] {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "+", "−", "×", "÷", "=", "AC"})
			assertNotNull("key " + key, find(view(mp._root), key));
		assertTrue(view(mp._xclvhistorialfrontal._getbase()).isShown());
		assertEquals("Claro", themecolors._currenttheme);
	}

	@Test
	public void storedThemeIsAppliedAtTheNextStart() throws Exception {
		int light = themecolors._background;
		// The setting must be written before start(), because it is read during the restart.
		miapp._actualizarbd(mp.ba, "tema", "Oscuro");
		start();
		assertEquals("Oscuro", mp._tema);
		assertEquals("Oscuro", themecolors._currenttheme);
		assertTrue(themecolors._background != light);
		assertEquals(themecolors._background, color(view(mp._root).getBackground()));
	}

	static int color(Drawable d) {
		// Only ColorDrawable and GradientDrawable backgrounds are handled; any other Drawable
		// throws ClassCastException.
		return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : ((GradientDrawable) d).getColor().getDefaultColor();
	}
}
