// Stand-in for the B4A view wrapper base: position, size, colour, text and children of any android View.
package anywheresoftware.b4a.objects;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class ViewWrapper<T> extends AbsObjectWrapper<T> {
    View v() { return (View) getObject(); }
    TextView tv() { return (TextView) getObject(); }

    private ViewGroup.LayoutParams lp() {
        ViewGroup.LayoutParams p = v().getLayoutParams();
        return p != null ? p : new AbsoluteLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 0);
    }

    private void place(int l, int t, int w, int h) {
        ViewGroup.LayoutParams p = lp();
        if (w != Integer.MIN_VALUE) p.width = w;
        if (h != Integer.MIN_VALUE) p.height = h;
        if (p instanceof AbsoluteLayout.LayoutParams) {
            if (l != Integer.MIN_VALUE) ((AbsoluteLayout.LayoutParams) p).x = l;
            if (t != Integer.MIN_VALUE) ((AbsoluteLayout.LayoutParams) p).y = t;
        } else if (p instanceof ViewGroup.MarginLayoutParams) {
            if (l != Integer.MIN_VALUE) ((ViewGroup.MarginLayoutParams) p).leftMargin = l;
            if (t != Integer.MIN_VALUE) ((ViewGroup.MarginLayoutParams) p).topMargin = t;
        }
        v().setLayoutParams(p);
    }

    public static int size(View v, boolean width) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        int s = p == null ? ViewGroup.LayoutParams.WRAP_CONTENT : width ? p.width : p.height;
        if (s >= 0) return s;
        int a = width ? v.getWidth() : v.getHeight();
        if (a > 0) return a;
        if (s == ViewGroup.LayoutParams.MATCH_PARENT && v.getParent() instanceof View) return size((View) v.getParent(), width);
        v.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return width ? v.getMeasuredWidth() : v.getMeasuredHeight();
    }

    public int getLeft() {
        ViewGroup.LayoutParams p = v().getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams) return ((AbsoluteLayout.LayoutParams) p).x;
        return p instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) p).leftMargin : v().getLeft();
    }
    public int getTop() {
        ViewGroup.LayoutParams p = v().getLayoutParams();
        if (p instanceof AbsoluteLayout.LayoutParams) return ((AbsoluteLayout.LayoutParams) p).y;
        return p instanceof ViewGroup.MarginLayoutParams ? ((ViewGroup.MarginLayoutParams) p).topMargin : v().getTop();
    }
    public int getWidth() { return size(v(), true); }
    public int getHeight() { return size(v(), false); }
    public void setLeft(int l) { place(l, Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE); }
    public void setTop(int t) { place(Integer.MIN_VALUE, t, Integer.MIN_VALUE, Integer.MIN_VALUE); }
    public void setWidth(int w) { place(Integer.MIN_VALUE, Integer.MIN_VALUE, w, Integer.MIN_VALUE); }
    public void setHeight(int h) { place(Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE, h); }
    /**
     * Unlike B4A, where the change is animated over duration milliseconds, this stub ignores
     * duration and applies the new position and size at once.
     */
    public void SetLayoutAnimated(int duration, int l, int t, int w, int h) { place(l, t, w, h); }

    public void setColor(int c) {
        Drawable d = v().getBackground();
        if (d instanceof GradientDrawable) ((GradientDrawable) d.mutate()).setColor(c);
        else v().setBackgroundColor(c);
    }
    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable g = new GradientDrawable();
        g.setColor(color);
        g.setStroke(borderWidth, borderColor);
        g.setCornerRadius(cornerRadius);
        v().setBackground(g);
    }
    public void SetBitmap(Bitmap b) {
        if (v() instanceof ImageView) ((ImageView) v()).setImageBitmap(b);
        else v().setBackground(new BitmapDrawable(v().getResources(), b));
    }
    public void setVisible(boolean b) { v().setVisibility(b ? View.VISIBLE : View.GONE); }
    public void setEnabled(boolean b) { v().setEnabled(b); }
    public Object getTag() { return v().getTag(); }
    public void setTag(Object o) { v().setTag(o); }

    public String getText() { return tv().getText().toString(); }
    public void setText(CharSequence s) { tv().setText(s); }
    public void setTextColor(int c) {
        tv().setTextColor(c);
        // Check marks, radio circles and a text field's own underline follow the text colour (dark themes).
        Drawable d = v().getBackground();
        if (v() instanceof CompoundButton) ((CompoundButton) v()).setButtonTintList(tint(v(), c));
        else if (v() instanceof EditText && d != null && !(d instanceof GradientDrawable || d instanceof ColorDrawable)) d.mutate().setTintList(tint(v(), c));
    }
    /** c, or the theme's accent colour when checked or focused. */
    public static ColorStateList tint(View v, int c) {
        TypedValue a = new TypedValue();
        v.getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, a, true);
        return new ColorStateList(new int[][] {{android.R.attr.state_checked}, {android.R.attr.state_focused}, {}}, new int[] {a.data, a.data, c});
    }
    public void setTextSize(float s) { tv().setTextSize(s); }
    public void setTypeface(Typeface t) { tv().setTypeface(t); }
    public void SetTextAlignment(String vertical, String horizontal) {
        int g = vertical.equals("TOP") ? Gravity.TOP : vertical.equals("BOTTOM") ? Gravity.BOTTOM : Gravity.CENTER_VERTICAL;
        g |= horizontal.equals("LEFT") ? Gravity.LEFT : horizontal.equals("RIGHT") ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        tv().setGravity(g);
    }
    public void SelectAll() { ((EditText) v()).selectAll(); }
    public boolean getChecked() { return ((CompoundButton) v()).isChecked(); }
    public void setChecked(boolean b) {
        ((CompoundButton) v()).setChecked(b);
        v().jumpDrawablesToCurrentState();
    }

    public void AddView(View view, int l, int t, int w, int h) { ((ViewGroup) v()).addView(view, new AbsoluteLayout.LayoutParams(w, h, l, t)); }
    public B4XViewWrapper GetView(int i) { return wrap(((ViewGroup) v()).getChildAt(i)); }
    public int getNumberOfViews() { return ((ViewGroup) v()).getChildCount(); }
    public void LoadLayout(String name, BA ba) { LayoutBuilder.loadLayout(name, ba, (ViewGroup) v()); }

    static B4XViewWrapper wrap(View v) {
        B4XViewWrapper w = new B4XViewWrapper();
        w.setObject(v);
        return w;
    }
}
