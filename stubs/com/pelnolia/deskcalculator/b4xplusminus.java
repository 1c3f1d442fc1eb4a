// Stand-in for XUI Views' B4XPlusMinus: a number stepped inside a range by minus and plus panels.
package com.pelnolia.deskcalculator;

import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xplusminus extends B4AClass.ImplB4AClass {
    public B4XViewWrapper _mbase, _pnlplus, _pnlminus, _mainlabel, _lblminus, _lblplus;
    private Object callback;
    private String event;
    private double start, end, step, value;

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = b4xdialog.newBA(_ba, this);
        callback = _callback;
        event = _eventname;
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        _mbase = b4xdialog.wrap(_base);
        AbsoluteLayout b = (AbsoluteLayout) _mbase.getObject();
        int w = _mbase.getWidth(), h = _mbase.getHeight(), s = w / 4;
        _pnlminus = side(b, 0, s, h, -1);
        _lblminus = _pnlminus.GetView(0);
        _pnlplus = side(b, w - s, s, h, 1);
        _lblplus = _pnlplus.GetView(0);
        _mainlabel = b4xdialog.wrap(label(b, s, w - 2 * s, h, ""));
        return "";
    }

    private TextView label(AbsoluteLayout p, int x, int w, int h, String s) {
        TextView t = b4xdialog.add(p, new TextView(BA.activity), x, 0, w, h);
        t.setGravity(Gravity.CENTER);
        t.setTextSize(18);
        t.setText(s);
        return t;
    }

    private B4XViewWrapper side(AbsoluteLayout b, int x, int s, int h, final int dir) {
        AbsoluteLayout p = b4xdialog.add(b, new AbsoluteLayout(BA.activity), x, 0, s, h);
        label(p, 0, s, h, dir < 0 ? "-" : "+");
        // Each click moves the value by exactly one step. XUI Views' B4XPlusMinus also keeps
        // stepping while a side panel is held down.
        p.setOnClickListener(v -> {
            double n = value + dir * step;
            if (!v.isEnabled() || n < start || n > end) return;
            value = n;
            show();
            b4xdialog.raise(ba, callback, event + "_ValueChanged", current());
        });
        return b4xdialog.wrap(p);
    }

    private Object current() {
        return value == Math.rint(value) ? (Object) (int) value : (Object) value;
    }

    private void show() {
        _mainlabel.setText(BA.ObjectToString(current()));
    }

    public String _setnumericrange(double _start, double _end, double _step) {
        start = _start;
        end = _end;
        step = _step;
        value = _start;
        show();
        return "";
    }

    public String _setselectedvalue(Object _v) {
        value = BA.ObjectToNumber(_v);
        show();
        return "";
    }
}
