// Stand-in for the FileProvider helper class: a shared folder and content:// URIs for its files.
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import java.io.File;

public class fileprovider {
    public BA ba;
    public String _sharedfolder = "";
    private String authority;

    public String _initialize(BA ba) {
        this.ba = ba;
        Context ctx = BA.applicationContext != null ? BA.applicationContext : BA.activity;
        File dir = new File(ctx.getFilesDir(), "shared");
        dir.mkdirs();
        _sharedfolder = dir.getAbsolutePath();
        authority = ctx.getPackageName() + ".provider";
        return "";
    }

    public boolean IsInitialized() {
        return ba != null;
    }

    public Object _getfileuri(String fileName) {
        return new Uri.Builder().scheme("content").authority(authority).appendPath("shared").appendPath(fileName).build();
    }

    public String _setfileuriasintentdata(IntentWrapper in, String fileName) {
        Intent i = in.getObject();
        i.setData((Uri) _getfileuri(fileName));
        i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return "";
    }
}
