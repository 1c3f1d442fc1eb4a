// Stand-in for the B4A IME library: keyboard height changes and editor actions.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.EditText;
import anywheresoftware.b4a.BA;

public class IME {
    private String prefix;
    private int last;

    public void Initialize(String eventPrefix) { prefix = eventPrefix; }

    public void AddHeightChangedEvent(final BA ba) {
        final View content = BA.activity.findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            int h = content.getHeight(), old = last;
            last = h;
            if (old != 0 && h != old) ba.raiseEvent(null, prefix + "_HeightChanged", h, old);
        });
    }

    public void AddHandleActionEvent(final EditText et, final BA ba) {
        et.setOnEditorActionListener((v, actionId, e) -> {
            if (!ba.subExists(prefix + "_handleaction")) return false;
            return Boolean.TRUE.equals(ba.raiseEvent(et, prefix + "_HandleAction"));
        });
    }
}
