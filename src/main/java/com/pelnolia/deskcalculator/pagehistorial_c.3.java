package com.pelnolia.deskcalculator;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example.dateutils;
import b4a.example3.customlistview;

public class pagehistorial_c extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	public Common __c = null;
	public stringfunctions2 _sf = null;
	public long _tiempobusquedainicio = 0L;
	public long _tiempobusquedafinal = 0L;
	public boolean _irultimoitem = false;
	public customlistview _listviewhistorial = null;
	public B4XViewWrapper _lblnumfilas = null;
	public b4xcombobox _spnfilaspagina = null;
	public boolean _esmultiplicacion = false;

	public main _main = null;
	public miapp _miapp = null;
	public b4xpages _b4xpages = null;

	// Loads the history rows for the selected period and fills the list
	public String _showdb() throws Exception {

		// Selected indexes 0, 2, 4 and 6 map to cases 0–3, which filter only by the start time.
		// Indexes 1, 3 and 5 map to cases 4–6, which also apply the end time. Any other index runs
		// no query and leaves connection._mycur as it was.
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
			// The start time is inclusive and the end time exclusive, so back-to-back ranges never
			// count a row twice.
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
		_lblnumfilas.setText(BA.ObjectToCharSequence("("+BA.NumberToString(connection._mycur.getRowCount())+" "+_main._loc._localize("rows")+")"));
		{
			// With zero rows the limit is -1, so the loop is skipped and only the "(0 rows)" label
			// changes.
			final int limit78 = (int) (connection._mycur.getRowCount()-1);
			for (int i = 0; i <= limit78; i++) {
				connection._mycur.setPosition(i);
				// "##" marks a session start: separator plus date line
				if ((connection._mycur.GetString("texto")).equals("##")) { 
					// These setters change the shared DateTime formats, so later Date and Time
					// calls elsewhere use dd/MM/yyyy and HH:mm:ss too.
					Common.DateTime.setDateFormat("dd/MM/yyyy");
					Common.DateTime.setTimeFormat("HH:mm:ss");
					String finSeparador = dateutils._getdayofweekname(ba,connection._mycur.GetLong("fecha"))+", "+Common.DateTime.Date(connection._mycur.GetLong("fecha"))+"  "+Common.DateTime.Time(connection._mycur.GetLong("fecha"));
					_rutina_nuevoitem("","","▬",false,false,false,false);
					_rutina_nuevoitem(finSeparador,"","",false,true,false,false);
				}else if((connection._mycur.GetString("texto")).equals("###")){ 
					_rutina_nuevoitem("","","▬",false,false,false,false);
				}else if((connection._mycur.GetString("texto")).equals("#")){ 
					_rutina_nuevoitem("","","―",false,false,false,false);
				}else if((connection._mycur.GetString("operador")).equals("")){ 
					String tamValor = connection._mycur.GetString("valor");
					if (_sf._val(connection._mycur.GetString("valor"))<0) { 
						_rutina_nuevoitem(connection._mycur.GetString("texto"),tamValor,connection._mycur.GetString("id"),true,false,true,true);
					}else {
						_rutina_nuevoitem(connection._mycur.GetString("texto"),tamValor,connection._mycur.GetString("id"),true,false,true,false);
					};
				}else if(((connection._mycur.GetString("operador")).equals("÷")) || ((connection._mycur.GetString("operador")).equals("×"))){ 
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
					// Only operator rows other than × and ÷ clear the flag. Marker rows and rows
					// with an empty operator leave it set for the next operand.
					_esmultiplicacion = false;
				};
			}
		}
;
		// The size check keeps _jumptoitem from receiving -1 when the list is empty.
		if (_listviewhistorial._getsize()>0) { 
			_listviewhistorial._jumptoitem(_listviewhistorial._getsize()-1);};
		_irultimoitem = true;
		_listviewhistorial._refresh();
		// connection._mycur is shared through connection, so it is closed here once the list has
		// been built.
		if (connection._mycur.IsInitialized()) { 
			connection._mycur.Close();};
		return "";
	}

	public void  _spnfilaspagina_selectedindexchanged(int _index) throws Exception{
		ResumableSub_spnFilasPagina_SelectedIndexChanged rsub = new ResumableSub_spnFilasPagina_SelectedIndexChanged(this,_index);
		rsub.resume(ba, null);
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		// Only B4XPAGE_CREATED is dispatched through this delegator. Any other name returns
		// SubNotFound.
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
					// The dialog has an empty title and message. Positive is share as text, cancel
					// is Cancel, negative is print to PDF.
					Common.Msgbox2Async(BA.ObjectToCharSequence(""), BA.ObjectToCharSequence(""),
							main._loc._localize("Share as text file"), main._loc._localize("Cancel"),
							main._loc._localize("Print to PDF"), icon, ba, false);
					// The sub returns here and is resumed with the dialog result in result[0],
					// entering at state 7.
					Common.WaitFor("msgbox_result", ba, this, null);
					this.state = 7;
					return;

				case 7:
					this.state = 1;
					_result = (Integer) result[0];
					break;

				case 1:
					this.state = 6;
					// Cancel or any other response falls through to state 6 and does nothing.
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
					// The current _tamletra is passed as the preselected index, so the stored
					// value must stay within 0–3.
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
					// Only a real selection is stored. A cancelled dialog skips straight to state
					// 4.
					if (_index != DialogResponse.CANCEL) {
						this.state = 3;
					}
					break;

				case 3:
					this.state = 4;
					// Store the chosen font size
					b4xpages._mainpage(ba)._tamletra = _index;
					// The index itself (0 Small to 3 Very Large) is persisted as tamLetra.
					miapp._actualizarbd(ba, "tamLetra", BA.NumberToString(_index));
					Common.ToastMessageShow(BA.ObjectToCharSequence(main._loc._localize("You selected") + ": "
							+ BA.ObjectToString(_options.Get(_index))), true);
					break;

				case 4:
					// State 4 runs after a cancel as well, so fonts are reapplied and the history
					// is redrawn either way.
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

	public static class ResumableSub_lblTexto_Click extends BA.ResumableSub {
		/**
		 * The limit and step fields keep loop bounds in the object so loops survive suspension at
		 * a Wait For.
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
		int _idgt = 0;
		int _i = 0;
		pagehistorial_c parent;

		public ResumableSub_lblTexto_Click(pagehistorial_c parent) {
			this.parent = parent;
		}
	}

}
