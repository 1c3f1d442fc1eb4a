// Stand-in for XUI Views' B4XInputTemplate: a title label and one text or number field; OK only when valid.
package com.pelnolia.deskcalculator;

import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class b4xinputtemplate extends B4AClass.ImplB4AClass implements b4xdialog.template {
    public String _text = "";
    public B4XViewWrapper _mbase, _lbltitle, _textfield1;
    private EditText et;
    private final GradientDrawable border = new GradientDrawable();
    private boolean numbers, decimals, negative;
    private int valid = 0xFF808080, invalid = 0xFFFF0000;
    private b4xdialog dialog;

    public String _initialize(BA _ba) throws Exception {
        ba = b4xdialog.newBA(_ba, this);
        int w = b4xdialog.dip(300), m = b4xdialog.dip(10);
        AbsoluteLayout p = b4xdialog.panel(w, b4xdialog.dip(110));
        _mbase = b4xdialog.wrap(p);
        TextView t = b4xdialog.add(p, new TextView(BA.activity), m, 0, w - 2 * m, b4xdialog.dip(40));
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setTextSize(16);
        _lbltitle = b4xdialog.wrap(t);
        et = b4xdialog.add(p, new EditText(BA.activity), m, b4xdialog.dip(45), w - 2 * m, b4xdialog.dip(50));
        et.setSingleLine(true);
        et.setBackground(border);
        _textfield1 = b4xdialog.wrap(et);
        et.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) { validate(); }
        });
        return "";
    }

    public String _configurefornumbers(boolean _allowdecimals, boolean _allownegative) {
        numbers = true;
        decimals = _allowdecimals;
        negative = _allownegative;
        et.setInputType(InputType.TYPE_CLASS_NUMBER | (decimals ? InputType.TYPE_NUMBER_FLAG_DECIMAL : 0) | (negative ? InputType.TYPE_NUMBER_FLAG_SIGNED : 0));
        return "";
    }

    public String _setbordercolor(int _valid, int _invalid) {
        valid = _valid;
        invalid = _invalid;
        validate();
        return "";
    }

    private void validate() {
        String num = decimals ? "(\\d+\\.?\\d*|\\.\\d+)" : "\\d+";
        boolean ok = !numbers || et.getText().toString().matches((negative ? "-?" : "") + num);
        border.setStroke(b4xdialog.dip(1), ok ? valid : invalid);
        Button b = dialog == null ? null : dialog.buttons.get(B4XViewWrapper.XUI.DialogResponse_Positive);
        if (b != null) b.setEnabled(ok);
    }

    public B4XViewWrapper _getpanel(b4xdialog d) {
        return _mbase;
    }

    public void _show(b4xdialog d) {
        dialog = d;
        et.setText(_text);
        et.setSelection(et.getText().length());
        et.requestFocus();
        validate();
    }

    public void _dialogclosed(int result) {
        if (result == B4XViewWrapper.XUI.DialogResponse_Positive) _text = et.getText().toString();
        dialog = null;
    }
}
