// Stand-in for BCTextEngine's BBCodeView: BBCode text ([b] [i] [u] [color] [url]) shown as spans in a scroll view.
package com.pelnolia.deskcalculator;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class bbcodeview extends B4AClass.ImplB4AClass {
    private static final Pattern TAG = Pattern.compile("\\[(/?)(\\w+)(?:=([^\\]]*))?\\]");
    public B4XViewWrapper _mbase, _sv;
    private String text = "";
    private TextView tv;

    /**
     * The callback and event name are not kept, so link taps never reach the app. BBCodeView
     * raises LinkClicked with the URL; here the URLSpan opens the link itself.
     */
    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = b4xdialog.newBA(_ba, this);
        return "";
    }

    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        _mbase = b4xdialog.wrap(_base);
        ScrollView s = b4xdialog.add((AbsoluteLayout) _mbase.getObject(), new ScrollView(BA.activity), 0, 0, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        _sv = b4xdialog.wrap(s);
        tv = new TextView(BA.activity);
        int p = b4xdialog.dip(10);
        tv.setPadding(p, p, p, p);
        tv.setTextColor(Color.BLACK);
        tv.setTextSize(16);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        s.addView(tv, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        return "";
    }

    public String _gettext() {
        return text;
    }

    public String _settext(String _t) {
        text = _t;
        SpannableStringBuilder sb = new SpannableStringBuilder();
        ArrayList<Object[]> open = new ArrayList<>();
        String t = _t.replace("\r", "");
        Matcher m = TAG.matcher(t);
        int from = 0;
        while (m.find()) {
            sb.append(t, from, m.start());
            from = m.end();
            String name = m.group(2).toLowerCase();
            if (m.group(1).isEmpty()) {
                open.add(new Object[] {name, sb.length(), m.group(3)});
                continue;
            }
            for (int i = open.size() - 1; i >= 0; i--) {
                if (!open.get(i)[0].equals(name)) continue;
                Object[] o = open.remove(i);
                int st = (Integer) o[1];
                String arg = (String) o[2];
                // Only b, i, u, color and url become spans. Any other tag, such as TextSize,
                // Alignment or Plain, is dropped with no effect, unlike BCTextEngine, which
                // applies them.
                Object span = name.equals("b") ? new StyleSpan(Typeface.BOLD) : name.equals("i") ? new StyleSpan(Typeface.ITALIC)
                        : name.equals("u") ? new UnderlineSpan() : name.equals("color") && arg != null ? new ForegroundColorSpan(color(arg))
                        : name.equals("url") ? new URLSpan(arg != null ? arg : sb.subSequence(st, sb.length()).toString()) : null;
                if (span != null) sb.setSpan(span, st, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                break;
            }
        }
        sb.append(t, from, t.length());
        tv.setText(sb);
        return "";
    }

    private static int color(String v) {
        return v.startsWith("0x") ? (int) Long.parseLong(v.substring(2), 16) : Color.parseColor(v);
    }
}
