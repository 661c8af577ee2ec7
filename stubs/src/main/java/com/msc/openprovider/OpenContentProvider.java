// Stand-in for the account app's open content provider (authority
// com.msc.openprovider.openContentProvider), part of a sign-in service that is not rebuilt: no
// account app runs here. Its tncRequest answers the signed-in account's pending steps (terms,
// marketing, e-mail validation; 0 where nothing is pending) as a run set them; none set, no row.
package com.msc.openprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

public class OpenContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.msc.openprovider.openContentProvider";

    private int[] pending;

    /** The account's pending steps, as the account app holds them once its user signed in. */
    public void setPending(int terms, int marketing, int emailValidation) {
        pending = new int[] {terms, marketing, emailValidation};
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (!"tncRequest".equals(uri.getLastPathSegment())) {
            return null;
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "tnc", "marketing", "email_validation"});
        if (pending != null) {
            cursor.addRow(new Object[] {1, pending[0], pending[1], pending[2]});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
