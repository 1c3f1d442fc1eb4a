// Stand-in for the B4A runtime: RuntimePermissions (asks BA.activity; a granted one answers at once).
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	private boolean Check(String permission) {
		return BA.ctx().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission)) ba.raiseEventFromUI(null, "b4xpage_permissionresult", permission, true);
		else BA.activity.requestPermissions(new String[] {permission}, 1);
	}
}
