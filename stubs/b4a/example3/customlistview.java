// Stand-in for the xCustomListView library: a ScrollView of stacked item panels.
package b4a.example3;

import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import java.util.ArrayList;

public class customlistview extends B4AClass.ImplB4AClass {
    public static class _clvitem {
        public B4XViewWrapper Panel;
        public Object Value;
        int Offset, Size;
    }

    public B4XViewWrapper _sv, _mbase;
    public LabelWrapper _designerlabel;
    public int _defaulttextcolor = 0xFFFFFFFF, _defaulttextbackgroundcolor = 0xFF000000;
    private final ArrayList<_clvitem> items = new ArrayList<>();
    private Object callback;
    private String event;
    private AbsoluteLayout inner;
    private int first = -2, last = -2, jumpY = -1;
    private boolean pending;

    public String _initialize(BA _ba, Object _callback, String _eventname) throws Exception {
        ba = new BA(_ba, this, null, "b4a.example3.customlistview");
        ba.loadHtSubs(getClass());
        callback = _callback;
        event = _eventname;
        return "";
    }

    /**
     * The props map is ignored here, so unlike xCustomListView no divider, pressed colour,
     * orientation or animation settings from the designer are applied, and the list is always
     * vertical.
     */
    public String _designercreateview(Object _base, LabelWrapper _lbl, Map _props) {
        _mbase = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), _base);
        _designerlabel = _lbl;
        final ScrollView s = new ScrollView(BA.activity);
        ((ViewGroup) _mbase.getObject()).addView(s, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0));
        inner = new AbsoluteLayout(BA.activity);
        s.addView(inner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));
        _sv = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), s);
        s.setOnScrollChangeListener((v, x, y, ox, oy) -> schedule());
        inner.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if (jumpY >= 0) s.scrollTo(0, jumpY);
            jumpY = -1;
            schedule();
        });
        return "";
    }

    public String _add(B4XViewWrapper _pnl, Object _value) {
        final _clvitem it = new _clvitem();
        AbsoluteLayout p = new AbsoluteLayout(BA.activity);
        it.Size = _pnl.getHeight();
        it.Value = _value;
        it.Panel = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p);
        p.addView((View) _pnl.getObject());
        p.setOnClickListener(v -> raise(event + "_ItemClick", items.indexOf(it), it.Value));
        it.Offset = items.isEmpty() ? 0 : items.get(items.size() - 1).Offset + items.get(items.size() - 1).Size;
        items.add(it);
        inner.addView(p, new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, it.Size, 0, it.Offset));
        setInnerHeight(it.Offset + it.Size);
        schedule();
        return "";
    }

    /** A panel with a label of the given text, styled like the designer label, as the templates list them. */
    public String _addtextitem(Object _text, Object _value) {
        TextView src = _designerlabel.getObject(), t = new TextView(BA.activity);
        t.setText(BA.ObjectToCharSequence(_text));
        t.setTextColor(_defaulttextcolor);
        t.setGravity(src.getGravity());
        t.setTextSize(TypedValue.COMPLEX_UNIT_PX, src.getTextSize());
        int pad = Common.DipToCurrent(10), w = _mbase.getWidth();
        t.setPadding(pad, pad / 2, pad, pad / 2);
        t.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int h = Math.max(t.getMeasuredHeight(), Common.DipToCurrent(50));
        AbsoluteLayout p = new AbsoluteLayout(BA.activity);
        p.setBackgroundColor(_defaulttextbackgroundcolor);
        p.setLayoutParams(new AbsoluteLayout.LayoutParams(w, h, 0, 0));
        p.addView(t, new AbsoluteLayout.LayoutParams(w, h, 0, 0));
        return _add(AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p), _value);
    }

    public String _clear() {
        inner.removeAllViews();
        items.clear();
        first = last = -2;
        setInnerHeight(0);
        return "";
    }

    public int _getsize() {
        return items.size();
    }

    public _clvitem _getrawlistitem(int _index) {
        return items.get(_index);
    }

    public B4XViewWrapper _getpanel(int _index) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) items.get(_index).Panel.getObject()).getChildAt(0));
    }

    public B4XViewWrapper _getbase() {
        return _mbase;
    }

    public String _removeat(int _index) {
        inner.removeView((View) items.remove(_index).Panel.getObject());
        restack(false);
        return "";
    }

    public String _jumptoitem(int _index) {
        ScrollView s = (ScrollView) _sv.getObject();
        jumpY = items.get(_index).Offset;
        s.scrollTo(0, jumpY);
        if (s.getScrollY() == jumpY) jumpY = -1;
        schedule();
        return "";
    }

    public String _refresh() {
        restack(true);
        range(true);
        return "";
    }

    private void restack(boolean remeasure) {
        int off = 0;
        for (_clvitem it : items) {
            View p = (View) it.Panel.getObject();
            if (remeasure) it.Size = AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) p).getChildAt(0)).getHeight();
            it.Offset = off;
            p.setLayoutParams(new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, it.Size, 0, off));
            off += it.Size;
        }
        setInnerHeight(off);
        schedule();
    }

    private void setInnerHeight(int h) {
        ViewGroup.LayoutParams lp = inner.getLayoutParams();
        lp.height = h;
        inner.setLayoutParams(lp);
    }

    private void schedule() {
        if (pending) return;
        pending = true;
        new Handler(Looper.getMainLooper()).post(() -> range(false));
    }

    private void range(boolean force) {
        pending = false;
        ScrollView s = (ScrollView) _sv.getObject();
        int top = s.getScrollY(), h = s.getHeight() > 0 ? s.getHeight() : _mbase.getHeight(), f = -1, l = -1;
        for (int i = 0; i < items.size(); i++) {
            _clvitem it = items.get(i);
            if (it.Offset + it.Size > top && it.Offset < top + h) {
                if (f < 0) f = i;
                l = i;
            }
        }
        if (f < 0 || (!force && f == first && l == last)) return;
        first = f;
        last = l;
        raise(event + "_VisibleRangeChanged", f, l);
    }

    private void raise(String sub, Object a, Object b) {
        try {
            if (Common.SubExists(ba, callback, sub)) Common.CallSubNew3(ba, callback, sub, a, b);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        }
    }
}
