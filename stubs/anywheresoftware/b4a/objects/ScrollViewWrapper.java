// Stand-in for the B4A ScrollView wrapper: a ScrollView whose one child is an AbsoluteLayout panel.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public PanelWrapper getPanel() {
        PanelWrapper p = new PanelWrapper();
        p.setObject(inner(getObject()));
        return p;
    }

    static ViewGroup inner(ScrollView sv) {
        if (sv.getChildCount() == 0)
            sv.addView(new AbsoluteLayout(sv.getContext()), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return (ViewGroup) sv.getChildAt(0);
    }
}
