/*
 * Robolectric tests of the main calculator page. Each test presses keys or drives another page,
 * then checks the last tape value, the tape text and the rows written to tabla_historial. The
 * screen shows comma decimals and dot thousands. The history rows store plain numbers, with rows
 * whose texto is ## and # around an operation's lines.
 */
package com.pelnolia.deskcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import java.util.Arrays;
import java.util.Calendar;
import org.junit.Test;

/** The keys, the tape, the history rows, the function keys and the values sent by other pages. */
public class CalculatorTest extends AppTest {
	/**
	 * Ordered by id, so the list indexes below follow insertion order.
	 */
	static final String HISTORY = "SELECT texto, operador, valor FROM tabla_historial ORDER BY id";

	/** The value label of the last tape item (item panel, panel, value label). */
	B4XViewWrapper lastValue() {
		return mp._xclvhistorialfrontal._getrawlistitem(mp._xclvhistorialfrontal._getsize() - 1).Panel.GetView(0).GetView(0).GetView(1);
	}

	@Test
	public void multiplicationGoesBeforeAdditionAndTheOperationIsSaved() {
		// 12+3×2 gives 18, not 30, because multiplication goes first; the tape shows this with
		// parentheses around 3,00 × 2,00.
		press("1", "2", "+", "3", "×", "2", "=");
		assertEquals("18,00", lastValue().getText().trim());
		assertTrue(tape(), tape().contains("12,00 +") && tape().contains("(3,00 ×") && tape().contains("2,00) ="));
		// Each operand row stores its operator and value (+ 12, × 3, = 2), then a total row stores
		// 18, with a ## row before them and a # row after.
		assertEquals(Arrays.asList("##  0", " + 12", " × 3", " = 2", "  18", "#  0"), rows(HISTORY, "texto", "operador", "valor"));
		press("5", "−", "7", "=");
		// The second operation starts after the first one's six rows, at index 6; 5 − 7 stores -2,
		// which shows in the negative history colour.
		assertEquals(Arrays.asList(" - 5", " = 7", "  -2", "#  0"), rows(HISTORY, "texto", "operador", "valor").subList(6, 10));
		assertEquals(themecolors._historialnegativo, ((TextView) lastValue().getObject()).getCurrentTextColor());
	}

	@Test
	public void equalsWithoutAnOperandChangesNothing() {
		press("=");
		press("4", "+", "=");
		press("9", "÷", "0", "=");
		// Counts the rows that are not ## markers and then subtracts one more; this must leave
		// exactly one, which limits what the bare =, the unfinished 4 + and the 9 ÷ 0 may write.
		assertEquals(1, rows(HISTORY, "valor").size() - rows("SELECT valor FROM tabla_historial WHERE texto='##'", "valor").size() - 1);
		assertEquals(Arrays.asList("##  0", " + 4"), rows(HISTORY, "texto", "operador", "valor").subList(0, 2));
	}

	@Test
	public void historyIsNotSavedWhenOffAndOldRowsArePurgedAtStart() throws Exception {
		// A row 200 days old falls outside the 180-day window named by the borrarHistorial180
		// setting.
		long old = DateTime.getNow() - 200 * DateTime.TicksPerDay;
		connection._mysql.ExecNonQuery("INSERT INTO tabla_historial (fecha, texto, operador, valor) VALUES (" + old + ", '', '', 1)");
		miapp._actualizarbd(mp.ba, "borrarHistorial180", "1");
		miapp._actualizarbd(mp.ba, "guardarHistorial", "0");
		// Building the activity again lets the app apply both stored settings at start, before any
		// assertion.
		start();
		assertEquals(0, rows(HISTORY, "valor").size());
		press("1", "+", "1", "=");
		assertTrue(tape().contains("2,00"));
		assertEquals(0, rows(HISTORY, "valor").size());
	}

	@Test
	public void taxSetInTheSettingsIsAddedByTaxPlus() {
		open("Settings");
		click(mp._pageconf._btnimpuesto);
		type(mp._pageconf._root, "21");
		click(find(view(mp._pageconf._root), "OK"));
		click(mp._pageconf._btnmenuatras);
		// The tax key's caption shows the stored rate on a second line.
		assertEquals("TAX +\n21 %", mp._btntaxmas.getText());
		press("1", "0", "0");
		click(mp._btntaxmas);
		// 100 plus 21 % of 100 is 121.
		assertEquals("121,00", lastValue().getText().trim());
		// Starts at index 1, which skips the leading ## row.
		assertEquals(Arrays.asList(" + 100", "TAX + 21% = 21", "  121"), rows(HISTORY, "texto", "operador", "valor").subList(1, 4));
	}

	@Test
	public void currencyKeyConvertsAtTheStoredRate() throws Exception {
		press("5", "0");
		click(mp._btnc1);
		// No rate is set in this test, so 50 becomes 46 at the rate already stored, which is 0.92.
		assertEquals("46,00", lastValue().getText().trim());
	}

	@Test
	public void decimalsAndMarksChosenInTheSettingsAreApplied() {
		open("Settings");
		click(mp._pageconf._btndecimales);
		choose("3");
		click(mp._pageconf._btnformatonumero);
		choose("4,294,967.00");
		click(mp._pageconf._btnmenuatras);
		// Choosing dot decimals also changes the decimal key's caption.
		assertEquals(".", mp._btnpunto.getText());
		press("1", "2", "3", "4", ".", "5", "=");
		// 1234.5 with three decimals and comma thousands is shown as 1,234.500.
		assertEquals("1,234.500", lastValue().getText().trim());
	}

	@Test
	public void aNegativeDayCountIsTypedIntoTheCalculatorWithItsSign() {
		open("Days between two dates");
		// A start date five days after the end date, in this month's calendar
		int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		// Keeps the chosen day in this month: 5 days later up to the 20th, 5 days earlier after
		// it. The later date is picked as the start, or the earlier date as the end, so the count
		// is −5.
		int day = today <= 20 ? today + 5 : today - 5;
		click(today <= 20 ? mp._pageentrefechas._btnfechainicial : mp._pageentrefechas._btnfechafinal);
		click(views(view(mp._pageentrefechas._root)).stream()
				.filter(v -> v instanceof TextView && v.isClickable() && ((TextView) v).getText().toString().equals("" + day))
				.findFirst().get());
		assertEquals("-5", mp._pageentrefechas._lbldias.getText());
		click(mp._pageentrefechas._btncargarresultado);
		// The loaded −5 is the pending operand, and = turns it into the result.
		press("=");
		assertEquals("-5,00", lastValue().getText().trim());
		String row = rows(HISTORY, "texto", "operador", "valor").get(1);
		assertTrue(row, row.startsWith("Days [") && row.endsWith("] = -5"));
	}

	@Test
	public void moneyCounterLinesCloseTheOperation() {
		open("Money counter");
		type(mp._pagecontadordinero._txt100, "2");
		type(mp._pagecontadordinero._txt050, "3");
		click(mp._pagecontadordinero._btnaceptar);
		assertEquals("201,50", lastValue().getText().trim());
		// 100 × 2 = 200 and 0.50 × 3 = 1.5, so the total is 201.5. The counter's history lines use
		// dot decimals, while the tape shows 201,50.
		assertEquals(Arrays.asList("100  x 2 + 200", "0.50  x 3 = 1.5", "  201.5"), rows(HISTORY, "texto", "operador", "valor").subList(1, 4));
	}
}
