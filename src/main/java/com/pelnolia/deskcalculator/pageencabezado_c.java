/*
 * Lets the user edit two header lines and two footer lines with per-line bold and italic toggles,
 * plus several print-format checkboxes, and shows a live styled preview of each line inside a
 * frame sized to the printer width. _b4xpage_created loads the outer layout once and sizes the top
 * bar and scroll view, and _b4xpage_appear then runs the layout, color and value routines and
 * rebuilds all four previews, in that order. The main page's fields are both the source of the
 * initial values and the target of the saved ones. Each toggle button's tag ("1" for active, ""
 * for inactive) is the only live record of its state, and the preview builders read those tags.
 * Accept or the back button writes everything through _miapp._actualizarbd and into the main page,
 * while Cancel closes the page without writing. The date and save-paper checkboxes are the
 * exception, because their handlers persist on every change.
 */
package com.pelnolia.deskcalculator;

import android.graphics.Typeface;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

/**
 * Page class driven by the BA runtime: its subs are found by name through htSubs, and callSub
 * dispatches the page-created event directly.
 */
public class pageencabezado_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the sub table is loaded on the first
     * initialization and reused by all later ones.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
        /**
         * Builds the BA context once per instance and loads the sub table once per class. It then
         * runs _class_globals, so every view field holds a fresh wrapper before any layout is
         * loaded.
         */
        private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnolia.deskcalculator.pageencabezado_c");
        if (htSubs == null) {
            ba.loadHtSubs(this.getClass());
            htSubs = ba.htSubs;
        }
        
        }
        // Both branches reach _class_globals, one through reflection and one as a raised event.
        // Without this step the view fields would stay null and the layout calls would fail.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", pageencabezado_c.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Root view of the page, assigned in _b4xpage_created. It is the target of both LoadLayout and the
 * theme background color.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public b4a.StringFunctions2.stringfunctions2 _sf = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel2 = null;
/**
 * Top bar with the back button and page title. It is positioned in _b4xpage_created and colored in
 * _rutina_inicializar_colores.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _panelmenu = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltitulopagina = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenuatras = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltituloencabezado = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltitulopie = null;
/**
 * Four editable text components holding the header and footer lines. The preview builders read
 * their current text each time, and Accept trims and saves it.
 */
public com.pelnolia.deskcalculator.b4xfloattextfield _floattextencabezado1 = null;
public com.pelnolia.deskcalculator.b4xfloattextfield _floattextencabezado2 = null;
public com.pelnolia.deskcalculator.b4xfloattextfield _floattextpie1 = null;
public com.pelnolia.deskcalculator.b4xfloattextfield _floattextpie2 = null;
/**
 * Eight format toggles, an N and a K for each of the four lines. N drives Bold() and K drives an
 * italic monospace typeface in the previews, and the tag "1" marks a toggle as active.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _btnencabezado1n = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnencabezado1k = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnencabezado2n = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnencabezado2k = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnpie1n = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnpie1k = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnpie2n = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnpie2k = null;
/**
 * Preview labels placed inside _pnlmarco. _lblfecha is shown or hidden by the print-date checkbox.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _lblencabezado1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblencabezado2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblfecha = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblpie1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblpie2 = null;
/**
 * Format checkboxes. Tall, wide and tall-number are saved only on Accept, while print-date and
 * save-paper are saved as soon as they change.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _chktextoalto = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _chktextoancho = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _chknumeroalto = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _chkimprimirfecha = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _chkahorrarpapel = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnaceptar = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btncancelar = null;
/**
 * Frame whose width follows the printer width, 360dip for "80" and 270dip otherwise. Its width
 * bounds every preview label.
 */
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlmarco = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltextoejemplo = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblnota = null;
/**
 * References to other modules used below. _miapp does the store writes, _b4xpages gives access to
 * the main page's shared settings, and _main._loc supplies localized text.
 */
public b4a.example.dateutils _dateutils = null;
public com.pelnolia.deskcalculator.main _main = null;
public com.pelnolia.deskcalculator.changelog _changelog = null;
public com.pelnolia.deskcalculator.miapp _miapp = null;
public com.pelnolia.deskcalculator.connection _connection = null;
public com.pelnolia.deskcalculator.mipdf _mipdf = null;
public com.pelnolia.deskcalculator.starter _starter = null;
public com.pelnolia.deskcalculator.themecolors _themecolors = null;
public com.pelnolia.deskcalculator.b4xpages _b4xpages = null;
public com.pelnolia.deskcalculator.b4xcollections _b4xcollections = null;
public com.pelnolia.deskcalculator.dbutils _dbutils = null;
public com.pelnolia.deskcalculator.httputils2service _httputils2service = null;
public com.pelnolia.deskcalculator.xuiviewsutils _xuiviewsutils = null;
/**
 * Runs each time the page appears. Layout must come first so that widths exist, and colors must
 * run before the previews because it resets and restores the toggle tags the previews read. Values
 * fills the text fields and checkboxes that the previews also read. Since values reloads from the
 * main page, any edits that were not accepted are replaced the next time the page appears.
 */
public String  _b4xpage_appear() throws Exception{
_rutina_inicializar_layout();
_rutina_inicializar_colores();
_rutina_inicializar_valores();
// Rebuilds every preview from the restored tags, checkbox states and field texts, so the page
// opens showing the saved styling.
_floattextencabezado1_enterpressed();
_floattextencabezado2_enterpressed();
_floattextpie1_enterpressed();
_floattextpie2_enterpressed();
return "";
}
/**
 * Runs once when the page is created: it loads the outer layout, localizes it, positions the top
 * bar and scroll view, and then fills the scroll panel with the inner layout.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("layoutEncabezado",ba);
// Localizes only the views that exist at this point. The inner layout is loaded afterwards, so its
// captions and hints are set in _rutina_inicializar_valores instead.
_main._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root.getObject()))));
_sf._initialize(ba);
// The bar starts 2dip beyond the left and top edges and is 4dip wider than the screen, so its
// border extends 2dip past each side. For example, a 360dip-wide screen gives a 364dip bar.
_panelmenu.setLeft(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_panelmenu.setTop(-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_panelmenu.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_panelmenu.setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_btnmenuatras.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_btnmenuatras.setTop((int) (0));
_lbltitulopagina.setLeft((int) (_btnmenuatras.getLeft()+_btnmenuatras.getWidth()));
// The title fills the remaining width less a 10dip margin. With a 360dip screen and a 50dip button
// it is 300dip wide.
_lbltitulopagina.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-_btnmenuatras.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_sv.setTop((int) (_panelmenu.getTop()+_panelmenu.getHeight()));
// The scroll view starts at the bar's bottom (-2 + 50 = 48dip) and leaves 70dip below it. On a
// 640dip-tall screen it is 640 - 48 - 70 = 522dip tall.
_sv.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_sv.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70))));
_sv.getPanel().LoadLayout("layoutContEncabezado",ba);
return "";
}
/**
 * Saves everything edited on this page and closes it. Each field is trimmed before saving, so the
 * trimmed text is what is shown, stored and copied: "  Shop " becomes "Shop".
 */
public String  _btnaceptar_click() throws Exception{
_floattextencabezado1._settext(_floattextencabezado1._gettext().trim());
_floattextencabezado2._settext(_floattextencabezado2._gettext().trim());
_floattextpie1._settext(_floattextpie1._gettext().trim());
_floattextpie2._settext(_floattextpie2._gettext().trim());
// Each value is written to the store under its key and also copied into the main page's field, so
// the main page sees the change without rereading the store.
_miapp._actualizarbd(ba,"encabezadoPagina1",_floattextencabezado1._gettext());
_miapp._actualizarbd(ba,"encabezadoPagina2",_floattextencabezado2._gettext());
_miapp._actualizarbd(ba,"piePagina1",_floattextpie1._gettext());
_miapp._actualizarbd(ba,"piePagina2",_floattextpie2._gettext());
_b4xpages._mainpage(ba)._encabezadopagina1 = _floattextencabezado1._gettext();
_b4xpages._mainpage(ba)._encabezadopagina2 = _floattextencabezado2._gettext();
_b4xpages._mainpage(ba)._piepagina1 = _floattextpie1._gettext();
_b4xpages._mainpage(ba)._piepagina2 = _floattextpie2._gettext();
// Format code: "N" = bold button active, "K" = italic button active
if ((_btnencabezado1n.getTag().equals((Object)("1"))) && (_btnencabezado1k.getTag().equals((Object)("1")))) { 
_b4xpages._mainpage(ba)._formatoencabezado1 = "NK";
 }else if((_btnencabezado1n.getTag().equals((Object)("1")))) { 
_b4xpages._mainpage(ba)._formatoencabezado1 = "N";
 }else if((_btnencabezado1k.getTag().equals((Object)("1")))) { 
_b4xpages._mainpage(ba)._formatoencabezado1 = "K";
 }else {
_b4xpages._mainpage(ba)._formatoencabezado1 = "";
 };
// Same encoding for the second header line. The N test comes before the K test, so "N" is chosen
// only when K is inactive.
if ((_btnencabezado2n.getTag().equals((Object)("1"))) && (_btnencabezado2k.getTag().equals((Object)("1")))) { 
_b4xpages._mainpage(ba)._formatoencabezado2 = "NK";
 }else if((_btnencabezado2n.getTag().equals((Object)("1")))) { 
_b4xpages._mainpage(ba)._formatoencabezado2 = "N";
 }else if((_btnencabezado2k.getTag().equals((Object)("1")))) { 
_b4xpages._mainpage(ba)._formatoencabezado2 = "K";
 }else {
_b4xpages._mainpage(ba)._formatoencabezado2 = "";
 };
// Footer lines use the same two-tag encoding into "NK", "N", "K" or "".
if ((_btnpie1n.getTag().equals((Object)("1"))) && (_btnpie1k.getTag().equals((Object)("1")))) { 
_b4xpages._mainpage(ba)._formatopie1 = "NK";
 }else if((_btnpie1n.getTag().equals((Object)("1")))) { 
_b4xpages._mainpage(ba)._formatopie1 = "N";
 }else if((_btnpie1k.getTag().equals((Object)("1")))) { 
_b4xpages._mainpage(ba)._formatopie1 = "K";
 }else {
_b4xpages._mainpage(ba)._formatopie1 = "";
 };
if ((_btnpie2n.getTag().equals((Object)("1"))) && (_btnpie2k.getTag().equals((Object)("1")))) { 
_b4xpages._mainpage(ba)._formatopie2 = "NK";
 }else if((_btnpie2n.getTag().equals((Object)("1")))) { 
_b4xpages._mainpage(ba)._formatopie2 = "N";
 }else if((_btnpie2k.getTag().equals((Object)("1")))) { 
_b4xpages._mainpage(ba)._formatopie2 = "K";
 }else {
_b4xpages._mainpage(ba)._formatopie2 = "";
 };
// Only these three checkboxes are collected here. Print-date and save-paper were already written
// by their change handlers, so Cancel does not undo them.
_b4xpages._mainpage(ba)._formatonumeroalto = _chknumeroalto.getChecked();
_b4xpages._mainpage(ba)._formatoencabezadoalto = _chktextoalto.getChecked();
_b4xpages._mainpage(ba)._formatoencabezadoancho = _chktextoancho.getChecked();
// Booleans are stored as the strings "1" and "0".
if (_b4xpages._mainpage(ba)._formatonumeroalto) { 
_miapp._actualizarbd(ba,"formatoNumeroAlto","1");}
else {
_miapp._actualizarbd(ba,"formatoNumeroAlto","0");};
if (_b4xpages._mainpage(ba)._formatoencabezadoalto) { 
_miapp._actualizarbd(ba,"formatoEncabezadoAlto","1");}
else {
_miapp._actualizarbd(ba,"formatoEncabezadoAlto","0");};
if (_b4xpages._mainpage(ba)._formatoencabezadoancho) { 
_miapp._actualizarbd(ba,"formatoEncabezadoAncho","1");}
else {
_miapp._actualizarbd(ba,"formatoEncabezadoAncho","0");};
// The format codes are stored as they are, including "", so clearing both toggles of a line
// persists an empty code.
_miapp._actualizarbd(ba,"formatoEncabezado1",_b4xpages._mainpage(ba)._formatoencabezado1);
_miapp._actualizarbd(ba,"formatoEncabezado2",_b4xpages._mainpage(ba)._formatoencabezado2);
_miapp._actualizarbd(ba,"formatoPie1",_b4xpages._mainpage(ba)._formatopie1);
_miapp._actualizarbd(ba,"formatoPie2",_b4xpages._mainpage(ba)._formatopie2);
// Closes the page found under the id "pageEncabezado". All store writes and main-page updates
// finish before the page closes.
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageEncabezado"));
return "";
}
/**
 * Closes without writing text, toggle or tall/wide/number changes. The next appear reloads them
 * from the main page, which drops the edits.
 */
public String  _btncancelar_click() throws Exception{
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageEncabezado"));
return "";
}
public String  _btnencabezado1k_click() throws Exception{
// Toggle: tag "1" marks the button as active
if (_btnencabezado1k.getTag().equals((Object)(""))) { 
_btnencabezado1k.setTag((Object)("1"));
// Active toggles use the foreground color and inactive ones gray, with the same 1dip border and
// 4dip radius as _rutina_inicializar_colores, so restored and clicked states look the same.
_btnencabezado1k.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 }else {
_btnencabezado1k.setTag((Object)(""));
_btnencabezado1k.SetColorAndBorder(_themecolors._gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 };
// Rebuilds only this line's preview, so the style change shows at once.
_floattextencabezado1_enterpressed();
return "";
}
/**
 * Bold toggle for the first header line. Tag "" becomes "1" and anything else becomes "".
 */
public String  _btnencabezado1n_click() throws Exception{
if (_btnencabezado1n.getTag().equals((Object)(""))) { 
_btnencabezado1n.setTag((Object)("1"));
_btnencabezado1n.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 }else {
_btnencabezado1n.setTag((Object)(""));
_btnencabezado1n.SetColorAndBorder(_themecolors._gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 };
_floattextencabezado1_enterpressed();
return "";
}
/**
 * Italic toggle for the second header line, refreshing only that line's preview.
 */
public String  _btnencabezado2k_click() throws Exception{
if (_btnencabezado2k.getTag().equals((Object)(""))) { 
_btnencabezado2k.setTag((Object)("1"));
_btnencabezado2k.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 }else {
_btnencabezado2k.setTag((Object)(""));
_btnencabezado2k.SetColorAndBorder(_themecolors._gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 };
_floattextencabezado2_enterpressed();
return "";
}
/**
 * Bold toggle for the second header line.
 */
public String  _btnencabezado2n_click() throws Exception{
if (_btnencabezado2n.getTag().equals((Object)(""))) { 
_btnencabezado2n.setTag((Object)("1"));
_btnencabezado2n.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 }else {
_btnencabezado2n.setTag((Object)(""));
_btnencabezado2n.SetColorAndBorder(_themecolors._gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 };
_floattextencabezado2_enterpressed();
return "";
}
/**
 * The back button saves just like Accept. Only Cancel leaves without saving.
 */
public String  _btnmenuatras_click() throws Exception{
_btnaceptar_click();
return "";
}
/**
 * Italic toggle for the first footer line.
 */
public String  _btnpie1k_click() throws Exception{
if (_btnpie1k.getTag().equals((Object)(""))) { 
_btnpie1k.setTag((Object)("1"));
_btnpie1k.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 }else {
_btnpie1k.setTag((Object)(""));
_btnpie1k.SetColorAndBorder(_themecolors._gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 };
_floattextpie1_enterpressed();
return "";
}
/**
 * Bold toggle for the first footer line.
 */
public String  _btnpie1n_click() throws Exception{
if (_btnpie1n.getTag().equals((Object)(""))) { 
_btnpie1n.setTag((Object)("1"));
_btnpie1n.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 }else {
_btnpie1n.setTag((Object)(""));
_btnpie1n.SetColorAndBorder(_themecolors._gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 };
_floattextpie1_enterpressed();
return "";
}
/**
 * Italic toggle for the second footer line.
 */
public String  _btnpie2k_click() throws Exception{
if (_btnpie2k.getTag().equals((Object)(""))) { 
_btnpie2k.setTag((Object)("1"));
_btnpie2k.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 }else {
_btnpie2k.setTag((Object)(""));
_btnpie2k.SetColorAndBorder(_themecolors._gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 };
_floattextpie2_enterpressed();
return "";
}
/**
 * Bold toggle for the second footer line.
 */
public String  _btnpie2n_click() throws Exception{
if (_btnpie2n.getTag().equals((Object)(""))) { 
_btnpie2n.setTag((Object)("1"));
_btnpie2n.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 }else {
_btnpie2n.setTag((Object)(""));
_btnpie2n.SetColorAndBorder(_themecolors._gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
 };
_floattextpie2_enterpressed();
return "";
}
/**
 * Takes effect immediately: the main page flag and the store are both updated on each change,
 * independent of Accept.
 */
public String  _chkahorrarpapel_checkedchange(boolean _checked) throws Exception{
_b4xpages._mainpage(ba)._ahorrarpapel = _checked;
if (_checked) { 
_miapp._actualizarbd(ba,"ahorrarPapel","1");}
else {
_miapp._actualizarbd(ba,"ahorrarPapel","0");};
return "";
}
public String  _chkimprimirfecha_checkedchange(boolean _checked) throws Exception{
// Shows or hides the date preview, then persists the flag at once, just like save-paper.
_lblfecha.setVisible(_checked);
_b4xpages._mainpage(ba)._imprimirfecha = _checked;
if (_checked) { 
_miapp._actualizarbd(ba,"imprimirFecha","1");}
else {
_miapp._actualizarbd(ba,"imprimirFecha","0");};
return "";
}
/**
 * Restyles the sample label to show tall number formatting. The flag itself is saved only on
 * Accept.
 */
public String  _chknumeroalto_checkedchange(boolean _checked) throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
if (_chknumeroalto.getChecked()) { 
// A horizontal scale of 0.5 combined with double size gives glyphs twice as tall at normal width:
// 2 × 0.5 = 1.
_cs.ScaleX((float) (0.5)).RelativeSize((float) (2));};
// The label's current text is wrapped in a new span, and PopAll closes every open style so the
// span covers exactly that text.
_cs.Append(BA.ObjectToCharSequence(_lbltextoejemplo.getText())).PopAll();
_lbltextoejemplo.setText(BA.ObjectToCharSequence(_cs.getObject()));
return "";
}
/**
 * Tall and wide affect only the first header line's preview, so only that one is rebuilt.
 */
public String  _chktextoalto_checkedchange(boolean _checked) throws Exception{
_floattextencabezado1_enterpressed();
return "";
}
public String  _chktextoancho_checkedchange(boolean _checked) throws Exception{
_floattextencabezado1_enterpressed();
return "";
}
/**
 * Gives every view field an empty wrapper. Module references are left as they are.
 */
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_sf = new b4a.StringFunctions2.stringfunctions2();
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_panel2 = new anywheresoftware.b4a.objects.PanelWrapper();
_panelmenu = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitulopagina = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnmenuatras = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltituloencabezado = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltitulopie = new anywheresoftware.b4a.objects.B4XViewWrapper();
_floattextencabezado1 = new com.pelnolia.deskcalculator.b4xfloattextfield();
_floattextencabezado2 = new com.pelnolia.deskcalculator.b4xfloattextfield();
_floattextpie1 = new com.pelnolia.deskcalculator.b4xfloattextfield();
_floattextpie2 = new com.pelnolia.deskcalculator.b4xfloattextfield();
_btnencabezado1n = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnencabezado1k = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnencabezado2n = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnencabezado2k = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnpie1n = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnpie1k = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnpie2n = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnpie2k = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblencabezado1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblencabezado2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblfecha = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblpie1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblpie2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_chktextoalto = new anywheresoftware.b4a.objects.B4XViewWrapper();
_chktextoancho = new anywheresoftware.b4a.objects.B4XViewWrapper();
_chknumeroalto = new anywheresoftware.b4a.objects.B4XViewWrapper();
_chkimprimirfecha = new anywheresoftware.b4a.objects.B4XViewWrapper();
_chkahorrarpapel = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnaceptar = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btncancelar = new anywheresoftware.b4a.objects.B4XViewWrapper();
_pnlmarco = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lbltextoejemplo = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblnota = new anywheresoftware.b4a.objects.B4XViewWrapper();
return "";
}
/**
 * Rebuilds the first header line's preview. Styles are opened on the CSBuilder in order, the
 * field's current text is appended, and PopAll closes them all, so the preview reflects the text
 * even if Enter was not pressed.
 */
public String  _floattextencabezado1_enterpressed() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
// Italic monospace preview only when neither high nor wide text is selected
if (anywheresoftware.b4a.keywords.Common.Not(_chktextoalto.getChecked()) && anywheresoftware.b4a.keywords.Common.Not(_chktextoancho.getChecked()) && (_btnencabezado1k.getTag().equals((Object)("1")))) { 
_cs.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE,Typeface.ITALIC));
 };
// Bold applies whatever the size options are, unlike italic.
if ((_btnencabezado1n.getTag().equals((Object)("1")))) { 
_cs.Bold();
 };
// Tall plus wide scales glyphs 0.9 × 2 = 1.8 times normal width and 2 times height. Tall alone
// gives 0.5 × 2 = 1 width at double height, and wide alone gives 1.8 width at normal height.
if (_chktextoalto.getChecked() && _chktextoancho.getChecked()) { 
_cs.ScaleX((float) (0.9)).RelativeSize((float) (2));
 }else if(_chktextoalto.getChecked()) { 
_cs.ScaleX((float) (0.5)).RelativeSize((float) (2));
 }else if(_chktextoancho.getChecked()) { 
_cs.ScaleX((float) (1.8));
 };
_cs.Append(BA.ObjectToCharSequence(_floattextencabezado1._gettext())).PopAll();
_lblencabezado1.setText(BA.ObjectToCharSequence(_cs.getObject()));
return "";
}
/**
 * The second header and both footer lines support only italic and bold, with no size options.
 */
public String  _floattextencabezado2_enterpressed() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
if ((_btnencabezado2k.getTag().equals((Object)("1")))) { 
_cs.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE,Typeface.ITALIC));
 };
if ((_btnencabezado2n.getTag().equals((Object)("1")))) { 
_cs.Bold();
 };
_cs.Append(BA.ObjectToCharSequence(_floattextencabezado2._gettext())).PopAll();
_lblencabezado2.setText(BA.ObjectToCharSequence(_cs.getObject()));
return "";
}
public String  _floattextpie1_enterpressed() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
if ((_btnpie1k.getTag().equals((Object)("1")))) { 
_cs.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE,Typeface.ITALIC));
 };
if ((_btnpie1n.getTag().equals((Object)("1")))) { 
_cs.Bold();
 };
_cs.Append(BA.ObjectToCharSequence(_floattextpie1._gettext())).PopAll();
_lblpie1.setText(BA.ObjectToCharSequence(_cs.getObject()));
return "";
}
public String  _floattextpie2_enterpressed() throws Exception{
anywheresoftware.b4a.objects.CSBuilder _cs = null;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize();
if ((_btnpie2k.getTag().equals((Object)("1")))) { 
_cs.Typeface(anywheresoftware.b4a.keywords.Common.Typeface.CreateNew(anywheresoftware.b4a.keywords.Common.Typeface.MONOSPACE,Typeface.ITALIC));
 };
if ((_btnpie2n.getTag().equals((Object)("1")))) { 
_cs.Bold();
 };
_cs.Append(BA.ObjectToCharSequence(_floattextpie2._gettext())).PopAll();
_lblpie2.setText(BA.ObjectToCharSequence(_cs.getObject()));
return "";
}
/**
 * Initializes the runtime context and globals and returns this instance.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Applies the theme colors and restores the format buttons. All eight format buttons are first
 * painted gray and untagged, and then only the ones named in the saved codes are repainted and tagged "1". A
 * code other than "NK", "N" or "K", including "", matches no case and leaves both buttons of that
 * line gray.
 */
public String  _rutina_inicializar_colores() throws Exception{
// Theme colors are read from _themecolors on every appear, so a theme change shows the next time
// the page appears.
_root.setColor(_themecolors._background);
_sv.setColor(_themecolors._background);
_panel1.setColor(_themecolors._background);
_panel2.setColor(_themecolors._background);
_lbltituloencabezado.setTextColor(_themecolors._textbackground);
_lbltitulopie.setTextColor(_themecolors._textbackground);
{
// Note and checkbox captions use the background text color.
final B4XViewWrapper[] group36 = new B4XViewWrapper[] {_lblnota,_chktextoalto,_chktextoancho,_chkahorrarpapel,_chkimprimirfecha,_chknumeroalto};
final int groupLen36 = group36.length
;int index36 = 0;
;
for (; index36 < groupLen36;index36++) {
B4XViewWrapper _btn = group36[index36];
_btn.setTextColor(_themecolors._textbackground);
 }
};
// The menu bar uses the theme's border thickness and color with a 0dip corner radius.
_panelmenu.SetColorAndBorder(_themecolors._menu,_themecolors._menugrosor,_themecolors._menuborde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
{
final B4XViewWrapper[] group40 = new B4XViewWrapper[] {_lbltitulopagina,_btnmenuatras};
final int groupLen40 = group40.length
;int index40 = 0;
;
for (; index40 < groupLen40;index40++) {
B4XViewWrapper _btn = group40[index40];
_btn.setTextColor(_themecolors._menutexto);
 }
};
{
final B4XViewWrapper[] group42 = new B4XViewWrapper[] {_btnencabezado1n,_btnencabezado1k,_btnencabezado2n,_btnencabezado2k,_btnpie1n,_btnpie1k,_btnpie2n,_btnpie2k};
final int groupLen42 = group42.length
;int index42 = 0;
;
for (; index42 < groupLen42;index42++) {
B4XViewWrapper _btn = group42[index42];
_btn.setTextColor(_themecolors._textforeground);
_btn.SetColorAndBorder(_themecolors._gray,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btn.setTag((Object)(""));
 }
};
{
final b4xfloattextfield[] group46 = new b4xfloattextfield[] {_floattextencabezado1,_floattextencabezado2,_floattextpie1,_floattextpie2};
final int groupLen46 = group46.length
;int index46 = 0;
;
for (; index46 < groupLen46;index46++) {
b4xfloattextfield _txtfield = group46[index46];
// Colors the inner text view of each field and then calls _update on the component.
_txtfield._gettextfield().setTextColor(_themecolors._textbackground);
_txtfield._update();
 }
};
{
// Accept and Cancel use the theme's button border and corner values instead of the fixed 1dip and
// 4dip used by the toggles.
final B4XViewWrapper[] group51 = new B4XViewWrapper[] {_btnaceptar,_btncancelar};
final int groupLen51 = group51.length
;int index51 = 0;
;
for (; index51 < groupLen51;index51++) {
B4XViewWrapper _btn = group51[index51];
_btn.setTextColor(_themecolors._textforeground);
_btn.SetColorAndBorder(_themecolors._foreground,_themecolors._botongrosor,_themecolors._borde,_themecolors._botonesquina);
 }
};
// Restore the active state of the format buttons from the saved format codes
switch (BA.switchObjectToInt(_b4xpages._mainpage(ba)._formatoencabezado1,"NK","N","K")) {
// switchObjectToInt returns the index of the matching string, 0 for "NK", 1 for "N" and 2 for "K".
// For example, "K" selects case 2 and activates only the italic toggle.
case 0:
_btnencabezado1n.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnencabezado1k.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnencabezado1n.setTag((Object)("1"));
_btnencabezado1k.setTag((Object)("1"));
 break;
case 1:
_btnencabezado1n.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnencabezado1n.setTag((Object)("1"));
 break;
case 2:
_btnencabezado1k.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnencabezado1k.setTag((Object)("1"));
 break;
}
;
// Same restoration for the second header line, from its own saved code.
switch (BA.switchObjectToInt(_b4xpages._mainpage(ba)._formatoencabezado2,"NK","N","K")) {
case 0:
_btnencabezado2n.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnencabezado2k.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnencabezado2n.setTag((Object)("1"));
_btnencabezado2k.setTag((Object)("1"));
 break;
case 1:
_btnencabezado2n.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnencabezado2n.setTag((Object)("1"));
 break;
case 2:
_btnencabezado2k.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnencabezado2k.setTag((Object)("1"));
 break;
}
;
// Restores the first footer line's toggles.
switch (BA.switchObjectToInt(_b4xpages._mainpage(ba)._formatopie1,"NK","N","K")) {
case 0:
_btnpie1n.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnpie1k.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnpie1n.setTag((Object)("1"));
_btnpie1k.setTag((Object)("1"));
 break;
case 1:
_btnpie1n.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnpie1n.setTag((Object)("1"));
 break;
case 2:
_btnpie1k.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnpie1k.setTag((Object)("1"));
 break;
}
;
// Restores the second footer line's toggles.
switch (BA.switchObjectToInt(_b4xpages._mainpage(ba)._formatopie2,"NK","N","K")) {
case 0:
_btnpie2n.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnpie2k.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnpie2n.setTag((Object)("1"));
_btnpie2k.setTag((Object)("1"));
 break;
case 1:
_btnpie2n.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnpie2n.setTag((Object)("1"));
 break;
case 2:
_btnpie2k.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_btnpie2k.setTag((Object)("1"));
 break;
}
;
return "";
}
/**
 * Arranges the two content panels by orientation, then sizes the preview frame and aligns each
 * row's text field with its toggles. Orientation is read from the main page's string, and only
 * "vertical" stacks the panels.
 */
public String  _rutina_inicializar_layout() throws Exception{
if ((_b4xpages._mainpage(ba)._orientacion).equals("vertical")) { 
_panel1.setTop((int) (0));
_panel1.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)));
// In vertical mode panel1 ends 20dip below the last footer field, and panel2 stacks under it. The
// scroll content height is the sum of the two panels.
_panel1.setHeight((int) (_floattextpie2._mbase.getTop()+_floattextpie2._mbase.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_panel2.setLeft((int) (0));
_panel2.setTop((int) (_panel1.getTop()+_panel1.getHeight()));
_panel2.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)));
_panel2.setHeight((int) (_lblnota.getTop()+_lblnota.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
_sv.getPanel().setHeight((int) (_panel1.getHeight()+_panel2.getHeight()));
 }else {
// Otherwise the panels sit side by side at half width each with a shared height of 125%y. On an
// 800dip-wide screen each panel is 400dip.
_panel1.setTop((int) (0));
_panel1.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)));
_panel1.setHeight((int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (125),ba)));
_panel2.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)));
_panel2.setTop(_panel1.getTop());
_panel2.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)));
_panel2.setHeight(_panel1.getHeight());
_sv.getPanel().setHeight(_panel1.getHeight());
 };
if ((_b4xpages._mainpage(ba)._anchoimpresora).equals("80")) { 
_pnlmarco.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (360)));
 }else {
_pnlmarco.setWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (270)));
 };
// Clamps the frame to the screen width less 20dip. On a 320dip screen a 360dip frame becomes
// 300dip.
if (_pnlmarco.getWidth()>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))) { 
_pnlmarco.setWidth((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));};
// Centers the frame in panel2. A 400dip panel with a 360dip frame gives a left of 20dip.
_pnlmarco.setLeft((int) (_panel2.getWidth()/(double)2-_pnlmarco.getWidth()/(double)2));
{
final B4XViewWrapper[] group14 = new B4XViewWrapper[] {_lblencabezado1,_lblencabezado2,_lblpie1,_lblpie2,_lbltextoejemplo,_lblfecha};
final int groupLen14 = group14.length
;int index14 = 0;
;
for (; index14 < groupLen14;index14++) {
B4XViewWrapper _lbl = group14[index14];
// Each preview label is inset 2dip on both sides of the frame, so a 360dip frame gives 356dip
// labels.
_lbl.setWidth((int) (_pnlmarco.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_lbl.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
 }
};
// Toggles are right-aligned 20dip from panel1's edge, with K 5dip left of N, and the field runs
// from 10dip to 5dip short of K. For a 360dip panel and 40dip buttons, N is at 300, K at 255, the
// field is 240 wide, _lblv is at 210 and _lblclear at 190.
_btnencabezado1n.setLeft((int) (_panel1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_btnencabezado1n.getWidth()));
_btnencabezado1k.setLeft((int) (_btnencabezado1n.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-_btnencabezado1k.getWidth()));
_floattextencabezado1._mbase.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_floattextencabezado1._mbase.setWidth((int) (_btnencabezado1k.getLeft()-_floattextencabezado1._mbase.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_floattextencabezado1._lblv.setLeft((int) (_floattextencabezado1._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_floattextencabezado1._lblclear.setLeft((int) (_floattextencabezado1._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_btnencabezado2n.setLeft((int) (_panel1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_btnencabezado1n.getWidth()));
_btnencabezado2k.setLeft((int) (_btnencabezado2n.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-_btnencabezado2k.getWidth()));
_floattextencabezado2._mbase.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_floattextencabezado2._mbase.setWidth((int) (_btnencabezado2k.getLeft()-_floattextencabezado2._mbase.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_floattextencabezado2._lblv.setLeft((int) (_floattextencabezado2._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_floattextencabezado2._lblclear.setLeft((int) (_floattextencabezado2._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_btnpie1n.setLeft((int) (_panel1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_btnpie1n.getWidth()));
_btnpie1k.setLeft((int) (_btnpie1n.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-_btnpie1k.getWidth()));
_floattextpie1._mbase.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_floattextpie1._mbase.setWidth((int) (_btnpie1k.getLeft()-_floattextpie1._mbase.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_floattextpie1._lblv.setLeft((int) (_floattextpie1._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_floattextpie1._lblclear.setLeft((int) (_floattextpie1._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
_btnpie2n.setLeft((int) (_panel1.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_btnpie1n.getWidth()));
_btnpie2k.setLeft((int) (_btnpie2n.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))-_btnpie2k.getWidth()));
_floattextpie2._mbase.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_floattextpie2._mbase.setWidth((int) (_btnpie2k.getLeft()-_floattextpie2._mbase.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
_floattextpie2._lblv.setLeft((int) (_floattextpie2._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))));
_floattextpie2._lblclear.setLeft((int) (_floattextpie2._mbase.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// Print-date and save-paper line up under the tall and wide checkboxes and sit 10dip below the
// frame.
_chkimprimirfecha.setLeft(_chktextoalto.getLeft());
_chkahorrarpapel.setLeft(_chktextoancho.getLeft());
_chkimprimirfecha.setTop((int) (_pnlmarco.getTop()+_pnlmarco.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_chkahorrarpapel.setTop(_chkimprimirfecha.getTop());
_lblnota.setTop((int) (_chkahorrarpapel.getTop()+_chkahorrarpapel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// The note is centered by matching its right margin to its left margin.
_lblnota.setWidth((int) (_panel2.getWidth()-_lblnota.getLeft()*2));
_lblfecha.setLeft(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
return "";
}
/**
 * Copies the saved strings and flags from the main page into the controls and sets every localized
 * caption and hint.
 */
public String  _rutina_inicializar_valores() throws Exception{
_floattextencabezado1._settext(_b4xpages._mainpage(ba)._encabezadopagina1);
_floattextencabezado2._settext(_b4xpages._mainpage(ba)._encabezadopagina2);
_floattextpie1._settext(_b4xpages._mainpage(ba)._piepagina1);
_floattextpie2._settext(_b4xpages._mainpage(ba)._piepagina2);
_lbltituloencabezado.setText(BA.ObjectToCharSequence(_main._loc._localize("Header")+":"));
_lbltitulopie.setText(BA.ObjectToCharSequence(_main._loc._localize("Footer")+":"));
_floattextencabezado1._hinttext /*String*/  = _main._loc._localize("First line");
_floattextencabezado2._hinttext /*String*/  = _main._loc._localize("Second line");
_floattextpie1._hinttext /*String*/  = _main._loc._localize("First line");
_floattextpie2._hinttext /*String*/  = _main._loc._localize("Second line");
_chknumeroalto.setChecked(_b4xpages._mainpage(ba)._formatonumeroalto);
_chktextoalto.setChecked(_b4xpages._mainpage(ba)._formatoencabezadoalto);
_chktextoancho.setChecked(_b4xpages._mainpage(ba)._formatoencabezadoancho);
_chkahorrarpapel.setChecked(_b4xpages._mainpage(ba)._ahorrarpapel);
_chkimprimirfecha.setChecked(_b4xpages._mainpage(ba)._imprimirfecha);
_lblnota.setText(BA.ObjectToCharSequence(_main._loc._localize("z_AnchoAlto")));
// DateTime formats are global, so later DateTime.Date calls elsewhere in the app also use this
// day/month/year pattern.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd/MM/yyyy");
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
// The date preview shows the day name, a comma and the current date in the format set just above.
_lblfecha.setText(BA.ObjectToCharSequence(_dateutils._getdayofweekname(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow())+", "+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())));
_chknumeroalto.setText(BA.ObjectToCharSequence(_main._loc._localize("High text format in the items")));
_chktextoalto.setText(BA.ObjectToCharSequence(_main._loc._localize("High Text")));
_chktextoancho.setText(BA.ObjectToCharSequence(_main._loc._localize("Wide Text")));
_chkimprimirfecha.setText(BA.ObjectToCharSequence(_main._loc._localize("Print date")));
_chkahorrarpapel.setText(BA.ObjectToCharSequence(_main._loc._localize("Save paper")));
return "";
}
/**
 * Fast dispatch path: only B4XPAGE_CREATED is handled here, and any other name returns
 * SubNotFound. The sender is stored first so the sub can read it.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
}
