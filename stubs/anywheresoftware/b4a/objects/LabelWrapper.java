// Stand-in for the B4A Label wrapper (a TextView).
package anywheresoftware.b4a.objects;

import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LabelWrapper extends ViewWrapper<TextView> {
    public void Initialize(BA ba, String eventName) {
        setObject(new TextView(BA.activity));
        if (eventName.length() > 0) LayoutBuilder.wire(ba, getObject(), eventName);
    }
}
