package com.pelnolia.deskcalculator;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.sql.SQL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Starts the app from main and drives it as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {
	protected main activity;
	protected b4xmainpage mp;

	@Before
	public void start() {
		activity = Robolectric.buildActivity(main.class).setup().get();
		idle();
		mp = b4xpages._mainpage(null);
	}

	/** Opens a page from the main page's menu. */
	protected void open(String menuItem) {
		click(mp._btnmenu);
		choose(menuItem);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static View view(Object o) {
		return (View) (o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObject() : o);
	}

	protected static void click(Object o) {
		view(o).performClick();
		idle();
	}

	/** Presses the calculator keys with these captions. */
	protected void press(String... captions) {
		for (String c : captions) {
			View key = find(view(mp._root), c);
			assertNotNull("key " + c, key);
			click(key);
		}
	}

	/** The first clickable view under root whose text is the caption. */
	protected static View find(View root, String caption) {
		for (View v : views(root))
			if (v instanceof TextView && v.isClickable() && caption.contentEquals(((TextView) v).getText())) return v;
		return null;
	}

	protected static ArrayList<View> views(View root) {
		ArrayList<View> all = new ArrayList<>();
		all.add(root);
		for (int i = 0; i < all.size(); i++)
			if (all.get(i) instanceof ViewGroup)
				for (int j = 0; j < ((ViewGroup) all.get(i)).getChildCount(); j++) all.add(((ViewGroup) all.get(i)).getChildAt(j));
		return all;
	}

	/** The texts of the labels under root, in order, joined by "|". */
	protected static String texts(Object root) {
		StringBuilder s = new StringBuilder();
		for (View v : views(view(root)))
			if (v instanceof TextView && v.getVisibility() == View.VISIBLE) s.append(((TextView) v).getText()).append('|');
		return s.toString();
	}

	protected String tape() {
		return texts(mp._xclvhistorialfrontal._getbase());
	}

	/** Types into the first text field under root: root itself when it is one, else the open dialog's. */
	protected static void type(Object root, String text) {
		((EditText) views(view(root)).stream().filter(v -> v instanceof EditText).findFirst().get()).setText(text);
		idle();
	}

	/** Taps the topmost label with this text under root (a dialog's list item, button, ...), or its clickable holder. */
	protected static void tap(Object root, String text) {
		List<View> all = views(view(root));
		Collections.reverse(all);
		for (View v : all)
			if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
				while (!v.isClickable()) v = (View) v.getParent();
				click(v);
				return;
			}
		throw new AssertionError("no " + text);
	}

	/** Picks an item of the open list dialog by its text. */
	protected static void choose(String item) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		for (int i = 0; i < d.getListView().getCount(); i++)
			if (item.contentEquals((CharSequence) d.getListView().getItemAtPosition(i))) {
				shadowOf(d).clickOnItem(i);
				idle();
				return;
			}
		throw new AssertionError("no item " + item);
	}

	protected static void answer(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle();
	}

	/** Rows of a query, each "col1 col2 ..." of the given columns. */
	protected static ArrayList<String> rows(String sql, String... cols) {
		ArrayList<String> out = new ArrayList<>();
		SQL.CursorWrapper c = connection._mysql.ExecQuery(sql);
		for (int i = 0; i < c.getRowCount(); i++) {
			c.setPosition(i);
			String[] r = new String[cols.length];
			for (int j = 0; j < cols.length; j++) r[j] = c.GetString(cols[j]);
			out.add(String.join(" ", r));
		}
		c.Close();
		return out;
	}
}
