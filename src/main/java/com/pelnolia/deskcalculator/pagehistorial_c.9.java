package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.sql.SQL;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example.dateutils;

// Resumable subroutines that print the calculation history to a PDF and that
// refresh the history list when the rows-per-page selection changes.
public class pagehistorial_c extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public stringfunctions2 _sf = null;
    /**
     * These bounds are compared with the fecha column in the queries below. The end bound is used
     * only for periods that need an upper limit.
     */
    public long _tiempobusquedainicio = 0L;
    public long _tiempobusquedafinal = 0L;
    public int _filastotales = 0;
    public b4xdialog _dialog = null;
    public String _printtopdf = "";
    /**
     * Set when a ÷ or × row is printed, and cleared by the next row with another operator.
     */
    public boolean _esmultiplicacion = false;
    public dateutils _dateutils = null;
    public main _main = null;
    public connection _connection = null;
    public mipdf _mipdf = null;
    public themecolors _themecolors = null;
    public b4xpages _b4xpages = null;

    /**
     * Builds the history PDF. It counts the rows, asks for a period, queries tabla_historial in id
     * order, writes each row according to its marker or operator, then adds the footer, saves the
     * file and opens it. Each case is one step: `continue` runs the next state at once, and
     * `return` either waits for an event or ends the sub.
     */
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
        public void resume(BA ba, Object[] os) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        // Cleared first so that a parenthesis left open by an earlier run is not
                        // closed on the first row of this document.
                        parent._esmultiplicacion = false;
                        // ExecQuerySingleResult returns text. Parsing it as a double before the
                        // cast accepts both "12" and "12.0".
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
                        parent._dialog._title = parent._printtopdf;
                        (_lista = new List()).Initialize();
                        _lista.Add(main._loc._localize("Today"));
                        _lista.Add(main._loc._localize("Yesterday"));
                        _lista.Add(main._loc._localize("This week"));
                        _lista.Add(main._loc._localize("Last week"));
                        _lista.Add(main._loc._localize("This month"));
                        _lista.Add(main._loc._localize("Last month"));
                        _lista.Add(main._loc._localize("All records"));
                        // The template base, the list base and its scroll view all get 60% of the
                        // screen height.
                        _listacompartir._mbase.setHeight(Common.PerYToCurrent(60.0F, ba));
                        _listacompartir._customlistview1._getbase().setHeight(Common.PerYToCurrent(60.0F, ba));
                        _listacompartir._customlistview1._sv.setHeight(Common.PerYToCurrent(60.0F, ba));
                        _listacompartir._options = _lista;
                        _rs = new Common.ResumableSubWrapper();
                        _rs = parent._dialog._showtemplate(_listacompartir, main._loc._localize("OK"), "",
                                main._loc._localize("Cancel"));
                        // Suspends until the dialog closes. The result returns through state 80,
                        // which stores os[0] in _result and continues at state 5.
                        Common.WaitFor("complete", ba, this, _rs);
                        state = 80;
                        return;
                    case 5:
                        state = 79;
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
                        // The returned index follows the argument order. That order must match the
                        // order the items were added to the list and the number passed to
                        // _limitesbusquedahistorial, or the wrong period is printed. An item that
                        // matches none of them returns -1 and falls through to state 23 without
                        // setting the bounds.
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
                        // Starts this new document's line count at zero before the header lines
                        // are written.
                        mipdf._numerolinea = 0;
                        mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 14.0, mipdf._pdf._colorblack,
                                mipdf._pdf._aligncenter, b4xpages._mainpage(ba)._encabezadopagina1);
                        mipdf._escribirpdf(ba, mipdf._pdf._fontbold, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._aligncenter, b4xpages._mainpage(ba)._encabezadopagina2);
                        continue;
                    case 24:
                        {
                            // Open-ended periods only need a lower bound
                            state = 29;
                            // This match uses a shorter list, so its indices are not those of the
                            // first switch. Here 0 to 3 mean Today, This week, This month and All
                            // records, which need only the lower bound. Any other item returns -1
                            // and gets the two-sided query; that covers Yesterday, Last week and
                            // Last month.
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
                        // With no matching rows, state 72 shows a message and returns. No footer
                        // is written and no file is saved or opened.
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
                        // The loop runs from i = 0 to RowCount - 1. State 81 tests the bound, 34
                        // runs the body, and 82 adds the step. With 3 rows the limit is 2, so i
                        // takes 0, 1 and 2.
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
                            // The texto column is compared exactly with the three markers. Index 0
                            // ("##") goes to state 37, and 1 or 2 ("#" or "###") go to state 39.
                            // Any other text is a normal entry and goes to state 41.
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
                        mipdf._escribirpdf(ba, mipdf._pdf._fontnormal, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._alignright, parent._sf._replicate(" ", 30));
                        continue;
                    case 41:
                        state = 42;
                        _mitexto = "";
                        _mivalor = "";
                        _mitexto = connection._mycur.GetString("texto");
                        // Formats with at least one integer digit, exactly _numdecimales decimals
                        // and no grouping. This copy only measures the line length; the printed
                        // lines format the value again.
                        _mivalor = Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
                                b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales, false);
                        continue;
                    case 42:
                        state = 45;
                        if (_mitexto.length() + _mivalor.length() > 60) {
                            state = 44;
                        }
                        continue;
                    case 44:
                        // Shorten the text so that the line fits
                        state = 45;
                        // Cuts the text so that text, "..." and value add up to 60 characters.
                        // With an 8-character value the text keeps 49 characters: 49 + 3 + 8 = 60.
                        // The formatted value must be at most 57 characters long.
                        _mitexto = _mitexto.substring(0, 57 - _mivalor.length()) + "...";
                        continue;
                    case 45:
                        state = 68;
                        // An empty operador marks a result row; any other value is an operand row.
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
                        // Only strictly positive values take this branch. A zero total goes to
                        // state 52.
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
                        // Both ÷ and × open a parenthesis. Every other operator goes to state 60.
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
                        mipdf._escribirpdf(ba, mipdf._pdf._fontnormal, 12.0, mipdf._pdf._colorblack,
                                mipdf._pdf._alignright,
                                _mitexto + "   (" + Common.NumberFormat2(connection._mycur.GetDouble("valor"), 1,
                                        b4xpages._mainpage(ba)._numdecimales, b4xpages._mainpage(ba)._numdecimales,
                                        false) + " " + connection._mycur.GetString("operador"));
                        // The flag lives on the parent, so it survives into the next row. The next
                        // row with an ordinary operator closes the parenthesis at state 63. This
                        // case jumps to 67 and so skips state 66, which is where the flag is
                        // cleared.
                        parent._esmultiplicacion = true;
                        continue;
                    case 60:
                        state = 61;
                        continue;
                    case 61:
                        state = 66;
                        // Decides whether this operand closes a parenthesis opened by the previous
                        // row.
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
                        return;
                    case 73:
                        state = 78;
                        // Reached after the last row; the cursor is closed before the footer is
                        // written.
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
                        _datenow = DateTime.getNow();
                        // This format stays in effect after the run. State 31 sets dd/MM/yyyy
                        // again before rows are printed the next time. The file name is the
                        // current date in yyyy-MM-dd followed by "_pcalc.pdf", so all runs on the
                        // same day use the same name.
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
                        _result = (Integer) os[0];
                        continue;
                    case 81:
                        state = 70;
                        // Only the positive-step branch can apply, because step60 is always 1.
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
     * Shows a toast, pauses, then reloads the history for the new rows-per-page choice. The index
     * is stored but not read here.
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
                        // The 100 ms pause lets the toast show before _rutina_mostrarhistorial
                        // runs. The sub resumes at state 1.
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
}
