/*
 * Connects the app to the device search framework. The constructor passes the base module one
 * indexable part and one searchable part. The indexable part does nothing on index requests, so no
 * data is pushed ahead of time. The searchable part builds an explicit intent that opens the
 * launcher activity as an in-app search, and another that starts the home screen. It answers
 * queries by handing the context and query string to SearchResultHelper.
 */
package com.samsung.android.voc.sfinder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.app.galaxyfinder.index.api.modules.IndexModule;
import com.samsung.android.app.galaxyfinder.index.api.modules.IndexModuleIndexable;
import com.samsung.android.app.galaxyfinder.index.api.modules.IndexModuleSearchable;
import com.samsung.android.app.galaxyfinder.index.api.resultobjects.SearchResult;
import com.samsung.android.voc.LauncherActivity;
import com.samsung.android.voc.home.HomeActivity;

public class SamsungMembersIndexModule extends IndexModule {
    SamsungMembersIndexModule(Context context, String authority) {
        super(context, authority, new SamsungMembersIndexModuleIndexable(), new SamsungMembersIndexModuleSearchable(context));
    }

    public static class SamsungMembersIndexModuleIndexable implements IndexModuleIndexable {
        /**
         * Both full and partial index requests are ignored.
         */
        @Override
        public void onReceiveIndexRequested(boolean isFullIndexRequested) {
            /* do nothing */
        }
    }

    public static class SamsungMembersIndexModuleSearchable implements IndexModuleSearchable {
        private final Context mContext;

        SamsungMembersIndexModuleSearchable(Context context) {
            mContext = context;
        }

        @Override
        public Intent makeInAppSearchIntent() {
            Intent intent = new Intent();
            intent.setClassName(mContext, LauncherActivity.class.getName());
            intent.setAction("com.samsung.android.intent.action.DEVICE_SEARCH");
            // This extra marks the launch as coming from device search so the launcher can tell it
            // apart from a normal start.
            intent.putExtra("executed_by_s_finder", true);
            return intent;
        }

        @Override
        public Intent makeAppLaunchIntent() {
            return Intent.makeMainActivity(new ComponentName(mContext, HomeActivity.class));
        }

        @Override
        public SearchResult getSearchResult(final String query, int itemSize) {
            // A new helper is built for each query, and the itemSize argument is not passed to it.
            return new SearchResultHelper(mContext, query).getSearchResult();
        }

        @Override
        public ComponentName getLegacySearchActivity() {
            // Returning null means no separate legacy search activity is declared.
            return null;
        }
    }
}
