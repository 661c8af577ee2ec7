/*
 * Wraps the SharedPreferences instance that DataManager passes in as one of its data providers,
 * and keeps a list of value types alongside it.
 */
package com.samsung.android.voc.data;

import android.content.SharedPreferences;

import java.util.Set;

class SharedPreferenceProvider implements DataManager.IDataProvider {

    private static final Class[] SUPPORT_TYPE = {Integer.class, Boolean.class, Long.class, String.class, Set.class};

    private SharedPreferences mSharedPrefs;

    /**
     * @purpose CT for SharedPreferenceProvider
     * @parameter SharedPrefs; SharedPreference instance
     */
    SharedPreferenceProvider(SharedPreferences sharedPrefs) {
        this.mSharedPrefs = sharedPrefs;
    }
}
