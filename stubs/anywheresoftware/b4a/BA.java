// Stand-in for the B4A runtime: BA (event dispatch, Wait For waiters, value conversions).
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class BA {
	public static Activity activity;
	public static Context applicationContext;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();
	public BA processBA;
	public Object target;
	public HashMap<String, Method> htSubs;
	/** Pending Wait For: {event lower-case, ResumableSub, sender filter}. */
	public final ArrayList<Object[]> waiters = new ArrayList<>();
	private Exception lastException;

	public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
		this.processBA = parent == null ? null : parent.processBA != null ? parent.processBA : parent;
		this.target = target;
		this.htSubs = htSubs;
	}

	public static Context ctx() {
		return activity != null ? activity : applicationContext;
	}

	public void loadHtSubs(Class<?> c) {
		htSubs = new HashMap<>();
		for (Method m : c.getMethods())
			if (m.getName().startsWith("_")) htSubs.put(m.getName().toLowerCase(), m);
	}

	public boolean subExists(String sub) {
		String s = sub.toLowerCase();
		return htSubs != null && htSubs.containsKey(s.startsWith("_") ? s : "_" + s);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		String ev = event.toLowerCase();
		for (int i = 0; i < waiters.size(); i++) {
			Object[] w = waiters.get(i);
			Object f = w[2];
			if (w[0].equals(ev) && (f == null || f == sender
					|| (f instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) f).getObject() == sender))) {
				waiters.remove(i);
				senderHolder.set(sender);
				try {
					((ResumableSub) w[1]).resume(this, params);
				} catch (Exception e) {
					throw rethrow(e);
				}
				return null;
			}
		}
		Method m = htSubs == null ? null : htSubs.get("_" + ev);
		try {
			if (m == null) {
				if (!(target instanceof SubDelegator)) return null;
				Object r = ((SubDelegator) target).callSub(ev, sender, params);
				return r == SubDelegator.SubNotFound ? null : r;
			}
			Class<?>[] t = m.getParameterTypes();
			Object[] a = new Object[t.length];
			for (int i = 0; i < t.length; i++) a[i] = convert(params[i], t[i]);
			senderHolder.set(sender);
			m.setAccessible(true);
			return m.invoke(target, a);
		} catch (InvocationTargetException e) {
			throw rethrow(e.getCause());
		} catch (Exception e) {
			throw rethrow(e);
		}
	}

	private static RuntimeException rethrow(Throwable e) {
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	private static Object convert(Object a, Class<?> t) {
		if (!(a instanceof Number)) return a;
		Number n = (Number) a;
		if (t == int.class || t == Integer.class) return n.intValue();
		if (t == double.class || t == Double.class) return n.doubleValue();
		if (t == long.class || t == Long.class) return n.longValue();
		if (t == float.class || t == Float.class) return n.floatValue();
		return a;
	}

	/**
	 * This stub ignores allowDuringPause and throwIfMissing: the event is always dispatched, and a
	 * missing sub gives null. B4A's BA holds events back while the activity is paused unless they
	 * are allowed, and can throw when the sub is missing.
	 */
	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwIfMissing, Object... params) {
		return raiseEvent(sender, event, params);
	}

	public void raiseEventFromUI(Object sender, String event, Object... params) {
		new Handler(Looper.getMainLooper()).post(() -> raiseEvent(sender, event, params));
	}

	public void setLastException(Exception e) {
		lastException = e;
	}

	public Exception getLastException() {
		return lastException;
	}

	/**
	 * This stub always returns false, while B4A's BA reports whether the app runs in its
	 * rapid-debug shell mode.
	 */
	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public static boolean fastSubCompare(String sub, String name) {
		return sub.equalsIgnoreCase(name);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			Object v = values[i];
			if (test instanceof Number && v instanceof Number
					? ((Number) test).doubleValue() == ((Number) v).doubleValue()
					: test == null ? v == null : test.equals(v)) return i;
		}
		return -1;
	}

	public static String NumberToString(int n) {
		return Integer.toString(n);
	}

	public static String NumberToString(long n) {
		return Long.toString(n);
	}

	public static String NumberToString(double d) {
		if (Double.isNaN(d) || Double.isInfinite(d)) return Double.toString(d);
		if (d == Math.rint(d) && Math.abs(d) < 1e18) return Long.toString((long) d);
		return BigDecimal.valueOf(d).stripTrailingZeros().toPlainString();
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o).trim());
	}

	public static boolean ObjectToBoolean(Object o) {
		return o instanceof Boolean ? (Boolean) o : Boolean.parseBoolean(String.valueOf(o));
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}
}
