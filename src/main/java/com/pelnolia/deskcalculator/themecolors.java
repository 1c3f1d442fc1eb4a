/*
 * Holds the calculator's UI palette as shared static ARGB color ints and a few pixel sizes, and
 * applies them to dialog and template objects. `_settheme` picks one of two palettes by name;
 * `_setclaro` or `_setoscuro` then overwrite the shared fields. The `theme*` methods only read
 * those fields and copy them onto a `b4xdialog` or one of its templates. A palette must therefore
 * be set before any `theme*` call. Otherwise the fields still hold the 0 written by
 * `_process_globals`, which as an ARGB color is fully transparent.
 */
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

public class themecolors {
private static themecolors mostCurrent = new themecolors();

public Common __c = null;
/**
 * Holds the name last passed to `_settheme` when it was recognised, and "" otherwise.
 */
public static String _currenttheme = "";
/**
 * Each color field below is a packed ARGB int, as used by `Colors` and `setColor`. They are
 * static, so one palette is shared by every caller until the next `_settheme`.
 */
public static int _background = 0;
public static int _foreground = 0;
public static int _textbackground = 0;
public static int _textforeground = 0;
public static int _disabled = 0;
public static int _borde = 0;
/**
 * `_whiteblack` and `_blackwhite` swap between the two palettes: White and Black in the light one,
 * Black and White in the dark one. Code using them gets contrast without checking the theme.
 */
public static int _whiteblack = 0;
public static int _blackwhite = 0;
public static int _gray = 0;
public static int _link = 0;
public static int _numero = 0;
public static int _operador = 0;
public static int _moneda = 0;
public static int _descuento = 0;
public static int _cpm = 0;
public static int _ac = 0;
public static int _igual = 0;
public static int _mas = 0;
public static int _numerofondo = 0;
public static int _operadorfondo = 0;
public static int _monedafondo = 0;
public static int _descuentofondo = 0;
public static int _cpmfondo = 0;
public static int _acfondo = 0;
public static int _igualfondo = 0;
public static int _masfondo = 0;
public static int _numerofondopres = 0;
public static int _operadorfondopres = 0;
public static int _monedafondopres = 0;
public static int _descuentofondopres = 0;
public static int _cpmfondopres = 0;
public static int _acfondopres = 0;
public static int _igualfondopres = 0;
public static int _masfondopres = 0;
public static int _numeroborde = 0;
public static int _operadorborde = 0;
public static int _monedaborde = 0;
public static int _descuentoborde = 0;
public static int _cpmborde = 0;
public static int _acborde = 0;
public static int _igualborde = 0;
public static int _masborde = 0;
public static int _numerobordepres = 0;
public static int _operadorbordepres = 0;
public static int _monedabordepres = 0;
public static int _descuentobordepres = 0;
public static int _cpmbordepres = 0;
public static int _acbordepres = 0;
public static int _igualbordepres = 0;
public static int _masbordepres = 0;
public static int _operandofondo = 0;
public static int _operandoborde = 0;
public static int _operandoresultado = 0;
public static int _operandoresultadointermedio = 0;
public static int _tips = 0;
public static int _historialfondo = 0;
public static int _historialborde = 0;
public static int _historialtexto = 0;
public static int _historialresultado = 0;
public static int _historialnegativo = 0;
public static int _historialgt = 0;
public static int _historialdivider = 0;
public static int _historialpressed = 0;
public static int _historiallineadelgada = 0;
public static int _historiallineagruesa = 0;
public static int _menu = 0;
public static int _menutexto = 0;
public static int _menuborde = 0;
/**
 * `_menugrosor`, `_botonesquina` and `_botongrosor` are pixel sizes, not colors. Each palette
 * method fills them through `_inttodip`, so they depend on the screen density at the time the
 * theme is set.
 */
public static int _menugrosor = 0;
public static int _botonesquina = 0;
public static int _botongrosor = 0;
public dateutils _dateutils = null;
public main _main = null;
public changelog _changelog = null;
public miapp _miapp = null;
public connection _connection = null;
public mipdf _mipdf = null;
public starter _starter = null;
public b4xpages _b4xpages = null;
public b4xcollections _b4xcollections = null;
public dbutils _dbutils = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public static Object getObject() {
// The class is used only through its static members, so there is no instance object to return.
throw new RuntimeException("Code module does not support this method.");
}
// Scales a dip value by the display density, rounded to whole pixels.
public static int  _inttodip(BA _ba,int _px) throws Exception{
// A zero input returns 0 at once and skips the reflection lookup.
if (((_px)==0)) { 
 return 0;}
else {
Reflection _r = null;
_r = new Reflection();
// Uses the process-level BA when there is one, so the context lookup works from either kind of
// caller.
_r.Target = _r.GetContext(_ba.processBA != null ? _ba.processBA : _ba);
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getDisplayMetrics");
// Adding 0.5 before the int cast rounds to the nearest pixel. For example, 4 at density 2.75 gives
// 11.5, which becomes 11; 1 at density 3 gives 3.5, which becomes 3.
if (true) return (int) ((float) _px*(float) BA.ObjectToNumber(_r.GetField("density"))+0.5);
 };
return 0;
}
/**
 * Resets the theme name to "" and every color and size to 0. Until a palette is set again, themed
 * views would get transparent colors and zero sizes.
 */
public static String  _process_globals() throws Exception{
_currenttheme = "";
_background = (int) (0);
_foreground = (int) (0);
_textbackground = (int) (0);
_textforeground = (int) (0);
_disabled = (int) (0);
_borde = (int) (0);
_whiteblack = (int) (0);
_blackwhite = (int) (0);
_gray = (int) (0);
_link = (int) (0);
_numero = (int) (0);
_operador = (int) (0);
_moneda = (int) (0);
_descuento = (int) (0);
_cpm = (int) (0);
_ac = (int) (0);
_igual = (int) (0);
_mas = (int) (0);
_numerofondo = (int) (0);
_operadorfondo = (int) (0);
_monedafondo = (int) (0);
_descuentofondo = (int) (0);
_cpmfondo = (int) (0);
_acfondo = (int) (0);
_igualfondo = (int) (0);
_masfondo = (int) (0);
_numerofondopres = (int) (0);
_operadorfondopres = (int) (0);
_monedafondopres = (int) (0);
_descuentofondopres = (int) (0);
_cpmfondopres = (int) (0);
_acfondopres = (int) (0);
_igualfondopres = (int) (0);
_masfondopres = (int) (0);
_numeroborde = (int) (0);
_operadorborde = (int) (0);
_monedaborde = (int) (0);
_descuentoborde = (int) (0);
_cpmborde = (int) (0);
_acborde = (int) (0);
_igualborde = (int) (0);
_masborde = (int) (0);
_numerobordepres = (int) (0);
_operadorbordepres = (int) (0);
_monedabordepres = (int) (0);
_descuentobordepres = (int) (0);
_cpmbordepres = (int) (0);
_acbordepres = (int) (0);
_igualbordepres = (int) (0);
_masbordepres = (int) (0);
_operandofondo = (int) (0);
_operandoborde = (int) (0);
_operandoresultado = (int) (0);
_operandoresultadointermedio = (int) (0);
_tips = (int) (0);
_historialfondo = (int) (0);
_historialborde = (int) (0);
_historialtexto = (int) (0);
_historialresultado = (int) (0);
_historialnegativo = (int) (0);
_historialgt = (int) (0);
_historialdivider = (int) (0);
_historialpressed = (int) (0);
_historiallineadelgada = (int) (0);
_historiallineagruesa = (int) (0);
_menu = (int) (0);
_menutexto = (int) (0);
_menuborde = (int) (0);
_menugrosor = (int) (0);
_botonesquina = (int) (0);
_botongrosor = (int) (0);
return "";
}
/**
 * Light palette. Most button faces are white, and each key family gets its own text color and a
 * pale pressed tint. The equals and plus keys instead have filled green and blue faces with white
 * text.
 */
public static String  _setclaro(BA _ba) throws Exception{
_background = (int) (0xffe6e6e6);
_foreground = (int) (0xff007499);
_textbackground = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_textforeground = anywheresoftware.b4a.keywords.Common.Colors.White;
_borde = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_whiteblack = anywheresoftware.b4a.keywords.Common.Colors.White;
_blackwhite = anywheresoftware.b4a.keywords.Common.Colors.Black;
_gray = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_link = (int) (0xff007499);
_disabled = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_numero = (int) (0xff585858);
_operador = (int) (0xff007499);
_moneda = (int) (0xff014e00);
_descuento = (int) (0xff660099);
_cpm = (int) (0xffbf4c00);
_ac = (int) (0xffbf0000);
_igual = anywheresoftware.b4a.keywords.Common.Colors.White;
_mas = anywheresoftware.b4a.keywords.Common.Colors.White;
_numerofondo = (int) (0xffffffff);
_operadorfondo = (int) (0xffffffff);
_monedafondo = (int) (0xffffffff);
_descuentofondo = (int) (0xffffffff);
_cpmfondo = (int) (0xffffffff);
_acfondo = (int) (0xffffffff);
_igualfondo = (int) (0xff019900);
_masfondo = (int) (0xff007499);
_numerofondopres = (int) (0xffffffff);
_operadorfondopres = (int) (0xffccf3ff);
_monedafondopres = (int) (0xffccffcc);
_descuentofondopres = (int) (0xffeeccff);
_cpmfondopres = (int) (0xffffe8d9);
_acfondopres = (int) (0xffffd9d9);
// These two pressed colors have an alpha byte below ff, so the pressed equals and plus faces are
// partly transparent. Every other color here is opaque.
_igualfondopres = (int) (0xe601cc00);
_masfondopres = (int) (0xc8009bcc);
_numeroborde = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_operadorborde = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_monedaborde = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_descuentoborde = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_cpmborde = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_acborde = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_igualborde = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_masborde = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_numerobordepres = (int) (0xff484848);
_operadorbordepres = (int) (0xff007499);
_monedabordepres = (int) (0xff014e00);
_descuentobordepres = (int) (0xff660099);
_cpmbordepres = (int) (0xffbf4c00);
_acbordepres = (int) (0xffbf0000);
_igualbordepres = (int) (0xff019900);
_masbordepres = (int) (0xff007499);
_operandofondo = (int) (0xffccf3ff);
_operandoborde = (int) (0xff007499);
_operandoresultado = (int) (0xff000000);
_operandoresultadointermedio = (int) (0xff86b4e2);
_tips = (int) (0xff123c73);
_historialfondo = (int) (0xffe6f9ff);
_historialborde = (int) (0xffe6f9ff);
_historialtexto = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_historialresultado = (int) (0xff660099);
_historialnegativo = (int) (0xffbf0000);
_historialgt = (int) (0xff190099);
_historialdivider = (int) (0xffffffff);
_historialpressed = (int) (0xff7dcfe8);
_historiallineadelgada = (int) (0xff007499);
_historiallineagruesa = (int) (0xff000000);
_menu = (int) (0xff007499);
_menutexto = (int) (0xffffffff);
_menuborde = (int) (0xff7d7d7d);
// Corner radius 4 and stroke widths 1 are converted to pixels. For example, at density 2 they
// become 8 and 2.
_botonesquina = _inttodip(_ba,(int) (4));
_botongrosor = _inttodip(_ba,(int) (1));
_menugrosor = _inttodip(_ba,(int) (1));
return "";
}
/**
 * Dark palette with the same fields as the light one. Key faces are dark tints with white text,
 * pressed faces are lighter tints, and every key shares the same grey border and pressed border.
 * The sizes match the light theme.
 */
public static String  _setoscuro(BA _ba) throws Exception{
_background = (int) (0xff000000);
_foreground = (int) (0xff002835);
_textbackground = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_textforeground = anywheresoftware.b4a.keywords.Common.Colors.White;
_borde = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_whiteblack = anywheresoftware.b4a.keywords.Common.Colors.Black;
_blackwhite = anywheresoftware.b4a.keywords.Common.Colors.White;
_gray = anywheresoftware.b4a.keywords.Common.Colors.Gray;
_link = (int) (0xff007499);
_disabled = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_numero = anywheresoftware.b4a.keywords.Common.Colors.White;
_operador = anywheresoftware.b4a.keywords.Common.Colors.White;
_moneda = anywheresoftware.b4a.keywords.Common.Colors.White;
_descuento = anywheresoftware.b4a.keywords.Common.Colors.White;
_cpm = anywheresoftware.b4a.keywords.Common.Colors.White;
_ac = anywheresoftware.b4a.keywords.Common.Colors.White;
// Equals and plus use black text because their faces, bright green and blue, are the lightest in
// this palette.
_igual = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mas = anywheresoftware.b4a.keywords.Common.Colors.Black;
_numerofondo = (int) (0xff4a4a4a);
_operadorfondo = (int) (0xff002835);
_monedafondo = (int) (0xff013500);
_descuentofondo = (int) (0xff220035);
_cpmfondo = (int) (0xff5b2400);
_acfondo = (int) (0xff5b0000);
_igualfondo = (int) (0xff01cc00);
_masfondo = (int) (0xff009bcc);
_numerofondopres = (int) (0xff7d7d7d);
_operadorfondopres = (int) (0xff004e68);
_monedafondopres = (int) (0xff016800);
_descuentofondopres = (int) (0xff420068);
_cpmfondopres = (int) (0xff8e3800);
_acfondopres = (int) (0xff8e0000);
_igualfondopres = (int) (0xff019900);
_masfondopres = (int) (0xff007499);
_numeroborde = (int) (0xff7d7d7d);
_operadorborde = (int) (0xff7d7d7d);
_monedaborde = (int) (0xff7d7d7d);
_descuentoborde = (int) (0xff7d7d7d);
_cpmborde = (int) (0xff7d7d7d);
_acborde = (int) (0xff7d7d7d);
_igualborde = (int) (0xff7d7d7d);
_masborde = (int) (0xff7d7d7d);
_numerobordepres = (int) (0xffb0b0b0);
_operadorbordepres = (int) (0xffb0b0b0);
_monedabordepres = (int) (0xffb0b0b0);
_descuentobordepres = (int) (0xffb0b0b0);
_cpmbordepres = (int) (0xffb0b0b0);
_acbordepres = (int) (0xffb0b0b0);
_igualbordepres = (int) (0xffb0b0b0);
_masbordepres = (int) (0xffb0b0b0);
_operandofondo = (int) (0xff333333);
_operandoborde = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_operandoresultado = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_operandoresultadointermedio = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_tips = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_historialfondo = (int) (0xff272727);
_historialborde = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_historialtexto = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_historialresultado = (int) (0xff009bcc);
_historialnegativo = (int) (0xffff2626);
_historialgt = (int) (0xff60ef61);
_historialdivider = (int) (0xff404040);
_historialpressed = (int) (0xff5a5a5a);
_historiallineadelgada = (int) (0xff5a5a5a);
_historiallineagruesa = (int) (0xff000000);
_menu = (int) (0xff007499);
_menutexto = (int) (0xffffffff);
_menuborde = (int) (0xff7d7d7d);
_menugrosor = _inttodip(_ba,(int) (1));
_botonesquina = _inttodip(_ba,(int) (4));
_botongrosor = _inttodip(_ba,(int) (1));
return "";
}
/**
 * The BA is only passed through so the palette methods can convert sizes with `_inttodip`.
 */
public static String  _settheme(BA _ba,String _data) throws Exception{
// The name is stored before validation. The default branch then clears it, so `_currenttheme` is
// non-empty only after a known theme has been applied.
_currenttheme = _data;
// `switchObjectToInt` gives the index of the matching literal. "Claro" gives 0 and the light
// palette, "Oscuro" gives 1 and the dark palette, and anything else falls to the default branch.
switch (BA.switchObjectToInt(_data,"Claro","Oscuro")) {
case 0:
_setclaro(_ba);
 break;
case 1:
_setoscuro(_ba);
 break;
default:
// Unknown theme names leave the colors untouched and clear the current theme.
_currenttheme = "";
 break;
}
;
return "";
}
/**
 * Colors a date picker template from the current palette. Weekday headers use the operator color,
 * the highlighted day uses the operand background, and month days and labels use
 * `_textbackground`.
 */
public static String  _themedate(BA _ba,b4xdatetemplate _b4xpage) throws Exception{
B4XViewWrapper _pan = null;
_b4xpage._daysinweekcolor = _operador;
_b4xpage._selectedcolor = anywheresoftware.b4a.keywords.Common.Colors.Red;
_b4xpage._highlightedcolor = _operandofondo;
_b4xpage._daysinmonthcolor = _textbackground;
_b4xpage._lblmonth.setTextColor(_textbackground);
_b4xpage._lblyear.setTextColor(_textbackground);
_b4xpage._selectedcolor = _historialfondo;
_pan = new B4XViewWrapper();
// The month and year arrow buttons get a transparent background.
Object[] _buttons = new Object[]{_b4xpage._btnmonthleft.getObject(),_b4xpage._btnmonthright.getObject(),_b4xpage._btnyearleft.getObject(),_b4xpage._btnyearright.getObject()};
for (int index6 = 0; index6 < _buttons.length;index6++){
// Each raw button view is wrapped in a `B4XViewWrapper` so its background color can be set the
// same way whatever its view type.
_pan = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _buttons[index6]);
_pan.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
 }
// The arrow text uses `_blackwhite` so it stays visible on the transparent buttons: black in the
// light theme, white in the dark one.
_b4xpage._btnmonthleft.setTextColor(_blackwhite);
_b4xpage._btnmonthright.setTextColor(_blackwhite);
_b4xpage._btnyearleft.setTextColor(_blackwhite);
_b4xpage._btnyearright.setTextColor(_blackwhite);
return "";
}
/**
 * Maps the palette onto a dialog. The body is `_textbackground` on `_whiteblack`, and the buttons
 * are `_textforeground` on `_foreground`. In the light theme that gives dark grey on white for the
 * body and white on teal for the buttons.
 */
public static String  _themedialog(BA _ba,b4xdialog _b4xpage) throws Exception{
_b4xpage._backgroundcolor = _whiteblack;
_b4xpage._buttonscolor = _foreground;
_b4xpage._bordercolor = _borde;
_b4xpage._buttonstextcolor = _textforeground;
_b4xpage._bodytextcolor = _textbackground;
return "";
}
/**
 * Colors a text-input template. The field, title and base panel share the `_whiteblack`
 * background, and text and border use `_textbackground`.
 */
public static String  _themeinput(BA _ba,b4xinputtemplate _b4xpage) throws Exception{
_b4xpage._textfield1.setTextColor(_textbackground);
_b4xpage._lbltitle.setTextColor(_textbackground);
// `_textbackground` is passed as the first border color and Red as the second.
_b4xpage._setbordercolor(_textbackground,anywheresoftware.b4a.keywords.Common.Colors.Red);
_b4xpage._textfield1.setColor(_whiteblack);
_b4xpage._lbltitle.setColor(_whiteblack);
_b4xpage._mbase.setColor(_whiteblack);
return "";
}
/**
 * Only the list's default item colors and scroll view background change. Items added before this
 * call keep the colors they were created with.
 */
public static String  _themeinputlong(BA _ba,b4xlongtexttemplate _b4xpage) throws Exception{
_b4xpage._customlistview1._defaulttextcolor = _textbackground;
_b4xpage._customlistview1._sv.setColor(_whiteblack);
_b4xpage._customlistview1._defaulttextbackgroundcolor = _whiteblack;
return "";
}
/**
 * The scroll view and default item background use `_whiteblack`, while the inner panel holding the
 * items is set to `_gray`.
 */
public static String  _themelist(BA _ba,b4xlisttemplate _b4xpage) throws Exception{
_b4xpage._customlistview1._sv.getScrollViewInnerPanel().setColor(_gray);
_b4xpage._customlistview1._sv.setColor(_whiteblack);
_b4xpage._customlistview1._defaulttextbackgroundcolor = _whiteblack;
_b4xpage._customlistview1._defaulttextcolor = _textbackground;
return "";
}
/**
 * Same list coloring as `_themelist`, plus the search field's text and its unfocused hint color.
 */
public static String  _themesearch(BA _ba,b4xsearchtemplate _b4xpage) throws Exception{
_b4xpage._searchfield._gettextfield().setTextColor(_textbackground);
_b4xpage._searchfield._nonfocusedhintcolor = _textbackground;
_b4xpage._customlistview1._sv.getScrollViewInnerPanel().setColor(_gray);
_b4xpage._customlistview1._sv.setColor(_whiteblack);
_b4xpage._customlistview1._defaulttextbackgroundcolor = _whiteblack;
_b4xpage._customlistview1._defaulttextcolor = _textbackground;
// These two labels may not have been created yet, so each is colored only when `IsInitialized`
// reports true. This avoids setting a color on an uninitialized view.
if (_b4xpage._searchfield._lblv.IsInitialized()) { 
_b4xpage._searchfield._lblv.setTextColor(_textbackground);};
if (_b4xpage._searchfield._lblclear.IsInitialized()) { 
_b4xpage._searchfield._lblclear.setTextColor(_textbackground);};
return "";
}
}
