// Stand-in for the B4A Spinner wrapper: a drop-down list of strings raising ItemClick(position, value).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
    private ArrayAdapter<String> items;
    private Integer textColor;
    private int selected;

    public void Initialize(final BA ba, final String eventName) {
        Spinner s = new Spinner(BA.activity);
        items = new ArrayAdapter<String>(BA.activity, android.R.layout.simple_spinner_item) {
            @Override public View getView(int i, View c, ViewGroup p) { return color(super.getView(i, c, p)); }
            @Override public View getDropDownView(int i, View c, ViewGroup p) { return color(super.getDropDownView(i, c, p)); }
        };
        items.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        s.setAdapter(items);
        s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override public void onItemSelected(AdapterView<?> a, View v, int pos, long id) {
                if (pos == selected) return;
                selected = pos;
                if (ba.subExists(eventName + "_itemclick")) ba.raiseEvent(s, eventName + "_ItemClick", pos, items.getItem(pos));
            }
            @Override public void onNothingSelected(AdapterView<?> a) { }
        });
        setObject(s);
    }

    private View color(View v) {
        if (textColor != null && v instanceof TextView) ((TextView) v).setTextColor(textColor);
        return v;
    }

    public void AddAll(List list) { for (int i = 0; i < list.getSize(); i++) items.add(String.valueOf(list.Get(i))); }
    public void Clear() { items.clear(); }
    public int getSelectedIndex() { return getObject().getSelectedItemPosition(); }
    public void setSelectedIndex(int i) { selected = i; getObject().setSelection(i); }
    @Override public void setTextColor(int c) { textColor = c; items.notifyDataSetChanged(); }
    public void setDropdownBackgroundColor(int c) { getObject().setPopupBackgroundDrawable(new android.graphics.drawable.ColorDrawable(c)); }
}
