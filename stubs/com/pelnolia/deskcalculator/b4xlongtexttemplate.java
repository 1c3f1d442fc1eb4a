// Stand-in for XUI Views' B4XLongTextTemplate: a long text in a scrolling list.
package com.pelnolia.deskcalculator;

import android.view.Gravity;
import android.widget.AbsoluteLayout;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import b4a.example3.customlistview;

public class b4xlongtexttemplate extends B4AClass.ImplB4AClass implements b4xdialog.template {
    public String _text = "";
    public B4XViewWrapper _mbase;
    public customlistview _customlistview1;

    public String _initialize(BA _ba) throws Exception {
        ba = b4xdialog.newBA(_ba, this);
        int w = b4xdialog.dip(300), h = Math.min(b4xdialog.dip(400), anywheresoftware.b4a.keywords.Common.PerYToCurrent(65, ba));
        AbsoluteLayout p = b4xdialog.panel(w, h);
        _mbase = b4xdialog.wrap(p);
        _customlistview1 = b4xdialog.clv(this, ba, p, 0, w, h, Gravity.LEFT | Gravity.TOP);
        return "";
    }

    public B4XViewWrapper _getpanel(b4xdialog d) {
        return _mbase;
    }

    public void _show(b4xdialog d) {
        _customlistview1._clear();
        _customlistview1._addtextitem(_text, "");
    }

    public void _dialogclosed(int result) {
    }
}
