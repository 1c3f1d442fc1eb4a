package com.pelnolia.deskcalculator;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import b4a.example3.customlistview;

/**
 * Page that manages the calculation history; the delete routine below works on tabla_historial and
 * refreshes both this page and the main page.
 */
public class pagehistorial_c extends B4AClass.ImplB4AClass implements BA.SubDelegator{
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public long _tiempobusquedainicio = 0L;
public int _filastotales = 0;
public b4xdialog _dialog = null;
public customlistview _listviewhistorial = null;
public com.pelnolia.deskcalculator.main _main = null;
public com.pelnolia.deskcalculator.connection _connection = null;
public com.pelnolia.deskcalculator.themecolors _themecolors = null;
public b4xpages _b4xpages = null;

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

        // Each case sets the next state before it runs, so a return after WaitFor resumes at that
        // state with the awaited value in result; state -1 ends the routine.
        while (true) {
            switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    // The count comes back as text and is parsed through Double before the int
                    // cast.
                    parent._filastotales = (int)(Double.parseDouble(parent._connection._mysql.ExecQuerySingleResult("SELECT Count(id) from tabla_historial")));
                    if (true) break;

                case 1:
                    //if
                    this.state = 4;
                    if (parent._filastotales==0) { 
                        this.state = 3;
                    };
                    if (true) break;

                // Returns without waiting, so for an empty history the options dialog is never
                // shown.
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
                    // This order must match the order of the strings compared in the select below,
                    // which maps them to branches 0 to 3.
                    _lista.Add((Object)(parent._main._loc._localize("Delete records today")));
                    _lista.Add((Object)(parent._main._loc._localize("Delete records older than 30 days")));
                    _lista.Add((Object)(parent._main._loc._localize("Delete records older than 180 days")));
                    _lista.Add((Object)(parent._main._loc._localize("Delete all records")));
                    _listaborrar._options = _lista;
                    _rs = new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper();
                    _rs = parent._dialog._showtemplate(_listaborrar,parent._main._loc._localize("OK"),"",parent._main._loc._localize("Cancel"));
                    parent.__c.WaitFor("complete", ba, this, _rs);
                    this.state = 23;
                    return;
                case 23:
                    this.state = 5;
                    // Holds the button the options dialog closed with.
                    _result = (Integer) result[0];
                    if (true) break;

                case 5:
                    //if
                    this.state = 22;
                    // Cancel, or OK with no item chosen, goes straight to the end without asking
                    // for confirmation.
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
                    // The branches below read _tiempobusquedainicio, so this call has to run
                    // before them.
                    parent._limitesbusquedahistorial((int) (0));
                    if (true) break;

                case 11:
                    //select
                    this.state = 20;
                    // The chosen text is matched against the same localized strings the list was
                    // built from. If none match, no delete runs, but the list is still cleared and
                    // the success toast still shows.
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
                    // Only this branch and the delete-all branch clear the main page's front list
                    // and trigger its AC button. The 30- and 180-day branches leave the main page
                    // as it is.
                    parent._connection._mysql.ExecNonQuery("DELETE FROM tabla_historial WHERE fecha>'"+BA.NumberToString(parent._tiempobusquedainicio)+"'");
                    parent._b4xpages._mainpage(ba)._xclvhistorialfrontal._clear();
                    parent._b4xpages._mainpage(ba)._btnac.setText(BA.ObjectToCharSequence("AC"));
                    parent._b4xpages._mainpage(ba)._btnac_click();
                    if (true) break;

                case 15:
                    this.state = 20;
                    // The L keeps the product in long arithmetic. 30 days is 2,592,000,000 ms,
                    // which is more than Integer.MAX_VALUE (2,147,483,647), so int arithmetic
                    // would overflow.
                    parent._tiempobusquedainicio = (long) (parent._tiempobusquedainicio-30L*24*60*60*1000);
                    parent._connection._mysql.ExecNonQuery("DELETE FROM tabla_historial WHERE fecha<'"+BA.NumberToString(parent._tiempobusquedainicio)+"'");
                    if (true) break;

                case 17:
                    this.state = 20;
                    // 180 days is 15,552,000,000 ms. This also modifies the field itself, not a
                    // copy.
                    parent._tiempobusquedainicio = (long) (parent._tiempobusquedainicio-180L*24*60*60*1000);
                    parent._connection._mysql.ExecNonQuery("DELETE FROM tabla_historial WHERE fecha<'"+BA.NumberToString(parent._tiempobusquedainicio)+"'");
                    if (true) break;

                case 19:
                    this.state = 20;
                    parent._connection._mysql.ExecNonQuery("DELETE FROM tabla_historial");
                    parent._b4xpages._mainpage(ba)._xclvhistorialfrontal._clear();
                    parent._b4xpages._mainpage(ba)._btnac.setText(BA.ObjectToCharSequence("AC"));
                    parent._b4xpages._mainpage(ba)._btnac_click();
                    if (true) break;

                // Shared ending for every selected branch: clears this page's list, confirms with
                // a toast and closes the page.
                case 20:
                    this.state = 21;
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
}
