// Stand-in for the B4A runtime: Phone library (SDK version, orientation, keep-screen-on, vibration).
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.WindowManager;
import anywheresoftware.b4a.BA;

public class Phone {
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	public void SetScreenOrientation(BA ba, int orientation) {
		BA.activity.setRequestedOrientation(orientation);
	}

	public static class PhoneWakeState {
		/**
		 * Unlike the B4A Phone library, which takes a wake lock with a bright or dimmed screen,
		 * this stub ignores brightScreen and only sets the window's keep-screen-on flag.
		 */
		public void KeepAlive(BA ba, boolean brightScreen) {
			BA.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}

		public void ReleaseKeepAlive() {
			BA.activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
	}

	public static class PhoneVibrate {
		public void Vibrate(BA ba, long ms) {
			((Vibrator) BA.ctx().getSystemService(Context.VIBRATOR_SERVICE))
					.vibrate(VibrationEffect.createOneShot(ms, VibrationEffect.DEFAULT_AMPLITUDE));
		}
	}
}
