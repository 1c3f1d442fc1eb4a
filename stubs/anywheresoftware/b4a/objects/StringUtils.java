// Stand-in for the B4A runtime: StringUtils (text measuring, URL encoding).
package anywheresoftware.b4a.objects;

import android.text.StaticLayout;
import android.widget.TextView;
import java.net.URLEncoder;

public class StringUtils {
	public int MeasureMultilineTextHeight(Object view, CharSequence text) {
		TextView tv = (TextView) view;
		int w = tv.getLayoutParams() != null && tv.getLayoutParams().width > 0 ? tv.getLayoutParams().width : tv.getWidth();
		w = Math.max(1, w - tv.getPaddingLeft() - tv.getPaddingRight());
		return StaticLayout.Builder.obtain(text, 0, text.length(), tv.getPaint(), w)
				.setLineSpacing(tv.getLineSpacingExtra(), tv.getLineSpacingMultiplier())
				.setIncludePad(tv.getIncludeFontPadding()).build().getHeight();
	}

	public String EncodeUrl(String s, String charset) throws Exception {
		return URLEncoder.encode(s, charset);
	}
}
