// Stand-in for the B4A cross-platform view wrapper (B4XView) and its XUI helper.
package anywheresoftware.b4a.objects;

import android.graphics.Color;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ScrollView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class B4XViewWrapper extends ViewWrapper<Object> {
    public B4XViewWrapper getScrollViewInnerPanel() { return wrap(ScrollViewWrapper.inner((ScrollView) v())); }

    public static class XUI {
        public static final int DialogResponse_Positive = -1;
        public static final int Color_Black = Color.BLACK, Color_Red = Color.RED, Color_Green = Color.GREEN;

        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            View p = new AbsoluteLayout(BA.activity);
            if (eventName.length() > 0) LayoutBuilder.wire(ba, p, eventName);
            return wrap(p);
        }
    }
}
