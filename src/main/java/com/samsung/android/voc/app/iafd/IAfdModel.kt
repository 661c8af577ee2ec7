/*
 * Keeps a per package and version counter of tip-to-FAQ entries, stored as one JSON map in private
 * SharedPreferences. Each update reads the whole map, changes one entry and writes the whole map
 * back. An entry that reaches THRESHOLD_COUNT_SHOW_IAFD_TIP (3) counts as closed and is never
 * changed again.
 */
package com.samsung.android.voc.app.iafd

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.samsung.android.voc.common.context.ContextProvider
import java.util.HashMap
import kotlin.LazyThreadSafetyMode

@Deprecated("just save data")
object IAfdModel {
    private val sp: SharedPreferences by lazy(LazyThreadSafetyMode.NONE) {
        ContextProvider.getApplicationContext().getSharedPreferences(
            FILE_NAME_IAFD_TIP_COUNT,
            Context.MODE_PRIVATE
        )
    }

    /**
     * A missing preference parses from "{}" to an empty map. A value that fails to parse is
     * replaced by an empty map, which is saved and returned.
     */
    private fun getLocalPkgMap(): HashMap<String, Int>? {
        return try {
            val gsonBuilder = Gson()
            val gsonString = sp.getString(KEY_NAME_IAFD_TIP_COUNT, "{}")
            gsonBuilder.fromJson(gsonString, object : TypeToken<HashMap<String, Int?>?>() {}.type)
        } catch (ignore: Exception) {
            val localPkgMap = HashMap<String, Int>()
            saveTipCountMap(localPkgMap)
            localPkgMap
        }
    }

    private fun getTipDialogShowCount(bundle: Bundle): Int {
        val uniqueKey: String = getUniqueKey(bundle)
        val localPkgMap = getLocalPkgMap()
        // A missing map or a missing key both read as 0.
        return if (localPkgMap == null || localPkgMap.isEmpty() || !localPkgMap.containsKey(uniqueKey)) 0 else localPkgMap[uniqueKey]
            ?: 0
    }

    /**
     * Example: package "com.x" with version code 120 gives "com.x_120". A version code of 0 gives
     * just "com.x", so all zero-version requests share one counter.
     */
    private fun getUniqueKey(bundle: Bundle): String {
        return with(IAfdInteraction.Request) {
            "${getPkgName(bundle)}${getVersionCode(bundle).takeIf { it != 0L }?.let { "_$it" } ?: ""}"
        }
    }

    private fun saveTipCountMap(localPkgMap: HashMap<String, Int>) {
        sp.edit().putString(KEY_NAME_IAFD_TIP_COUNT, Gson().toJson(localPkgMap))
            .apply()
    }

    /**
     * True only when the count equals the threshold exactly: 3 means closed, and 0 to 2 do not.
     */
    fun hasCloseTipDailog(bundle: Bundle): Boolean {
        return getTipDialogShowCount(bundle) == THRESHOLD_COUNT_SHOW_IAFD_TIP
    }

    /**
     * Trace for one key: absent becomes 1, then 2, then 3. At 3 the method returns without saving.
     * With isNotTipAgain, any existing count below 3 jumps straight to 3, but an absent key still
     * starts at 1.
     */
    fun enterFaqFromIfadTip(bundle: Bundle, isNotTipAgain: Boolean = false) {
        val uniqueKey: String = getUniqueKey(bundle)
        val localPkgMap = getLocalPkgMap() ?: HashMap()
        localPkgMap[uniqueKey]?.let {
            if (it == THRESHOLD_COUNT_SHOW_IAFD_TIP) {
                return
            }
            if (isNotTipAgain) {
                localPkgMap[uniqueKey] = THRESHOLD_COUNT_SHOW_IAFD_TIP
            } else {
                localPkgMap[uniqueKey] = it + 1
            }
        } ?: run {
            localPkgMap[uniqueKey] = 1
        }
        saveTipCountMap(localPkgMap)
    }
}
