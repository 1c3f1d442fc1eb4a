// Stand-in for the StringFunctions library class (VB-style string helpers, 0-based positions).
package b4a.StringFunctions2;

import anywheresoftware.b4a.BA;

public class stringfunctions2 {
    private BA ba;

    public String _initialize(BA ba) {
        this.ba = ba;
        return "";
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    /** The number in s, or 0 when s is not a number. */
    public double _val(String s) {
        s = s == null ? "" : s.trim();
        return s.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?") ? Double.parseDouble(s) : 0;
    }

    public String _left(String s, long n) {
        return s.substring(0, (int) Math.max(0, Math.min(n, s.length())));
    }

    public String _right(String s, long n) {
        return s.substring(s.length() - (int) Math.max(0, Math.min(n, s.length())));
    }

    public long _len(String s) {
        return s.length();
    }

    public long _at(String s, String find) {
        return s.indexOf(find);
    }

    public long _instring(String s, String find) {
        return s.indexOf(find);
    }

    public String _replicate(String s, int count) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) sb.append(s);
        return sb.toString();
    }

    /** Replaces every occurrence of find in text with replacement. */
    public String _stuff(String text, String replacement, String find) {
        return text.replace(find, replacement);
    }
}
