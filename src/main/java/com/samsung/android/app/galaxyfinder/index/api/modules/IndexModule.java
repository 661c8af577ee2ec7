/*
 * Serves as the logic behind a content provider that a search host queries. query reads the
 * keyword, request id and limit from the URI, asks the searchable callback for results, and
 * returns one cursor row holding the request JSON, the API version, the count and the result JSON.
 * call answers "getInfo" with the label, icon, intents and capability flags, and passes
 * "notifyReadyToIndex" to the indexable callback. Either callback may be null, and a null callback
 * switches its feature off. The label and icon come from the provider resolved by authority, with
 * a fallback to the activity resolved from the app launch intent.
 */
package com.samsung.android.app.galaxyfinder.index.api.modules;

import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.app.galaxyfinder.index.api.exception.IndexResultException;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.SearchRequest;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.SearchResult;
import com.samsung.android.app.galaxyfinder.index.util.SearchLog;

public class IndexModule {
    private final String TAG = "IndexModule";

    /**
     * Null means indexing is unsupported: isIndexable returns false and "notifyReadyToIndex"
     * returns null.
     */
    private final IndexModuleIndexable indexModuleIndexable;
    /**
     * Null means search is unsupported: query returns null and getInfo leaves out the intent and
     * activity extras.
     */
    private final IndexModuleSearchable indexModuleSearchable;

    private final Context mContext;
    private final String mAuthority;

    public IndexModule(Context context, String authority,
            IndexModuleIndexable indexModuleIndexable, IndexModuleSearchable indexModuleSearchable) {
        this.mContext = context;
        this.mAuthority = authority;
        this.indexModuleIndexable = indexModuleIndexable;
        this.indexModuleSearchable = indexModuleSearchable;
    }

    /**
     * @return Context object
     */
    private Context getContext() {
        return this.mContext;
    }

    /**
     * @return provider info which has authority
     */
    public final ProviderInfo getModule() {
        // The provider is resolved again on each call, so getModuleIcon and getModuleLabel each
        // resolve it more than once.
        return this.getContext().getPackageManager()
                .resolveContentProvider(this.mAuthority, 0);
    }

    /**
     * @return module icon
     */
    public final Icon getModuleIcon() {
        // The icon is chosen in order: the provider's own icon attribute if non-zero, else the
        // icon of the activity resolved from the launch intent, else getIconResource, which for a
        // component falls back to the application icon.
        if (getModule().icon != 0) {
            return Icon.createWithResource(getContext(), getModule().icon);
        } else if (indexModuleSearchable != null
                && indexModuleSearchable.makeAppLaunchIntent() != null) {
            try {
                ResolveInfo info = getContext().getPackageManager().resolveActivity(
                        this.indexModuleSearchable.makeAppLaunchIntent(), 0);
                if (info != null) {
                    return Icon.createWithResource(getContext(), info.getIconResource());
                }
            } catch (Exception e) {
                SearchLog.e(TAG, "Fail to get Icon from AppLaunchIntent", e);
            }
        }
        return Icon.createWithResource(getContext(), getModule().getIconResource());
    }

    /**
     * @return module label
     */
    public final String getModuleLabel() {
        // The label follows the same order as the icon: the provider's label resource, then the
        // launch activity's label, then the provider's loadLabel as a last resort.
        if (getModule().labelRes != 0) {
            return (String) getModule().loadLabel(getContext().getPackageManager());
        } else if (this.indexModuleSearchable != null
                && this.indexModuleSearchable.makeAppLaunchIntent() != null) {
            try {
                ResolveInfo info = getContext().getPackageManager().resolveActivity(
                        this.indexModuleSearchable.makeAppLaunchIntent(), 0);
                if (info != null) {
                    return (String) info.loadLabel(getContext().getPackageManager());
                }
            } catch (Exception e) {
                SearchLog.e(TAG, "Fail to get Label from AppLaunchIntent", e);
            }
        }
        return (String) getModule().loadLabel(getContext().getPackageManager());
    }

    /**
     * @return indexing supported
     */
    public final boolean isIndexable() {
        return this.indexModuleIndexable != null;
    }

    /**
     * @return search supported
     */
    public final boolean isSearchable() {
        return this.indexModuleSearchable != null;
    }

    /**
     * @return api version
     */
    public final String getApiVersion() {
        // The same string is sent in every query row and in the getInfo bundle.
        return "0.1.15";
    }

    /**
     * @param uri content uri
     * @param projection not used.
     * @param selection not used.
     * @param selectionArgs not used.
     * @param sortOrder not used.
     * @return cursor filled with item information
     */
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // getQueryParameter already decodes once, and Uri.decode decodes again, so an encoded
        // "%2520" arrives here as a space.
        String keyword = Uri.decode(uri.getQueryParameter("query"));
        String searchId = uri.getQueryParameter("requestId");
        String limitStr = uri.getQueryParameter("limit");
        SearchLog.d(TAG, "query: " + keyword + ", searchId: " + searchId + ", limit: " + limitStr);

        // A module without search returns a null cursor rather than an empty one.
        if (!isSearchable()) {
            SearchLog.d(TAG, "Not searchable component: " + this.mAuthority);
            return null;
        }

        // Both "query" and "requestId" are required; missing either yields null.
        if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(searchId)) {
            return null;
        }

        SearchRequest searchRequest = new SearchRequest(searchId, keyword);

        // The limit stays -1 when it is absent or not a number, since parseInt(null) also throws
        // NumberFormatException. For example, "limit=20" gives 20 and "limit=abc" gives -1.
        int limit = -1;
        try {
            limit = Integer.parseInt(limitStr);
        } catch (NumberFormatException e) {
            SearchLog.d(TAG, "fail to get limit: " + limitStr);
        }

        SearchResult searchResult = this.indexModuleSearchable.getSearchResult(keyword, limit);
        // A null result becomes an empty SearchResult(-1), so the caller still gets a row with
        // count "-1" and no categories.
        if (searchResult == null) {
            SearchLog.d(TAG, "SearchResult is fail");
            searchResult = new SearchResult(-1);
        }

        final MatrixCursor cursor = new MatrixCursor(new String[] { "request", "api_version", "count", "result" });
        try {
            int totalCount = searchResult.getTotalCount();
            // Both JSON objects are built before addRow runs, so if either throws, the cursor
            // keeps its columns but has no row.
            cursor.addRow(new String[] { searchRequest.toJSONObject().toString(), getApiVersion(),
                    String.valueOf(totalCount), searchResult.toJSONObject().toString() });
        } catch (IndexResultException e) {
            SearchLog.e(TAG, "Fail to get cursor", e);
        }
        return cursor;
    }

    /**
     * @param uri not used.
     * @param values not used.
     * @return null
     */
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * @param uri not used.
     * @param selection not used.
     * @param selectionArgs not used.
     * @return 0
     */
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * @param uri not used.
     * @param values not used.
     * @param selection not used.
     * @param selectionArgs not used.
     * @return 0
     */
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    /**
     * @param uri not used.
     * @return null
     */
    public String getType(Uri uri) {
        return null;
    }

    /**
     * @param method "getInfo" or "notifyReadyToIndex"
     * @param arg boolean flag passed on for notifyReadyToIndex
     * @param extras bundle to fill, or null to use a new one
     * @return Bundle object filled with param
     */
    public Bundle call(String method, String arg, Bundle extras) {
        SearchLog.d(TAG, "call: " + method +", " + arg + ", " + extras);
        // A null or empty method name returns null, just like an unknown method.
        if (TextUtils.isEmpty(method)) {
            return null;
        }

        // The caller's extras bundle is filled in and returned, not copied.
        Bundle bundle = (extras != null) ? extras : new Bundle();

        switch(method) {
        case "getInfo":
            bundle.putString("api_version", getApiVersion());
            bundle.putString("label", getModuleLabel());
            bundle.putParcelable("icon", getModuleIcon());

            if (this.indexModuleSearchable != null) {
                bundle.putParcelable("launchIntent", this.indexModuleSearchable.makeAppLaunchIntent());
                bundle.putParcelable("legacySearchActivity", this.indexModuleSearchable.getLegacySearchActivity());
                bundle.putParcelable("inAppSearchActivity", this.indexModuleSearchable.makeInAppSearchIntent());
            }

            // Both flags are stored as the strings "true" or "false", not as booleans.
            bundle.putString("isIndexable", String.valueOf(this.isIndexable()));
            bundle.putString("isSearchable", String.valueOf(this.isSearchable()));
            return bundle;
        case "notifyReadyToIndex":
            if (this.indexModuleIndexable != null) {
                // Boolean.parseBoolean gives true only for "true" in any case; a null or any other
                // argument gives false.
                this.indexModuleIndexable.onReceiveIndexRequested(Boolean.parseBoolean(arg));
                return bundle;
            }
            // Without an indexable callback, control leaves the switch and the call returns null.
            break;
        default:
        }
        return null;
    }
}
