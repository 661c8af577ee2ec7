/*
 * Returns the default SharedPreferences, either for a Context the caller passes or for the
 * application context.
 */
package com.samsung.android.voc.common.context

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

object ContextAssistant {
    @JvmStatic
    fun getAppPreferences(): SharedPreferences {
        // Takes the application context from ContextProvider, so callers need not supply a
        // Context.
        val context = ContextProvider.getApplicationContext()
        return getDefaultPreferences(context)
    }

    @JvmStatic
    fun getDefaultPreferences(context: Context): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(context)
    }
}
