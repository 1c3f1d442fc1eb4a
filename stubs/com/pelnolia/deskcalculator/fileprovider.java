// Stand-in for the FileProvider helper class: a shared folder and content:// URIs for its files, and
// the provider (declared in the manifest) that serves those files, read-only, to the app that gets a URI.
package com.pelnolia.deskcalculator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import java.io.File;
import java.io.FileNotFoundException;

public class fileprovider {
    public BA ba;
    public String _sharedfolder = "";
    private String authority;

    public String _initialize(BA ba) {
        this.ba = ba;
        Context ctx = BA.applicationContext != null ? BA.applicationContext : BA.activity;
        File dir = folder(ctx);
        dir.mkdirs();
        _sharedfolder = dir.getAbsolutePath();
        authority = ctx.getPackageName() + ".provider";
        return "";
    }

    /** The shared folder, the one the provider serves. */
    static File folder(Context ctx) {
        return new File(ctx.getFilesDir(), "shared");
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

    /** Serves content://<package>.provider/shared/<name> from the shared folder. */
    public static class Provider extends ContentProvider {
        private File file(Uri uri) {
            return new File(folder(getContext()), uri.getLastPathSegment());
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The mode is ignored and the file always opens read-only. Android's FileProvider
            // opens it in the requested mode.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            String name = uri.getLastPathSegment();
            // Any other extension gives null here. Android's FileProvider maps the extension
            // itself and falls back to application/octet-stream.
            return name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".txt") ? "text/plain" : null;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            c.addRow(new Object[] {uri.getLastPathSegment(), file(uri).length()});
            return c;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Does nothing and returns null. Android's FileProvider throws
            // UnsupportedOperationException for inserts and updates, and really deletes the file
            // on delete.
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }
    }
}
