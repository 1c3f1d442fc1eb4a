/*
 * Builds a shared cpdf document line by line, starting a new page when the line counter fills the
 * paper chosen on the main page. It can save a document into the file provider's shared folder or
 * open a saved file in a PDF viewer. _process_globals creates the document and the provider and
 * zeroes the counter. _inicializarprovider must run before _openpdf or _savepdf use the provider.
 */
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;

import b4a.example.dateutils;

public class mipdf {
private static mipdf mostCurrent = new mipdf();
/**
 * Lines written on the current page. A value of 0 means no page is open yet.
 */
public static int _numerolinea = 0;
public static cpdf _pdf = null;
public static fileprovider _provider = null;
public Common __c = null;
public dateutils _dateutils = null;
public com.pelnolia.deskcalculator.main _main = null;
public com.pelnolia.deskcalculator.changelog _changelog = null;
public com.pelnolia.deskcalculator.miapp _miapp = null;
public com.pelnolia.deskcalculator.connection _connection = null;
public com.pelnolia.deskcalculator.starter _starter = null;
public com.pelnolia.deskcalculator.themecolors _themecolors = null;
public com.pelnolia.deskcalculator.b4xpages _b4xpages = null;
public com.pelnolia.deskcalculator.b4xcollections _b4xcollections = null;
public com.pelnolia.deskcalculator.dbutils _dbutils = null;
public com.pelnolia.deskcalculator.httputils2service _httputils2service = null;
public com.pelnolia.deskcalculator.xuiviewsutils _xuiviewsutils = null;
  public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
}
public static String  _escribirpdf(anywheresoftware.b4a.BA _ba,int _fontsize,double _top,double[] _style,String _sub,String _desc) throws Exception{
double _pagewidth = 0;
double _pageheight = 0;
double _desctop = 0;
double _nlineas = 0;
_pagewidth = 0;
_pageheight = 0;
_desctop = 0;
_nlineas = 0;
 // Page size, first line position and lines per page for the chosen paper
switch (BA.switchObjectToInt(mostCurrent._b4xpages._mainpage(_ba)._tamanopagina,"A4","LETTER","LEGAL")) {
case 0:
_pagewidth = _pdf._pagesizea4portraitwidth;
_pageheight = _pdf._pagesizea4portraitheight;
_desctop = 277;
_nlineas = 56;
 break;
case 1:
_pagewidth = _pdf._pagesizeletterportraitwidth;
_pageheight = _pdf._pagesizeletterportraitheight;
_desctop = 257;
_nlineas = 52;
 break;
case 2:
_pagewidth = _pdf._pagesizelegalportraitwidth;
_pageheight = _pdf._pagesizelegalportraitheight;
_desctop = 336;
_nlineas = 68;
 break;
}
;
// Each description ends with a line break and a tab before it is written.
_desc = Common.SmartStringFormatter("",(Object)(_desc))+Common.CRLF+"\t";
 // Start a new page on the first line or when the current page is full
if (_numerolinea>=_nlineas || _numerolinea==0) { 
_pdf._pageadd(_pagewidth,_pageheight);
_pdf._sx(25)._sy(_desctop);
_numerolinea = (int) (0);
 };
// The font is set again for every line, using the caller's size, top and style values.
_pdf._sfont(_pdf._fontcourier,_fontsize,_top,_style);
_pdf._outtextflow(25,190,_sub,_desc);
_numerolinea = (int) (_numerolinea+1);
return "";
}
public static String  _inicializarprovider(anywheresoftware.b4a.BA _ba) throws Exception{
if (Common.Not(_provider.IsInitialized())) {
_provider._initialize(_ba.processBA != null ? _ba.processBA : _ba);};
return "";
}
/**
 * Builds an ACTION_VIEW intent whose data is the provider URI for _path with type application/pdf,
 * so the system can offer a PDF viewer. The provider must already be initialized.
 */
public static String  _openpdf(anywheresoftware.b4a.BA _ba,String _path) throws Exception{
IntentWrapper _in = null;
_in = new IntentWrapper();
_in.Initialize(_in.ACTION_VIEW,"");
_provider._setfileuriasintentdata(_in,_path);
_in.SetType("application/pdf");
Common.StartActivity(_ba.processBA != null ? _ba.processBA : _ba,(Object)(_in.getObject()));
return "";
}
public static String  _process_globals() throws Exception{
_pdf = new com.pelnolia.deskcalculator.cpdf();
_provider = new com.pelnolia.deskcalculator.fileprovider();
_numerolinea = 0;
return "";
}
public static String  _savepdf(anywheresoftware.b4a.BA _ba,com.pelnolia.deskcalculator.cpdf _pdfsaved,String _name,int _overr) throws Exception{
// Saves the document passed in, not necessarily the shared _pdf, into the provider's shared
// folder, passing _overr through unchanged.
_pdfsaved._savetofile(_provider._sharedfolder,_name,_overr);
return "";
}
}
