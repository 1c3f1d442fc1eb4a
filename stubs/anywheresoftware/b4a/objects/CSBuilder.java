// Stand-in for the B4A runtime: CSBuilder (rich text as a SpannableStringBuilder).
package anywheresoftware.b4a.objects;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import anywheresoftware.b4a.AbsObjectWrapper;
import java.util.ArrayList;

public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	private final ArrayList<Object[]> open = new ArrayList<>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		open.clear();
		return this;
	}

	private CSBuilder push(Object span) {
		open.add(new Object[] {span, getObject().length()});
		return this;
	}

	public CSBuilder Typeface(android.graphics.Typeface tf) {
		return push(new TypefaceSpan(tf));
	}

	public CSBuilder Bold() {
		return push(new StyleSpan(android.graphics.Typeface.BOLD));
	}

	public CSBuilder ScaleX(float x) {
		return push(new ScaleXSpan(x));
	}

	public CSBuilder RelativeSize(float s) {
		return push(new RelativeSizeSpan(s));
	}

	public CSBuilder Append(CharSequence text) {
		getObject().append(text);
		return this;
	}

	public CSBuilder PopAll() {
		for (int i = open.size() - 1; i >= 0; i--)
			getObject().setSpan(open.get(i)[0], (Integer) open.get(i)[1], getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		open.clear();
		return this;
	}
}
