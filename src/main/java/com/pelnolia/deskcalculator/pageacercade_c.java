/*
 * Builds the "about" page. On creation it loads its layout, prepares the dialog, places the menu
 * bar and icon, and shows the localized version name. Each time the page appears it repaints its
 * views from the theme colors and picks the logo and the edition label. The policy button shows a
 * long-text dialog through a resumable sub, which waits for the dialog's result before it goes on.
 * The page must be created before it appears, because appearing reads views that the layout binds.
 */
package com.pelnolia.deskcalculator;

import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

public class pageacercade_c extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * State machine for the policy button. State 0 builds and shows the dialog, then returns to
	 * wait. The dialog's completion resumes it in state 5, which stores the result. States 1, 3
	 * and 4 then branch on that result and finish at -1.
	 */
	public static class ResumableSub_btnPolitica_Click extends BA.ResumableSub {

		public ResumableSub_btnPolitica_Click(com.pelnolia.deskcalculator.pageacercade_c parent) {
			this.parent = parent;
		}
		com.pelnolia.deskcalculator.pageacercade_c parent;
		b4xlongtexttemplate _texto = null;
		int _result = 0;

		@Override
		public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

			while (true) {
				switch (state) {
					case -1:
						return;

					case 0:
						state = 1;
						_texto = new b4xlongtexttemplate();
						_texto._initialize(ba);
						parent._themecolors._themeinputlong(ba,_texto);
						parent._themecolors._themedialog(ba,parent._dialog);
						_texto._text = parent._main._loc._localize("z_descTerminos");
						// Registers this sub to resume on the dialog's "complete" event. State 5
						// is set before returning, so the next resume reads the result array
						// instead of building the dialog again.
						parent.__c.WaitFor("complete", ba, this, (Object)(parent._dialog._showtemplate(_texto,parent._main._loc._localize("OK"),"","")));
						state = 5;
						return;
					case 1:
						state = 4;
						// Only a positive response is logged; any other response goes straight to
						// state 4 and ends.
						if (_result==parent._xui.DialogResponse_Positive) {
							state = 3;
						}
						;
						break;
					case 3:
						state = 4;
						parent.__c.LogImpl("275431944","Politica de privacidad leida",0);
						;
						;
						;
						break;
					case 4:
						state = -1;
						;
						;
						break;
					case 5:
						state = 1;
						// The dialog's response arrives as the first element of the resume
						// arguments.
						_result = (Integer) result[0];
						;
						;
						break;
				}
			}
			
		}
	}

	/**
	 * Shared by every instance, so innerInitialize loads the method table only once per class.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public B4XViewWrapper _root = null;
	public B4XViewWrapper.XUI _xui = null;
	public b4xdialog _dialog = null;
	public B4XViewWrapper _lblicono = null;
	public B4XViewWrapper _lblversion = null;
	public B4XViewWrapper _btnpolitica = null;
	public B4XViewWrapper _lblnombre = null;
	public B4XViewWrapper _lblcorreo = null;
	public B4XViewWrapper _panelmenu = null;
	public B4XViewWrapper _lbltitulopagina = null;
	public B4XViewWrapper _btnmenuatras = null;
	public B4XViewWrapper _lblpremium = null;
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

	public void _complete(int _result) throws Exception {
	}


	public String _b4xpage_appear() throws Exception {
		if ((b4xpages._mainpage(ba)._tema).equals("Oscuro")) {
			// The logo is loaded at the label's height and 2.76 times as wide, so a 100 px tall
			// label gets a 276 by 100 px bitmap. The dark theme uses its own image file.
			_lblicono.SetBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo-pcalc-completo-n.png",(int) (_lblicono.getHeight()*2.76),_lblicono.getHeight(),true).getObject()));
		}
		else {
			_lblicono.SetBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmapResize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logo-pcalc-completo.png",(int) (_lblicono.getHeight()*2.76),_lblicono.getHeight(),true).getObject()));
		}
		;
		_root.setColor(_themecolors._background);
		B4XViewWrapper _lbl = new B4XViewWrapper();
		// One wrapper is reused and pointed at each raw view in turn. The loop bound of 2 covers
		// exactly these three labels.
		Object[] _labels = new Object[]{(Object)(_lblnombre.getObject()),_lblversion.getObject(),_lblpremium.getObject()};
		{
			final int step7 = 1;
			final int limit7 = (int) (3 - 1);
			for (int i7 = (int) (0); (step7 > 0 && i7 <= limit7) || (step7 < 0 && i7 >= limit7); i7 = ((int)(0 + i7 + step7))  ) {
				_lbl = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(_lbl, _labels[i7]);
				_lbl.setTextColor(_themecolors._textbackground);
			}
		}
;
		_lblcorreo.setTextColor(_themecolors._link);
		_btnpolitica.setTextColor(_themecolors._textforeground);
		_btnpolitica.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
		_panelmenu.SetColorAndBorder(_themecolors._menu,_themecolors._menugrosor,_themecolors._menuborde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
		B4XViewWrapper _lblotro = new B4XViewWrapper();
		Object[] _labels2 = new Object[]{(Object)(_lbltitulopagina.getObject()),_btnmenuatras.getObject()};
		{
			final int step10 = 1;
			final int limit10 = (int) (1 - 0);
			for (int i10 = (int) (0); (step10 > 0 && i10 <= limit10) || (step10 < 0 && i10 >= limit10); i10 = ((int)(0 + i10 + step10))  ) {
				_lblotro = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(_lblotro, _labels2[i10]);
				_lblotro.setTextColor(_themecolors._menutexto);
			}
		}
;
		// The edition text is set on every appearance, so a change in premium status shows the
		// next time the page appears.
		if ((b4xpages._mainpage(ba)._espremium)) {
			_lblpremium.setText(BA.ObjectToCharSequence("Premium version"));
		}
		else {
			_lblpremium.setText(BA.ObjectToCharSequence("Free version"));
		}
		;
		return "";
	}
	public String _b4xpage_created(B4XViewWrapper _root1) throws Exception {
		_root = _root1;
		// The layout must load first, because it binds the view fields used below.
		_root1.LoadLayout("layoutAcercaDe",ba);
		// The dialog is attached to the root view, so the root must already be set by the line
		// above.
		_dialog._initialize(ba,_root);
		_rutina_inicializar_layout();
		// Centers the icon horizontally using its width from the layout. For example, on a 1080 px
		// wide screen with a 276 px icon, left is 540 - 138 = 402.
		_lblicono.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-_lblicono.getWidth()/(double)2));
		_lblversion.setText(BA.ObjectToCharSequence(_main._loc._localize("Version")+": "+B4AApplication.getVersionName()));
		_main._loc._localizelayout(((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) (_root1.getObject()))));
		return "";
	}
	public String _btnmenuatras_click() throws Exception {
		b4xpages._closepage(ba,b4xpages._getpage(ba,"pageAcercaDe"));
		return "";
	}
	public void _btnpolitica_click() throws Exception{
ResumableSub_btnPolitica_Click rsub = new ResumableSub_btnPolitica_Click(this);
rsub.resume(ba, null);
	}
	public String _class_globals() throws Exception {
		_root = new B4XViewWrapper();
		_xui = new B4XViewWrapper.XUI();
		_dialog = new b4xdialog();
		_lblicono = new B4XViewWrapper();
		_lblversion = new B4XViewWrapper();
		_btnpolitica = new B4XViewWrapper();
		_lblnombre = new B4XViewWrapper();
		_lblcorreo = new B4XViewWrapper();
		_panelmenu = new B4XViewWrapper();
		_lbltitulopagina = new B4XViewWrapper();
		_btnmenuatras = new B4XViewWrapper();
		_lblpremium = new B4XViewWrapper();
		return "";
	}
	/**
	 * Only "B4XPAGE_CREATED" is dispatched here; any other name returns SubNotFound.
	 */
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) 
			return _b4xpage_created((B4XViewWrapper) args[0]);
		return BA.SubDelegator.SubNotFound;
	}
private void innerInitialize(BA _ba) throws Exception {
    // The BA context is built only on the first call. A later call keeps it and only runs the
    // globals again.
    if (ba == null) {
        ba = new BA(_ba, this, htSubs, "com.pelnolia.deskcalculator.pageacercade_c");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
    }
    // In shell mode the globals are set by reflection; otherwise they are set through the
    // class_globals event.
    if (BA.isShellModeRuntimeCheck(ba)) 
        this.getClass().getMethod("_class_globals", pageacercade_c.class).invoke(this, new Object[] {null});
    else
        ba.raiseEvent2(null, true, "class_globals", false);
}

 public Object _initialize(BA _ba) throws Exception {
        innerInitialize(_ba);
		return this;
	}

	public String  _rutina_inicializar_layout() throws Exception{
		// The menu bar starts 2 dip left of and above the screen and is 4 dip wider than it. Its
		// left, top and right edges therefore lie 2 dip outside the visible area.
		_panelmenu.setLeft((int) (-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))));
		_panelmenu.setTop((int) (-(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)))));
		_panelmenu.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
		_panelmenu.setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
		_btnmenuatras.setLeft((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
		_btnmenuatras.setTop((int) (0));
		// The title starts where the back button ends and stops 10 dip short of the right edge. On
		// a 360 dip screen with a 50 dip button, it starts at 50 and is 300 dip wide.
		_lbltitulopagina.setLeft((int) (_btnmenuatras.getLeft()+_btnmenuatras.getWidth()));
		_lbltitulopagina.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_lbltitulopagina.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
		return "";
	}
}
