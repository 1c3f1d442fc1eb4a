package com.pelnolia.deskcalculator;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example.dateutils;

/**
 * This class sits behind the history page. The resumable sub below reads its fields, such as the
 * search limits and the row count, through parent.
 */
public class pagehistorial_c extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public stringfunctions2 _sf = null;
    public long _tiempobusquedainicio = 0L;
    public long _tiempobusquedafinal = 0L;
    public int _filastotales = 0;
    public b4xdialog _dialog = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public connection _connection = null;
    public themecolors _themecolors = null;
    public b4xpages _b4xpages = null;

    // Asks for a time range, confirms the row count and sends the matching history rows to the printer.
    public static class ResumableSub_rutina_imprimir_historial extends BA.ResumableSub {
        /**
         * These are the bounds of the row loop: step54 is the increment and limit54 is the last
         * row index.
         */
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

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            // Each call to resume runs states until one returns. A return after WaitFor suspends
            // the sub until the awaited event calls resume again with its result, and state -1
            // ends it.
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // The count comes back as text. It is parsed as a double and then cast, so
                        // "12" becomes 12.
                        parent._filastotales = (int) Double.parseDouble(
                                connection._mysql.ExecQuerySingleResult("SELECT Count(id) from tabla_historial"));
                        continue;
                    case 1:
                        state = 4;
                        // With an empty table, only a message is shown and the sub ends before any
                        // dialog opens.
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
                            // The template base, the list base and its scroll view are each sized
                            // separately, so all three are set to 60% of the screen height.
                            _listacompartir._mbase.setHeight(Common.PerYToCurrent(60.0F, ba));
                            _listacompartir._customlistview1._getbase().setHeight(Common.PerYToCurrent(60.0F, ba));
                            _listacompartir._customlistview1._sv.setHeight(Common.PerYToCurrent(60.0F, ba));
                            _listacompartir._options = _lista;
                            _rs = new Common.ResumableSubWrapper();
                            String okText = main._loc._localize("OK");
                            // The middle button text is empty, so the dialog offers only OK and
                            // Cancel.
                            _rs = parent._dialog._showtemplate(_listacompartir, okText, "",
                                    main._loc._localize("Cancel"));
                            // When the dialog completes, resume is called with its button code in
                            // result[0]. State 70 stores that code in _result and moves on to
                            // state 5.
                            Common.WaitFor("complete", ba, this, _rs);
                            state = 70;
                            return;
                        }
                    case 5:
                        state = 69;
                        // -1 is the positive dialog response
                        if (_result == -1 && !_listacompartir._selecteditem.equals("")) {
                            state = 7;
                        }
                        continue;
                    case 7:
                        state = 8;
                        parent._dialog._bodytextcolor = themecolors._textbackground;
                        continue;
                    case 8:
                        state = 23;
                        // The options are matched by their localized text, so this list must stay
                        // in the same order as the one built above. The resulting index picks the
                        // range passed to _limitesbusquedahistorial. If nothing matches, state 23
                        // is reached with whatever search limits were left from before.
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
                        // Index 0 matches the first option, "Today". The queries that follow read
                        // _tiempobusquedainicio and _tiempobusquedafinal as they stand after this
                        // call.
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
                        // Only a start bound is applied here. Rows are ordered by id so they print
                        // in the order they were stored, not by fecha.
                        connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE fecha >= "
                                + BA.NumberToString(parent._tiempobusquedainicio) + " ORDER BY id ASC"));
                        continue;
                    case 27:
                        state = 28;
                        // The end bound is exclusive, so a row stamped exactly at
                        // _tiempobusquedafinal belongs to the next range.
                        connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                                connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE (fecha >= "
                                + BA.NumberToString(parent._tiempobusquedainicio) + " AND fecha < "
                                + BA.NumberToString(parent._tiempobusquedafinal) + ") ORDER BY id ASC"));
                        continue;
                    case 28:
                        state = 63;
                        // With no matching rows, a "no results" alert is shown and the sub ends.
                        if (connection._mycur.getRowCount() > 0) {
                            state = 30;
                            continue;
                        }
                        state = 62;
                        continue;
                    case 30:
                        {
                            state = 31;
                            CharSequence message = BA.ObjectToCharSequence(main._loc._localize("Will print:") + " "
                                    + BA.NumberToString(connection._mycur.getRowCount()) + " "
                                    + main._loc._localize("rows"));
                            CharSequence title = BA.ObjectToCharSequence(main._loc._localize("ATTENTION"));
                            String okText = main._loc._localize("OK");
                            String cancelText = main._loc._localize("Cancel");
                            CanvasWrapper.BitmapWrapper icon = (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(
                                    new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null);
                            Common.Msgbox2Async(message, title, okText, cancelText, "", icon, ba, false);
                            // The chosen button arrives through msgbox_result. State 71 stores it
                            // in _result and goes on to state 31. The final false argument keeps
                            // the box from being dismissed without choosing a button.
                            Common.WaitFor("msgbox_result", ba, this, null);
                            state = 71;
                            return;
                        }
                    case 31:
                        // Any answer other than OK skips printing and goes straight to closing the
                        // cursor.
                        state = 60;
                        // -1 is the positive dialog response
                        if (_result == -1) {
                            state = 33;
                        }
                        continue;
                    case 33:
                        state = 34;
                        // The header text is cleared so a range with no "##" row starts without a
                        // date left over from an earlier run.
                        _mifecha = "";
                        continue;
                    case 34:
                        state = 59;
                        // The loop runs _i from 0 to rowCount - 1: state 72 tests the bound, 36 to
                        // 58 print one row, and 73 steps. For example, 5 rows give limit54 = 4 and
                        // _i = 0, 1, 2, 3, 4.
                        this.step54 = 1;
                        limit54 = connection._mycur.getRowCount() - 1;
                        _i = 0;
                        state = 72;
                        continue;
                    case 36:
                        state = 37;
                        // The cursor must be positioned before any GetString or GetLong call, or
                        // the columns would be read from the previous row.
                        connection._mycur.setPosition(_i);
                        continue;
                    case 37:
                        // "##" marks a date header, "###" and "#" separator lines, an empty operator a result line
                        state = 58;
                        // The marker texts are checked before the operator, so a marker row prints
                        // as a header or separator whatever its operator holds.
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
                            // These formats are global to DateTime, so they stay in effect for any
                            // date or time formatted after this print.
                            DateTime.setDateFormat("dd/MM/yyyy");
                            DateTime.setTimeFormat("HH:mm:ss");
                            String dayName = dateutils._getdayofweekname(ba, connection._mycur.GetLong("fecha"));
                            String dateText = DateTime.Date(connection._mycur.GetLong("fecha"));
                            // The header reads as the day name, a comma, dd/MM/yyyy, two spaces
                            // and HH:mm:ss, printed under a line of 30 asterisks.
                            _mifecha = dayName + ", " + dateText + "  " + DateTime.Time(connection._mycur.GetLong("fecha"));
                            b4xmainpage mainPage = b4xpages._mainpage(ba);
                            String line = parent._sf._replicate("*", 30);
                            mainPage._mandarimpresion("", line, 2, false, false, false);
                            b4xpages._mainpage(ba)._mandarimpresion(_mifecha, "", 1, false, false, false);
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
                            // The value is parsed with _val, formatted with _formatter2 and padded
                            // with two trailing spaces. A line of 15 dashes is printed before the
                            // result line.
                            _mivartemp1 = formatter._format(parent._sf._val(connection._mycur.GetString("valor"))) + "  ";
                            b4xmainpage mainPage = b4xpages._mainpage(ba);
                            mainPage._mandarimpresion("", parent._sf._replicate("-", 15), 2, false, false, false);
                            b4xmainpage mainPage2 = b4xpages._mainpage(ba);
                            mainPage2._mandarimpresion(connection._mycur.GetString("texto"), _mivartemp1, 2, true, false, true);
                            continue;
                        }
                    case 47:
                        state = 48;
                        continue;
                    case 48:
                        state = 57;
                        // An operator holding both "(" and ")" uses _formatter2 and must be tested
                        // first, or the "(" check below would take it. Only "(" uses _formatter5,
                        // only ")" uses _formatter6, and neither uses _formatter2. _at returns -1
                        // when the character is absent.
                        if (parent._sf._at(connection._mycur.GetString("operador"), "(") != -1) {
                            if (parent._sf._at(connection._mycur.GetString("operador"), ")") != -1) {
                                state = 50;
                                continue;
                            }
                        }
                        if (parent._sf._at(connection._mycur.GetString("operador"), "(") != -1) {
                            state = 52;
                            continue;
                        }
                        if (parent._sf._at(connection._mycur.GetString("operador"), ")") != -1) {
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
                            b4xformatter formatter = b4xpages._mainpage(ba)._formatter2;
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
                            b4xformatter formatter = b4xpages._mainpage(ba)._formatter5;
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
                            b4xformatter formatter = b4xpages._mainpage(ba)._formatter6;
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
                            b4xformatter formatter = b4xpages._mainpage(ba)._formatter2;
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
                        // These two blank lines run only after the loop has passed its last row,
                        // closing off the printout.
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
                        return;
                    case 63:
                        state = 68;
                        // The cursor is closed only if a query has initialized it, because state
                        // 63 is reached both from the cancelled confirmation and after printing.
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
                        // result[0] holds the button code from the template dialog. Only -1
                        // continues to printing.
                        _result = (Integer) result[0];
                        continue;
                    case 71:
                        state = 31;
                        _result = (Integer) result[0];
                        continue;
                    case 72:
                        {
                            state = 59;
                            int step = this.step54;
                            // step54 is always 1 here, so only the ascending test applies. Zero
                            // rows never reach the loop because the row-count check above sends
                            // them to the "no results" message.
                            if (step > 0 && _i <= limit54 || step < 0 && _i >= limit54) {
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
}
