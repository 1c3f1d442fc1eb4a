// Stand-in for the B4A runtime: TypefaceWrapper (the Typeface keyword).
package anywheresoftware.b4a.keywords.constants;

import android.graphics.Typeface;
import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TypefaceWrapper extends AbsObjectWrapper<Typeface> {
	public static final Typeface DEFAULT = Typeface.DEFAULT, DEFAULT_BOLD = Typeface.DEFAULT_BOLD, MONOSPACE = Typeface.MONOSPACE;

	public static Typeface CreateNew(Typeface tf, int style) {
		return Typeface.create(tf, style);
	}

	public static Typeface LoadFromAssets(String file) {
		return Typeface.createFromAsset(BA.ctx().getAssets(), file);
	}
}
