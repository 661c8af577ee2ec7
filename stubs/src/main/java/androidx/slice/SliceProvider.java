// Stand-in for androidx.slice.SliceProvider (slice-core, not served): the content provider a slice
// host (launcher, search, assistant) calls to bind a slice ("bind_slice" with the slice's uri in
// "slice_uri"; the answer holds the slice's bundle in "slice") and to pin or unpin one.
package androidx.slice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public abstract class SliceProvider extends ContentProvider {

    public abstract boolean onCreateSliceProvider();

    public abstract Slice onBindSlice(Uri sliceUri);

    public void onSlicePinned(Uri sliceUri) {
    }

    public void onSliceUnpinned(Uri sliceUri) {
    }

    @Override
    public final boolean onCreate() {
        return onCreateSliceProvider();
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Uri sliceUri = extras == null ? null : extras.getParcelable("slice_uri");
        if (sliceUri == null) {
            return super.call(method, arg, extras);
        }
        switch (method) {
            case "bind_slice": {
                // Binds for any caller, while the library's provider first checks the caller's
                // slice permission and answers a permission-request slice when that permission is
                // missing.
                Slice slice = onBindSlice(sliceUri);
                Bundle answer = new Bundle();
                answer.putBundle("slice", slice == null ? null : slice.toBundle());
                return answer;
            }
            case "pin_slice":
                onSlicePinned(sliceUri);
                return null;
            case "unpin_slice":
                onSliceUnpinned(sliceUri);
                return null;
            default:
                return super.call(method, arg, extras);
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.slice";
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
