package com.pelnolia.deskcalculator;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import b4a.StringFunctions2.stringfunctions2;
import b4a.example.dateutils;

public class pagehistorial_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    public Common __c = null;
    public stringfunctions2 _sf = null;
    public boolean _esmultiplicacion = false;
    public dateutils _dateutils = null;
    public main _main = null;
    public connection _connection = null;
    public b4xpages _b4xpages = null;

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
// Any format other than "NK", "N" or "K" leaves these markers empty, so that line gets no markup.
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
// The markers nest and close in reverse order, "*_" then "_*".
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
// Clears the flag left by any earlier run, so the first non-×/÷ row does not get a stray closing
// parenthesis.
parent._esmultiplicacion = parent.__c.False;
_mifecha = "";
_mimensaje = "";
// This changes the shared DateTime formats, and they stay changed after this sub ends.
parent.__c.DateTime.setDateFormat("dd/MM/yyyy");
parent.__c.DateTime.setTimeFormat("HH:mm:ss");
_mifecha = "_"+parent._dateutils._getdayofweekname(ba,parent._connection._mycur.GetLong("fecha"))+", "+parent.__c.DateTime.Date(parent._connection._mycur.GetLong("fecha"))+"  "+parent.__c.DateTime.Time(parent._connection._mycur.GetLong("fecha"))+"_";
_mimensaje = _mifecha+parent.__c.CRLF+_inicioencabezado1+parent._b4xpages._mainpage(ba)._encabezadopagina1+_finencabezado1+parent.__c.CRLF+_inicioencabezado2+parent._b4xpages._mainpage(ba)._encabezadopagina2+_finencabezado2+parent.__c.CRLF+parent.__c.CRLF;
// Both id bounds are inclusive. If no rows match, both loops are skipped, _lenmax stays 0, and
// only the date, headers and footers are sent.
parent._connection._mycur = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), parent._connection._mysql.ExecQuery("SELECT * FROM tabla_historial WHERE (id >='"+BA.NumberToString(_idinicial)+"' and id <='"+BA.NumberToString(_idfinal)+"')"));
_lenmax = (int) (0);
if (true) break;

case 30:
// first pass: widest formatted value
this.state = 37;
step58 = 1;
// With zero rows, limit is -1 and the loop body never runs.
limit58 = (int) (parent._connection._mycur.getRowCount()-1);
_i = (int) (0) ;
this.state = 89;
if (true) break;

case 32:
this.state = 33;
parent._connection._mycur.setPosition(_i);
// Measures the value as it will be printed: at least one integer digit, exactly _numdecimales
// decimals, no grouping. For example, 1234.5 with 2 decimals gives "1234.50", length 7.
_valor = parent.__c.NumberFormat2((double)(parent._connection._mycur.GetDouble("valor")),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False).length();
 if (true) break;

case 33:
this.state = 36;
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
if (_mitexto.endsWith(" ")) { 
this.state = 42;
}if (true) break;

case 42:
this.state = 43;
// Drops only one trailing space.
_mitexto = parent._sf._left(_mitexto,(long) (parent._sf._len(_mitexto)-1));
 if (true) break;

case 43:
this.state = 46;
// Notes longer than 35-_lenmax characters are cut to 29-_lenmax characters plus "...". For
// example, with _lenmax 7 the limit is 28, and a longer note becomes 22 characters plus "...".
if (_mitexto.length()>35-_lenmax) { 
this.state = 45;
}if (true) break;

case 45:
this.state = 46;
_mitexto = _mitexto.substring((int) (0),(int) (29-_lenmax))+"...";
 if (true) break;

case 46:
this.state = 51;
// An empty note is left unwrapped, so no bare "__" is written.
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
// Tests the raw "texto" column, not the trimmed _mitexto. An empty operator with "#" gives a blank
// line; any other empty-operator row gets a 30-dash rule and then a result line.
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
// Right-aligns the value inside a monospace block, padded to _lenmax. For example, with _lenmax 7,
// "12.00" gets 2 leading spaces.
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
// For a × or ÷ row, the padding is one space shorter to make room for "(". The flag it sets makes
// the next row of another operator print ")" in place of its space, so both lines keep the same
// width.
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
// Closes the parenthesis opened by the previous ×/÷ row. The ")" takes the place of the space
// before the closing ```.
_mimensaje = _mimensaje+"```"+parent._sf._replicate(" ",(int) (_lenmax-parent._sf._len(parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False))))+parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False)+")```"+parent._connection._mycur.GetString("operador")+"   "+_mitexto+parent.__c.CRLF;
 if (true) break;

case 68:
this.state = 69;
_mimensaje = _mimensaje+"```"+parent._sf._replicate(" ",(int) (_lenmax-parent._sf._len(parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False))))+parent.__c.NumberFormat2(parent._connection._mycur.GetDouble("valor"),(int) (1),parent._b4xpages._mainpage(ba)._numdecimales,parent._b4xpages._mainpage(ba)._numdecimales,parent.__c.False)+" ```"+parent._connection._mycur.GetString("operador")+"   "+_mitexto+parent.__c.CRLF;
 if (true) break;

case 69:
this.state = 70;
// Runs after either branch, so a parenthesis is closed only once.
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
_mimensaje = _su.EncodeUrl(_mimensaje,"UTF8");
if (true) break;

case 73:
this.state = 78;
// The cursor is closed before the dialog opens, so it is not held while waiting for the user.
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
// Only errors from the dialog or from opening the link land in state 87. Errors before this point
// have catchState 0 and are rethrown.
this.catchState = 87;
this.state = 81;
 if (true) break;

case 81:
this.state = 82;
this.catchState = 87;
parent.__c.Msgbox2Async(BA.ObjectToCharSequence(parent._main._loc._localize("z_compartir_1")),BA.ObjectToCharSequence(""),"OK","",parent._main._loc._localize("Cancel"),(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) parent.__c.Null),ba,false);
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 93;
return;
case 93:
this.state = 82;
// result[0] holds the dialog response passed with msgbox_result.
_result = (Integer) result[0];
if (true) break;

case 82:
this.state = 85;
// Only the positive button opens WhatsApp. Cancel or dismissing the dialog ends the sub without
// sending anything.
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 84;
}if (true) break;

case 84:
this.state = 85;
_intent1 = new anywheresoftware.b4a.objects.IntentWrapper();
// The empty format string only turns the encoded message into text; it is not encoded again.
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

}
