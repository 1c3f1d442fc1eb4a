/*
 * Shifts a start date forward or backward by a number of years, months and days, and shows the
 * resulting date. _b4xpage_created sets up the page, stores the current ticks in _fechaaslong and
 * fills the start-date field. _b4xpage_appear only applies theme colours. The start date can be
 * replaced through a date picker that runs as a resumable state machine. Every edit of a duration
 * field, the start field, the add/subtract radios or the first-day checkbox calls
 * _rutina_calcularfecha, which rebuilds the result labels from _fechaaslong, the fields and the
 * _incluirdiainicial flag.
 */
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Event handlers below are reached by name through the method table cached in htSubs.
 */
public class pagesumarfechas_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Filled once from the first instance's class and shared by every later instance, so the
     * reflection over the class runs only once per process.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        // The BA is built only on the first call; a repeated initialisation reuses it but still
        // reruns the globals routine below.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnolia.deskcalculator.pagesumarfechas_c");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals routine is invoked by reflection, otherwise it is raised as an
        // event; either way every field is reset to a fresh wrapper or zero before the page is
        // created.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", com.pelnolia.deskcalculator.pagesumarfechas_c.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _root = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public com.pelnolia.deskcalculator.b4xdialog _dialog = null;
public b4a.StringFunctions2.stringfunctions2 _sf = null;
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * Extra day added to the entered day count: 0 when the first-day checkbox is checked, 1 when it is
 * unchecked. It starts at 0 and only the checkbox handler changes it.
 */
public int _incluirdiainicial = 0;
public anywheresoftware.b4a.objects.B4XViewWrapper _label1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _label2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _label3 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panel1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panel2 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _panel3 = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview1 = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btncerrar = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _btnfechainicial = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _chkfechainicial = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblfechainicial = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblnuevafecha = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblnuevafechadesc = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _lblresultado = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _optrestar = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _optsumar = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _txtano = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _txtdia = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _txtfechainicial = null;
public anywheresoftware.b4a.objects.B4XViewWrapper _txtmes = null;
/**
 * Start date as ticks; every calculation adds periods to this value, not to the text shown in
 * _txtfechainicial.
 */
public long _fechaaslong = 0L;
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
 * Recolours the root, the three panels, every label, field, radio and button from the current
 * theme each time the page appears, so a theme change shows on return to the page.
 */
public String  _b4xpage_appear() throws Exception{
_themecolors._themedialog(ba,_dialog);
_root.setColor(_themecolors._background);
_panel1.SetColorAndBorder(_themecolors._operadorfondopres,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_themecolors._operadorbordepres,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_panel2.SetColorAndBorder(_themecolors._operadorfondopres,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_themecolors._operadorbordepres,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_panel3.SetColorAndBorder(_themecolors._monedafondopres,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_themecolors._monedabordepres,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_label1.setTextColor(_themecolors._textbackground);
_label2.setTextColor(_themecolors._textbackground);
_label3.setTextColor(_themecolors._textbackground);
_lblfechainicial.setTextColor(_themecolors._textbackground);
_lblnuevafecha.setTextColor(_themecolors._textbackground);
_lblnuevafechadesc.setTextColor(_themecolors._textbackground);
_lblresultado.setTextColor(_themecolors._textbackground);
_txtfechainicial.setTextColor(_themecolors._textbackground);
_btnfechainicial.setTextColor(_themecolors._textbackground);
// The picker button gets a zero-width transparent border, unlike the 2dip border of the panels.
_btnfechainicial.SetColorAndBorder(_themecolors._operadorfondopres,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_chkfechainicial.setTextColor(_themecolors._textbackground);
_txtdia.setTextColor(_themecolors._textbackground);
_txtmes.setTextColor(_themecolors._textbackground);
_txtano.setTextColor(_themecolors._textbackground);
_optsumar.setTextColor(_themecolors._textbackground);
_optrestar.setTextColor(_themecolors._textbackground);
_btncerrar.setTextColor(_themecolors._textforeground);
_btncerrar.SetColorAndBorder(_themecolors._foreground,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_themecolors._borde,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
return "";
}
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
_root = _root1;
// The outer layout holds _scrollview1, and the inner layout is loaded into its panel, so the inner
// views exist only after the second LoadLayout.
_root1.LoadLayout("layoutSumarFechasScroll",ba);
_b4xpages._settitle(ba,this,_main._loc._localize("Date ± duration"));
// The scroll view and its inner panel are both sized to the full screen height. The close button
// is then placed 20dip above the panel bottom: top = panel height - 20dip - button height.
_scrollview1.setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_scrollview1.getPanel().LoadLayout("layoutSumarFechas",ba);
_scrollview1.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_btncerrar.setTop((int) (_scrollview1.getPanel().getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))-_btncerrar.getHeight()));
// Keyboard height changes resize the scroll view. The direct call with full height and 0 sets the
// first size as if no keyboard were shown.
_ime.Initialize("IME");
_ime.AddHeightChangedEvent(ba);
_ime_heightchanged(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba),(int) (0));
// The keyboard action key is hooked only for the day field.
_ime.AddHandleActionEvent((android.widget.EditText)(_txtdia.getObject()),ba);
_sf._initialize(ba);
// This keeps the current time of day, while the text below shows only the date. Periods are added
// to these full ticks.
_fechaaslong = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Start date defaults to today (date part only)
_txtfechainicial.setText(BA.ObjectToCharSequence(_sf._left(_dateutils._tickstostring(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(long) (10))));
// The dialog must be initialized on the root before the date picker can show a template in it.
_dialog._initialize(ba,_root);
// Runs after both layouts are loaded, so it reaches views of the outer and the inner layout under
// the root.
_main._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root1.getObject()))));
return "";
}
public String  _btncerrar_click() throws Exception{
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageSumarFechas"));
return "";
}
/**
 * The method returns at the first WaitFor, and the rest of the state machine runs when the dialog
 * closes.
 */
public void  _btnfechainicial_click() throws Exception{
ResumableSub_btnFechaInicial_Click rsub = new ResumableSub_btnFechaInicial_Click(this);
rsub.resume(ba, null);
}
/**
 * States: 0 builds and shows the picker, 5 receives the dialog result, 1 tests it, 3 applies the
 * chosen date and 4 ends; -1 stops any further resumption.
 */
public static class ResumableSub_btnFechaInicial_Click extends BA.ResumableSub {
public ResumableSub_btnFechaInicial_Click(com.pelnolia.deskcalculator.pagesumarfechas_c parent) {
this.parent = parent;
}
com.pelnolia.deskcalculator.pagesumarfechas_c parent;
com.pelnolia.deskcalculator.b4xdatetemplate _datetemplate = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_datetemplate = new com.pelnolia.deskcalculator.b4xdatetemplate();
_datetemplate._initialize(ba);
parent._themecolors._themedate(ba,_datetemplate);
// Picker years are limited to 1970 through 2099.
_datetemplate._minyear = (int) (1970);
_datetemplate._maxyear = (int) (2099);
// Show the date picker and resume in state 5 with the dialog result
anywheresoftware.b4a.keywords.Common.WaitFor("complete", ba, this, (Object)(parent._dialog._showtemplate(_datetemplate,BA.ObjectToString(""),BA.ObjectToString(""),parent._main._loc._localize("Cancel"))));
this.state = 5;
return;
case 5:
this.state = 1;
// result[0] holds the dialog response passed back by the awaited event.
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Any response other than positive, such as Cancel, skips state 3 and leaves the start date
// unchanged.
if (_result==parent._xui.DialogResponse_Positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
// _fechaaslong is set before the text, so the recalculation started by the text change handler
// already uses the new date.
parent._fechaaslong = _datetemplate._getdate();
parent._txtfechainicial.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(_datetemplate._getdate())));
 if (true) break;

case 4:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * Checked sets flag 0, so the start day is not counted extra. Unchecked sets flag 1, which adds
 * one day to the period in the direction of the operation. Both branches recalculate after the
 * flag is set.
 */
public String  _chkfechainicial_checkedchange(boolean _checked) throws Exception{
if (_chkfechainicial.getChecked()) { 
_incluirdiainicial = (int) (0);
_rutina_calcularfecha();
 }else {
_incluirdiainicial = (int) (1);
_rutina_calcularfecha();
 };
return "";
}
public String  _class_globals() throws Exception{
_root = new anywheresoftware.b4a.objects.B4XViewWrapper();
_xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
_dialog = new com.pelnolia.deskcalculator.b4xdialog();
_sf = new b4a.StringFunctions2.stringfunctions2();
_ime = new anywheresoftware.b4a.objects.IME();
_incluirdiainicial = 0;
_label1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_label2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_label3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel1 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel2 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_panel3 = new anywheresoftware.b4a.objects.B4XViewWrapper();
_scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_btncerrar = new anywheresoftware.b4a.objects.B4XViewWrapper();
_btnfechainicial = new anywheresoftware.b4a.objects.B4XViewWrapper();
_chkfechainicial = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblfechainicial = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblnuevafecha = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblnuevafechadesc = new anywheresoftware.b4a.objects.B4XViewWrapper();
_lblresultado = new anywheresoftware.b4a.objects.B4XViewWrapper();
_optrestar = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_optsumar = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_txtano = new anywheresoftware.b4a.objects.B4XViewWrapper();
_txtdia = new anywheresoftware.b4a.objects.B4XViewWrapper();
_txtfechainicial = new anywheresoftware.b4a.objects.B4XViewWrapper();
_txtmes = new anywheresoftware.b4a.objects.B4XViewWrapper();
_fechaaslong = 0L;
return "";
}
/**
 * Scroll view height follows the new height passed in; the old height is not used.
 */
public String  _ime_heightchanged(int _newheight,int _oldheight) throws Exception{
_scrollview1.setHeight(_newheight);
return "";
}
/**
 * Must run before the page is created, since it builds the BA and the view wrappers that the page
 * fills.
 */
public Object _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
public String  _optrestar_checkedchange(boolean _checked) throws Exception{
_rutina_calcularfecha();
return "";
}
public String  _optsumar_checkedchange(boolean _checked) throws Exception{
_rutina_calcularfecha();
return "";
}
/**
 * Recomputes all three result labels on each call. The only state it reads besides the views is
 * _fechaaslong and _incluirdiainicial.
 */
public String  _rutina_calcularfecha() throws Exception{
String _vessumar = "";
String _fechaduracao = "";
double _numerodias = 0;
b4a.example.dateutils._period _pc1 = null;
b4a.example.dateutils._period _pc2 = null;
long _fechaa = 0L;
_vessumar = "";
if (_optsumar.getChecked()) { 
_vessumar = " + ";
 }else {
_vessumar = " - ";
 };
// Text describing the duration entered
_fechaduracao = "";
// The description is built from the largest unit above zero. With years above zero it lists days,
// months and years, so 5, 0, 2 gives "5 Day(s), 0 Month(s) and 2 Year(s)". With no years it falls
// back to months, then to days. When none is above zero the text stays empty.
if (_sf._val(_txtano.getText())>0) { 
_fechaduracao = _vessumar+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_sf._val(_txtdia.getText()))+" Day(s), "+BA.NumberToString(_sf._val(_txtmes.getText()))+" Month(s) and "+BA.NumberToString(_sf._val(_txtano.getText()))+" Year(s)";
 }else if(_sf._val(_txtmes.getText())>0) { 
_fechaduracao = _vessumar+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_sf._val(_txtdia.getText()))+" Day(s) and "+BA.NumberToString(_sf._val(_txtmes.getText()))+" Month(s)";
 }else if(_sf._val(_txtdia.getText())>0) { 
_fechaduracao = _vessumar+anywheresoftware.b4a.keywords.Common.CRLF+BA.NumberToString(_sf._val(_txtdia.getText()))+" Day(s)";
 }else {
_fechaduracao = "";
 };
_pc1 = new b4a.example.dateutils._period();
_pc2 = new b4a.example.dateutils._period();
// Sign of the period: +1 when adding, -1 when subtracting
_numerodias = 0;
if (_optsumar.getChecked()) { 
_numerodias = 1;
 }else {
_numerodias = -1;
 };
// Each entered value is multiplied by the sign and cast to int. Example, subtracting 10 days and 1
// month with the checkbox unchecked: Years 0, Months -1, Days -(10+1) = -11.
_pc1.Years = (int) (_sf._val(_txtano.getText())*_numerodias);
_pc1.Months = (int) (_sf._val(_txtmes.getText())*_numerodias);
_pc1.Days = (int) ((_sf._val(_txtdia.getText())+_incluirdiainicial)*_numerodias);
// Offset applied to the start date shown in the result
if (_chkfechainicial.getChecked()) { 
_pc2.Days = (int) (0);
 }else {
if (_optsumar.getChecked()) { 
_pc2.Days = (int) (1);
 }else {
_pc2.Days = (int) (-1);
 };
 };
_fechaa = 0L;
// The new date keeps the time of day of _fechaaslong; the label shows only the first 10 characters
// of the formatted ticks.
_fechaa = _dateutils._addperiod(ba,_fechaaslong,_pc1);
_lblnuevafecha.setText(BA.ObjectToCharSequence(_sf._left(_dateutils._tickstostring(ba,_fechaa),(long) (10))));
// Both branches show the start date shifted by _pc2 as day, month name and year, followed by the
// duration text.
if (_optsumar.getChecked()) { 
_lblresultado.setText(BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_dateutils._addperiod(ba,_fechaaslong,_pc2)))+" "+_dateutils._getmonthname(ba,_dateutils._addperiod(ba,_fechaaslong,_pc2))+", "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_dateutils._addperiod(ba,_fechaaslong,_pc2)))+_fechaduracao));
 }else {
_lblresultado.setText(BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_dateutils._addperiod(ba,_fechaaslong,_pc2)))+" "+_dateutils._getmonthname(ba,_dateutils._addperiod(ba,_fechaaslong,_pc2))+", "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_dateutils._addperiod(ba,_fechaaslong,_pc2)))+_fechaduracao));
 };
// Long form of the new date: day of month, month name and year of the computed ticks.
_lblnuevafechadesc.setText(BA.ObjectToCharSequence(BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_fechaa))+" "+_dateutils._getmonthname(ba,_fechaa)+", "+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_fechaa))));
return "";
}
public String  _txtano_textchanged(String _old,String _new) throws Exception{
_rutina_calcularfecha();
return "";
}
public String  _txtdia_textchanged(String _old,String _new) throws Exception{
_rutina_calcularfecha();
return "";
}
/**
 * Tapping the start field opens the same date picker as the button.
 */
public String  _txtfechainicial_click() throws Exception{
_btnfechainicial_click();
return "";
}
/**
 * Also fires when page creation or the picker sets this text, so those paths recalculate as well.
 */
public String  _txtfechainicial_textchanged(String _old,String _new) throws Exception{
_rutina_calcularfecha();
return "";
}
public String  _txtmes_textchanged(String _old,String _new) throws Exception{
_rutina_calcularfecha();
return "";
}
/**
 * Only B4XPAGE_CREATED is dispatched here, with the root view as its single argument; any other
 * name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// The sender is stored before dispatch so the called handler can read it.
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((anywheresoftware.b4a.objects.B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
public void _complete(int _result) throws Exception{
}
}
