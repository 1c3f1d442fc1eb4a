// Stand-in for the B4A Panel wrapper (an AbsoluteLayout).
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
}
