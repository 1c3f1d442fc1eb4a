/*
 * Drives a money-counting page: the user types a count for each of twenty denominations, each row
 * shows count times face value, and a total label sums all the rows. The enabled denominations are
 * held in the _activado flags, which _rutina_abrirconf loads from tabla_conf when ads are off and
 * the settings dialog writes back through miapp._actualizarbd. _rutina_inicializar_objetos hides
 * the disabled rows and stacks the rest. On accept, each enabled row with a positive count goes to
 * the main page's _contarmonedas with "+", the smallest such denomination goes with "=", and the
 * page closes. Layout runs once in _b4xpage_created; flags, row placement and colors are redone,
 * in that order, on every _b4xpage_appear.
 */
package com.pelnolia.deskcalculator;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * The instance is created through _initialize and then driven by page callbacks: _b4xpage_created
 * once, _b4xpage_appear each time the page is shown, plus click and text events named after the
 * views. The per-row fields line up by suffix. For example _lbl050, _txt050, _lbligual050,
 * _lblr050 and _activado050 all belong to the 0.50 row, and every routine below that handles rows
 * lists them in the same order, from 10000 down to 0.01.
 */
public class pagecontador_c extends B4AClass.ImplB4AClass implements BA.SubDelegator {

    /**
     * Shared by every instance. The first innerInitialize fills it through loadHtSubs, and later
     * instances hand the already filled map to their new BA instead of loading it again.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Page root received in _b4xpage_created; the main layout is loaded into it, and it takes the
     * theme background in _rutina_inicializar_colores.
     */
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * String helper whose _val turns the text of count fields and result labels into numbers for
     * every comparison and product on this page.
     */
    public stringfunctions2 _sf = null;
    /**
     * Keyboard watcher; after AddHeightChangedEvent its height changes reach _ime_heightchanged,
     * which shrinks or grows _scrollview1.
     */
    public IME _ime = null;
    /**
     * Banner created and loaded by _loadads only when ads are shown and consent was given; it is
     * added as a child of _panelads.
     */
    public AdViewWrapper _bannerad = null;
    /**
     * Strip under the menu that holds the banner; its top and height are set in
     * _rutina_inicializar_layout whether or not a banner is added.
     */
    public B4XViewWrapper _panelads = null;
    public B4XViewWrapper _panelmenu = null;
    public B4XViewWrapper _lbltitulopagina = null;
    public B4XViewWrapper _btnmenuatras = null;
    public B4XViewWrapper _btnmenuconfigurar = null;
    /**
     * Scroll view whose inner panel receives the second layout; its top and height depend on the
     * ad strip and on the keyboard height.
     */
    public ScrollViewWrapper _scrollview1 = null;
    /**
     * Container of all twenty rows; its height is recomputed from the number of enabled rows, and
     * its width decides the width of the button and total line.
     */
    public B4XViewWrapper _pnlcontenedor = null;
    /**
     * Shows the grand total as text with two decimals; written only by _txtcontador_textchanged
     * and styled like the two buttons.
     */
    public B4XViewWrapper _lbltotal = null;
    public B4XViewWrapper _btnborrar = null;
    public B4XViewWrapper _btnaceptar = null;
    /**
     * Denomination labels from 10000 down to 0.01. _btnaceptar_click compares their text with the
     * strings from _detectarultimamoneda, so a label must read exactly like "10000  x", with two
     * spaces before the x, for its row to be sent with "=".
     */
    public B4XViewWrapper _lbl10000 = null;
    public B4XViewWrapper _lbl5000 = null;
    public B4XViewWrapper _lbl2000 = null;
    public B4XViewWrapper _lbl1000 = null;
    public B4XViewWrapper _lbl500 = null;
    public B4XViewWrapper _lbl200 = null;
    public B4XViewWrapper _lbl100 = null;
    public B4XViewWrapper _lbl50 = null;
    public B4XViewWrapper _lbl20 = null;
    public B4XViewWrapper _lbl10 = null;
    public B4XViewWrapper _lbl5 = null;
    public B4XViewWrapper _lbl2 = null;
    public B4XViewWrapper _lbl1 = null;
    public B4XViewWrapper _lbl050 = null;
    public B4XViewWrapper _lbl025 = null;
    public B4XViewWrapper _lbl020 = null;
    public B4XViewWrapper _lbl010 = null;
    public B4XViewWrapper _lbl005 = null;
    public B4XViewWrapper _lbl002 = null;
    public B4XViewWrapper _lbl001 = null;
    /**
     * Separator labels between a count field and its result; the code only colors them and shows,
     * hides or moves them together with their row.
     */
    public B4XViewWrapper _lbligual10000 = null;
    public B4XViewWrapper _lbligual5000 = null;
    public B4XViewWrapper _lbligual2000 = null;
    public B4XViewWrapper _lbligual1000 = null;
    public B4XViewWrapper _lbligual500 = null;
    public B4XViewWrapper _lbligual200 = null;
    public B4XViewWrapper _lbligual100 = null;
    public B4XViewWrapper _lbligual50 = null;
    public B4XViewWrapper _lbligual20 = null;
    public B4XViewWrapper _lbligual10 = null;
    public B4XViewWrapper _lbligual5 = null;
    public B4XViewWrapper _lbligual2 = null;
    public B4XViewWrapper _lbligual1 = null;
    public B4XViewWrapper _lbligual050 = null;
    public B4XViewWrapper _lbligual025 = null;
    public B4XViewWrapper _lbligual020 = null;
    public B4XViewWrapper _lbligual010 = null;
    public B4XViewWrapper _lbligual005 = null;
    public B4XViewWrapper _lbligual002 = null;
    public B4XViewWrapper _lbligual001 = null;
    /**
     * Count fields. Their text is parsed with _sf._val, multiplied by the face value in
     * _txtcontador_textchanged, and set to "0" by the clear flow or when the settings flow
     * disables their denomination.
     */
    public B4XViewWrapper _txt10000 = null;
    public B4XViewWrapper _txt5000 = null;
    public B4XViewWrapper _txt2000 = null;
    public B4XViewWrapper _txt1000 = null;
    public B4XViewWrapper _txt500 = null;
    public B4XViewWrapper _txt200 = null;
    public B4XViewWrapper _txt100 = null;
    public B4XViewWrapper _txt50 = null;
    public B4XViewWrapper _txt20 = null;
    public B4XViewWrapper _txt10 = null;
    public B4XViewWrapper _txt5 = null;
    public B4XViewWrapper _txt2 = null;
    public B4XViewWrapper _txt1 = null;
    public B4XViewWrapper _txt050 = null;
    public B4XViewWrapper _txt025 = null;
    public B4XViewWrapper _txt020 = null;
    public B4XViewWrapper _txt010 = null;
    public B4XViewWrapper _txt005 = null;
    public B4XViewWrapper _txt002 = null;
    public B4XViewWrapper _txt001 = null;
    /**
     * Result labels holding count times face value as text with two decimals. Their text is parsed
     * again both for the total expression and for the value that _btnaceptar_click sends to the
     * main page.
     */
    public B4XViewWrapper _lblr10000 = null;
    public B4XViewWrapper _lblr5000 = null;
    public B4XViewWrapper _lblr2000 = null;
    public B4XViewWrapper _lblr1000 = null;
    public B4XViewWrapper _lblr500 = null;
    public B4XViewWrapper _lblr200 = null;
    public B4XViewWrapper _lblr100 = null;
    public B4XViewWrapper _lblr50 = null;
    public B4XViewWrapper _lblr20 = null;
    public B4XViewWrapper _lblr10 = null;
    public B4XViewWrapper _lblr5 = null;
    public B4XViewWrapper _lblr2 = null;
    public B4XViewWrapper _lblr1 = null;
    public B4XViewWrapper _lblr050 = null;
    public B4XViewWrapper _lblr025 = null;
    public B4XViewWrapper _lblr020 = null;
    public B4XViewWrapper _lblr010 = null;
    public B4XViewWrapper _lblr005 = null;
    public B4XViewWrapper _lblr002 = null;
    public B4XViewWrapper _lblr001 = null;
    /**
     * Enabled flags, one per denomination. They decide whether a row is visible and where it sits,
     * whether it is sent on accept, and whether its count decides the "=" row. They are saved as
     * "1" or "0" under an item of the same name without the underscore, for example activado10000.
     */
    public boolean _activado10000 = false;
    public boolean _activado5000 = false;
    public boolean _activado2000 = false;
    public boolean _activado1000 = false;
    public boolean _activado500 = false;
    public boolean _activado200 = false;
    public boolean _activado100 = false;
    public boolean _activado50 = false;
    public boolean _activado20 = false;
    public boolean _activado10 = false;
    public boolean _activado5 = false;
    public boolean _activado2 = false;
    public boolean _activado1 = false;
    public boolean _activado050 = false;
    public boolean _activado025 = false;
    public boolean _activado020 = false;
    public boolean _activado010 = false;
    public boolean _activado005 = false;
    public boolean _activado002 = false;
    public boolean _activado001 = false;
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

    /**
     * Creates the BA bridge only when ba is still null, so a repeated _initialize call reuses it.
     * _class_globals, however, runs on every call, either by reflection in shell mode or as the
     * class_globals event, so each call resets all views and flags. _initialize therefore has to
     * come before any other use of the instance.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnolia.deskcalculator.pagecontador_c");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            getClass().getMethod("_class_globals", pagecontador_c.class).invoke(this, new Object[] {null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Gives every view field an empty wrapper for the layouts to fill, and sets all twenty flags
     * to true. With ads shown, neither _rutina_abrirconf nor _btnmenuconfigurar_click writes the
     * flags, so on that path every row stays enabled with the values set here.
     */
    public String _class_globals() throws Exception {
        _root = new B4XViewWrapper();
        _xui = new B4XViewWrapper.XUI();
        _sf = new stringfunctions2();
        _ime = new IME();
        _bannerad = new AdViewWrapper();
        _panelads = new B4XViewWrapper();
        _panelmenu = new B4XViewWrapper();
        _lbltitulopagina = new B4XViewWrapper();
        _btnmenuatras = new B4XViewWrapper();
        _btnmenuconfigurar = new B4XViewWrapper();
        _scrollview1 = new ScrollViewWrapper();
        _pnlcontenedor = new B4XViewWrapper();
        _lbltotal = new B4XViewWrapper();
        _btnborrar = new B4XViewWrapper();
        _btnaceptar = new B4XViewWrapper();
        _lbl10000 = new B4XViewWrapper();
        _lbl5000 = new B4XViewWrapper();
        _lbl2000 = new B4XViewWrapper();
        _lbl1000 = new B4XViewWrapper();
        _lbl500 = new B4XViewWrapper();
        _lbl200 = new B4XViewWrapper();
        _lbl100 = new B4XViewWrapper();
        _lbl50 = new B4XViewWrapper();
        _lbl20 = new B4XViewWrapper();
        _lbl10 = new B4XViewWrapper();
        _lbl5 = new B4XViewWrapper();
        _lbl2 = new B4XViewWrapper();
        _lbl1 = new B4XViewWrapper();
        _lbl050 = new B4XViewWrapper();
        _lbl025 = new B4XViewWrapper();
        _lbl020 = new B4XViewWrapper();
        _lbl010 = new B4XViewWrapper();
        _lbl005 = new B4XViewWrapper();
        _lbl002 = new B4XViewWrapper();
        _lbl001 = new B4XViewWrapper();
        _lbligual10000 = new B4XViewWrapper();
        _lbligual5000 = new B4XViewWrapper();
        _lbligual2000 = new B4XViewWrapper();
        _lbligual1000 = new B4XViewWrapper();
        _lbligual500 = new B4XViewWrapper();
        _lbligual200 = new B4XViewWrapper();
        _lbligual100 = new B4XViewWrapper();
        _lbligual50 = new B4XViewWrapper();
        _lbligual20 = new B4XViewWrapper();
        _lbligual10 = new B4XViewWrapper();
        _lbligual5 = new B4XViewWrapper();
        _lbligual2 = new B4XViewWrapper();
        _lbligual1 = new B4XViewWrapper();
        _lbligual050 = new B4XViewWrapper();
        _lbligual025 = new B4XViewWrapper();
        _lbligual020 = new B4XViewWrapper();
        _lbligual010 = new B4XViewWrapper();
        _lbligual005 = new B4XViewWrapper();
        _lbligual002 = new B4XViewWrapper();
        _lbligual001 = new B4XViewWrapper();
        _txt10000 = new B4XViewWrapper();
        _txt5000 = new B4XViewWrapper();
        _txt2000 = new B4XViewWrapper();
        _txt1000 = new B4XViewWrapper();
        _txt500 = new B4XViewWrapper();
        _txt200 = new B4XViewWrapper();
        _txt100 = new B4XViewWrapper();
        _txt50 = new B4XViewWrapper();
        _txt20 = new B4XViewWrapper();
        _txt10 = new B4XViewWrapper();
        _txt5 = new B4XViewWrapper();
        _txt2 = new B4XViewWrapper();
        _txt1 = new B4XViewWrapper();
        _txt050 = new B4XViewWrapper();
        _txt025 = new B4XViewWrapper();
        _txt020 = new B4XViewWrapper();
        _txt010 = new B4XViewWrapper();
        _txt005 = new B4XViewWrapper();
        _txt002 = new B4XViewWrapper();
        _txt001 = new B4XViewWrapper();
        _lblr10000 = new B4XViewWrapper();
        _lblr5000 = new B4XViewWrapper();
        _lblr2000 = new B4XViewWrapper();
        _lblr1000 = new B4XViewWrapper();
        _lblr500 = new B4XViewWrapper();
        _lblr200 = new B4XViewWrapper();
        _lblr100 = new B4XViewWrapper();
        _lblr50 = new B4XViewWrapper();
        _lblr20 = new B4XViewWrapper();
        _lblr10 = new B4XViewWrapper();
        _lblr5 = new B4XViewWrapper();
        _lblr2 = new B4XViewWrapper();
        _lblr1 = new B4XViewWrapper();
        _lblr050 = new B4XViewWrapper();
        _lblr025 = new B4XViewWrapper();
        _lblr020 = new B4XViewWrapper();
        _lblr010 = new B4XViewWrapper();
        _lblr005 = new B4XViewWrapper();
        _lblr002 = new B4XViewWrapper();
        _lblr001 = new B4XViewWrapper();
        // Default for every denomination: enabled, until a tabla_conf row or the settings dialog
        // says otherwise.
        _activado10000 = true;
        _activado5000 = true;
        _activado2000 = true;
        _activado1000 = true;
        _activado500 = true;
        _activado200 = true;
        _activado100 = true;
        _activado50 = true;
        _activado20 = true;
        _activado10 = true;
        _activado5 = true;
        _activado2 = true;
        _activado1 = true;
        _activado050 = true;
        _activado025 = true;
        _activado020 = true;
        _activado010 = true;
        _activado005 = true;
        _activado002 = true;
        _activado001 = true;
        return "";
    }

    /**
     * Runs each time the page is shown. The order matters: flags are loaded first, then rows are
     * shown, hidden and stacked from those flags, then colors are applied. Placing the rows before
     * loading would use the flags from the previous visit, or the all-true defaults on the first
     * one.
     */
    public String _b4xpage_appear() throws Exception {
        _rutina_abrirconf();
        _rutina_inicializar_objetos();
        _rutina_inicializar_colores();
        return "";
    }

    /**
     * Runs once, when the page is created. The main layout is loaded before
     * _rutina_inicializar_layout, because that routine moves the views the layout provides and
     * itself loads the inner layout into the scroll view. Localization is applied to the root
     * panel only after both loads.
     */
    public String _b4xpage_created(B4XViewWrapper root) throws Exception {
        _root = root;
        root.LoadLayout("layoutContadorDinero", ba);
        _rutina_inicializar_layout();
        main._loc._localizelayout((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                (ViewGroup) root.getObject()));
        // The "IME" prefix ties the keyboard height event to _ime_heightchanged.
        // AddHeightChangedEvent must follow Initialize for the event to be raised.
        _ime.Initialize("IME");
        _ime.AddHeightChangedEvent(ba);
        // _sf is initialized here, but it is first used in later callbacks such as _btnaceptar_click
        // and _txtcontador_textchanged, all of which run after _b4xpage_created.
        _sf._initialize(ba);
        return "";
    }

    /**
     * Runs when the page is hidden. When ads are enabled, it shows the main page's _iad if that
     * reports ready, and otherwise only logs a line. Any exception is stored with setLastException
     * and logged rather than rethrown, so an ad failure does not escape this callback.
     */
    public String _b4xpage_disappear() throws Exception {
        try {
            if (b4xpages._mainpage(ba)._mostrarads) {
                if (b4xpages._mainpage(ba)._iad.getReady()) {
                    b4xpages._mainpage(ba)._iad.Show(ba);
                } else {
                    Common.LogImpl("268616199", "no ad is available", 0);
                }
            }
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("268616203", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        return "";
    }

    /**
     * Sends the counted rows to the main page and closes this page. First the main page's AC
     * button gets the text "AC" and its click handler runs. Each enabled row with a positive count
     * then goes to _contarmonedas as a description, a value and an operator. Example: counts 2 at
     * 100, 1 at 5 and 4 at 0.25 give ("100  x 2", 200, "+"), ("5  x 1", 5, "+") and ("0.25  x 4",
     * 1, "=").
     */
    public String _btnaceptar_click() throws Exception {
        b4xpages._mainpage(ba)._btnac.setText(BA.ObjectToCharSequence("AC"));
        b4xpages._mainpage(ba)._btnac_click();
        // Worked out before the row blocks, from the same flags and counts the blocks test. Both
        // therefore see the same set of rows.
        String ultimaMoneda = _detectarultimamoneda();
        // When the string is empty, no row meets the tests below either, so no _contarmonedas call
        // is made and the page simply closes.
        Common.LogImpl("269009417", ultimaMoneda, 0);
        // Cleared after the AC click and before the first _contarmonedas call. Moving it after the
        // row blocks would leave _lafuncion empty only once the rows have been sent.
        b4xpages._mainpage(ba)._lafuncion = "";
        // The last counted denomination closes the operation with "=", the rest add with "+"
        if (_activado10000 && _sf._val(_txt10000.getText()) > 0.0) {
            if (_lbl10000.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl10000.getText() + " " + _txt10000.getText(), _sf._val(_lblr10000.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl10000.getText() + " " + _txt10000.getText(), _sf._val(_lblr10000.getText()), "+");
            }
        }
        // Same pattern as the 10000 row. The description joins the label text, one space and the
        // raw field text, so a field holding "3" gives "5000  x 3".
        if (_activado5000 && _sf._val(_txt5000.getText()) > 0.0) {
            if (_lbl5000.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl5000.getText() + " " + _txt5000.getText(), _sf._val(_lblr5000.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl5000.getText() + " " + _txt5000.getText(), _sf._val(_lblr5000.getText()), "+");
            }
        }
        if (_activado2000 && _sf._val(_txt2000.getText()) > 0.0) {
            if (_lbl2000.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl2000.getText() + " " + _txt2000.getText(), _sf._val(_lblr2000.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl2000.getText() + " " + _txt2000.getText(), _sf._val(_lblr2000.getText()), "+");
            }
        }
        // The "=" test compares label text, not the row itself. If two labels held the same text,
        // both rows would be sent with "=".
        if (_activado1000 && _sf._val(_txt1000.getText()) > 0.0) {
            if (_lbl1000.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl1000.getText() + " " + _txt1000.getText(), _sf._val(_lblr1000.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl1000.getText() + " " + _txt1000.getText(), _sf._val(_lblr1000.getText()), "+");
            }
        }
        if (_activado500 && _sf._val(_txt500.getText()) > 0.0) {
            if (_lbl500.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl500.getText() + " " + _txt500.getText(), _sf._val(_lblr500.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl500.getText() + " " + _txt500.getText(), _sf._val(_lblr500.getText()), "+");
            }
        }
        if (_activado200 && _sf._val(_txt200.getText()) > 0.0) {
            if (_lbl200.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl200.getText() + " " + _txt200.getText(), _sf._val(_lblr200.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl200.getText() + " " + _txt200.getText(), _sf._val(_lblr200.getText()), "+");
            }
        }
        if (_activado100 && _sf._val(_txt100.getText()) > 0.0) {
            if (_lbl100.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl100.getText() + " " + _txt100.getText(), _sf._val(_lblr100.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl100.getText() + " " + _txt100.getText(), _sf._val(_lblr100.getText()), "+");
            }
        }
        // The first row where a typical count gives a two-digit result. For example "3" gives
        // "150.00" in _lblr50, and 150 is sent.
        if (_activado50 && _sf._val(_txt50.getText()) > 0.0) {
            if (_lbl50.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl50.getText() + " " + _txt50.getText(), _sf._val(_lblr50.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl50.getText() + " " + _txt50.getText(), _sf._val(_lblr50.getText()), "+");
            }
        }
        if (_activado20 && _sf._val(_txt20.getText()) > 0.0) {
            if (_lbl20.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl20.getText() + " " + _txt20.getText(), _sf._val(_lblr20.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl20.getText() + " " + _txt20.getText(), _sf._val(_lblr20.getText()), "+");
            }
        }
        if (_activado10 && _sf._val(_txt10.getText()) > 0.0) {
            if (_lbl10.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl10.getText() + " " + _txt10.getText(), _sf._val(_lblr10.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl10.getText() + " " + _txt10.getText(), _sf._val(_lblr10.getText()), "+");
            }
        }
        // Counts are not checked for being whole numbers. A field holding "1.5" passes the > 0
        // test and sends "5  x 1.5" with 7.5.
        if (_activado5 && _sf._val(_txt5.getText()) > 0.0) {
            if (_lbl5.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl5.getText() + " " + _txt5.getText(), _sf._val(_lblr5.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl5.getText() + " " + _txt5.getText(), _sf._val(_lblr5.getText()), "+");
            }
        }
        if (_activado2 && _sf._val(_txt2.getText()) > 0.0) {
            if (_lbl2.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl2.getText() + " " + _txt2.getText(), _sf._val(_lblr2.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl2.getText() + " " + _txt2.getText(), _sf._val(_lblr2.getText()), "+");
            }
        }
        if (_activado1 && _sf._val(_txt1.getText()) > 0.0) {
            if (_lbl1.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl1.getText() + " " + _txt1.getText(), _sf._val(_lblr1.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl1.getText() + " " + _txt1.getText(), _sf._val(_lblr1.getText()), "+");
            }
        }
        // From here on the face values are below 1. For example a count of 3 at 0.50 shows "1.50",
        // and 1.5 is sent as the value.
        if (_activado050 && _sf._val(_txt050.getText()) > 0.0) {
            if (_lbl050.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl050.getText() + " " + _txt050.getText(), _sf._val(_lblr050.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl050.getText() + " " + _txt050.getText(), _sf._val(_lblr050.getText()), "+");
            }
        }
        // The 0.25 row. Four coins give "1.00" in _lblr025, which _sf._val turns back into 1 for
        // the call.
        if (_activado025 && _sf._val(_txt025.getText()) > 0.0) {
            if (_lbl025.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl025.getText() + " " + _txt025.getText(), _sf._val(_lblr025.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl025.getText() + " " + _txt025.getText(), _sf._val(_lblr025.getText()), "+");
            }
        }
        if (_activado020 && _sf._val(_txt020.getText()) > 0.0) {
            if (_lbl020.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl020.getText() + " " + _txt020.getText(), _sf._val(_lblr020.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl020.getText() + " " + _txt020.getText(), _sf._val(_lblr020.getText()), "+");
            }
        }
        if (_activado010 && _sf._val(_txt010.getText()) > 0.0) {
            if (_lbl010.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl010.getText() + " " + _txt010.getText(), _sf._val(_lblr010.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl010.getText() + " " + _txt010.getText(), _sf._val(_lblr010.getText()), "+");
            }
        }
        // Small values are rounded twice: 7 at 0.05 is formatted as "0.35" before being parsed
        // again, so any rounding in the label also reaches the main page.
        if (_activado005 && _sf._val(_txt005.getText()) > 0.0) {
            if (_lbl005.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl005.getText() + " " + _txt005.getText(), _sf._val(_lblr005.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl005.getText() + " " + _txt005.getText(), _sf._val(_lblr005.getText()), "+");
            }
        }
        if (_activado002 && _sf._val(_txt002.getText()) > 0.0) {
            if (_lbl002.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl002.getText() + " " + _txt002.getText(), _sf._val(_lblr002.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl002.getText() + " " + _txt002.getText(), _sf._val(_lblr002.getText()), "+");
            }
        }
        // Checked last. If 0.01 has a count, it is always the row sent with "=", which matches
        // _detectarultimamoneda testing 0.01 first.
        if (_activado001 && _sf._val(_txt001.getText()) > 0.0) {
            if (_lbl001.getText().equals(ultimaMoneda)) {
                b4xpages._mainpage(ba)._contarmonedas(_lbl001.getText() + " " + _txt001.getText(), _sf._val(_lblr001.getText()), "=");
            } else {
                b4xpages._mainpage(ba)._contarmonedas(_lbl001.getText() + " " + _txt001.getText(), _sf._val(_lblr001.getText()), "+");
            }
        }
        // Closes by the page id "pageContadorDinero", the same id used by the back button and by
        // the upgrade path of the settings flow.
        b4xpages._closepage(ba, b4xpages._getpage(ba, "pageContadorDinero"));
        return "";
    }

    /**
     * Starts the clear-all flow as a resumable sub. This call returns as soon as the confirmation
     * dialog is up, and the object carries on when msgbox_result fires.
     */
    public void _btnborrar_click() throws Exception {
        ResumableSub_btnBorrar_Click rsub = new ResumableSub_btnBorrar_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * State machine for clearing. State 0 shows a Yes/No dialog and waits, 9 stores the pressed
     * button, and 1 ends unless it was POSITIVE. State 4 lists the twenty count fields, 10, 6 and
     * 11 set each of them to "0", and 7 and 8 lead to -1, which returns for good.
     */
    public static class ResumableSub_btnBorrar_Click extends BA.ResumableSub {
        public ResumableSub_btnBorrar_Click(pagecontador_c parent) {
            this.parent = parent;
        }

        pagecontador_c parent;
        /**
         * Button code delivered by msgbox_result; only DialogResponse.POSITIVE, the "Yes" button,
         * leads to clearing.
         */
        int _result = 0;
        /**
         * Loop state is kept in fields because every step of the loop is a separate case of the
         * switch in resume.
         */
        B4XViewWrapper _txt = null;
        Object[] group;
        int index;
        int groupLen;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each case sets the next state before acting and loops with continue. A return leaves
            // either for good at -1, or until WaitFor calls resume again.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Message and buttons are localized. The title and the cancel text are
                        // empty, no icon is used, and the final false makes the dialog not
                        // cancelable, so only "Yes" or "No" can close it.
                        Common.Msgbox2Async(BA.ObjectToCharSequence(main._loc._localize("Delete all?")),
                                BA.ObjectToCharSequence(""), main._loc._localize("Yes"), "",
                                main._loc._localize("No"),
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                ba, false);
                        // WaitFor is registered before state 9 is set, so the resume call that
                        // brings the button code enters case 9.
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 9;
                        return;
                    case 1:
                        state = 8;
                        // Any answer other than POSITIVE, including "No", goes to state 8 and ends
                        // without touching any field.
                        if (_result == DialogResponse.POSITIVE) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 7;
                        _txt = new B4XViewWrapper();
                        // Only the count fields are written here, disabled rows included. Result
                        // labels and _lbltotal are set only by _txtcontador_textchanged.
                        group = new Object[] {parent._txt10000.getObject(), parent._txt5000.getObject(),
                                parent._txt2000.getObject(), parent._txt1000.getObject(), parent._txt500.getObject(),
                                parent._txt200.getObject(), parent._txt100.getObject(), parent._txt50.getObject(),
                                parent._txt20.getObject(), parent._txt10.getObject(), parent._txt5.getObject(),
                                parent._txt2.getObject(), parent._txt1.getObject(), parent._txt050.getObject(),
                                parent._txt025.getObject(), parent._txt020.getObject(), parent._txt010.getObject(),
                                parent._txt005.getObject(), parent._txt002.getObject(), parent._txt001.getObject()};
                        index = 0;
                        groupLen = group.length;
                        state = 10;
                        continue;
                    case 6:
                        state = 11;
                        // Writes "0" rather than an empty string, so _sf._val later reads a plain
                        // zero for every row.
                        _txt.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 7:
                        state = 8;
                        continue;
                    case 8:
                        state = -1;
                        continue;
                    case 9:
                        // resumed by msgbox_result with the pressed button
                        state = 1;
                        // The first resume argument is the button code; it is unboxed as an
                        // Integer for the comparison in case 1.
                        _result = (Integer) result[0];
                        continue;
                    case 10:
                        state = 7;
                        // index runs from 0 to 19. Once it reaches groupLen, which is 20, control
                        // falls to 7 and 8, and the sub ends.
                        if (index < groupLen) {
                            state = 6;
                            _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group[index]);
                        }
                        continue;
                    case 11:
                        state = 10;
                        index++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Leaves without calling anything on the main page, so nothing counted here is sent; compare
     * _btnaceptar_click.
     */
    public String _btnmenuatras_click() throws Exception {
        b4xpages._closepage(ba, b4xpages._getpage(ba, "pageContadorDinero"));
        return "";
    }

    /**
     * Starts the settings flow. With ads shown it only offers the upgrade dialog; otherwise it
     * opens an input map of the twenty denominations and saves the choices.
     */
    public void _btnmenuconfigurar_click() throws Exception {
        ResumableSub_btnMenuConfigurar_Click rsub = new ResumableSub_btnMenuConfigurar_Click(this);
        rsub.resume(ba, null);
    }

    /**
     * State 1 branches on _mostrarads: true goes to 3, the upgrade dialog, resuming at 177 and
     * then 4; false goes to 10, the input map, resuming at 178 and then 11. Case 11 starts a loop
     * over the map keys (179, 13, 14, 180). Case 14 sends each key to one of twenty blocks, and
     * every block ends at 175. Case 176 lays the rows out again and ends.
     */
    public static class ResumableSub_btnMenuConfigurar_Click extends BA.ResumableSub {
        public ResumableSub_btnMenuConfigurar_Click(pagecontador_c parent) {
            this.parent = parent;
        }

        pagecontador_c parent;
        int _result = 0;
        /**
         * Map shown by InputMapAsync and read again afterwards. The choices are taken from _m
         * itself, not from the resume arguments.
         */
        Map _m = null;
        String _c = "";
        /**
         * Text written to the database for the current key: "1" when the denomination is on, "0"
         * when it is off.
         */
        String _valor = "";
        BA.IterableList keys;
        int keyIndex;
        int keysLen;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        state = 10;
                        // Only the mode without ads reaches the input map; with ads the flow stops
                        // after the upgrade dialog.
                        if (b4xpages._mainpage(ba)._mostrarads) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        // Message and title are localized. The positive button is the upgrade
                        // offer, the cancel button is "Cancel" and the negative button is the try
                        // offer; the final false makes the dialog not cancelable.
                        Common.Msgbox2Async(
                                BA.ObjectToCharSequence(main._loc._localize("Only available in the premium version")),
                                BA.ObjectToCharSequence(main._loc._localize("Select Currency denominations")),
                                main._loc._localize("Upgrade to Premium"), main._loc._localize("Cancel"),
                                main._loc._localize("TRY PREMIUM VERSION"),
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                        new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),
                                ba, false);
                        Common.WaitFor("msgbox_result", ba, this, null);
                        state = 177;
                        return;
                    case 4:
                        state = 9;
                        // POSITIVE and NEGATIVE both go to case 6, the sales page. CANCEL or any
                        // other code goes to 8, which returns without ever opening the input map.
                        if (_result == DialogResponse.POSITIVE || _result == DialogResponse.NEGATIVE) {
                            state = 6;
                        } else {
                            state = 8;
                        }
                        continue;
                    case 6:
                        state = 9;
                        // This page is closed before pageVenta is shown, and
                        // miapp._verificarpagina is called with that id before _showpage.
                        b4xpages._closepage(ba, b4xpages._getpage(ba, "pageContadorDinero"));
                        miapp._verificarpagina(ba, "pageVenta");
                        b4xpages._showpage(ba, "pageVenta");
                        // Returning here ends the flow: no WaitFor was registered, so the state 9
                        // set just above is never entered.
                        return;
                    case 8:
                        state = 9;
                        return;
                    case 9:
                        state = 10;
                        continue;
                    case 10:
                        state = 11;
                        _m = new Map();
                        // Keys are the texts shown in the dialog and must match the switch strings
                        // of case 14 exactly, for example "0.50" and not "0.5". Values are the
                        // current flags, so the dialog opens with the present choices ticked.
                        _m = Common.createMap(new Object[] {"10000", parent._activado10000, "5000",
                                parent._activado5000, "2000", parent._activado2000, "1000", parent._activado1000,
                                "500", parent._activado500, "200", parent._activado200, "100", parent._activado100,
                                "50", parent._activado50, "20", parent._activado20, "10", parent._activado10, "5",
                                parent._activado5, "2", parent._activado2, "1", parent._activado1, "0.50",
                                parent._activado050, "0.25", parent._activado025, "0.20", parent._activado020,
                                "0.10", parent._activado010, "0.05", parent._activado005, "0.02",
                                parent._activado002, "0.01", parent._activado001});
                        // The last argument true makes the dialog cancelable. The loop in 11 still
                        // runs after it closes and writes all twenty items.
                        Common.InputMapAsync(_m, BA.ObjectToCharSequence(main._loc._localize("Currency denominations")),
                                ba, true);
                        Common.WaitFor("inputmap_result", ba, this, null);
                        // inputmap_result resumes into 178, which only moves on to 11; the resume
                        // arguments are not read.
                        state = 178;
                        return;
                    case 11:
                        state = 176;
                        // Every key in the map is visited, not only the changed ones, so each save
                        // writes all twenty items to the database.
                        keys = _m.Keys();
                        keyIndex = 0;
                        keysLen = keys.getSize();
                        state = 179;
                        continue;
                    case 13:
                        state = 14;
                        continue;
                    case 14:
                        state = 175;
                        // switchObjectToInt gives the index of the matching string, or -1. The
                        // default branch leaves state 175, which moves on to the next key.
                        switch (BA.switchObjectToInt(_c, "10000", "5000", "2000", "1000", "500", "200", "100", "50",
                                "20", "10", "5", "2", "1", "0.50", "0.25", "0.20", "0.10", "0.05", "0.02", "0.01")) {
                            case 0:
                                state = 16;
                                continue;
                            case 1:
                                state = 24;
                                continue;
                            case 2:
                                state = 32;
                                continue;
                            case 3:
                                state = 40;
                                continue;
                            case 4:
                                state = 48;
                                continue;
                            case 5:
                                state = 56;
                                continue;
                            case 6:
                                state = 64;
                                continue;
                            case 7:
                                state = 72;
                                continue;
                            case 8:
                                state = 80;
                                continue;
                            case 9:
                                state = 88;
                                continue;
                            case 10:
                                state = 96;
                                continue;
                            case 11:
                                state = 104;
                                continue;
                            case 12:
                                state = 112;
                                continue;
                            case 13:
                                state = 120;
                                continue;
                            case 14:
                                state = 128;
                                continue;
                            case 15:
                                state = 136;
                                continue;
                            case 16:
                                state = 144;
                                continue;
                            case 17:
                                state = 152;
                                continue;
                            case 18:
                                state = 160;
                                continue;
                            case 19:
                                state = 168;
                                continue;
                            default:
                                continue;
                        }
                    case 16:
                        state = 17;
                        // Each block has the same steps: copy the map value into the flag, then
                        // write "1" when it is true, or "0" and zero the count field when it is
                        // false, and save under the activado item name. Example: unticking "0.25"
                        // sets _activado025 to false, sets _txt025 to "0" and stores "0" for
                        // activado025.
                        parent._activado10000 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 17:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 19;
                        } else {
                            state = 21;
                        }
                        continue;
                    case 19:
                        state = 22;
                        _valor = "1";
                        continue;
                    case 21:
                        state = 22;
                        _valor = "0";
                        // A disabled row is hidden by _rutina_inicializar_objetos, so its count is
                        // zeroed here rather than left holding a number out of sight.
                        parent._txt10000.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 22:
                        state = 175;
                        // The item names written here are the ones _rutina_abrirconf matches when
                        // it reads tabla_conf back on the next appear.
                        miapp._actualizarbd(ba, "activado10000", _valor);
                        continue;
                    case 24:
                        state = 25;
                        // 5000 block: same steps as the 10000 block, saved as activado5000.
                        parent._activado5000 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 25:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 27;
                        } else {
                            state = 29;
                        }
                        continue;
                    case 27:
                        state = 30;
                        _valor = "1";
                        continue;
                    case 29:
                        state = 30;
                        _valor = "0";
                        parent._txt5000.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 30:
                        state = 175;
                        miapp._actualizarbd(ba, "activado5000", _valor);
                        continue;
                    case 32:
                        state = 33;
                        parent._activado2000 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 33:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 35;
                        } else {
                            state = 37;
                        }
                        continue;
                    case 35:
                        state = 38;
                        _valor = "1";
                        continue;
                    case 37:
                        state = 38;
                        _valor = "0";
                        parent._txt2000.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 38:
                        state = 175;
                        miapp._actualizarbd(ba, "activado2000", _valor);
                        continue;
                    case 40:
                        state = 41;
                        // 1000 block: the flag is set before the branch, and the branch rereads
                        // _m, so both see the same value for this key.
                        parent._activado1000 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 41:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 43;
                        } else {
                            state = 45;
                        }
                        continue;
                    case 43:
                        state = 46;
                        _valor = "1";
                        continue;
                    case 45:
                        state = 46;
                        _valor = "0";
                        parent._txt1000.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 46:
                        state = 175;
                        miapp._actualizarbd(ba, "activado1000", _valor);
                        continue;
                    case 48:
                        state = 49;
                        parent._activado500 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 49:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 51;
                        } else {
                            state = 53;
                        }
                        continue;
                    case 51:
                        state = 54;
                        _valor = "1";
                        continue;
                    case 53:
                        state = 54;
                        _valor = "0";
                        parent._txt500.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 54:
                        state = 175;
                        miapp._actualizarbd(ba, "activado500", _valor);
                        continue;
                    case 56:
                        state = 57;
                        // 200 block: only the false branch touches the view, by zeroing _txt200;
                        // the true branch leaves any count in place.
                        parent._activado200 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 57:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 59;
                        } else {
                            state = 61;
                        }
                        continue;
                    case 59:
                        state = 62;
                        _valor = "1";
                        continue;
                    case 61:
                        state = 62;
                        _valor = "0";
                        parent._txt200.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 62:
                        state = 175;
                        miapp._actualizarbd(ba, "activado200", _valor);
                        continue;
                    case 64:
                        state = 65;
                        parent._activado100 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 65:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 67;
                        } else {
                            state = 69;
                        }
                        continue;
                    case 67:
                        state = 70;
                        _valor = "1";
                        continue;
                    case 69:
                        state = 70;
                        _valor = "0";
                        parent._txt100.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 70:
                        state = 175;
                        miapp._actualizarbd(ba, "activado100", _valor);
                        continue;
                    case 72:
                        state = 73;
                        // 50 block: same steps, saved as activado50.
                        parent._activado50 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 73:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 75;
                        } else {
                            state = 77;
                        }
                        continue;
                    case 75:
                        state = 78;
                        _valor = "1";
                        continue;
                    case 77:
                        state = 78;
                        _valor = "0";
                        parent._txt50.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 78:
                        state = 175;
                        miapp._actualizarbd(ba, "activado50", _valor);
                        continue;
                    case 80:
                        state = 81;
                        parent._activado20 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 81:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 83;
                        } else {
                            state = 85;
                        }
                        continue;
                    case 83:
                        state = 86;
                        _valor = "1";
                        continue;
                    case 85:
                        state = 86;
                        _valor = "0";
                        parent._txt20.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 86:
                        state = 175;
                        miapp._actualizarbd(ba, "activado20", _valor);
                        continue;
                    case 88:
                        state = 89;
                        parent._activado10 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 89:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 91;
                        } else {
                            state = 93;
                        }
                        continue;
                    case 91:
                        state = 94;
                        _valor = "1";
                        continue;
                    case 93:
                        state = 94;
                        _valor = "0";
                        parent._txt10.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 94:
                        state = 175;
                        miapp._actualizarbd(ba, "activado10", _valor);
                        continue;
                    case 96:
                        state = 97;
                        // 5 block: the key "5" is distinct from "0.05", so each of them reaches
                        // only its own block.
                        parent._activado5 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 97:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 99;
                        } else {
                            state = 101;
                        }
                        continue;
                    case 99:
                        state = 102;
                        _valor = "1";
                        continue;
                    case 101:
                        state = 102;
                        _valor = "0";
                        parent._txt5.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 102:
                        state = 175;
                        miapp._actualizarbd(ba, "activado5", _valor);
                        continue;
                    case 104:
                        state = 105;
                        parent._activado2 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 105:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 107;
                        } else {
                            state = 109;
                        }
                        continue;
                    case 107:
                        state = 110;
                        _valor = "1";
                        continue;
                    case 109:
                        state = 110;
                        _valor = "0";
                        parent._txt2.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 110:
                        state = 175;
                        miapp._actualizarbd(ba, "activado2", _valor);
                        continue;
                    case 112:
                        state = 113;
                        // 1 block: the key "1" is distinct from "0.01", so each of them reaches
                        // only its own block.
                        parent._activado1 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 113:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 115;
                        } else {
                            state = 117;
                        }
                        continue;
                    case 115:
                        state = 118;
                        _valor = "1";
                        continue;
                    case 117:
                        state = 118;
                        _valor = "0";
                        parent._txt1.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 118:
                        state = 175;
                        miapp._actualizarbd(ba, "activado1", _valor);
                        continue;
                    case 120:
                        state = 121;
                        // 0.50 block: the key reads "0.50" while the flag and item use 050.
                        parent._activado050 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 121:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 123;
                        } else {
                            state = 125;
                        }
                        continue;
                    case 123:
                        state = 126;
                        _valor = "1";
                        continue;
                    case 125:
                        state = 126;
                        _valor = "0";
                        parent._txt050.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 126:
                        state = 175;
                        miapp._actualizarbd(ba, "activado050", _valor);
                        continue;
                    case 128:
                        state = 129;
                        parent._activado025 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 129:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 131;
                        } else {
                            state = 133;
                        }
                        continue;
                    case 131:
                        state = 134;
                        _valor = "1";
                        continue;
                    case 133:
                        state = 134;
                        _valor = "0";
                        parent._txt025.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 134:
                        state = 175;
                        miapp._actualizarbd(ba, "activado025", _valor);
                        continue;
                    case 136:
                        state = 137;
                        // 0.20 block: the key reads "0.20" while the flag and item use 020.
                        parent._activado020 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 137:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 139;
                        } else {
                            state = 141;
                        }
                        continue;
                    case 139:
                        state = 142;
                        _valor = "1";
                        continue;
                    case 141:
                        state = 142;
                        _valor = "0";
                        parent._txt020.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 142:
                        state = 175;
                        miapp._actualizarbd(ba, "activado020", _valor);
                        continue;
                    case 144:
                        state = 145;
                        parent._activado010 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 145:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 147;
                        } else {
                            state = 149;
                        }
                        continue;
                    case 147:
                        state = 150;
                        _valor = "1";
                        continue;
                    case 149:
                        state = 150;
                        _valor = "0";
                        parent._txt010.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 150:
                        state = 175;
                        miapp._actualizarbd(ba, "activado010", _valor);
                        continue;
                    case 152:
                        state = 153;
                        // 0.05 block: same steps, saved as activado005.
                        parent._activado005 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 153:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 155;
                        } else {
                            state = 157;
                        }
                        continue;
                    case 155:
                        state = 158;
                        _valor = "1";
                        continue;
                    case 157:
                        state = 158;
                        _valor = "0";
                        parent._txt005.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 158:
                        state = 175;
                        miapp._actualizarbd(ba, "activado005", _valor);
                        continue;
                    case 160:
                        state = 161;
                        parent._activado002 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 161:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 163;
                        } else {
                            state = 165;
                        }
                        continue;
                    case 163:
                        state = 166;
                        _valor = "1";
                        continue;
                    case 165:
                        state = 166;
                        _valor = "0";
                        parent._txt002.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 166:
                        state = 175;
                        miapp._actualizarbd(ba, "activado002", _valor);
                        continue;
                    case 168:
                        state = 169;
                        // 0.01 block, the last of the switch: same steps, saved as activado001.
                        parent._activado001 = BA.ObjectToBoolean(_m.Get(_c));
                        _valor = "";
                        continue;
                    case 169:
                        if (BA.ObjectToBoolean(_m.Get(_c))) {
                            state = 171;
                        } else {
                            state = 173;
                        }
                        continue;
                    case 171:
                        state = 174;
                        _valor = "1";
                        continue;
                    case 173:
                        state = 174;
                        _valor = "0";
                        parent._txt001.setText(BA.ObjectToCharSequence("0"));
                        continue;
                    case 174:
                        state = 175;
                        miapp._actualizarbd(ba, "activado001", _valor);
                        continue;
                    case 175:
                        state = 180;
                        continue;
                    case 176:
                        state = -1;
                        // Once every key is saved, the rows are shown, hidden and stacked again
                        // from the new flags. Colors are not applied again, and no row or total is
                        // recomputed.
                        parent._rutina_inicializar_objetos();
                        continue;
                    case 177:
                        // resumed by msgbox_result with the pressed button
                        state = 4;
                        // The button code arrives as the first resume argument and is unboxed for
                        // the test in case 4.
                        _result = (Integer) result[0];
                        continue;
                    case 178:
                        state = 11;
                        continue;
                    case 179:
                        state = 176;
                        // keyIndex runs over all keys of _m; when it reaches keysLen, control goes
                        // to 176.
                        if (keyIndex < keysLen) {
                            state = 13;
                            _c = BA.ObjectToString(keys.Get(keyIndex));
                        }
                        continue;
                    case 180:
                        state = 179;
                        keyIndex++;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Finds the smallest enabled denomination with a positive count and returns its label text, or
     * "" when no row qualifies. It tests from 0.01 upward and returns at the first hit.
     * _btnaceptar_click walks the rows from 10000 down, so this is the last row it sends. Example:
     * counts only at 50 and 2 give "2  x".
     */
    public String _detectarultimamoneda() throws Exception {
        if (_activado001 && _sf._val(_txt001.getText()) > 0.0) {
            // The returned strings have two spaces before "x". They must equal the label text
            // exactly; otherwise no row gets "=".
            return "0.01  x";
        }
        if (_activado002 && _sf._val(_txt002.getText()) > 0.0) {
            return "0.02  x";
        }
        if (_activado005 && _sf._val(_txt005.getText()) > 0.0) {
            return "0.05  x";
        }
        if (_activado010 && _sf._val(_txt010.getText()) > 0.0) {
            return "0.10  x";
        }
        if (_activado020 && _sf._val(_txt020.getText()) > 0.0) {
            return "0.20  x";
        }
        if (_activado025 && _sf._val(_txt025.getText()) > 0.0) {
            return "0.25  x";
        }
        if (_activado050 && _sf._val(_txt050.getText()) > 0.0) {
            return "0.50  x";
        }
        if (_activado1 && _sf._val(_txt1.getText()) > 0.0) {
            return "1  x";
        }
        if (_activado2 && _sf._val(_txt2.getText()) > 0.0) {
            return "2  x";
        }
        if (_activado5 && _sf._val(_txt5.getText()) > 0.0) {
            return "5  x";
        }
        if (_activado10 && _sf._val(_txt10.getText()) > 0.0) {
            return "10  x";
        }
        if (_activado20 && _sf._val(_txt20.getText()) > 0.0) {
            return "20  x";
        }
        if (_activado50 && _sf._val(_txt50.getText()) > 0.0) {
            return "50  x";
        }
        if (_activado100 && _sf._val(_txt100.getText()) > 0.0) {
            return "100  x";
        }
        if (_activado200 && _sf._val(_txt200.getText()) > 0.0) {
            return "200  x";
        }
        if (_activado500 && _sf._val(_txt500.getText()) > 0.0) {
            return "500  x";
        }
        if (_activado1000 && _sf._val(_txt1000.getText()) > 0.0) {
            return "1000  x";
        }
        if (_activado2000 && _sf._val(_txt2000.getText()) > 0.0) {
            return "2000  x";
        }
        if (_activado5000 && _sf._val(_txt5000.getText()) > 0.0) {
            return "5000  x";
        }
        if (_activado10000 && _sf._val(_txt10000.getText()) > 0.0) {
            return "10000  x";
        }
        return "";
    }

    /**
     * Keeps the bottom of the scroll view at the top of the keyboard by measuring from its current
     * top. Example: a new height of 500 and a top of 150 give a height of 350.
     */
    public String _ime_heightchanged(int _newheight, int _oldheight) throws Exception {
        _scrollview1.setHeight(_newheight - _scrollview1.getTop());
        return "";
    }

    /**
     * Returns the instance itself after innerInitialize, so a creation and a call can be written
     * in one expression.
     */
    public Object _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return this;
    }

    /**
     * Adds and loads the banner, but returns at once unless the main page records consent. It is
     * called from _rutina_inicializar_layout only when ads are shown, so it runs once per page
     * creation.
     */
    public String _loadads() throws Exception {
        if (Common.Not(b4xpages._mainpage(ba)._consentimientoaceptado)) {
            return "";
        }
        Map _m = b4xpages._mainpage(ba)._ads._getadaptiveadsize();
        // Uses the "BannerAd" event prefix and the main page's banner id; the "native" entry of
        // the size map is passed as the ad size.
        _bannerad.Initialize2(ba, "BannerAd", b4xpages._mainpage(ba)._banneradid, _m.Get("native"));
        // The banner is placed at the strip's top-left, with the width and height from the same
        // size map, converted to int.
        _panelads.AddView(_bannerad.getObject(), 0, 0, (int) BA.ObjectToNumber(_m.Get("width")),
                (int) BA.ObjectToNumber(_m.Get("height")));
        _bannerad.LoadAd();
        return "";
    }

    /**
     * Empty body; its name matches the "inputmap_result" event that the settings flow waits for
     * with Common.WaitFor.
     */
    public void _inputmap_result() throws Exception {
    }

    /**
     * Empty body; its name matches the "msgbox_result" event that both resumable subs wait for
     * with Common.WaitFor.
     */
    public void _msgbox_result(int _result) throws Exception {
    }

    /**
     * Sets the flags from tabla_conf when ads are off. The item column picks the flag and the
     * valor column decides it: exactly "1" enables, any other text disables. Unknown items are
     * skipped, and a flag with no row keeps its present value, which on the first visit is the
     * true from _class_globals.
     */
    public String _rutina_abrirconf() throws Exception {
        if (b4xpages._mainpage(ba)._mostrarads) {
            // Only reads the flags; they keep their current values
            Object[] flags = {_activado10000, _activado5000, _activado2000, _activado1000, _activado500, _activado200,
                    _activado100, _activado50, _activado20, _activado10, _activado5, _activado2, _activado1,
                    _activado050, _activado025, _activado020, _activado010, _activado005, _activado002, _activado001};
            for (int i = 0; i < 20; i++) {
                BA.ObjectToBoolean(flags[i]);
            }
        } else {
            // The cursor is kept in the shared connection._mycur and closed at the end; the query
            // runs on connection._mysql.
            connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                    connection._mysql.ExecQuery("SELECT * FROM tabla_conf"));
            // Rows are visited by position from 0 to getRowCount minus 1. With an empty table,
            // limit is -1 and the loop does not run.
            int limit = connection._mycur.getRowCount() - 1;
            for (int _n = 0; _n <= limit; _n++) {
                connection._mycur.setPosition(_n);
                // Matches the item text against the twenty names, which are in the same order as
                // the cases below, so index 0 is activado10000 and index 19 is activado001.
                switch (BA.switchObjectToInt(connection._mycur.GetString("item"), "activado10000", "activado5000",
                        "activado2000", "activado1000", "activado500", "activado200", "activado100", "activado50",
                        "activado20", "activado10", "activado5", "activado2", "activado1", "activado050", "activado025",
                        "activado020", "activado010", "activado005", "activado002", "activado001")) {
                    case 0:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado10000 = true;
                        } else {
                            _activado10000 = false;
                        }
                        break;
                    case 1:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado5000 = true;
                        } else {
                            _activado5000 = false;
                        }
                        break;
                    case 2:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado2000 = true;
                        } else {
                            _activado2000 = false;
                        }
                        break;
                    case 3:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado1000 = true;
                        } else {
                            _activado1000 = false;
                        }
                        break;
                    case 4:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado500 = true;
                        } else {
                            _activado500 = false;
                        }
                        break;
                    case 5:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado200 = true;
                        } else {
                            _activado200 = false;
                        }
                        break;
                    case 6:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado100 = true;
                        } else {
                            _activado100 = false;
                        }
                        break;
                    case 7:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado50 = true;
                        } else {
                            _activado50 = false;
                        }
                        break;
                    case 8:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado20 = true;
                        } else {
                            _activado20 = false;
                        }
                        break;
                    case 9:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado10 = true;
                        } else {
                            _activado10 = false;
                        }
                        break;
                    case 10:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado5 = true;
                        } else {
                            _activado5 = false;
                        }
                        break;
                    case 11:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado2 = true;
                        } else {
                            _activado2 = false;
                        }
                        break;
                    case 12:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado1 = true;
                        } else {
                            _activado1 = false;
                        }
                        break;
                    case 13:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado050 = true;
                        } else {
                            _activado050 = false;
                        }
                        break;
                    case 14:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado025 = true;
                        } else {
                            _activado025 = false;
                        }
                        break;
                    case 15:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado020 = true;
                        } else {
                            _activado020 = false;
                        }
                        break;
                    case 16:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado010 = true;
                        } else {
                            _activado010 = false;
                        }
                        break;
                    case 17:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado005 = true;
                        } else {
                            _activado005 = false;
                        }
                        break;
                    case 18:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado002 = true;
                        } else {
                            _activado002 = false;
                        }
                        break;
                    case 19:
                        if (connection._mycur.GetString("valor").equals("1")) {
                            _activado001 = true;
                        } else {
                            _activado001 = false;
                        }
                        break;
                    default:
                        break;
                }
            }
            // Closes the cursor once all rows are read, before the next appear queries again.
            if (connection._mycur.IsInitialized()) {
                connection._mycur.Close();
            }
        }
        return "";
    }

    /**
     * The table in rowViews holds 20 rows of 4 views each.
     */
    public String _rutina_inicializar_colores() throws Exception {
        _pnlcontenedor.SetColorAndBorder(themecolors._background, Common.DipToCurrent(2), themecolors._borde,
                themecolors._botonesquina);
        _root.setColor(themecolors._background);
        Object[] rowViews = {_lbl10000.getObject(), _txt10000.getObject(), _lbligual10000.getObject(), _lblr10000.getObject(),
                _lbl5000.getObject(), _txt5000.getObject(), _lbligual5000.getObject(), _lblr5000.getObject(),
                _lbl2000.getObject(), _txt2000.getObject(), _lbligual2000.getObject(), _lblr2000.getObject(),
                _lbl1000.getObject(), _txt1000.getObject(), _lbligual1000.getObject(), _lblr1000.getObject(),
                _lbl500.getObject(), _txt500.getObject(), _lbligual500.getObject(), _lblr500.getObject(),
                _lbl200.getObject(), _txt200.getObject(), _lbligual200.getObject(), _lblr200.getObject(),
                _lbl100.getObject(), _txt100.getObject(), _lbligual100.getObject(), _lblr100.getObject(),
                _lbl50.getObject(), _txt50.getObject(), _lbligual50.getObject(), _lblr50.getObject(),
                _lbl20.getObject(), _txt20.getObject(), _lbligual20.getObject(), _lblr20.getObject(),
                _lbl10.getObject(), _txt10.getObject(), _lbligual10.getObject(), _lblr10.getObject(),
                _lbl5.getObject(), _txt5.getObject(), _lbligual5.getObject(), _lblr5.getObject(),
                _lbl2.getObject(), _txt2.getObject(), _lbligual2.getObject(), _lblr2.getObject(),
                _lbl1.getObject(), _txt1.getObject(), _lbligual1.getObject(), _lblr1.getObject(),
                _lbl050.getObject(), _txt050.getObject(), _lbligual050.getObject(), _lblr050.getObject(),
                _lbl025.getObject(), _txt025.getObject(), _lbligual025.getObject(), _lblr025.getObject(),
                _lbl020.getObject(), _txt020.getObject(), _lbligual020.getObject(), _lblr020.getObject(),
                _lbl010.getObject(), _txt010.getObject(), _lbligual010.getObject(), _lblr010.getObject(),
                _lbl005.getObject(), _txt005.getObject(), _lbligual005.getObject(), _lblr005.getObject(),
                _lbl002.getObject(), _txt002.getObject(), _lbligual002.getObject(), _lblr002.getObject(),
                _lbl001.getObject(), _txt001.getObject(), _lbligual001.getObject(), _lblr001.getObject()};
        for (int i = 0; i < rowViews.length; i++) {
            // Wraps each raw view in a new B4XViewWrapper, so one setter call works for labels and
            // count fields alike.
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), rowViews[i]);
            _txt.setTextColor(themecolors._textbackground);
        }
        // The two buttons and the total share one style: foreground fill, 1dip border in the theme
        // border color, and a 4dip corner radius.
        Object[] buttons = {_btnaceptar.getObject(), _btnborrar.getObject(), _lbltotal.getObject()};
        for (int i = 0; i < buttons.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), buttons[i]);
            _txt.setTextColor(themecolors._textforeground);
            _txt.SetColorAndBorder(themecolors._foreground, Common.DipToCurrent(1), themecolors._borde,
                    Common.DipToCurrent(4));
        }
        // Border width and color of the menu come from the theme, and its corner radius is 0.
        _panelmenu.SetColorAndBorder(themecolors._menu, themecolors._menugrosor, themecolors._menuborde,
                Common.DipToCurrent(0));
        // Title, back button and settings button take the menu text color, so they stay readable
        // on the menu fill whatever the theme.
        Object[] menuViews = {_lbltitulopagina.getObject(), _btnmenuatras.getObject(), _btnmenuconfigurar.getObject()};
        for (int i = 0; i < menuViews.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), menuViews[i]);
            _txt.setTextColor(themecolors._menutexto);
        }
        return "";
    }

    /**
     * Positions the page in dip and percent of the screen: menu bar, ad strip, then a line with
     * the clear button, the accept button and the total, then the scroll view. It loads the inner
     * layout and centres the container, and the button line takes its width from the container, so
     * the container has to be sized before the last four lines run.
     */
    public String _rutina_inicializar_layout() throws Exception {
        // Offset by 2dip and widened by 4dip, the menu reaches 2dip past the left, top and right
        // edges; with a height of 50dip its bottom is at 48dip.
        _panelmenu.setLeft(-Common.DipToCurrent(2));
        _panelmenu.setTop(-Common.DipToCurrent(2));
        _panelmenu.setWidth(Common.PerXToCurrent(100.0F, ba) + Common.DipToCurrent(4));
        _panelmenu.setHeight(Common.DipToCurrent(50));
        _btnmenuatras.setLeft(Common.DipToCurrent(0));
        _btnmenuatras.setTop(0);
        // The settings button's left edge sits 50dip from the right edge of the screen.
        _btnmenuconfigurar.setLeft(Common.PerXToCurrent(100.0F, ba) - Common.DipToCurrent(50));
        _btnmenuconfigurar.setTop(0);
        _lbltitulopagina.setLeft(_btnmenuatras.getLeft() + _btnmenuatras.getWidth());
        // The title fills the space from the back button's right edge to 60dip before the right
        // edge of the screen, which leaves room for the settings button.
        _lbltitulopagina.setWidth(Common.PerXToCurrent(100.0F, ba) - _lbltitulopagina.getLeft() - Common.DipToCurrent(60));
        // The menu bottom is at -2 + 50 = 48dip, and 50 - 2 also gives 48dip, so the ad strip
        // starts right under the menu.
        _panelads.setTop(_panelmenu.getHeight() - Common.DipToCurrent(2));
        // The height is set before, and apart from, the _mostrarads test, so the line below always
        // starts after the strip's height from the main page.
        _panelads.setHeight(b4xpages._mainpage(ba)._iheight);
        if (b4xpages._mainpage(ba)._mostrarads) {
            _loadads();
        }
        // The total, the clear button and the accept button share one top, 20dip below the ad
        // strip.
        _lbltotal.setTop(_panelads.getTop() + _panelads.getHeight() + Common.DipToCurrent(20));
        _btnborrar.setTop(_panelads.getTop() + _panelads.getHeight() + Common.DipToCurrent(20));
        _btnaceptar.setTop(_panelads.getTop() + _panelads.getHeight() + Common.DipToCurrent(20));
        // The scroll view starts 20dip below the total. Its height then runs to the bottom of the
        // screen; for example a 640 screen and a top of 200 give 440.
        _scrollview1.setTop(_lbltotal.getTop() + _lbltotal.getHeight() + Common.DipToCurrent(20));
        _scrollview1.setHeight(Common.PerYToCurrent(100.0F, ba) - _scrollview1.getTop());
        // The inner layout is loaded into the scroll view's panel, and only after that load are
        // the container's height and width read.
        _scrollview1.getPanel().LoadLayout("layoutContContadorDinero", ba);
        _scrollview1.getPanel().setHeight(_pnlcontenedor.getHeight());
        // Centres the container horizontally. For example, a 360 wide screen and a 300 wide
        // container give a left of 180 - 150 = 30.
        _pnlcontenedor.setLeft((int) (Common.PerXToCurrent(50.0F, ba) - _pnlcontenedor.getWidth() / 2.0));
        _btnborrar.setLeft(_pnlcontenedor.getLeft());
        _btnaceptar.setLeft(_btnborrar.getLeft() + _btnborrar.getWidth() + Common.DipToCurrent(10));
        _lbltotal.setLeft(_btnaceptar.getLeft() + _btnaceptar.getWidth() + Common.DipToCurrent(10));
        // The width ends the total exactly at the container's right edge. Its left is L + wb + 10
        // + wa + 10, and its width is W - wb - wa - 20, so the right edge is L + W.
        _lbltotal.setWidth(_pnlcontenedor.getWidth() - _btnborrar.getWidth() - _btnaceptar.getWidth() - Common.DipToCurrent(20));
        return "";
    }

    /**
     * Sets each row's visibility and top from the flags, then resizes the container. The first
     * enabled row always lands at 40dip, whichever it is, and each later enabled row sits 40dip
     * lower, so _altura ends as 40dip times the number of enabled rows. Example: with only 100, 1
     * and 0.25 enabled, they sit at 40, 80 and 120dip and the container is 200dip tall.
     */
    public String _rutina_inicializar_objetos() throws Exception {
        // Shows only the enabled denominations and stacks them one row (40dip) apart
        int _altura;
        if (_activado10000) {
            _altura = Common.DipToCurrent(40);
        } else {
            // With 10000 disabled, _altura starts at 0, so the next enabled row's 40dip step still
            // puts it at 40dip.
            _altura = 0;
        }
        Object[] row10000 = {_lbl10000.getObject(), _txt10000.getObject(), _lbligual10000.getObject(), _lblr10000.getObject()};
        for (int i = 0; i < row10000.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row10000[i]);
            // Hidden rows keep their old top; only visible rows are moved.
            _txt.setVisible(_activado10000);
            if (_activado10000) {
                _txt.setTop(_altura);
            }
        }
        if (_activado5000) {
            // Each enabled row adds its 40dip step before its views are placed, so a disabled row
            // takes no space.
            _altura += Common.DipToCurrent(40);
        }
        Object[] row5000 = {_lbl5000.getObject(), _txt5000.getObject(), _lbligual5000.getObject(), _lblr5000.getObject()};
        for (int i = 0; i < row5000.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row5000[i]);
            _txt.setVisible(_activado5000);
            if (_activado5000) {
                _txt.setTop(_altura);
            }
        }
        if (_activado2000) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row2000 = {_lbl2000.getObject(), _txt2000.getObject(), _lbligual2000.getObject(), _lblr2000.getObject()};
        for (int i = 0; i < row2000.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row2000[i]);
            _txt.setVisible(_activado2000);
            if (_activado2000) {
                _txt.setTop(_altura);
            }
        }
        if (_activado1000) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row1000 = {_lbl1000.getObject(), _txt1000.getObject(), _lbligual1000.getObject(), _lblr1000.getObject()};
        for (int i = 0; i < row1000.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row1000[i]);
            _txt.setVisible(_activado1000);
            if (_activado1000) {
                _txt.setTop(_altura);
            }
        }
        if (_activado500) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row500 = {_lbl500.getObject(), _txt500.getObject(), _lbligual500.getObject(), _lblr500.getObject()};
        for (int i = 0; i < row500.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row500[i]);
            _txt.setVisible(_activado500);
            if (_activado500) {
                _txt.setTop(_altura);
            }
        }
        if (_activado200) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row200 = {_lbl200.getObject(), _txt200.getObject(), _lbligual200.getObject(), _lblr200.getObject()};
        for (int i = 0; i < row200.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row200[i]);
            _txt.setVisible(_activado200);
            if (_activado200) {
                _txt.setTop(_altura);
            }
        }
        if (_activado100) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row100 = {_lbl100.getObject(), _txt100.getObject(), _lbligual100.getObject(), _lblr100.getObject()};
        for (int i = 0; i < row100.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row100[i]);
            _txt.setVisible(_activado100);
            if (_activado100) {
                _txt.setTop(_altura);
            }
        }
        if (_activado50) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row50 = {_lbl50.getObject(), _txt50.getObject(), _lbligual50.getObject(), _lblr50.getObject()};
        for (int i = 0; i < row50.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row50[i]);
            _txt.setVisible(_activado50);
            if (_activado50) {
                _txt.setTop(_altura);
            }
        }
        if (_activado20) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row20 = {_lbl20.getObject(), _txt20.getObject(), _lbligual20.getObject(), _lblr20.getObject()};
        for (int i = 0; i < row20.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row20[i]);
            _txt.setVisible(_activado20);
            if (_activado20) {
                _txt.setTop(_altura);
            }
        }
        if (_activado10) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row10 = {_lbl10.getObject(), _txt10.getObject(), _lbligual10.getObject(), _lblr10.getObject()};
        for (int i = 0; i < row10.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row10[i]);
            _txt.setVisible(_activado10);
            if (_activado10) {
                _txt.setTop(_altura);
            }
        }
        if (_activado5) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row5 = {_lbl5.getObject(), _txt5.getObject(), _lbligual5.getObject(), _lblr5.getObject()};
        for (int i = 0; i < row5.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row5[i]);
            _txt.setVisible(_activado5);
            if (_activado5) {
                _txt.setTop(_altura);
            }
        }
        if (_activado2) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row2 = {_lbl2.getObject(), _txt2.getObject(), _lbligual2.getObject(), _lblr2.getObject()};
        for (int i = 0; i < row2.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row2[i]);
            _txt.setVisible(_activado2);
            if (_activado2) {
                _txt.setTop(_altura);
            }
        }
        if (_activado1) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row1 = {_lbl1.getObject(), _txt1.getObject(), _lbligual1.getObject(), _lblr1.getObject()};
        for (int i = 0; i < row1.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row1[i]);
            _txt.setVisible(_activado1);
            if (_activado1) {
                _txt.setTop(_altura);
            }
        }
        if (_activado050) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row050 = {_lbl050.getObject(), _txt050.getObject(), _lbligual050.getObject(), _lblr050.getObject()};
        for (int i = 0; i < row050.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row050[i]);
            _txt.setVisible(_activado050);
            if (_activado050) {
                _txt.setTop(_altura);
            }
        }
        if (_activado025) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row025 = {_lbl025.getObject(), _txt025.getObject(), _lbligual025.getObject(), _lblr025.getObject()};
        for (int i = 0; i < row025.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row025[i]);
            _txt.setVisible(_activado025);
            if (_activado025) {
                _txt.setTop(_altura);
            }
        }
        if (_activado020) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row020 = {_lbl020.getObject(), _txt020.getObject(), _lbligual020.getObject(), _lblr020.getObject()};
        for (int i = 0; i < row020.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row020[i]);
            _txt.setVisible(_activado020);
            if (_activado020) {
                _txt.setTop(_altura);
            }
        }
        if (_activado010) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row010 = {_lbl010.getObject(), _txt010.getObject(), _lbligual010.getObject(), _lblr010.getObject()};
        for (int i = 0; i < row010.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row010[i]);
            _txt.setVisible(_activado010);
            if (_activado010) {
                _txt.setTop(_altura);
            }
        }
        if (_activado005) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row005 = {_lbl005.getObject(), _txt005.getObject(), _lbligual005.getObject(), _lblr005.getObject()};
        for (int i = 0; i < row005.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row005[i]);
            _txt.setVisible(_activado005);
            if (_activado005) {
                _txt.setTop(_altura);
            }
        }
        if (_activado002) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row002 = {_lbl002.getObject(), _txt002.getObject(), _lbligual002.getObject(), _lblr002.getObject()};
        for (int i = 0; i < row002.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row002[i]);
            _txt.setVisible(_activado002);
            if (_activado002) {
                _txt.setTop(_altura);
            }
        }
        if (_activado001) {
            _altura += Common.DipToCurrent(40);
        }
        Object[] row001 = {_lbl001.getObject(), _txt001.getObject(), _lbligual001.getObject(), _lblr001.getObject()};
        for (int i = 0; i < row001.length; i++) {
            B4XViewWrapper _txt = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), row001[i]);
            _txt.setVisible(_activado001);
            if (_activado001) {
                _txt.setTop(_altura);
            }
        }
        // 80dip is added to the last row's top. With no row enabled, _altura stays 0 and the
        // container is 80dip tall.
        _pnlcontenedor.setHeight(_altura + Common.DipToCurrent(80));
        // The scroll panel follows the container's new height, which _rutina_inicializar_layout
        // first set from the layout size.
        _scrollview1.getPanel().setHeight(_pnlcontenedor.getHeight());
        return "";
    }

    /**
     * Selects all text of whichever view raised the event. _hasfocus is not tested, so this runs
     * both when a field gains focus and when it loses it.
     */
    public String _txtcontador_focuschanged(boolean _hasfocus) throws Exception {
        ((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), Common.Sender(ba))).SelectAll();
        return "";
    }

    /**
     * Recomputes every result label and the total from all twenty fields, whichever field changed;
     * _old and _new are not used. Each result is count times face value, formatted with at least
     * one integer digit, exactly two decimals and no grouping. For example "3" in the 0.25 field
     * gives "0.75", and "2" in the 10000 field gives "20000.00". Disabled rows are included, so
     * they add to the total only if their field is not zero.
     */
    public String _txtcontador_textchanged(String _old, String _new) throws Exception {
        _lblr10000.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt10000.getText()) * 10000.0, 1, 2, 2, false)));
        _lblr5000.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt5000.getText()) * 5000.0, 1, 2, 2, false)));
        _lblr2000.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt2000.getText()) * 2000.0, 1, 2, 2, false)));
        _lblr1000.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt1000.getText()) * 1000.0, 1, 2, 2, false)));
        _lblr500.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt500.getText()) * 500.0, 1, 2, 2, false)));
        _lblr200.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt200.getText()) * 200.0, 1, 2, 2, false)));
        _lblr100.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt100.getText()) * 100.0, 1, 2, 2, false)));
        _lblr50.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt50.getText()) * 50.0, 1, 2, 2, false)));
        _lblr20.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt20.getText()) * 20.0, 1, 2, 2, false)));
        _lblr10.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt10.getText()) * 10.0, 1, 2, 2, false)));
        _lblr5.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt5.getText()) * 5.0, 1, 2, 2, false)));
        _lblr2.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt2.getText()) * 2.0, 1, 2, 2, false)));
        _lblr1.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt1.getText()) * 1.0, 1, 2, 2, false)));
        _lblr050.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt050.getText()) * 0.5, 1, 2, 2, false)));
        _lblr025.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt025.getText()) * 0.25, 1, 2, 2, false)));
        _lblr020.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt020.getText()) * 0.2, 1, 2, 2, false)));
        _lblr010.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt010.getText()) * 0.1, 1, 2, 2, false)));
        _lblr005.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt005.getText()) * 0.05, 1, 2, 2, false)));
        _lblr002.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt002.getText()) * 0.02, 1, 2, 2, false)));
        _lblr001.setText(BA.ObjectToCharSequence(Common.NumberFormat2(_sf._val(_txt001.getText()) * 0.01, 1, 2, 2, false)));
        // The twenty result texts are joined with "+" into one expression for main._eval.Evaluate.
        // Formatting without grouping keeps separators out of that text. The result is formatted
        // the same way: "200.00", "5.00" and "1.00" with seventeen "0.00" give "206.00".
        _lbltotal.setText(BA.ObjectToCharSequence(Common.NumberFormat2(main._eval.Evaluate(_lblr10000.getText() + "+"
                + _lblr5000.getText() + "+" + _lblr2000.getText() + "+" + _lblr1000.getText() + "+" + _lblr500.getText()
                + "+" + _lblr200.getText() + "+" + _lblr100.getText() + "+" + _lblr50.getText() + "+"
                + _lblr20.getText() + "+" + _lblr10.getText() + "+" + _lblr5.getText() + "+" + _lblr2.getText() + "+"
                + _lblr1.getText() + "+" + _lblr050.getText() + "+" + _lblr025.getText() + "+" + _lblr020.getText()
                + "+" + _lblr010.getText() + "+" + _lblr005.getText() + "+" + _lblr002.getText() + "+"
                + _lblr001.getText()), 1, 2, 2, false)));
        return "";
    }

    /**
     * Fast dispatch for the runtime. The sender is stored first, so Common.Sender works inside the
     * called sub. Only B4XPAGE_CREATED is handled here, with its first argument cast to the root
     * view; every other name returns SubNotFound.
     */
    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        if (BA.fastSubCompare(method, "B4XPAGE_CREATED")) {
            return _b4xpage_created((B4XViewWrapper) args[0]);
        }
        return BA.SubDelegator.SubNotFound;
    }
}
