/*
 * Exercises the settings switches and dialogs, the printer page and the premium header editor,
 * checking each change on screen and in tabla_conf through conf. The printer tests connect to
 * btprinter.Device and reset its received buffer before the action under test. They then read what
 * was sent, as IBM437 text or as raw bytes. The device flags are static and shared, so resetDevice
 * restores them after every test. Tape amounts use a comma as the decimal separator, as in "2,00".
 */
package com.pelnolia.deskcalculator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** Settings switches and dialogs, the printer page and the header editor. */
public class SettingsPrinterTest extends AppTest {
	/**
	 * Runs after each test, so a test that makes the device unavailable or turns Bluetooth off
	 * cannot affect the next one.
	 */
	@After
	public void resetDevice() {
		btprinter.Device.available = true;
		btprinter.Device.bluetoothOn = true;
		btprinter.Device.received.reset();
	}

	/**
	 * Joins every stored value for the item with commas, so a missing item gives an empty string
	 * and two rows would give something like "1,0".
	 */
	static String conf(String item) {
		return String.join(",", rows("SELECT valor FROM tabla_conf WHERE item='" + item + "'", "valor"));
	}


	@Test
	public void themeScreenAndHistorySwitchesAreSavedAndAct() {
		open("Settings");
		pageconfiguracion_c c = mp._pageconf;
		click(c._swtema._mbase);
		assertEquals("Oscuro", themecolors._currenttheme);
		// The light button's glyph follows the theme.
		assertEquals("\uf185", mp._btnmenulight.getText());
		assertEquals("Oscuro", conf("tema"));
		click(c._swpantalla._mbase);
		// The screen switch sets FLAG_KEEP_SCREEN_ON on the window and stores 1; a second click
		// clears the flag.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertEquals("1", conf("pantalla"));
		click(c._swpantalla._mbase);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		click(c._swhistorial._mbase);
		assertEquals("0", conf("guardarHistorial"));
		click(c._btnmenuatras);
		// With history saving off, 1 + 1 still reaches the tape as 2,00 but adds no row to
		// tabla_historial.
		press("1", "+", "1", "=");
		assertTrue(tape().contains("2,00"));
		assertEquals(0, rows("SELECT id FROM tabla_historial", "id").size());
	}

	@Test
	public void discountSetInTheSettingsIsTakenOffByOff() {
		open("Settings");
		click(mp._pageconf._btndescuento);
		// Types 10 into the dialog over the settings page; OK stores it as the descuento setting.
		type(mp._pageconf._root, "10");
		click(find(view(mp._pageconf._root), "OK"));
		assertEquals("10", conf("descuento"));
		click(mp._pageconf._btnmenuatras);
		assertEquals("OFF\n10%", mp._btnoff.getText());
		press("1", "0", "0");
		click(mp._btnoff);
		// OFF takes the stored 10% off 100, which leaves 90,00.
		assertTrue(tape(), tape().contains("90,00"));
	}

	@Test
	public void currencyPairIsPickedBySearchAndManualRateIsTyped() {
		open("Settings");
		pageconfiguracion_c c = mp._pageconf;
		click(c._btnmonedabase);
		// Typing filters the currency list. Tapping the matching entry sets and saves the base
		// currency, stores 0.79 in c1 and relabels both conversion buttons.
		type(c._root, "GBP");
		tap(c._root, "GBP - British Pound");
		assertEquals("GBP", mp._moneda1);
		assertEquals("GBP", conf("moneda1"));
		assertEquals("0.79", conf("c1"));
		assertEquals("GBP ➜ \nEUR", mp._btnc1.getText());
		assertEquals("EUR ➜ \nGBP", mp._btnc2.getText());
		click(find(view(c._root), "OK"));
		// Turning automatic conversion off shows the button for a typed rate, which is saved as
		// c3.
		click(c._swdivisas._mbase);
		assertEquals("0", conf("conversionAutomatica"));
		assertTrue(view(c._btnmonedaventa).getVisibility() == View.VISIBLE);
		click(c._btnmonedaventa);
		type(c._root, "1.5");
		click(find(view(c._root), "OK"));
		assertEquals("1.5", conf("c3"));
		assertEquals("1.5", mp._c3);
	}

	@Test
	public void keyLayoutAndFontSizeListsSaveTheirItem() {
		open("Settings");
		click(mp._pageconf._btnlayout);
		// List choices are saved as numbers: "Optimized for Tablets" stores 1 and "Large" stores
		// 2.
		choose("Optimized for Tablets");
		assertEquals("1", conf("layout"));
		click(mp._pageconf._btntamletra);
		choose("Large");
		assertEquals("2", conf("tamLetra"));
		assertEquals("Large", mp._pageconf._lbltamletradesc.getText());
	}

	void connect() {
		// Grants both Bluetooth permissions and then clicks the connect button. That button
		// toggles, so calling this again would disconnect.
		shadowOf(activity.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
		click(mp._pageprint._btnconectarimpresora);
	}

	@Test
	public void printerConnectsAndAnUnavailableOneShowsTheError() {
		open("Printer");
		pageprint_c p = mp._pageprint;
		connect();
		assertTrue(main._printer1._isconnected());
		assertEquals("Disconnect printer", p._btnconectarimpresora.getText());
		assertEquals(B4XViewWrapper.XUI.Color_Green, ((TextView) p._lblestadoimpresora.getObject()).getCurrentTextColor());
		click(p._btnconectarimpresora);
		assertFalse(main._printer1._isconnected());
		assertEquals("Connect printer", p._btnconectarimpresora.getText());
		btprinter.Device.available = false;
		click(p._btnconectarimpresora);
		assertFalse(main._printer1._isconnected());
		// With the device unavailable, the connection fails and an alert gives the reason.
		assertEquals("The printer is not available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		answer(DialogInterface.BUTTON_POSITIVE);
		btprinter.Device.bluetoothOn = false;
		click(p._btnconectarimpresora);
		answer(DialogInterface.BUTTON_POSITIVE);
		// With Bluetooth off, accepting the dialog starts the system Bluetooth settings screen.
		assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
	}

	@Test
	public void printModesExcludeEachOtherWidthAndCodePageAreSaved() {
		open("Printer");
		pageprint_c p = mp._pageprint;
		click(p._swimpresioncontinua._mbase);
		assertFalse(p._swimpresiondiscontinua._getvalue());
		// Turning continuous printing on turns discontinuous printing off, stored as "1 0"; the
		// reverse is stored as "0 1".
		assertEquals("1 0", conf("impresionContinua") + " " + conf("impresionDiscontinua"));
		click(p._swimpresiondiscontinua._mbase);
		assertFalse(p._swimpresioncontinua._getvalue());
		assertEquals("0 1", conf("impresionContinua") + " " + conf("impresionDiscontinua"));
		// The 80 and 58 options behave as a radio pair, and each one stores its width.
		click(p._opt80._mbase);
		assertEquals("80", conf("anchoImpresora"));
		assertFalse(p._opt58._getchecked());
		click(p._opt58._mbase);
		assertEquals("58", conf("anchoImpresora"));
		click(p._btncodepage);
		tap(p._root, "cp850 - Latin 1");
		assertEquals("cp850", conf("codigoPagina"));
		assertEquals("cp850", p._lblcodepageactual.getText());
	}

	@Test
	public void lineByLineModeSendsEachOperationToThePrinter() throws Exception {
		open("Printer");
		connect();
		click(mp._pageprint._swimpresioncontinua._mbase);
		click(mp._pageprint._btnmenuatras);
		// Cleared after connecting and switching modes, so only bytes from the key presses are
		// checked.
		btprinter.Device.received.reset();
		press("1", "2", "+", "3", "=");
		// In line-by-line mode each operand with its operator and the result are sent as they
		// happen: 12,00 +, 3,00 =, then 15,00.
		String sent = btprinter.Device.received.toString("IBM437");
		assertTrue(sent, sent.contains("12,00 +") && sent.contains("3,00 =") && sent.contains("15,00"));
	}

	/** The printed line that ends with this value: its padding and the value. */
	static String printedLine(String value) throws Exception {
		// Matches the leading spaces, the quoted value and the newline, so the match length minus
		// 1 is the padded line width.
		Matcher m = Pattern.compile(" *" + Pattern.quote(value) + "\n").matcher(btprinter.Device.received.toString("IBM437"));
		assertTrue(btprinter.Device.received.toString("IBM437"), m.find());
		return m.group();
	}

	@Test
	public void printButtonFollowsItsSwitchPrintsAnXForTimesAndCorrectAlignmentNarrowsTheLine() throws Exception {
		open("Printer");
		connect();
		click(mp._pageprint._swimpresiondiscontinua._mbase);
		click(mp._pageprint._btnmenuatras);
		// The × key prints as "x", which is why the line searched for is "(8,00 x".
		press("8", "×", "1", "2", "=");
		btprinter.Device.received.reset();
		click(mp._btnmenuprint);
		// With discontinuous printing off, the print button sends nothing.
		assertEquals(0, btprinter.Device.received.size());
		open("Printer");
		click(mp._pageprint._swimpresiondiscontinua._mbase);
		click(mp._pageprint._btnmenuatras);
		click(mp._btnmenuprint);
		// The printed line is padded to 32 characters.
		assertEquals(32, printedLine("(8,00 x").length() - 1);
		open("Printer");
		click(mp._pageprint._swcorregiralineacion._mbase);
		click(mp._pageprint._btnmenuatras);
		btprinter.Device.received.reset();
		click(mp._btnmenuprint);
		// Correct alignment makes the same line one character narrower, 31.
		assertEquals(31, printedLine("(8,00 x").length() - 1);
	}

	@Test
	public void historyPrintOpensThePrinterPageAndTheCutButtonCutsForTheChosenModelUntilCuttingIsOff() {
		press("1", "+", "2", "=");
		open("History");
		click(mp._pagehist._btnmenuprint);
		// Printing from the history page first opens the printer page.
		assertTrue(view(mp._pageprint._root).isShown());
		connect();
		click(mp._pageprint._swcortarpapel._mbase);
		tap(mp._pageprint._root, "Epson 2");
		click(mp._pageprint._btnmenuatras);
		btprinter.Device.received.reset();
		click(mp._pagehist._btnmenucut);
		// With cutting on and the tapped model chosen, the cut button sends exactly these three
		// bytes.
		assertArrayEquals(new byte[] {29, 86, 1}, btprinter.Device.received.toByteArray());
		click(mp._pagehist._btnmenuatras);
		open("Printer");
		click(mp._pageprint._swcortarpapel._mbase);
		click(mp._pageprint._btnmenuatras);
		open("History");
		// With paper cutting off, the history page hides its cut button.
		assertFalse(view(mp._pagehist._btnmenucut).isShown());
	}

	@Test
	public void headerEditorSavesOnAcceptAndKeepsTheOldTextOnCancel() throws Exception {
		billing.purchased = true;
		try {
			start();
			open("Settings");
			click(mp._pageconf._btnconfpagina);
			pageencabezado_c e = mp._pageencabezado;
			// Spaces at both ends are trimmed on save, so " My Shop " is stored as "My Shop".
			e._floattextencabezado1._settext(" My Shop ");
			click(e._btnencabezado1n);
			click(e._btnaceptar);
			assertEquals("My Shop", conf("encabezadoPagina1"));
			assertEquals("N", conf("formatoEncabezado1"));
			click(mp._pageconf._btnconfpagina);
			assertEquals("My Shop", e._floattextencabezado1._gettext());
			e._floattextencabezado1._settext("Other");
			// Cancel drops the typed "Other", and both the setting and _encabezadopagina1 keep "My
			// Shop".
			click(e._btncancelar);
			assertEquals("My Shop", conf("encabezadoPagina1"));
			assertEquals("My Shop", mp._encabezadopagina1);
			click(mp._pageconf._btnconfpagina);
			click(e._btnencabezado1k);
			click(e._btncancelar);
			click(mp._pageconf._btnconfpagina);
			// The K format picked before cancelling is not kept: its tag is empty on reopen, and
			// accepting leaves format N.
			assertEquals("", e._btnencabezado1k.getTag());
			click(e._btnaceptar);
			assertEquals("N", conf("formatoEncabezado1"));
		} finally {
			billing.purchased = false;
		}
	}
}
