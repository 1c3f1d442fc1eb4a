package com.pelnolia.deskcalculator;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example3.customlistview;

/**
 * History page. Rows of tabla_historial hold operands with their operator, an "=" row and then a
 * result row. This class keeps those rows and the matching list items consistent.
 */
public class pagehistorial_c extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	public stringfunctions2 _sf = null;
	public customlistview _listviewhistorial = null;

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
            // Actions are indexed 0, 1, 2 in this order. Any other action matches no case and
            // returns "" with nothing changed.
            switch (BA.switchObjectToInt(_accion, "editar", "borrar", "borrar-operacion")) {
            case 0: {
                // _pos counts list rows and ids count table rows. The walk below links the two by
                // subtracting one list row per existing row above.
                int _pos = _itemseleccionado + 1;
                int _idinicio = 0;
                // goes up to the first row of the operation (the one without operator)
                for (int _id = (int) Double.parseDouble(_idresultado); _id >= 1; _id--) {
                    // The query runs twice. Ids with no row return null and are skipped, so gaps
                    // in the ids neither move _pos nor _idinicio.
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
                // Worked example: selected item 9 with four rows counted on the way up gives _pos
                // 6 and _fila 5. Each operand adds one and the "=" adds two, so three operands end
                // at row 10.
                int _fila = _pos - 1;
                int _idmax = (int) Double.parseDouble(connection._mysql.ExecQuerySingleResult("SELECT Max(id) FROM tabla_historial"));
                String _resultado1 = "";
                int _idfinal = 0;
                // If the upward walk found no operator row, _idinicio is 0 and the forward scan
                // starts at id 0.
                int _id = _idinicio;
                busqueda:
                for (; _id <= _idmax; _id++) {
                    if (connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"
                            + BA.NumberToString(_id) + "'") != null) {
                        String _operador = connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"
                                + BA.NumberToString(_id) + "'");
                        String _valor = connection._mysql.ExecQuerySingleResult("SELECT valor FROM tabla_historial WHERE id='"
                                + BA.NumberToString(_id) + "'");
                        // A row without operator before any "=" means the scan has reached the
                        // next operation. Nothing is written to the table or the list.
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
                                if (_intento > 10) {
                                    // This branch is reached only after eleven probes have missed.
                                    // In that case _idfinal is the last probed id.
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
                            // The "=" row and the result row that follows it take two list rows.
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
                double _resultado = main._eval.Evaluate(_resultado1);
                connection._mysql.ExecNonQuery("UPDATE tabla_historial SET valor='" + BA.NumberToString(_resultado)
                        + "' WHERE id='" + BA.NumberToString(_idfinal) + "'");
                // A computed row beyond the end of the list falls back to the last item. Min
                // returns a double, hence the cast.
                _clvi = _listviewhistorial._getrawlistitem((int) Common.Min(_fila, _listviewhistorial._getsize() - 1));
                _pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) _clvi.Panel.GetView(0).getObject());
                _pan2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                        (ViewGroup) _pan.GetView(0).getObject());
                // Inside each item, panel child 0 holds a panel whose label 0 shows the operation
                // and label 1 shows the number.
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
                // The front list is cleared and the AC handler is run, so the calculator restarts
                // after the history has changed. The caption is set first so the handler runs with
                // "AC" shown.
                b4xpages._mainpage(ba)._xclvhistorialfrontal._clear();
                b4xpages._mainpage(ba)._btnac.setText(BA.ObjectToCharSequence("AC"));
                b4xpages._mainpage(ba)._btnac_click();
                return "";
            }
            case 1: {
                int _idinicio = (int) Double.parseDouble(_idresultado);
                // Unlike the edit case, the count starts from the selected item itself, not the
                // item plus one.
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
                int _fila = _pos - 1;
                int _idmax = (int) Double.parseDouble(connection._mysql.ExecQuerySingleResult("SELECT Max(id) FROM tabla_historial"));
                String _resultado1 = "";
                int _idoperando = 0;
                int _idfinal = 0;
                int _id = _idinicio;
                // The exits leave _id on the row that receives the new value. Past the last id,
                // that is the last operand row; after "=", it is the id right after it.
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
                        // Reaching one of these marker rows without operator only renumbers the
                        // tags from the selected item onward. No value is recalculated.
                        if (_operador.equals("") && (_texto.equals("#") || _texto.equals("##") || _texto.equals("####"))) {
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
                                    // Each tag is rebuilt from its text up to the first "-" plus
                                    // the item's current index, so tags follow list positions
                                    // after rows have moved.
                                    _lb.setTag(_sf._left(BA.ObjectToString(_lb.getTag()),
                                            _sf._instring(BA.ObjectToString(_lb.getTag()), "-")) + "-"
                                            + BA.NumberToString(_itemseleccionado));
                                }
                            }
                            return "";
                        }
                        // Any other row without operator begins the next operation. If operands
                        // were collected, the last one is turned into the "=" row.
                        if (_operador.equals("") && !_texto.equals("#") && !_texto.equals("##") && !_texto.equals("###")) {
                            if (!_resultado1.equals("")) {
                                // the last operand becomes the result row
                                connection._mysql.ExecNonQuery("UPDATE tabla_historial SET operador='=' WHERE id='"
                                        + BA.NumberToString(_idoperando) + "'");
                                // Drops the operator character appended after the last operand, so
                                // the expression ends in a number, e.g. "5+(-3)*" becomes
                                // "5+(-3)".
                                _resultado1 = _sf._left(_resultado1, _sf._len(_resultado1) - 1L);
                                _clvi = _listviewhistorial._getrawlistitem(_fila);
                                _pan = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                        (ViewGroup) _clvi.Panel.GetView(0).getObject());
                                _pan2 = (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(),
                                        (ViewGroup) _pan.GetView(0).getObject());
                                _lblnumber2 = (LabelWrapper) AbsObjectWrapper.ConvertToWrapper(new LabelWrapper(),
                                        (TextView) _pan2.GetView(1).getObject());
                                _lblnumber2.setText(BA.ObjectToCharSequence(_sf._left(_lblnumber2.getText(),
                                        _sf._len(_lblnumber2.getText()) - 4L) + "=   "));
                                _fila++;
                                break;
                            }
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
                        if (_operador.equals("=")) {
                            if (_sf._left(_valor, 1L).equals("-")) {
                                _resultado1 = _resultado1 + "(" + _valor + ")";
                            } else {
                                _resultado1 = _resultado1 + _valor;
                            }
                            // The id after the "=" row receives the value; unlike the edit case,
                            // it is not probed for existence.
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
                        // Both ids track the latest operand, so it can be promoted to "=" or
                        // receive the value when the scan runs past the last id.
                        _idfinal = _idoperando;
                    }
                    _id++;
                }
                // The two marker characters are swapped on the whole expression before it is
                // handed to the evaluator.
                _resultado1 = _sf._stuff(_resultado1, "*", "\u00d7");
                _resultado1 = _sf._stuff(_resultado1, "/", "\u00f7");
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
                // Only the deletion of an entry reloads the whole history after its labels have
                // been updated.
                _rutina_mostrarhistorial();
                b4xpages._mainpage(ba)._xclvhistorialfrontal._clear();
                b4xpages._mainpage(ba)._btnac.setText(BA.ObjectToCharSequence("AC"));
                b4xpages._mainpage(ba)._btnac_click();
                return "";
            }
            case 2: {
                int _pt = (int) Double.parseDouble(_idresultado);
                // Here _idfinal holds a list position, the selected item plus one, not a table id.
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
                        _pos--;
                        _idinicio = _id;
                    }
                }
                connection._mysql.ExecNonQuery("DELETE FROM tabla_historial WHERE id>= "
                        + BA.NumberToString(_idinicio) + " and id<= " + BA.NumberToString(_pt) + "+1");
                // Removes _idfinal - _pos + 1 items, always at index _pos, because each removal
                // slides the later items down; with _pos 4 and _idfinal 7, four items go.
                for (int _n = _pos; _n <= _idfinal; _n++) {
                    _listviewhistorial._removeat(_pos);
                }
                int _ultimo = _listviewhistorial._getsize() - 1;
                // Items after the removed block are retagged with their new positions.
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
}
