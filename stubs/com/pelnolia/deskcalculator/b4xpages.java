// Stand-in for the B4XPages library: the page manager of the single Activity (static code module).
package com.pelnolia.deskcalculator;

import android.app.Activity;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import java.util.ArrayList;
import java.util.HashMap;

public class b4xpages {
	private static FrameLayout frame;
	private static b4xmainpage main;
	private static final HashMap<String, Object> pages = new HashMap<>();
	private static final HashMap<Object, View> roots = new HashMap<>();
	private static final HashMap<Object, String> titles = new HashMap<>();
	private static final ArrayList<Object> stack = new ArrayList<>();
	private static CharSequence appTitle;

	public static String _initialize(BA ba, Activity act) {
		frame = new FrameLayout(act);
		appTitle = act.getTitle();
		act.setContentView(frame);
		pages.clear();
		roots.clear();
		titles.clear();
		stack.clear();
		main = new b4xmainpage();
		try {
			main._initialize(ba);
		} catch (Exception e) {
			throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
		}
		_addpage(ba, "MainPage", main);
		_showpage(ba, "MainPage");
		return "";
	}

	public static b4xmainpage _mainpage(BA ba) {
		return main;
	}

	public static String _addpage(BA ba, String id, Object page) {
		pages.put(id.toLowerCase(), page);
		return "";
	}

	public static Object _getpage(BA ba, String id) {
		return pages.get(id.toLowerCase());
	}

	private static void raise(Object page, String event, Object... params) {
		((B4AClass.ImplB4AClass) page).ba.raiseEvent(null, event, params);
	}

	private static Object top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	private static void appear(Object page) {
		View root = roots.get(page);
		if (root == null) {
			root = new AbsoluteLayout(frame.getContext());
			roots.put(page, root);
			frame.addView(root, new FrameLayout.LayoutParams(Common.PerXToCurrent(100, null), Common.PerYToCurrent(100, null)));
			try {
				((BA.SubDelegator) page).callSub("B4XPAGE_CREATED", null,
						new Object[] {AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), root)});
			} catch (Exception e) {
				throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
			}
		}
		root.setVisibility(View.VISIBLE);
		root.bringToFront();
		BA.activity.setTitle(titles.containsKey(page) ? titles.get(page) : appTitle);
		raise(page, "B4XPage_Appear");
	}

	private static void disappear(Object page) {
		raise(page, "B4XPage_Disappear");
		roots.get(page).setVisibility(View.GONE);
	}

	public static String _showpage(BA ba, String id) {
		Object page = _getpage(ba, id);
		Object old = top();
		if (page == old) return "";
		if (old != null) disappear(old);
		stack.remove(page);
		stack.add(page);
		appear(page);
		return "";
	}

	public static String _closepage(BA ba, Object page) {
		if (page == main || !stack.contains(page)) return "";
		boolean wasTop = page == top();
		stack.remove(page);
		if (wasTop) {
			disappear(page);
			appear(top());
		} else
			roots.get(page).setVisibility(View.GONE);
		return "";
	}

	public static String _settitle(BA ba, Object page, String title) {
		titles.put(page, title);
		if (page == top()) BA.activity.setTitle(title);
		return "";
	}

	/**
	 * Closes the top page at once. The real B4XPages first raises B4XPage_CloseRequest on that
	 * page and closes it only when the page answers True. This stub never raises that event, so a
	 * page cannot refuse the close.
	 */
	public static boolean _onbackpressed() {
		if (stack.size() <= 1) return false;
		_closepage(null, top());
		return true;
	}

	public static String _permissionresult(String permission, boolean granted) {
		raise(top(), "B4XPage_PermissionResult", permission, granted);
		return "";
	}
}
