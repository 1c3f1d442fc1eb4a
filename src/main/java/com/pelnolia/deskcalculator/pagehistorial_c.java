/*
 * Shows and manages the calculator's history stored in the SQLite table tabla_historial. Rows for
 * the period picked in _spnfilaspagina are read through the shared cursor connection._mycur and
 * added as empty list panels that carry their data in the tag;
 * _listviewhistorial_visiblerangechanged builds their labels later. Tapping a row starts
 * ResumableSub_lblTexto_Click, which edits or deletes records and lets _rutina_recalcularresultado
 * rewrite the affected total in the table and the list. Menu buttons share, print, export to PDF
 * or delete periods through resumable subs that wait on dialogs. _limitesbusquedahistorial must
 * run before every period query.
 */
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
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import b4a.StringFunctions2.stringfunctions2;
import b4a.example3.customlistview;

/**
 * Implements BA.SubDelegator so that callSub can answer B4XPAGE_CREATED directly; every other
 * event name is left to the framework's own lookup of the methods in htSubs.
 */
public class pagehistorial_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
/**
 * Static, so it is shared by every instance: the first innerInitialize fills it from this class's
 * methods, and later instances pass the same map to their new BA.
 */
private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.admobwrapper.AdViewWrapper _bannerad = null;
public b4a.StringFunctions2.stringfunctions2 _sf = null;
/**
 * Total number of rows in tabla_historial from the latest COUNT query. Zero makes the show, share,
 * print, PDF and delete routines stop with the "history is empty" message before they open any
 * dialog.
 */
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
/**
 * Set after a × or ÷ row and cleared after the next row with another operator, so that the row
 * right after a multiplication or division is drawn with a closing bracket. _showdb, both PDF
 * routines, the printer routine and the WhatsApp routine all read and write it; the export
 * routines clear it before their first row.
 */
public boolean _esmultiplicacion = false;
	public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    /**
     * Lower bound for the fecha column in ticks, written by _limitesbusquedahistorial. The delete
     * routine also shifts it back by 30 or 180 days, and the field keeps that shifted value until
     * the next call to _limitesbusquedahistorial.
     */
    public long _tiempobusquedainicio = 0L;
    /**
     * Exclusive upper bound in ticks. Only Yesterday, Last week and Last month set it, and only
     * those periods use it in their queries; the other periods leave whatever an earlier call
     * stored here.
     */
    public long _tiempobusquedafinal = 0L;
	public boolean _irultimoitem = false;
    public b4xdialog _dialog = null;
    /**
     * Localized captions for the row menu and the PDF dialog title, filled in _b4xpage_created.
     * The row menu adds these strings to its option list and later compares the chosen item with
     * them, so each string also serves as the identifier of its option.
     */
    public String _printtopdf = "";
    public String _shareonwhatsapp = "";
    public String _printtoprinter = "";
    public String _editdesc = "";
    public String _editvalue = "";
    public String _deleteline = "";
    public String _deleteoperation = "";
    public fileprovider _provider = null;
    public dateutils _dateutils = null;
	public main _main = null;
	public miapp _miapp = null;
    public connection _connection = null;
    public mipdf _mipdf = null;
    public themecolors _themecolors = null;
	public b4xpages _b4xpages = null;
/**
 * Only called from _rutina_inicializar_layout, and only when the main page's _mostrarads is set.
 * It returns at once without user consent. Otherwise it puts a banner into _panelads at the
 * panel's top-left corner and then asks for an ad.
 */
public String  _loadads() throws Exception{
// Ads are only shown once the user has given consent
if (Common.Not(b4xpages._mainpage(ba)._consentimientoaceptado)) {
return "";
}
new Map();
Map tamano = b4xpages._mainpage(ba)._ads._getadaptiveadsize();
// The main page's adaptive size map gives three entries: "native" is passed to the banner, and
// "width" and "height" size the banner view inside _panelads.
_bannerad.Initialize2(ba, "BannerAd", b4xpages._mainpage(ba)._banneradid, tamano.Get("native"));
_panelads.AddView(_bannerad.getObject(), 0, 0, (int) BA.ObjectToNumber(tamano.Get("width")),
        (int) BA.ObjectToNumber(tamano.Get("height")));
_bannerad.LoadAd();
return "";
}

/**
 * Returns as soon as the first dialog is on screen. ResumableSub_rutina_borrar_historial continues
 * the work each time one of its dialogs is answered, so nothing after this call can depend on the
 * deletion having happened.
 */
public void _rutina_borrar_historial() throws Exception{
new ResumableSub_rutina_borrar_historial(this).resume(ba, null);
}

/**
 * Returns once the period list is on screen. ResumableSub_rutina_compartir writes the text file
 * and starts the share intent later.
 */
public void _rutina_compartir() throws Exception{
new ResumableSub_rutina_compartir(this).resume(ba, null);
}

/**
 * idInicio and idFin form an inclusive id range. The sub also reads the fecha of the row
 * connection._mycur points at for its date line, so the cursor must be open and positioned when
 * this is called. ResumableSub_lblTexto_Click leaves it on the tapped total.
 */
public void _rutina_compartir_operacion_whatsapp(int idInicio, int idFin) throws Exception{
new ResumableSub_rutina_compartir_operacion_whatsapp(this, idInicio, idFin).resume(ba, null);
}

/**
 * Called from _b4xpage_appear, so the icons pick up any printer connection made on another page.
 * Both bitmaps are loaded from the assets at 24 by 24 dip.
 */
public String  _rutina_dibujar_boton_imprimir() throws Exception{
// Printer icon reflects whether the printer is connected
if (main._printer1.IsInitialized() && main._printer1._isconnected()) {
_btnmenuprint.SetBitmap(Common.LoadBitmapResize(File.getDirAssets(), "icono-impresoraOn.png",
        Common.DipToCurrent(24), Common.DipToCurrent(24), true).getObject());
// When connected, the cut button shows while paper cutting is on
_btnmenucut.setVisible(b4xpages._mainpage(ba)._cortarpapel);
} else {
_btnmenuprint.SetBitmap(Common.LoadBitmapResize(File.getDirAssets(), "icono-impresoraOff.png",
        Common.DipToCurrent(24), Common.DipToCurrent(24), true).getObject());
_btnmenucut.setVisible(false);
}
return "";
}

/**
 * Only reached through _btnmenuprint_click, after it has checked that the printer is connected.
 */
public void _rutina_imprimir_historial() throws Exception{
new ResumableSub_rutina_imprimir_historial(this).resume(ba, null);
}

/**
 * Writes one operation, the records with ids idInicio to idFin, to a PDF named after today's date
 * and then opens it. It expects connection._mycur to be open on a row whose fecha gives the header
 * date. It closes that cursor, opens a new one on the id range and closes that one too before it
 * returns.
 */
public String  _rutina_imprimir_operacion_pdf(int idInicio, int idFin) throws Exception{
// Cleared so that a bracket left open by an earlier export does not close on this operation's
// first row.
_esmultiplicacion = false;
mipdf._inicializarprovider(ba);
// The document measures in millimetres. Every header, row and footer line below is written through
// mipdf._escribirpdf with its own font, size, color and alignment.
mipdf._pdf._initialize(ba, "mm");
mipdf._pdf._sproperty(mipdf._pdf._propertyauthor, "PCalc")._sproperty(mipdf._pdf._propertytitle, "History Calc")
        ._sproperty(mipdf._pdf._propertykeywords, "Printing Calculator,PDF,PCalc,Android");
// Restarted at zero for each new document, before the first line is written.
mipdf._numerolinea = 0;
// DateTime formats are process-wide settings. They are set here because other routines, and this
// method's own file naming further down, switch the date format to yyyy-MM-dd.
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
connection._mycur.Close();
connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
        connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE (id >='" + BA.NumberToString(idInicio)
        + "' and id <='" + BA.NumberToString(idFin) + "')"));
// For an empty range ultimaFila is -1, the loop body never runs, and the document holds only the
// header and the footer.
int ultimaFila = connection._mycur.getRowCount() - 1;
for (int fila = 0; fila <= ultimaFila; fila++) {
connection._mycur.setPosition(fila);
String texto = connection._mycur.GetString("texto");
String valor = Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales, false);
// Truncate long lines so text and value fit in 60 characters
if (texto.length() + valor.length() > 60) {
texto = texto.substring(0, 57 - valor.length()) + "...";
}
// A "#" row with no operator separates operations and becomes an empty line. It is tested before
// the general empty-operator case below, which would otherwise draw it as a total.
if (connection._mycur.GetString("operador").equals("") && connection._mycur.GetString("texto").equals("#")) {
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._alignleft, " ");
} else if (connection._mycur.GetString("operador").equals("")) {
// Result line: separator, then total (negative totals in red and parentheses)
mipdf._escribirpdf(ba, mipdf._pdf._fontnormal, 12.0, mipdf._pdf._colorblack, mipdf._pdf._alignright,
        _sf._replicate("-", 12));
// The test is strictly greater than zero, so a total of exactly zero goes to the red, bracketed
// branch.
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
// Example: rows "5 ×" then "3 +" come out as "(5 ×" and "3)+". The + row then clears the flag, so
// the row after it prints without a bracket again.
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
// Cleared after every row whose operator is neither × nor ÷, whichever of the two branches drew
// it. Only the row that directly follows a multiplication or division gets the closing bracket.
_esmultiplicacion = false;
} else {
mipdf._escribirpdf(ba, mipdf._pdf._fontnormal, 12.0, mipdf._pdf._colorblack, mipdf._pdf._alignright,
        texto + "   (" + Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales, false) + " "
        + connection._mycur.GetString("operador"));
// Set after the line is written, so it affects only the next row.
_esmultiplicacion = true;
}
}
// Two empty centred lines separate the body from the two footer lines taken from the main page.
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._aligncenter, " ");
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._aligncenter, " ");
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._aligncenter,
        b4xpages._mainpage(ba)._piepagina1);
mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack, mipdf._pdf._aligncenter,
        b4xpages._mainpage(ba)._piepagina2);
long ahora = DateTime.getNow();
DateTime.setDateFormat("yyyy-MM-dd");
// The name depends only on today's date (yyyy-MM-dd_pcalc.pdf), so a second export on the same day
// saves under the same name as the first.
String nombreArchivo = DateTime.Date(ahora) + "_pcalc.pdf";
mipdf._savepdf(ba, mipdf._pdf, nombreArchivo, mipdf._pdf._compressalways);
mipdf._openpdf(ba, nombreArchivo);
// Leaves connection._mycur closed, as the other history routines do when they finish, so the next
// user of the cursor always opens its own query.
if (connection._mycur.IsInitialized()) {
connection._mycur.Close();
}
return "";
}

public void _rutina_imprimir_pdf() throws Exception{
new ResumableSub_rutina_imprimir_PDF(this).resume(ba, null);
}

/**
 * Applies the current theme colors to the page's views. It runs on every appearance, so a theme
 * changed on another page shows when the user comes back here.
 */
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
// The array holds the raw views, so each one is wrapped again as a B4XViewWrapper before its text
// color is set. The print and cut buttons are not in it; the print button's look comes from the
// bitmaps set in _rutina_dibujar_boton_imprimir.
Object[] vistas = {_lbltitulopagina.getObject(), _btnmenuborrar.getObject(), _btnmenucompartir.getObject(),
        _btnmenuatras.getObject(), _btnmenutamletra.getObject()};
for (int indice = 0; indice < vistas.length; indice++) {
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), vistas[indice]))
        .setTextColor(themecolors._menutexto);
}
return "";
}

/**
 * Places the menu, its buttons, the ad panel and the history list from the screen size. It must
 * run after LoadLayout has created these views and after the bottom bar has been moved to the foot
 * of the page, because the list height is computed from the bar's height.
 */
public String  _rutina_inicializar_layout() throws Exception{
// The menu panel starts 2dip above and left of the screen and is 4dip wider than it, so it
// overhangs the left, right and top edges by 2dip.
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
// The title begins at the back button's right edge and stops 120dip short of the screen's right
// edge.
_lbltitulopagina.setLeft(_btnmenuatras.getLeft() + _btnmenuatras.getWidth());
_lbltitulopagina.setWidth(Common.PerXToCurrent(100.0F, ba) - _lbltitulopagina.getLeft()
        - Common.DipToCurrent(120));
new B4XViewWrapper();
Object[] botones = {_btnmenuborrar.getObject(), _btnmenucompartir.getObject(), _btnmenuprint.getObject(),
        _btnmenuatras.getObject(), _btnmenucut.getObject(), _btnmenutamletra.getObject()};
// Every menu button is pinned to the top of its parent.
for (int indice = 0; indice < botones.length; indice++) {
((B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), botones[indice])).setTop(0);
}
// The ad panel starts 2dip above the menu panel's bottom edge. Its height comes from the main page
// and is applied even when ads are not shown, so the list below is placed the same way either way.
_panelads.setTop(_panelmenu.getHeight() - Common.DipToCurrent(2));
_panelads.setHeight(b4xpages._mainpage(ba)._iheight);
if (b4xpages._mainpage(ba)._mostrarads) {
_loadads();
}
// History list fills the space between the ads panel and the bottom bar
_listviewhistorial._getbase()
        .setHeight(Common.PerYToCurrent(100.0F, ba) - _panelads.getTop() - _panelads.getHeight()
        - _pnlbarrainferior.getHeight());
// The list's scroll view gets the same height as its base panel.
_listviewhistorial._sv.setHeight(Common.PerYToCurrent(100.0F, ba) - _panelads.getTop() - _panelads.getHeight()
        - _pnlbarrainferior.getHeight());
_listviewhistorial._getbase().setTop(_panelads.getTop() + _panelads.getHeight());
return "";
}

/**
 * Rebuilds the list in three steps: it clears the list, stops with a message when the table is
 * empty, and otherwise sets the period bounds for the selected combo index and lets _showdb query
 * and draw the rows.
 */
public String  _rutina_mostrarhistorial() throws Exception{
_listviewhistorial._clear();
// COUNT comes back as text, hence the parse through double. The assignment also refreshes
// _filastotales for the other routines.
if ((_filastotales = (int) Double.parseDouble(connection._mysql.ExecQuerySingleResult("SELECT Count(id) from tabla_historial")))
        == 0) {
Common.MsgboxAsync(BA.ObjectToCharSequence(main._loc._localize("Calculation history is empty")),
        BA.ObjectToCharSequence(main._loc._localize("ATTENTION")), ba);
return "";
}
// The combo index maps one to one to the _limitesbusquedahistorial index. An index outside 0 to 6,
// for example when nothing is selected, leaves the bounds from the previous call in place, and
// _showdb then uses those.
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

/**
 * Adds one empty panel to the list and keeps everything needed to draw it in the tag; the labels
 * come later in _listviewhistorial_visiblerangechanged. fila marks an operation or total row,
 * fecha a date line, resultado a total and negativo a value drawn in the negative color.
 */
public String  _rutina_nuevoitem(String texto, String valor, Object id, boolean fila, boolean fecha,
        boolean resultado, boolean negativo) throws Exception{
new B4XViewWrapper();
B4XViewWrapper panel = B4XViewWrapper.XUI.CreatePanel(ba, "");
// Items that are neither an operation row nor a date row are separator lines, whose id is the line
// glyph (\u25ac for the thicker one)
if (Common.Not(fila) && Common.Not(fecha)) {
if (id.equals("\u25ac")) {
panel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), Common.DipToCurrent(4));
} else {
panel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), Common.DipToCurrent(2));
}
} else {
// Operation, total and date rows all share the main page's item height; only separator lines are 2
// or 4dip high.
panel.SetLayoutAnimated(0, 0, 0, Common.PerXToCurrent(100.0F, ba), b4xpages._mainpage(ba)._altoitem);
}
// All item data is packed into the tag, separated by "\u00b1"
panel.setTag(texto + "\u00b1" + valor + "\u00b1" + BA.ObjectToString(id) + "\u00b1" + BA.ObjectToString(fila) + "\u00b1"
        + BA.ObjectToString(fecha) + "\u00b1" + BA.ObjectToString(resultado) + "\u00b1" + BA.ObjectToString(negativo));
// id becomes the list item's value. For separators it is the line glyph, not a record id.
_listviewhistorial._add(panel, id);
return "";
}
    /**
     * Recalculates the affected total in the history after an entry has been edited ("editar"),
     * deleted ("borrar") or a whole operation has been deleted ("borrar-operacion"), and updates
     * the rows shown in the history list.
     */
    public String _rutina_recalcularresultado(String _idresultado, int _itemseleccionado, String _accion) throws Exception {
        customlistview._clvitem _clvi;
        PanelWrapper _pan;
        PanelWrapper _pan2;
        LabelWrapper _lb;
        LabelWrapper _lblnumber;
        LabelWrapper _lblnumber2;
        try {
            // Any other action string matches no case and returns with nothing changed.
            switch (BA.switchObjectToInt(_accion, "editar", "borrar", "borrar-operacion")) {
            case 0: {
                // _pos starts one past the edited item and drops by one for each operand row found
                // going back. It ends at the list index of the operation's first operand, and
                // _idinicio ends at that operand's id.
                int _pos = _itemseleccionado + 1;
                int _idinicio = 0;
                // goes up to the first row of the operation (the one without operator)
                for (int _id = (int) Double.parseDouble(_idresultado); _id >= 1; _id--) {
                    // A null result means the id has no row. Such gaps are skipped without moving
                    // _pos, so _pos counts only rows that are really in the list.
                    if (connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"
                            + BA.NumberToString(_id) + "'") != null) {
                        if (connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"
                                + BA.NumberToString(_id) + "'").equals("")) {
                            break;
                        }
                        _pos--;
                        _idinicio = _id;
                    }
                }
                // _fila is the list index just before the first operand. It moves in step with
                // every row read in the forward pass below.
                int _fila = _pos - 1;
                int _idmax = (int) Double.parseDouble(connection._mysql.ExecQuerySingleResult("SELECT Max(id) FROM tabla_historial"));
                String _resultado1 = "";
                int _idfinal = 0;
                int _id = _idinicio;
                // Example: list items 6, 7 and 8 hold ids 10 (5 +), 11 (3 =) and 12 (the total),
                // and item 7 is edited. The walk back leaves _pos at 6 and _idinicio at 10, so
                // _fila is 5. Going forward, "5+" is collected, the "=" row gives "5+3", id 12
                // becomes _idfinal and _fila reaches 8, the total's item, where the evaluated 8 is
                // then written.
                busqueda:
                for (; _id <= _idmax; _id++) {
                    if (connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"
                            + BA.NumberToString(_id) + "'") != null) {
                        String _operador = connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"
                                + BA.NumberToString(_id) + "'");
                        String _valor = connection._mysql.ExecQuerySingleResult("SELECT valor FROM tabla_historial WHERE id='"
                                + BA.NumberToString(_id) + "'");
                        // An empty operator before any "=" means the walk reached a total or a
                        // marker without closing this operation. Nothing is written in that case.
                        if (_operador.equals("")) {
                            Common.LogImpl("255246882",
                                    "NO SE PUEDE RECALCULAR EL RESULTADO, PUESTO QUE NO EXISTE", 0);
                            return "";
                        }
                        if (_operador.equals("=")) {
                            String _x;
                            // a negative value is enclosed in parentheses
                            if (_sf._left(_valor, 1L).equals("-")) {
                                _x = _resultado1 + "(" + _valor + ")";
                            } else {
                                _x = _resultado1 + _valor;
                            }
                            _x = _sf._stuff(_x, "*", "\u00d7");
                            _resultado1 = _sf._stuff(_x, "/", "\u00f7");
                            // the result row is the next existing id; the user is warned after 10 missing ids
                            for (int _intento = 0; ; _intento++) {
                                // Up to eleven ids after the "=" row are tried. If none of them
                                // has a row, the last id tried becomes _idfinal.
                                if (_intento > 10) {
                                    _idfinal = _id;
                                    break;
                                }
                                _id++;
                                if (connection._mysql.ExecQuerySingleResult("SELECT * FROM tabla_historial WHERE id='"
                                        + BA.NumberToString(_id) + "'") != null) {
                                    _idfinal = _id;
                                    break;
                                }
                                if (_intento == 10) {
                                    Common.MsgboxAsync(BA.ObjectToCharSequence(main._loc._localize("Error updating the database, it is recommended to delete this operation and not print it.")),
                                            BA.ObjectToCharSequence(main._loc._localize("ERROR")),
                                            ba);
                                }
                            }
                            Common.LogImpl("255246911", "idFinal=" + BA.NumberToString(_idfinal), 0);
                            // Adding 2 moves from the item before the "=" row, past that row, to
                            // the total's item.
                            _fila += 2;
                            break busqueda;
                        }
                        _fila++;
                        if (_sf._left(_valor, 1L).equals("-")) {
                            _resultado1 = _resultado1 + "(" + _valor + ")" + _operador;
                        } else {
                            _resultado1 = _resultado1 + _valor + _operador;
                        }
                        _idfinal = _id;
                    }
                }
                // The expression is built from the valor text stored in each row, in id order, so
                // the new total follows the table and not what the labels show.
                double _resultado = main._eval.Evaluate(_resultado1);
                connection._mysql.ExecNonQuery("UPDATE tabla_historial SET valor='" + BA.NumberToString(_resultado)
                        + "' WHERE id='" + BA.NumberToString(_idfinal) + "'");
                // Min keeps the index inside the list when the computed item would lie past its
                // end.
                _clvi = _listviewhistorial._getrawlistitem((int) Common.Min(_fila, _listviewhistorial._getsize() - 1));
                // Follows the item layout that _listviewhistorial_visiblerangechanged builds, down
                // to the description label and the value label.
                _pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) _clvi.Panel.GetView(0).getObject());
                _pan2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) _pan.GetView(0).getObject());
                _lblnumber = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                        (TextView) _pan2.GetView(0).getObject());
                _lblnumber2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                        (TextView) _pan2.GetView(1).getObject());
                b4xpages._mainpage(ba)._formatter3._formatlabel(_resultado,
                        (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _lblnumber2.getObject()));
                _lblnumber2.setTextSize(b4xpages._mainpage(ba)._tamfuenteview);
                // the result label grows with its text, the operation label takes the rest of the row
                _lblnumber2.setWidth((int) (b4xpages._mainpage(ba)._altoitem * 0.33 * _sf._len(_lblnumber2.getText())));
                _lblnumber2.setLeft(Common.PerXToCurrent(100.0F, ba) - _lblnumber2.getWidth());
                _lblnumber.setWidth(Common.PerXToCurrent(100.0F, ba) - _lblnumber2.getWidth()
                        - Common.DipToCurrent(10));
                // The edit, delete and delete-operation branches, and two of the delete-history
                // choices, all end with the same three steps on the main page: clear its front
                // history list, set its AC button text and run that button's click.
                b4xpages._mainpage(ba)._xclvhistorialfrontal._clear();
                b4xpages._mainpage(ba)._btnac.setText(BA.ObjectToCharSequence("AC"));
                b4xpages._mainpage(ba)._btnac_click();
                return "";
            }
            case 1: {
                // Runs after the record has been deleted and its item removed. _pos therefore
                // starts at the index that now holds the following item, and the deleted id itself
                // has no row.
                int _idinicio = (int) Double.parseDouble(_idresultado);
                int _pos = _itemseleccionado;
                for (int _id = (int) Double.parseDouble(_idresultado); _id >= 1; _id--) {
                    if (connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"
                            + BA.NumberToString(_id) + "'") != null) {
                        if (connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"
                                + BA.NumberToString(_id) + "'").equals("")) {
                            break;
                        }
                        _pos--;
                        _idinicio = _id;
                    }
                }
                // As in the edit branch, _fila is the item before the first operand still present.
                int _fila = _pos - 1;
                int _idmax = (int) Double.parseDouble(connection._mysql.ExecQuerySingleResult("SELECT Max(id) FROM tabla_historial"));
                String _resultado1 = "";
                int _idoperando = 0;
                int _idfinal = 0;
                int _id = _idinicio;
                // Walks forward until a marker, a total or a "=" row ends the operation, or until
                // the ids run out.
                while (true) {
                    if (_id > _idmax) {
                        _id = _idfinal;
                        break;
                    }
                    if (connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"
                            + BA.NumberToString(_id) + "'") != null) {
                        String _operador = connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"
                                + BA.NumberToString(_id) + "'");
                        String _valor = connection._mysql.ExecQuerySingleResult("SELECT valor FROM tabla_historial WHERE id='"
                                + BA.NumberToString(_id) + "'");
                        String _texto = connection._mysql.ExecQuerySingleResult("SELECT texto FROM tabla_historial WHERE id='"
                                + BA.NumberToString(_id) + "'");
                        // A marker (#, ## or ###) reached here means the operation has no total
                        // left to update, so only the tags of the items after the removed one are
                        // renumbered.
                        if (_operador.equals("") && (_texto.equals("#") || _texto.equals("##") || _texto.equals("###"))) {
                            int _ultimo = _listviewhistorial._getsize() - 1;
                            // Removing an item shifts every later item down by one. Each
                            // description label therefore keeps the id part of its tag and gets
                            // its new index after the dash, because ResumableSub_lblTexto_Click
                            // finds the item through that index.
                            for (; _itemseleccionado <= _ultimo; _itemseleccionado++) {
                                _clvi = _listviewhistorial._getrawlistitem(_itemseleccionado);
                                _pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                        (ViewGroup) _clvi.Panel.GetView(0).getObject());
                                _pan2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                        (ViewGroup) _pan.GetView(0).getObject());
                                _lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                        (TextView) _pan2.GetView(0).getObject());
                                if (_lb.IsInitialized() && !_lb.getTag().equals("")) {
                                    _lb.setTag(_sf._left(BA.ObjectToString(_lb.getTag()),
                                            _sf._instring(BA.ObjectToString(_lb.getTag()), "-")) + "-"
                                            + BA.NumberToString(_itemseleccionado));
                                }
                            }
                            return "";
                        }
                        if (_operador.equals("") && !_texto.equals("#") && !_texto.equals("##") && !_texto.equals("###")) {
                            if (!_resultado1.equals("")) {
                                // the last operand becomes the result row
                                connection._mysql.ExecNonQuery("UPDATE tabla_historial SET operador='=' WHERE id='"
                                        + BA.NumberToString(_idoperando) + "'");
                                _resultado1 = _sf._left(_resultado1, _sf._len(_resultado1) - 1L);
                                _clvi = _listviewhistorial._getrawlistitem(_fila);
                                _pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                        (ViewGroup) _clvi.Panel.GetView(0).getObject());
                                _pan2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                        (ViewGroup) _pan.GetView(0).getObject());
                                _lblnumber2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                        (TextView) _pan2.GetView(1).getObject());
                                // _showdb ends each operand's value text with a space, the
                                // operator and three spaces. The last four characters, the
                                // operator and its spaces, give way to "=" and three spaces on the
                                // row that now closes the operation.
                                _lblnumber2.setText(BA.ObjectToCharSequence(_sf._left(_lblnumber2.getText(),
                                        _sf._len(_lblnumber2.getText()) - 4L) + "=   "));
                                _fila++;
                                // break leaves the walk with _id on the total's row, which the
                                // UPDATE below then writes.
                                break;
                            }
                            // No operands were collected: the first row found was already a total,
                            // so there is no expression to evaluate and only the tags are
                            // renumbered.
                            int _ultimo = _listviewhistorial._getsize() - 1;
                            for (; _itemseleccionado <= _ultimo; _itemseleccionado++) {
                                _clvi = _listviewhistorial._getrawlistitem(_itemseleccionado);
                                _pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                        (ViewGroup) _clvi.Panel.GetView(0).getObject());
                                _pan2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                        (ViewGroup) _pan.GetView(0).getObject());
                                _lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                        (TextView) _pan2.GetView(0).getObject());
                                if (_lb.IsInitialized() && !_lb.getTag().equals("")) {
                                    _lb.setTag(_sf._left(BA.ObjectToString(_lb.getTag()),
                                            _sf._instring(BA.ObjectToString(_lb.getTag()), "-")) + "-"
                                            + BA.NumberToString(_itemseleccionado));
                                }
                            }
                            return "";
                        }
                        // The "=" row's value closes the expression. _id then moves to the next
                        // id, which is taken as the total's row for the UPDATE.
                        if (_operador.equals("=")) {
                            if (_sf._left(_valor, 1L).equals("-")) {
                                _resultado1 = _resultado1 + "(" + _valor + ")";
                            } else {
                                _resultado1 = _resultado1 + _valor;
                            }
                            _id++;
                            _fila += 2;
                            break;
                        }
                        _fila++;
                        if (_sf._left(_valor, 1L).equals("-")) {
                            _resultado1 = _resultado1 + "(" + _valor + ")" + _operador;
                        } else {
                            _resultado1 = _resultado1 + _valor + _operador;
                        }
                        _idoperando = _id;
                        _idfinal = _idoperando;
                    }
                    _id++;
                }
                _resultado1 = _sf._stuff(_resultado1, "*", "\u00d7");
                _resultado1 = _sf._stuff(_resultado1, "/", "\u00f7");
                // The evaluated total is written to the id the walk stopped on.
                double _resultado = main._eval.Evaluate(_resultado1);
                connection._mysql.ExecNonQuery("UPDATE tabla_historial SET valor='" + BA.NumberToString(_resultado)
                        + "' WHERE id='" + BA.NumberToString(_id) + "'");
                _clvi = _listviewhistorial._getrawlistitem((int) Common.Min(_fila, _listviewhistorial._getsize() - 1));
                _pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) _clvi.Panel.GetView(0).getObject());
                _pan2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) _pan.GetView(0).getObject());
                _lblnumber = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                        (TextView) _pan2.GetView(0).getObject());
                _lblnumber2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                        (TextView) _pan2.GetView(1).getObject());
                _lblnumber2.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._formatter3._format(_resultado)));
                // the result label grows with its text, the operation label takes the rest of the row
                _lblnumber2.setWidth((int) (b4xpages._mainpage(ba)._altoitem * 0.33 * _sf._len(_lblnumber2.getText())));
                _lblnumber2.setLeft(Common.PerXToCurrent(100.0F, ba) - _lblnumber2.getWidth());
                _lblnumber.setWidth(Common.PerXToCurrent(100.0F, ba) - _lblnumber2.getWidth() - Common.DipToCurrent(10));
                int _ultimo = _listviewhistorial._getsize() - 1;
                for (; _itemseleccionado <= _ultimo; _itemseleccionado++) {
                    _clvi = _listviewhistorial._getrawlistitem(_itemseleccionado);
                    _pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                            (ViewGroup) _clvi.Panel.GetView(0).getObject());
                    _pan2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                            (ViewGroup) _pan.GetView(0).getObject());
                    _lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                            (TextView) _pan2.GetView(0).getObject());
                    if (_lb.IsInitialized() && !_lb.getTag().equals("")) {
                        _lb.setTag(_sf._left(BA.ObjectToString(_lb.getTag()),
                                _sf._instring(BA.ObjectToString(_lb.getTag()), "-")) + "-"
                                + BA.NumberToString(_itemseleccionado));
                    }
                }
                // After the patches above, the list is rebuilt from the table for the current
                // period.
                _rutina_mostrarhistorial();
                b4xpages._mainpage(ba)._xclvhistorialfrontal._clear();
                b4xpages._mainpage(ba)._btnac.setText(BA.ObjectToCharSequence("AC"));
                b4xpages._mainpage(ba)._btnac_click();
                return "";
            }
            case 2: {
                // _pt is the tapped total's id. _idfinal starts as the total's list index plus
                // one, the item right after the total, and _pos begins there too.
                int _pt = (int) Double.parseDouble(_idresultado);
                int _idfinal = _itemseleccionado + 1;
                int _pos = _idfinal;
                int _idinicio = 0;
                // goes up until another deletion marker is reached
                for (int _id = (int) Double.parseDouble(_idresultado); _id >= 1; _id--) {
                    if (connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"
                            + BA.NumberToString(_id) + "'") != null) {
                        String _texto = connection._mysql.ExecQuerySingleResult("SELECT texto FROM tabla_historial WHERE id='"
                                + BA.NumberToString(_id) + "'");
                        if (connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"
                                + BA.NumberToString(_id) + "'").equals("")
                                && (_texto.equals("#") || _texto.equals("##") || _texto.equals("###"))) {
                            break;
                        }
                        // Every row with an id, totals included, moves _pos down by one. _pos ends
                        // at the list index of the operation's first row and _idinicio at its id.
                        _pos--;
                        _idinicio = _id;
                    }
                }
                // SQLite evaluates "<id>+1" inside the statement, so the id right after the total
                // is deleted along with the operation.
                connection._mysql.ExecNonQuery("DELETE FROM tabla_historial WHERE id>= "
                        + BA.NumberToString(_idinicio) + " and id<= " + BA.NumberToString(_pt) + "+1");
                // Example: ids 10 and 11 and total 12 sit at items 6 to 8, with a "#" at id 9.
                // _pos ends at 6, ids 10 to 13 are deleted, and four items are removed at index 6,
                // which takes out items 6 to 9 as they stood before.
                for (int _n = _pos; _n <= _idfinal; _n++) {
                    _listviewhistorial._removeat(_pos);
                }
                int _ultimo = _listviewhistorial._getsize() - 1;
                for (; _pos <= _ultimo; _pos++) {
                    _clvi = _listviewhistorial._getrawlistitem(_pos);
                    _pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                            (ViewGroup) _clvi.Panel.GetView(0).getObject());
                    _pan2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                            (ViewGroup) _pan.GetView(0).getObject());
                    _lb = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                            (TextView) _pan2.GetView(0).getObject());
                    if (_lb.IsInitialized() && !_lb.getTag().equals("")) {
                        _lb.setTag(_sf._left(BA.ObjectToString(_lb.getTag()),
                                _sf._instring(BA.ObjectToString(_lb.getTag()), "-")) + "-"
                                + BA.NumberToString(_pos));
                    }
                }
                b4xpages._mainpage(ba)._xclvhistorialfrontal._clear();
                b4xpages._mainpage(ba)._btnac.setText(BA.ObjectToCharSequence("AC"));
                b4xpages._mainpage(ba)._btnac_click();
                return "";
            }
            }
            return "";
        } catch (Exception e) {
            ba.setLastException(e);
            Common.MsgboxAsync(BA.ObjectToCharSequence(main._loc._localize("Record not found")),
                    BA.ObjectToCharSequence(main._loc._localize("ERROR")), ba);
            if (connection._mycur.IsInitialized()) {
                connection._mycur.Close();
            }
            return "";
        }
    }
	// Loads the history rows for the selected period and fills the list
	public String _showdb() throws Exception {

		// The list passed to switchObjectToInt is 0,2,4,6,1,3,5. Even indexes (Today, This week,
		// This month, All records) reach cases 0 to 3 and the open-ended query; odd ones
		// (Yesterday, Last week, Last month) reach cases 4 to 6 and the query bounded by
		// _tiempobusquedafinal. Example: index 3, Last week, is sixth in that list, so it reaches
		// case 5.
		switch (BA.switchObjectToInt(_spnfilaspagina._getselectedindex(),0,2,4,6,1,3,5)) {
		case 0: {
			connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE fecha >= "+BA.NumberToString(_tiempobusquedainicio)+" ORDER BY id ASC"));
			break; }
		case 1: {
			connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE fecha >= "+BA.NumberToString(_tiempobusquedainicio)+" ORDER BY id ASC"));
			break; }
		case 2: {
			connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE fecha >= "+BA.NumberToString(_tiempobusquedainicio)+" ORDER BY id ASC"));
			break; }
		case 3: {
			connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE fecha >= "+BA.NumberToString(_tiempobusquedainicio)+" ORDER BY id ASC"));
			break; }
		case 4: {
			connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE (fecha >= "+BA.NumberToString(_tiempobusquedainicio)+" AND fecha < "+BA.NumberToString(_tiempobusquedafinal)+") ORDER BY id ASC"));
			break; }
		case 5: {
			connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE (fecha >= "+BA.NumberToString(_tiempobusquedainicio)+" AND fecha < "+BA.NumberToString(_tiempobusquedafinal)+") ORDER BY id ASC"));
			break; }
		case 6: {
			connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE (fecha >= "+BA.NumberToString(_tiempobusquedainicio)+" AND fecha < "+BA.NumberToString(_tiempobusquedafinal)+") ORDER BY id ASC"));
			break; }
		}
;
		// The count covers every cursor row, markers included, so it can be larger than the number
		// of calculation lines.
		_lblnumfilas.setText(BA.ObjectToCharSequence("("+BA.NumberToString(connection._mycur.getRowCount())+" "+_main._loc._localize("rows")+")"));
		{
			// Items are added in cursor order. A "##" row adds two items, the thick line and the
			// date, so list indexes and row positions stop matching after the first session start.
			final int limit78 = (int) (connection._mycur.getRowCount()-1);
			for (int i = 0; i <= limit78; i++) {
				connection._mycur.setPosition(i);
				// "##" marks a session start: separator plus date line
				if ((connection._mycur.GetString("texto")).equals("##")) { 
					Common.DateTime.setDateFormat("dd/MM/yyyy");
					Common.DateTime.setTimeFormat("HH:mm:ss");
					String encabezadoFecha = dateutils._getdayofweekname(ba,connection._mycur.GetLong("fecha"))+", "+Common.DateTime.Date(connection._mycur.GetLong("fecha"))+"  "+Common.DateTime.Time(connection._mycur.GetLong("fecha"));
					_rutina_nuevoitem("","","▬",false,false,false,false);
					_rutina_nuevoitem(encabezadoFecha,"","",false,true,false,false);
				}else if((connection._mycur.GetString("texto")).equals("###")){ 
					_rutina_nuevoitem("","","▬",false,false,false,false);
				}else if((connection._mycur.GetString("texto")).equals("#")){ 
					_rutina_nuevoitem("","","―",false,false,false,false);
				}else if((connection._mycur.GetString("operador")).equals("")){ 
					// Totals keep the raw valor text; formatter3 formats it only when the item is
					// drawn.
					String valorResultado = connection._mycur.GetString("valor");
					if (_sf._val(connection._mycur.GetString("valor"))<0) { 
						_rutina_nuevoitem(connection._mycur.GetString("texto"),valorResultado,connection._mycur.GetString("id"),true,false,true,true);
					}else {
						_rutina_nuevoitem(connection._mycur.GetString("texto"),valorResultado,connection._mycur.GetString("id"),true,false,true,false);
					};
				}else if(((connection._mycur.GetString("operador")).equals("÷")) || ((connection._mycur.GetString("operador")).equals("×"))){ 
					// × and ÷ rows use formatter5 and set the flag that the next row reads.
					_rutina_nuevoitem(connection._mycur.GetString("texto"),b4xpages._mainpage(ba)._formatter5._format(_sf._val(connection._mycur.GetString("valor")))+" "+connection._mycur.GetString("operador")+"   ",connection._mycur.GetString("id"),true,false,false,false);
					_esmultiplicacion = true;
				}else {
					// The operand following a multiplication or division uses its own format
					if (_esmultiplicacion) { 
						_rutina_nuevoitem(connection._mycur.GetString("texto"),b4xpages._mainpage(ba)._formatter6._format(_sf._val(connection._mycur.GetString("valor")))+" "+connection._mycur.GetString("operador")+"   ",connection._mycur.GetString("id"),true,false,false,false);
					}else {
						if (_sf._val(connection._mycur.GetString("valor"))<0) { 
							_rutina_nuevoitem(connection._mycur.GetString("texto"),b4xpages._mainpage(ba)._formatter2._format(_sf._val(connection._mycur.GetString("valor")))+" "+connection._mycur.GetString("operador")+"   ",connection._mycur.GetString("id"),true,false,false,true);
						}else {
							_rutina_nuevoitem(connection._mycur.GetString("texto"),b4xpages._mainpage(ba)._formatter2._format(_sf._val(connection._mycur.GetString("valor")))+" "+connection._mycur.GetString("operador")+"   ",connection._mycur.GetString("id"),true,false,false,false);
						};
					};
					// Cleared after every row with another operator, so only the row right after a
					// × or ÷ row uses formatter6.
					_esmultiplicacion = false;
				};
			}
		}
;
		// Scrolls to the newest row. The size check skips this for an empty period, where the last
		// index would be -1.
		if (_listviewhistorial._getsize()>0) { 
			_listviewhistorial._jumptoitem(_listviewhistorial._getsize()-1);};
		_irultimoitem = true;
		_listviewhistorial._refresh();
		// Closed here, so any routine that needs the cursor later opens its own query.
		if (connection._mycur.IsInitialized()) { 
			connection._mycur.Close();};
		return "";
	}

	/**
	 * Fires when the user picks another period. The resumable sub shows a toast first and reloads
	 * only after a short pause.
	 */
	public void  _spnfilaspagina_selectedindexchanged(int _index) throws Exception{
		ResumableSub_spnFilasPagina_SelectedIndexChanged rsub = new ResumableSub_spnFilasPagina_SelectedIndexChanged(this,_index);
		rsub.resume(ba, null);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "B4XPAGE_CREATED")) {
			return _b4xpage_created((B4XViewWrapper) args[0]);
		}
		return BA.SubDelegator.SubNotFound;
	}

	public void _complete(int _action) throws Exception {
	}

	public void _inputlist_result(int _index) throws Exception {
	}

	public void _msgbox_result(int _result) throws Exception {
	}

	/**
	 * Lets the user choose between sharing the whole history as a text file and exporting it to
	 * PDF.
	 */
	public static class ResumableSub_btnMenuCompartir_Click extends BA.ResumableSub {
		int _result = 0;
		pagehistorial_c parent;

		public ResumableSub_btnMenuCompartir_Click(pagehistorial_c parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					// Ask whether to share as text or print to PDF
					CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
					// The buttons are: positive "Share as text file", cancel "Cancel" and negative
					// "Print to PDF". State 7 receives the answer, and state 1 sends POSITIVE to
					// sharing, NEGATIVE to the PDF export and any other answer straight to the
					// end.
					Common.Msgbox2Async(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence(""),
							main._loc._localize("Share as text file"), main._loc._localize("Cancel"),
							main._loc._localize("Print to PDF"), icon, ba, false);
					Common.WaitFor("msgbox_result", ba, this, null);
					this.state = 7;
					return;

				case 7:
					this.state = 1;
					_result = (Integer) result[0];
					break;

				case 1:
					this.state = 6;
					if (_result == DialogResponse.POSITIVE) {
						this.state = 3;
					} else if (_result == DialogResponse.NEGATIVE) {
						this.state = 5;
					}
					break;

				case 3:
					this.state = 6;
					parent._rutina_compartir();
					break;

				case 5:
					this.state = 6;
					parent._rutina_imprimir_pdf();
					break;

				case 6:
					this.state = -1;
					break;
				}
			}
		}
	}

	/**
	 * Offers four font sizes with the current one preselected. A chosen index from 0 to 3 is
	 * stored on the main page and passed to miapp._actualizarbd under the key "tamLetra".
	 */
	public static class ResumableSub_btnMenuTamLetra_click extends BA.ResumableSub {
		List _options = null;
		int _index = 0;
		pagehistorial_c parent;

		public ResumableSub_btnMenuTamLetra_click(pagehistorial_c parent) {
			this.parent = parent;
		}

		@Override
		public void resume(BA ba, Object[] result) throws Exception {
			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					this.state = 1;
					_options = new List();
					_options = Common.ArrayToList(new Object[]{main._loc._localize("Small"), main._loc._localize("Normal"),
							main._loc._localize("Large"), main._loc._localize("Very Large")});
					Common.InputListAsync(_options, BA.ObjectToCharSequence(main._loc._localize("Font Size")),
							b4xpages._mainpage(ba)._tamletra, ba, true);
					Common.WaitFor("inputlist_result", ba, this, null);
					this.state = 5;
					return;

				case 5:
					this.state = 1;
					_index = (Integer) result[0];
					break;

				case 1:
					this.state = 4;
					// Cancel skips the saving, but state 4 still reapplies the font sizes and
					// reloads the list.
					if (_index != DialogResponse.CANCEL) {
						this.state = 3;
					}
					break;

				case 3:
					this.state = 4;
					// Store the chosen font size
					b4xpages._mainpage(ba)._tamletra = _index;
					miapp._actualizarbd(ba, "tamLetra", BA.NumberToString(_index));
					Common.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("You selected") + ": "
							+ BA.ObjectToString(_options.Get(_index))), true);
					break;

				case 4:
					this.state = -1;
					// Reapply font sizes and redraw the history
					b4xpages._mainpage(ba)._rutina_tamanofuentes();
					parent._rutina_mostrarhistorial();
					b4xpages._mainpage(ba)._xclvhistorialfrontal._clear();
					break;
				}
			}
		}
	}
/**
 * Handles a tap on a row's description label. It finds the record, offers the options that suit
 * it, and then edits, deletes, prints or exports according to the choice, waiting on each dialog
 * in turn.
 */
public static class ResumableSub_lblTexto_Click extends BA.ResumableSub {
/**
 * Each limit and step pair drives one of the six backward id walks in the two range searches. All
 * of them count down by one to id 1.
 */
int limit122;
int limit132;
int limit143;
int limit160;
int limit170;
int limit181;
int step122;
int step132;
int step143;
int step160;
int step170;
int step181;
B4XViewWrapper _b = null;
/**
 * _miid is the tapped record's id and _miitem its list index; both are read from the description
 * label's tag.
 */
String _miid = "";
String _miitem = "";
b4xlisttemplate _t = null;
List _lista = null;
Common.ResumableSubWrapper _rs = null;
int _result = 0;
b4xinputtemplate _input = null;
int _r = 0;
customlistview._clvitem _item = null;
PanelWrapper _p = null;
PanelWrapper _p2 = null;
LabelWrapper _lbl0 = null;
LabelWrapper _lbl1 = null;
LabelWrapper _lbl = null;
String _input2 = "";
int _result2 = 0;
int _idinicial = 0;
int _idfinal = 0;
/**
 * The id right after the tapped total. Whether it is a "###" marker decides how far back the range
 * search goes.
 */
int _idgt = 0;
int _i = 0;
pagehistorial_c parent;

		public ResumableSub_lblTexto_Click(pagehistorial_c parent) {
			this.parent = parent;
		}

        @Override
public void resume(BA ba, Object[] result) throws Exception{

    // One call to resume runs states until a WaitFor or a return. A dialog's answer comes back in
    // result[0] on the next call. While catchState is 210, any exception in these states jumps to
    // the error handler at state 210.
    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 217;
this.catchState = 210;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 210;
_b = new B4XViewWrapper();
// Sender is the description label that raised lblTexto_Click. Only operation and total rows get
// that event name, as set in _listviewhistorial_visiblerangechanged.
_b = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.__c.Sender(ba));
_miid = "";
_miitem = "";
// the tag holds "<record id>-<list item index>"
_miid = parent._sf._left(BA.ObjectToString(_b.getTag()),parent._sf._instring(BA.ObjectToString(_b.getTag()),"-"));
_miitem = parent._sf._right(BA.ObjectToString(_b.getTag()),parent._sf._len(BA.ObjectToString(_b.getTag()))-1L-parent._sf._instring(BA.ObjectToString(_b.getTag()),"-"));
parent.__c.LogImpl("255181322","ID: "+_miid,parent.__c.Colors.Green);
parent.__c.LogImpl("255181323","Item: "+_miitem,parent.__c.Colors.Green);
// The cursor stays open across all the dialogs below and is read again after each one.
parent._connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE id='"+_miid+"'"));
break;

case 4:
this.state = 13;
// A record deleted since the list was drawn ends here with a message.
if (parent._connection._mycur.getRowCount()==0) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._main._loc._localize("Record not found")),BA.ObjectToCharSequence(parent._main._loc._localize("ERROR")),ba);
break;

case 7:
this.state = 12;
if (parent._connection._mycur.IsInitialized()) { 
this.state = 9;
}
break;

case 9:
this.state = 12;
parent._connection._mycur.Close();
break;

case 12:
// Ends the sub. No WaitFor is pending, so it is never resumed.
this.state = 13;
return;

case 13:
this.state = 14;
// Position 0 is the only row the id query can return.
parent._connection._mycur.setPosition(0);
_t = new b4xlisttemplate();
_t._initialize(ba);
parent._themecolors._themelist(ba,_t);
parent._themecolors._themedialog(ba,parent._dialog);
_lista = new List();
_lista.Initialize();
_lista.Add(parent._editdesc);
break;

case 14:
this.state = 19;
// Operand rows, which have an operator, get "Edit value" and "Delete line". Totals get "Delete
// operation", and the states after this one add printer, PDF and WhatsApp for them.
if ((parent._connection._mycur.GetString("operador")).equals("") == false) { 
this.state = 16;
}else {
this.state = 18;
}
break;

case 16:
this.state = 19;
_lista.Add(parent._editvalue);
_lista.Add(parent._deleteline);
break;

case 18:
this.state = 19;
_lista.Add(parent._deleteoperation);
break;

case 19:
this.state = 22;
// Printing to the printer is offered only for totals, and only while the printer is connected.
if (parent._main._printer1._isconnected() && (parent._connection._mycur.GetString("operador")).equals("")) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
_lista.Add(parent._printtoprinter);
break;

case 22:
this.state = 25;
if ((parent._connection._mycur.GetString("operador")).equals("")) { 
this.state = 24;
}
break;

case 24:
this.state = 25;
_lista.Add(parent._printtopdf);
_lista.Add(parent._shareonwhatsapp);
break;

case 25:
this.state = 26;
_t._options = _lista;
_rs = new Common.ResumableSubWrapper();
// The template's answer arrives at state 218, which stores it and continues at state 26.
_rs = parent._dialog._showtemplate(_t,parent._main._loc._localize("OK"),"",parent._main._loc._localize("Cancel"));
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 218;
return;

case 26:
this.state = 203;
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
parent._dialog._bodytextcolor = parent._themecolors._textbackground;
break;

case 29:
this.state = 202;
// The chosen text is matched against the stored captions, in the order edit value, edit
// description, delete line, delete operation, printer, PDF, WhatsApp.
switch (BA.switchObjectToInt(_t._selecteditem,parent._editvalue,parent._editdesc,parent._deleteline,parent._deleteoperation,parent._printtoprinter,parent._printtopdf,parent._shareonwhatsapp)) {
case 0:
this.state = 31;
break;
case 1:
this.state = 60;
break;
case 2:
this.state = 74;
break;
case 3:
this.state = 80;
break;
case 4:
this.state = 86;
break;
case 5:
case 6:
this.state = 142;
break;
}
break;

case 31:
this.state = 32;
_input = new b4xinputtemplate();
_input._initialize(ba);
parent._themecolors._themeinput(ba,_input);
parent._themecolors._themedialog(ba,parent._dialog);
// Number input, with decimals and negative values both allowed.
_input._configurefornumbers(parent.__c.True,parent.__c.True);
_input._lbltitle.setText(BA.ObjectToCharSequence(parent._editvalue));
// The field starts with the stored valor text of the record.
_input._text = parent._connection._mycur.GetString("valor");
parent.__c.WaitFor("complete", ba, this, parent._dialog._showtemplate(_input,parent._main._loc._localize("OK"),"",parent._main._loc._localize("Cancel")));
this.state = 219;
return;

case 32:
this.state = 58;
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
// _miitem is the list index from the tag. The retagging in _rutina_recalcularresultado keeps it
// current after items have been removed.
_item = parent._listviewhistorial._getrawlistitem((int) Double.parseDouble(_miitem));
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_item.Panel.GetView(0).getObject()));
_p2 = new PanelWrapper();
_p2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.GetView(0).getObject()));
_lbl0 = new LabelWrapper();
_lbl0 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p2.GetView(0).getObject()));
_lbl1 = new LabelWrapper();
_lbl1 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p2.GetView(1).getObject()));
break;

case 35:
this.state = 57;
if ((parent._connection._mycur.GetString("operador")).equals("") == false) { 
this.state = 37;
}else {
this.state = 56;
}
break;

case 37:
this.state = 38;
break;

case 38:
this.state = 47;
// The bracket in the current value text shows which formatter drew it: formatter5 with an opening
// bracket after × or ÷, formatter6 with a closing one. The new value keeps the same form; both
// brackets or none use formatter2.
if (parent._sf._at(_lbl1.getText(),"(")!=-1 && parent._sf._at(_lbl1.getText(),")")!=-1) { 
this.state = 40;
}else if(parent._sf._at(_lbl1.getText(),"(")!=-1) { 
this.state = 42;
}else if(parent._sf._at(_lbl1.getText(),")")!=-1) { 
this.state = 44;
}else {
this.state = 46;
}
break;

case 40:
this.state = 47;
_lbl1.setText(BA.ObjectToCharSequence(parent._b4xpages._mainpage(ba)._formatter2._format(parent._sf._val(_input._text))+" "+parent._connection._mycur.GetString("operador")+"   "));
break;

case 42:
this.state = 47;
_lbl1.setText(BA.ObjectToCharSequence(parent._b4xpages._mainpage(ba)._formatter5._format(parent._sf._val(_input._text))+" "+parent._connection._mycur.GetString("operador")+"   "));
break;

case 44:
this.state = 47;
_lbl1.setText(BA.ObjectToCharSequence(parent._b4xpages._mainpage(ba)._formatter6._format(parent._sf._val(_input._text))+" "+parent._connection._mycur.GetString("operador")+"   "));
break;

case 46:
this.state = 47;
_lbl1.setText(BA.ObjectToCharSequence(parent._b4xpages._mainpage(ba)._formatter2._format(parent._sf._val(_input._text))+" "+parent._connection._mycur.GetString("operador")+"   "));
break;

case 47:
this.state = 54;
// The value's color follows the sign of the new value, not of the old one.
if (parent._sf._val(_input._text)<0) { 
this.state = 49;
}else {
this.state = 51;
}
break;

case 49:
this.state = 54;
_lbl1.setTextColor(parent._themecolors._historialnegativo);
break;

case 51:
this.state = 54;
_lbl1.setTextColor(parent._themecolors._historialtexto);
break;

case 54:
this.state = 57;
break;

case 56:
this.state = 57;
_lbl1.setText(BA.ObjectToCharSequence(parent._b4xpages._mainpage(ba)._formatter3._format(parent._sf._val(_input._text))));
break;

case 57:
this.state = 58;
// resize the value label to its text and keep it right-aligned
_lbl1.setWidth((int) (parent._b4xpages._mainpage(ba)._altoitem*0.33*parent._sf._len(_lbl1.getText())));
_lbl1.setLeft(parent.__c.PerXToCurrent(100f,ba)-_lbl1.getWidth());
_lbl0.setWidth(parent.__c.PerXToCurrent(100f,ba)-_lbl1.getWidth()-parent.__c.DipToCurrent(10));
// The stored value must change before _rutina_recalcularresultado runs, because that routine
// rebuilds the total from the table.
parent._connection._mysql.ExecNonQuery("UPDATE tabla_historial SET valor='"+_input._text+"' WHERE id='"+_miid+"'");
parent._rutina_recalcularresultado(_miid,(int) (parent._sf._val(_miitem)),"editar");
break;

case 58:
this.state = 202;
break;

case 60:
this.state = 61;
_input = new b4xinputtemplate();
_input._initialize(ba);
parent._themecolors._themeinput(ba,_input);
parent._themecolors._themedialog(ba,parent._dialog);
_input._lbltitle.setText(BA.ObjectToCharSequence(parent._editdesc));
// Editing a description changes no number, so no recalculation follows.
_input._text = parent._connection._mycur.GetString("texto");
parent.__c.WaitFor("complete", ba, this, parent._dialog._showtemplate(_input,parent._main._loc._localize("OK"),"",parent._main._loc._localize("Cancel")));
this.state = 220;
return;

case 61:
this.state = 72;
if (_r==parent._xui.DialogResponse_Positive) { 
this.state = 63;
}
break;

case 63:
this.state = 64;
_item = parent._listviewhistorial._getrawlistitem((int) Double.parseDouble(_miitem));
_p = new PanelWrapper();
_p = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_item.Panel.GetView(0).getObject()));
_p2 = new PanelWrapper();
_p2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(_p.GetView(0).getObject()));
_lbl = new LabelWrapper();
_lbl = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(), (TextView)(_p2.GetView(0).getObject()));
break;

case 64:
this.state = 71;
// The new text keeps the leading glyphs the label already had. A total keeps its two glyphs, plus
// the third only while the printer is connected; an operand keeps its single glyph. This matches
// the prefixes built in _listviewhistorial_visiblerangechanged.
if (parent._main._printer1._isconnected() && parent._sf._at(_lbl.getText(),BA.ObjectToString(parent.__c.Chr(61487)))!=-1) { 
this.state = 66;
}else if(parent._sf._at(_lbl.getText(),BA.ObjectToString(parent.__c.Chr(61889)))!=-1) { 
this.state = 68;
}else {
this.state = 70;
}
break;

case 66:
this.state = 71;
_lbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(parent.__c.Chr(61508))+BA.ObjectToString(parent.__c.Chr(61889))+BA.ObjectToString(parent.__c.Chr(61487))+" "+_input._text));
break;

case 68:
this.state = 71;
_lbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(parent.__c.Chr(61508))+BA.ObjectToString(parent.__c.Chr(61889))+" "+_input._text));
break;

case 70:
this.state = 71;
_lbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(parent.__c.Chr(61508))+" "+_input._text));
break;

case 71:
this.state = 72;
_input2 = "";
_input2 = parent._sf._stuff(_input._text,"''","'");
// Only texto is written; the label already shows the new text.
parent._connection._mysql.ExecNonQuery("UPDATE tabla_historial SET texto='"+_input2+"' WHERE id='"+_miid+"'");
break;

case 72:
this.state = 202;
break;

case 74:
this.state = 75;
// "Yes" is the positive button. The answer arrives at state 221.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._main._loc._localize("Delete this record?")),BA.ObjectToCharSequence(parent._main._loc._localize("ATTENTION")),parent._main._loc._localize("Yes"),"",parent._main._loc._localize("No"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.False);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 221;
return;

case 75:
this.state = 78;
if (_result2==parent.__c.DialogResponse.POSITIVE) { 
this.state = 77;
}
break;

case 77:
this.state = 78;
// Order matters here: the row and the list item are gone before the recalculation runs, and it
// expects the index _miitem to now hold the item after the deleted one.
parent._connection._mysql.ExecNonQuery("DELETE FROM tabla_historial WHERE id="+_miid);
parent._listviewhistorial._removeat((int) Double.parseDouble(_miitem));
parent._rutina_recalcularresultado(_miid,(int) (parent._sf._val(_miitem)),"borrar");
break;

case 78:
this.state = 202;
break;

case 80:
this.state = 81;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._main._loc._localize("Delete operation?")),BA.ObjectToCharSequence(parent._main._loc._localize("ATTENTION")),parent._main._loc._localize("Yes"),"",parent._main._loc._localize("No"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,parent.__c.False);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 222;
return;

case 81:
this.state = 84;
if (_result2==parent.__c.DialogResponse.POSITIVE) { 
this.state = 83;
}
break;

case 83:
this.state = 84;
// The call deletes the whole operation, from the row after the previous marker up to the id after
// the total, and removes its items from the list.
parent._rutina_recalcularresultado(_miid,(int) (parent._sf._val(_miitem)),"borrar-operacion");
break;

case 84:
this.state = 202;
break;

case 86:
this.state = 87;
// Both ends of the range start at the tapped total. The search then looks at the id that follows
// it.
_idinicial = (int) Double.parseDouble(_miid);
_idfinal = (int) Double.parseDouble(_miid);
_idgt = (int) (Double.parseDouble(_miid)+1);
break;

case 87:
this.state = 140;
if (parent._connection._mysql.ExecQuerySingleResult("SELECT texto FROM tabla_historial WHERE id='"+BA.NumberToString(_idgt)+"'")!= null) { 
this.state = 89;
}else {
this.state = 125;
}
break;

case 89:
this.state = 90;
break;

case 90:
this.state = 123;
// If the next row is a "###" marker, the range widens to the whole block back to the previous "##"
// or "###". Otherwise only this operation's operand rows are added.
if (parent._connection._mysql.ExecQuerySingleResult("SELECT texto FROM tabla_historial WHERE id='"+BA.NumberToString(_idgt)+"'").equals("###")) { 
this.state = 92;
}else {
this.state = 108;
}
break;

case 92:
this.state = 93;
break;

case 93:
// walk back from the previous row to find where the operation starts
this.state = 106;
this.step122 = -1;
this.limit122 = 1;
// Walks from the id before the total down to 1, skipping ids that have no row.
_i = _idfinal-1;
this.state = 223;
break;

case 95:
this.state = 96;
break;

case 96:
this.state = 105;
if (parent._connection._mysql.ExecQuerySingleResult("SELECT id FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'")!= null) { 
this.state = 98;
}
break;

case 98:
this.state = 99;
break;

case 99:
this.state = 104;
// Every row that is not "##" or "###" extends the range downwards, including earlier totals and
// "#" separators. The first such marker ends the walk and is left out of the range.
if (!parent._connection._mysql.ExecQuerySingleResult("SELECT texto FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'").equals("##") && !parent._connection._mysql.ExecQuerySingleResult("SELECT texto FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'").equals("###")) { 
this.state = 103;
}else {
this.state = 101;
}
break;

case 101:
this.state = 104;
this.state = 106;
break;

case 103:
this.state = 104;
_idinicial = _i;
break;

case 104:
this.state = 105;
break;

case 105:
this.state = 224;
break;

case 106:
this.state = 123;
break;

case 108:
this.state = 109;
break;

case 109:
this.state = 122;
this.step132 = -1;
this.limit132 = 1;
_i = _idfinal-1;
this.state = 225;
break;

case 111:
this.state = 112;
break;

case 112:
this.state = 121;
// Rows with an operator extend the range. The first row with an empty operator, which is the
// previous total or a marker, ends it. Example: for total 12 after ids 10 (+) and 11 (=) with a
// "#" at 9, _idinicial becomes 11, then 10, and the walk stops at 9, so ids 10 to 12 are printed.
if (parent._connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'")!= null) { 
this.state = 114;
}
break;

case 114:
this.state = 115;
break;

case 115:
this.state = 120;
if (parent._connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'").equals("")==false) { 
this.state = 117;
}else {
this.state = 119;
}
break;

case 117:
this.state = 120;
_idinicial = _i;
break;

case 119:
this.state = 120;
this.state = 122;
break;

case 120:
this.state = 121;
break;

case 121:
this.state = 226;
break;

case 122:
this.state = 123;
break;

case 123:
this.state = 140;
break;

// No row follows the total, so the same operator walk as in state 108 is used.
case 125:
this.state = 126;
break;

case 126:
this.state = 139;
this.step143 = -1;
this.limit143 = 1;
_i = _idfinal-1;
this.state = 227;
break;

case 128:
this.state = 129;
break;

case 129:
this.state = 138;
if (parent._connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'")!= null) { 
this.state = 131;
}
break;

case 131:
this.state = 132;
break;

case 132:
this.state = 137;
if (parent._connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'").equals("")==false) { 
this.state = 134;
}else {
this.state = 136;
}
break;

case 134:
this.state = 137;
_idinicial = _i;
break;

case 136:
this.state = 137;
this.state = 139;
break;

case 137:
this.state = 138;
break;

case 138:
this.state = 228;
break;

case 139:
this.state = 140;
break;

case 140:
this.state = 202;
// Sends ids _idinicial to _idfinal to the main page's printing routine.
parent._b4xpages._mainpage(ba)._rutina_imprimir_operacion(_idinicial,_idfinal,parent.__c.False);
break;

case 142:
this.state = 143;
// This is the same range search as the printer option at 86, so a change to one must be matched
// in the other. PDF and WhatsApp share the result and split at 196.
_idinicial = (int) Double.parseDouble(_miid);
_idfinal = (int) Double.parseDouble(_miid);
_idgt = (int) (Double.parseDouble(_miid)+1);
break;

case 143:
this.state = 196;
if (parent._connection._mysql.ExecQuerySingleResult("SELECT texto FROM tabla_historial WHERE id='"+BA.NumberToString(_idgt)+"'")!= null) { 
this.state = 145;
}else {
this.state = 181;
}
break;

case 145:
this.state = 146;
break;

case 146:
this.state = 179;
// As in state 90: a following "###" widens the range to the whole block, and anything else keeps
// it to the operation.
if (parent._connection._mysql.ExecQuerySingleResult("SELECT texto FROM tabla_historial WHERE id='"+BA.NumberToString(_idgt)+"'").equals("###")) { 
this.state = 148;
}else {
this.state = 164;
}
break;

case 148:
this.state = 149;
break;

case 149:
this.state = 162;
this.step160 = -1;
this.limit160 = 1;
_i = _idfinal-1;
this.state = 229;
break;

case 151:
this.state = 152;
break;

case 152:
this.state = 161;
if (parent._connection._mysql.ExecQuerySingleResult("SELECT id FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'")!= null) { 
this.state = 154;
}
break;

case 154:
this.state = 155;
break;

case 155:
this.state = 160;
if (!parent._connection._mysql.ExecQuerySingleResult("SELECT texto FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'").equals("##") && !parent._connection._mysql.ExecQuerySingleResult("SELECT texto FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'").equals("###")) { 
this.state = 159;
}else {
this.state = 157;
}
break;

case 157:
this.state = 160;
this.state = 162;
break;

case 159:
this.state = 160;
_idinicial = _i;
break;

case 160:
this.state = 161;
break;

case 161:
this.state = 230;
break;

case 162:
this.state = 179;
break;

case 164:
this.state = 165;
break;

case 165:
this.state = 178;
this.step170 = -1;
this.limit170 = 1;
_i = _idfinal-1;
this.state = 231;
break;

case 167:
this.state = 168;
break;

case 168:
this.state = 177;
// Same operator walk as in state 112.
if (parent._connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'")!= null) { 
this.state = 170;
}
break;

case 170:
this.state = 171;
break;

case 171:
this.state = 176;
if (parent._connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'").equals("")==false) { 
this.state = 173;
}else {
this.state = 175;
}
break;

case 173:
this.state = 176;
_idinicial = _i;
break;

case 175:
this.state = 176;
this.state = 178;
break;

case 176:
this.state = 177;
break;

case 177:
this.state = 232;
break;

case 178:
this.state = 179;
break;

case 179:
this.state = 196;
break;

case 181:
this.state = 182;
break;

case 182:
this.state = 195;
this.step181 = -1;
this.limit181 = 1;
_i = _idfinal-1;
this.state = 233;
break;

case 184:
this.state = 185;
break;

case 185:
this.state = 194;
if (parent._connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'")!= null) { 
this.state = 187;
}
break;

case 187:
this.state = 188;
break;

case 188:
this.state = 193;
if (parent._connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'").equals("")==false) { 
this.state = 190;
}else {
this.state = 192;
}
break;

case 190:
this.state = 193;
_idinicial = _i;
break;

case 192:
this.state = 193;
this.state = 195;
break;

case 193:
this.state = 194;
break;

case 194:
this.state = 234;
break;

case 195:
this.state = 196;
break;

case 196:
this.state = 201;
// The PDF export runs to the end inside the call. WhatsApp sharing starts its own resumable sub,
// which returns at its first dialog.
if (_t._selecteditem.equals(parent._printtopdf)) { 
this.state = 198;
}else {
this.state = 200;
}
break;

case 198:
this.state = 201;
parent._rutina_imprimir_operacion_pdf(_idinicial,_idfinal);
break;

case 200:
this.state = 201;
parent._rutina_compartir_operacion_whatsapp(_idinicial,_idfinal);
break;

case 201:
this.state = 202;
break;

case 202:
this.state = 203;
break;

case 203:
this.state = 208;
// Closes the tapped row's cursor at the end of every option.
if (parent._connection._mycur.IsInitialized()) { 
this.state = 205;
}
break;

case 205:
this.state = 208;
parent._connection._mycur.Close();
break;

case 208:
this.state = 217;
break;

// Error path: shows "Record not found" and closes the cursor. Setting catchState to 0 means a
// second exception is thrown out of resume.
case 210:
this.state = 211;
this.catchState = 0;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._main._loc._localize("Record not found")),BA.ObjectToCharSequence(parent._main._loc._localize("ERROR")),ba);
break;

case 211:
this.state = 216;
if (parent._connection._mycur.IsInitialized()) { 
this.state = 213;
}
break;

case 213:
this.state = 216;
parent._connection._mycur.Close();
break;

case 216:
this.state = 217;
break;

case 217:
this.state = -1;
this.catchState = 0;
break;

// States 218 to 222 receive dialog answers after a WaitFor and hand back to the state that tests
// them.
case 218:
this.state = 26;
_result = (Integer) result[0];
break;

case 219:
this.state = 32;
_r = (Integer) result[0];
break;

case 220:
this.state = 61;
_r = (Integer) result[0];
break;

case 221:
this.state = 75;
_result2 = (Integer) result[0];
break;

case 222:
this.state = 81;
_result2 = (Integer) result[0];
break;

// States 223 to 234 are the loop tests and the decrements of the six downward walks.
case 223:
this.state = 106;
if ((step122 > 0 && _i <= limit122) || (step122 < 0 && _i >= limit122)) this.state = 95;
break;

case 224:
this.state = 223;
_i += step122;
break;

case 225:
this.state = 122;
if ((step132 > 0 && _i <= limit132) || (step132 < 0 && _i >= limit132)) this.state = 111;
break;

case 226:
this.state = 225;
_i += step132;
break;

case 227:
this.state = 139;
if ((step143 > 0 && _i <= limit143) || (step143 < 0 && _i >= limit143)) this.state = 128;
break;

case 228:
this.state = 227;
_i += step143;
break;

case 229:
this.state = 162;
if ((step160 > 0 && _i <= limit160) || (step160 < 0 && _i >= limit160)) this.state = 151;
break;

case 230:
this.state = 229;
_i += step160;
break;

case 231:
this.state = 178;
if ((step170 > 0 && _i <= limit170) || (step170 < 0 && _i >= limit170)) this.state = 167;
break;

case 232:
this.state = 231;
_i += step170;
break;

case 233:
this.state = 195;
if ((step181 > 0 && _i <= limit181) || (step181 < 0 && _i >= limit181)) this.state = 184;
break;

case 234:
this.state = 233;
_i += step181;
break;
        }
        } catch (Exception e) {
            // With no handler active the exception leaves resume. Otherwise it is recorded and
            // execution goes on at the handler's state.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
// Asks which history records to delete, asks for confirmation and then deletes them.
public static class ResumableSub_rutina_borrar_historial extends BA.ResumableSub {
    public ResumableSub_rutina_borrar_historial(com.pelnolia.deskcalculator.pagehistorial_c parent) {
        this.parent = parent;
    }
    com.pelnolia.deskcalculator.pagehistorial_c parent;
    b4xlisttemplate _listaborrar = null;
    anywheresoftware.b4a.objects.collections.List _lista = null;
    anywheresoftware.b4a.keywords.Common.ResumableSubWrapper _rs = null;
    int _result = 0;
    int _result2 = 0;

    @Override
    public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    // COUNT returns text, hence the parse through double.
                    parent._filastotales = (int)(Double.parseDouble(parent._connection._mysql.ExecQuerySingleResult("SELECT Count(id) from tabla_historial")));
                    if (true) break;

                case 1:
                    //if
                    this.state = 4;
                    if (parent._filastotales==0) { 
                        this.state = 3;
                    };
                    if (true) break;

                case 3:
                    this.state = 4;
                    parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._main._loc._localize("Calculation history is empty")),BA.ObjectToCharSequence(parent._main._loc._localize("ATTENTION")),ba);
                    return;

                case 4:
                    this.state = 5;
                    _listaborrar = new b4xlisttemplate();
                    _listaborrar._initialize(ba);
                    parent._themecolors._themelist(ba,_listaborrar);
                    parent._themecolors._themedialog(ba,parent._dialog);
                    parent._dialog._title = parent._main._loc._localize("Choose an option:");
                    _lista = new anywheresoftware.b4a.objects.collections.List();
                    _lista.Initialize();
                    _lista.Add((Object)(parent._main._loc._localize("Delete records today")));
                    _lista.Add((Object)(parent._main._loc._localize("Delete records older than 30 days")));
                    _lista.Add((Object)(parent._main._loc._localize("Delete records older than 180 days")));
                    _lista.Add((Object)(parent._main._loc._localize("Delete all records")));
                    _listaborrar._options = _lista;
                    _rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
                    // The template's answer arrives at state 23.
                    _rs = parent._dialog._showtemplate(_listaborrar,parent._main._loc._localize("OK"),"",parent._main._loc._localize("Cancel"));
                    parent.__c.WaitFor("complete", ba, this, _rs);
                    this.state = 23;
                    return;
                case 23:
                    this.state = 5;
                    _result = (Integer) result[0];
                    if (true) break;

                case 5:
                    //if
                    this.state = 22;
                    // An empty selection counts as no choice, and the sub ends.
                    if (_result==parent._xui.DialogResponse_Positive && _listaborrar._selecteditem.equals("")==false) { 
                        this.state = 7;
                    }if (true) break;

                case 7:
                    this.state = 8;
                    parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._main._loc._localize("Are you sure to delete these records?")),BA.ObjectToCharSequence(parent._main._loc._localize("ATTENTION")),parent._main._loc._localize("Yes"),"",parent._main._loc._localize("No"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(parent.__c.Null)),ba,false);
                    parent.__c.WaitFor("msgbox_result", ba, this, null);
                    this.state = 24;
                    return;
                case 24:
                    this.state = 8;
                    _result2 = (Integer) result[0];
                    if (true) break;

                case 8:
                    //if
                    this.state = 21;
                    if (_result2==parent.__c.DialogResponse.POSITIVE) { 
                        this.state = 10;
                    }if (true) break;

                case 10:
                    this.state = 11;
                    // Sets _tiempobusquedainicio to the start of today for every choice. The
                    // 30-day and 180-day choices then count back from that moment.
                    parent._limitesbusquedahistorial((int) (0));
                    if (true) break;

                case 11:
                    //select
                    this.state = 20;
                    switch (BA.switchObjectToInt(_listaborrar._selecteditem,parent._main._loc._localize("Delete records today"),parent._main._loc._localize("Delete records older than 30 days"),parent._main._loc._localize("Delete records older than 180 days"),parent._main._loc._localize("Delete all records"))) {
                        case 0: {
                            this.state = 13;
                            break;
                        }
                        case 1: {
                            this.state = 15;
                            break;
                        }
                        case 2: {
                            this.state = 17;
                            break;
                        }
                        case 3: {
                            this.state = 19;
                            break;
                        }
                    }
                    if (true) break;

                case 13:
                    this.state = 20;
                    // Removes today's rows and then resets the main page the same way as the "all
                    // records" choice.
                    parent._connection._mysql.ExecNonQuery("DELETE FROM tabla_historial WHERE fecha>'"+BA.NumberToString(parent._tiempobusquedainicio)+"'");
                    parent._b4xpages._mainpage(ba)._xclvhistorialfrontal._clear();
                    parent._b4xpages._mainpage(ba)._btnac.setText(BA.ObjectToCharSequence("AC"));
                    parent._b4xpages._mainpage(ba)._btnac_click();
                    if (true) break;

                case 15:
                    this.state = 20;
                    // Example: the start of today minus 30 days. Only rows dated before that
                    // moment are deleted.
                    parent._tiempobusquedainicio = (long) (parent._tiempobusquedainicio-30*DateTime.TicksPerDay);
                    parent._connection._mysql.ExecNonQuery("DELETE FROM tabla_historial WHERE fecha<'"+BA.NumberToString(parent._tiempobusquedainicio)+"'");
                    if (true) break;

                case 17:
                    this.state = 20;
                    // This also modifies the field itself, not a copy.
                    parent._tiempobusquedainicio = (long) (parent._tiempobusquedainicio-180*DateTime.TicksPerDay);
                    parent._connection._mysql.ExecNonQuery("DELETE FROM tabla_historial WHERE fecha<'"+BA.NumberToString(parent._tiempobusquedainicio)+"'");
                    if (true) break;

                case 19:
                    this.state = 20;
                    parent._connection._mysql.ExecNonQuery("DELETE FROM tabla_historial");
                    parent._b4xpages._mainpage(ba)._xclvhistorialfrontal._clear();
                    parent._b4xpages._mainpage(ba)._btnac.setText(BA.ObjectToCharSequence("AC"));
                    parent._b4xpages._mainpage(ba)._btnac_click();
                    if (true) break;

                case 20:
                    this.state = 21;
                    // The list is cleared and the page closed whichever choice ran.
                    // _b4xpage_appear reloads the history the next time the page is shown.
                    parent._listviewhistorial._clear();
                    parent.__c.ToastMessageShow(BA.ObjectToCharSequence(parent._main._loc._localize("History has been successfully deleted")),parent.__c.True);
                    parent._b4xpages._closepage(ba,parent);
                    if (true) break;

                case 21:
                    this.state = 22;
                    if (true) break;

                case 22:
                    this.state = -1;
                    if (true) break;
            }
        }
    }
}
// History page: share routines that build and send the calculation history text.
public static class ResumableSub_rutina_compartir extends BA.ResumableSub {
		public ResumableSub_rutina_compartir(com.pelnolia.deskcalculator.pagehistorial_c parent) {
			this.parent = parent;
		}
		com.pelnolia.deskcalculator.pagehistorial_c parent;
		int limit55;
		int step55;
		b4xlisttemplate _listacompartir = null;
		List _lista = null;
		Common.ResumableSubWrapper _rs = null;
		int _result = 0;
		String _textoshare = "";
		int _i = 0;
		long _datenow = 0L;
		String _midia = "";
		String _filetosend = "";
		IntentWrapper _in = null;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
                    return;
                case 0:
                    state = 1;
                    // COUNT returns text, hence the parse through double.
                    parent._filastotales = (int)(Double.parseDouble(parent._connection._mysql.ExecQuerySingleResult("SELECT Count(id) from tabla_historial")));
                    if (true) break;
                case 1:
                    state = 4;
                    if (parent._filastotales==0) { 
                    state = 3;
                }if (true) break;
                case 3:
                    state = 4;
                    parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._main._loc._localize("Calculation history is empty")), BA.ObjectToCharSequence(parent._main._loc._localize("ATTENTION")), ba);
                    if (true) return;
                case 4:
                    state = 5;
                    _listacompartir = new b4xlisttemplate();
                    _listacompartir._initialize(ba);
                    parent._themecolors._themelist(ba, _listacompartir);
                    parent._themecolors._themedialog(ba, parent._dialog);
                    parent._dialog._title = parent._main._loc._localize("Share");
                    _lista = new List();
                    _lista.Initialize();
                    _lista.Add(parent._main._loc._localize("Today"));
                    _lista.Add(parent._main._loc._localize("Yesterday"));
                    _lista.Add(parent._main._loc._localize("This week"));
                    _lista.Add(parent._main._loc._localize("Last week"));
                    _lista.Add(parent._main._loc._localize("This month"));
                    _lista.Add(parent._main._loc._localize("Last month"));
                    _lista.Add(parent._main._loc._localize("All records"));
                    // The template base, its list and the list's scroll view are all set to 60% of
                    // the screen height.
                    _listacompartir._mbase.setHeight(parent.__c.PerYToCurrent((float) (60),ba));
                    _listacompartir._customlistview1._getbase().setHeight(parent.__c.PerYToCurrent((float) (60),ba));
                    _listacompartir._customlistview1._sv.setHeight(parent.__c.PerYToCurrent((float) (60),ba));
                    _listacompartir._options = _lista;
                    _rs = new Common.ResumableSubWrapper();
                    _rs = parent._dialog._showtemplate(_listacompartir, parent._main._loc._localize("OK"), "", parent._main._loc._localize("Cancel"));
                    parent.__c.WaitFor("complete", ba, this, (Object)(_rs));
                    this.state = 54;
                    return;
                case 54:
                    state = 5;
                    _result = (Integer) result[0];
                    ;
                    if (true) break;
                case 5:
                    state = 53;
                    if (_result==parent._xui.DialogResponse_Positive && _listacompartir._selecteditem.equals("")==false) { 
                    state = 7;
                }if (true) break;
                case 7:
                    state = 8;
                    parent._dialog._bodytextcolor = parent._themecolors._textbackground;
                    if (true) break;
                case 8:
                    state = 23;
                    // The choices map to indexes 0 to 6 in the same order that
                    // _limitesbusquedahistorial uses.
                    switch (BA.switchObjectToInt(_listacompartir._selecteditem,parent._main._loc._localize("Today"),parent._main._loc._localize("Yesterday"),parent._main._loc._localize("This week"),parent._main._loc._localize("Last week"),parent._main._loc._localize("This month"),parent._main._loc._localize("Last month"),parent._main._loc._localize("All records"))) {
                        case 0: {
                            state = 10;
                            break;
                        }
                        case 1: {
                            state = 12;
                            break;
                        }
                        case 2: {
                            state = 14;
                            break;
                        }
                        case 3: {
                            state = 16;
                            break;
                        }
                        case 4: {
                            state = 18;
                            break;
                        }
                        case 5: {
                            state = 20;
                            break;
                        }
                        case 6: {
                            state = 22;
                            break;
                        }
                    }if (true) break;
                case 10:
                    state = 23;
                    parent._limitesbusquedahistorial((int) (0));
                    if (true) break;
                case 12:
                    state = 23;
                    parent._limitesbusquedahistorial((int) (1));
                    if (true) break;
                case 14:
                    state = 23;
                    parent._limitesbusquedahistorial((int) (2));
                    if (true) break;
                case 16:
                    state = 23;
                    parent._limitesbusquedahistorial((int) (3));
                    if (true) break;
                case 18:
                    state = 23;
                    parent._limitesbusquedahistorial((int) (4));
                    if (true) break;
                case 20:
                    state = 23;
                    parent._limitesbusquedahistorial((int) (5));
                    if (true) break;
                case 22:
                    state = 23;
                    parent._limitesbusquedahistorial((int) (6));
                    if (true) break;
                case 23:
                    state = 24;
                    _textoshare = "";
                    _textoshare = parent._b4xpages._mainpage(ba)._encabezadopagina1+parent.__c.CRLF+parent._b4xpages._mainpage(ba)._encabezadopagina2;
                    if (true) break;
                case 24:
                    state = 29;
                    // Today, This week, This month and All records have no end bound, so they use
                    // the open-ended query. Yesterday, Last week and Last month fall to the
                    // default and use the bounded one.
                    switch (BA.switchObjectToInt(_listacompartir._selecteditem,parent._main._loc._localize("Today"),parent._main._loc._localize("This week"),parent._main._loc._localize("This month"),parent._main._loc._localize("All records"))) {
                        case 0: {
                            state = 26;
                            break;
                        }
                        case 1: {
                            state = 26;
                            break;
                        }
                        case 2: {
                            state = 26;
                            break;
                        }
                        case 3: {
                            state = 26;
                            break;
                        }
                        default: {
                            state = 28;
                            break;
                        }
                    }if (true) break;
                case 26:
                    state = 29;
                    // Rows are ordered by id, so the text follows the order in which the rows were
                    // written.
                    parent._connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            parent._connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE fecha >= "+BA.NumberToString(parent._tiempobusquedainicio)+" ORDER BY id ASC"));
                    if (true) break;
                case 28:
                    state = 29;
                    parent._connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                            parent._connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE (fecha >= "+BA.NumberToString(parent._tiempobusquedainicio)+" AND fecha < "+BA.NumberToString(parent._tiempobusquedafinal)+") ORDER BY id ASC"));
                    if (true) break;
                case 29:
                    state = 46;
                    if (parent._connection._mycur.getRowCount()>0) { 
                    state = 31;
                }else {
                    state = 45;
}if (true) break;
                case 31:
                    state = 32;
                    // The formats are set before the loop because the file-naming step later
                    // switches the date format.
                    parent.__c.DateTime.setDateFormat("dd/MM/yyyy");
                    parent.__c.DateTime.setTimeFormat("HH:mm:ss");
                    if (true) break;
                case 32:
                    state = 43;
                    step55 = 1;
                    limit55 = (int) (parent._connection._mycur.getRowCount()-1);
                    _i = (int) (0) ;
                    this.state = 55;
                    if (true) break;
                case 34:
                    state = 35;
                    parent._connection._mycur.setPosition(_i);
                    if (true) break;
                case 35:
                    state = 42;
                    // "##" adds a 30-character "=" rule and a bracketed date line, "#" and "###" a
                    // 30-character "-" rule, and any other row a value line.
                    switch (BA.switchObjectToInt(parent._connection._mycur.GetString("texto"),"##","#","###")) {
                        case 0: {
                            state = 37;
                            break;
                        }
                        case 1: {
                            state = 39;
                            break;
                        }
                        case 2: {
                            state = 39;
                            break;
                        }
                        default: {
                            state = 41;
                            break;
                        }
                    }if (true) break;
                case 37:
                    state = 42;
                    _textoshare = _textoshare+parent.__c.CRLF+parent._sf._replicate("=",(int) (30))+parent.__c.CRLF+"["+parent._dateutils._getdayofweekname(ba,parent._connection._mycur.GetLong("fecha"))+", "+parent.__c.DateTime.Date(parent._connection._mycur.GetLong("fecha"))+"  "+parent.__c.DateTime.Time(parent._connection._mycur.GetLong("fecha"))+"]";
                    if (true) break;
                case 39:
                    state = 42;
                    _textoshare = _textoshare+parent.__c.CRLF+parent._sf._replicate("-",(int) (30));
                    if (true) break;
                case 41:
                    state = 42;
                    // The value is right-aligned in 20 characters: "1,234.50" (8 characters) gets
                    // 12 spaces before it, and then come the operator, three spaces and the texto.
                    _textoshare = _textoshare+parent.__c.CRLF+parent._sf._replicate(" ",(int) (20-parent._sf._len(parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False))))+parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False)+" "+parent._connection._mycur.GetString("operador")+"   "+parent._connection._mycur.GetString("texto");
                    if (true) break;
                case 42:
                    state = 56;
                    ;
                    if (true) break;
                case 43:
                    state = 46;
                    ;
                    if (true) break;
                case 45:
                    state = 46;
                    parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._main._loc._localize("There are no results to share")), BA.ObjectToCharSequence(parent._main._loc._localize("ALERT")), ba);
                    parent._connection._mycur.Close();
                    if (true) return;
                case 46:
                    state = 47;
                    ;
                    _datenow = parent.__c.DateTime.getNow();
                    parent.__c.DateTime.setDateFormat("yyyy-MM-dd");
                    _midia = parent.__c.DateTime.Date(_datenow);
                    _filetosend = _midia+"_pcalc.txt";
                    // The file goes to the file provider's shared folder and is named after
                    // today's date, so sharing twice on one day overwrites the earlier file.
                    parent.__c.File.WriteString(parent._provider._sharedfolder,_filetosend,_textoshare);
                    _in = new IntentWrapper();
                    // A SEND intent of type text/plain carries the file's content URI as its
                    // stream extra.
                    _in.Initialize("android.intent.action.SEND","");
                    _in.SetType("text/plain");
                    _in.PutExtra("android.intent.extra.STREAM", parent._provider._getfileuri(_filetosend));
                    // grant read permission on the shared file URI
                    _in.setFlags(1);
                    parent.__c.StartActivity(ba, (Object)(_in.getObject()));
                    if (true) break;
                case 47:
                    state = 52;
                    // The path with no rows closed the cursor at state 45.
                    if (parent._connection._mycur.IsInitialized()) { 
                    state = 49;
                }if (true) break;
                case 49:
                    state = 52;
                    parent._connection._mycur.Close();
                    if (true) break;
                case 52:
                    state = 53;
                    ;
                    if (true) break;
                case 53:
                    state = -1;
                    ;
                    if (true) break;
                // Loop test for the rows: while _i is within limit55 it goes to state 34,
                // otherwise to state 43.
                case 55:
                    state = 43;
                    if (step55 > 0 && _i <= limit55 || step55 < 0 && _i >= limit55) {
                        state = 34;
                    }
                    if (true) break;
                case 56:
                    state = 55;
                    _i = ((int)(0 + _i + step55)) ;
                    if (true) break;
            }
        }
    }
}
/**
 * Carries the share state for an operation between record ids _idinicial and _idfinal, both passed
 * in at construction.
 */
    // Builds a WhatsApp text from the history rows between two ids (header, aligned values,
    // footer), asks for confirmation and then opens the WhatsApp share link.
    public static class ResumableSub_rutina_compartir_operacion_whatsapp extends BA.ResumableSub {
        public ResumableSub_rutina_compartir_operacion_whatsapp(pagehistorial_c parent,int _idinicial,int _idfinal) {
            this.parent = parent;
            this._idinicial = _idinicial;
            this._idfinal = _idfinal;
        }
        int limit58;
        int limit66;
        int step58;
        int step66;
        pagehistorial_c parent;
        int _idinicial;
        int _idfinal;
        String _inicioencabezado1 = "";
        String _finencabezado1 = "";
        String _inicioencabezado2 = "";
        String _finencabezado2 = "";
        String _iniciopie1 = "";
        String _finpie1 = "";
        String _iniciopie2 = "";
        String _finpie2 = "";
        String _mifecha = "";
        String _mimensaje = "";
        int _lenmax = 0;
        int _i = 0;
        int _valor = 0;
        String _mitexto = "";
        anywheresoftware.b4a.objects.StringUtils _su = null;
        int _result = 0;
        anywheresoftware.b4a.objects.IntentWrapper _intent1 = null;

        @Override
		public void resume(BA ba, Object[] result) throws Exception{
    while (true) {
    try {

        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_inicioencabezado1 = "";
_finencabezado1 = "";
_inicioencabezado2 = "";
_finencabezado2 = "";
_iniciopie1 = "";
_finpie1 = "";
_iniciopie2 = "";
_finpie2 = "";
if (true) break;

case 1:
// "NK" = bold italic, "N" = bold, "K" = italic
this.state = 8;
switch (BA.switchObjectToInt(parent._b4xpages._mainpage(ba)._formatoencabezado1,"NK","N","K")) {
case 0: {
this.state = 3;
if (true) break;
}
case 1: {
this.state = 5;
if (true) break;
}
case 2: {
this.state = 7;
if (true) break;
}
}
if (true) break;

case 3:
this.state = 8;
_inicioencabezado1 = "*_";
_finencabezado1 = "_*";
 if (true) break;

case 5:
this.state = 8;
_inicioencabezado1 = "*";
_finencabezado1 = "*";
 if (true) break;

case 7:
this.state = 8;
_inicioencabezado1 = "_";
_finencabezado1 = "_";
 if (true) break;

case 8:
this.state = 15;
switch (BA.switchObjectToInt(parent._b4xpages._mainpage(ba)._formatoencabezado2,"NK","N","K")) {
case 0: {
this.state = 10;
if (true) break;
}
case 1: {
this.state = 12;
if (true) break;
}
case 2: {
this.state = 14;
if (true) break;
}
}
if (true) break;

case 10:
this.state = 15;
_inicioencabezado2 = "*_";
_finencabezado2 = "_*";
 if (true) break;

case 12:
this.state = 15;
_inicioencabezado2 = "*";
_finencabezado2 = "*";
 if (true) break;

case 14:
this.state = 15;
_inicioencabezado2 = "_";
_finencabezado2 = "_";
 if (true) break;

case 15:
this.state = 22;
switch (BA.switchObjectToInt(parent._b4xpages._mainpage(ba)._formatopie1,"NK","N","K")) {
case 0: {
this.state = 17;
if (true) break;
}
case 1: {
this.state = 19;
if (true) break;
}
case 2: {
this.state = 21;
if (true) break;
}
}
if (true) break;

case 17:
this.state = 22;
_iniciopie1 = "*_";
_finpie1 = "_*";
 if (true) break;

case 19:
this.state = 22;
_iniciopie1 = "*";
_finpie1 = "*";
 if (true) break;

case 21:
this.state = 22;
_iniciopie1 = "_";
_finpie1 = "_";
 if (true) break;

case 22:
this.state = 29;
switch (BA.switchObjectToInt(parent._b4xpages._mainpage(ba)._formatopie2,"NK","N","K")) {
case 0: {
this.state = 24;
if (true) break;
}
case 1: {
this.state = 26;
if (true) break;
}
case 2: {
this.state = 28;
if (true) break;
}
}
if (true) break;

case 24:
this.state = 29;
_iniciopie2 = "*_";
_finpie2 = "_*";
 if (true) break;

case 26:
this.state = 29;
_iniciopie2 = "*";
_finpie2 = "*";
 if (true) break;

case 28:
this.state = 29;
_iniciopie2 = "_";
_finpie2 = "_";
 if (true) break;

case 29:
this.state = 30;
parent._esmultiplicacion = parent.__c.False;
_mifecha = "";
_mimensaje = "";
parent.__c.DateTime.setDateFormat("dd/MM/yyyy");
parent.__c.DateTime.setTimeFormat("HH:mm:ss");
// The date comes from the row connection._mycur points at when this sub starts, and it is wrapped
// in underscores for italics.
_mifecha = "_"+parent._dateutils._getdayofweekname(ba,parent._connection._mycur.GetLong("fecha"))+", "+parent.__c.DateTime.Date(parent._connection._mycur.GetLong("fecha"))+"  "+parent.__c.DateTime.Time(parent._connection._mycur.GetLong("fecha"))+"_";
_mimensaje = _mifecha+parent.__c.CRLF+_inicioencabezado1+parent._b4xpages._mainpage(ba)._encabezadopagina1+_finencabezado1+parent.__c.CRLF+_inicioencabezado2+parent._b4xpages._mainpage(ba)._encabezadopagina2+_finencabezado2+parent.__c.CRLF+parent.__c.CRLF;
// The caller's cursor is replaced by one over the id range, which both passes below read.
parent._connection._mycur.Close();
parent._connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE (id >='"+BA.NumberToString(_idinicial)+"' and id <='"+BA.NumberToString(_idfinal)+"')"));
_lenmax = (int) (0);
if (true) break;

case 30:
// first pass: widest formatted value
this.state = 37;
step58 = 1;
limit58 = (int) (parent._connection._mycur.getRowCount()-1);
_i = (int) (0) ;
this.state = 89;
if (true) break;

case 32:
this.state = 33;
parent._connection._mycur.setPosition(_i);
// Here _valor holds the length of the formatted value, not the value itself.
_valor = parent.__c.NumberFormat2((double)(parent._connection._mycur.GetDouble("valor")),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False).length();
 if (true) break;

case 33:
this.state = 36;
// _lenmax ends as the widest formatted value, for example 8 for "1,234.50", and serves as the
// value column width in the second pass.
if (_valor>_lenmax) { 
this.state = 35;
}if (true) break;

case 35:
this.state = 36;
_lenmax = _valor;
parent.__c.LogImpl("255574607",BA.NumberToString(_lenmax),0);
 if (true) break;

case 36:
this.state = 90;
 if (true) break;

case 37:
// second pass: one line per row
this.state = 72;
step66 = 1;
limit66 = (int) (parent._connection._mycur.getRowCount()-1);
_i = (int) (0) ;
this.state = 91;
if (true) break;

case 39:
this.state = 40;
parent._connection._mycur.setPosition(_i);
_mitexto = "";
_mitexto = parent._connection._mycur.GetString("texto");
if (true) break;

case 40:
this.state = 43;
// Removes one trailing space from the description.
if (_mitexto.endsWith(" ")) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
_mitexto = parent._sf._left(_mitexto,(long) (parent._sf._len(_mitexto)-1));
 if (true) break;

case 43:
this.state = 46;
// Example: with _lenmax 8, a description longer than 27 characters is cut to 21 characters plus
// "...".
if (_mitexto.length()>35-_lenmax) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
_mitexto = _mitexto.substring((int) (0),(int) (29-_lenmax))+"...";
 if (true) break;

case 46:
this.state = 51;
// Non-empty descriptions are wrapped in underscores for italics.
if (!_mitexto.equals("")) { 
this.state = 48;
}if (true) break;

case 48:
this.state = 51;
_mitexto = "_"+_mitexto+"_";
 if (true) break;

case 51:
this.state = 52;
if (true) break;

case 52:
this.state = 71;
// "#" rows give an empty line, totals a dashed rule plus their value, × and ÷ rows an opening
// bracket, and the row after them a closing one.
if ((parent._connection._mycur.GetString("operador")).equals("") && (parent._connection._mycur.GetString("texto")).equals("#")) { 
this.state = 54;
}else if((parent._connection._mycur.GetString("operador")).equals("")) { 
this.state = 56;
}else {
this.state = 58;
}if (true) break;

case 54:
this.state = 71;
_mimensaje = _mimensaje+parent.__c.CRLF;
 if (true) break;

case 56:
this.state = 71;
_mimensaje = _mimensaje+parent._sf._replicate("-",(int) (30))+parent.__c.CRLF;
// Values sit between ``` marks so WhatsApp shows them in a fixed-width font. Each is padded on the
// left to _lenmax so the column lines up.
_mimensaje = _mimensaje+"```"+parent._sf._replicate(" ",(int) (_lenmax-parent._sf._len(parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False))))+parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False)+" ```"+parent._connection._mycur.GetString("operador")+"   "+_mitexto+parent.__c.CRLF;
 if (true) break;

case 58:
this.state = 59;
if (true) break;

case 59:
this.state = 70;
if ((parent._connection._mycur.GetString("operador")).equals("÷") || (parent._connection._mycur.GetString("operador")).equals("×")) { 
this.state = 61;
}else {
this.state = 63;
}if (true) break;

case 61:
this.state = 70;
// One space less of padding leaves room for the "(".
_mimensaje = _mimensaje+"```"+parent._sf._replicate(" ",(int) (_lenmax-1-parent._sf._len(parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False))))+"("+parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False)+" ```"+parent._connection._mycur.GetString("operador")+"   "+_mitexto+parent.__c.CRLF;
parent._esmultiplicacion = parent.__c.True;
 if (true) break;

case 63:
this.state = 64;
if (true) break;

case 64:
this.state = 69;
if (parent._esmultiplicacion==parent.__c.True) { 
this.state = 66;
}else {
this.state = 68;
}if (true) break;

case 66:
this.state = 69;
// The closing bracket goes inside the fixed-width block, right after the value.
_mimensaje = _mimensaje+"```"+parent._sf._replicate(" ",(int) (_lenmax-parent._sf._len(parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False))))+parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False)+")```"+parent._connection._mycur.GetString("operador")+"   "+_mitexto+parent.__c.CRLF;
 if (true) break;

case 68:
this.state = 69;
_mimensaje = _mimensaje+"```"+parent._sf._replicate(" ",(int) (_lenmax-parent._sf._len(parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False))))+parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False)+" ```"+parent._connection._mycur.GetString("operador")+"   "+_mitexto+parent.__c.CRLF;
 if (true) break;

case 69:
this.state = 70;
parent._esmultiplicacion = parent.__c.False;
 if (true) break;

case 70:
this.state = 71;
 if (true) break;

case 71:
this.state = 92;
 if (true) break;

case 72:
this.state = 73;
_mimensaje = _mimensaje+parent.__c.CRLF+_iniciopie1+parent._b4xpages._mainpage(ba)._piepagina1+_finpie1+parent.__c.CRLF+_iniciopie2+parent._b4xpages._mainpage(ba)._piepagina2+_finpie2;
_su = new anywheresoftware.b4a.objects.StringUtils();
// The text is URL-encoded as UTF-8 because it is placed in the query string of the link below.
_mimensaje = _su.EncodeUrl(_mimensaje,"UTF8");
if (true) break;

case 73:
this.state = 78;
if (parent._connection._mycur.IsInitialized()) { 
this.state = 75;
}if (true) break;

case 75:
this.state = 78;
parent._connection._mycur.Close();
 if (true) break;

case 78:
this.state = 79;
 if (true) break;

case 79:
// try block, errors go to state 87
this.state = 88;
this.catchState = 87;
this.state = 81;
 if (true) break;

case 81:
this.state = 82;
this.catchState = 87;
// Asks for confirmation with OK and Cancel. The answer is read at state 93.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._main._loc._localize("z_compartir_1")),BA.ObjectToCharSequence(""),"OK","",parent._main._loc._localize("Cancel"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 93;
return;
case 93:
this.state = 82;
_result = (Integer) result[0];
if (true) break;

case 82:
this.state = 85;
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens the WhatsApp send link with the encoded text. Any exception here leads to state 87.
_intent1.Initialize(_intent1.ACTION_VIEW,"https://api.whatsapp.com/send?text="+parent.__c.SmartStringFormatter("",(Object)(_mimensaje)));
parent.__c.StartActivity(ba,(Object)(_intent1.getObject()));
 if (true) break;

case 85:
this.state = 88;
 if (true) break;

case 87:
this.state = 88;
this.catchState = 0;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence(parent._main._loc._localize("z_compartir_2")),BA.ObjectToCharSequence(parent._main._loc._localize("ERROR")),ba);
 if (true) break;

case 88:
this.state = -1;
this.catchState = 0;
if (true) break;

case 89:
this.state = 37;
if (step58 > 0 && _i <= limit58 || step58 < 0 && _i >= limit58) {
this.state = 32;
}
if (true) break;

case 90:
this.state = 89;
_i = ((int)(0 + _i + step58)) ;
 if (true) break;

case 91:
this.state = 72;
if (step66 > 0 && _i <= limit66 || step66 < 0 && _i >= limit66) {
this.state = 39;
}
if (true) break;

case 92:
this.state = 91;
_i = ((int)(0 + _i + step66)) ;
 if (true) break;
}
}
} 
       catch (Exception e) {
			if (catchState == 0) {
				throw e;
			}
			state = catchState;
			ba.setLastException(e); }
		}
	}
    }
    // Asks for a time range, confirms the row count and sends the matching history rows to the printer.
    public static class ResumableSub_rutina_imprimir_historial extends BA.ResumableSub {
        int limit54;
        int step54;
        b4xlisttemplate _listacompartir = null;
        List _lista = null;
        Common.ResumableSubWrapper _rs = null;
        int _result = 0;
        String _mifecha = "";
        int _i = 0;
        String _mivartemp1 = "";
        pagehistorial_c parent;
        public ResumableSub_rutina_imprimir_historial(pagehistorial_c parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Cleared first, as for the PDF, so that a parenthesis left open by the list
                        // is not closed on the first row printed.
                        parent._esmultiplicacion = false;
                        // COUNT returns text, hence the parse through double.
                        parent._filastotales = (int) Double.parseDouble(
                                connection._mysql.ExecQuerySingleResult("SELECT Count(id) from tabla_historial"));
                        continue;
                    case 1:
                        state = 4;
                        if (parent._filastotales == 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        state = 4;
                        Common.MsgboxAsync(BA.ObjectToCharSequence(main._loc._localize("Calculation history is empty")),
                                BA.ObjectToCharSequence(main._loc._localize("ATTENTION")), ba);
                        return;
                    case 4:
                        {
                            state = 5;
                            (_listacompartir = new b4xlisttemplate())._initialize(ba);
                            themecolors._themelist(ba, _listacompartir);
                            themecolors._themedialog(ba, parent._dialog);
                            (_lista = new List()).Initialize();
                            _lista.Add(main._loc._localize("Today"));
                            _lista.Add(main._loc._localize("Yesterday"));
                            _lista.Add(main._loc._localize("This week"));
                            _lista.Add(main._loc._localize("Last week"));
                            _lista.Add(main._loc._localize("This month"));
                            _lista.Add(main._loc._localize("Last month"));
                            _lista.Add(main._loc._localize("All records"));
                            _listacompartir._mbase.setHeight(Common.PerYToCurrent(60.0F, ba));
                            _listacompartir._customlistview1._getbase().setHeight(Common.PerYToCurrent(60.0F, ba));
                            _listacompartir._customlistview1._sv.setHeight(Common.PerYToCurrent(60.0F, ba));
                            _listacompartir._options = _lista;
                            _rs = new Common.ResumableSubWrapper();
                            // The template's answer arrives at state 70.
                            _rs = parent._dialog._showtemplate(_listacompartir, main._loc._localize("OK"), "",
                                    main._loc._localize("Cancel"));
                            Common.WaitFor("complete", ba, this, _rs);
                            state = 70;
                            return;
                        }
                    case 5:
                        state = 69;
                        if (_result == parent._xui.DialogResponse_Positive && !_listacompartir._selecteditem.equals("")) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        parent._dialog._bodytextcolor = themecolors._textbackground;
                        continue;
                    case 8:
                        state = 23;
                        switch (BA.switchObjectToInt(_listacompartir._selecteditem,
                                main._loc._localize("Today"),
                                main._loc._localize("Yesterday"),
                                main._loc._localize("This week"),
                                main._loc._localize("Last week"),
                                main._loc._localize("This month"),
                                main._loc._localize("Last month"),
                                main._loc._localize("All records"))) {
                            case 0:
                                state = 10;
                                continue;
                            case 1:
                                state = 12;
                                continue;
                            case 2:
                                state = 14;
                                continue;
                            case 3:
                                state = 16;
                                continue;
                            case 4:
                                state = 18;
                                continue;
                            case 5:
                                state = 20;
                                continue;
                            case 6:
                                state = 22;
                                continue;
                            default:
                                continue;
                        }
                    case 10:
                        state = 23;
                        parent._limitesbusquedahistorial(0);
                        continue;
                    case 12:
                        state = 23;
                        parent._limitesbusquedahistorial(1);
                        continue;
                    case 14:
                        state = 23;
                        parent._limitesbusquedahistorial(2);
                        continue;
                    case 16:
                        state = 23;
                        parent._limitesbusquedahistorial(3);
                        continue;
                    case 18:
                        state = 23;
                        parent._limitesbusquedahistorial(4);
                        continue;
                    case 20:
                        state = 23;
                        parent._limitesbusquedahistorial(5);
                        continue;
                    case 22:
                        state = 23;
                        parent._limitesbusquedahistorial(6);
                        continue;
                    case 23:
                        {
                            state = 28;
                            // Open-ended ranges only need a start time; the others also need an end time
                            int rangeIndex = BA.switchObjectToInt(_listacompartir._selecteditem,
                                    main._loc._localize("Today"),
                                    main._loc._localize("This week"),
                                    main._loc._localize("This month"),
                                    main._loc._localize("All records"));
                            if (rangeIndex != 0 && rangeIndex != 1 && rangeIndex != 2 && rangeIndex != 3) {
                                state = 27;
                                continue;
                            }
                            state = 25;
                            continue;
                        }
                    case 25:
                        state = 28;
                        connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE fecha >= "
                                + BA.NumberToString(parent._tiempobusquedainicio) + " ORDER BY id ASC"));
                        continue;
                    case 27:
                        state = 28;
                        connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE (fecha >= "
                                + BA.NumberToString(parent._tiempobusquedainicio) + " AND fecha < "
                                + BA.NumberToString(parent._tiempobusquedafinal) + ") ORDER BY id ASC"));
                        continue;
                    case 28:
                        state = 63;
                        if (connection._mycur.getRowCount() > 0) {
                            state = 30;
                            continue;
                        }
                        state = 62;
                        continue;
                    case 30:
                        {
                            state = 31;
                            // States how many rows will be printed, markers included. OK is the
                            // positive button and Cancel the cancel button.
                            CharSequence message = BA.ObjectToCharSequence(main._loc._localize("Will print:") + " "
                                    + BA.NumberToString(connection._mycur.getRowCount()) + " "
                                    + main._loc._localize("rows"));
                            CharSequence title = BA.ObjectToCharSequence(main._loc._localize("ATTENTION"));
                            String okText = main._loc._localize("OK");
                            String cancelText = main._loc._localize("Cancel");
                            CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                            Common.Msgbox2Async(message, title, okText, cancelText, "", icon, ba, false);
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 71;
                            return;
                        }
                    case 31:
                        state = 60;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 33;
                        }
                        continue;
                    case 33:
                        state = 34;
                        _mifecha = "";
                        continue;
                    case 34:
                        state = 59;
                        this.step54 = 1;
                        // The loop runs over every row of the period, markers included.
                        limit54 = connection._mycur.getRowCount() - 1;
                        _i = 0;
                        state = 72;
                        continue;
                    case 36:
                        state = 37;
                        connection._mycur.setPosition(_i);
                        continue;
                    case 37:
                        // "##" marks a date header, "###" and "#" separator lines, an empty operator a result line
                        state = 58;
                        if (connection._mycur.GetString("texto").equals("##")) {
                            state = 39;
                            continue;
                        }
                        if (connection._mycur.GetString("texto").equals("###")) {
                            state = 41;
                            continue;
                        }
                        if (connection._mycur.GetString("texto").equals("#")) {
                            state = 43;
                            continue;
                        }
                        if (connection._mycur.GetString("operador").equals("")) {
                            state = 45;
                            continue;
                        }
                        state = 47;
                        continue;
                    case 39:
                        {
                            state = 58;
                            DateTime.setDateFormat("dd/MM/yyyy");
                            DateTime.setTimeFormat("HH:mm:ss");
                            String dayName = dateutils._getdayofweekname(ba, connection._mycur.GetLong("fecha"));
                            String dateText = DateTime.Date(connection._mycur.GetLong("fecha"));
                            _mifecha = dayName + ", " + dateText + "  " + DateTime.Time(connection._mycur.GetLong("fecha"));
                            b4xmainpage mainPage = b4xpages._mainpage(ba);
                            // Each line goes through the main page's _mandarimpresion. A "##" row
                            // first prints a 30-character "*" rule and then the date line.
                            String line = parent._sf._replicate("*", 30);
                            mainPage._mandarimpresion("", line, 2, false, false, false);
                            mainPage._mandarimpresion(_mifecha, "", 1, false, false, false);
                            continue;
                        }
                    case 41:
                        {
                            state = 58;
                            b4xmainpage mainPage = b4xpages._mainpage(ba);
                            mainPage._mandarimpresion("", parent._sf._replicate("=", 30), 2, false, false, false);
                            continue;
                        }
                    case 43:
                        {
                            state = 58;
                            b4xmainpage mainPage = b4xpages._mainpage(ba);
                            mainPage._mandarimpresion("", parent._sf._replicate("-", 25), 2, false, false, false);
                            continue;
                        }
                    case 45:
                        {
                            state = 58;
                            _mivartemp1 = "";
                            b4xformatter formatter = b4xpages._mainpage(ba)._formatter2;
                            // Totals are formatted with formatter2, followed by two spaces, and
                            // printed under a 15-character dash rule.
                            _mivartemp1 = formatter._format(parent._sf._val(connection._mycur.GetString("valor"))) + "  ";
                            b4xmainpage mainPage = b4xpages._mainpage(ba);
                            mainPage._mandarimpresion("", parent._sf._replicate("-", 15), 2, false, false, false);
                            mainPage._mandarimpresion(connection._mycur.GetString("texto"), _mivartemp1, 2, true, false, true);
                            continue;
                        }
                    case 47:
                        state = 48;
                        continue;
                    case 48:
                        state = 57;
                        // As the list shows them: a × or ÷ row opens a parenthesis (_formatter5) and the next row
                        // of another operator closes it (_formatter6).
                        boolean _abre = connection._mycur.GetString("operador").equals("÷") || connection._mycur.GetString("operador").equals("×");
                        // Example: for rows "5 ×" and "3 +", the first has _abre set and uses
                        // formatter5. The second has _cierra set, because the first left the flag
                        // on, so it uses formatter6 and clears the flag.
                        boolean _cierra = parent._esmultiplicacion && !_abre;
                        parent._esmultiplicacion = _abre;
                        // An operator text holding both brackets takes formatter2, before the
                        // opening and closing checks run.
                        if (parent._sf._at(connection._mycur.GetString("operador"), "(") != -1) {
                            if (parent._sf._at(connection._mycur.GetString("operador"), ")") != -1) {
                                state = 50;
                                continue;
                            }
                        }
                        if (_abre) {
                            state = 52;
                            continue;
                        }
                        if (_cierra) {
                            state = 54;
                            continue;
                        }
                        state = 56;
                        continue;
                    case 50:
                        {
                            state = 57;
                            b4xmainpage mainPage = b4xpages._mainpage(ba);
                            String text = connection._mycur.GetString("texto");
                            b4xformatter formatter = mainPage._formatter2;
                            String value = formatter._format(parent._sf._val(connection._mycur.GetString("valor")));
                            String valueText = value + " " + connection._mycur.GetString("operador");
                            mainPage._mandarimpresion(text, valueText, 2, false, false, true);
                            continue;
                        }
                    case 52:
                        {
                            state = 57;
                            b4xmainpage mainPage = b4xpages._mainpage(ba);
                            String text = connection._mycur.GetString("texto");
                            b4xformatter formatter = mainPage._formatter5;
                            String value = formatter._format(parent._sf._val(connection._mycur.GetString("valor")));
                            String valueText = value + " " + connection._mycur.GetString("operador");
                            mainPage._mandarimpresion(text, valueText, 2, false, false, true);
                            continue;
                        }
                    case 54:
                        {
                            state = 57;
                            b4xmainpage mainPage = b4xpages._mainpage(ba);
                            String text = connection._mycur.GetString("texto");
                            b4xformatter formatter = mainPage._formatter6;
                            String value = formatter._format(parent._sf._val(connection._mycur.GetString("valor")));
                            String valueText = value + " " + connection._mycur.GetString("operador");
                            mainPage._mandarimpresion(text, valueText, 2, false, false, true);
                            continue;
                        }
                    case 56:
                        {
                            state = 57;
                            b4xmainpage mainPage = b4xpages._mainpage(ba);
                            String text = connection._mycur.GetString("texto");
                            b4xformatter formatter = mainPage._formatter2;
                            String value = formatter._format(parent._sf._val(connection._mycur.GetString("valor")));
                            String valueText = value + " " + connection._mycur.GetString("operador");
                            mainPage._mandarimpresion(text, valueText, 2, false, false, true);
                            continue;
                        }
                    case 57:
                        state = 58;
                        continue;
                    case 58:
                        state = 73;
                        continue;
                    case 59:
                        state = 60;
                        // Two blank lines end the printout.
                        b4xpages._mainpage(ba)._mandarimpresion("", " ", 2, false, false, false);
                        b4xpages._mainpage(ba)._mandarimpresion("", " ", 2, false, false, false);
                        continue;
                    case 60:
                        state = 63;
                        continue;
                    case 62:
                        state = 63;
                        Common.MsgboxAsync(BA.ObjectToCharSequence(main._loc._localize("There are no results to share")),
                                BA.ObjectToCharSequence(main._loc._localize("ALERT")), ba);
                        // The period has no rows: a message, the cursor is closed, and the sub
                        // ends.
                        connection._mycur.Close();
                        return;
                    case 63:
                        state = 68;
                        if (connection._mycur.IsInitialized()) {
                            state = 65;
                        }
                        continue;
                    case 65:
                        state = 68;
                        connection._mycur.Close();
                        continue;
                    case 68:
                        state = 69;
                        continue;
                    case 69:
                        state = -1;
                        continue;
                    case 70:
                        state = 5;
                        _result = (Integer) result[0];
                        continue;
                    case 71:
                        state = 31;
                        _result = (Integer) result[0];
                        continue;
                    case 72:
                        {
                            state = 59;
                            if (step54 > 0 && _i <= limit54 || step54 < 0 && _i >= limit54) {
                                state = 36;
                            }
                            continue;
                        }
                    case 73:
                        state = 72;
                        _i += this.step54;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
// Resumable subroutines that print the calculation history to a PDF and that
// refresh the history list when the rows-per-page selection changes.
    public static class ResumableSub_rutina_imprimir_PDF extends BA.ResumableSub {
        int limit60;
        int step60;
        b4xlisttemplate _listacompartir = null;
        List _lista = null;
        Common.ResumableSubWrapper _rs = null;
        int _result = 0;
        int _i = 0;
        String _mitexto = "";
        String _mivalor = "";
        long _datenow = 0L;
        String _nombrepdf = "";
        pagehistorial_c parent;

        public ResumableSub_rutina_imprimir_PDF(pagehistorial_c parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Cleared so a bracket left open by an earlier export does not close on
                        // the first row here.
                        parent._esmultiplicacion = false;
                        parent._filastotales = (int) Double.parseDouble(
                                connection._mysql.ExecQuerySingleResult("SELECT Count(id) from tabla_historial"));
                        continue;
                    case 1:
                        state = 4;
                        if (parent._filastotales == 0) {
                            state = 3;
                        }
                        continue;
                    case 3:
                        // Nothing stored yet
                        state = 4;
                        Common.MsgboxAsync(BA.ObjectToCharSequence(main._loc._localize("Calculation history is empty")),
                                BA.ObjectToCharSequence(main._loc._localize("ATTENTION")), ba);
                        return;
                    case 4:
                        // Ask the user which period to print
                        state = 5;
                        (_listacompartir = new b4xlisttemplate())._initialize(ba);
                        themecolors._themelist(ba, _listacompartir);
                        themecolors._themedialog(ba, parent._dialog);
                        // The dialog title reuses the "Print to PDF" caption.
                        parent._dialog._title = parent._printtopdf;
                        (_lista = new List()).Initialize();
                        _lista.Add(main._loc._localize("Today"));
                        _lista.Add(main._loc._localize("Yesterday"));
                        _lista.Add(main._loc._localize("This week"));
                        _lista.Add(main._loc._localize("Last week"));
                        _lista.Add(main._loc._localize("This month"));
                        _lista.Add(main._loc._localize("Last month"));
                        _lista.Add(main._loc._localize("All records"));
                        _listacompartir._mbase.setHeight(Common.PerYToCurrent(60.0F, ba));
                        _listacompartir._customlistview1._getbase().setHeight(Common.PerYToCurrent(60.0F, ba));
                        _listacompartir._customlistview1._sv.setHeight(Common.PerYToCurrent(60.0F, ba));
                        _listacompartir._options = _lista;
                        _rs = new Common.ResumableSubWrapper();
                        _rs = parent._dialog._showtemplate(_listacompartir, main._loc._localize("OK"), "",
                                main._loc._localize("Cancel"));
                        // Suspends until the dialog closes. The result returns through state 80,
                        // which stores result[0] in _result and continues at state 5.
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 80;
                        return;
                    case 5:
                        state = 79;
                        if (_result == parent._xui.DialogResponse_Positive && !_listacompartir._selecteditem.equals("")) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        parent._dialog._bodytextcolor = themecolors._textbackground;
                        continue;
                    case 8:
                        state = 23;
                        switch (BA.switchObjectToInt(_listacompartir._selecteditem,
                                main._loc._localize("Today"),
                                main._loc._localize("Yesterday"),
                                main._loc._localize("This week"),
                                main._loc._localize("Last week"),
                                main._loc._localize("This month"),
                                main._loc._localize("Last month"),
                                main._loc._localize("All records"))) {
                            case 0:
                                state = 10;
                                continue;
                            case 1:
                                state = 12;
                                continue;
                            case 2:
                                state = 14;
                                continue;
                            case 3:
                                state = 16;
                                continue;
                            case 4:
                                state = 18;
                                continue;
                            case 5:
                                state = 20;
                                continue;
                            case 6:
                                state = 22;
                                continue;
                            default:
                                continue;
                        }
                    case 10:
                        state = 23;
                        parent._limitesbusquedahistorial(0);
                        continue;
                    case 12:
                        state = 23;
                        parent._limitesbusquedahistorial(1);
                        continue;
                    case 14:
                        state = 23;
                        parent._limitesbusquedahistorial(2);
                        continue;
                    case 16:
                        state = 23;
                        parent._limitesbusquedahistorial(3);
                        continue;
                    case 18:
                        state = 23;
                        parent._limitesbusquedahistorial(4);
                        continue;
                    case 20:
                        state = 23;
                        parent._limitesbusquedahistorial(5);
                        continue;
                    case 22:
                        state = 23;
                        parent._limitesbusquedahistorial(6);
                        continue;
                    case 23:
                        // Create the document and write the page header
                        state = 24;
                        mipdf._inicializarprovider(ba);
                        mipdf._pdf._initialize(ba, "mm");
                        mipdf._pdf._sproperty(mipdf._pdf._propertyauthor, "PCalc")
                                ._sproperty(mipdf._pdf._propertytitle, "History Calc")
                                ._sproperty(mipdf._pdf._propertykeywords, "Printing Calculator,PDF,PCalc,Android");
                        mipdf._numerolinea = 0;
                        // Header lines are written before the query, so they come before every
                        // row.
                        mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 14.0, mipdf._pdf._colorblack,
                                mipdf._pdf._aligncenter, b4xpages._mainpage(ba)._encabezadopagina1);
                        mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._aligncenter, b4xpages._mainpage(ba)._encabezadopagina2);
                        continue;
                    case 24:
                        {
                            // Open-ended periods only need a lower bound
                            state = 29;
                            int selected = BA.switchObjectToInt(_listacompartir._selecteditem,
                                    main._loc._localize("Today"),
                                    main._loc._localize("This week"),
                                    main._loc._localize("This month"),
                                    main._loc._localize("All records"));
                            if (selected != 0 && selected != 1 && selected != 2 && selected != 3) {
                                state = 28;
                                continue;
                            }
                            state = 26;
                            continue;
                        }
                    case 26:
                        state = 29;
                        connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE fecha >= "
                                        + BA.NumberToString(parent._tiempobusquedainicio) + " ORDER BY id ASC"));
                        continue;
                    case 28:
                        state = 29;
                        connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE (fecha >= "
                                        + BA.NumberToString(parent._tiempobusquedainicio) + " AND fecha < "
                                        + BA.NumberToString(parent._tiempobusquedafinal) + ") ORDER BY id ASC"));
                        continue;
                    case 29:
                        state = 73;
                        if (connection._mycur.getRowCount() > 0) {
                            state = 31;
                            continue;
                        }
                        state = 72;
                        continue;
                    case 31:
                        state = 32;
                        DateTime.setDateFormat("dd/MM/yyyy");
                        DateTime.setTimeFormat("HH:mm:ss");
                        continue;
                    case 32:
                        // For i = 0 To RowCount - 1
                        state = 70;
                        step60 = 1;
                        limit60 = connection._mycur.getRowCount() - 1;
                        _i = 0;
                        state = 81;
                        continue;
                    case 34:
                        state = 35;
                        connection._mycur.setPosition(_i);
                        continue;
                    case 35:
                        {
                            // "##" marks a date separator, "#" and "###" blank lines
                            state = 69;
                            int marker = BA.switchObjectToInt(connection._mycur.GetString("texto"), "##", "#", "###");
                            if (marker != 0) {
                                if (marker != 1 && marker != 2) {
                                    state = 41;
                                    continue;
                                }
                                state = 39;
                                continue;
                            }
                            state = 37;
                            continue;
                        }
                    case 37:
                        state = 69;
                        mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._alignleft, parent._sf._replicate("_", 30));
                        mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._alignleft,
                                "[" + dateutils._getdayofweekname(ba, connection._mycur.GetLong("fecha")) + ", "
                                        + DateTime.Date(connection._mycur.GetLong("fecha")) + "  "
                                        + DateTime.Time(connection._mycur.GetLong("fecha")) + "]");
                        continue;
                    case 39:
                        state = 69;
                        // "#" and "###" give a right-aligned line of 30 spaces.
                        mipdf._escribirpdf(ba, mipdf._pdf._fontnormal, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._alignright, parent._sf._replicate(" ", 30));
                        continue;
                    case 41:
                        state = 42;
                        _mitexto = "";
                        _mivalor = "";
                        _mitexto = connection._mycur.GetString("texto");
                        _mivalor = Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
                                b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales, false);
                        continue;
                    case 42:
                        state = 45;
                        // Example: a 58-character texto with an 8-character value adds up to 66,
                        // so texto is cut to 49 characters plus "...", giving 60.
                        if (_mitexto.length() + _mivalor.length() > 60) {
                            state = 44;
                        }
                        continue;
                    case 44:
                        // Shorten the text so that the line fits
                        state = 45;
                        _mitexto = _mitexto.substring(0, 57 - _mivalor.length()) + "...";
                        continue;
                    case 45:
                        state = 68;
                        if (connection._mycur.GetString("operador").equals("")) {
                            state = 47;
                            continue;
                        }
                        state = 55;
                        continue;
                    case 47:
                        // Result line
                        state = 48;
                        mipdf._escribirpdf(ba, mipdf._pdf._fontnormal, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._alignright, parent._sf._replicate("-", 20));
                        continue;
                    case 48:
                        state = 53;
                        // The test is strictly greater than zero, so a total of zero is drawn red.
                        if (connection._mycur.GetDouble("valor") > 0.0) {
                            state = 50;
                            continue;
                        }
                        state = 52;
                        continue;
                    case 50:
                        state = 53;
                        mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._alignright,
                                _mitexto + "   " + Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
                                        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales,
                                        false) + "  ");
                        continue;
                    case 52:
                        // Non-positive results are printed red, in parentheses
                        state = 53;
                        mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorred,
                                mipdf._pdf._alignright,
                                _mitexto + "   (" + Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
                                        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales,
                                        false) + ") ");
                        continue;
                    case 53:
                        state = 68;
                        continue;
                    case 55:
                        state = 56;
                        continue;
                    case 56:
                        state = 67;
                        if (!connection._mycur.GetString("operador").equals("\u00f7")) {
                            if (!connection._mycur.GetString("operador").equals("\u00d7")) {
                                state = 60;
                                continue;
                            }
                        }
                        state = 58;
                        continue;
                    case 58:
                        // Division or multiplication opens a parenthesis
                        state = 67;
                        // Example: "5 ×" is written as "(5 ×", and the next non-× row as "3)+"
                        // through state 63.
                        mipdf._escribirpdf(ba, mipdf._pdf._fontnormal, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._alignright,
                                _mitexto + "   (" + Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
                                        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales,
                                        false) + " " + connection._mycur.GetString("operador"));
                        parent._esmultiplicacion = true;
                        continue;
                    case 60:
                        state = 61;
                        continue;
                    case 61:
                        state = 66;
                        if (parent._esmultiplicacion) {
                            state = 63;
                            continue;
                        }
                        state = 65;
                        continue;
                    case 63:
                        // Closes the parenthesis opened by a division or multiplication
                        state = 66;
                        mipdf._escribirpdf(ba, mipdf._pdf._fontnormal, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._alignright,
                                _mitexto + "   " + Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
                                        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales,
                                        false) + ")" + connection._mycur.GetString("operador"));
                        continue;
                    case 65:
                        state = 66;
                        mipdf._escribirpdf(ba, mipdf._pdf._fontnormal, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._alignright,
                                _mitexto + "   " + Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
                                        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales,
                                        false) + " " + connection._mycur.GetString("operador"));
                        continue;
                    case 66:
                        state = 67;
                        // Cleared after every row that is not × or ÷.
                        parent._esmultiplicacion = false;
                        continue;
                    case 67:
                        state = 68;
                        continue;
                    case 68:
                        state = 69;
                        continue;
                    case 69:
                        state = 82;
                        continue;
                    case 70:
                        state = 73;
                        continue;
                    case 72:
                        state = 73;
                        Common.MsgboxAsync(BA.ObjectToCharSequence(main._loc._localize("There are no results to share")),
                                BA.ObjectToCharSequence(main._loc._localize("ALERT")), ba);
                        // No rows: the header already written is never saved, because the sub ends
                        // here.
                        connection._mycur.Close();
                        return;
                    case 73:
                        state = 78;
                        if (connection._mycur.IsInitialized()) {
                            state = 75;
                        }
                        continue;
                    case 75:
                        state = 78;
                        connection._mycur.Close();
                        continue;
                    case 78:
                        // Footer, then save and open the document
                        state = 79;
                        mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._aligncenter, " ");
                        mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._aligncenter, " ");
                        mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._aligncenter, b4xpages._mainpage(ba)._piepagina1);
                        mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._aligncenter, b4xpages._mainpage(ba)._piepagina2);
                        // The name depends only on today's date, so a later export on the same day
                        // saves under the same name.
                        _datenow = DateTime.getNow();
                        DateTime.setDateFormat("yyyy-MM-dd");
                        _nombrepdf = DateTime.Date(_datenow);
                        _nombrepdf = _nombrepdf + "_pcalc.pdf";
                        mipdf._savepdf(ba, mipdf._pdf, _nombrepdf, mipdf._pdf._compressalways);
                        mipdf._openpdf(ba, _nombrepdf);
                        continue;
                    case 79:
                        state = -1;
                        continue;
                    case 80:
                        state = 5;
                        _result = (Integer) result[0];
                        continue;
                    case 81:
                        state = 70;
                        if (step60 > 0 && _i <= limit60 || step60 < 0 && _i >= limit60) {
                            state = 34;
                        }
                        continue;
                    case 82:
                        state = 81;
                        _i += step60;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Handles a change of period in the combo box.
     */
    public static class ResumableSub_spnFilasPagina_SelectedIndexChanged extends BA.ResumableSub {
        pagehistorial_c parent;
        int _index;

        public ResumableSub_spnFilasPagina_SelectedIndexChanged(pagehistorial_c parent, int index) {
            this.parent = parent;
            _index = index;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        Common.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("searching records") + "..."),
                                false);
                        // Sleep hands control back for 100 ms, so the toast can be drawn before
                        // the reload, which runs without pausing, starts at state 1.
                        Common.Sleep(ba, this, 100);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        parent._rutina_mostrarhistorial();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }
/**
 * Builds the BA only on the first call; later calls reuse it.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.pelnolia.deskcalculator.pagehistorial_c");
// The method map is built once per class and stored in the static htSubs for every later instance.
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode _class_globals is called through reflection with a null argument; otherwise the
// class_globals event is raised.
if (BA.isShellModeRuntimeCheck(ba))
this.getClass().getMethod("_class_globals", pagehistorial_c.class).invoke(this, new Object [] {null});
else
ba.raiseEvent2(null, true, "class_globals", false);
}
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Creates empty wrappers for every field. LoadLayout in _b4xpage_created then fills the view
 * fields that the layout defines.
 */
public String  _class_globals() throws Exception{
_root = new B4XViewWrapper();
_xui = new B4XViewWrapper.XUI();
_bannerad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper();
_sf = new stringfunctions2();
_filastotales = 0;
_tiempobusquedainicio = 0L;
_tiempobusquedafinal = 0L;
_irultimoitem = false;
_esmultiplicacion = false;
_dialog = new b4xdialog();
_provider = new fileprovider();
_listviewhistorial = new customlistview();
_spnfilaspagina = new b4xcombobox();
_panelads = new B4XViewWrapper();
_lblfilaspagina = new B4XViewWrapper();
_lblnumfilas = new B4XViewWrapper();
_pnlbarrainferior = new B4XViewWrapper();
_panelmenu = new B4XViewWrapper();
_lbltitulopagina = new B4XViewWrapper();
_btnmenuborrar = new B4XViewWrapper();
_btnmenucompartir = new B4XViewWrapper();
_btnmenuprint = new B4XViewWrapper();
_btnmenuatras = new B4XViewWrapper();
_btnmenucut = new B4XViewWrapper();
_btnmenutamletra = new B4XViewWrapper();
return "";
}
/**
 * Runs once, when the page is created. The layout is loaded first, because the dialog, the
 * captions and the layout routine all work on views it creates.
 */
public String  _b4xpage_created(B4XViewWrapper _root1) throws Exception{
_root = _root1;
_root.LoadLayout("frmHistorial",ba);
// The dialog is tied to _root, so it can only be set up after the layout is loaded.
_dialog._initialize(ba,_root);
_sf._initialize(ba);
_provider._initialize(ba);
// The row menu tells its options apart by their text, so these must all differ.
_editdesc = _main._loc._localize("Edit description");
_editvalue = _main._loc._localize("Edit value");
_deleteline = _main._loc._localize("Delete line");
_deleteoperation = _main._loc._localize("Delete operation");
_printtoprinter = _main._loc._localize("Print to printer");
_printtopdf = _main._loc._localize("Print to PDF");
_shareonwhatsapp = _main._loc._localize("Share on WhatsApp");
// Same order as the indexes of _limitesbusquedahistorial.
_spnfilaspagina._setitems(Common.ArrayToList(new Object[]{_main._loc._localize("Today"),_main._loc._localize("Yesterday"),
        _main._loc._localize("This week"),_main._loc._localize("Last week"),_main._loc._localize("This month"),
        _main._loc._localize("Last month"),_main._loc._localize("All records")}));
_main._loc._localizelayout((PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) _root.getObject()));
// The bottom bar sits at the foot of the page; _rutina_inicializar_layout fits the list above it.
_pnlbarrainferior.setTop(Common.PerYToCurrent(100.0F, ba) - _pnlbarrainferior.getHeight());
_rutina_inicializar_layout();
return "";
}
/**
 * Runs every time the page is shown, so theme, printer state and history are current on each
 * visit.
 */
public String  _b4xpage_appear() throws Exception{
_rutina_inicializar_colores();
_rutina_dibujar_boton_imprimir();
_rutina_mostrarhistorial();
return "";
}
// Sets the fecha bounds of period 0 Today, 1 Yesterday, 2 This week, 3 Last week, 4 This month,
// 5 Last month, 6 All records. The end bound (exclusive) is set only for 1, 3 and 5; weeks start on Monday.
public String  _limitesbusquedahistorial(int _indice) throws Exception{
long _ahora = DateTime.getNow();
long _hoy = dateutils._setdate(ba, DateTime.GetYear(_ahora), DateTime.GetMonth(_ahora), DateTime.GetDayOfMonth(_ahora));
// B4A numbers days from 1 (Sunday) to 7 (Saturday), so (day + 5) mod 7 is the number of days since
// Monday. Wednesday (4) gives 2; Sunday (1) gives 6.
long _lunes = DateTime.Add(_hoy, 0, 0, -((DateTime.GetDayOfWeek(_hoy) + 5) % 7));
long _mes = dateutils._setdate(ba, DateTime.GetYear(_ahora), DateTime.GetMonth(_ahora), 1);
switch (_indice) {
case 0: _tiempobusquedainicio = _hoy; break;
// Yesterday runs from one day before the start of today up to the start of today. The queries use
// fecha < end, so today's rows stay out.
case 1: _tiempobusquedainicio = DateTime.Add(_hoy, 0, 0, -1); _tiempobusquedafinal = _hoy; break;
case 2: _tiempobusquedainicio = _lunes; break;
case 3: _tiempobusquedainicio = DateTime.Add(_lunes, 0, 0, -7); _tiempobusquedafinal = _lunes; break;
case 4: _tiempobusquedainicio = _mes; break;
// Last month runs from the first day of the previous month up to the first day of this month, with
// this month's first day excluded.
case 5: _tiempobusquedainicio = DateTime.Add(_mes, 0, -1, 0); _tiempobusquedafinal = _mes; break;
// All records: a start of 0 admits every non-negative fecha.
case 6: _tiempobusquedainicio = 0L; break;
}
return "";
}
public String  _btnmenuatras_click() throws Exception{
// Returns to the previous page without saving anything.
b4xpages._closepage(ba,this);
return "";
}
public String  _btnmenuborrar_click() throws Exception{
_rutina_borrar_historial();
return "";
}
public String  _btnmenuprint_click() throws Exception{
// With no printer connected the printer page opens, as from the main page's print button
if (Common.Not(main._printer1.IsInitialized() && main._printer1._isconnected())) {
miapp._verificarpagina(ba,"pagePrint");
b4xpages._showpage(ba,"pagePrint");
return "";
}
_rutina_imprimir_historial();
return "";
}
public String  _btnmenucut_click() throws Exception{
// Cutting is handled entirely by the main page.
b4xpages._mainpage(ba)._rutina_cortarpapel();
return "";
}
/**
 * Returns once the choice dialog is shown.
 */
public void  _btnmenucompartir_click() throws Exception{
ResumableSub_btnMenuCompartir_Click rsub = new ResumableSub_btnMenuCompartir_Click(this);
rsub.resume(ba, null);
}
public void  _btnmenutamletra_click() throws Exception{
ResumableSub_btnMenuTamLetra_click rsub = new ResumableSub_btnMenuTamLetra_click(this);
rsub.resume(ba, null);
}
public void  _lbltexto_click() throws Exception{
ResumableSub_lblTexto_Click rsub = new ResumableSub_lblTexto_Click(this);
rsub.resume(ba, null);
}
// Fills the empty item panels that _rutina_nuevoitem added, from 20 items above the visible range to
// the end (the retagging loops of _rutina_recalcularresultado walk every item after the tapped one).
// Item panel -> panel -> Label 0 (description, tag "<id>-<index>") and Label 1 (value).
public String  _listviewhistorial_visiblerangechanged(int _firstindex, int _lastindex) throws Exception{
// The font is loaded on each call and applied to the descriptions of operation and total rows,
// whose leading glyphs are drawn in it.
android.graphics.Typeface _fa = Common.Typeface.LoadFromAssets("fontawesome-webfont.ttf");
int _ancho = Common.PerXToCurrent(100.0F, ba);
// Starts up to 20 items above the first visible one and runs to the end of the list. Example:
// first visible 35 starts at 15; first visible 5 starts at 0.
for (int _i = Math.max(0, _firstindex - 20); _i <= _listviewhistorial._getsize() - 1; _i++) {
B4XViewWrapper _p = _listviewhistorial._getpanel(_i);
// Items that already have views are skipped, so each panel is built only once.
if (_p.getNumberOfViews() > 0) {
continue;
}
// texto, valor, id (or the line glyph), operation row, date row, result row, negative
String[] _d = BA.ObjectToString(_p.getTag()).split("\u00b1", -1);
boolean _fila = _d[3].equals("true"), _resultado = _d[5].equals("true"), _negativo = _d[6].equals("true");
B4XViewWrapper _fondo = B4XViewWrapper.XUI.CreatePanel(ba, "");
_p.AddView((android.view.View) _fondo.getObject(), 0, 0, _ancho, _p.getHeight());
LabelWrapper _lbl0 = new LabelWrapper();
// Only operation and total rows get the lblTexto event name, so separators and date lines ignore
// taps.
_lbl0.Initialize(ba, _fila ? "lblTexto" : "");
LabelWrapper _lbl1 = new LabelWrapper();
_lbl1.Initialize(ba, "");
// The tag carries the record id and the item index. ResumableSub_lblTexto_Click reads both back.
_lbl0.setTag(_fila ? _d[2] + "-" + BA.NumberToString(_i) : "");
if (_fila && _resultado) {
// Totals get two leading glyphs, and a third while the printer is connected.
// ResumableSub_lblTexto_Click rebuilds the same prefix when a description is edited.
_lbl0.setText(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61508)) + BA.ObjectToString(Common.Chr(61889))
        + (main._printer1.IsInitialized() && main._printer1._isconnected() ? BA.ObjectToString(Common.Chr(61487)) : "") + " " + _d[0]));
_lbl1.setText(BA.ObjectToCharSequence(b4xpages._mainpage(ba)._formatter3._format(_sf._val(_d[1]))));
} else if (_fila) {
_lbl0.setText(BA.ObjectToCharSequence(BA.ObjectToString(Common.Chr(61508)) + " " + _d[0]));
// Operand values were already formatted by _showdb and are shown as stored in the tag.
_lbl1.setText(BA.ObjectToCharSequence(_d[1]));
} else {
_lbl0.setText(BA.ObjectToCharSequence(_d[0]));
}
if (_fila) {
_lbl0.setTypeface(_fa);
}
// Separator panels take the thick or thin line color according to their stored glyph. Date lines
// and rows use the history background.
if (!_fila && !_d[4].equals("true")) {
_fondo.setColor(_d[2].equals("\u25ac") ? themecolors._historiallineagruesa : themecolors._historiallineadelgada);
} else {
_fondo.setColor(themecolors._historialfondo);
}
_lbl0.setTextColor(themecolors._historialtexto);
// Negative takes precedence over total, and all other values use the normal text color.
_lbl1.setTextColor(_negativo ? themecolors._historialnegativo : _resultado ? themecolors._historialresultado : themecolors._historialtexto);
_lbl0.setTextSize(b4xpages._mainpage(ba)._tamfuenteview);
_lbl1.setTextSize(b4xpages._mainpage(ba)._tamfuenteview);
_lbl0.getObject().setSingleLine(true);
_lbl1.getObject().setSingleLine(true);
_lbl0.SetTextAlignment("CENTER", "LEFT");
_lbl1.SetTextAlignment("CENTER", "RIGHT");
// as _rutina_recalcularresultado sizes them: the value label grows with its text, right-aligned
int _ancho1 = (int) (b4xpages._mainpage(ba)._altoitem * 0.33 * _sf._len(_lbl1.getText()));
_fondo.AddView((android.view.View) _lbl0.getObject(), Common.DipToCurrent(5), 0, _ancho - _ancho1 - Common.DipToCurrent(10), _p.getHeight());
_fondo.AddView((android.view.View) _lbl1.getObject(), _ancho - _ancho1, 0, _ancho1, _p.getHeight());
}
return "";
}
}
