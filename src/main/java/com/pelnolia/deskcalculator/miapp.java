/*
 * Static helper module used by the pages. It stores configuration values in the tabla_conf table
 * through the connection module's database and classifies the screen to set the main page's
 * orientation, device and layout fields, locking or freeing rotation as it goes. It finds the
 * largest font size that fits a height, using a hidden measuring label on the main page, and
 * creates and registers pages with b4xpages on first request. Most methods act on the page
 * returned by b4xpages._mainpage, so that page must exist before they are called.
 */
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.phone.Phone;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example.dateutils;

public class miapp {
/**
 * Single static instance whose module fields give the static methods their route to the connection
 * and b4xpages modules.
 */
private static miapp mostCurrent = new miapp();
public static stringfunctions2 _sf = null;
public Common __c = null;
public dateutils _dateutils = null;
public com.pelnolia.deskcalculator.main _main = null;
public com.pelnolia.deskcalculator.changelog _changelog = null;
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
   * A code module has no instance object to hand out, so this always throws.
   */
  public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static String  _actualizarbd(anywheresoftware.b4a.BA _ba,String _item,String _valor) throws Exception{
// Initializes the string helper once, with the process-level BA when one exists.
if (Common.Not(_sf.IsInitialized())) {
_sf._initialize(_ba.processBA != null ? _ba.processBA : _ba);
 };
 // Insert the item if it is missing, then store the new value
mostCurrent._connection._mysql.ExecNonQuery2("INSERT Or IGNORE INTO tabla_conf (item, valor) VALUES (?, ?)",Common.ArrayToList(new Object[]{(Object)(_item),(Object)(_valor)}));
// When the insert is ignored because a row for the item already exists, this UPDATE is what writes
// the new value; for a newly inserted row it rewrites the same value.
mostCurrent._connection._mysql.ExecNonQuery2("UPDATE tabla_conf SET valor=? WHERE item=?",Common.ArrayToList(new Object[]{(Object)(_valor),(Object)(_item)}));
return "";
}
public static String  _detectarorientacion(anywheresoftware.b4a.BA _ba) throws Exception{
// A square screen, where width equals height, is reported as vertical.
if (Common.GetDeviceLayoutValues(_ba).Width>Common.GetDeviceLayoutValues(_ba).Height) { 
mostCurrent._b4xpages._mainpage(_ba)._orientacion = "horizontal";
 }else {
mostCurrent._b4xpages._mainpage(_ba)._orientacion = "vertical";
 };
return "";
}
/**
 * The ratio is Height/Width in the current orientation, so a phone held sideways gives a ratio
 * below 1 and is classed as celCorto. For example, a 7-inch 1280x800 portrait screen (ratio 1.6)
 * is Tableta, and a 2340x1080 phone (ratio about 2.17) is celLargo.
 */
public static String  _detectartamanodispositivo(anywheresoftware.b4a.BA _ba) throws Exception{
Phone _p = null;
 // Tablet: large screen with a short aspect ratio; rotation is left free (-1)
if (Common.GetDeviceLayoutValues(_ba).getApproximateScreenSize()>(double) (6.5)&& (Common.GetDeviceLayoutValues(_ba).Height/(double)Common.GetDeviceLayoutValues(_ba).Width)<1.8) { 
mostCurrent._b4xpages._mainpage(_ba)._midispositivo = "Tableta";
mostCurrent._b4xpages._mainpage(_ba)._milayout = "1";
_p = new Phone();
_p.SetScreenOrientation(_ba.processBA != null ? _ba.processBA : _ba,-1);
 }else 
{ // Phones are locked to portrait (1)
// A 1920x1080 phone (ratio about 1.78) lands here as celCorto. Both phone branches use layout "2"
// and differ only in the device name.
if ((Common.GetDeviceLayoutValues(_ba).Height/(double)Common.GetDeviceLayoutValues(_ba).Width)<=1.9) { 
mostCurrent._b4xpages._mainpage(_ba)._midispositivo = "celCorto";
mostCurrent._b4xpages._mainpage(_ba)._milayout = "2";
_p = new Phone();
_p.SetScreenOrientation(_ba.processBA != null ? _ba.processBA : _ba,1);
 }else {
mostCurrent._b4xpages._mainpage(_ba)._midispositivo = "celLargo";
mostCurrent._b4xpages._mainpage(_ba)._milayout = "2";
_p = new Phone();
_p.SetScreenOrientation(_ba.processBA != null ? _ba.processBA : _ba,1);
 };
 }
return "";
}
/**
 * Returns the largest whole text size from 1 to 300 whose wrapped height fits within _maxheight.
 * It returns 0 when even size 1 is too tall. The measuring label is left holding the text at the
 * last size it tested.
 */
public static int  _getfontsize(anywheresoftware.b4a.BA _ba,int _maxheight,String _label_text,TypefaceWrapper _label_font) throws Exception{
StringUtils _su = null;
int _min = 0;
int _max = 0;
int _mid = 0;
_su = new StringUtils();
_min = 0;
_max = 0;
_mid = 0;
mostCurrent._b4xpages._mainpage(_ba)._lbltamfuente.setLeft((int) (0));
// Top at 120% of the screen height places the label below the visible area, and its full width
// makes the text wrap as it would across the whole screen.
mostCurrent._b4xpages._mainpage(_ba)._lbltamfuente.setTop(Common.PerYToCurrent((float) (120),_ba));
mostCurrent._b4xpages._mainpage(_ba)._lbltamfuente.setWidth(Common.PerXToCurrent((float) (100),_ba));
mostCurrent._b4xpages._mainpage(_ba)._lbltamfuente.setHeight(Common.PerYToCurrent((float) (1),_ba));
mostCurrent._b4xpages._mainpage(_ba)._lbltamfuente.setText(BA.ObjectToCharSequence(_label_text));
mostCurrent._b4xpages._mainpage(_ba)._lbltamfuente.setTypeface(_label_font.getObject());
_min = (int) (1);
_max = (int) (300);
 // Binary search for the largest text size whose height still fits in MaxHeight
while (_min<=_max) {
// Integer midpoint. Tracing a case where sizes up to 42 fit: mid 150, 75, 56, 46 and 43 are too
// tall, while 37, 41 and 42 fit. The search then ends with min 43 and max 42.
_mid = (int) (((double)(_min+_max))/(double)2);
mostCurrent._b4xpages._mainpage(_ba)._lbltamfuente.setTextSize((float) (_mid));
if (_su.MeasureMultilineTextHeight(mostCurrent._b4xpages._mainpage(_ba)._lbltamfuente.getObject(),BA.ObjectToCharSequence(mostCurrent._b4xpages._mainpage(_ba)._lbltamfuente.getText()))>_maxheight) {
_max = (int) (_mid-1);
 }else {
_min = (int) (_mid+1);
 };
 }
;
// At loop end min is max+1, so max is the last size that fit.
return _max;
}
public static String  _process_globals() throws Exception{
// Creates the string helper that _actualizarbd initializes on first use.
_sf = new stringfunctions2();
return "";
}
/**
 * Each known page id maps to its own field on the main page. The id must match exactly. An unknown
 * id matches no case and does nothing.
 */
public static String  _verificarpagina(anywheresoftware.b4a.BA _ba,String _pageuid) throws Exception{
 // Initialize and register the requested page only once
switch (BA.switchObjectToInt(_pageuid,"pageConf","pageHist","pageVenta","pageEntreFechas","pageSumarFechas","pageAyuda","pageAcercaDe","pagePrint","pageContadorDinero","pageEncabezado")) {
case 0:
// The IsInitialized check makes repeat calls no-ops, so a page is initialized and added to
// b4xpages only the first time its id is requested.
if (Common.Not(mostCurrent._b4xpages._mainpage(_ba)._pageconf.IsInitialized())) { 
mostCurrent._b4xpages._mainpage(_ba)._pageconf._initialize(_ba);
mostCurrent._b4xpages._addpage(_ba,_pageuid,(java.lang.Object)(mostCurrent._b4xpages._mainpage(_ba)._pageconf));
 };
 break;
case 1:
if (Common.Not(mostCurrent._b4xpages._mainpage(_ba)._pagehist.IsInitialized())) { 
mostCurrent._b4xpages._mainpage(_ba)._pagehist._initialize(_ba);
mostCurrent._b4xpages._addpage(_ba,_pageuid,(java.lang.Object)(mostCurrent._b4xpages._mainpage(_ba)._pagehist));
 };
 break;
case 2:
if (Common.Not(mostCurrent._b4xpages._mainpage(_ba)._pageventa.IsInitialized())) { 
mostCurrent._b4xpages._mainpage(_ba)._pageventa._initialize(_ba);
mostCurrent._b4xpages._addpage(_ba,_pageuid,(java.lang.Object)(mostCurrent._b4xpages._mainpage(_ba)._pageventa));
 };
 break;
case 3:
if (Common.Not(mostCurrent._b4xpages._mainpage(_ba)._pageentrefechas.IsInitialized())) { 
mostCurrent._b4xpages._mainpage(_ba)._pageentrefechas._initialize(_ba);
mostCurrent._b4xpages._addpage(_ba,_pageuid,(java.lang.Object)(mostCurrent._b4xpages._mainpage(_ba)._pageentrefechas));
 };
 break;
case 4:
if (Common.Not(mostCurrent._b4xpages._mainpage(_ba)._pagesumarfechas.IsInitialized())) { 
mostCurrent._b4xpages._mainpage(_ba)._pagesumarfechas._initialize(_ba);
mostCurrent._b4xpages._addpage(_ba,_pageuid,(java.lang.Object)(mostCurrent._b4xpages._mainpage(_ba)._pagesumarfechas));
 };
 break;
case 5:
if (Common.Not(mostCurrent._b4xpages._mainpage(_ba)._pageayuda.IsInitialized())) { 
mostCurrent._b4xpages._mainpage(_ba)._pageayuda._initialize(_ba);
mostCurrent._b4xpages._addpage(_ba,_pageuid,(java.lang.Object)(mostCurrent._b4xpages._mainpage(_ba)._pageayuda));
 };
 break;
case 6:
if (Common.Not(mostCurrent._b4xpages._mainpage(_ba)._pageacercade.IsInitialized())) { 
mostCurrent._b4xpages._mainpage(_ba)._pageacercade._initialize(_ba);
mostCurrent._b4xpages._addpage(_ba,_pageuid,(java.lang.Object)(mostCurrent._b4xpages._mainpage(_ba)._pageacercade));
 };
 break;
case 7:
if (Common.Not(mostCurrent._b4xpages._mainpage(_ba)._pageprint.IsInitialized())) { 
mostCurrent._b4xpages._mainpage(_ba)._pageprint._initialize(_ba);
mostCurrent._b4xpages._addpage(_ba,_pageuid,(java.lang.Object)(mostCurrent._b4xpages._mainpage(_ba)._pageprint));
 };
 break;
case 8:
if (Common.Not(mostCurrent._b4xpages._mainpage(_ba)._pagecontadordinero.IsInitialized())) { 
mostCurrent._b4xpages._mainpage(_ba)._pagecontadordinero._initialize(_ba);
mostCurrent._b4xpages._addpage(_ba,_pageuid,(java.lang.Object)(mostCurrent._b4xpages._mainpage(_ba)._pagecontadordinero));
 };
 break;
case 9:
if (Common.Not(mostCurrent._b4xpages._mainpage(_ba)._pageencabezado.IsInitialized())) { 
mostCurrent._b4xpages._mainpage(_ba)._pageencabezado._initialize(_ba);
mostCurrent._b4xpages._addpage(_ba,_pageuid,(java.lang.Object)(mostCurrent._b4xpages._mainpage(_ba)._pageencabezado));
 };
 break;
}
;
return "";
}
}
