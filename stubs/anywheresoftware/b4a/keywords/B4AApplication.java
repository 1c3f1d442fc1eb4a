// Stand-in for the B4A runtime: Application (package information).
package anywheresoftware.b4a.keywords;

import android.content.Context;
import anywheresoftware.b4a.BA;

public class B4AApplication {
	public static String getVersionName() throws Exception {
		Context c = BA.ctx();
		return c.getPackageManager().getPackageInfo(c.getPackageName(), 0).versionName;
	}
}
