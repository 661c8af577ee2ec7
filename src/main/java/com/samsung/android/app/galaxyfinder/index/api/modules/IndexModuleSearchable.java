package com.samsung.android.app.galaxyfinder.index.api.modules;

import android.content.ComponentName;
import android.content.Intent;

import com.samsung.android.app.galaxyfinder.index.api.resultobjects.SearchResult;

/**
 * Passing an implementation to IndexModule makes isSearchable true; makeAppLaunchIntent may be
 * called several times for one icon or label lookup.
 */
public interface IndexModuleSearchable {
    /**
     * Get SearchResult from keyword
     * @param keyword search text of the query
     * @param limit limit count, -1 if not given
     * @return SearchResult object instance
     */
    SearchResult getSearchResult(String keyword, int limit);

    /**
     * Make AppLaunchIntent to launch module main activity
     * @return Intent to launch module main activity
     */
    Intent makeAppLaunchIntent();

    /**
     * Make InAppSearchIntent to launch module in-app search activity
     * @return Intent to launch module in-app search activity
     */
    Intent makeInAppSearchIntent();

    /**
     * Get legacy search activity
     * @return ComponentName of legacy search activity
     */
    ComponentName getLegacySearchActivity();
}
