/*
 * Implements a page that counts the days between two chosen dates and can pass that count to the
 * main calculator page. B4XPage_Created loads the layout, fills both date fields with today and
 * sets both tick values to now. B4XPage_Appear re-applies theme colours each time the page shows.
 * The date buttons and text fields open one shared dialog with a date template, and on a positive
 * answer store the picked date both as display text and as ticks. A text change or a checkbox
 * toggle runs rutina_CalcularFecha, which reads the two tick fields and IncluirDiaInicial to fill
 * lblDias and lblResultado, and btnCargarResultado hands lblDias to the main page and closes this
 * one.
 */
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;

import b4a.example.dateutils;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Instances start uninitialized: _initialize must run before any event sub, because it builds the
 * ba context and resets every view field through class_globals.
 */
public class pageentrefechas_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Map from sub name to method, shared by all instances and filled once, by the first instance
     * that initializes.
     */
    private static HashMap<String, Method> htSubs;

    public Common __c = null;
    public B4XViewWrapper _root;
    public B4XViewWrapper.XUI _xui;
    public b4a.StringFunctions2.stringfunctions2 _sf;
    /**
     * Holds 0 when the start day is counted (checkbox on) or 1 when it is not;
     * rutina_CalcularFecha subtracts 1 from it to get the day offset applied to the start date.
     */
    public int _incluirdiainicial;
    /**
     * One dialog serves both date pickers; it is bound to Root in B4XPage_Created, so the pickers
     * depend on that having run.
     */
    public b4xdialog _dialog;
    public B4XViewWrapper _panel1;
    public B4XViewWrapper _panel2;
    public B4XViewWrapper _panel3;
    public B4XViewWrapper _btncargarresultado;
    public B4XViewWrapper _btncerrar;
    public B4XViewWrapper _btnfechafinal;
    public B4XViewWrapper _btnfechainicial;
    public B4XViewWrapper _chkfechainicial;
    public B4XViewWrapper _lbldias;
    public B4XViewWrapper _lbletiquetadias;
    public B4XViewWrapper _lblfechafinal;
    public B4XViewWrapper _lblfechainicial;
    public B4XViewWrapper _lblresultado;
    public B4XViewWrapper _txtfechafinal;
    public B4XViewWrapper _txtfechainicial;
    /**
     * Start date in ticks, kept beside the text of txtFechaInicial; the day calculation reads only
     * these longs, never the text fields.
     */
    public long _fechainicialaslong;
    public long _fechafinalaslong;
    public b4a.example.dateutils _dateutils;
    public com.pelnolia.deskcalculator.main _main;
    public com.pelnolia.deskcalculator.changelog _changelog;
    public com.pelnolia.deskcalculator.miapp _miapp;
    public com.pelnolia.deskcalculator.connection _connection;
    public com.pelnolia.deskcalculator.mipdf _mipdf;
    public com.pelnolia.deskcalculator.starter _starter;
    public com.pelnolia.deskcalculator.themecolors _themecolors;
    public com.pelnolia.deskcalculator.b4xpages _b4xpages;
    public com.pelnolia.deskcalculator.b4xcollections _b4xcollections;
    public com.pelnolia.deskcalculator.dbutils _dbutils;
    public com.pelnolia.deskcalculator.httputils2service _httputils2service;
    public com.pelnolia.deskcalculator.xuiviewsutils _xuiviewsutils;

    /**
     * Runs as a state machine: state 0 shows the picker and returns, state 5 captures the dialog
     * result on resume, state 1 tests it, state 3 applies the date and state 4 ends with -1.
     */
    public static class ResumableSub_btnFechaFinal_Click extends BA.ResumableSub {
        public ResumableSub_btnFechaFinal_Click(com.pelnolia.deskcalculator.pageentrefechas_c parent) {
            this.parent = parent;
        }
        com.pelnolia.deskcalculator.pageentrefechas_c parent;
        com.pelnolia.deskcalculator.b4xdatetemplate _datetemplate = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                //C
                this.state = 1;
                 //BA.debugLine="Dim DateTemplate As B4XDateTemplate";
                _datetemplate = new com.pelnolia.deskcalculator.b4xdatetemplate();
                 //BA.debugLine="DateTemplate.Initialize";
                _datetemplate._initialize	(ba);
                 //BA.debugLine="themecolors.ThemeDate(DateTemplate)";
                parent._themecolors._themedate	(ba,_datetemplate);
                 //BA.debugLine="DateTemplate.MinYear = 1970";
                _datetemplate._minyear	 = (int) (1970);
                 //BA.debugLine="DateTemplate.MaxYear = 2099";
                _datetemplate._maxyear	 = (int) (2099);
                 //BA.debugLine="Wait For (dialog.ShowTemplate(DateTemplate, \"\", \"\",";
                parent.__c.WaitFor("complete", ba, this, (Object)(parent._dialog._showtemplate	(_datetemplate,"","",parent._main._loc._localize	("Cancel"))));
                // Returning here suspends the sub; when the dialog completes, resume re-enters
                // with the response in result[0] and continues at state 5.
                this.state = 5;
                return;
            case 1:
                //if
                this.state = 4;
                // Any answer other than positive, such as Cancel, skips state 3, so the field and
                // the tick value keep their old date.
                if (_result == parent._xui.DialogResponse_Positive) {
                this.state = 3;
                }
                if (true) break;

            // If setting the text raises TextChanged, rutina_CalcularFecha starts but first
            // sleeps, so when it computes, FechaFinalAsLong already holds the date assigned just
            // after the text.
            case 3:
                //C
                this.state = 4;
                 //BA.debugLine="txtFechaFinal.Text = DateTime.Date(DateTemplate.";
                parent._txtfechafinal.setText(BA.ObjectToCharSequence(parent.__c.DateTime.Date(_datetemplate._getdate())));
                 //BA.debugLine="FechaFinalAsLong  = DateTemplate.GetDate";
                parent._fechafinalaslong = _datetemplate._getdate();
                if (true) break;
            case 4:
                //C
                this.state = -1;
                if (true) break;
            case 5:
                //C
                this.state = 1;
                // The response arrives as a boxed Integer; it is unboxed here so that state 1 can
                // compare it with DialogResponse_Positive.
                _result = (int)(result[0]);
                if (true) break;

                }
            }
        }
    }

    /**
     * Same flow as the end-date picker, but on a positive answer it writes txtFechaInicial and
     * FechaInicialAsLong.
     */
    public static class ResumableSub_btnFechaInicial_Click extends BA.ResumableSub {
        public ResumableSub_btnFechaInicial_Click(com.pelnolia.deskcalculator.pageentrefechas_c parent) {
            this.parent = parent;
        }
        com.pelnolia.deskcalculator.pageentrefechas_c parent;
        com.pelnolia.deskcalculator.b4xdatetemplate _datetemplate = null;
        int _result = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                //C
                this.state = 1;
                 //BA.debugLine="Dim DateTemplate As B4XDateTemplate";
                _datetemplate = new com.pelnolia.deskcalculator.b4xdatetemplate();
                 //BA.debugLine="DateTemplate.Initialize";
                _datetemplate._initialize	(ba);
                 //BA.debugLine="themecolors.ThemeDate(DateTemplate)";
                parent._themecolors._themedate	(ba,_datetemplate);
                 //BA.debugLine="DateTemplate.MinYear = 1970";
                _datetemplate._minyear	 = (int) (1970);
                 //BA.debugLine="DateTemplate.MaxYear = 2099";
                _datetemplate._maxyear	 = (int) (2099);
                 //BA.debugLine="Wait For (dialog.ShowTemplate(DateTemplate, \"\", \"\",";
                parent.__c.WaitFor("complete", ba, this, (Object)(parent._dialog._showtemplate	(_datetemplate,"","",parent._main._loc._localize	("Cancel"))));
                this.state = 5;
                return;
            case 1:
                //if
                this.state = 4;
                if (_result == parent._xui.DialogResponse_Positive) {
                this.state = 3;
                }
                if (true) break;

            case 3:
                //C
                this.state = 4;
                 //BA.debugLine="txtFechaInicial.Text = DateTime.Date(DateTemplate";
                parent._txtfechainicial.setText(BA.ObjectToCharSequence(parent.__c.DateTime.Date(_datetemplate._getdate())));
                 //BA.debugLine="FechaInicialAsLong  = DateTemplate.GetDate";
                parent._fechainicialaslong = _datetemplate._getdate();
                if (true) break;
            case 4:
                //C
                this.state = -1;
                if (true) break;
            case 5:
                //C
                this.state = 1;
                _result = (int)(result[0]);
                if (true) break;

                }
            }
        }
    }

    /**
     * Computes the day count and the shown range from the two tick fields; it is resumable only so
     * that it can yield once before computing.
     */
    public static class ResumableSub_rutina_calcularFecha extends BA.ResumableSub {
        public ResumableSub_rutina_calcularFecha(com.pelnolia.deskcalculator.pageentrefechas_c parent) {
            this.parent = parent;
        }
        com.pelnolia.deskcalculator.pageentrefechas_c parent;
        dateutils._period _t2 = null;
        dateutils._period _p = null;
        dateutils._period _p2 = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
                //C
                this.state = -1;
                 //BA.debugLine="Sleep(0)";
                parent.__c.Sleep(ba,this,(int) (0));
                // Sleep(0) hands control back until the current event finishes, so a recalculation
                // raised in the middle of an update sees the tick value assigned after it; resume
                // then continues at state 1.
                this.state = 1;
                return;
            case 1:
                //C
                this.state = -1;
                 //BA.debugLine="Dim t2 As Period, p As Period,p2 As Period";
                _t2 = new dateutils._period();
                // Worked example, start 1 Jan and end 10 Jan: unchecked, IncluirDiaInicial is 1,
                // giving p = 0 and p2 = 1 days, so lblDias shows 9 and the range runs from 2 Jan
                // to 10 Jan; checked, it is 0, giving p = -1 and p2 = 0, so the count is 10 and
                // the range runs from 1 Jan to 10 Jan.
                _p = new dateutils._period();
                _p2 = new dateutils._period();
                // Shift the start back one day when the initial day is included
                _p.Days	 = (int) (parent._incluirdiainicial-1);
                 //BA.debugLine="p2.Days = p.Days+1";
                _p2.Days	 = (int) (_p.Days	+1);
                 //BA.debugLine="t2 = dateutils.PeriodBetweenInDays(dateutils.Add";
                _t2 = parent._dateutils._periodbetweenindays	(ba,parent._dateutils._addperiod	(ba,parent._fechainicialaslong,_p),parent._fechafinalaslong);
                 //BA.debugLine="lblDias.Text = t2.Days";
                parent._lbldias.setText(BA.ObjectToCharSequence(_t2.Days	));
                 //BA.debugLine="lblResultado.Text = DateTime.GetDayOfMonth(date";
                parent._lblresultado.setText(BA.ObjectToCharSequence(BA.NumberToString(parent.__c.DateTime.GetDayOfMonth(parent._dateutils._addperiod	(ba,parent._fechainicialaslong,_p2)))+" "+parent._dateutils._getmonthname	(ba,parent._dateutils._addperiod	(ba,parent._fechainicialaslong,_p2))+", "+BA.NumberToString(parent.__c.DateTime.GetYear(parent._dateutils._addperiod	(ba,parent._fechainicialaslong,_p2)))+" \u279c "+BA.NumberToString(parent.__c.DateTime.GetDayOfMonth(parent._fechafinalaslong))+" "+parent._dateutils._getmonthname	(ba,parent._fechafinalaslong)+", "+BA.NumberToString(parent.__c.DateTime.GetYear(parent._fechafinalaslong))));
                // lblResultado now shows day, month name and year of the start date plus p2 days,
                // an arrow, then the same parts of the end date; p2 is p plus one, so the first
                // day shown is the first day counted.
                if (true) break;

                }
            }
        }
    }

    /**
     * Creates the ba context once per instance, loading the static sub map only when it is still
     * null, then resets all fields by running class_globals: through reflection when the
     * shell-mode check holds, otherwise by raising the class_globals event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.pelnolia.deskcalculator.pageentrefechas_c");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", pageentrefechas_c.class).invoke(this, new Object[] {null});
        } else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Runs each time the page shows, so theme changes made while it was hidden take effect.
     * SetColorAndBorder takes fill colour, border width, border colour and corner radius: 2 dip
     * borders with 4 dip corners on the panels, no border on the date buttons, and 1 dip borders
     * with 2 dip corners on the close and load buttons.
     */
    public String  _b4xpage_appear() throws Exception{
 //BA.debugLine="themecolors.ThemeDialog(dialog)";
_themecolors._themedialog	(ba,_dialog);
 //BA.debugLine="root.Color = themecolors.Background";
_root.setColor(_themecolors._background	);
 //BA.debugLine="Panel1.SetColorAndBorder(themecolors.OperadorFond";
_panel1.SetColorAndBorder(_themecolors._operadorfondopres	,__c.DipToCurrent((int) (2)),_themecolors._operadorbordepres	,__c.DipToCurrent((int) (4)));
 //BA.debugLine="Panel2.SetColorAndBorder(themecolors.OperadorFond";
_panel2.SetColorAndBorder(_themecolors._operadorfondopres	,__c.DipToCurrent((int) (2)),_themecolors._operadorbordepres	,__c.DipToCurrent((int) (4)));
 //BA.debugLine="Panel3.SetColorAndBorder(themecolors.MonedaFondoP";
_panel3.SetColorAndBorder(_themecolors._monedafondopres	,__c.DipToCurrent((int) (2)),_themecolors._monedabordepres	,__c.DipToCurrent((int) (4)));
 //BA.debugLine="lblDias.TextColor = themecolors.textbackground";
_lbldias.setTextColor(_themecolors._textbackground	);
 //BA.debugLine="lblEtiquetaDias.TextColor = themecolors.textbackg";
_lbletiquetadias.setTextColor(_themecolors._textbackground	);
 //BA.debugLine="lblFechaFinal.TextColor = themecolors.textbackgrou";
_lblfechafinal.setTextColor(_themecolors._textbackground	);
 //BA.debugLine="lblFechaInicial.TextColor = themecolors.textbackgr";
_lblfechainicial.setTextColor(_themecolors._textbackground	);
 //BA.debugLine="lblResultado.TextColor = themecolors.textbackgroun";
_lblresultado.setTextColor(_themecolors._textbackground	);
 //BA.debugLine="chkFechaInicial.TextColor = themecolors.textbackgr";
_chkfechainicial.setTextColor(_themecolors._textbackground	);
 //BA.debugLine="btnFechaInicial.TextColor = themecolors.textbackgr";
_btnfechainicial.setTextColor(_themecolors._textbackground	);
 //BA.debugLine="btnFechaFinal.TextColor = themecolors.textbackgrou";
_btnfechafinal.setTextColor(_themecolors._textbackground	);
 //BA.debugLine="btnFechaInicial.SetColorAndBorder(themecolors.Ope";
_btnfechainicial.SetColorAndBorder(_themecolors._operadorfondopres	,__c.DipToCurrent((int) (0)),__c.Colors.Transparent,__c.DipToCurrent((int) (0)));
 //BA.debugLine="btnFechaFinal.SetColorAndBorder(themecolors.Opera";
_btnfechafinal.SetColorAndBorder(_themecolors._operadorfondopres	,__c.DipToCurrent((int) (0)),__c.Colors.Transparent,__c.DipToCurrent((int) (0)));
 //BA.debugLine="btnCerrar.TextColor = themecolors.textforeground";
_btncerrar.setTextColor(_themecolors._textforeground	);
 //BA.debugLine="btnCargarResultado.TextColor = themecolors.textfo";
_btncargarresultado.setTextColor(_themecolors._textforeground	);
 //BA.debugLine="btnCerrar.SetColorAndBorder(themecolors.foregroun";
_btncerrar.SetColorAndBorder(_themecolors._foreground	,__c.DipToCurrent((int) (1)),_themecolors._borde	,__c.DipToCurrent((int) (2)));
 //BA.debugLine="btnCargarResultado.SetColorAndBorder(themecolors.";
_btncargarresultado.SetColorAndBorder(_themecolors._foreground	,__c.DipToCurrent((int) (1)),_themecolors._borde	,__c.DipToCurrent((int) (2)));
 //BA.debugLine="txtFechaFinal.TextColor = themecolors.textbackgrou";
_txtfechafinal.setTextColor(_themecolors._textbackground	);
 //BA.debugLine="txtFechaInicial.TextColor = themecolors.textbackgr";
_txtfechainicial.setTextColor(_themecolors._textbackground	);
 //BA.debugLine="End Sub";
return "";
}
/**
 * Must run before the pickers or the load button: it loads the layout that binds the view fields,
 * binds the dialog to Root, and seeds both dates. The text fields get the leading 10 characters of
 * TicksToString for now, and both tick values are equal, so the first count compares a date with
 * itself.
 */
public String  _b4xpage_created(anywheresoftware.b4a.objects.B4XViewWrapper _root1) throws Exception{
 //BA.debugLine="Private Sub B4XPage_Created (Root1 As B4XView)";
 //BA.debugLine="Root = Root1";
_root = _root1;
 //BA.debugLine="Root.LoadLayout(\"layoutEntreFechas\")";
_root.LoadLayout("layoutEntreFechas", ba);
 //BA.debugLine="B4XPages.SetTitle(Me, main.loc.localize(\"Days bet";
_b4xpages._settitle(ba,this,_main._loc._localize("Days between two dates"));
 //BA.debugLine="main.loc.localizelayout(Root)";
_main._loc._localizelayout((anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_root.getObject()))));
 //BA.debugLine="sf.Initialize";
_sf._initialize	(ba);
 //BA.debugLine="dialog.Initialize(Root)";
_dialog._initialize	(ba,_root);
 //BA.debugLine="txtFechaInicial.Text = sf.Left(dateutils.TicksToS";
_txtfechainicial.setText(BA.ObjectToCharSequence(_sf._left	(_dateutils._tickstostring	(ba,anywheresoftware.b4a.keywords.Common.DateTime.getNow()),(long) (10))));
 //BA.debugLine="txtFechaFinal.Text = txtFechaInicial.Text";
_txtfechafinal.setText(BA.ObjectToCharSequence(_txtfechainicial.getText()));
 //BA.debugLine="FechaInicialAsLong = DateTime.Now";
_fechainicialaslong = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Both dates start at the same instant
_fechafinalaslong = _fechainicialaslong;
 //BA.debugLine="End Sub";
return "";
}
/**
 * Sends the day count text and its length to the main page's IngresarValor, and sets TextoPrevio
 * to Days [start ➜ end] built from the two text fields. When no operator is pending on the main
 * page, its operand field is cleared first; both branches otherwise do the same. The page then
 * closes itself by the id pageEntreFechas.
 */
public String  _btncargarresultado_click() throws Exception{
String _strresultado = "";
 //BA.debugLine="Private Sub btnCargarResultado_Click";
 //BA.debugLine="mainpage.lbloperando.TextColor = themecolors.ope";
_b4xpages._mainpage(ba)._lbloperando.setTextColor(_themecolors._operandoresultado	);
 //BA.debugLine="Dim StrResultado As String = lblDias.Text";
_strresultado = _lbldias.getText();
 //BA.debugLine="If mainpage.OperadorPresionado Then";
if (_b4xpages._mainpage(ba)._operadorpresionado) { 
 //BA.debugLine="mainpage.IngresarValor (StrResultado,sf.Len(Str";
_b4xpages._mainpage(ba)._ingresarvalor(_strresultado,(int) (_sf._len	(_strresultado)));
 //BA.debugLine="mainpage.TextoPrevio = \"Days [\"&txtFechaInicial";
_b4xpages._mainpage(ba)._textoprevio = "Days ["+_txtfechainicial.getText()+" \u279c "+_txtfechafinal.getText()+"]";
 //BA.debugLine="Else";
}else {
 //BA.debugLine="mainpage.txtOperando.Text = \"\"";
_b4xpages._mainpage(ba)._txtoperando.setText(BA.ObjectToCharSequence(""));
 //BA.debugLine="mainpage.IngresarValor (StrResultado,sf.Len(Str";
_b4xpages._mainpage(ba)._ingresarvalor(_strresultado,(int) (_sf._len	(_strresultado)));
 //BA.debugLine="mainpage.TextoPrevio = \"Days [\"&txtFechaInicial";
_b4xpages._mainpage(ba)._textoprevio = "Days ["+_txtfechainicial.getText()+" \u279c "+_txtfechafinal.getText()+"]";
 //BA.debugLine="End If";
};
 //BA.debugLine="B4XPages.ClosePage(B4XPages.GetPage(\"pageEntreF";
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageEntreFechas"));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Closes the page without passing the count to the main page.
 */
public String  _btncerrar_click() throws Exception{
 //BA.debugLine="Private Sub btnCerrar_Click";
 //BA.debugLine="B4XPages.ClosePage(B4XPages.GetPage(\"pageEntreFe";
_b4xpages._closepage(ba,_b4xpages._getpage(ba,"pageEntreFechas"));
 //BA.debugLine="End Sub";
return "";
}
/**
 * Each click starts a new picker sub; the call returns once the dialog is shown, and the sub
 * finishes later when the dialog completes.
 */
public void  _btnfechafinal_click() throws Exception{
ResumableSub_btnFechaFinal_Click rsub = new ResumableSub_btnFechaFinal_Click(this);rsub.resume(ba, null);
}
public void  _btnfechainicial_click() throws Exception{
ResumableSub_btnFechaInicial_Click rsub = new ResumableSub_btnFechaInicial_Click(this);rsub.resume(ba, null);
}
/**
 * Reads the checkbox's own state rather than the Checked argument: checked sets 0 so the start day
 * is counted, unchecked sets 1, and either way the count is recalculated.
 */
public String  _chkfechainicial_checkedchange(boolean _checked) throws Exception{
 //BA.debugLine="Private Sub chkFechaInicial_CheckedChange(Checked";
 //BA.debugLine="If chkFechaInicial.Checked Then";
if (_chkfechainicial.getChecked()) { 
 //BA.debugLine="IncluirDiaInicial = 0";
_incluirdiainicial = (int) (0);
 //BA.debugLine="rutina_CalcularFecha";
_rutina_calcularfecha();
 //BA.debugLine="Else";
}else {
 //BA.debugLine="IncluirDiaInicial = 1";
_incluirdiainicial = (int) (1);
 //BA.debugLine="rutina_CalcularFecha";
_rutina_calcularfecha();
 //BA.debugLine="End If";
};
 //BA.debugLine="End Sub";
return "";
}
/**
 * Resets every field to a fresh, unbound wrapper and to the defaults, with the start day not
 * counted and both tick values at 0; the views are bound later, when B4XPage_Created loads the
 * layout.
 */
public String  _class_globals() throws Exception{
 //BA.debugLine="Private Root As B4XView 'ignore";
_root = new B4XViewWrapper();
 //BA.debugLine="Private xui As XUI";
_xui = new B4XViewWrapper.XUI();
 //BA.debugLine="Private sf As StringFunctions";
_sf = new b4a.StringFunctions2.stringfunctions2();
 //BA.debugLine="Private IncluirDiaInicial As Int = 1";
_incluirdiainicial = (int) (1);
 //BA.debugLine="Private dialog As B4XDialog";
_dialog = new b4xdialog();
 //BA.debugLine="Private Panel1 As B4XView";
_panel1 = new B4XViewWrapper();
 //BA.debugLine="Private Panel2 As B4XView";
_panel2 = new B4XViewWrapper();
 //BA.debugLine="Private Panel3 As B4XView";
_panel3 = new B4XViewWrapper();
 //BA.debugLine="Private btnCargarResultado As B4XView";
_btncargarresultado = new B4XViewWrapper();
 //BA.debugLine="Private btnCerrar As B4XView";
_btncerrar = new B4XViewWrapper();
 //BA.debugLine="Private btnFechaFinal As B4XView";
_btnfechafinal = new B4XViewWrapper();
 //BA.debugLine="Private btnFechaInicial As B4XView";
_btnfechainicial = new B4XViewWrapper();
 //BA.debugLine="Private chkFechaInicial As B4XView";
_chkfechainicial = new B4XViewWrapper();
 //BA.debugLine="Private lblDias As B4XView";
_lbldias = new B4XViewWrapper();
 //BA.debugLine="Private lblEtiquetaDias As B4XView";
_lbletiquetadias = new B4XViewWrapper();
 //BA.debugLine="Private lblFechaFinal As B4XView";
_lblfechafinal = new B4XViewWrapper();
 //BA.debugLine="Private lblFechaInicial As B4XView";
_lblfechainicial = new B4XViewWrapper();
 //BA.debugLine="Private lblResultado As B4XView";
_lblresultado = new B4XViewWrapper();
 //BA.debugLine="Private txtFechaFinal As B4XView";
_txtfechafinal = new B4XViewWrapper();
 //BA.debugLine="Private txtFechaInicial As B4XView";
_txtfechainicial = new B4XViewWrapper();
 //BA.debugLine="Private FechaInicialAsLong As Long";
_fechainicialaslong = 0L;
 //BA.debugLine="Private FechaFinalAsLong As Long";
_fechafinalaslong = 0L;
 //BA.debugLine="End Sub";
return "";
}
/**
 * Dispatch entry for subs called by name: only B4XPAGE_CREATED is handled here, with the root view
 * as args[0], and any other name reports SubNotFound. The sender is stored before dispatch.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "B4XPAGE_CREATED"))
	return _b4xpage_created((B4XViewWrapper) args[0]);
return BA.SubDelegator.SubNotFound;
}
/**
 * Returns the instance itself, so the call can be chained after construction.
 */
public Object  _initialize(BA _ba) throws Exception{
innerInitialize(_ba);
return this;
}
/**
 * Like the picker subs, this returns as soon as the new sub reaches its Sleep(0); the labels are
 * updated on the later resume.
 */
public void  _rutina_calcularfecha() throws Exception{
ResumableSub_rutina_calcularFecha rsub = new ResumableSub_rutina_calcularFecha(this);rsub.resume(ba, null);
}
/**
 * Tapping a date field opens the same picker as its button.
 */
public String  _txtfechafinal_click() throws Exception{
 //BA.debugLine="Private Sub txtFechaFinal_Click";
 //BA.debugLine="btnFechaFinal_Click";
_btnfechafinal_click();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Recalculates on any change of the end-date text, including the picker's update and the seed in
 * B4XPage_Created when those raise the event.
 */
public String  _txtfechafinal_textchanged(String _old,String _new) throws Exception{
 //BA.debugLine="Private Sub txtFechaFinal_TextChanged (Old As Strin";
 //BA.debugLine="rutina_CalcularFecha";
_rutina_calcularfecha();
 //BA.debugLine="End Sub";
return "";
}
public String  _txtfechainicial_click() throws Exception{
 //BA.debugLine="Private Sub txtFechaInicial_Click";
 //BA.debugLine="btnFechaInicial_Click";
_btnfechainicial_click();
 //BA.debugLine="End Sub";
return "";
}
public String  _txtfechainicial_textchanged(String _old,String _new) throws Exception{
 //BA.debugLine="Private Sub txtFechaInicial_TextChanged (Old As St";
 //BA.debugLine="rutina_CalcularFecha";
_rutina_calcularfecha();
 //BA.debugLine="End Sub";
return "";
}
/**
 * Empty handler named after the complete event that both pickers wait for.
 */
public void _complete(int result) throws Exception {}
}
