// Stand-in for XUI Views' B4XListTemplate: pick one string of a list; a click closes the dialog with Positive.
package com.pelnolia.deskcalculator;

import android.view.Gravity;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example3.customlistview;

public class b4xlisttemplate extends B4AClass.ImplB4AClass implements b4xdialog.template {
    public List _options;
    public String _selecteditem = "";
    public int _selectioncolor = 0x8033B5E5;
    public B4XViewWrapper _mbase;
    public customlistview _customlistview1;
    private b4xdialog dialog;

    public String _initialize(BA _ba) throws Exception {
        ba = b4xdialog.newBA(_ba, this);
        int w = b4xdialog.dip(300), h = Math.min(b4xdialog.dip(350), anywheresoftware.b4a.keywords.Common.PerYToCurrent(60, ba));
        AbsoluteLayout p = b4xdialog.panel(w, h);
        _mbase = b4xdialog.wrap(p);
        _customlistview1 = b4xdialog.clv(this, ba, p, 0, w, h, Gravity.CENTER);
        return "";
    }

    public B4XViewWrapper _getpanel(b4xdialog d) {
        return _mbase;
    }

    public void _show(b4xdialog d) {
        dialog = d;
        _selecteditem = "";
        _customlistview1._clear();
        for (int i = 0; i < _options.getSize(); i++) _customlistview1._addtextitem(_options.Get(i), _options.Get(i));
    }

    public void _dialogclosed(int result) {
    }

    public String _customlistview1_itemclick(int _index, Object _value) {
        _selecteditem = BA.ObjectToString(_value);
        dialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
        return "";
    }
}
