/*
 * Reads the key as a string and falls back to the default when the stored value comes back null.
 */
package com.samsung.android.voc.common.util

import android.content.SharedPreferences

class SharedPreferenceStringLiveData
    (
    pref: SharedPreferences,
    key: String,
    defValue: String
) : SharedPreferenceLiveData<String>(pref, key, defValue) {
    override fun getValueFromPreferences(key: String, defValue: String): String {
        return pref.getString(key, defValue) ?: defValue
    }
}
