// Stand-in for XUI Views' B4XDialog: a modal panel over a page root that hosts a template or a text.
package com.pelnolia.deskcalculator;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import b4a.example3.customlistview;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import java.util.HashMap;

public class b4xdialog extends B4AClass.ImplB4AClass {
    /** What a template gives the dialog: its panel, a hook when shown and one when closed. */
    interface template {
        B4XViewWrapper _getpanel(b4xdialog d);
        void _show(b4xdialog d);
        void _dialogclosed(int result);
    }

    public Object _title = "";
    public int _bodytextcolor = 0xFFFFFFFF, _backgroundcolor = 0xFF555555, _buttonscolor = 0xFF555555,
            _bordercolor = 0xFFAAAAAA, _buttonstextcolor = 0xFFFFFFFF;
    private ViewGroup parent;
    private View overlay;
    private template current;
    private Common.ResumableSubWrapper rs;
    final HashMap<Integer, Button> buttons = new HashMap<>();

    public String _initialize(BA _ba, B4XViewWrapper _parent) throws Exception {
        ba = newBA(_ba, this);
        parent = (ViewGroup) _parent.getObject();
        return "";
    }

    public Common.ResumableSubWrapper _showtemplate(Object tpl, Object yes, Object no, Object cancel) {
        if (current != null) _close(DialogResponse.CANCEL);
        template t = (template) tpl;
        View content = (View) t._getpanel(this).getObject();
        if (content.getParent() != null) ((ViewGroup) content.getParent()).removeView(content);
        int w = wrap(content).getWidth(), h = wrap(content).getHeight();
        String title = BA.ObjectToString(_title);
        int th = title.length() > 0 ? dip(40) : 0, bh = dip(50);
        AbsoluteLayout ov = new AbsoluteLayout(BA.activity);
        ov.setBackgroundColor(0x80000000);
        ov.setClickable(true);
        ov.setTranslationZ(dip(24));
        int pw = Common.PerXToCurrent(100, ba), ph = Common.PerYToCurrent(100, ba);
        AbsoluteLayout box = add(ov, new AbsoluteLayout(BA.activity), (pw - w) / 2, Math.max(0, (ph - th - h - bh) / 2), w, th + h + bh);
        GradientDrawable g = new GradientDrawable();
        g.setColor(_backgroundcolor);
        g.setStroke(dip(1), _bordercolor);
        box.setBackground(g);
        if (th > 0) {
            TextView tv = add(box, new TextView(BA.activity), 0, 0, w, th);
            tv.setText(title);
            tv.setTextColor(_bodytextcolor);
            tv.setTextSize(18);
            tv.setGravity(Gravity.CENTER);
        }
        box.addView(content, new AbsoluteLayout.LayoutParams(w, h, 0, th));
        LinearLayout row = add(box, new LinearLayout(BA.activity), 0, th + h, w, bh);
        row.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        buttons.clear();
        Object[] texts = {cancel, no, yes};
        for (int i = 0; i < 3; i++) {
            String s = BA.ObjectToString(texts[i]);
            if (s.length() == 0) continue;
            final int res = DialogResponse.CANCEL + i;
            Button b = new Button(BA.activity);
            b.setText(s);
            b.setTextColor(_buttonstextcolor);
            b.setBackgroundColor(_buttonscolor);
            b.setOnClickListener(v -> _close(res));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dip(40));
            lp.setMargins(dip(4), 0, dip(4), 0);
            row.addView(b, lp);
            buttons.put(res, b);
        }
        // The overlay is added in one step with no fade-in. XUI Views' B4XDialog shows its panel
        // with a visibility animation.
        parent.addView(ov, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        overlay = ov;
        current = t;
        rs = new Common.ResumableSubWrapper();
        Common.ResumableSubWrapper r = rs;
        t._show(this);
        return r;
    }

    public Common.ResumableSubWrapper _show(Object text, Object yes, Object no, Object cancel) {
        final TextView tv = new TextView(BA.activity);
        tv.setText(BA.ObjectToCharSequence(text));
        tv.setTextColor(_bodytextcolor);
        tv.setTextSize(16);
        int w = dip(300), p = dip(10);
        tv.setPadding(p, p, p, p);
        tv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tv.setLayoutParams(new AbsoluteLayout.LayoutParams(w, tv.getMeasuredHeight(), 0, 0));
        return _showtemplate(new template() {
            public B4XViewWrapper _getpanel(b4xdialog d) { return wrap(tv); }
            public void _show(b4xdialog d) { }
            public void _dialogclosed(int result) { }
        }, yes, no, cancel);
    }

    /** Closes the open dialog (from a button or from its template) and completes the waiting sub. */
    public String _close(int result) {
        if (current == null) return "";
        template t = current;
        Common.ResumableSubWrapper r = rs;
        current = null;
        parent.removeView(overlay);
        overlay = null;
        t._dialogclosed(result);
        try {
            r.complete(Integer.valueOf(result));
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
        return "";
    }

    static BA newBA(BA parent, Object target) {
        BA b = new BA(parent, target, null, target.getClass().getName());
        b.loadHtSubs(target.getClass());
        return b;
    }

    static int dip(int d) {
        return Common.DipToCurrent(d);
    }

    static B4XViewWrapper wrap(Object v) {
        return anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
    }

    static LabelWrapper label(String text, int gravity) {
        LabelWrapper l = new LabelWrapper();
        l.setObject(new TextView(BA.activity));
        l.getObject().setText(text);
        l.getObject().setGravity(gravity);
        return l;
    }

    static customlistview clv(Object owner, BA ba, ViewGroup p, int y, int w, int h, int gravity) throws Exception {
        customlistview c = new customlistview();
        c._initialize(ba, owner, "CustomListView1");
        LabelWrapper l = label("", gravity);
        l.getObject().setTextSize(16);
        c._designercreateview(add(p, new AbsoluteLayout(BA.activity), 0, y, w, h), l, null);
        return c;
    }

    static <T extends View> T add(ViewGroup p, T v, int x, int y, int w, int h) {
        p.addView(v, new AbsoluteLayout.LayoutParams(w, h, x, y));
        return v;
    }

    static AbsoluteLayout panel(int w, int h) {
        AbsoluteLayout p = new AbsoluteLayout(BA.activity);
        p.setLayoutParams(new AbsoluteLayout.LayoutParams(w, h, 0, 0));
        return p;
    }

    static void raise(BA ba, Object callback, String sub, Object... a) {
        try {
            if (a.length == 0) Common.CallSubNew(ba, callback, sub);
            else if (a.length == 1) Common.CallSubNew2(ba, callback, sub, a[0]);
            else Common.CallSubNew3(ba, callback, sub, a[0], a[1]);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }
}
