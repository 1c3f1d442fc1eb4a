/*
 * Drives the settings page of a B4XPages calculator app. It loads two layouts and paints them from
 * the shared theme colors. It then fills the description labels and switches from fields held on
 * the main page, which it reaches each time through b4xpages._mainpage(ba), so that page holds the
 * state shared with the rest of the app. Most buttons open an asynchronous list, input, search or
 * message dialog written as a resumable state machine; on confirmation the handler writes the new
 * value into the main page's field, saves it through _miapp._actualizarbd under a string key, and
 * refreshes labels here and buttons on the main page. Switch handlers follow the same
 * write-then-save pattern synchronously.
 */
package com.pelnolia.deskcalculator;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example.dateutils;

public class pageconfiguracion_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name-to-Method map shared by all instances: the first instance fills it in
     * innerInitialize, and later instances hand it to their BA instead of loading it again.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    public Common __c = null;
    public B4XViewWrapper _root = null;
    public B4XViewWrapper.XUI _xui = null;
    public ScrollViewWrapper _scrollview1 = null;
    public B4XViewWrapper _pnlcontenidoconf = null;
    public stringfunctions2 _sf = null;
    public AdViewWrapper _bannerad = null;
    /**
     * One dialog shared by every handler that shows a template. It is initialized in
     * _b4xpage_created with _root as its parent, so handlers can only run after that event. Its
     * _title carries over from one handler to the next.
     */
    public b4xdialog _dialog = null;
    public B4XViewWrapper _panel1 = null;
    public B4XViewWrapper _panel2 = null;
    public B4XViewWrapper _panel3 = null;
    public B4XViewWrapper _panel4 = null;
    public B4XViewWrapper _panel5 = null;
    public B4XViewWrapper _panel6 = null;
    public B4XViewWrapper _panel8 = null;
    public B4XViewWrapper _panel11 = null;
    public B4XViewWrapper _btndecimales = null;
    public B4XViewWrapper _btndescuento = null;
    public B4XViewWrapper _btnformatonumero = null;
    public B4XViewWrapper _btnimpuesto = null;
    public B4XViewWrapper _btnlayout = null;
    public B4XViewWrapper _btnmonedabase = null;
    public B4XViewWrapper _btnmonedacompra = null;
    public B4XViewWrapper _btnmonedadestino = null;
    public B4XViewWrapper _btnmonedaventa = null;
    public B4XViewWrapper _lbldecimales = null;
    public B4XViewWrapper _lbldecimalesdesc = null;
    public B4XViewWrapper _lbldescdivisa = null;
    public B4XViewWrapper _lbldescuento = null;
    public B4XViewWrapper _lbldescuentodesc = null;
    public B4XViewWrapper _lblformato = null;
    public B4XViewWrapper _lblformatonumero = null;
    public B4XViewWrapper _lblformatonumerodesc = null;
    public B4XViewWrapper _lblhistorial = null;
    public B4XViewWrapper _lblimpuestodesc = null;
    public B4XViewWrapper _lbllayout = null;
    public B4XViewWrapper _lbllayoutdesc = null;
    public B4XViewWrapper _lblmonedabase = null;
    public B4XViewWrapper _lblmonedabasedesc = null;
    public B4XViewWrapper _lblmonedacompra = null;
    public B4XViewWrapper _lblmonedadestino = null;
    public B4XViewWrapper _lblmonedadestinodesc = null;
    public B4XViewWrapper _lblmonedaequiv = null;
    public B4XViewWrapper _lblmonedaventa = null;
    public B4XViewWrapper _lblpantallaencendida = null;
    public B4XViewWrapper _lblpantallainterfase = null;
    public B4XViewWrapper _lblsonido = null;
    public B4XViewWrapper _lblsonidovibracion = null;
    public B4XViewWrapper _lbltasaautomatica = null;
    public B4XViewWrapper _lbltasaautomaticadesc = null;
    public B4XViewWrapper _lbltitulodivisas = null;
    public B4XViewWrapper _lbltitulohistorial = null;
    public B4XViewWrapper _lbltituloimpuestos = null;
    public B4XViewWrapper _lblvibracion = null;
    public B4XViewWrapper _lblimpuesto = null;
    public b4xswitch _swdivisas = null;
    public b4xswitch _swhistorial = null;
    public b4xswitch _swsonido = null;
    public b4xswitch _swvibracion = null;
    public b4xswitch _swpantalla = null;
    public B4XViewWrapper _btntamletra = null;
    public B4XViewWrapper _lbltamletra = null;
    public B4XViewWrapper _lbltamletradesc = null;
    public B4XViewWrapper _panelads = null;
    public B4XViewWrapper _lbltema = null;
    public B4XViewWrapper _panel9 = null;
    public b4xswitch _swtema = null;
    public B4XViewWrapper _panelmenu = null;
    public B4XViewWrapper _lbltitulopagina = null;
    public B4XViewWrapper _btnmenuatras = null;
    public B4XViewWrapper _lbltitulotampag = null;
    public B4XViewWrapper _lbltampag = null;
    public B4XViewWrapper _btntampag = null;
    public B4XViewWrapper _lblopcionesimpresion = null;
    public B4XViewWrapper _btnconfpagina = null;
    public B4XViewWrapper _lblconfpagina = null;
    public B4XViewWrapper _lblhistorial180 = null;
    public b4xswitch _swhistorial180 = null;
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
	 * Builds this instance's BA once and loads the shared sub map on first use. It then runs
	 * _class_globals to create the view wrappers: in shell mode by calling it through reflection,
	 * otherwise by raising class_globals as an event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnolia.deskcalculator.pageconfiguracion_c");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", com.pelnolia.deskcalculator.pageconfiguracion_c.class).invoke(this, new Object[] {null});
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}

	}
    //Event passed to B4XPages
    public String _b4xpage_appear() throws Exception{
// Rereads the main page's values on every appearance rather than once at creation, so labels,
// switches and colors match settings changed while this page was hidden.
_rutina_inicializar_objetos();
_rutina_inicializar_colores();
return "";
}
    //Event passed to B4XPages
    public String _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
// The order matters here. The root layout must be loaded before _rutina_inicializar_layout
// positions its views, and _dialog needs _root as its parent before any button handler can show a
// template.
_root = _root1;
_root.LoadLayout("layoutConfiguracion",ba);
_sf._initialize(ba);
_rutina_inicializar_layout();
_dialog._initialize(ba,_root);
// Wraps the root view as the PanelWrapper that _localizelayout takes and localizes the views
// beneath it. This runs after _rutina_inicializar_layout has loaded the scroll view content.
_main._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root.getObject()))));
return "";
}
    //Event passed to B4XPages
    public String _b4xpage_disappear() throws Exception{
// When the page is left while the main page still shows ads, the main page's _iad is shown if it
// reports ready; otherwise a line is logged. Any exception is stored as the last exception and
// logged, so it does not escape the page transition.
try { if (b4xpages._mainpage(ba)._mostrarads==anywheresoftware.b4a.keywords.Common.True) { 
if (b4xpages._mainpage(ba)._iad.getReady()) { 
b4xpages._mainpage(ba)._iad.Show(ba);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("257868295","no ad is available",0);
 };
 };
 } 
       catch (Exception e5) {
			ba.setLastException(e5); anywheresoftware.b4a.keywords.Common.LogImpl("257868299",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * Runs the resumable sub up to its first wait and returns from the click there; the rest runs when
 * the message box result arrives.
 */
public void  _btnconfpagina_click() throws Exception{
ResumableSub_btnConfPagina_Click rsub = new ResumableSub_btnConfPagina_Click(this);
rsub.resume(ba, null);
}
/**
 * Resumable state machine. Each call to resume continues from the case stored in state, and a
 * break returns to the loop to run the next case. A return after WaitFor suspends it until the
 * awaited event calls resume again with that event's arguments in result. State -1 ends it.
 */
public static class ResumableSub_btnConfPagina_Click extends BA.ResumableSub {
public ResumableSub_btnConfPagina_Click(com.pelnolia.deskcalculator.pageconfiguracion_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageconfiguracion_c parent;
/**
 * Message box answer, compared with the DialogResponse constants.
 */
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    // The loop keeps running cases until one of them returns, either to wait for an event or
    // because state reached -1.
    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
if (true) break;

case 1:
//if
this.state = 10;
// Users who still see ads get the upgrade prompt; with ads off, state 9 opens pageEncabezado
// directly.
if (parent._b4xpages._mainpage(ba)._mostrarads==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
//C
this.state = 4;
// The message is not cancelable (last argument False) and has no icon, because the bitmap wraps
// Null. The title is empty and the text and three button labels are localized.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent._main._loc._localize("Only available in the premium version")),BA.ObjectToCharSequence(""),parent._main._loc._localize("Upgrade to Premium"),parent._main._loc._localize("Cancel"),parent._main._loc._localize("TRY PREMIUM VERSION"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),ba,anywheresoftware.b4a.keywords.Common.False);
// Suspends until msgbox_result fires; state 11 then reads the chosen button from result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;
case 11:
//C
this.state = 4;
_result = (Integer) result[0];
;
if (true) break;

case 4:
//if
this.state = 7;
// Both the positive and the negative button lead on to pageVenta. The response from the button
// labelled Cancel skips to state 7 and ends the sub without navigating.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE || _result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
// Closes pageConf, passes pageVenta to _verificarpagina and only then shows it.
parent._b4xpages._closepage(ba,parent._b4xpages._getpage(ba,"pageConf"));
parent._miapp._verificarpagina(ba,"pageVenta");
parent._b4xpages._showpage(ba,"pageVenta");
 if (true) break;

case 7:
//C
this.state = 10;
;
 if (true) break;

case 9:
//C
this.state = 10;
// The ads-off path also calls _verificarpagina with the page id before showing that page.
parent._miapp._verificarpagina(ba,"pageEncabezado");
parent._b4xpages._showpage(ba,"pageEncabezado");
 if (true) break;

case 10:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Starts the decimals picker; the click returns at the list dialog's wait.
 */
public void  _btndecimales_click() throws Exception{
ResumableSub_btnDecimales_Click rsub = new ResumableSub_btnDecimales_Click(this);
rsub.resume(ba, null);
}
/**
 * Lets the user pick 0 to 5 decimals from a list preselected at the main page's current
 * _numdecimales.
 */
public static class ResumableSub_btnDecimales_Click extends BA.ResumableSub {
public ResumableSub_btnDecimales_Click(com.pelnolia.deskcalculator.pageconfiguracion_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageconfiguracion_c parent;
anywheresoftware.b4a.objects.collections.List _options = null;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(0),(Object)(1),(Object)(2),(Object)(3),(Object)(4),(Object)(5)});
// The last argument makes the list cancelable, which is why the result must be checked against
// CANCEL below.
anywheresoftware.b4a.keywords.Common.InputListAsync(_options,BA.ObjectToCharSequence(parent._main._loc._localize("Number of decimals")),parent._b4xpages._mainpage(ba)._numdecimales,ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", ba, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_index = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 4;
// On Cancel, InputListAsync returns DialogResponse.CANCEL instead of an index, so only real picks
// are applied.
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("258195973","Numero decimales: "+BA.ObjectToString(_options.Get(_index)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._main._loc._localize("You selected")+": "+BA.ObjectToString(_options.Get(_index))),anywheresoftware.b4a.keywords.Common.True);
// The list holds Integers, so each item is turned into text and parsed back with _sf._val. Picking
// index 3 yields 3 on the main page, saves "3" under decimales, and then the main page reformats
// its numbers.
parent._b4xpages._mainpage(ba)._numdecimales = (int)(parent._sf._val(BA.ObjectToString(_options.Get(_index))));
parent._miapp._actualizarbd(ba,"decimales",BA.ObjectToString(_options.Get(_index)));
parent._b4xpages._mainpage(ba)._rutina_formatonumerico();
 if (true) break;

case 4:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public void  _btndescuento_click() throws Exception{
ResumableSub_btnDescuento_Click rsub = new ResumableSub_btnDescuento_Click(this);
rsub.resume(ba, null);
}
/**
 * Edits the discount percentage in a numeric input template shown through the shared _dialog,
 * starting from the main page's _midescuento.
 */
public static class ResumableSub_btnDescuento_Click extends BA.ResumableSub {
public ResumableSub_btnDescuento_Click(com.pelnolia.deskcalculator.pageconfiguracion_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageconfiguracion_c parent;
b4xinputtemplate _input = null;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
// Clears any title that the currency handler left on the shared dialog.
parent._dialog._title = "";
_input = new b4xinputtemplate();
_input._initialize(ba);
parent._themecolors._themeinput(ba,_input);
parent._themecolors._themedialog(ba,parent._dialog);
// ConfigureForNumbers(True, False) allows decimals and rejects negative values.
_input._configurefornumbers(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_input._lbltitle.setText(BA.ObjectToCharSequence(parent._main._loc._localize("Discount (%)")));
_input._text = parent._b4xpages._mainpage(ba)._midescuento;
// Waits for the complete event of the ResumableSub returned by _showtemplate; only OK and Cancel
// buttons are given, and the middle text is empty.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(_input,parent._main._loc._localize("OK"),"",parent._main._loc._localize("Cancel")));
this.state = 7;
return;
case 7:
//C
this.state = 1;
_r = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 6;
// Only the positive response applies the text; every other outcome just logs.
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
// The text is stored as typed, without conversion, in the main page's field, this page's label and
// the saved descuento key.
parent._b4xpages._mainpage(ba)._midescuento = _input._text;
parent._lbldescuentodesc.setText(BA.ObjectToCharSequence(parent._main._loc._localize("Current discount")+": "+_input._text+"%"));
parent._miapp._actualizarbd(ba,"descuento",_input._text);
// Example: text 10 makes the main page's discount button read OFF, then a line break, then 10%.
parent._b4xpages._mainpage(ba)._btnoff.setText(BA.ObjectToCharSequence("OFF"+anywheresoftware.b4a.keywords.Common.CRLF+_input._text+"%"));
 if (true) break;

case 5:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("258916880","cancel",0);
 if (true) break;

case 6:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public void  _btnformatonumero_click() throws Exception{
ResumableSub_btnFormatoNumero_Click rsub = new ResumableSub_btnFormatoNumero_Click(this);
rsub.resume(ba, null);
}
/**
 * Offers five sample renderings of the same number; the chosen sample decides the decimal mark and
 * the thousands separator.
 */
public static class ResumableSub_btnFormatoNumero_Click extends BA.ResumableSub {
public ResumableSub_btnFormatoNumero_Click(com.pelnolia.deskcalculator.pageconfiguracion_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageconfiguracion_c parent;
anywheresoftware.b4a.objects.collections.List _options = null;
int _indexmiles = 0;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("4.294.967,00"),(Object)("4,294,967.00"),(Object)("4´294´967.00"),(Object)("4294967.00"),(Object)("4294967,00")});
// The preselected entry is the stored index under item 'miles' in tabla_conf, read as text and
// parsed through double to int; for example "1" selects 4,294,967.00.
_indexmiles = (int)(Double.parseDouble(parent._connection._mysql.ExecQuerySingleResult("SELECT valor FROM tabla_conf WHERE item='miles'")));
anywheresoftware.b4a.keywords.Common.InputListAsync(_options,BA.ObjectToCharSequence(parent._main._loc._localize("Thousands and decimals separator")),_indexmiles,ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", ba, this, null);
this.state = 17;
return;
case 17:
//C
this.state = 1;
_index = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 16;
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//select
this.state = 15;
// Maps the chosen text back to its position. The options come from the same five literals, so the
// position equals the list index.
switch (BA.switchObjectToInt(_options.Get(_index),"4.294.967,00","4,294,967.00","4´294´967.00","4294967.00","4294967,00")) {
case 0: {
this.state = 6;
break; }
case 1: {
this.state = 8;
break; }
case 2: {
this.state = 10;
break; }
case 3: {
this.state = 12;
break; }
case 4: {
this.state = 14;
break; }
}
if (true) break;

case 6:
//C
this.state = 15;
// Index 0: comma decimal mark and dot grouping, saved as "0". Each case saves its own index, so
// the next opening preselects it.
parent._b4xpages._mainpage(ba)._mipunto = ",";
parent._b4xpages._mainpage(ba)._misepmiles = ".";
parent._miapp._actualizarbd(ba,"miles","0");
 if (true) break;

case 8:
//C
this.state = 15;
parent._b4xpages._mainpage(ba)._mipunto = ".";
parent._b4xpages._mainpage(ba)._misepmiles = ",";
parent._miapp._actualizarbd(ba,"miles","1");
 if (true) break;

case 10:
//C
this.state = 15;
parent._b4xpages._mainpage(ba)._mipunto = ".";
parent._b4xpages._mainpage(ba)._misepmiles = "´";
parent._miapp._actualizarbd(ba,"miles","2");
 if (true) break;

case 12:
//C
this.state = 15;
parent._b4xpages._mainpage(ba)._mipunto = ".";
// An empty separator means no grouping, as in 4294967.00.
parent._b4xpages._mainpage(ba)._misepmiles = "";
parent._miapp._actualizarbd(ba,"miles","3");
 if (true) break;

case 14:
//C
this.state = 15;
parent._b4xpages._mainpage(ba)._mipunto = ",";
parent._b4xpages._mainpage(ba)._misepmiles = "";
parent._miapp._actualizarbd(ba,"miles","4");
 if (true) break;

case 15:
//C
this.state = 16;
;
// After any valid pick the main page reformats, its decimal-point key shows the new mark, and the
// description shows the chosen sample.
parent._b4xpages._mainpage(ba)._rutina_formatonumerico();
parent._b4xpages._mainpage(ba)._btnpunto.setText(BA.ObjectToCharSequence(parent._b4xpages._mainpage(ba)._mipunto));
parent._lblformatonumerodesc.setText(BA.ObjectToCharSequence(_options.Get(_index)));
anywheresoftware.b4a.keywords.Common.LogImpl("258261536","separador miles: "+BA.ObjectToString(_options.Get(_index)),0);
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._main._loc._localize("You selected")+": "+BA.ObjectToString(_options.Get(_index))),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 16:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public void  _btnimpuesto_click() throws Exception{
ResumableSub_btnImpuesto_Click rsub = new ResumableSub_btnImpuesto_Click(this);
rsub.resume(ba, null);
}
/**
 * Same flow as the discount editor, for the main page's _mitax and the saved key impuesto.
 */
public static class ResumableSub_btnImpuesto_Click extends BA.ResumableSub {
public ResumableSub_btnImpuesto_Click(com.pelnolia.deskcalculator.pageconfiguracion_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageconfiguracion_c parent;
b4xinputtemplate _input = null;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
parent._dialog._title = "";
_input = new b4xinputtemplate();
_input._initialize(ba);
parent._themecolors._themeinput(ba,_input);
parent._themecolors._themedialog(ba,parent._dialog);
_input._lbltitle.setText(BA.ObjectToCharSequence(parent._main._loc._localize("Tax (%)")));
_input._configurefornumbers(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
_input._text = parent._b4xpages._mainpage(ba)._mitax;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(_input,parent._main._loc._localize("OK"),"",parent._main._loc._localize("Cancel")));
this.state = 7;
return;
case 7:
//C
this.state = 1;
_r = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 6;
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
parent._b4xpages._mainpage(ba)._mitax = _input._text;
parent._miapp._actualizarbd(ba,"impuesto",_input._text);
parent._lblimpuestodesc.setText(BA.ObjectToCharSequence(parent._main._loc._localize("Current tax")+": "+_input._text+"%"));
// Both tax buttons show the rate on a second line followed by a space and %, for example text 16
// gives TAX + and then 16 %.
parent._b4xpages._mainpage(ba)._btntaxmas.setText(BA.ObjectToCharSequence("TAX +"+anywheresoftware.b4a.keywords.Common.CRLF+_input._text+" %"));
parent._b4xpages._mainpage(ba)._btntaxmenos.setText(BA.ObjectToCharSequence("TAX -"+anywheresoftware.b4a.keywords.Common.CRLF+_input._text+" %"));
 if (true) break;

case 5:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("258851345","cancel",0);
 if (true) break;

case 6:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public void  _btnlayout_click() throws Exception{
ResumableSub_btnLayout_Click rsub = new ResumableSub_btnLayout_Click(this);
rsub.resume(ba, null);
}
/**
 * Chooses between the two button layouts; the main page keeps the choice one-based in _milayout.
 */
public static class ResumableSub_btnLayout_Click extends BA.ResumableSub {
public ResumableSub_btnLayout_Click(com.pelnolia.deskcalculator.pageconfiguracion_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageconfiguracion_c parent;
anywheresoftware.b4a.objects.collections.List _options = null;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent._main._loc._localize("Optimized for Tablets")),(Object)(parent._main._loc._localize("Optimized for smartphones"))});
// This handler stores position plus one, so subtracting 1 gives the list position; "2" preselects
// Optimized for smartphones.
anywheresoftware.b4a.keywords.Common.InputListAsync(_options,BA.ObjectToCharSequence(parent._main._loc._localize("Button layout")),(int)(Double.parseDouble(parent._b4xpages._mainpage(ba)._milayout)-1),ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", ba, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_index = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 4;
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("258589189","Layout: "+BA.ObjectToString(_options.Get(_index)),0);
// Stored one-based: picking index 0 saves "1", which _rutina_inicializar_objetos shows as the
// tablet layout.
parent._b4xpages._mainpage(ba)._milayout = BA.NumberToString((_index+1));
parent._miapp._actualizarbd(ba,"layout",BA.NumberToString((_index+1)));
parent._lbllayoutdesc.setText(BA.ObjectToCharSequence(_options.Get(_index)));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._main._loc._localize("You selected")+": "+BA.ObjectToString(_options.Get(_index))),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 4:
//C
this.state = -1;
;
// State 4 is reached after a pick and after Cancel alike, so the main page's _tamfuente is reset
// to 0 and its buttons are rebuilt either way.
parent._b4xpages._mainpage(ba)._tamfuente = (int) (0);
parent._b4xpages._mainpage(ba)._rutina_inicializar_botones();
if (true) break;

            }
        }
    }
}
/**
 * Closes this page by its id. Nothing is saved here, because the other handlers save each setting
 * as it changes.
 */
public String  _btnmenuatras_click() throws Exception{
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageConf"));
return "";
}
public void  _btnmoneda_click() throws Exception{
ResumableSub_btnMoneda_Click rsub = new ResumableSub_btnMoneda_Click(this);
rsub.resume(ba, null);
}
/**
 * Handles both currency buttons and tells them apart by the sender's tag. The user searches the
 * main page's currency list and the first three characters of the pick are kept as the code. Then
 * the handler scans _listamonedas to refresh rates c1 and c2, and relabels the equivalence and the
 * main page's conversion buttons.
 */
public static class ResumableSub_btnMoneda_Click extends BA.ResumableSub {
public ResumableSub_btnMoneda_Click(com.pelnolia.deskcalculator.pageconfiguracion_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageconfiguracion_c parent;
anywheresoftware.b4a.objects.B4XViewWrapper _b = null;
b4xsearchtemplate _search = null;
anywheresoftware.b4a.objects.collections.List _lista = null;
anywheresoftware.b4a.objects.B4XViewWrapper _v = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _result = 0;
int _i = 0;
/**
 * One entry of _listamonedas, read through the keys date, codigo_pais and rates.
 */
anywheresoftware.b4a.objects.collections.Map _matrizcurrency = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
_b = new anywheresoftware.b4a.objects.B4XViewWrapper();
// The sender is captured at the start, while the click event that set it is still running, and
// kept in _b for use after the dialog returns.
_b = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(anywheresoftware.b4a.keywords.Common.Sender(ba))));
if (true) break;

case 1:
//if
this.state = 6;
// The tag moneda1 marks the base currency button; any other tag is treated as the currency to
// convert.
if ((_b.getTag()).equals((Object)("moneda1"))) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
parent._dialog._title = parent._main._loc._localize("Base currency");
 if (true) break;

case 5:
//C
this.state = 6;
parent._dialog._title = parent._main._loc._localize("Currency to convert");
 if (true) break;

case 6:
//C
this.state = 7;
;
_search = new b4xsearchtemplate();
_search._initialize(ba);
parent._themecolors._themesearch(ba,_search);
parent._themecolors._themedialog(ba,parent._dialog);
_lista = new anywheresoftware.b4a.objects.collections.List();
_lista.Initialize();
// The main page reloads its currency lists before _listadivisas is given to the search template.
parent._b4xpages._mainpage(ba)._rutina_cargar_monedas();
_search._setitems(parent._b4xpages._mainpage(ba)._listadivisas);
// Sized to 90% of the screen width and 60% of its height.
_search._resize(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (60),ba));
_v = new anywheresoftware.b4a.objects.B4XViewWrapper();
_v = (anywheresoftware.b4a.objects.B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), (java.lang.Object)(_search._customlistview1._designerlabel.getObject())));
// Aligns the list's item label to the left and centers it vertically.
_v.SetTextAlignment("CENTER","LEFT");
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = parent._dialog._showtemplate(_search,parent._main._loc._localize("OK"),"",parent._main._loc._localize("Cancel"));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, _rs);
this.state = 27;
return;
case 27:
//C
this.state = 7;
_result = (Integer) result[0];
;
if (true) break;

case 7:
//if
this.state = 16;
// OK with an empty selection counts as no pick. On Cancel or an empty pick the sub goes straight
// to state 16, so the rate scan and relabeling still run with the current codes.
if (_result==parent._xui.DialogResponse_Positive && _search._selecteditem.equals("") == false) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
parent._dialog._bodytextcolor = parent._themecolors._textbackground;
anywheresoftware.b4a.keywords.Common.LogImpl("259047965",_search._selecteditem,0);
// Echoes the chosen item in a one-button message on the same dialog, with the body text color
// taken from the theme's textbackground.
parent._dialog._show(_search._selecteditem,parent._main._loc._localize("OK"),"","");
if (true) break;

case 10:
//if
this.state = 15;
// The tag is checked again because _b is the only record of which button started this sub.
if ((_b.getTag()).equals((Object)("moneda1"))) { 
this.state = 12;
}else {
this.state = 14;
}if (true) break;

case 12:
//C
this.state = 15;
parent._lblmonedabasedesc.setText(BA.ObjectToCharSequence(_search._selecteditem));
// Only the first three characters are kept and saved; for example, a pick of ABC Something stores
// ABC under moneda1.
parent._b4xpages._mainpage(ba)._moneda1 = parent._sf._left(_search._selecteditem,(long) (3));
parent._miapp._actualizarbd(ba,"moneda1",parent._b4xpages._mainpage(ba)._moneda1);
 if (true) break;

case 14:
//C
this.state = 15;
parent._lblmonedadestinodesc.setText(BA.ObjectToCharSequence(_search._selecteditem));
parent._b4xpages._mainpage(ba)._moneda2 = parent._sf._left(_search._selecteditem,(long) (3));
parent._miapp._actualizarbd(ba,"moneda2",parent._b4xpages._mainpage(ba)._moneda2);
 if (true) break;

case 15:
//C
this.state = 16;
;
 if (true) break;

case 16:
//for
this.state = 26;
// Counts from 0 to size minus 1 in steps of 1. With an empty list limit55 is -1 and the body never
// runs, so c1 and c2 keep their old values.
step55 = 1;
limit55 = (int) (parent._b4xpages._mainpage(ba)._listamonedas.getSize()-1);
_i = (int) (0) ;
this.state = 28;
if (true) break;

case 18:
//C
this.state = 19;
_matrizcurrency = new anywheresoftware.b4a.objects.collections.Map();
_matrizcurrency = (anywheresoftware.b4a.objects.collections.Map)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.collections.Map(), (java.util.Map)(parent._b4xpages._mainpage(ba)._listamonedas.Get(_i))));
// Every entry overwrites _timestamp, so after the loop it and the update label hold the last
// entry's date, read as Unix seconds.
parent._b4xpages._mainpage(ba)._timestamp = BA.ObjectToString(_matrizcurrency.Get((Object)("date")));
parent._lbltasaautomaticadesc.setText(BA.ObjectToCharSequence(parent._main._loc._localize("Last update on date")+": "+parent._dateutils._tickstostring(ba,parent._dateutils._unixtimetoticks(ba,(long)(parent._sf._val(parent._b4xpages._mainpage(ba)._timestamp))))));
if (true) break;

case 19:
//if
this.state = 22;
// An entry whose codigo_pais equals the base code supplies c1; the next check lets the same entry
// also supply c2 when both codes match.
if ((_matrizcurrency.Get((Object)("codigo_pais"))).equals((Object)(parent._b4xpages._mainpage(ba)._moneda1))) { 
this.state = 21;
}if (true) break;

case 21:
//C
this.state = 22;
parent._b4xpages._mainpage(ba)._c1 = BA.ObjectToString(_matrizcurrency.Get((Object)("rates")));
// The rate is saved as text under c1, the same form in which _lblmonedaequiv later evaluates it.
parent._miapp._actualizarbd(ba,"c1",BA.ObjectToString(_matrizcurrency.Get((Object)("rates"))));
 if (true) break;

case 22:
//if
this.state = 25;
if ((_matrizcurrency.Get((Object)("codigo_pais"))).equals((Object)(parent._b4xpages._mainpage(ba)._moneda2))) { 
this.state = 24;
}if (true) break;

case 24:
//C
this.state = 25;
parent._b4xpages._mainpage(ba)._c2 = BA.ObjectToString(_matrizcurrency.Get((Object)("rates")));
parent._miapp._actualizarbd(ba,"c2",BA.ObjectToString(_matrizcurrency.Get((Object)("rates"))));
 if (true) break;

case 25:
//C
this.state = 29;
;
 if (true) break;

case 26:
//C
this.state = -1;
;
// Evaluates c1/c2 as an expression and formats it with at least one integer digit and up to six
// decimals. For example, c1 "20" and c2 "4" evaluate 20/4 to 5, giving 1, the target code, is
// equal to 5, the base code.
parent._lblmonedaequiv.setText(BA.ObjectToCharSequence("1 "+parent._b4xpages._mainpage(ba)._moneda2+" "+parent._main._loc._localize("is equal to")+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(parent._main._eval.Evaluate(parent._b4xpages._mainpage(ba)._c1+"/"+parent._b4xpages._mainpage(ba)._c2),(int) (1),(int) (6))+" "+parent._b4xpages._mainpage(ba)._moneda1));
// The main page's two conversion buttons read base ➜ target and target ➜ base on two lines.
parent._b4xpages._mainpage(ba)._btnc1.setText(BA.ObjectToCharSequence(parent._b4xpages._mainpage(ba)._moneda1+" ➜ \n"+parent._b4xpages._mainpage(ba)._moneda2));
parent._b4xpages._mainpage(ba)._btnc2.setText(BA.ObjectToCharSequence(parent._b4xpages._mainpage(ba)._moneda2+" ➜ \n"+parent._b4xpages._mainpage(ba)._moneda1));
// The manual sale and purchase labels are rebuilt with the new codes while keeping the stored c3
// and c4 values.
parent._lblmonedaventa.setText(BA.ObjectToCharSequence(parent._main._loc._localize("Sale")+": 1 "+parent._b4xpages._mainpage(ba)._moneda2+" "+parent._main._loc._localize("is equal to")+": "+parent._b4xpages._mainpage(ba)._c3+" "+parent._b4xpages._mainpage(ba)._moneda1));
parent._lblmonedacompra.setText(BA.ObjectToCharSequence(parent._main._loc._localize("Purchase")+": 1 "+parent._b4xpages._mainpage(ba)._moneda2+" "+parent._main._loc._localize("is equal to")+": "+parent._b4xpages._mainpage(ba)._c4+" "+parent._b4xpages._mainpage(ba)._moneda1));
if (true) break;

case 28:
//for
this.state = 26;
if ((step55 > 0 && _i <= limit55) || (step55 < 0 && _i >= limit55)) this.state = 18;
if (true) break;

case 29:
//C
this.state = 28;
_i = ((int)(0 + _i + step55)) ;
if (true) break;

            }
        }
    }
    /**
     * The loop's step and limit are fields, so they survive between resume calls.
     */
    int step55;
    int limit55;
}
public void  _btnmonedacompra_click() throws Exception{
ResumableSub_btnMonedaCompra_Click rsub = new ResumableSub_btnMonedaCompra_Click(this);
rsub.resume(ba, null);
}
/**
 * Edits the purchase rate c4, meaning what 1 unit of moneda2 is worth in moneda1, with a numeric
 * template; on OK it saves c4 and relabels.
 */
public static class ResumableSub_btnMonedaCompra_Click extends BA.ResumableSub {
public ResumableSub_btnMonedaCompra_Click(com.pelnolia.deskcalculator.pageconfiguracion_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageconfiguracion_c parent;
b4xinputtemplate _input = null;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
_input = new b4xinputtemplate();
_input._initialize(ba);
parent._themecolors._themeinput(ba,_input);
parent._themecolors._themedialog(ba,parent._dialog);
// The title embeds the current target code, for example Purchase: 1 XYZ is equal to.
_input._lbltitle.setText(BA.ObjectToCharSequence(parent._main._loc._localize("Purchase")+": 1 "+parent._b4xpages._mainpage(ba)._moneda2+" "+parent._main._loc._localize("is equal to")));
_input._text = parent._b4xpages._mainpage(ba)._c4;
_input._configurefornumbers(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(_input,parent._main._loc._localize("OK"),"",parent._main._loc._localize("Cancel")));
this.state = 7;
return;
case 7:
//C
this.state = 1;
_r = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 6;
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
// The typed text becomes c4 as is; nothing checks that it parses as a number.
parent._b4xpages._mainpage(ba)._c4 = _input._text;
parent._miapp._actualizarbd(ba,"c4",_input._text);
parent._lblmonedacompra.setText(BA.ObjectToCharSequence(parent._main._loc._localize("Purchase")+": 1 "+parent._b4xpages._mainpage(ba)._moneda2+" "+parent._main._loc._localize("is equal to")+": "+parent._b4xpages._mainpage(ba)._c4+" "+parent._b4xpages._mainpage(ba)._moneda1));
 if (true) break;

case 5:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("259179022","cancel",0);
 if (true) break;

case 6:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public void  _btnmonedaventa_click() throws Exception{
ResumableSub_btnMonedaVenta_Click rsub = new ResumableSub_btnMonedaVenta_Click(this);
rsub.resume(ba, null);
}
/**
 * Same as the purchase editor, but for the sale rate c3, its saved key and its label.
 */
public static class ResumableSub_btnMonedaVenta_Click extends BA.ResumableSub {
public ResumableSub_btnMonedaVenta_Click(com.pelnolia.deskcalculator.pageconfiguracion_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageconfiguracion_c parent;
b4xinputtemplate _input = null;
int _r = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
_input = new b4xinputtemplate();
_input._initialize(ba);
parent._themecolors._themeinput(ba,_input);
parent._themecolors._themedialog(ba,parent._dialog);
_input._lbltitle.setText(BA.ObjectToCharSequence(parent._main._loc._localize("Sale")+": 1 "+parent._b4xpages._mainpage(ba)._moneda2+" "+parent._main._loc._localize("is equal to")+":"));
_input._text = parent._b4xpages._mainpage(ba)._c3;
_input._configurefornumbers(anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, parent._dialog._showtemplate(_input,parent._main._loc._localize("OK"),"",parent._main._loc._localize("Cancel")));
this.state = 7;
return;
case 7:
//C
this.state = 1;
_r = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 6;
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}else {
this.state = 5;
}if (true) break;

case 3:
//C
this.state = 6;
// Stores, saves and displays the sale rate in one step, so the main page and the saved value
// always match after OK.
parent._b4xpages._mainpage(ba)._c3 = _input._text;
parent._miapp._actualizarbd(ba,"c3",_input._text);
parent._lblmonedaventa.setText(BA.ObjectToCharSequence(parent._main._loc._localize("Sale")+": 1 "+parent._b4xpages._mainpage(ba)._moneda2+" "+parent._main._loc._localize("is equal to")+": "+parent._b4xpages._mainpage(ba)._c3+" "+parent._b4xpages._mainpage(ba)._moneda1));
 if (true) break;

case 5:
//C
this.state = 6;
anywheresoftware.b4a.keywords.Common.LogImpl("259113486","cancel",0);
 if (true) break;

case 6:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public void  _btntamletra_click() throws Exception{
ResumableSub_btnTamLetra_Click rsub = new ResumableSub_btnTamLetra_Click(this);
rsub.resume(ba, null);
}
/**
 * Offers four localized font sizes; the chosen position 0 to 3 is stored directly in _tamletra and
 * saved as tamLetra.
 */
public static class ResumableSub_btnTamLetra_Click extends BA.ResumableSub {
public ResumableSub_btnTamLetra_Click(com.pelnolia.deskcalculator.pageconfiguracion_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageconfiguracion_c parent;
anywheresoftware.b4a.objects.collections.List _options = null;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(parent._main._loc._localize("Small")),(Object)(parent._main._loc._localize("Normal")),(Object)(parent._main._loc._localize("Large")),(Object)(parent._main._loc._localize("Very Large"))});
// The current _tamletra preselects the entry, so it must stay within 0 to 3.
anywheresoftware.b4a.keywords.Common.InputListAsync(_options,BA.ObjectToCharSequence(parent._main._loc._localize("Font Size")),parent._b4xpages._mainpage(ba)._tamletra,ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", ba, this, null);
this.state = 5;
return;
case 5:
//C
this.state = 1;
_index = (Integer) result[0];
;
if (true) break;

case 1:
//if
this.state = 4;
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("258654725","Layout: "+BA.ObjectToString(_options.Get(_index)),0);
// The index itself is the stored value; for example Large is 2.
parent._b4xpages._mainpage(ba)._tamletra = _index;
parent._miapp._actualizarbd(ba,"tamLetra",BA.NumberToString(_index));
parent._lbltamletradesc.setText(BA.ObjectToCharSequence(_options.Get(_index)));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._main._loc._localize("You selected")+": "+BA.ObjectToString(_options.Get(_index))),anywheresoftware.b4a.keywords.Common.True);
if (true) break;

case 4:
//C
this.state = -1;
;
// This also runs after Cancel: the main page rebuilds its buttons and empties its front history
// list every time this dialog closes.
parent._b4xpages._mainpage(ba)._rutina_inicializar_botones();
parent._b4xpages._mainpage(ba)._xclvhistorialfrontal._clear();
if (true) break;

            }
        }
    }
}
public void  _btntampag_click() throws Exception{
ResumableSub_btntamPag_Click rsub = new ResumableSub_btntamPag_Click(this);
rsub.resume(ba, null);
}
/**
 * PDF paper size picker; the main page keeps the size name, not an index.
 */
public static class ResumableSub_btntamPag_Click extends BA.ResumableSub {
public ResumableSub_btntamPag_Click(com.pelnolia.deskcalculator.pageconfiguracion_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageconfiguracion_c parent;
anywheresoftware.b4a.objects.collections.List _options = null;
int _miindex = 0;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{


    while (true) {
        switch (state) {
            case -1:
return;
case 0:
//C
this.state = 1;
_options = new anywheresoftware.b4a.objects.collections.List();
_options = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("A4"),(Object)("LETTER"),(Object)("LEGAL")});
_miindex = (int) (0);
if (true) break;

case 1:
//select
this.state = 8;
// Converts the stored name into a list position for preselection. A name other than A4, LETTER or
// LEGAL leaves _miindex at 0, so A4 is preselected.
switch (BA.switchObjectToInt(parent._b4xpages._mainpage(ba)._tamanopagina,"A4","LETTER","LEGAL")) {
case 0: {
this.state = 3;
break; }
case 1: {
this.state = 5;
break; }
case 2: {
this.state = 7;
break; }
}
if (true) break;

case 3:
//C
this.state = 8;
_miindex = (int) (0);
 if (true) break;

case 5:
//C
this.state = 8;
_miindex = (int) (1);
 if (true) break;

case 7:
//C
this.state = 8;
_miindex = (int) (2);
 if (true) break;

case 8:
//C
this.state = 9;
;
anywheresoftware.b4a.keywords.Common.InputListAsync(_options,BA.ObjectToCharSequence(parent._main._loc._localize("PDF Paper size")),_miindex,ba,anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("inputlist_result", ba, this, null);
this.state = 13;
return;
case 13:
//C
this.state = 9;
_index = (Integer) result[0];
;
if (true) break;

case 9:
//if
this.state = 12;
if (_index!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 11;
}if (true) break;

case 11:
//C
this.state = 12;
anywheresoftware.b4a.keywords.Common.LogImpl("259310094","Layout: "+BA.ObjectToString(_options.Get(_index)),0);
// Stores the name itself, for example LEGAL, under tamanoPagina.
parent._b4xpages._mainpage(ba)._tamanopagina = BA.ObjectToString(_options.Get(_index));
parent._miapp._actualizarbd(ba,"tamanoPagina",BA.ObjectToString(_options.Get(_index)));
parent._lbltampag.setText(BA.ObjectToCharSequence(_options.Get(_index)));
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(parent._main._loc._localize("You selected")+": "+BA.ObjectToString(_options.Get(_index))),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 12:
//C
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Creates a fresh wrapper for each view and helper. The later layout loads bind the designer views
 * to the fields whose names match them.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_pnlcontenidoconf = new anywheresoftware.b4a.objects.B4XViewWrapper();
_sf = new b4a.StringFunctions2.stringfunctions2();
_bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_dialog = new b4xdialog();
_panel1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel4 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel5 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel6 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel8 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel11 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btndecimales = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btndescuento = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnformatonumero = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnimpuesto = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnlayout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnmonedabase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnmonedacompra = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnmonedadestino = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnmonedaventa = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbldecimales = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbldecimalesdesc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbldescdivisa = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbldescuento = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbldescuentodesc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblformato = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblformatonumero = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblformatonumerodesc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblhistorial = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblimpuestodesc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbllayout = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbllayoutdesc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblmonedabase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblmonedabasedesc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblmonedacompra = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblmonedadestino = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblmonedadestinodesc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblmonedaequiv = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblmonedaventa = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblpantallaencendida = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblpantallainterfase = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblsonido = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblsonidovibracion = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltasaautomatica = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltasaautomaticadesc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitulodivisas = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitulohistorial = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltituloimpuestos = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblvibracion = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblimpuesto = new anywheresoftware.b4a.objects.B4XViewWrapper();
_swdivisas = new b4xswitch();
_swhistorial = new b4xswitch();
_swsonido = new b4xswitch();
_swvibracion = new b4xswitch();
_swpantalla = new b4xswitch();
_btntamletra = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltamletra = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltamletradesc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panelads = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltema = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel9 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_swtema = new b4xswitch();
_panelmenu = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitulopagina = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnmenuatras = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitulotampag = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltampag = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btntampag = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblopcionesimpresion = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnconfpagina = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblconfpagina = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblhistorial180 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_swhistorial180 = new b4xswitch();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty target for the complete event that the template-dialog subs wait on; their results reach
 * them through resume.
 */
public void  _complete(int _result) throws Exception{
}
/**
 * Must run before the page is used, since every handler relies on the BA created here.
 */
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Named target for inputlist_result; the list pickers above get the chosen index through resume.
 */
public void  _inputlist_result(int _index) throws Exception{
}
/**
 * Nothing loads until the main page records consent. Otherwise the ad helper's adaptive size map
 * supplies the native ad size and the width and height of the banner view inside _panelads.
 */
public String  _loadads() throws Exception{
anywheresoftware.b4a.objects.collections.Map _s = null;
if (anywheresoftware.b4a.keywords.Common.Not(_b4xpages._mainpage(ba)._consentimientoaceptado)) { 
if (true) return "";
 };
_s = new anywheresoftware.b4a.objects.collections.Map();
_s = _b4xpages._mainpage(ba)._ads._getadaptiveadsize();
// BannerAd is the event prefix for the banner; the unit id comes from the main page.
_bannerad.Initialize2(ba,"BannerAd",_b4xpages._mainpage(ba)._banneradid,_s.Get((Object)("native")));
_panelads.AddView((android.view.View)(_bannerad.getObject()),(int) (0),(int) (0),(int)(BA.ObjectToNumber(_s.Get((Object)("width")))),(int)(BA.ObjectToNumber(_s.Get((Object)("height")))));
_bannerad.LoadAd();
return "";
}
/**
 * Named target for msgbox_result, awaited by the page configuration handler.
 */
public void  _msgbox_result(int _result) throws Exception{
}
public String  _rutina_inicializar_colores() throws Exception{
anywheresoftware.b4a.objects.B4XViewWrapper _unlabel = null;
// Applies the current themecolors values to this page. It runs on every appearance and after the
// theme switch, so a view left out of these arrays keeps its old colors after a theme change.
_pnlcontenidoconf.setColor(_themecolors._background);
_unlabel = new anywheresoftware.b4a.objects.B4XViewWrapper();
{
// Setting names and section headings take the blackwhite color.
final anywheresoftware.b4a.BA.IterableList group5 = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_lbldecimales.getObject(),_lbldescuento.getObject(),_lblformato.getObject(),_lblformatonumero.getObject(),_lblhistorial.getObject(),_lblhistorial180.getObject(),_lbllayout.getObject(),_lbltamletra.getObject(),_lblmonedabase.getObject(),_lblmonedacompra.getObject(),_lblmonedadestino.getObject(),_lblmonedaventa.getObject(),_lblpantallaencendida.getObject(),_lblpantallainterfase.getObject(),_lblsonido.getObject(),_lblsonidovibracion.getObject(),_lbltitulodivisas.getObject(),_lbltitulohistorial.getObject(),_lbltituloimpuestos.getObject(),_lblvibracion.getObject(),_lblimpuesto.getObject(),_lbltasaautomatica.getObject(),_lbltema.getObject(),_lblopcionesimpresion.getObject(),_lblconfpagina.getObject(),_lbltitulotampag.getObject()});
for (int index5 = 0;index5 < group5.getSize();index5++) {
_unlabel = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), group5.Get(index5));
_unlabel.setTextColor(_themecolors._blackwhite);
}
};
{
// Description labels that show current values use textbackground.
final anywheresoftware.b4a.BA.IterableList group10 = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_lbldecimalesdesc.getObject(),_lbldescdivisa.getObject(),_lbldescuentodesc.getObject(),_lblformatonumerodesc.getObject(),_lblimpuestodesc.getObject(),_lbllayoutdesc.getObject(),_lblmonedabasedesc.getObject(),_lblmonedadestinodesc.getObject(),_lblmonedaequiv.getObject(),_lbltasaautomaticadesc.getObject(),_lbltampag.getObject(),_lbltamletradesc.getObject()});
for (int index10 = 0;index10 < group10.getSize();index10++) {
_unlabel = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), group10.Get(index10));
_unlabel.setTextColor(_themecolors._textbackground);
}
};
{
// Buttons get the foreground text color and a fill with a 1 dip border in the border color and a 4
// dip corner radius.
final anywheresoftware.b4a.BA.IterableList group12 = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_btndecimales.getObject(),_btndescuento.getObject(),_btnformatonumero.getObject(),_btnimpuesto.getObject(),_btnlayout.getObject(),_btnmonedabase.getObject(),_btnmonedacompra.getObject(),_btnmonedaventa.getObject(),_btnmonedadestino.getObject(),_btntampag.getObject(),_btnconfpagina.getObject(),_btntamletra.getObject()});
for (int index12 = 0;index12 < group12.getSize();index12++) {
_unlabel = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), group12.Get(index12));
_unlabel.setTextColor(_themecolors._textforeground);
_unlabel.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
}
};
// Section headings and separator panels get the gray fill.
_lblformato.setColor(_themecolors._gray);
_lblsonidovibracion.setColor(_themecolors._gray);
_lblpantallainterfase.setColor(_themecolors._gray);
_lbltitulohistorial.setColor(_themecolors._gray);
_lbltituloimpuestos.setColor(_themecolors._gray);
_lbltitulodivisas.setColor(_themecolors._gray);
_lblopcionesimpresion.setColor(_themecolors._gray);
_panel1.setColor(_themecolors._gray);
_panel2.setColor(_themecolors._gray);
_panel3.setColor(_themecolors._gray);
_panel4.setColor(_themecolors._gray);
_panel5.setColor(_themecolors._gray);
_panel6.setColor(_themecolors._gray);
_panel8.setColor(_themecolors._gray);
_panel9.setColor(_themecolors._gray);
_panel11.setColor(_themecolors._gray);
// Menu bar: menu color, a border of _menugrosor width in the _menuborde color, and square corners.
_panelmenu.SetColorAndBorder(_themecolors._menu,_themecolors._menugrosor,_themecolors._menuborde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
{
// The title and back button text use the menu text color so they contrast with the bar.
final anywheresoftware.b4a.BA.IterableList group81 = anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{_lbltitulopagina.getObject(),_btnmenuatras.getObject()});
for (int index81 = 0;index81 < group81.getSize();index81++) {
_unlabel = (anywheresoftware.b4a.objects.B4XViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.B4XViewWrapper(), group81.Get(index81));
_unlabel.setTextColor(_themecolors._menutexto);
}
};
return "";
}
public String  _rutina_inicializar_layout() throws Exception{
// The menu starts 2 dip off screen and is 4 dip wider than the screen, so its border falls outside
// the visible left, top and right edges.
_panelmenu.setLeft(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_panelmenu.setTop(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_panelmenu.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_panelmenu.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_btnmenuatras.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_btnmenuatras.setTop((int) (0));
_lbltitulopagina.setLeft((int) (_btnmenuatras.getLeft()+_btnmenuatras.getWidth()));
// The title fills from the back button's right edge to 10 dip short of the screen's right edge.
_lbltitulopagina.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_lbltitulopagina.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The ad strip overlaps the bottom 2 dip of the 50 dip menu, so it starts at 48 dip. Its height
// comes from the main page's _iheight whether or not ads are loaded.
_panelads.setTop((int) (_panelmenu.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_panelads.setHeight(_b4xpages._mainpage(ba)._iheight);
// Ads load only while the main page still shows them; otherwise the strip stays empty but keeps
// its height.
if (_b4xpages._mainpage(ba)._mostrarads==anywheresoftware.b4a.keywords.Common.True) { 
_loadads();
 }else {
 };
// The scroll view fills the space below the ad strip down to the bottom of the screen.
_scrollview1.setTop((int) (_panelads.getTop()+_panelads.getHeight()));
_scrollview1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_scrollview1.getTop()));
// The content layout goes into the scroll view's inner panel, which must happen before that panel
// is sized.
_scrollview1.getPanel().LoadLayout("layoutContConf",ba);
// The inner panel is sized to _pnlcontenidoconf after the content layout loads, so all of the
// content can scroll.
_scrollview1.getPanel().setHeight(_pnlcontenidoconf.getHeight());
return "";
}
public String  _rutina_inicializar_objetos() throws Exception{
_lbldecimalesdesc.setText(BA.ObjectToCharSequence(_main._loc._localize("Number of decimals")+": "+BA.NumberToString(_b4xpages._mainpage(ba)._numdecimales)));
// Builds the current-format sample from the stored separators. For example, separator "." and mark
// "," give 4.294.967,00, the same text as the matching list option.
_lblformatonumerodesc.setText(BA.ObjectToCharSequence(_main._loc._localize("Current format")+": "+"4"+_b4xpages._mainpage(ba)._misepmiles+"294"+_b4xpages._mainpage(ba)._misepmiles+"967"+_b4xpages._mainpage(ba)._mipunto+"00"));
if (_b4xpages._mainpage(ba)._sonar==anywheresoftware.b4a.keywords.Common.True) { 
_swsonido._setvalue(anywheresoftware.b4a.keywords.Common.True);
 }else {
_swsonido._setvalue(anywheresoftware.b4a.keywords.Common.False);
 };
if (_b4xpages._mainpage(ba)._vibrar==anywheresoftware.b4a.keywords.Common.True) { 
_swvibracion._setvalue(anywheresoftware.b4a.keywords.Common.True);
 }else {
_swvibracion._setvalue(anywheresoftware.b4a.keywords.Common.False);
 };
if (_b4xpages._mainpage(ba)._siempreencendido==anywheresoftware.b4a.keywords.Common.True) { 
_swpantalla._setvalue(anywheresoftware.b4a.keywords.Common.True);
 }else {
_swpantalla._setvalue(anywheresoftware.b4a.keywords.Common.False);
 };
// Values outside 0 to 3 leave the label's previous text.
switch (BA.switchObjectToInt(_b4xpages._mainpage(ba)._tamletra,0,1,2,3)) {
case 0: {
_lbltamletradesc.setText(BA.ObjectToCharSequence(_main._loc._localize("Small")));
 break; }
case 1: {
_lbltamletradesc.setText(BA.ObjectToCharSequence(_main._loc._localize("Normal")));
 break; }
case 2: {
_lbltamletradesc.setText(BA.ObjectToCharSequence(_main._loc._localize("Large")));
 break; }
case 3: {
_lbltamletradesc.setText(BA.ObjectToCharSequence(_main._loc._localize("Very Large")));
 break; }
}
;
if (_b4xpages._mainpage(ba)._guardarhistorial==anywheresoftware.b4a.keywords.Common.True) { 
_swhistorial._setvalue(anywheresoftware.b4a.keywords.Common.True);
 }else {
_swhistorial._setvalue(anywheresoftware.b4a.keywords.Common.False);
 };
if (_b4xpages._mainpage(ba)._borrarhistorial180==anywheresoftware.b4a.keywords.Common.True) { 
_swhistorial180._setvalue(anywheresoftware.b4a.keywords.Common.True);
 }else {
_swhistorial180._setvalue(anywheresoftware.b4a.keywords.Common.False);
 };
_lblimpuestodesc.setText(BA.ObjectToCharSequence(_main._loc._localize("Current tax")+": "+_b4xpages._mainpage(ba)._mitax+"%"));
_lbldescuentodesc.setText(BA.ObjectToCharSequence(_main._loc._localize("Current discount")+": "+_b4xpages._mainpage(ba)._midescuento+"%"));
// Automatic conversion hides the manual sale and purchase rows and shows the automatic-rate
// description; _swdivisas_valuechanged toggles the same views.
if (_b4xpages._mainpage(ba)._conversionautomatica==anywheresoftware.b4a.keywords.Common.True) { 
_swdivisas._setvalue(anywheresoftware.b4a.keywords.Common.True);
_lbldescdivisa.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblmonedaventa.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblmonedacompra.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnmonedaventa.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnmonedacompra.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_swdivisas._setvalue(anywheresoftware.b4a.keywords.Common.False);
_lbldescdivisa.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblmonedaventa.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblmonedacompra.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnmonedaventa.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnmonedacompra.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
// _timestamp is parsed as Unix seconds and shown as a date.
_lbltasaautomaticadesc.setText(BA.ObjectToCharSequence(_main._loc._localize("Last update on date")+": "+_dateutils._tickstostring(ba,_dateutils._unixtimetoticks(ba,(long)(_sf._val(_b4xpages._mainpage(ba)._timestamp))))));
_lblmonedabasedesc.setText(BA.ObjectToCharSequence(_b4xpages._mainpage(ba)._moneda1));
_lblmonedadestinodesc.setText(BA.ObjectToCharSequence(_b4xpages._mainpage(ba)._moneda2));
// Same c1/c2 evaluation as in the currency handler, so both paths show the same equivalence text.
_lblmonedaequiv.setText(BA.ObjectToCharSequence("1 "+_b4xpages._mainpage(ba)._moneda2+" "+_main._loc._localize("is equal to")+" "+anywheresoftware.b4a.keywords.Common.NumberFormat(_main._eval.Evaluate(_b4xpages._mainpage(ba)._c1+"/"+_b4xpages._mainpage(ba)._c2),(int) (1),(int) (6))+" "+_b4xpages._mainpage(ba)._moneda1));
_lblmonedaventa.setText(BA.ObjectToCharSequence(_main._loc._localize("Sale")+": 1 "+_b4xpages._mainpage(ba)._moneda2+" "+_main._loc._localize("is equal to")+" "+_b4xpages._mainpage(ba)._c3+" "+_b4xpages._mainpage(ba)._moneda1));
_lblmonedacompra.setText(BA.ObjectToCharSequence(_main._loc._localize("Buy")+": 1 "+_b4xpages._mainpage(ba)._moneda2+" "+_main._loc._localize("is equal to")+" "+_b4xpages._mainpage(ba)._c4+" "+_b4xpages._mainpage(ba)._moneda1));
// _milayout "1" means tablets; any other value shows smartphones.
if ((_b4xpages._mainpage(ba)._milayout).equals("1")) { 
_lbllayoutdesc.setText(BA.ObjectToCharSequence(_main._loc._localize("Optimized for Tablets")));
 }else {
_lbllayoutdesc.setText(BA.ObjectToCharSequence(_main._loc._localize("Optimized for smartphones")));
 };
// The theme switch is on only for the exact string Oscuro.
if ((_b4xpages._mainpage(ba)._tema).equals("Oscuro")) { 
_swtema._setvalue(anywheresoftware.b4a.keywords.Common.True);
 }else {
_swtema._setvalue(anywheresoftware.b4a.keywords.Common.False);
 };
// Shows the stored paper size name as is.
_lbltampag.setText(BA.ObjectToCharSequence(_b4xpages._mainpage(ba)._tamanopagina));
return "";
}
public String  _swdivisas_valuechanged(boolean _value) throws Exception{
// Reads the switch's own value rather than the _value argument. On enables automatic conversion,
// saves "1" and hides the manual rate rows; off saves "0" and shows them.
if (_swdivisas._getvalue()==anywheresoftware.b4a.keywords.Common.True) { 
_b4xpages._mainpage(ba)._conversionautomatica = anywheresoftware.b4a.keywords.Common.True;
_miapp._actualizarbd(ba,"conversionAutomatica","1");
_lbldescdivisa.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblmonedaventa.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblmonedacompra.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnmonedacompra.setVisible(anywheresoftware.b4a.keywords.Common.False);
_btnmonedaventa.setVisible(anywheresoftware.b4a.keywords.Common.False);
 }else {
_b4xpages._mainpage(ba)._conversionautomatica = anywheresoftware.b4a.keywords.Common.False;
_miapp._actualizarbd(ba,"conversionAutomatica","0");
_lbldescdivisa.setVisible(anywheresoftware.b4a.keywords.Common.False);
_lblmonedaventa.setVisible(anywheresoftware.b4a.keywords.Common.True);
_lblmonedacompra.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnmonedacompra.setVisible(anywheresoftware.b4a.keywords.Common.True);
_btnmonedaventa.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _swhistorial_valuechanged(boolean _value) throws Exception{
// Mirrors the switch into the main page's _guardarhistorial and saves "1" or "0" under
// guardarHistorial.
if (_swhistorial._getvalue()==anywheresoftware.b4a.keywords.Common.True) { 
_b4xpages._mainpage(ba)._guardarhistorial = anywheresoftware.b4a.keywords.Common.True;
_miapp._actualizarbd(ba,"guardarHistorial","1");
 }else {
_b4xpages._mainpage(ba)._guardarhistorial = anywheresoftware.b4a.keywords.Common.False;
_miapp._actualizarbd(ba,"guardarHistorial","0");
 };
return "";
}
public String  _swhistorial180_valuechanged(boolean _value) throws Exception{
// Mirrors the switch into the main page's _borrarhistorial180 and saves "1" or "0" under
// borrarHistorial180.
if (_swhistorial180._getvalue()==anywheresoftware.b4a.keywords.Common.True) { 
_b4xpages._mainpage(ba)._borrarhistorial180 = anywheresoftware.b4a.keywords.Common.True;
_miapp._actualizarbd(ba,"borrarHistorial180","1");
 }else {
_b4xpages._mainpage(ba)._borrarhistorial180 = anywheresoftware.b4a.keywords.Common.False;
_miapp._actualizarbd(ba,"borrarHistorial180","0");
 };
return "";
}
public String  _swpantalla_valuechanged(boolean _value) throws Exception{
// On keeps the screen awake through the main page's _pantallaencendida. Off calls KeepAlive(False)
// and then ReleaseKeepAlive to drop the hold. Either way the choice is saved under pantalla.
if (_swpantalla._getvalue()==anywheresoftware.b4a.keywords.Common.True) { 
_b4xpages._mainpage(ba)._siempreencendido = anywheresoftware.b4a.keywords.Common.True;
_b4xpages._mainpage(ba)._pantallaencendida.KeepAlive(ba,anywheresoftware.b4a.keywords.Common.True);
_miapp._actualizarbd(ba,"pantalla","1");
 }else {
_b4xpages._mainpage(ba)._siempreencendido = anywheresoftware.b4a.keywords.Common.False;
_b4xpages._mainpage(ba)._pantallaencendida.KeepAlive(ba,anywheresoftware.b4a.keywords.Common.False);
_b4xpages._mainpage(ba)._pantallaencendida.ReleaseKeepAlive();
_miapp._actualizarbd(ba,"pantalla","0");
 };
return "";
}
public String  _swsonido_valuechanged(boolean _value) throws Exception{
// Mirrors the switch into the main page's _sonar and saves "1" or "0" under sonido.
if (_swsonido._getvalue()==anywheresoftware.b4a.keywords.Common.True) { 
_b4xpages._mainpage(ba)._sonar = anywheresoftware.b4a.keywords.Common.True;
_miapp._actualizarbd(ba,"sonido","1");
 }else {
_b4xpages._mainpage(ba)._sonar = anywheresoftware.b4a.keywords.Common.False;
_miapp._actualizarbd(ba,"sonido","0");
 };
return "";
}
public String  _swtema_valuechanged(boolean _value) throws Exception{
// On selects the Oscuro theme and off selects Claro. The main page's menu button gets a matching
// character and the name is saved under tema. themecolors is switched before this page's colors
// are reapplied, so the new values are the ones read.
if (_swtema._getvalue()==anywheresoftware.b4a.keywords.Common.True) { 
_b4xpages._mainpage(ba)._btnmenulight.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf185))));
_b4xpages._mainpage(ba)._tema = "Oscuro";
_miapp._actualizarbd(ba,"tema","Oscuro");
_themecolors._settheme(ba,"Oscuro");
_rutina_inicializar_colores();
 }else {
_b4xpages._mainpage(ba)._btnmenulight.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf186))));
_b4xpages._mainpage(ba)._tema = "Claro";
_miapp._actualizarbd(ba,"tema","Claro");
_themecolors._settheme(ba,"Claro");
_rutina_inicializar_colores();
 };
return "";
}
public String  _swvibracion_valuechanged(boolean _value) throws Exception{
// Mirrors the switch into the main page's _vibrar and saves "1" or "0" under vibrar.
if (_swvibracion._getvalue()==anywheresoftware.b4a.keywords.Common.True) { 
_b4xpages._mainpage(ba)._vibrar = anywheresoftware.b4a.keywords.Common.True;
_miapp._actualizarbd(ba,"vibrar","1");
 }else {
_b4xpages._mainpage(ba)._vibrar = anywheresoftware.b4a.keywords.Common.False;
_miapp._actualizarbd(ba,"vibrar","0");
 };
return "";
}
}
