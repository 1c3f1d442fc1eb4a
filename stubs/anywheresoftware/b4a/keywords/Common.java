// Stand-in for the B4A runtime: Common keywords (all static: reached through a null __c field).
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.Toast;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import java.io.InputStream;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	public static final String CRLF = "\n";
	public static final anywheresoftware.b4a.keywords.constants.Colors Colors = null;
	public static final anywheresoftware.b4a.keywords.DateTime DateTime = null;
	public static final anywheresoftware.b4a.keywords.constants.DialogResponse DialogResponse = null;
	public static final anywheresoftware.b4a.objects.streams.File File = null;
	public static final anywheresoftware.b4a.keywords.constants.TypefaceWrapper Typeface = null;

	private static void post(long ms, Runnable r) {
		new Handler(Looper.getMainLooper()).postDelayed(r, ms);
	}

	private static void resume(BA ba, BA.ResumableSub rs, Object[] result) {
		try {
			rs.resume(ba, result);
		} catch (Exception e) {
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
	}

	public static class ResumableSubWrapper {
		private BA ba;
		private BA.ResumableSub rs;
		private Object[] results;
		private boolean done;

		public void complete(Object... results) {
			this.results = results;
			done = true;
			fire();
		}

		private void fire() {
			if (!done || rs == null) return;
			BA b = ba;
			BA.ResumableSub r = rs;
			rs = null;
			post(0, () -> resume(b, r, results));
		}
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
		if (senderFilter instanceof ResumableSubWrapper) {
			ResumableSubWrapper w = (ResumableSubWrapper) senderFilter;
			w.ba = ba;
			w.rs = rs;
			w.fire();
		} else
			ba.waiters.add(new Object[] {event.toLowerCase(), rs, senderFilter});
	}

	public static void Sleep(BA ba, BA.ResumableSub rs, int ms) {
		post(ms, () -> resume(ba, rs, null));
	}

	private static BA baOf(Object component) {
		return component instanceof BA ? (BA) component : ((B4AClass.ImplB4AClass) component).ba;
	}

	public static Object CallSubNew(BA ba, Object component, String sub) {
		return baOf(component).raiseEvent(null, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object a1) {
		return baOf(component).raiseEvent(null, sub, a1);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object a1, Object a2) {
		return baOf(component).raiseEvent(null, sub, a1, a2);
	}

	/**
	 * Unlike B4A, which first starts the target activity or service when it is not running, this
	 * stub only posts the call to the main thread.
	 */
	public static void CallSubDelayed(BA ba, Object component, String sub) {
		post(0, () -> CallSubNew(ba, component, sub));
	}

	public static void CallSubDelayed2(BA ba, Object component, String sub, Object a1) {
		post(0, () -> CallSubNew2(ba, component, sub, a1));
	}

	public static boolean SubExists(BA ba, Object component, String sub) {
		BA b = component == null ? null : baOf(component);
		return b != null && b.subExists(sub);
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	public static Object LastException(BA ba) {
		return ba.getLastException();
	}

	/**
	 * The id and color arguments are ignored in this stub, so every message goes to the Android
	 * log at info level under the tag B4A. In B4A, the color tints the logged line.
	 */
	public static void LogImpl(String id, String msg, int color) {
		android.util.Log.i("B4A", msg);
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static char Chr(int c) {
		return (char) c;
	}

	public static double Min(double a, double b) {
		return Math.min(a, b);
	}

	/**
	 * The format argument is ignored in this stub, so every value becomes plain ObjectToString
	 * text. B4A applies formats such as a number format, date or time.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}

	public static String NumberFormat(double n, int minInt, int maxFrac) {
		return NumberFormat2(n, minInt, maxFrac, 0, true);
	}

	public static String NumberFormat2(double n, int minInt, int maxFrac, int minFrac, boolean grouping) {
		DecimalFormat f = new DecimalFormat("#,##0", DecimalFormatSymbols.getInstance(Locale.US));
		f.setRoundingMode(RoundingMode.HALF_UP);
		f.setMinimumIntegerDigits(minInt);
		f.setMaximumFractionDigits(maxFrac);
		f.setMinimumFractionDigits(minFrac);
		f.setGroupingUsed(grouping);
		return f.format(n);
	}

	private static Resources res() {
		return BA.ctx().getResources();
	}

	public static int DipToCurrent(int d) {
		return Math.round(d * res().getDisplayMetrics().density);
	}

	public static int PerXToCurrent(float p, BA ba) {
		return (int) (p / 100 * res().getDisplayMetrics().widthPixels);
	}

	public static int PerYToCurrent(float p, BA ba) {
		Resources r = res();
		int id = r.getIdentifier("status_bar_height", "dimen", "android");
		return (int) (p / 100 * (r.getDisplayMetrics().heightPixels - (id > 0 ? r.getDimensionPixelSize(id) : 0)));
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		DisplayMetrics dm = res().getDisplayMetrics();
		LayoutValues lv = new LayoutValues();
		lv.Width = dm.widthPixels;
		lv.Height = dm.heightPixels;
		lv.Scale = dm.density;
		return lv;
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.ctx(), text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * This stub accepts only an Intent, and anything else fails the cast. B4A's StartActivity also
	 * takes an activity module or its name as a string.
	 */
	public static void StartActivity(BA ba, Object intent) {
		BA.activity.startActivity((Intent) intent);
	}

	public static List ArrayToList(Object[] items) {
		List l = new List();
		l.setObject(new ArrayList<>(Arrays.asList(items)));
		return l;
	}

	public static Map createMap(Object[] kv) {
		Map m = new Map();
		m.setObject(new LinkedHashMap<>());
		for (int i = 0; i < kv.length; i += 2) m.Put(kv[i], kv[i + 1]);
		return m;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String file, int w, int h, boolean keepRatio) throws Exception {
		Bitmap b;
		try (InputStream in = anywheresoftware.b4a.objects.streams.File.OpenInput(dir, file)) {
			b = BitmapFactory.decodeStream(in);
		}
		if (keepRatio) {
			float s = Math.min(w / (float) b.getWidth(), h / (float) b.getHeight());
			w = Math.round(b.getWidth() * s);
			h = Math.round(b.getHeight() * s);
		}
		CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
		bw.setObject(Bitmap.createScaledBitmap(b, Math.max(1, w), Math.max(1, h), true));
		return bw;
	}

	private static AlertDialog.Builder builder(CharSequence title, boolean cancelable) {
		return new AlertDialog.Builder(BA.activity).setTitle(title).setCancelable(cancelable);
	}

	public static Object MsgboxAsync(CharSequence msg, CharSequence title, BA ba) {
		return Msgbox2Async(msg, title, "OK", "", "", null, ba, true);
	}

	public static Object Msgbox2Async(CharSequence msg, CharSequence title, String positive, String cancel, String negative,
			CanvasWrapper.BitmapWrapper icon, BA ba, boolean cancelable) {
		AlertDialog[] d = new AlertDialog[1];
		AlertDialog.Builder b = builder(title, cancelable).setMessage(msg)
				.setOnCancelListener(x -> ba.raiseEventFromUI(d[0], "msgbox_result", DialogResponse.CANCEL));
		android.content.DialogInterface.OnClickListener l = (x, which) -> ba.raiseEventFromUI(d[0], "msgbox_result", which);
		if (!positive.isEmpty()) b.setPositiveButton(positive, l);
		if (!cancel.isEmpty()) b.setNeutralButton(cancel, l);
		if (!negative.isEmpty()) b.setNegativeButton(negative, l);
		if (icon != null && icon.IsInitialized()) b.setIcon(new BitmapDrawable(res(), icon.getObject()));
		d[0] = b.show();
		return d[0];
	}

	public static Object InputListAsync(List items, CharSequence title, int checked, BA ba, boolean cancelable) {
		AlertDialog[] d = new AlertDialog[1];
		CharSequence[] s = new CharSequence[items.getSize()];
		for (int i = 0; i < s.length; i++) s[i] = BA.ObjectToCharSequence(items.Get(i));
		d[0] = builder(title, cancelable).setSingleChoiceItems(s, checked, (x, which) -> {
			x.dismiss();
			ba.raiseEventFromUI(d[0], "inputlist_result", which);
		}).setOnCancelListener(x -> ba.raiseEventFromUI(d[0], "inputlist_result", DialogResponse.CANCEL)).show();
		return d[0];
	}

	public static Object InputMapAsync(Map items, CharSequence title, BA ba, boolean cancelable) {
		AlertDialog[] d = new AlertDialog[1];
		int n = items.getSize();
		CharSequence[] keys = new CharSequence[n];
		boolean[] checked = new boolean[n];
		for (int i = 0; i < n; i++) {
			keys[i] = BA.ObjectToCharSequence(items.GetKeyAt(i));
			checked[i] = BA.ObjectToBoolean(items.GetValueAt(i));
		}
		d[0] = builder(title, cancelable).setMultiChoiceItems(keys, checked, (x, which, on) -> checked[which] = on)
				.setPositiveButton("OK", (x, which) -> {
					for (int i = 0; i < n; i++) items.Put(items.GetKeyAt(i), checked[i]);
					ba.raiseEventFromUI(d[0], "inputmap_result");
				}).setOnCancelListener(x -> ba.raiseEventFromUI(d[0], "inputmap_result")).show();
		return d[0];
	}
}
