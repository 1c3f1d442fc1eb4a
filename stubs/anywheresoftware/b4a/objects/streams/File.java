// Stand-in for the B4A runtime: File keyword (DirAssets is the "AssetsDir" marker, read from the app's assets).
package anywheresoftware.b4a.objects.streams;

import anywheresoftware.b4a.BA;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.ctx().getFilesDir().getPath();
	}

	public static InputStream OpenInput(String dir, String name) throws Exception {
		return ASSETS.equals(dir) ? BA.ctx().getAssets().open(name) : new FileInputStream(new java.io.File(dir, name));
	}

	public static String ReadString(String dir, String name) throws Exception {
		try (InputStream in = OpenInput(dir, name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static void WriteString(String dir, String name, String text) throws Exception {
		try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
	}
}
