/*
 * Page that offers the premium version, built on the B4XPages class model. Initialization runs
 * class_globals, which creates empty view wrappers and a billing object. B4XPage_Created then
 * loads the layout, initializes billing and localizes the texts. B4XPage_Appear recolours the
 * views from themecolors each time the page shows. The buy button checks billing and, when it
 * reports premium, sets the main page's premium flag and turns off its ads. The back button closes
 * this page.
 */
package com.pelnolia.deskcalculator;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Premium page ("pageVenta"): offers the premium version; buying goes through billing.
 */
public class pageventa_c extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * Static, so the first instance loads the sub table from the class and later instances reuse
	 * it.
	 */
	private static HashMap<String, Method> htSubs;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper _panelmenu = null;
	public B4XViewWrapper _lbltitulopagina = null;
	public B4XViewWrapper _btnmenuatras = null;
	public B4XViewWrapper _lbltexto = null;
	public B4XViewWrapper _btncomprar = null;
	public billing _billing = null;

	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_panelmenu = new B4XViewWrapper();
		_lbltitulopagina = new B4XViewWrapper();
		_btnmenuatras = new B4XViewWrapper();
		_lbltexto = new B4XViewWrapper();
		_btncomprar = new B4XViewWrapper();
		_billing = new billing();
		return "";
	}

	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		// The views are only usable after this load, which comes before billing and localization
		// in the steps below.
		_root1.LoadLayout("layoutVenta",ba);
		_billing._initialize(ba);
		// The root view is wrapped as a panel because the localizer works on a panel and its child
		// views.
		main._loc._localizelayout((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _root1.getObject()));
		return "";
	}

	public String _b4xpage_appear() throws Exception {
		// These colours are set on every appearance, not once at creation, so a theme change shows
		// when the page is revisited.
		_root.setColor(themecolors._background);
		_panelmenu.SetColorAndBorder(themecolors._menu,themecolors._menugrosor,themecolors._menuborde,0);
		_lbltitulopagina.setTextColor(themecolors._menutexto);
		_btnmenuatras.setTextColor(themecolors._menutexto);
		_lbltexto.setTextColor(themecolors._textbackground);
		_btncomprar.setTextColor(themecolors._textforeground);
		_btncomprar.SetColorAndBorder(themecolors._foreground,Common.DipToCurrent(1),themecolors._borde,Common.DipToCurrent(4));
		return "";
	}

	public String _btncomprar_click() throws Exception {
		// Both branches only show a toast; the main page's flags change only when billing already
		// reports premium.
		if (_billing._ispremium()) {
			b4xpages._mainpage(ba)._espremium = true;
			b4xpages._mainpage(ba)._mostrarads = false;
			Common.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("Premium version")),false);
		} else {
			Common.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("The purchase is not available")),true);
		}
		return "";
	}

	public String _btnmenuatras_click() throws Exception {
		// The page is found again by its registered id "pageVenta" so that this instance is the
		// one closed.
		b4xpages._closepage(ba,b4xpages._getpage(ba,"pageVenta"));
		return "";
	}

	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		// callSub handles only B4XPAGE_CREATED; any other name returns SubNotFound.
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
			return _b4xpage_created((B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}

	private void innerInitialize(BA _ba) throws Exception {
		// ba is created once per instance, so calling _initialize again reruns class_globals on
		// the same BA and replaces every view field.
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "com.pelnolia.deskcalculator.pageventa_c");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}
		}
		ba.raiseEvent2(null, true, "class_globals", false);
	}

	public Object _initialize(BA _ba) throws Exception {
		innerInitialize(_ba);
		return this;
	}
}
