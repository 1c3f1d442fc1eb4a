/*
 * Opens each menu page in turn from a table. It checks that the page's root replaces the main page
 * and that a named view holds the expected text, then that the back button returns. The page
 * objects' public fields are read through reflection. A second test checks that the header editor
 * opens only with the premium flag and shows the offer page otherwise.
 */
package com.pelnolia.deskcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import org.junit.Test;

/** Each page opens from the main page's menu, shows its layout bound and filled, and its back button returns. */
public class PagesTest extends AppTest {
	/**
	 * Reads a public field by name through reflection; a misspelt name throws NoSuchFieldException
	 * and fails the test.
	 */
	static Object field(Object o, String name) throws Exception {
		return o.getClass().getField(name).get(o);
	}

	@Test
	public void everyPageOpensFromTheMenuAndGoesBack() throws Exception {
		// Each row gives the menu text, the page id, the back button field, a view the page fills
		// and text that view must contain.
		String[][] pages = {
			// menu item, page id, back button, a view the page fills, its text
			{"Settings", "pageConf", "_btnmenuatras", "_lbldecimalesdesc", "2"},
			{"History", "pageHist", "_btnmenuatras", "_lblnumfilas", "(0 rows)"},
			{"Printer", "pagePrint", "_btnmenuatras", "_lblcodepageactual", "IBM437"},
			{"Money counter", "pageContadorDinero", "_btnmenuatras", "_lbltotal", "0.00"},
			{"Days between two dates", "pageEntreFechas", "_btncerrar", "_lbldias", "0"},
			{"Date ± duration", "pageSumarFechas", "_btncerrar", "_lblfechainicial", "Start date"},
			{"Help", "pageAyuda", "_btnmenuatras", "_bbcodeview1", "desk calculator"},
			{"About", "pageAcercaDe", "_btnmenuatras", "_lblpremium", "Free version"}};
		for (String[] p : pages) {
			open(p[0]);
			Object page = b4xpages._getpage(null, p[1]);
			assertTrue(p[1], view(field(page, "_root")).isShown());
			assertFalse(p[1], view(mp._root).isShown());
			Object filled = field(page, p[3]);
			// A bbcodeview is read with _gettext; any other view is read with texts.
			String text = filled instanceof bbcodeview ? ((bbcodeview) filled)._gettext() : texts(filled);
			assertTrue(p[1] + ": " + text, text.contains(p[4]));
			click(field(page, p[2]));
			assertFalse(p[1], view(field(page, "_root")).isShown());
			assertTrue(p[1], view(mp._root).isShown());
		}
	}

	@Test
	public void headerEditorOpensOnlyInThePremiumVersionElseTheOffer() throws Exception {
		open("Settings");
		click(mp._pageconf._btnconfpagina);
		// In the free version, accepting the dialog leads to the premium offer, whose back button
		// returns to the main page.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(view(mp._pageventa._root).isShown());
		click(mp._pageventa._btnmenuatras);
		assertTrue(view(mp._root).isShown());

		billing.purchased = true;
		try {
			// start() restarts the app so it reads billing.purchased, and the finally block resets
			// that shared flag.
			start();
			open("Settings");
			click(mp._pageconf._btnconfpagina);
			assertTrue(view(field(mp._pageencabezado, "_pnlmarco")).isShown());
		} finally {
			billing.purchased = false;
		}
	}
}
