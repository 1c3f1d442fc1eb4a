// Stand-in for the AdMob banner: a grey placeholder box showing the word "Ad".
package anywheresoftware.b4a.admobwrapper;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<TextView> {
    public void Initialize2(BA ba, String eventPrefix, String adUnitId, Object adSize) {
        TextView t = new TextView(BA.activity);
        t.setBackgroundColor(Color.LTGRAY);
        t.setTextColor(Color.DKGRAY);
        t.setGravity(Gravity.CENTER);
        setObject(t);
    }

    public void LoadAd() { getObject().setText("Ad"); }
}
