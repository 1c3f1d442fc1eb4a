/*
 * Drives the date pages, the money counter, help, about and the premium offer as a user would,
 * then reads the labels back and compares them with values worked out with java.time. Expected
 * dates are built from the current month to match the day numbers the tests tap in the pickers.
 * The premium case sets billing.purchased and restarts the app, then restores the flag in a
 * finally block so later tests see the free version.
 */
package com.pelnolia.deskcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.TextView;
import anywheresoftware.b4a.keywords.DateTime;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The date pages, the money counter, help, about and the premium page. */
public class OtherPagesTest extends AppTest {
	/**
	 * Casts the wrapped view to TextView, so any other kind of view fails with ClassCastException.
	 */
	static String text(Object o) {
		return ((TextView) view(o)).getText().toString();
	}

	/** "d Month, y" as the date pages show it. */
	static String longDate(LocalDate d) {
		// Converts the date to epoch milliseconds at local midnight because SimpleDateFormat
		// formats an instant. "MMMM" gives the full month name in the default locale, so the 5th
		// becomes "5 ", the name, ", " and the year.
		long t = d.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
		return d.getDayOfMonth() + " " + new SimpleDateFormat("MMMM").format(t) + ", " + d.getYear();
	}


	@Test
	public void daysBetweenTwoPickedDatesAndTheStartDayCheckbox() {
		open("Days between two dates");
		pageentrefechas_c p = mp._pageentrefechas;
		click(p._btnfechainicial);
		click(find(view(p._root), "1"));
		click(p._btnfechafinal);
		click(find(view(p._root), "10"));
		// The test expects the pickers to open on the current month, so tapping "1" and "10" means
		// days 1 and 10 of it.
		LocalDate first = LocalDate.now().withDayOfMonth(1);
		// Day 1 to day 10 counts 9 days, and the range text starts on day 2 because the start day
		// is left out.
		assertEquals("9", text(p._lbldias));
		assertEquals(longDate(first.plusDays(1)) + " ➜ " + longDate(first.plusDays(9)), text(p._lblresultado));
		click(p._chkfechainicial);
		// Checking the start-day box counts day 1 as well, giving 10 days and a range that starts
		// on day 1.
		assertEquals("10", text(p._lbldias));
		assertEquals(longDate(first) + " ➜ " + longDate(first.plusDays(9)), text(p._lblresultado));
		click(p._btnfechafinal);
		click(find(view(p._root), "Cancel"));
		// Cancelling the end-date picker keeps the earlier pick and count.
		assertEquals("10", text(p._lbldias));
	}

	@Test
	public void dateAddsOrSubtractsTheTypedDuration() {
		open("Date ± duration");
		pagesumarfechas_c p = mp._pagesumarfechas;
		click(p._btnfechainicial);
		click(find(view(p._root), "10"));
		LocalDate start = LocalDate.now().withDayOfMonth(10);
		type(p._txtdia, "5");
		type(p._txtmes, "1");
		type(p._txtano, "1");
		// Adding 1 year, then 1 month, then 5 days to the 10th gives the 15th of the following
		// month, one year later.
		LocalDate plus = start.plusYears(1).plusMonths(1).plusDays(5);
		assertEquals(DateTime.Date(plus.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()), text(p._lblnuevafecha));
		assertEquals(longDate(plus), text(p._lblnuevafechadesc));
		// Removing "\r" lets the check hold whether the label breaks its line with "\r\n" or "\n".
		assertEquals(longDate(start) + " + \n5 Day(s), 1 Month(s) and 1 Year(s)", text(p._lblresultado).replace("\r", ""));
		click(p._optrestar);
		assertEquals(longDate(start.minusYears(1).minusMonths(1).minusDays(5)), text(p._lblnuevafechadesc));
		click(p._chkfechainicial);
		// With the start-day box checked, subtracting goes one day further back (6 days instead of
		// 5).
		assertEquals(longDate(start.minusYears(1).minusMonths(1).minusDays(6)), text(p._lblnuevafechadesc));
		assertTrue(text(p._lblresultado), text(p._lblresultado).startsWith(longDate(start.minusDays(1)) + " - "));
	}

	@Test
	public void moneyCounterSubtotalsTotalAndClear() {
		open("Money counter");
		pagecontador_c p = mp._pagecontadordinero;
		type(p._txt10000, "3");
		type(p._txt050, "3");
		type(p._txt001, "7");
		// The subtotals are 3 × 10000 = 30000.00, 3 × 0.50 = 1.50 and 7 × 0.01 = 0.07; the
		// untouched 100 row stays at 0.00.
		assertEquals(Arrays.asList("30000.00", "1.50", "0.07", "0.00"), Arrays.asList(text(p._lblr10000), text(p._lblr050), text(p._lblr001), text(p._lblr100)));
		assertEquals("30001.57", text(p._lbltotal));
		click(p._btnborrar);
		// Refusing the clear dialog must leave every amount unchanged.
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("30001.57", text(p._lbltotal));
		click(p._btnborrar);
		answer(DialogInterface.BUTTON_POSITIVE);
		for (Object t : new Object[] {p._txt10000, p._txt5000, p._txt100, p._txt1, p._txt050, p._txt001}) assertEquals("0", text(t));
		assertEquals("0.00", text(p._lbltotal));
	}

	@Test
	public void denominationsAreOfferedInTheFreeVersionAndChosenInThePremium() throws Exception {
		open("Money counter");
		click(mp._pagecontadordinero._btnmenuconfigurar);
		// In the free version the configure button leads to the premium page, which replaces the
		// counter page.
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(view(mp._pageventa._root).isShown());
		assertFalse(view(mp._pagecontadordinero._root).isShown());
		click(mp._pageventa._btncomprar);
		assertEquals("The purchase is not available", ShadowToast.getTextOfLatestToast());
		assertFalse(mp._espremium);

		billing.purchased = true;
		try {
			start();
			open("Money counter");
			pagecontador_c p = mp._pagecontadordinero;
			type(p._txt100, "2");
			// The test keeps this position to check that the 50 row moves up into the place of the
			// hidden 100 row.
			int top = view(p._txt100).getTop();
			click(p._btnmenuconfigurar);
			choose("100");
			answer(DialogInterface.BUTTON_POSITIVE);
			// Unticking "100" hides that row and clears it, so the 2 × 100 typed earlier no longer
			// counts and the total is 0.00.
			assertFalse(view(p._lbl100).isShown() || view(p._txt100).isShown());
			assertEquals("0", text(p._txt100));
			assertEquals("0.00", text(p._lbltotal));
			idle();
			assertEquals(top, view(p._txt50).getTop());
			// The choice is stored as activado100 = 0, while activado50 stays 1.
			assertEquals(Collections.singletonList("0"), rows("SELECT valor FROM tabla_conf WHERE item='activado100'", "valor"));
			assertEquals(Collections.singletonList("1"), rows("SELECT valor FROM tabla_conf WHERE item='activado50'", "valor"));
		} finally {
			billing.purchased = false;
		}
	}

	@Test
	public void helpShowsBothHelpTexts() {
		open("Help");
		String shown = texts(mp._pageayuda._bbcodeview1._mbase);
		assertTrue(shown, shown.contains("Type numbers and operators as on a desk calculator"));
		assertTrue(shown, shown.contains("Pair a Bluetooth thermal printer"));
		// The rendered help must show neither raw [b] markup nor the phrase "too long".
		assertFalse(shown, shown.contains("[b]") || shown.contains("too long"));
	}

	@Test
	public void privacyPolicyOpensInADialogAndOkClosesIt() {
		open("About");
		pageacercade_c p = mp._pageacercade;
		click(p._btnpolitica);
		assertTrue(texts(p._root).contains("Privacy: this app collects no personal data"));
		click(find(view(p._root), "OK"));
		assertFalse(texts(p._root).contains("Privacy:"));
		assertTrue(view(p._btnpolitica).isShown());
	}
}
