/*
 * Builds the help page. On creation it loads its layout, stacks the menu bar, an ads panel and a
 * text view down the screen, starts the text engine and localizes the layout. Each appearance
 * fills the text view once from two localized parts and repaints the views from the theme. If
 * setting the text throws, a fixed message is shown instead. Banner ads load during layout only
 * when the main page enables ads, and only after consent was given.
 */
package com.pelnolia.deskcalculator;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pageayuda_c extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public B4XViewWrapper _panelads = null;
	public AdViewWrapper _bannerad = null;
	public bbcodeview _bbcodeview1 = null;
	public bctextengine _textengine = null;
	public B4XViewWrapper _panelmenu = null;
	public B4XViewWrapper _lbltitulopagina = null;
	public B4XViewWrapper _btnmenuatras = null;
	public dateutils _dateutils = null;
	public main _main = null;
	public changelog _changelog = null;
	public miapp _miapp = null;
	public connection _connection = null;
	public mipdf _mipdf = null;
	public starter _starter = null;
	public themecolors _themecolors = null;
	public b4xpages _b4xpages = null;
	public b4xcollections _b4xcollections = null;
	public dbutils _dbutils = null;
	public httputils2service _httputils2service = null;
	public xuiviewsutils _xuiviewsutils = null;

	public String _b4xpage_appear() throws Exception {
		try {
			// The text is set only while the view is empty, so later appearances keep the content
			// already laid out.
			if (_bbcodeview1._gettext().length()==0) {
				// The two help parts are joined by two CR LF pairs, which leaves a blank line
				// between them.
				_bbcodeview1._settext(_main._loc._localize("z_descAyuda1")+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (13)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (10)))+_main._loc._localize("z_descAyuda2"));
			}
			;
		} 
		catch (Exception e9) {
			ba.setLastException(e9);
			_bbcodeview1._settext("The help content is too long to be displayed on this device. Please visit https://app.example for more information.");
			anywheresoftware.b4a.keywords.Common.LogImpl("266191370",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
		};
		// The dark theme paints the root and the text view's base gray; any other theme uses the
		// background color.
		if ((b4xpages._mainpage(ba)._tema).equals("Oscuro")) {
			_root.setColor(_themecolors._gray);
			_bbcodeview1._mbase.setColor(_themecolors._gray);
		}
		else {
			_root.setColor(_themecolors._background);
			_bbcodeview1._mbase.setColor(_themecolors._background);
		}
		;
		_panelmenu.SetColorAndBorder(_themecolors._menu,_themecolors._menugrosor,_themecolors._menuborde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
		B4XViewWrapper _lblotro = new B4XViewWrapper();
		Object[] _labels2 = new Object[]{(Object)(_lbltitulopagina.getObject()),_btnmenuatras.getObject()};
		{
			final int step26 = 1;
			final int limit26 = (int) (1 - 0);
			// A limit of 1 covers exactly the two views in the array, and each one gets the menu
			// text color.
			for (int i26 = (int) (0); (step26 > 0 && i26 <= limit26) || (step26 < 0 && i26 >= limit26); i26 = ((int)(0 + i26 + step26))  ) {
				_lblotro = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(_lblotro, _labels2[i26]);
				_lblotro.setTextColor(_themecolors._menutexto);
			}
		}
;
		return "";
	}
	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		_root1.LoadLayout("layoutAyuda",ba);
		_rutina_inicializar_layout();
		// The text engine is initialized after the layout routine, which may already have loaded
		// ads.
		_textengine._initialize(ba,_root);
		_main._loc._localizelayout((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),(ViewGroup)(_root1.getObject())));
		return "";
	}
	public String _btnmenuatras_click() throws Exception {
		b4xpages._closepage(ba,b4xpages._getpage(ba,"pageAyuda"));
		return "";
	}
	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_panelads = new B4XViewWrapper();
		_bannerad = new AdViewWrapper();
		_bbcodeview1 = new bbcodeview();
		_textengine = new bctextengine();
		_panelmenu = new B4XViewWrapper();
		_lbltitulopagina = new B4XViewWrapper();
		_btnmenuatras = new B4XViewWrapper();
		return "";
	}
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) 
			return _b4xpage_created((B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}

	private void innerInitialize(BA _ba) throws Exception {
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "com.pelnolia.deskcalculator.pageayuda_c");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    if (BA.isShellModeRuntimeCheck(ba)) 
        this.getClass().getMethod("_class_globals", pageayuda_c.class).invoke(this, new Object[] {null});
    else
        ba.raiseEvent2(null, true, "class_globals", false);
}

 public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
		return this;
	}

	public String  _loadads() throws Exception{
		// Without accepted consent no banner is created, and the ads panel stays empty.
		if (anywheresoftware.b4a.keywords.Common.Not(b4xpages._mainpage(ba)._consentimientoaceptado)) return "";
		Map _map1 = new Map();
		// The adaptive size map gives the native ad size under "native" and the view size under
		// "width" and "height".
		_map1 = b4xpages._mainpage(ba)._ads._getadaptiveadsize();
		_bannerad.Initialize2(ba,"BannerAd",(String)(b4xpages._mainpage(ba)._banneradid),_map1.Get((Object)("native")));
		// The banner fills the panel from its top-left corner at the adaptive size. The panel's
		// own height is iheight, set in the layout routine.
		_panelads.AddView((android.view.View)(_bannerad.getObject()),(int) (0),(int) (0),(int) (BA.ObjectToNumber(_map1.Get((Object)("width")))),(int) (BA.ObjectToNumber(_map1.Get((Object)("height")))));
		_bannerad.LoadAd();
		return "";
	}
	public String  _rutina_inicializar_layout() throws Exception{
		_panelmenu.setLeft((int) (-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))));
		_panelmenu.setTop((int) (-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))));
		_panelmenu.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
		_panelmenu.setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
		_btnmenuatras.setLeft((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
		_btnmenuatras.setTop((int) (0));
		_lbltitulopagina.setLeft((int) (_btnmenuatras.getLeft()+_btnmenuatras.getWidth()));
		_lbltitulopagina.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_lbltitulopagina.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
		// The ads panel starts at the menu's bottom edge, as the menu sits 2 dip above the top. With a
		// 50 dip menu and iheight 60, it spans 48 to 108, and the text view starts at 108.
		_panelads.setTop((int) (_panelmenu.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
		_panelads.setHeight((int) (b4xpages._mainpage(ba)._iheight));
		// The text view starts where the ads panel ends and takes the rest of the screen height.
		// With the ads panel ending at 108 on a screen 640 tall, it spans 108 to 640 and is 532
		// high.
		_bbcodeview1._mbase.setTop((int) (_panelads.getTop()+_panelads.getHeight()));
		_bbcodeview1._mbase.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_bbcodeview1._mbase.getTop()));
		// The inner scroll view is given the same height as the base it sits in.
		_bbcodeview1._sv.setHeight((int) (_bbcodeview1._mbase.getHeight()));
		// Ads load only after the panel is positioned, because the banner is added into that
		// panel.
		if (b4xpages._mainpage(ba)._mostrarads) {
			_loadads();
		}
		;
		return "";
	}
}
