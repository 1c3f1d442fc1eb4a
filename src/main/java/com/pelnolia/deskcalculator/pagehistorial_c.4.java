package com.pelnolia.deskcalculator;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example3.customlistview;

public class pagehistorial_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public B4XViewWrapper.XUI _xui = null;
    public stringfunctions2 _sf = null;
    public b4xdialog _dialog = null;
    public customlistview _listviewhistorial = null;
    public String _printtopdf = "";
    public String _shareonwhatsapp = "";
    public String _printtoprinter = "";
    public String _editdesc = "";
    public String _editvalue = "";
    public String _deleteline = "";
    public String _deleteoperation = "";
    public main _main = null;
    public connection _connection = null;
    public themecolors _themecolors = null;
    public b4xpages _b4xpages = null;

/**
 * This is the resumable state machine for a tap on a history row. Each WaitFor saves the next
 * state and returns, and resume is called again with the result when the dialog closes.
 */
public static class ResumableSub_lblTexto_Click extends BA.ResumableSub {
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

        @Override
public void resume(BA ba, Object[] result) throws Exception{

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
// Any exception from here on jumps to state 210, which shows "Record not found" and closes the
// cursor, whatever actually failed.
this.catchState = 210;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 210;
_b = new B4XViewWrapper();
_b = (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), parent.__c.Sender(ba));
_miid = "";
_miitem = "";
// the tag holds "<record id>-<list item index>"
_miid = parent._sf._left(BA.ObjectToString(_b.getTag()),parent._sf._instring(BA.ObjectToString(_b.getTag()),"-"));
// Example: the tag "42-7" has its dash at position 2, so the left 2 characters give "42" and the
// right 4-1-2 = 1 character gives "7".
_miitem = parent._sf._right(BA.ObjectToString(_b.getTag()),parent._sf._len(BA.ObjectToString(_b.getTag()))-1L-parent._sf._instring(BA.ObjectToString(_b.getTag()),"-"));
parent.__c.LogImpl("255181322","ID: "+_miid,parent.__c.Colors.Green);
parent.__c.LogImpl("255181323","Item: "+_miitem,parent.__c.Colors.Green);
// The cursor lives on the shared connection object, so every path out of this sub closes it, at 9,
// 205 or 213.
parent._connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE id='"+_miid+"'"));
break;

case 4:
this.state = 13;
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
this.state = 13;
// On an empty result the sub ends here after closing the cursor. The state set above is never
// reached because nothing resumes it.
return;

case 13:
this.state = 14;
// The cursor must sit on row 0 before GetString, and all later reads use that one row.
parent._connection._mycur.setPosition(0);
_t = new b4xlisttemplate();
_t._initialize(ba);
parent._themecolors._themelist(ba,_t);
parent._themecolors._themedialog(ba,parent._dialog);
_lista = new List();
_lista.Initialize();
// An empty operador marks a result row, which gets delete-operation plus the print and share
// options. A non-empty one marks an operand row, which gets edit-value and delete-line instead.
// Edit description is always offered.
_lista.Add(parent._editdesc);
break;

case 14:
this.state = 19;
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
// The printer option appears only for result rows, and only while the printer reports connected
// when the menu is built.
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
_rs = parent._dialog._showtemplate(_t,parent._main._loc._localize("OK"),"",parent._main._loc._localize("Cancel"));
parent.__c.WaitFor("complete", ba, this, _rs);
this.state = 218;
return;

case 26:
this.state = 203;
// Any response other than OK skips straight to cursor cleanup at 203.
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
// Each option maps to its position in this argument list, so the option strings must all differ;
// if two were equal, the first match would win. Positions 5 and 6 share one path.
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
_input._configurefornumbers(parent.__c.True,parent.__c.True);
_input._lbltitle.setText(BA.ObjectToCharSequence(parent._editvalue));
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
// A non-numeric item part throws here and ends in catch state 210.
_item = parent._listviewhistorial._getrawlistitem((int) Double.parseDouble(_miitem));
_p = new PanelWrapper();
// This assumes a fixed row layout: the item panel, its first child panel, then a panel whose child
// 0 is the description label and child 1 the value label. Any other layout makes these casts
// throw, and the error lands in catch state 210.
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
// The number format follows the parentheses already in the value label. Both or neither use
// _formatter2, only "(" uses _formatter5, and only ")" uses _formatter6. The operator and three
// trailing spaces follow the number.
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
// A result row shows the number alone, formatted with _formatter3 and no operator.
_lbl1.setText(BA.ObjectToCharSequence(parent._b4xpages._mainpage(ba)._formatter3._format(parent._sf._val(_input._text))));
break;

case 57:
this.state = 58;
// resize the value label to its text and keep it right-aligned
_lbl1.setWidth((int) (parent._b4xpages._mainpage(ba)._altoitem*0.33*parent._sf._len(_lbl1.getText())));
_lbl1.setLeft(parent.__c.PerXToCurrent(100f,ba)-_lbl1.getWidth());
// The description label takes what is left of the screen width minus a 10 dip gap. Example:
// _altoitem 60 and a 10-character text give a value label 60 × 0.33 × 10 = 198 wide.
_lbl0.setWidth(parent.__c.PerXToCurrent(100f,ba)-_lbl1.getWidth()-parent.__c.DipToCurrent(10));
// The raw input text is stored, not the formatted label text, and the recalculation runs only
// after this update.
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
// The new description keeps Chr(61508) always. When the printer is connected and Chr(61487) was
// present, Chr(61889) and Chr(61487) are both added. Otherwise Chr(61889) is kept only if it was
// present.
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
// Only the database gets _input2; the label above shows _input._text as typed.
_input2 = parent._sf._stuff(_input._text,"''","'");
parent._connection._mysql.ExecNonQuery("UPDATE tabla_historial SET texto='"+_input2+"' WHERE id='"+_miid+"'");
break;

case 72:
this.state = 202;
break;

case 74:
this.state = 75;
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
// The row is deleted and its list item removed before the recalculation in mode "borrar".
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
// No row is deleted here; the whole removal is left to the recalculation in mode
// "borrar-operacion".
parent._rutina_recalcularresultado(_miid,(int) (parent._sf._val(_miitem)),"borrar-operacion");
break;

case 84:
this.state = 202;
break;

case 86:
this.state = 87;
// The range [_idinicial, _idfinal] sent to the printer starts and ends at the tapped row, and the
// loops below only move _idinicial down. Example: tap id 10, where rows 7 to 9 have a non-empty
// operador and row 6 has an empty one, and the range is 7 to 10.
_idinicial = (int) Double.parseDouble(_miid);
_idfinal = (int) Double.parseDouble(_miid);
_idgt = (int) (Double.parseDouble(_miid)+1);
break;

case 87:
this.state = 140;
// ExecQuerySingleResult gives null when no row matches. A missing next row (_idgt) therefore takes
// the branch at 125, which walks back exactly like the branch at 108.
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
// When the next row's texto is "###", the walk back tests texto markers instead of operador.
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
// A row whose texto is "##" or "###" bounds the operation, and the walk stops there without
// including it. Ids with no row are skipped and the walk goes on.
if (!parent._connection._mysql.ExecQuerySingleResult("SELECT texto FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'").equals("##") && !parent._connection._mysql.ExecQuerySingleResult("SELECT texto FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'").equals("###")) { 
this.state = 103;
}else {
this.state = 101;
}
break;

case 101:
this.state = 104;
// Jumping to 106 leaves the loop, the same as a break.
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
if (parent._connection._mysql.ExecQuerySingleResult("SELECT operador FROM tabla_historial WHERE id='"+BA.NumberToString(_i)+"'")!= null) { 
this.state = 114;
}
break;

case 114:
this.state = 115;
break;

case 115:
this.state = 120;
// An empty operador ends the walk. Every earlier row with a non-empty operador, down to that
// point, joins the range.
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
parent._b4xpages._mainpage(ba)._rutina_imprimir_operacion(_idinicial,_idfinal,parent.__c.False);
break;

case 142:
this.state = 143;
// This is the same range search as the printer option at 479, so a change to one must be matched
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

case 210:
this.state = 211;
// This is reset so that an exception inside the handler is rethrown instead of looping back here.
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

case 218:
this.state = 26;
// WaitFor resumes here with the dialog response in result[0]. States 219 to 222 do the same for
// the later dialogs.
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

case 223:
this.state = 106;
// With step -1 and limit 1 the loop runs while _i >= 1, so id 1 is the lowest id checked. For a
// tapped id of 1 the body never runs and the range is just that row.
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
            // catchState 0 means no handler is active, so the exception passes to the caller.
            if (this.catchState == 0) {
                throw e;
            }
            this.state = this.catchState;
            ba.setLastException(e);
        }
    }
}
}
}
