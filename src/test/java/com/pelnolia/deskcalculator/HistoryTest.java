/*
 * Robolectric tests of the history page. The page is opened from the main menu after keys are
 * pressed or rows are inserted directly into tabla_historial. Helpers find a row's description
 * label by a tag prefix built from its row id, open that row's menu, type into dialogs and switch
 * the period spinner. The tests check the list text and row count, the database after edits and
 * deletes, and the stored font size. They also check the files and intents produced by text and
 * PDF sharing, WhatsApp, and the bytes sent to the printer.
 */
package com.pelnolia.deskcalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.InflaterInputStream;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The history page: periods, row menu, font size, delete history, share, PDF and printer. */
public class HistoryTest extends AppTest {
	static final String HISTORY = "SELECT texto, operador, valor FROM tabla_historial ORDER BY id";

	/** The list's labels without the row-menu glyphs. */
	String list() {
		// The regex strips private-use characters U+F000 to U+F8FF, leaving only words and numbers
		// to compare.
		return texts(mp._pagehist._listviewhistorial._getbase()).replaceAll("[\uf000-\uf8ff]", "");
	}

	/**
	 * The row's texto and operador are empty and its fecha is in ticks, so a test can place a row
	 * on any day without using the keys.
	 */
	static void insert(long fecha, int valor) {
		connection._mysql.ExecNonQuery2("INSERT INTO tabla_historial (fecha, texto, operador, valor) VALUES (?, '', '', ?)",
				Common.ArrayToList(new Object[] {fecha, valor}));
	}

	/** Taps the topmost label with this text on the history page. */
	void tap(String text) {
		tap(mp._pagehist._root, text);
	}

	/** The description label of the first row with this valor (tag "<id>-<index>"). */
	View label(String valor) {
		// Skips marker rows, whose texto starts with # and which also hold values such as 0.
		// get(0) throws when no row matches.
		String id = rows("SELECT id FROM tabla_historial WHERE valor='" + valor + "' AND texto NOT LIKE '#%'", "id").get(0);
		// Matching id plus "-" keeps id 1 from matching a tag such as "10-2".
		return views(view(mp._pagehist._listviewhistorial._getbase())).stream()
				.filter(v -> v.getTag() != null && v.getTag().toString().startsWith(id + "-")).findFirst().get();
	}

	/** Opens the row menu by tapping the row's description label. */
	View row(String valor) {
		View v = label(valor);
		click(v);
		return v;
	}

	void type(String text) {
		type(mp._pagehist._root, text);
		// The input dialog is confirmed by tapping its OK label.
		tap("OK");
	}

	void period(int index) {
		((Spinner) view(mp._pagehist._spnfilaspagina._cmbbox)).setSelection(index);
		// Advances the main looper by 300 ms instead of only idling, so callbacks the selection
		// posts with a delay run before the list is read.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	@Test
	public void showsTodayAndThePeriodChosenInTheSelector() {
		// 12345,67 + 3 × 2 = 12351,67, which the list shows with dot thousands.
		press("1", "2", "3", "4", "5", ",", "6", "7", "+", "3", "×", "2", "=");
		insert(DateTime.getNow() - DateTime.TicksPerDay, 777);
		open("History");
		assertTrue(list(), list().endsWith("| |12.345,67 +   | |(3,00 ×   | |2,00) =   | |12.351,67|||"));
		assertTrue(list().contains(new SimpleDateFormat("dd/MM/yyyy").format(new Date())));
		// Six is the number of database rows one operation writes, markers included.
		assertEquals("(6 rows)", mp._pagehist._lblnumfilas.getText());
		period(6);
		assertTrue(list().endsWith("|12.351,67||| |777,00|"));
		// The wider period adds yesterday's inserted 777 row, making seven.
		assertEquals("(7 rows)", mp._pagehist._lblnumfilas.getText());
		period(1);
		// Index 1 shows only yesterday's row.
		assertEquals(" |777,00|", list());
		assertEquals("(1 rows)", mp._pagehist._lblnumfilas.getText());
	}

	static String message() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void emptyHistoryAndEmptyPeriodShowAMessageAndShareNothing() {
		open("History");
		assertEquals("Calculation history is empty", message());
		// Dismisses the empty-history message before a row is inserted.
		answer(DialogInterface.BUTTON_POSITIVE);
		insert(DateTime.getNow() - DateTime.TicksPerDay, 777);
		click(mp._pagehist._btnmenucompartir);
		answer(DialogInterface.BUTTON_POSITIVE);
		tap("Today");
		// Only yesterday's row exists, so Today has nothing to share and no activity is started.
		assertEquals("There are no results to share", message());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void rowMenuEditsAValueKeepingPrecedenceAndADescription() {
		press("1", "2", "+", "3", "×", "2", "=");
		open("History");
		row("12");
		tap("Edit value");
		type("20");
		// Changing 12 to 20 recalculates 20 + 3 × 2 = 26, keeping multiplication first.
		assertTrue(list(), list().endsWith("| |20,00 +   | |(3,00 ×   | |2,00) =   | |26,00|||"));
		assertEquals(Arrays.asList(" + 20", " × 3", " = 2", "  26"), rows(HISTORY, "texto", "operador", "valor").subList(1, 5));
		TextView label = (TextView) row("3");
		tap("Edit description");
		type("box's");
		// The label shows a glyph before the new description, and the apostrophe is stored
		// unchanged.
		assertEquals("\uf044 box's", label.getText().toString());
		assertEquals("box's", rows(HISTORY, "texto").get(2));
	}

	@Test
	public void rowMenuDeletesALineTheEqualsLineAndTheOperation() {
		press("1", "+", "2", "+", "4", "+", "8", "=");
		open("History");
		row("2");
		tap("Delete line");
		answer(DialogInterface.BUTTON_POSITIVE);
		// Deleting the + 2 line leaves 1 + 4 + 8 = 13.
		assertEquals(Arrays.asList(" + 1", " + 4", " = 8", "  13"), rows(HISTORY, "texto", "operador", "valor").subList(1, 5));
		row("8");
		tap("Delete line");
		answer(DialogInterface.BUTTON_POSITIVE);
		// Deleting the = 8 line makes the + 4 line the equals line, so 1 + 4 = 5.
		assertEquals(Arrays.asList(" + 1", " = 4", "  5"), rows(HISTORY, "texto", "operador", "valor").subList(1, 4));
		assertTrue(list(), list().endsWith("| |1,00 +   | |4,00 =   | |5,00|||"));
		row("5");
		tap("Delete operation");
		answer(DialogInterface.BUTTON_POSITIVE);
		// Deleting the operation leaves only the ## header row.
		assertEquals(Arrays.asList("##"), rows(HISTORY, "texto"));
		assertTrue(list(), !list().contains(",00"));
	}

	@Test
	public void deletingTheLastOperationLeavesTheOtherOneAndTheDateHeader() {
		press("1", "+", "2", "=");
		press("4", "+", "8", "=");
		open("History");
		row("12");
		tap("Delete operation");
		answer(DialogInterface.BUTTON_POSITIVE);
		// The latest dialog is still the confirmation, so its message can be read after it is
		// answered.
		assertEquals("Delete operation?", message());
		// Only the second operation's rows are gone; the first keeps its ## and # rows.
		assertEquals(Arrays.asList("##  0", " + 1", " = 2", "  3", "#  0"), rows(HISTORY, "texto", "operador", "valor"));
		assertTrue(list(), list().endsWith("| |1,00 +   | |2,00 =   | |3,00|||"));
		// The tape is empty after the last operation is deleted.
		assertEquals("", tape());
	}

	@Test
	public void fontSizeChosenInTheMenuIsStoredAndApplied() {
		press("1", "+", "2", "=");
		open("History");
		click(mp._pagehist._btnmenutamletra);
		choose("Very Large");
		// "Very Large" is stored as 3 under tamLetra.
		assertEquals(Arrays.asList("3"), rows("SELECT valor FROM tabla_conf WHERE item='tamLetra'", "valor"));
		TextView label = (TextView) label("3");
		// Expects 22 sp, which scaledDensity turns into pixels.
		assertEquals(22f * activity.getResources().getDisplayMetrics().scaledDensity, label.getTextSize(), 0.01f);
	}

	@Test
	public void deleteHistoryMenuRemovesOldRecordsThenAll() {
		press("1", "+", "2", "=");
		insert(DateTime.getNow() - 40 * DateTime.TicksPerDay, 777);
		open("History");
		click(mp._pagehist._btnmenuborrar);
		tap("Delete records older than 30 days");
		answer(DialogInterface.BUTTON_POSITIVE);
		// The 40-day-old 777 row is removed, and the current operation remains: its 0 markers and
		// the values 1, 2 and 3.
		assertEquals(Arrays.asList("0", "1", "2", "3", "0"), rows(HISTORY, "valor"));
		// After the delete, the main page is the one on screen.
		assertTrue(view(mp._root).isShown());
		open("History");
		click(mp._pagehist._btnmenuborrar);
		tap("Delete all records");
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, rows(HISTORY, "valor").size());
		assertEquals("", tape());
		assertTrue(view(mp._root).isShown());
	}

	/** A shared file read through the ContentResolver, as the app that receives its URI reads it. */
	String read(Object uri) throws Exception {
		try (InputStream in = activity.getContentResolver().openInputStream((Uri) uri)) {
			// Decodes with the default charset, as the file content is compared to the text read
			// from disk.
			return new String(in.readAllBytes());
		}
	}

	/** The number of text lines on each page of a PDF file. */
	static List<Integer> linesPerPage(File pdf) throws Exception {
		// ISO-8859-1 maps each byte to one character and back, so the compressed bytes survive the
		// substring.
		String s = new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1");
		List<Integer> lines = new ArrayList<>();
		for (int at = s.indexOf(">>\nstream\n"); at >= 0; at = s.indexOf(">>\nstream\n", at + 1)) {
			// The compressed data starts 10 characters after the match, which is the length of the
			// marker.
			byte[] z = s.substring(at + 10, s.indexOf("\nendstream", at)).getBytes("ISO-8859-1");
			String page = new String(new InflaterInputStream(new ByteArrayInputStream(z)).readAllBytes(), "ISO-8859-1");
			// Every content stream counts as a page. Splitting on " Tj " gives one more piece than
			// there are text-show operators.
			lines.add(page.split(" Tj ").length - 1);
		}
		return lines;
	}

	@Test
	public void sharesAPeriodAsTextAndSendsPeriodAndOperationToPdfAndWhatsApp() throws Exception {
		// Forty rows dated today, plus the operation below, fill more than one PDF page.
		for (int i = 0; i < 40; i++) insert(DateTime.getNow(), 100 + i);
		press("1", "2", "+", "3", "=");
		open("History");
		click(mp._pagehist._btnmenucompartir);
		// The positive answer picks text sharing.
		answer(DialogInterface.BUTTON_POSITIVE);
		tap("All records");
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		assertTrue(send.getExtras().get(Intent.EXTRA_STREAM).toString().endsWith("/" + day + "_pcalc.txt"));
		String text = new String(Files.readAllBytes(new File(mp._pagehist._provider._sharedfolder, day + "_pcalc.txt").toPath()));
		// Shared text uses dot decimals, unlike the commas on screen.
		assertTrue(text, text.contains("12.00 +") && text.contains("3.00 =") && text.contains("15.00"));
		assertEquals(text, read(send.getExtras().get(Intent.EXTRA_STREAM)));

		click(mp._pagehist._btnmenucompartir);
		// The negative answer picks PDF sharing.
		answer(DialogInterface.BUTTON_NEGATIVE);
		tap("Today");
		File pdf = new File(mipdf._provider._sharedfolder, day + "_pcalc.pdf");
		// 40 results take two lines each: an A4 page holds 56 lines, the rest go to the next page.
		List<Integer> lines = linesPerPage(pdf);
		assertEquals(lines.toString(), 56, (int) lines.get(0));
		// The lines that do not fit on the first page make exactly one more page.
		assertEquals(2, lines.size());
		row("15");
		tap("Print to PDF");
		// Two ACTION_VIEW intents are expected, and both must name the same PDF file.
		for (int i = 0; i < 2; i++) {
			Intent view = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertEquals("application/pdf", view.getType());
			assertTrue(view.getData().toString().endsWith("/" + pdf.getName()));
			assertTrue(read(view.getData()).startsWith("%PDF"));
		}
		row("15");
		tap("Share on WhatsApp");
		answer(DialogInterface.BUTTON_POSITIVE);
		String wa = shadowOf(activity).getNextStartedActivity().getDataString();
		assertTrue(wa, wa.startsWith("https://api.whatsapp.com/send?text="));
		// Only the part after the first "=" is decoded, which is the text parameter.
		wa = URLDecoder.decode(wa.substring(wa.indexOf('=') + 1), "UTF-8");
		// Triple backticks mark monospaced text in WhatsApp, so each number keeps its padding.
		assertTrue(wa, wa.contains("```12.00 ```+") && wa.contains("``` 3.00 ```=") && wa.contains("```15.00 ```"));
	}

	@Test
	public void printsAPeriodAndOneOperationOnThePrinter() throws Exception {
		// Both Bluetooth permissions are granted up front, so connecting does not stop for a
		// permission request.
		shadowOf(activity.getApplication()).grantPermissions("android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT");
		open("Printer");
		click(mp._pageprint._btnconectarimpresora);
		click(mp._pageprint._btnmenuatras);
		press("1", "2", "+", "3", "=", "8", "×");
		// The buffer is cleared so only the bytes from the history print are checked. The pending
		// 8 × must not appear among the printed values.
		btprinter.Device.received.reset();
		open("History");
		click(mp._pagehist._btnmenuprint);
		tap("Today");
		answer(DialogInterface.BUTTON_POSITIVE);
		// The bytes are decoded with the IBM437 code page.
		String printed = btprinter.Device.received.toString("IBM437");
		// Printed lines use comma decimals like the screen, and each line ends with a newline.
		assertTrue(printed, printed.contains(" 12,00 +\n") && printed.contains(" 3,00 =\n") && printed.contains(" 15,00  \n"));
		btprinter.Device.received.reset();
		row("15");
		tap("Print to printer");
		printed = btprinter.Device.received.toString("IBM437");
		assertTrue(printed, printed.contains(" 12,00 +") && printed.contains(" 15,00"));
	}
}
