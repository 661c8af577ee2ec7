package com.samsung.android.settings.search.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for the platform settings search's base provider (a platform extension no registry serves). The
 * device's settings search asks an app's provider for its raw setting rows (a()) and for a fingerprint (b()) that
 * changes when the rows would; the stand-in answers those two from the subclass, as the older copy of the app's
 * provider (voc.search.provider) does inline. Its other queries have no rows here.
 */
public abstract class SecSearchIndexablesProvider extends ContentProvider {
    private static final int RAW_DATA = 2;
    private UriMatcher matcher;

    /** The rows of the settings this app offers to the search. */
    public abstract MatrixCursor a();

    /** Changes whenever the rows of a() would change (the index is built again then). */
    public abstract String b();

    private UriMatcher matcher() {
        if (matcher == null) {
            matcher = new UriMatcher(UriMatcher.NO_MATCH);
            matcher.addURI("*", "settings/indexables_raw", RAW_DATA);
        }
        return matcher;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (matcher().match(uri) == RAW_DATA) {
            return a();
        }
        return null;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle result = extras == null ? new Bundle() : extras;
        if ("secGetFingerprint".equals(method)) {
            result.putString("key_fingerprint", b());
            return result;
        }
        return super.call(method, arg, extras);
    }

    @Override
    public String getType(Uri uri) {
        return matcher().match(uri) == RAW_DATA ? "vnd.android.cursor.dir/indexables_raw" : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("Insert not supported");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Update not supported");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Delete not supported");
    }
}
