// Stand-in for the localisation class behind main._loc: texts from assets/strings_en.txt (key=text).
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.PanelWrapper;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

public class localizator {
    private final HashMap<String, String> texts = new HashMap<>();

    public String _initialize(BA ba) throws Exception {
        Context ctx = BA.applicationContext != null ? BA.applicationContext : BA.activity;
        texts.clear();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(ctx.getAssets().open("strings_en.txt"), "UTF-8"))) {
            for (String line; (line = r.readLine()) != null; ) {
                int eq = line.indexOf('=');
                if (eq > 0) texts.put(line.substring(0, eq).trim(), line.substring(eq + 1).replace("\\n", "\n"));
            }
        }
        return "";
    }

    /** The text for key, or the key itself when the file has none. */
    public String _localize(String key) {
        String t = texts.get(key);
        return t == null ? key : t;
    }

    /** Localizes the text of every TextView (labels, buttons, check boxes) under root. */
    public String _localizelayout(PanelWrapper root) {
        walk(root.getObject());
        return "";
    }

    private void walk(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) walk(g.getChildAt(i));
        } else if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String t = tv.getText().toString();
            if (texts.containsKey(t)) tv.setText(texts.get(t));
        }
    }
}
