// Stand-in for the B4A runtime: the Colors constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Black = 0xFF000000, DarkGray = 0xFF444444, Gray = 0xFF888888, LightGray = 0xFFCCCCCC,
			White = 0xFFFFFFFF, Red = 0xFFFF0000, Green = 0xFF00FF00, Transparent = 0;
}
