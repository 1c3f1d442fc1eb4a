// Stand-in for BCTextEngine's text engine: holds the parent view that BBCode views draw over.
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;

public class bctextengine extends B4AClass.ImplB4AClass {
    private B4XViewWrapper parent;

    public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
        ba = b4xdialog.newBA(_ba, this);
        parent = _parent;
        return "";
    }
}
