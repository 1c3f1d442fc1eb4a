// Stand-in for XUI Views' B4XFloatTextField: an EditText with a hint label above and clear/accept labels.
package com.pelnolia.deskcalculator;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xfloattextfield extends B4AClass.ImplB4AClass {
    public B4XViewWrapper _mbase, _lblv, _lblclear;
    public String _hinttext = "";
    public int _nonfocusedhintcolor = 0xFF808080;
    private Object callback;
    private String event;
    private EditText et;
    private TextView hint;

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = b4xdialog.newBA(_ba, this);
        callback = _callback;
        event = _eventname;
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        _mbase = b4xdialog.wrap(_base);
        if (_props != null) _hinttext = String.valueOf(_props.GetDefault("Hint", ""));
        AbsoluteLayout b = (AbsoluteLayout) _mbase.getObject();
        int w = _mbase.getWidth(), h = _mbase.getHeight(), top = b4xdialog.dip(14);
        hint = b4xdialog.add(b, new TextView(BA.activity), b4xdialog.dip(4), 0, ViewGroup.LayoutParams.MATCH_PARENT, top);
        hint.setTextSize(11);
        et = b4xdialog.add(b, new EditText(BA.activity), 0, top, ViewGroup.LayoutParams.MATCH_PARENT, h - top);
        et.setSingleLine(true);
        et.setImeOptions(EditorInfo.IME_ACTION_DONE);
        et.setPadding(et.getPaddingLeft(), 0, b4xdialog.dip(55), 0);
        et.setText(_lbl.getObject().getText());
        et.setOnEditorActionListener((v, action, e) -> {
            b4xdialog.raise(ba, callback, event + "_EnterPressed");
            return false;
        });
        et.setOnFocusChangeListener((v, f) -> _update());
        et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int c, int d) { }
            public void onTextChanged(CharSequence s, int a, int c, int d) { }
            public void afterTextChanged(Editable s) { _update(); }
        });
        _lblclear = b4xdialog.wrap(b4xdialog.add(b, side("\u2715"), w - b4xdialog.dip(50), top, b4xdialog.dip(20), h - top));
        ((TextView) _lblclear.getObject()).setOnClickListener(v -> et.setText(""));
        _lblv = b4xdialog.wrap(b4xdialog.add(b, side("\u2713"), w - b4xdialog.dip(30), top, b4xdialog.dip(20), h - top));
        ((TextView) _lblv.getObject()).setOnClickListener(v -> b4xdialog.raise(ba, callback, event + "_EnterPressed"));
        _update();
        return "";
    }

    private TextView side(String s) {
        TextView t = new TextView(BA.activity);
        t.setText(s);
        t.setTextSize(16);
        t.setGravity(Gravity.CENTER);
        return t;
    }

    public String _gettext() {
        return et.getText().toString();
    }

    public String _settext(String _t) {
        et.setText(_t);
        return "";
    }

    public B4XViewWrapper _gettextfield() {
        return b4xdialog.wrap(et);
    }

    /**
     * The hint always stays above the field in the non-focused colour. The real B4XFloatTextField
     * moves its hint between the inside of an empty field and the top, and switches to the focused
     * hint colour while the field has focus.
     */
    public String _update() {
        hint.setText(_hinttext);
        hint.setTextColor(_nonfocusedhintcolor);
        ((TextView) _lblclear.getObject()).setTextColor(et.getCurrentTextColor());
        ((TextView) _lblv.getObject()).setTextColor(et.getCurrentTextColor());
        return "";
    }
}
