// Stand-in for XUI Views' B4XSearchTemplate: a search field over a list filtered by its text; a click picks.
package com.pelnolia.deskcalculator;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.AbsoluteLayout;
import android.widget.EditText;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import b4a.example3.customlistview;

public class b4xsearchtemplate extends B4AClass.ImplB4AClass implements b4xdialog.template {
    public String _selecteditem = "";
    public B4XViewWrapper _mbase;
    public b4xfloattextfield _searchfield;
    public customlistview _customlistview1;
    private List items;
    private b4xdialog dialog;
    private int fieldH;

    public String _initialize(BA _ba) throws Exception {
        ba = b4xdialog.newBA(_ba, this);
        fieldH = b4xdialog.dip(60);
        int w = b4xdialog.dip(300), h = Math.min(b4xdialog.dip(400), anywheresoftware.b4a.keywords.Common.PerYToCurrent(60, ba));
        AbsoluteLayout p = b4xdialog.panel(w, h);
        _mbase = b4xdialog.wrap(p);
        _searchfield = new b4xfloattextfield();
        _searchfield._initialize(ba, this, "SearchField");
        _searchfield._designercreateview(b4xdialog.add(p, new AbsoluteLayout(BA.activity), 0, 0, w, fieldH), b4xdialog.label("", Gravity.LEFT), null);
        _customlistview1 = b4xdialog.clv(this, ba, p, fieldH, w, h - fieldH, Gravity.CENTER);
        ((EditText) _searchfield._gettextfield().getObject()).addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
            public void onTextChanged(CharSequence s, int a, int b, int c) { }
            public void afterTextChanged(Editable s) { fill(); }
        });
        return "";
    }

    /**
     * Only keeps the list and returns an empty string. B4XSearchTemplate's SetItems builds a
     * search index and returns it, while here each text change rescans the whole list.
     */
    public String _setitems(List _items) {
        items = _items;
        return "";
    }

    public String _resize(int _width, int _height) {
        _mbase.setWidth(_width);
        _mbase.setHeight(_height);
        _searchfield._mbase.setWidth(_width);
        _searchfield._lblv.setLeft(_width - b4xdialog.dip(30));
        _searchfield._lblclear.setLeft(_width - b4xdialog.dip(50));
        _customlistview1._getbase().setWidth(_width);
        _customlistview1._getbase().setHeight(_height - fieldH);
        return "";
    }

    private void fill() {
        _customlistview1._clear();
        String q = _searchfield._gettext().toLowerCase();
        // Every match is added, with no cap such as the real template's MaxNumberOfItemsToShow.
        for (int i = 0; items != null && i < items.getSize(); i++) {
            String s = BA.ObjectToString(items.Get(i));
            if (s.toLowerCase().contains(q)) _customlistview1._addtextitem(s, s);
        }
    }

    public B4XViewWrapper _getpanel(b4xdialog d) {
        return _mbase;
    }

    public void _show(b4xdialog d) {
        dialog = d;
        _selecteditem = "";
        _searchfield._settext("");
        fill();
    }

    public void _dialogclosed(int result) {
    }

    public String _customlistview1_itemclick(int _index, Object _value) {
        _selecteditem = BA.ObjectToString(_value);
        dialog._close(B4XViewWrapper.XUI.DialogResponse_Positive);
        return "";
    }
}
