// Stand-in for XUI Views' B4XRadioButton: a radio mark and label; a click checks it, unchecks its siblings, raises Checked.
package com.pelnolia.deskcalculator;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.RadioButton;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.WeakHashMap;

/**
 * Puts a non-clickable Android RadioButton square at the left of the base with the designer label
 * beside it; a click on an unchecked base checks it, unchecks sibling instances found through the
 * weak base-to-instance map, and raises Checked.
 */
public class b4xradiobutton extends B4AClass.ImplB4AClass {
    private static final WeakHashMap<View, b4xradiobutton> bases = new WeakHashMap<>();
    public B4XViewWrapper _mbase, _mlabel;
    private Object callback;
    private String event;
    private RadioButton rb;

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = b4xdialog.newBA(_ba, this);
        callback = _callback;
        event = _eventname;
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        _mbase = b4xdialog.wrap(_base);
        AbsoluteLayout b = (AbsoluteLayout) _mbase.getObject();
        int w = _mbase.getWidth(), h = _mbase.getHeight();
        rb = b4xdialog.add(b, new RadioButton(BA.activity), 0, 0, h, h);
        rb.setClickable(false);
        rb.setFocusable(false);
        _lbl.getObject().setGravity(android.view.Gravity.CENTER_VERTICAL);
        b.addView(_lbl.getObject(), new AbsoluteLayout.LayoutParams(w - h, h, h, 0));
        _mlabel = b4xdialog.wrap(_lbl.getObject());
        bases.put(b, this);
        b.setOnClickListener(v -> {
            if (rb.isChecked()) return;
            _setchecked(true);
            b4xdialog.raise(ba, callback, event + "_Checked");
        });
        return "";
    }

    public boolean _getchecked() {
        return rb.isChecked();
    }

    public String _setchecked(boolean _b) {
        rb.setChecked(_b);
        rb.setButtonTintList(anywheresoftware.b4a.objects.ViewWrapper.tint(rb, ((android.widget.TextView) _mlabel.getObject()).getCurrentTextColor()));
        rb.jumpDrawablesToCurrentState();
        View me = (View) _mbase.getObject();
        if (_b && me.getParent() instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) me.getParent();
            for (int i = 0; i < g.getChildCount(); i++) {
                b4xradiobutton o = bases.get(g.getChildAt(i));
                if (o != null && o != this) o.rb.setChecked(false);
            }
        }
        return "";
    }
}
