// Stand-in for the B4A runtime: IntentWrapper.
package anywheresoftware.b4a.objects;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import anywheresoftware.b4a.AbsObjectWrapper;

public class IntentWrapper extends AbsObjectWrapper<Intent> {
	public static final String ACTION_VIEW = Intent.ACTION_VIEW;

	public void Initialize(String action, String uri) {
		setObject(uri.isEmpty() ? new Intent(action) : new Intent(action, Uri.parse(uri)));
	}

	public void SetType(String type) {
		getObject().setDataAndType(getObject().getData(), type);
	}

	public void setFlags(int flags) {
		getObject().setFlags(flags);
	}

	public void PutExtra(String name, Object value) {
		Intent i = getObject();
		// A Long or Double becomes text here, unlike the B4A Intent, which keeps numeric types.
		if (value instanceof Parcelable) i.putExtra(name, (Parcelable) value);
		else if (value instanceof Integer) i.putExtra(name, (int) (Integer) value);
		else if (value instanceof Boolean) i.putExtra(name, (boolean) (Boolean) value);
		else i.putExtra(name, String.valueOf(value));
	}
}
