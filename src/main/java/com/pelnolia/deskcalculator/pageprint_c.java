/*
 * Runs the printer settings page: it lays out and themes the views, shows the stored options and
 * writes every change both to fields of the main page and to the database through
 * _miapp._actualizarbd. _initialize runs class_globals to create the wrappers. B4XPage_Created
 * loads the two layouts and fixes the menu bar and scroll view. Each B4XPage_Appear then runs the
 * layout, colour and value routines in that order. The code page, cut type, connect and header
 * buttons run as resumable subs that return at each wait and resume with its result, while the
 * printer events and B4XPage_Disappear keep the connect button and the history labels in line with
 * _main._printer1.
 */
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example3.customlistview;

/**
 * Page class driven by the BA runtime; it works on shared state owned by other modules, mainly the
 * main page fields reached through _b4xpages._mainpage(ba) and the printer object _main._printer1.
 */
public class pageprint_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is read from the class by reflection only once; every later
     * instance passes the cached map to the BA constructor.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The null check keeps a second _initialize call from replacing the existing BA object.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnolia.deskcalculator.pageprint_c");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Both branches run class_globals before any other sub can touch the fields: in shell mode
        // by reflection with a null argument, otherwise as a raised event.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", pageprint_c.class).invoke(this, new Object [] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Root view handed over in B4XPage_Created; both layouts and all theming hang from it.
 */
public B4XViewWrapper _root = null;
public B4XViewWrapper.XUI _xui = null;
public B4XViewWrapper _btnconectarimpresora = null;
public B4XViewWrapper _lblestadoimpresora = null;
public B4XViewWrapper _btncerrar = null;
public B4XViewWrapper _btnmenuatras = null;
/**
 * One dialog serves the code page list, the cut type list and the "You selected" message, so each
 * flow themes it again and sets its own title before showing.
 */
public b4xdialog _dialog = null;
public B4XViewWrapper _lblanchoimpresora = null;
public B4XViewWrapper _lblconectarimpresora = null;
public B4XViewWrapper _lblcortarpapel = null;
public B4XViewWrapper _lblimpresioncontinua = null;
public B4XViewWrapper _lblimpresiondiscontinua = null;
public B4XViewWrapper _lbltitulopagina = null;
public B4XViewWrapper _lblcodepageexp = null;
public B4XViewWrapper _lblcaracteres = null;
public B4XViewWrapper _lblcorregiralineacion = null;
public b4xradiobutton _opt58 = null;
/**
 * The value range 25 to 38 is set in B4XPage_Created; the controls are enabled only while the 58
 * option is checked.
 */
public b4xplusminus _opt58barra = null;
public b4xradiobutton _opt80 = null;
/**
 * Same as _opt58barra but with the range 40 to 53, enabled only while the 80 option is checked.
 */
public b4xplusminus _opt80barra = null;
public B4XViewWrapper _panelmenu = null;
/**
 * Switch field names must match the layout so the layout loader binds them and their ValueChanged
 * subs.
 */
public b4xswitch _swconectarimpresora = null;
public b4xswitch _swimpresioncontinua = null;
public b4xswitch _swimpresiondiscontinua = null;
public b4xswitch _swcortarpapel = null;
public B4XViewWrapper _lblconfpagina = null;
public B4XViewWrapper _btnconfpagina = null;
public b4xswitch _swcorregiralineacion = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public B4XViewWrapper _lblcodepage = null;
public B4XViewWrapper _lblcodepageactual = null;
public B4XViewWrapper _btncodepage = null;
public b4a.StringFunctions2.stringfunctions2 _sf = null;
/**
 * Its inner panel receives the second layout, and the layout routine sets that panel's height so
 * the content can scroll.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
/**
 * _panel1 and _panel2 are the two groups of settings: stacked in portrait, side by side in
 * landscape.
 */
public B4XViewWrapper _panel1 = null;
public B4XViewWrapper _panel2 = null;
/**
 * The module references from here on are not created by class_globals; the page only reads through
 * them.
 */
public b4a.example.dateutils _dateutils = null;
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
 * The order matters: positions come first, the colour routine then reads the current paper width,
 * and the value routine sets the checks and texts. It runs on every appearance, so a connection
 * change made elsewhere is shown again.
 */
public String  _b4xpage_appear() throws Exception{
_rutina_inicializar_layout();
_rutina_inicializar_colores();
_rutina_inicializar_valores();
return "";
}
/**
 * Runs once when the page is created; the sizes set here do not depend on orientation, which is
 * why they are not repeated on each appearance.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
// Loading the layout binds the view fields named in it; every view access below depends on this
// call.
_root.LoadLayout("layoutImpresora",ba);
// The dialog is attached to the root view, so it draws over this page.
_dialog._initialize(ba,_root);
com.pelnolia.deskcalculator.themecolors._themedialog(ba,_dialog);
// The root is wrapped as a panel so every text of the loaded layout is passed through the
// localizer.
_main._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root.getObject()))));
_sf._initialize(ba);
// The bar is moved 2 dip left and up and made 4 dip wider than the screen, so it hangs 2 dip past
// the left, top and right edges; on a 360 dip wide screen it spans from -2 to 362 dip.
_panelmenu.setLeft((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_panelmenu.setTop((int) (-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_panelmenu.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_panelmenu.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_btnmenuatras.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_btnmenuatras.setTop((int) (0));
// The title starts where the back button ends, and its width leaves that button and 10 dip free;
// with a 360 dip screen and a 50 dip button the title is 300 dip wide.
_lbltitulopagina.setLeft((int) (_btnmenuatras.getLeft()+_btnmenuatras.getWidth()));
_lbltitulopagina.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_btnmenuatras.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The scroll view starts under the menu bar (-2 + 50 = 48 dip) and stops 70 dip above the screen
// bottom; on a 640 dip tall screen that gives 640 - 48 - 70 = 522 dip.
_sv.setTop((int) (_panelmenu.getTop()+_panelmenu.getHeight()));
_sv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_sv.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))));
// The second layout is loaded into the scroll panel; it binds the remaining setting views, which
// are usable only after this line.
_sv.getPanel().LoadLayout("layoutContImpresora",ba);
// Arguments are lowest value, highest value and step, so the 58 control offers 14 values from 25
// to 38 and the 80 control 14 values from 40 to 53.
_opt58barra._setnumericrange(25,38,1);
_opt80barra._setnumericrange(40,53,1);
// These two labels get localized here, once; the value routine fills the other label texts on each
// appearance.
_lblcaracteres.setText(BA.ObjectToCharSequence(_main._loc._localize("z_numero_caracteres")));
_lblcodepageexp.setText(BA.ObjectToCharSequence(_main._loc._localize("z_character_set")));
return "";
}
/**
 * When the page closes, it may show an interstitial ad, then brings the labels of the main page
 * history list in line with the printer state.
 */
public String  _b4xpage_disappear() throws Exception{
int _i = 0;
customlistview._clvitem _itemd = null;
anywheresoftware.b4a.objects.PanelWrapper _panelfondo = null;
anywheresoftware.b4a.objects.PanelWrapper _panelitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfrente = null;
// The try block keeps any ad failure from stopping the label update below; the exception is only
// logged.
try { 
if (_b4xpages._mainpage(ba)._mostrarads) { 
// An ad is shown only when it is ready; otherwise the code logs and moves on without waiting.
if (_b4xpages._mainpage(ba)._iad.getReady()) { 
_b4xpages._mainpage(ba)._iad.Show(ba);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("261079559","no ad is available",0);
 };
 };
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("261079563",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// With a connected printer the history labels get the Chr(61487) marker, otherwise it is removed
if (_main._printer1.IsInitialized() && _main._printer1._isconnected()) { 
// With an empty list nothing is touched; otherwise the loop walks every item.
if (_b4xpages._mainpage(ba)._xclvhistorialfrontal._getsize()>0) { 
{
final int step29 = 1;
// The limit is inclusive, so a list of 3 items gives indexes 0, 1 and 2.
final int limit29 = (int) (_b4xpages._mainpage(ba)._xclvhistorialfrontal._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit29 ;_i = _i + step29 ) {
// Each item is read through its view tree: item panel, child 0, its child 0, and that panel's
// child 0 is cast to a label. The casts work only while the history item layout keeps this
// nesting.
_itemd = _b4xpages._mainpage(ba)._xclvhistorialfrontal._getrawlistitem(_i);
_panelfondo = new anywheresoftware.b4a.objects.PanelWrapper();
_panelfondo = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_itemd.Panel.GetView((int) (0)).getObject())));
_panelitem = new anywheresoftware.b4a.objects.PanelWrapper();
_panelitem = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panelfondo.GetView((int) (0)).getObject())));
_lblfrente = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfrente = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panelitem.GetView((int) (0)).getObject())));
// A label is rewritten only when the Chr(61889) check does not return -1 and the Chr(61487) check
// does, so a second close never adds the mark twice.
if (_sf._at(_lblfrente.getText(),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61889))))!=-1 && _sf._at(_lblfrente.getText(),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61487))))==-1) { 
// The new text is Chr(61508), Chr(61889) and Chr(61487), followed by _sf._right of the old text
// with a count of its length minus 2.
_lblfrente.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61508))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61889)))+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61487)))+_sf._right(_lblfrente.getText(),(int) (_lblfrente.getText().length()-2))));
 };
 }
};
 };
 }else {
// Without a connected printer (also when _printer1 was never initialized) the same walk runs, but
// it takes the mark out instead.
if (_b4xpages._mainpage(ba)._xclvhistorialfrontal._getsize()>0) { 
{
final int step46 = 1;
final int limit46 = (int) (_b4xpages._mainpage(ba)._xclvhistorialfrontal._getsize()-1);
_i = (int) (0) ;
for (;_i <= limit46 ;_i = _i + step46 ) {
_itemd = _b4xpages._mainpage(ba)._xclvhistorialfrontal._getrawlistitem(_i);
_panelfondo = new anywheresoftware.b4a.objects.PanelWrapper();
_panelfondo = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_itemd.Panel.GetView((int) (0)).getObject())));
_panelitem = new anywheresoftware.b4a.objects.PanelWrapper();
_panelitem = (anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_panelfondo.GetView((int) (0)).getObject())));
_lblfrente = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfrente = (anywheresoftware.b4a.objects.LabelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_panelitem.GetView((int) (0)).getObject())));
// Only labels where the Chr(61487) check does not return -1 are changed; the others keep their
// text.
if (_sf._at(_lblfrente.getText(),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61487))))!=-1) { 
_lblfrente.setText(BA.ObjectToCharSequence(_sf._stuff(_lblfrente.getText(),"",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61487))))));
 };
 }
};
 };
 };
return "";
}
public String  _btncerrar_click() throws Exception{
// Closes this page by the id "pagePrint"; the back arrow does the same.
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pagePrint"));
return "";
}
public void  _btncodepage_click() throws Exception{
// The first resume runs the sub up to its first wait and then returns, so the click handler
// finishes before the user picks an entry.
ResumableSub_btnCodePage_Click rsub = new ResumableSub_btnCodePage_Click(this);
rsub.resume(ba, null);
}
/**
 * The locals of the sub are kept as fields here, so they survive each return at a wait; the field
 * state picks the block to run on the next resume.
 */
public static class ResumableSub_btnCodePage_Click extends BA.ResumableSub {
public ResumableSub_btnCodePage_Click(com.pelnolia.deskcalculator.pageprint_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageprint_c parent;
b4xlisttemplate _options = null;
anywheresoftware.b4a.objects.collections.List _lista = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_options = new b4xlisttemplate();
_options._initialize(ba);
com.pelnolia.deskcalculator.themecolors._themelist(ba,_options);
com.pelnolia.deskcalculator.themecolors._themedialog(ba,parent._dialog);
parent._dialog._title = parent._main._loc._localize("Character Set");
_lista = new anywheresoftware.b4a.objects.collections.List();
_lista.Initialize();
// The 24 entries must stay in the same order as the names in the switch below, because a name's
// position in that switch is the index of the panel that gets highlighted.
_lista.Add((Object)("IBM437 - USA, many other countries"));
_lista.Add((Object)("cp737 - MSD GREEK"));
_lista.Add((Object)("cp864 - Arabic"));
_lista.Add((Object)("cp1256 - Arabic, version 2 with euro"));
_lista.Add((Object)("cp1257 - Baltic Rim, version 2 with euro"));
_lista.Add((Object)("cp863 - Canada"));
_lista.Add((Object)("cp866 - Cyrillic, Russia"));
_lista.Add((Object)("cp1251 - Cyrillic, version 2 with euro"));
_lista.Add((Object)("cp865 - Den/Norway"));
_lista.Add((Object)("cp1098 - Farsi"));
_lista.Add((Object)("cp869 - Greece"));
_lista.Add((Object)("cp1253 - Greece, version 2 with euro"));
_lista.Add((Object)("cp862 - Hebrew (migration)"));
_lista.Add((Object)("cp1255 - Hebrew, version 2 with euro"));
_lista.Add((Object)("cp861 - Iceland"));
_lista.Add((Object)("cp850 - Latin 1"));
_lista.Add((Object)("cp858 - Latin 1 (with euro)"));
_lista.Add((Object)("cp852 - Latin 2"));
_lista.Add((Object)("cp857 - Latin 5 (Turkey)"));
_lista.Add((Object)("cp1252 - Latin-1 countries, version 2 with euro"));
_lista.Add((Object)("cp1250 - Latin-2, version 2 with euro"));
_lista.Add((Object)("cp860 - Portuguese"));
_lista.Add((Object)("cp1254 - Turkey, version 2 with euro"));
_lista.Add((Object)("cp1258 - Vietnamese, version 2 with euro"));
_options._options = _lista;
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
// The template is shown with OK and Cancel; the returned wrapper is what the wait in state 50
// listens to for its complete event.
_rs = parent._dialog._showtemplate(_options,BA.ObjectToString(parent._main._loc._localize("OK")),"",BA.ObjectToString(parent._main._loc._localize("Cancel")));
if (true) break;

case 1:
// Highlight the code page currently in use
this.state = 50;
// The stored code page is matched against the 24 names, and its position selects a state; for
// "cp866" that is position 6, state 15 and panel 6. A stored value that is in none of them matches
// no case, so the state stays 50 and no row is highlighted.
switch (BA.switchObjectToInt(parent._b4xpages._mainpage(ba)._codigopagina,"IBM437","cp737","cp864","cp1256","cp1257","cp863","cp866","cp1251","cp865","cp1098","cp869","cp1253","cp862","cp1255","cp861","cp850","cp858","cp852","cp857","cp1252","cp1250","cp860","cp1254","cp1258")) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
case 2:
this.state = 7;
break;
case 3:
this.state = 9;
break;
case 4:
this.state = 11;
break;
case 5:
this.state = 13;
break;
case 6:
this.state = 15;
break;
case 7:
this.state = 17;
break;
case 8:
this.state = 19;
break;
case 9:
this.state = 21;
break;
case 10:
this.state = 23;
break;
case 11:
this.state = 25;
break;
case 12:
this.state = 27;
break;
case 13:
this.state = 29;
break;
case 14:
this.state = 31;
break;
case 15:
this.state = 33;
break;
case 16:
this.state = 35;
break;
case 17:
this.state = 37;
break;
case 18:
this.state = 39;
break;
case 19:
this.state = 41;
break;
case 20:
this.state = 43;
break;
case 21:
this.state = 45;
break;
case 22:
this.state = 47;
break;
case 23:
this.state = 49;
break;
}
if (true) break;

case 3:
this.state = 50;
// Each of these states colours one row with the template's selection colour and then joins state
// 50, where the wait starts.
_options._customlistview1._getpanel((int) (0)).setColor(_options._selectioncolor);
if (true) break;

case 5:
this.state = 50;
_options._customlistview1._getpanel((int) (1)).setColor(_options._selectioncolor);
if (true) break;

case 7:
this.state = 50;
_options._customlistview1._getpanel((int) (2)).setColor(_options._selectioncolor);
if (true) break;

case 9:
this.state = 50;
_options._customlistview1._getpanel((int) (3)).setColor(_options._selectioncolor);
if (true) break;

case 11:
this.state = 50;
_options._customlistview1._getpanel((int) (4)).setColor(_options._selectioncolor);
if (true) break;

case 13:
this.state = 50;
_options._customlistview1._getpanel((int) (5)).setColor(_options._selectioncolor);
if (true) break;

case 15:
this.state = 50;
_options._customlistview1._getpanel((int) (6)).setColor(_options._selectioncolor);
if (true) break;

case 17:
this.state = 50;
_options._customlistview1._getpanel((int) (7)).setColor(_options._selectioncolor);
if (true) break;

case 19:
this.state = 50;
_options._customlistview1._getpanel((int) (8)).setColor(_options._selectioncolor);
if (true) break;

case 21:
this.state = 50;
_options._customlistview1._getpanel((int) (9)).setColor(_options._selectioncolor);
if (true) break;

case 23:
this.state = 50;
_options._customlistview1._getpanel((int) (10)).setColor(_options._selectioncolor);
if (true) break;

case 25:
this.state = 50;
_options._customlistview1._getpanel((int) (11)).setColor(_options._selectioncolor);
if (true) break;

case 27:
this.state = 50;
_options._customlistview1._getpanel((int) (12)).setColor(_options._selectioncolor);
if (true) break;

case 29:
this.state = 50;
_options._customlistview1._getpanel((int) (13)).setColor(_options._selectioncolor);
if (true) break;

case 31:
this.state = 50;
_options._customlistview1._getpanel((int) (14)).setColor(_options._selectioncolor);
if (true) break;

case 33:
this.state = 50;
_options._customlistview1._getpanel((int) (15)).setColor(_options._selectioncolor);
if (true) break;

case 35:
this.state = 50;
_options._customlistview1._getpanel((int) (16)).setColor(_options._selectioncolor);
if (true) break;

case 37:
this.state = 50;
_options._customlistview1._getpanel((int) (17)).setColor(_options._selectioncolor);
if (true) break;

case 39:
this.state = 50;
_options._customlistview1._getpanel((int) (18)).setColor(_options._selectioncolor);
if (true) break;

case 41:
this.state = 50;
_options._customlistview1._getpanel((int) (19)).setColor(_options._selectioncolor);
if (true) break;

case 43:
this.state = 50;
_options._customlistview1._getpanel((int) (20)).setColor(_options._selectioncolor);
if (true) break;

case 45:
this.state = 50;
_options._customlistview1._getpanel((int) (21)).setColor(_options._selectioncolor);
if (true) break;

case 47:
this.state = 50;
_options._customlistview1._getpanel((int) (22)).setColor(_options._selectioncolor);
if (true) break;

case 49:
this.state = 50;
_options._customlistview1._getpanel((int) (23)).setColor(_options._selectioncolor);
if (true) break;

case 50:
this.state = 51;
// The wait registers for the complete event of the dialog and returns; the next resume enters
// state 55 with the button that was pressed.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 55;
return;

case 51:
this.state = 54;
// Only OK with a non-empty selection changes the code page; Cancel or no selection goes straight
// to state 54 and ends the sub.
if (_result==parent._xui.DialogResponse_Positive && (_options._selecteditem).equals("") == false) { 
this.state = 53;
;}
if (true) break;

case 53:
this.state = 54;
parent._dialog._bodytextcolor = parent._themecolors._textbackground;
parent._dialog._show(BA.ObjectToString(parent._main._loc._localize("You selected"))+": "+_options._selecteditem,BA.ObjectToString(parent._main._loc._localize("OK")),"","");
parent._b4xpages._mainpage(ba)._codigopagina = parent._sf._left(_options._selecteditem,(int) (parent._sf._at(_options._selecteditem,"-")-1));
parent._lblcodepageactual.setText(BA.ObjectToCharSequence(parent._b4xpages._mainpage(ba)._codigopagina));
// The same value is saved under "codigoPagina" and shown in the label, so memory, database and
// screen agree.
parent._miapp._actualizarbd(ba,"codigoPagina",parent._b4xpages._mainpage(ba)._codigopagina);
if (true) break;

case 54:
this.state = -1;
if (true) break;

case 55:
this.state = 51;
// The dialog result comes back as the first element of result and is cast to an Integer.
_result = (Integer) result[0];
if (true) break;

            }
        }
    }
}
public void  _btnconectarimpresora_click() throws Exception{
// Runs as a resumable sub because permission requests and the Bluetooth message box are awaited.
ResumableSub_btnConectarImpresora_Click rsub = new ResumableSub_btnConectarImpresora_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btnConectarImpresora_Click extends BA.ResumableSub {
public ResumableSub_btnConectarImpresora_Click(com.pelnolia.deskcalculator.pageprint_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageprint_c parent;
/**
 * group, groupLen and groupIndex carry the permission loop across the waits of each request.
 */
Object[] group;
int groupLen,groupIndex;
String _permission = "";
boolean _result2 = false;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 12;
// Runtime Bluetooth permissions are requested only on SDK 31 or newer; older devices go straight
// to state 12 and the printer code.
if (anywheresoftware.b4a.phone.Phone.getSdkVersion()>=31) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
// Request the Bluetooth permissions one after another
this.state = 11;
// The loop runs in states 36, 6, 7 and 37: state 36 picks the next name, 6 requests it, 7 checks
// the answer, and 37 moves the index on.
group = new Object[]{(Object)("android.permission.BLUETOOTH_SCAN"),(Object)("android.permission.BLUETOOTH_CONNECT")};
groupIndex = 0;
groupLen = group.length;
this.state = 36;
if (true) break;

case 6:
this.state = 7;
// Requests the permission and waits for the b4xpage_permissionresult event; its permission name
// and granted flag arrive in state 38.
parent._rp.CheckAndRequest(ba,_permission);
anywheresoftware.b4a.keywords.Common.WaitFor("b4xpage_permissionresult", ba, this, null);
this.state = 38;
return;

case 7:
this.state = 10;
if (!_result2) { 
this.state = 9;
;}
if (true) break;

case 9:
this.state = 10;
// A refused permission ends the sub here: later permissions are not requested and the printer is
// not touched.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No permission..."),anywheresoftware.b4a.keywords.Common.False);
return;

case 10:
this.state = 37;
if (true) break;

case 11:
this.state = 12;
if (true) break;

case 12:
this.state = 15;
// The printer object is created once, with the event prefix "Printer1", so its connect and error
// events reach _printer1_connected and _printer1_error on this page.
if (anywheresoftware.b4a.keywords.Common.Not(parent._main._printer1.IsInitialized())) { 
this.state = 14;
;}
if (true) break;

case 14:
this.state = 15;
parent._main._printer1._initialize(ba,parent,"Printer1");
if (true) break;

case 15:
this.state = 30;
// The tag "conectar" means the button offers to connect; any other tag, such as "desconectar",
// sends the click to state 29 and disconnects.
if (parent._main._printer1.IsInitialized() && (parent._btnconectarimpresora.getTag()).equals((Object)("conectar"))) { 
this.state = 17;
}else {
this.state = 29;
}if (true) break;

case 17:
this.state = 18;
if (true) break;

case 18:
this.state = 27;
// With Bluetooth off the user is told what to do; with Bluetooth on but no connection a connect
// call is made; if already connected neither happens and only the print button is redrawn.
if (parent._main._printer1._isbluetoothon()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 20;
}else if (parent._main._printer1._isconnected()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 26;
}if (true) break;

case 20:
this.state = 21;
// Message box with OK and Cancel and no icon; its result is awaited in state 39.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent._main._loc._localize("Please.")+"\n"+parent._main._loc._localize("* Turn on the thermal printer.")+"\n"+parent._main._loc._localize("* Enable bluetooth And synchronize the printer.")+"\n"+parent._main._loc._localize("* Then press the 'Connect Printer' button again.")),BA.ObjectToCharSequence(""),BA.ObjectToString(parent._main._loc._localize("OK")),BA.ObjectToString(parent._main._loc._localize("Cancel")),"",(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 39;
return;

case 21:
this.state = 24;
// Only OK opens the Bluetooth settings; the user then has to press the connect button again.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 23;
;}
if (true) break;

case 23:
this.state = 24;
parent._conectar_bluetooth();
if (true) break;

case 24:
this.state = 27;
if (true) break;

case 26:
this.state = 27;
// The outcome of this call is reported through _printer1_connected, which also sets the button
// text and tag.
parent._main._printer1._connect();
if (true) break;

case 27:
this.state = 30;
// The main page redraws its print button after every connect attempt, so it shows the new state.
parent._b4xpages._mainpage(ba)._rutina_dibujar_boton_imprimir();
if (true) break;

case 29:
this.state = 30;
parent._main._printer1._disconnect();
// After disconnecting, the tag goes back to "conectar" so the next click connects again.
parent._btnconectarimpresora.setTag((Object)("conectar"));
parent._b4xpages._mainpage(ba)._rutina_dibujar_boton_imprimir();
if (true) break;

case 30:
this.state = 35;
// The button text and status colour follow the connection state at this moment: green text for
// connected, red otherwise, both on black.
if (parent._main._printer1.IsInitialized() && parent._main._printer1._isconnected()) { 
this.state = 32;
}else {
this.state = 34;
}if (true) break;

case 32:
this.state = 35;
parent._btnconectarimpresora.setText(BA.ObjectToCharSequence(parent._main._loc._localize("Disconnect printer")));
parent._lblestadoimpresora.setTextColor(parent._xui.Color_Green);
parent._lblestadoimpresora.setColor(parent._xui.Color_Black);
if (true) break;

case 34:
this.state = 35;
parent._btnconectarimpresora.setText(BA.ObjectToCharSequence(parent._main._loc._localize("Connect printer")));
parent._lblestadoimpresora.setTextColor(parent._xui.Color_Red);
parent._lblestadoimpresora.setColor(parent._xui.Color_Black);
if (true) break;

case 35:
this.state = -1;
if (true) break;

case 36:
this.state = 11;
// When all names have been granted, groupIndex reaches groupLen and the next state is 11, which
// leads on to the printer code.
if (groupIndex < groupLen) {
this.state = 6;
_permission = BA.ObjectToString(group[groupIndex]);
}
if (true) break;

case 37:
this.state = 36;
groupIndex++;
if (true) break;

case 38:
this.state = 7;
// The permission result arrives as two elements: the permission name and a Boolean granted flag.
_permission = (String) result[0];
_result2 = (Boolean) result[1];
if (true) break;

case 39:
this.state = 21;
// The message box answer comes back as an Integer that is compared with DialogResponse.POSITIVE in
// state 21.
_result = (Integer) result[0];
if (true) break;

            }
        }
    }
}
public void  _btnconfpagina_click() throws Exception{
// Runs as a resumable sub because the premium message box is awaited.
ResumableSub_btnConfPagina_Click rsub = new ResumableSub_btnConfPagina_Click(this);
rsub.resume(ba, null);
}
public static class ResumableSub_btnConfPagina_Click extends BA.ResumableSub {
public ResumableSub_btnConfPagina_Click(com.pelnolia.deskcalculator.pageprint_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageprint_c parent;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 10;
// While ads are shown, the header and footer editor is not opened; a message offers the premium
// version instead.
if (parent._b4xpages._mainpage(ba)._mostrarads) { 
this.state = 3;
}else {
this.state = 9;
}if (true) break;

case 3:
this.state = 4;
// The three buttons are positive, cancel and negative, in that order; the answer is awaited in
// state 11.
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence(parent._main._loc._localize("Only available in the premium version")),BA.ObjectToCharSequence(""),BA.ObjectToString(parent._main._loc._localize("Upgrade to Premium")),BA.ObjectToString(parent._main._loc._localize("Cancel")),BA.ObjectToString(parent._main._loc._localize("TRY PREMIUM VERSION")),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null))),ba,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, null);
this.state = 11;
return;

case 4:
this.state = 7;
// Both the positive and the negative button lead to the sales page; Cancel or dismissing leaves
// the user on this page.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE || _result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// This page is closed before the sales page is checked and shown, so going back does not return to
// the printer settings.
parent._b4xpages._closepage(ba,parent._b4xpages._getpage(ba,"pagePrint"));
parent._miapp._verificarpagina(ba,"pageVenta");
parent._b4xpages._showpage(ba,"pageVenta");
if (true) break;

case 7:
this.state = 10;
if (true) break;

case 9:
this.state = 10;
// _verificarpagina runs with the page id before it is shown, for both target pages.
parent._miapp._verificarpagina(ba,"pageEncabezado");
parent._b4xpages._showpage(ba,"pageEncabezado");
if (true) break;

case 10:
this.state = -1;
if (true) break;

case 11:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

            }
        }
    }
}
public String  _btnmenuatras_click() throws Exception{
// Closes this page by the id "pagePrint", like the close button.
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pagePrint"));
return "";
}
/**
 * Creates fresh wrappers for the page's own view and helper fields; loading the layouts later
 * binds the views to them. It returns before any of them is used, because innerInitialize runs it
 * first.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_btnconectarimpresora = new B4XViewWrapper();
_lblestadoimpresora = new B4XViewWrapper();
_btncerrar = new B4XViewWrapper();
_btnmenuatras = new B4XViewWrapper();
_dialog = new b4xdialog();
_lblanchoimpresora = new B4XViewWrapper();
_lblconectarimpresora = new B4XViewWrapper();
_lblcortarpapel = new B4XViewWrapper();
_lblimpresioncontinua = new B4XViewWrapper();
_lblimpresiondiscontinua = new B4XViewWrapper();
_lbltitulopagina = new B4XViewWrapper();
_lblcodepageexp = new B4XViewWrapper();
_lblcaracteres = new B4XViewWrapper();
_lblcorregiralineacion = new B4XViewWrapper();
_opt58 = new b4xradiobutton();
_opt58barra = new b4xplusminus();
_opt80 = new b4xradiobutton();
_opt80barra = new b4xplusminus();
_panelmenu = new B4XViewWrapper();
_swconectarimpresora = new b4xswitch();
_swimpresioncontinua = new b4xswitch();
_swimpresiondiscontinua = new b4xswitch();
_swcortarpapel = new b4xswitch();
_lblconfpagina = new B4XViewWrapper();
_btnconfpagina = new B4XViewWrapper();
_swcorregiralineacion = new b4xswitch();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_phone = new anywheresoftware.b4a.phone.Phone();
_lblcodepage = new B4XViewWrapper();
_lblcodepageactual = new B4XViewWrapper();
_btncodepage = new B4XViewWrapper();
_sf = new b4a.StringFunctions2.stringfunctions2();
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_panel1 = new B4XViewWrapper();
_panel2 = new B4XViewWrapper();
return "";
}
public String  _conectar_bluetooth() throws Exception{
// Opens the Bluetooth settings screen through an intent action with no data; it is called after
// the user confirms the Bluetooth message.
anywheresoftware.b4a.objects.IntentWrapper _it = null;
_it = new anywheresoftware.b4a.objects.IntentWrapper();
_it.Initialize("android.settings.BLUETOOTH_SETTINGS","");
anywheresoftware.b4a.keywords.Common.StartActivity(ba,(Object)(_it.getObject()));
return "";
}
public Object _initialize(BA _ba) throws Exception{
// Returns the page itself, so a caller can chain the initialize call.
innerInitialize(_ba);
return this;
}
/**
 * The new count is saved as text under "numeroCaracteres58" and kept as an int on the main page; a
 * value of 30 is stored as "30" and as 30.
 */
public String  _opt58barra_valuechanged(Object _value) throws Exception{
_miapp._actualizarbd(ba,"numeroCaracteres58",BA.ObjectToString(_value));
_b4xpages._mainpage(ba)._numerocaracteres58 = (int) (BA.ObjectToNumber(_value));
return "";
}
/**
 * Same as the 58 handler, with the key "numeroCaracteres80" and the main page field for the 80
 * width.
 */
public String  _opt80barra_valuechanged(Object _value) throws Exception{
_miapp._actualizarbd(ba,"numeroCaracteres80",BA.ObjectToString(_value));
_b4xpages._mainpage(ba)._numerocaracteres80 = (int) (BA.ObjectToNumber(_value));
return "";
}
/**
 * Only the state of _opt80 is read: checked saves "80", anything else saves "58", so the handler
 * gives the same result whichever radio button raised it.
 */
public String  _optancho_checked() throws Exception{
if (_opt80._getchecked()) { 
_miapp._actualizarbd(ba,"anchoImpresora","80");
_b4xpages._mainpage(ba)._anchoimpresora = "80";
 }else {
_miapp._actualizarbd(ba,"anchoImpresora","58");
_b4xpages._mainpage(ba)._anchoimpresora = "58";
 };
// Only the count control of the chosen width stays enabled, and the other is greyed. These colours
// repeat the width branch of the colour routine, so both must change together.
if (_opt80._getchecked()) { 
_opt58barra._pnlplus.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_opt58barra._pnlminus.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_opt80barra._pnlplus.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_opt80barra._pnlminus.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_opt58barra._mbase.setColor(_themecolors._background);
_opt58barra._mainlabel.setTextColor(_themecolors._gray);
_opt58barra._lblminus.setTextColor(_themecolors._gray);
_opt58barra._lblplus.setTextColor(_themecolors._gray);
_opt80barra._mbase.setColor(_themecolors._background);
_opt80barra._mainlabel.setTextColor(_themecolors._textbackground);
_opt80barra._lblminus.setTextColor(_themecolors._textbackground);
_opt80barra._lblplus.setTextColor(_themecolors._textbackground);
 }else {
_opt58barra._pnlplus.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_opt58barra._pnlminus.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_opt80barra._pnlplus.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_opt80barra._pnlminus.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_opt58barra._mbase.setColor(_themecolors._background);
_opt58barra._mainlabel.setTextColor(_themecolors._textbackground);
_opt58barra._lblminus.setTextColor(_themecolors._textbackground);
_opt58barra._lblplus.setTextColor(_themecolors._textbackground);
_opt80barra._mbase.setColor(_themecolors._background);
_opt80barra._mainlabel.setTextColor(_themecolors._gray);
_opt80barra._lblminus.setTextColor(_themecolors._gray);
_opt80barra._lblplus.setTextColor(_themecolors._gray);
 };
return "";
}
public String  _printer_terminated() throws Exception{
// Shows a long toast; the connection state on screen is not changed here.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_main._loc._localize("Connection is terminated")),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Handles the result of a connect call and sets the button tag the connect click reads:
 * "desconectar" after success, "conectar" after failure.
 */
public String  _printer1_connected(boolean _success) throws Exception{
try { 
if (_success) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_main._loc._localize("Connected successfully")),anywheresoftware.b4a.keywords.Common.False);
_btnconectarimpresora.setText(BA.ObjectToCharSequence(_main._loc._localize("Disconnect printer")));
_btnconectarimpresora.setTag((Object)("desconectar"));
 }else {
// On failure the printer's own error text is shown as the message, with a localized title.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_main._printer1._connectederrormsg()),BA.ObjectToCharSequence(_main._loc._localize("Error connecting")),ba);
_btnconectarimpresora.setText(BA.ObjectToCharSequence(_main._loc._localize("Connect printer")));
_btnconectarimpresora.setTag((Object)("conectar"));
 };
 } 
       catch (Exception e43) {
			ba.setLastException(e43);
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence(_main._printer1._connectederrormsg()),BA.ObjectToCharSequence(_main._loc._localize("Error connecting")),ba);
_btnconectarimpresora.setText(BA.ObjectToCharSequence(_main._loc._localize("Connect printer")));
_btnconectarimpresora.setTag((Object)("conectar"));
anywheresoftware.b4a.keywords.Common.LogImpl("261997072",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
// Runs after success, failure and exception alike, so the main page print button always follows
// the outcome.
_b4xpages._mainpage(ba)._rutina_dibujar_boton_imprimir();
return "";
}
public String  _printer1_error() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(_main._loc._localize("Check the printer connection")),anywheresoftware.b4a.keywords.Common.True);
// Disconnects and resets the printer after an error; the button text on this page is refreshed
// only on its next appearance or connect click.
_main._printer1._disconnect();
_main._printer1._reset();
_b4xpages._mainpage(ba)._rutina_dibujar_boton_imprimir();
return "";
}
/**
 * Applies the theme colours on each appearance, so a theme change elsewhere shows up the next time
 * the page opens.
 */
public String  _rutina_inicializar_colores() throws Exception{
B4XViewWrapper _lblx = null;
B4XViewWrapper _btn = null;
B4XViewWrapper _b = null;
_root.setColor(_themecolors._background);
_panel1.setColor(_themecolors._background);
_panel2.setColor(_themecolors._background);
{
// Every label in this group gets the same text colour; a new label in the layout needs an entry
// here to follow the theme.
final Object[] group9 = new Object[]{_lblimpresioncontinua.getObject(),_lblimpresiondiscontinua.getObject(),_lblconectarimpresora.getObject(),_lblcortarpapel.getObject(),_lblestadoimpresora.getObject(),_lblanchoimpresora.getObject(),_lblcodepageactual.getObject(),_lblcodepage.getObject(),_lblcodepageexp.getObject(),_lblconfpagina.getObject(),_lblcaracteres.getObject(),_lblcorregiralineacion.getObject()};
final int groupLen9 = group9.length;
int index9 = 0;
for (; index9 < groupLen9;index9++){
_lblx = (B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group9[index9]));
_lblx.setTextColor(_themecolors._textbackground);
 }
}
_opt58._mlabel.setTextColor(_themecolors._textbackground);
_opt80._mlabel.setTextColor(_themecolors._textbackground);
// These two buttons appear again in the button loop below, which sets the same text colour and
// also the fill and border.
_btnconectarimpresora.setTextColor(_themecolors._textforeground);
_btncerrar.setTextColor(_themecolors._textforeground);
{
final Object[] group16 = new Object[]{_btncodepage.getObject(),_btnconectarimpresora.getObject(),_btncerrar.getObject(),_btnconfpagina.getObject()};
final int groupLen16 = group16.length;
int index16 = 0;
for (; index16 < groupLen16;index16++){
_btn = (B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group16[index16]));
_btn.setTextColor(_themecolors._textforeground);
// Buttons get the foreground fill, with border width, border colour and corner radius from the
// theme.
_btn.SetColorAndBorder(_themecolors._foreground,_themecolors._botongrosor,_themecolors._borde,_themecolors._botonesquina);
 }
}
// The menu bar uses its own border settings with a corner radius of 0.
_panelmenu.SetColorAndBorder(_themecolors._menu,_themecolors._menugrosor,_themecolors._menuborde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
{
final Object[] group25 = new Object[]{_lbltitulopagina.getObject(),_btnmenuatras.getObject()};
final int groupLen25 = group25.length;
int index25 = 0;
for (; index25 < groupLen25;index25++){
_b = (B4XViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), group25[index25]));
_b.setTextColor(_themecolors._menutexto);
 }
}
// Only the exact text "80" counts as the wide paper; any other value, empty included, greys the 80
// controls as if 58 were chosen.
if (_b4xpages._mainpage(ba)._anchoimpresora.equals("80")) { 
_opt58barra._mbase.setColor(_themecolors._background);
_opt58barra._mainlabel.setTextColor(_themecolors._gray);
_opt58barra._lblminus.setTextColor(_themecolors._gray);
_opt58barra._lblplus.setTextColor(_themecolors._gray);
_opt80barra._mbase.setColor(_themecolors._background);
_opt80barra._mainlabel.setTextColor(_themecolors._textbackground);
_opt80barra._lblminus.setTextColor(_themecolors._textbackground);
_opt80barra._lblplus.setTextColor(_themecolors._textbackground);
 }else {
_opt58barra._mbase.setColor(_themecolors._background);
_opt58barra._mainlabel.setTextColor(_themecolors._textbackground);
_opt58barra._lblminus.setTextColor(_themecolors._textbackground);
_opt58barra._lblplus.setTextColor(_themecolors._textbackground);
_opt80barra._mbase.setColor(_themecolors._background);
_opt80barra._mainlabel.setTextColor(_themecolors._gray);
_opt80barra._lblminus.setTextColor(_themecolors._gray);
_opt80barra._lblplus.setTextColor(_themecolors._gray);
 };
return "";
}
/**
 * Arranges the two setting groups by the orientation stored on the main page: stacked when it
 * equals "vertical", side by side for any other value.
 */
public String  _rutina_inicializar_layout() throws Exception{
if (_b4xpages._mainpage(ba)._orientacion.equals("vertical")) { 
_panel1.setTop((int) (0));
_panel1.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)));
// Each panel ends a fixed gap below its last label: 5 dip under _lblcaracteres for _panel1 and 20
// dip under _lblcodepageexp for _panel2.
_panel1.setHeight((int) (_lblcaracteres.getTop()+_lblcaracteres.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_panel2.setLeft((int) (0));
_panel2.setTop((int) (_panel1.getHeight()+_panel1.getTop()));
_panel2.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)));
_panel2.setHeight((int) (_lblcodepageexp.getTop()+_lblcodepageexp.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// In portrait the content is 140 dip taller than the screen, so it always scrolls; on a 640 dip
// tall screen the content is 780 dip.
_sv.getPanel().setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (140))));
 }else {
_panel1.setTop((int) (0));
// In landscape each panel takes half the width; on an 800 dip wide screen _panel2 starts at 400
// dip and both are 400 dip wide.
_panel1.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)));
_panel1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)));
_panel2.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)));
_panel2.setTop(_panel1.getTop());
_panel2.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)));
// _panel2 stops 70 dip above the bottom, while the scroll content takes the full height of
// _panel1.
_panel2.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))));
_sv.getPanel().setHeight(_panel1.getHeight());
 };
// The close button is aligned to the right with a 20 dip margin, and the connect button width
// leaves room for it.
_btncerrar.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_btncerrar.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_btnconectarimpresora.setLeft((int) (_panel2.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// The connect button width is _panel2 width minus the close button width minus 50 dip; 400 - 100 -
// 50 = 250 dip.
_btnconectarimpresora.setWidth((int) (_panel2.getWidth()-_btncerrar.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_lblestadoimpresora.setLeft((int) (_panel2.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_lblestadoimpresora.setWidth((int) (_panel2.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))));
// Each switch and count control is placed 20 dip from the right edge of _panel1: its left is panel
// width minus its own width minus 20, for example 360 - 50 - 20 = 290 dip.
_swconectarimpresora._mbase.setLeft((int) (_panel1.getWidth()-_swconectarimpresora._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_swimpresioncontinua._mbase.setLeft((int) (_panel1.getWidth()-_swimpresioncontinua._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_swimpresiondiscontinua._mbase.setLeft((int) (_panel1.getWidth()-_swimpresiondiscontinua._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_swcortarpapel._mbase.setLeft((int) (_panel1.getWidth()-_swcortarpapel._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_swcorregiralineacion._mbase.setLeft((int) (_panel1.getWidth()-_swcorregiralineacion._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_lblanchoimpresora.setWidth((int) (_panel1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_opt58barra._mbase.setLeft((int) (_panel1.getWidth()-_opt58barra._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_opt80barra._mbase.setLeft((int) (_panel1.getWidth()-_opt80barra._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// The label widths are cut so each label ends 20 dip before its panel edge, whatever its own left
// offset is.
_lblcaracteres.setWidth((int) (_panel1.getWidth()-_lblcaracteres.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// These two buttons are placed from the width of _panel2 alone, 20 dip from its right side.
_btnconfpagina.setLeft((int) (_panel2.getWidth()-_btnconfpagina.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_btncodepage.setLeft((int) (_panel2.getWidth()-_btncodepage.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_lblcodepageexp.setWidth((int) (_panel2.getWidth()-_lblcodepageexp.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
return "";
}
/**
 * Copies the current settings from the main page into the views; it runs after the layout and
 * colour routines on each appearance.
 */
public String  _rutina_inicializar_valores() throws Exception{
_swimpresioncontinua._setvalue(_b4xpages._mainpage(ba)._impresioncontinua);
_swimpresiondiscontinua._setvalue(_b4xpages._mainpage(ba)._impresiondiscontinua);
_swconectarimpresora._setvalue(_b4xpages._mainpage(ba)._conectarimpresoraalinicio);
_swcortarpapel._setvalue(_b4xpages._mainpage(ba)._cortarpapel);
_swcorregiralineacion._setvalue(_b4xpages._mainpage(ba)._corregiralineacion);
_lblconectarimpresora.setText(BA.ObjectToCharSequence(_main._loc._localize("Connect printer at startup")));
_lblimpresioncontinua.setText(BA.ObjectToCharSequence(_main._loc._localize("Print line by line")));
_lblimpresiondiscontinua.setText(BA.ObjectToCharSequence(_main._loc._localize("Print button is pressed")));
_lblcortarpapel.setText(BA.ObjectToCharSequence(_main._loc._localize("Automatic paper cutting")));
_lblanchoimpresora.setText(BA.ObjectToCharSequence(_main._loc._localize("Printer paper width and number of characters per line:")));
_lblcorregiralineacion.setText(BA.ObjectToCharSequence(_main._loc._localize("Correct alignment")));
_lblconfpagina.setText(BA.ObjectToCharSequence(_main._loc._localize("Header and footer")));
_lblcodepage.setText(BA.ObjectToCharSequence(_main._loc._localize("Character Set:")));
_btnconfpagina.setText(BA.ObjectToCharSequence(_main._loc._localize("Edit")));
_btncodepage.setText(BA.ObjectToCharSequence(_main._loc._localize("Edit")));
// The same "80" test as the colour routine: anything but "80" checks the 58 option and enables
// only its count control.
if (_b4xpages._mainpage(ba)._anchoimpresora.equals("80")) { 
_opt80._setchecked(anywheresoftware.b4a.keywords.Common.True);
_opt58._setchecked(anywheresoftware.b4a.keywords.Common.False);
_opt58barra._pnlplus.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_opt58barra._pnlminus.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_opt80barra._pnlplus.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_opt80barra._pnlminus.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_opt80._setchecked(anywheresoftware.b4a.keywords.Common.False);
_opt58._setchecked(anywheresoftware.b4a.keywords.Common.True);
_opt58barra._pnlplus.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_opt58barra._pnlminus.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_opt80barra._pnlplus.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_opt80barra._pnlminus.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
// The tag set here is what the connect click reads later: "desconectar" when a printer is
// connected, otherwise "conectar".
if (_main._printer1.IsInitialized() && _main._printer1._isconnected()) { 
_btnconectarimpresora.setText(BA.ObjectToCharSequence(_main._loc._localize("Disconnect printer")));
_btnconectarimpresora.setTag((Object)("desconectar"));
_lblestadoimpresora.setTextColor(_xui.Color_Green);
_lblestadoimpresora.setColor(_xui.Color_Black);
 }else {
_btnconectarimpresora.setText(BA.ObjectToCharSequence(_main._loc._localize("Connect printer")));
_btnconectarimpresora.setTag((Object)("conectar"));
_lblestadoimpresora.setTextColor(_xui.Color_Red);
_lblestadoimpresora.setColor(_xui.Color_Black);
 };
_lblcodepageactual.setText(BA.ObjectToCharSequence(_b4xpages._mainpage(ba)._codigopagina));
// The count controls show the stored counts; their ranges were fixed in B4XPage_Created.
_opt58barra._setselectedvalue(_b4xpages._mainpage(ba)._numerocaracteres58);
_opt80barra._setselectedvalue(_b4xpages._mainpage(ba)._numerocaracteres80);
return "";
}
public void  _rutina_tipo_corte() throws Exception{
// Returns to its caller at the dialog wait, before the user has picked a model.
ResumableSub_rutina_tipo_corte rsub = new ResumableSub_rutina_tipo_corte(this);
rsub.resume(ba, null);
}
public static class ResumableSub_rutina_tipo_corte extends BA.ResumableSub {
public ResumableSub_rutina_tipo_corte(com.pelnolia.deskcalculator.pageprint_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pageprint_c parent;
b4xlisttemplate _options = null;
anywheresoftware.b4a.objects.collections.List _lista = null;
anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_options = new b4xlisttemplate();
_options._initialize(ba);
com.pelnolia.deskcalculator.themecolors._themelist(ba,_options);
com.pelnolia.deskcalculator.themecolors._themedialog(ba,parent._dialog);
parent._dialog._title = parent._main._loc._localize("Select your printer model");
_lista = new anywheresoftware.b4a.objects.collections.List();
_lista.Initialize();
// The 12 entries must keep the same order as the names in the switch below, because a name's
// position in that switch is the index of the panel that gets highlighted.
_lista.Add((Object)("Generic 1"));
_lista.Add((Object)("Generic 2"));
_lista.Add((Object)("Generic 3"));
_lista.Add((Object)("Generic 4"));
_lista.Add((Object)("Bixolon"));
_lista.Add((Object)("Citizen"));
_lista.Add((Object)("Epson 1"));
_lista.Add((Object)("Epson 2"));
_lista.Add((Object)("Rongta"));
_lista.Add((Object)("Start"));
_lista.Add((Object)("Zebra 1"));
_lista.Add((Object)("Zebra 2"));
_options._options = _lista;
_rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
_rs = parent._dialog._showtemplate(_options,BA.ObjectToString(parent._main._loc._localize("OK")),"",BA.ObjectToString(parent._main._loc._localize("Cancel")));
if (true) break;

case 1:
// Highlight the cut type currently in use
this.state = 26;
// The stored type is matched against the 12 names; "Epson 1" gives position 6, state 15 and panel
// 6. A value that is in none of them matches no case, so nothing is highlighted.
switch (BA.switchObjectToInt(parent._b4xpages._mainpage(ba)._cortarpapeltipo,"Generic 1","Generic 2","Generic 3","Generic 4","Bixolon","Citizen","Epson 1","Epson 2","Rongta","Start","Zebra 1","Zebra 2")) {
case 0:
this.state = 3;
break;
case 1:
this.state = 5;
break;
case 2:
this.state = 7;
break;
case 3:
this.state = 9;
break;
case 4:
this.state = 11;
break;
case 5:
this.state = 13;
break;
case 6:
this.state = 15;
break;
case 7:
this.state = 17;
break;
case 8:
this.state = 19;
break;
case 9:
this.state = 21;
break;
case 10:
this.state = 23;
break;
case 11:
this.state = 25;
break;
}
if (true) break;

case 3:
this.state = 26;
_options._customlistview1._getpanel((int) (0)).setColor(_options._selectioncolor);
if (true) break;

case 5:
this.state = 26;
_options._customlistview1._getpanel((int) (1)).setColor(_options._selectioncolor);
if (true) break;

case 7:
this.state = 26;
_options._customlistview1._getpanel((int) (2)).setColor(_options._selectioncolor);
if (true) break;

case 9:
this.state = 26;
_options._customlistview1._getpanel((int) (3)).setColor(_options._selectioncolor);
if (true) break;

case 11:
this.state = 26;
_options._customlistview1._getpanel((int) (4)).setColor(_options._selectioncolor);
if (true) break;

case 13:
this.state = 26;
_options._customlistview1._getpanel((int) (5)).setColor(_options._selectioncolor);
if (true) break;

case 15:
this.state = 26;
_options._customlistview1._getpanel((int) (6)).setColor(_options._selectioncolor);
if (true) break;

case 17:
this.state = 26;
_options._customlistview1._getpanel((int) (7)).setColor(_options._selectioncolor);
if (true) break;

case 19:
this.state = 26;
_options._customlistview1._getpanel((int) (8)).setColor(_options._selectioncolor);
if (true) break;

case 21:
this.state = 26;
_options._customlistview1._getpanel((int) (9)).setColor(_options._selectioncolor);
if (true) break;

case 23:
this.state = 26;
_options._customlistview1._getpanel((int) (10)).setColor(_options._selectioncolor);
if (true) break;

case 25:
this.state = 26;
_options._customlistview1._getpanel((int) (11)).setColor(_options._selectioncolor);
if (true) break;

case 26:
this.state = 27;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(_rs));
this.state = 31;
return;

case 27:
this.state = 30;
// Only OK with a non-empty selection is accepted; Cancel ends the sub without changes.
if (_result==parent._xui.DialogResponse_Positive && (_options._selecteditem).equals("") == false) { 
this.state = 29;
;}
if (true) break;

case 29:
this.state = 30;
parent._dialog._bodytextcolor = parent._themecolors._textbackground;
parent._dialog._show(BA.ObjectToString(parent._main._loc._localize("You selected"))+": "+_options._selecteditem,BA.ObjectToString(parent._main._loc._localize("OK")),"","");
// Unlike the code page, the whole entry text is stored and saved under "cortarPapelTipo", so it
// matches the switch names directly.
parent._b4xpages._mainpage(ba)._cortarpapeltipo = _options._selecteditem;
parent._miapp._actualizarbd(ba,"cortarPapelTipo",parent._b4xpages._mainpage(ba)._cortarpapeltipo);
if (true) break;

case 30:
this.state = -1;
if (true) break;

case 31:
this.state = 27;
_result = (Integer) result[0];
if (true) break;

            }
        }
    }
}
public String  _swconectarimpresora_valuechanged(boolean _value) throws Exception{
// The field is updated first, then the value is saved as "1" or "0".
_b4xpages._mainpage(ba)._conectarimpresoraalinicio = _value;
if (_value) { 
_miapp._actualizarbd(ba,"conectarImpresora","1");
 }else {
_miapp._actualizarbd(ba,"conectarImpresora","0");
 };
return "";
}
public String  _swcorregiralineacion_valuechanged(boolean _value) throws Exception{
// Same pattern as the connect switch, under the key "corregirAlineacion".
_b4xpages._mainpage(ba)._corregiralineacion = _value;
if (_value) { 
_miapp._actualizarbd(ba,"corregirAlineacion","1");
 }else {
_miapp._actualizarbd(ba,"corregirAlineacion","0");
 };
return "";
}
public String  _swcortarpapel_valuechanged(boolean _value) throws Exception{
_b4xpages._mainpage(ba)._cortarpapel = _value;
// The cut button on the main page is shown only while automatic cutting is on.
_b4xpages._mainpage(ba)._btnmenucut.setVisible(_value);
if (_value) { 
// The model dialog returns at its first wait, so "1" is saved and the menu is realigned before the
// user picks a model.
_rutina_tipo_corte();
_miapp._actualizarbd(ba,"cortarPapel","1");
 }else {
_miapp._actualizarbd(ba,"cortarPapel","0");
 };
anywheresoftware.b4a.keywords.Common.LogImpl("261800457",BA.ObjectToString(_value),0);
// The main page menu is realigned after every change, because the cut button may have appeared or
// disappeared.
_b4xpages._mainpage(ba)._rutina_alinearmenu();
return "";
}
public String  _swimpresioncontinua_valuechanged(boolean _value) throws Exception{
// Turning this switch off saves "0" and leaves the other switch as it is, so both modes may be off
// at once.
_b4xpages._mainpage(ba)._impresioncontinua = _value;
if (_value) { 
_miapp._actualizarbd(ba,"impresionContinua","1");
// Continuous and discontinuous printing exclude each other
if (_b4xpages._mainpage(ba)._impresiondiscontinua) { 
_miapp._actualizarbd(ba,"impresionDiscontinua","0");
// Not(_value) is false in this branch, so the other mode is switched off in memory and on screen,
// as it is in the database.
_b4xpages._mainpage(ba)._impresiondiscontinua = anywheresoftware.b4a.keywords.Common.Not(_value);
_swimpresiondiscontinua._setvalue(anywheresoftware.b4a.keywords.Common.Not(_value));
 };
 }else {
_miapp._actualizarbd(ba,"impresionContinua","0");
 };
return "";
}
public String  _swimpresiondiscontinua_valuechanged(boolean _value) throws Exception{
// Mirror image of the continuous handler: turning this on switches the continuous mode off in the
// database, in memory and on screen.
_b4xpages._mainpage(ba)._impresiondiscontinua = _value;
if (_value) { 
_miapp._actualizarbd(ba,"impresionDiscontinua","1");
if (_b4xpages._mainpage(ba)._impresioncontinua) { 
_miapp._actualizarbd(ba,"impresionContinua","0");
_b4xpages._mainpage(ba)._impresioncontinua = anywheresoftware.b4a.keywords.Common.Not(_value);
_swimpresioncontinua._setvalue(anywheresoftware.b4a.keywords.Common.Not(_value));
 };
 }else {
_miapp._actualizarbd(ba,"impresionDiscontinua","0");
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception{
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
return _b4xpage_created((B4XViewWrapper) args[0]);
}
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty body. A resumable sub waiting for this event takes its permission name and granted flag
 * from result.
 */
public void  _b4xpage_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Empty body. The list dialog flows wait for this event name on their returned wrapper and read
 * the Integer result.
 */
public void  _complete(int _result) throws Exception{
}
/**
 * Empty body. The message box flows wait for this event name and read the pressed button from
 * result.
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
