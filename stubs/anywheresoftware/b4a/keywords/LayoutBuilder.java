// Stand-in for the B4A layout loader: Android XML layouts bound to the loading class's fields.
package anywheresoftware.b4a.keywords;

/*
 Layout convention (every res/layout/*.xml follows it):
 - LoadLayout(name, ba) inflates res/layout/<name lower-case>.xml and adds the children of its root
   (an AbsoluteLayout, match_parent) to the panel in order; a root background is given to the panel.
 - Children sit at android:layout_x/layout_y/layout_width/layout_height in dp; nested panels are AbsoluteLayout.
   A ScrollView holds nothing in XML: its AbsoluteLayout panel is added on first use and filled by code.
 - android:id="@+id/<DesignerName>" binds field _<designername lower-case> of ba.target (a wrapper field gets
   the view; its existing wrapper object is reused) and is the event prefix; app:eventName="X" replaces the
   prefix; android:tag is the B4X Tag.
 - A field of a B4X custom-view class (one with _designercreateview) has an AbsoluteLayout base in XML;
   the loader calls _initialize(ba, ba.target, eventName) and _designercreateview(base wrapper, label
   wrapper with text = props "Text", props Map) and stores the object. app:props="K=V;K2=V2" (strings).
 - Events, wired only when ba has the sub (sender = the View): Click, LongClick, CheckedChange(checked),
   TextChanged(old, new) of EditText, FocusChanged(hasFocus). Sibling RadioButtons exclude each other.
 - Then designerscripts.LS_<name lower-case>.LS_general(views, width, height, density) runs if it exists.
*/

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class LayoutBuilder {
    public static class ViewWrapperAndAnchor {
        public final B4XViewWrapper vw;
        public ViewWrapperAndAnchor(B4XViewWrapper vw) { this.vw = vw; }
    }

    // The XML layouts are already sized in dp for the device, so there is nothing to scale.
    public static void setScaleRate(double rate) { }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) { }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void loadLayout(String name, BA ba, ViewGroup parent) {
        try {
            Context ctx = parent.getContext();
            Resources res = ctx.getResources();
            String lname = name.toLowerCase();
            int layout = res.getIdentifier(lname, "layout", ctx.getPackageName());
            if (layout == 0) throw new RuntimeException("Layout not found: " + name);
            LinkedHashMap<Integer, String[]> extra = new LinkedHashMap<>();
            XmlResourceParser xp = res.getLayout(layout);
            for (int e = xp.next(); e != XmlResourceParser.END_DOCUMENT; e = xp.next()) {
                if (e != XmlResourceParser.START_TAG) continue;
                int id = 0;
                String[] ep = new String[2];
                for (int i = 0; i < xp.getAttributeCount(); i++) {
                    String a = xp.getAttributeName(i);
                    if (a.equals("id")) id = xp.getAttributeResourceValue(i, 0);
                    else if (a.equals("eventName")) ep[0] = xp.getAttributeValue(i);
                    else if (a.equals("props")) ep[1] = xp.getAttributeValue(i);
                }
                if (id != 0) extra.put(id, ep);
            }
            xp.close();
            ViewGroup root = (ViewGroup) LayoutInflater.from(ctx).inflate(layout, parent, false);
            HashMap<Integer, View> found = new HashMap<>();
            for (Integer id : extra.keySet()) found.put(id, root.findViewById(id));
            if (root.getBackground() != null) parent.setBackground(root.getBackground());
            while (root.getChildCount() > 0) {
                View c = root.getChildAt(0);
                root.removeViewAt(0);
                parent.addView(c);
            }
            LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<>();
            Object target = ba.target;
            for (java.util.Map.Entry<Integer, String[]> en : extra.entrySet()) {
                View v = found.get(en.getKey());
                String vname = res.getResourceEntryName(en.getKey());
                String prefix = en.getValue()[0] != null ? en.getValue()[0] : vname;
                B4XViewWrapper bw = new B4XViewWrapper();
                bw.setObject(v);
                views.put(vname.toLowerCase(), new ViewWrapperAndAnchor(bw));
                Field f = field(target.getClass(), "_" + vname.toLowerCase());
                Method dcv = f == null ? null : method(f.getType(), "_designercreateview");
                if (dcv != null) {
                    Object cv = f.getType().getDeclaredConstructor().newInstance();
                    method(f.getType(), "_initialize").invoke(cv, ba, target, prefix);
                    HashMap<Object, Object> props = new HashMap<>();
                    if (en.getValue()[1] != null)
                        for (String kv : en.getValue()[1].split(";")) {
                            int eq = kv.indexOf('=');
                            if (eq > 0) props.put(kv.substring(0, eq).trim(), kv.substring(eq + 1));
                        }
                    Object base = bw;
                    if (!dcv.getParameterTypes()[0].isAssignableFrom(B4XViewWrapper.class)) {
                        base = new PanelWrapper();
                        ((PanelWrapper) base).setObject((ViewGroup) v);
                    }
                    LabelWrapper lbl = new LabelWrapper();
                    lbl.setObject(new TextView(ctx));
                    lbl.setText(props.containsKey("Text") ? (String) props.get("Text") : "");
                    dcv.invoke(cv, base, lbl, AbsObjectWrapper.ConvertToWrapper(new Map(), props));
                    f.set(target, cv);
                    continue;
                }
                if (f != null && AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
                    AbsObjectWrapper w = (AbsObjectWrapper) f.get(target);
                    if (w == null) w = (AbsObjectWrapper) f.getType().getDeclaredConstructor().newInstance();
                    w.setObject(v);
                    f.set(target, w);
                }
                wire(ba, v, prefix);
            }
            Class<?> ls;
            try {
                ls = Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + lname);
            } catch (ClassNotFoundException e) {
                return;
            }
            ls.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class).invoke(null, views,
                    ViewWrapper.size(parent, true), ViewWrapper.size(parent, false), res.getDisplayMetrics().density);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static Field field(Class<?> c, String name) {
        for (; c != null; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.getName().equals(name)) {
                    f.setAccessible(true);
                    return f;
                }
        return null;
    }

    private static Method method(Class<?> c, String name) {
        for (Method m : c.getMethods()) if (m.getName().equals(name)) return m;
        return null;
    }

    public static void wire(final BA ba, View v, final String p) {
        if (ba.subExists(p + "_click")) v.setOnClickListener(x -> ba.raiseEvent(x, p + "_Click"));
        if (ba.subExists(p + "_longclick")) v.setOnLongClickListener(x -> {
            ba.raiseEvent(x, p + "_LongClick");
            return true;
        });
        if (ba.subExists(p + "_focuschanged")) v.setOnFocusChangeListener((x, has) -> ba.raiseEvent(x, p + "_FocusChanged", has));
        final boolean cc = ba.subExists(p + "_checkedchange");
        if (v instanceof CompoundButton && (cc || v instanceof RadioButton))
            ((CompoundButton) v).setOnCheckedChangeListener((b, checked) -> {
                if (checked && b instanceof RadioButton && b.getParent() instanceof ViewGroup) {
                    ViewGroup g = (ViewGroup) b.getParent();
                    for (int i = 0; i < g.getChildCount(); i++)
                        if (g.getChildAt(i) != b && g.getChildAt(i) instanceof RadioButton) ((RadioButton) g.getChildAt(i)).setChecked(false);
                }
                if (cc) ba.raiseEvent(b, p + "_CheckedChange", checked);
            });
        if (v instanceof EditText && ba.subExists(p + "_textchanged")) {
            final EditText et = (EditText) v;
            et.addTextChangedListener(new TextWatcher() {
                String old = "";
                public void beforeTextChanged(CharSequence s, int a, int b, int c) { old = s.toString(); }
                public void onTextChanged(CharSequence s, int a, int b, int c) { }
                public void afterTextChanged(Editable s) { ba.raiseEvent(et, p + "_TextChanged", old, s.toString()); }
            });
        }
    }
}
