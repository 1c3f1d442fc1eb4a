// Stand-in for the B4A CompoundButton wrappers (RadioButton).
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;
import android.widget.RadioButton;

public class CompoundButtonWrapper<T extends CompoundButton> extends ViewWrapper<T> {
    public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
    }
}
