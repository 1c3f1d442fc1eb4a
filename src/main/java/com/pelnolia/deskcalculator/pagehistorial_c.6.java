package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example.dateutils;

// History page: share routines that build and send the calculation history text.
public class pagehistorial_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public stringfunctions2 _sf = null;
    /**
     * Lower bound for the fecha filter in the share query. Rows match when fecha >= this value.
     */
    public long _tiempobusquedainicio = 0L;
    /**
     * Exclusive upper bound for fecha. Only the Yesterday, Last week and Last month shares use it.
     */
    public long _tiempobusquedafinal = 0L;
    /**
     * Total rows in tabla_historial. Zero stops sharing before any dialog is shown.
     */
    public int _filastotales = 0;
    public b4xdialog _dialog = null;
    public fileprovider _provider = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public connection _connection = null;
    public themecolors _themecolors = null;
    public b4xpages _b4xpages = null;
/**
 * State machine for the share routine: each case is one step, "state" names the next step, and -1
 * ends it. Returning from resume pauses the routine until WaitFor or the caller resumes it.
 */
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
                    // The count comes back as text and is parsed as a double before being
                    // truncated to int.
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
                    // Returns without reaching state -1 or the cursor cleanup. No cursor has been
                    // opened at this point.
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
                    // The template, its list view and the scroll view all get the same height, 60%
                    // of the screen height.
                    _listacompartir._mbase.setHeight(parent.__c.PerYToCurrent((float) (60),ba));
                    _listacompartir._customlistview1._getbase().setHeight(parent.__c.PerYToCurrent((float) (60),ba));
                    _listacompartir._customlistview1._sv.setHeight(parent.__c.PerYToCurrent((float) (60),ba));
                    _listacompartir._options = _lista;
                    _rs = new Common.ResumableSubWrapper();
                    // Shows the dialog. Execution resumes in state 54 once its "complete" event
                    // fires.
                    _rs = parent._dialog._showtemplate(_listacompartir, parent._main._loc._localize("OK"), "", parent._main._loc._localize("Cancel"));
                    parent.__c.WaitFor("complete", ba, this, (Object)(_rs));
                    this.state = 54;
                    return;
                case 54:
                    state = 5;
                    // result[0] is the dialog response, compared with DialogResponse_Positive
                    // below.
                    _result = (Integer) result[0];
                    ;
                    if (true) break;
                case 5:
                    state = 53;
                    // Cancel, or OK with nothing selected, jumps to state 53 and ends without
                    // sharing.
                    if (_result==parent._xui.DialogResponse_Positive && _listacompartir._selecteditem.equals("")==false) { 
                    state = 7;
                }if (true) break;
                case 7:
                    state = 8;
                    parent._dialog._bodytextcolor = parent._themecolors._textbackground;
                    if (true) break;
                case 8:
                    state = 23;
                    // Items are matched by their localized text, so this order must match the list
                    // built above. The index passed to _limitesbusquedahistorial is that list
                    // position, 0 to 6.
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
                    // The shared text always starts with the main page's two header lines.
                    _textoshare = parent._b4xpages._mainpage(ba)._encabezadopagina1+parent.__c.CRLF+parent._b4xpages._mainpage(ba)._encabezadopagina2;
                    if (true) break;
                case 24:
                    state = 29;
                    // Today, This week, This month and All records use only the lower bound. Every
                    // other choice (Yesterday, Last week, Last month) falls to the default and
                    // uses both bounds.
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
                    // The bound is concatenated into the SQL as a number. Rows are sorted by id,
                    // so entries keep their insertion order.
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
                    // With no rows in range, state 45 shows a message and returns, so no file is
                    // written.
                    if (parent._connection._mycur.getRowCount()>0) { 
                    state = 31;
                }else {
                    state = 45;
}if (true) break;
                case 31:
                    state = 32;
                    // These DateTime formats shape the timestamp in each block header. The file
                    // name later switches the date format to yyyy-MM-dd.
                    parent.__c.DateTime.setDateFormat("dd/MM/yyyy");
                    parent.__c.DateTime.setTimeFormat("HH:mm:ss");
                    if (true) break;
                case 32:
                    state = 43;
                    step55 = 1;
                    // The bound is inclusive (see state 55), so a cursor with 3 rows visits
                    // positions 0, 1 and 2.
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
                    // Marker rows in texto: "##" starts a calculation block with a timestamp
                    // header, "#" and "###" add a dashed separator, and anything else is a value
                    // line.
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
                    // Produces a line of 30 "=" followed by "[<day name>, dd/MM/yyyy  HH:mm:ss]",
                    // with the date read from fecha.
                    _textoshare = _textoshare+parent.__c.CRLF+parent._sf._replicate("=",(int) (30))+parent.__c.CRLF+"["+parent._dateutils._getdayofweekname(ba,parent._connection._mycur.GetLong("fecha"))+", "+parent.__c.DateTime.Date(parent._connection._mycur.GetLong("fecha"))+"  "+parent.__c.DateTime.Time(parent._connection._mycur.GetLong("fecha"))+"]";
                    if (true) break;
                case 39:
                    state = 42;
                    _textoshare = _textoshare+parent.__c.CRLF+parent._sf._replicate("-",(int) (30));
                    if (true) break;
                case 41:
                    state = 42;
                    // Pads the value on the left so its text ends at column 20. With grouping off
                    // and 2 decimals, 1234.5 becomes "1234.50" (7 characters) after 13 spaces. The
                    // operator and texto follow.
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
                    if (true) return;
                case 46:
                    state = 47;
                    ;
                    _datenow = parent.__c.DateTime.getNow();
                    parent.__c.DateTime.setDateFormat("yyyy-MM-dd");
                    _midia = parent.__c.DateTime.Date(_datenow);
                    // The name depends only on the current day, so a second share on the same day
                    // reuses the same file name.
                    _filetosend = _midia+"_pcalc.txt";
                    // The file is written in the provider's shared folder so _getfileuri can turn
                    // it into a URI other apps can read.
                    parent.__c.File.WriteString(parent._provider._sharedfolder,_filetosend,_textoshare);
                    _in = new IntentWrapper();
                    _in.Initialize("android.intent.action.SEND","");
                    _in.SetType("text/plain");
                    // The file is sent as a stream attachment rather than as inline text.
                    _in.PutExtra("android.intent.extra.STREAM", parent._provider._getfileuri(_filetosend));
                    // grant read permission on the shared file URI
                    _in.setFlags(1);
                    parent.__c.StartActivity(ba, (Object)(_in.getObject()));
                    if (true) break;
                case 47:
                    state = 52;
                    // The cursor is closed only on the path that wrote and sent the file.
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
                case 55:
                    state = 43;
                    // Loop test for the row walk. step55 is always 1 here, so this reduces to _i
                    // <= limit55.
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
public static class ResumableSub_rutina_compartir_operacion_whatsapp extends BA.ResumableSub {
		public ResumableSub_rutina_compartir_operacion_whatsapp(com.pelnolia.deskcalculator.pagehistorial_c parent,int _idinicial,int _idfinal) {
			this.parent = parent;
			this._idinicial = _idinicial;
			this._idfinal = _idfinal;
		}
		com.pelnolia.deskcalculator.pagehistorial_c parent;
		int _idinicial;
		int _idfinal;
		int limit58;
		int limit66;
		int step58;
		int step66;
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
		StringUtils _su = null;
		int _result = 0;
		IntentWrapper _intent1 = null;
}
}
