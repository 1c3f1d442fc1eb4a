package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;

public class pagehistorial_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public b4a.StringFunctions2.stringfunctions2 _sf = null;
public int _filastotales = 0;
public b4a.example3.customlistview _listviewhistorial = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelads = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblfilaspagina = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblnumfilas = null;
public b4xcombobox _spnfilaspagina = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _pnlbarrainferior = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panelmenu = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lbltitulopagina = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenuborrar = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenucompartir = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenuprint = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenuatras = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenucut = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnmenutamletra = null;
public boolean _esmultiplicacion = false;
public String  _loadads() throws Exception{
// Ads are only shown once the user has given consent
if (Common.Not(b4xpages._mainpage(ba)._consentimientoaceptado)) {
return "";
}
new Map();
Map tamano = b4xpages._mainpage(ba)._ads._getadaptiveadsize();
// The banner and its panel slot both take their size from the same adaptive size map.
_bannerad.Initialize2(ba, "BannerAd", b4xpages._mainpage(ba)._banneradid, tamano.Get("native"));
_panelads.AddView(_bannerad.getObject(), 0, 0, (int) BA.ObjectToNumber(tamano.Get("width")),
        (int) BA.ObjectToNumber(tamano.Get("height")));
_bannerad.LoadAd();
return "";
}

public void _rutina_borrar_historial() throws Exception{
new ResumableSub_rutina_borrar_historial(this).resume(ba, null);
}

public void _rutina_compartir() throws Exception{
new ResumableSub_rutina_compartir(this).resume(ba, null);
}

public void _rutina_compartir_operacion_whatsapp(int idInicio, int idFin) throws Exception{
new ResumableSub_rutina_compartir_operacion_whatsapp(this, idInicio, idFin).resume(ba, null);
}

public String  _rutina_dibujar_boton_imprimir() throws Exception{
// Printer icon reflects whether the printer is connected
if (main._printer1.IsInitialized() && main._printer1._isconnected()) {
_btnmenuprint.SetBitmap(Common.LoadBitmapResize(File.getDirAssets(), "icono-impresoraOn.png",
        Common.DipToCurrent(24), Common.DipToCurrent(24), true).getObject());
// When connected and cortarpapel is false, the cut button keeps whatever visibility it had before.
if (b4xpages._mainpage(ba)._cortarpapel) {
_btnmenucut.setVisible(true);
}
} else {
_btnmenuprint.SetBitmap(Common.LoadBitmapResize(File.getDirAssets(), "icono-impresoraOff.png",
        Common.DipToCurrent(24), Common.DipToCurrent(24), true).getObject());
_btnmenucut.setVisible(false);
}
return "";
}

public void _rutina_imprimir_historial() throws Exception{
new ResumableSub_rutina_imprimir_historial(this).resume(ba, null);
}

public String  _rutina_imprimir_operacion_pdf(int idInicio, int idFin) throws Exception{
// Reset so a multiplication left open by an earlier export does not add a closing ")" to the first
// plus or minus row.
_esmultiplicacion = false;
mipdf._inicializarprovider(ba);
mipdf._pdf._initialize(ba, "mm");
mipdf._pdf._sproperty(mipdf._pdf._propertyauthor, "PCalc")._sproperty(mipdf._pdf._propertytitle, "History Calc")
        ._sproperty(mipdf._pdf._propertykeywords, "Printing Calculator,PDF,PCalc,Android");
mipdf._numerolinea = 0;
DateTime.setDateFormat("dd/MM/yyyy");
DateTime.setTimeFormat("HH:mm:ss");
// Header date is taken from the row the cursor currently points at
String diaSemana = dateutils._getdayofweekname(ba, connection._mycur.GetLong("fecha"));
String fecha = DateTime.Date(connection._mycur.GetLong("fecha"));
String encabezadoFecha = diaSemana + ", " + fecha + "  " + DateTime.Time(connection._mycur.GetLong("fecha"));
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 14.0, mipdf._pdf._colorblack, mipdf._pdf._aligncenter,
        b4xpages._mainpage(ba)._encabezadopagina1);
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._aligncenter,
        b4xpages._mainpage(ba)._encabezadopagina2);
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._alignleft, " ");
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._alignleft, encabezadoFecha);
// This replaces the shared cursor, so the header date above must be read before this query runs.
connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
        connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE (id >='" + BA.NumberToString(idInicio)
        + "' and id <='" + BA.NumberToString(idFin) + "')"));
// An empty id range gives -1 here, so the loop is skipped and the PDF holds only the header and
// footer.
int ultimaFila = connection._mycur.getRowCount() - 1;
for (int fila = 0; fila <= ultimaFila; fila++) {
connection._mycur.setPosition(fila);
String texto = connection._mycur.GetString("texto");
String valor = Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales, false);
// Truncate long lines so text and value fit in 60 characters
if (texto.length() + valor.length() > 60) {
// With a 7-character value and a 58-character text, 65 > 60, so the text becomes 50 characters
// plus "...", giving 60 in total.
texto = texto.substring(0, 57 - valor.length()) + "...";
}
// A row with text "#" and no operator prints as a blank line.
if (connection._mycur.GetString("operador").equals("") && connection._mycur.GetString("texto").equals("#")) {
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._alignleft, " ");
} else if (connection._mycur.GetString("operador").equals("")) {
// Result line: separator, then total (negative totals in red and parentheses)
mipdf._escribirpdf(ba, mipdf._pdf._fontnormal, 12.0, mipdf._pdf._colorblack, mipdf._pdf._alignright,
        _sf._replicate("-", 12));
// Zero is not greater than 0.0, so a zero total also goes to the red, parenthesized branch.
if (connection._mycur.GetDouble("valor") > 0.0) {
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._alignright,
        texto + "   " + Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales, false) + "  ");
} else {
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorred, mipdf._pdf._alignright,
        texto + "   (" + Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales, false) + ") ");
}
} else if (!connection._mycur.GetString("operador").equals("\u00f7")
        && !connection._mycur.GetString("operador").equals("\u00d7")) {
// Closes the parenthesis opened by a preceding multiplication or division
if (_esmultiplicacion) {
mipdf._escribirpdf(ba, mipdf._pdf._fontnormal, 12.0, mipdf._pdf._colorblack, mipdf._pdf._alignright,
        texto + "   " + Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales, false) + ")"
        + connection._mycur.GetString("operador"));
} else {
mipdf._escribirpdf(ba, mipdf._pdf._fontnormal, 12.0, mipdf._pdf._colorblack, mipdf._pdf._alignright,
        texto + "   " + Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales, false) + " "
        + connection._mycur.GetString("operador"));
}
// Any row whose operator is not ÷ or × clears the flag, so an opened parenthesis is closed at most
// once.
_esmultiplicacion = false;
} else {
mipdf._escribirpdf(ba, mipdf._pdf._fontnormal, 12.0, mipdf._pdf._colorblack, mipdf._pdf._alignright,
        texto + "   (" + Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales, false) + " "
        + connection._mycur.GetString("operador"));
// The next plus or minus row closes this parenthesis.
_esmultiplicacion = true;
}
}
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._aligncenter, " ");
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._aligncenter, " ");
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._aligncenter,
        b4xpages._mainpage(ba)._piepagina1);
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._aligncenter,
        b4xpages._mainpage(ba)._piepagina2);
long ahora = DateTime.getNow();
// This format is not restored after the method returns.
DateTime.setDateFormat("yyyy-MM-dd");
// Exports from the same day get the same file name.
String nombreArchivo = DateTime.Date(ahora) + "_pcalc.pdf";
mipdf._savepdf(ba, mipdf._pdf, nombreArchivo, mipdf._pdf._compressalways);
mipdf._openpdf(ba, nombreArchivo);
if (connection._mycur.IsInitialized()) {
connection._mycur.Close();
}
return "";
}

public void _rutina_imprimir_pdf() throws Exception{
new ResumableSub_rutina_imprimir_PDF(this).resume(ba, null);
}

public String  _rutina_inicializar_colores() throws Exception{
_spnfilaspagina._cmbbox.setTextColor(themecolors._menutexto);
_spnfilaspagina._cmbbox.setDropdownBackgroundColor(themecolors._menu);
_listviewhistorial._sv.getScrollViewInnerPanel().setColor(themecolors._historialpressed);
_listviewhistorial._sv.setColor(themecolors._historialfondo);
_pnlbarrainferior.setColor(themecolors._menu);
_lblfilaspagina.setTextColor(themecolors._menutexto);
_lblnumfilas.setTextColor(themecolors._menutexto);
_panelmenu.SetColorAndBorder(themecolors._menu, themecolors._menugrosor, themecolors._menuborde, Common.DipToCurrent(0));
new B4XViewWrapper();
Object[] vistas = {_lbltitulopagina.getObject(), _btnmenuborrar.getObject(), _btnmenucompartir.getObject(),
        _btnmenuatras.getObject(), _btnmenutamletra.getObject()};
// The loop count must match the length of the vistas array.
for (int indice = 0; indice < 5; indice++) {
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), vistas[indice]))
        .setTextColor(themecolors._menutexto);
}
return "";
}

public String  _rutina_inicializar_layout() throws Exception{
// The menu panel is moved 2dip past the top and left edges and made 4dip wider than the screen, so
// its border falls outside the visible area.
_panelmenu.setLeft(-Common.DipToCurrent(2));
_panelmenu.setTop(-Common.DipToCurrent(2));
_panelmenu.setWidth(Common.PerXToCurrent(100.0F, ba) + Common.DipToCurrent(4));
_panelmenu.setHeight(Common.DipToCurrent(50));
// Menu buttons are laid out right to left
_btnmenuborrar.setLeft(Common.PerXToCurrent(100.0F, ba) - Common.DipToCurrent(40));
_btnmenucompartir.setLeft(_btnmenuborrar.getLeft() - Common.DipToCurrent(40));
_btnmenutamletra.setLeft(_btnmenucompartir.getLeft() - Common.DipToCurrent(40));
_btnmenuprint.setLeft(_btnmenutamletra.getLeft() - Common.DipToCurrent(40));
_btnmenucut.setLeft(_btnmenuprint.getLeft() - Common.DipToCurrent(40));
_btnmenuatras.setLeft(Common.DipToCurrent(0));
_lbltitulopagina.setLeft(_btnmenuatras.getLeft() + _btnmenuatras.getWidth());
_lbltitulopagina.setWidth(Common.PerXToCurrent(100.0F, ba) - _lbltitulopagina.getLeft()
        - Common.DipToCurrent(120));
new B4XViewWrapper();
Object[] botones = {_btnmenuborrar.getObject(), _btnmenucompartir.getObject(), _btnmenuprint.getObject(),
        _btnmenuatras.getObject(), _btnmenucut.getObject(), _btnmenutamletra.getObject()};
// The loop count must match the length of the botones array.
for (int indice = 0; indice < 6; indice++) {
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), botones[indice])).setTop(0);
}
// The ads panel starts at the menu's visible bottom edge. With a height of 50 and a top of -2,
// that edge is at 48dip.
_panelads.setTop(_panelmenu.getHeight() - Common.DipToCurrent(2));
_panelads.setHeight(b4xpages._mainpage(ba)._iheight);
if (b4xpages._mainpage(ba)._mostrarads) {
_loadads();
}
// History list fills the space between the ads panel and the bottom bar
_listviewhistorial._getbase()
        .setHeight(Common.PerYToCurrent(100.0F, ba) - _panelads.getTop() - _panelads.getHeight()
        - _pnlbarrainferior.getHeight());
_listviewhistorial._sv.setHeight(Common.PerYToCurrent(100.0F, ba) - _panelads.getTop() - _panelads.getHeight()
        - _pnlbarrainferior.getHeight());
// The list starts directly below the ads panel.
_listviewhistorial._getbase().setTop(_panelads.getTop() + _panelads.getHeight());
return "";
}

public String  _rutina_mostrarhistorial() throws Exception{
_listviewhistorial._clear();
// Count comes back as text and is parsed as a number. With zero rows the list stays cleared and
// the method returns after the message.
if ((_filastotales = (int) Double.parseDouble(connection._mysql.ExecQuerySingleResult("SELECT Count(id) from tabla_historial")))
        == 0) {
Common.MsgboxAsync(BA.ObjectToCharSequence(main._loc._localize("Calculation history is empty")),
        BA.ObjectToCharSequence(main._loc._localize("ATTENTION")), ba);
return "";
}
// Indexes 0 to 6 are passed through unchanged. Any other index skips setting the limits, but the
// list is still shown.
switch (BA.switchObjectToInt(_spnfilaspagina._getselectedindex(), 0, 1, 2, 3, 4, 5, 6)) {
case 0: {
_limitesbusquedahistorial(0);
break;
}
case 1: {
_limitesbusquedahistorial(1);
break;
}
case 2: {
_limitesbusquedahistorial(2);
break;
}
case 3: {
_limitesbusquedahistorial(3);
break;
}
case 4: {
_limitesbusquedahistorial(4);
break;
}
case 5: {
_limitesbusquedahistorial(5);
break;
}
case 6: {
_limitesbusquedahistorial(6);
break;
}
default:
break;
}
_showdb();
return "";
}

public String  _rutina_nuevoitem(String texto, String valor, Object operador, boolean bandera1, boolean bandera2,
        boolean bandera3, boolean bandera4) throws Exception{
new B4XViewWrapper();
B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
// Items without either of the first two flags are drawn as thin separator lines
if (Common.Not(bandera1) && Common.Not(bandera2)) {
if (operador.equals("\u25ac")) {
panel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), Common.DipToCurrent(4));
} else {
panel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), Common.DipToCurrent(2));
}
} else {
panel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), b4xpages._mainpage(ba)._altoitem);
}
// All item data is packed into the tag, separated by "\u00b1"
panel.setTag(texto + "\u00b1" + valor + "\u00b1" + BA.ObjectToString(operador) + "\u00b1" + BA.ObjectToString(bandera1) + "\u00b1"
        + BA.ObjectToString(bandera2) + "\u00b1" + BA.ObjectToString(bandera3) + "\u00b1" + BA.ObjectToString(bandera4));
_listviewhistorial._add(panel, operador);
return "";
}
}
