// Stand-in for the ads helper class (adaptive banner size); no ad network is reached.
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import android.util.DisplayMetrics;
import android.util.Size;
import java.util.HashMap;

public class adshelper {
    public BA ba;

    public String _initialize(BA ba) {
        this.ba = ba;
        return "";
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    /** "width": screen width in px, "height": 50 dip in px, "native": the same as an android.util.Size. */
    public Map _getadaptiveadsize() {
        DisplayMetrics dm = BA.activity.getResources().getDisplayMetrics();
        int w = dm.widthPixels, h = Math.round(50 * dm.density);
        HashMap<Object, Object> m = new HashMap<>();
        m.put("native", new Size(w, h));
        m.put("width", w);
        m.put("height", h);
        return AbsObjectWrapper.ConvertToWrapper(new Map(), m);
    }
}
