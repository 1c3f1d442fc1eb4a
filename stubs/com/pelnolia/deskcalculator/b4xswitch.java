// Stand-in for XUI Views' B4XSwitch: an on/off switch; a click on its base toggles it and raises ValueChanged.
package com.pelnolia.deskcalculator;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Switch;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Fills the base with an Android Switch, its track half-transparent when on and grey when off; a
 * click on the base flips it and raises ValueChanged, but _setvalue raises nothing.
 */
public class b4xswitch extends B4AClass.ImplB4AClass {
    public B4XViewWrapper _mbase;
    private Object callback;
    private String event;
    private Switch sw;

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = b4xdialog.newBA(_ba, this);
        callback = _callback;
        event = _eventname;
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        _mbase = b4xdialog.wrap(_base);
        AbsoluteLayout b = (AbsoluteLayout) _mbase.getObject();
        sw = b4xdialog.add(b, new Switch(BA.activity), 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        sw.setClickable(false);
        sw.setFocusable(false);
        int[][] states = {{android.R.attr.state_checked}, {}};
        int on = anywheresoftware.b4a.objects.ViewWrapper.tint(sw, 0).getColorForState(states[0], 0) & 0xFFFFFF | 0x80000000;
        sw.setTrackTintList(new android.content.res.ColorStateList(states, new int[] {on, 0xFF9E9E9E}));
        sw.setTrackTintMode(android.graphics.PorterDuff.Mode.SRC);
        b.setOnClickListener(v -> {
            sw.setChecked(!sw.isChecked());
            b4xdialog.raise(ba, callback, event + "_ValueChanged", sw.isChecked());
        });
        return "";
    }

    public boolean _getvalue() {
        return sw.isChecked();
    }

    public String _setvalue(boolean _b) {
        sw.setChecked(_b);
        return "";
    }
}
