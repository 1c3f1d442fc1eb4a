// Stand-in for XUI Views' B4XComboBox: a Spinner of strings raising SelectedIndexChanged on a user change.
package com.pelnolia.deskcalculator;

import android.view.ViewGroup;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class b4xcombobox extends B4AClass.ImplB4AClass {
    public B4XViewWrapper _mbase;
    public SpinnerWrapper _cmbbox;
    private Object callback;
    private String event;

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = b4xdialog.newBA(_ba, this);
        callback = _callback;
        event = _eventname;
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        _mbase = b4xdialog.wrap(_base);
        _cmbbox = new SpinnerWrapper();
        _cmbbox.Initialize(ba, "cmbBox");
        b4xdialog.add((ViewGroup) _mbase.getObject(), _cmbbox.getObject(), 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return "";
    }

    public String _cmbbox_itemclick(int _position, Object _value) {
        b4xdialog.raise(ba, callback, event + "_SelectedIndexChanged", _position);
        return "";
    }

    public String _setitems(List _items) {
        _cmbbox.Clear();
        _cmbbox.AddAll(_items);
        if (_items.getSize() > 0) _cmbbox.setSelectedIndex(0);
        return "";
    }

    public int _getselectedindex() {
        return _cmbbox.getSelectedIndex();
    }
}
