/*
 * Keeps recently selected category ids, newest first, as a JSON string array in private shared
 * preferences.
 */
package com.samsung.android.voc.community.ui.forumchooser

import android.content.Context

import com.google.gson.Gson
import com.samsung.android.voc.common.util.MLog

class RecentListManager {

    companion object {

        @JvmStatic
        fun addToRecentList(context: Context, selected: String) {
            // Removing before inserting at the front moves a repeated id to the top instead of
            // duplicating it. For example, stored [a, b, c] plus b gives [b, a, c].
            val recentList = getRecentList(context).toMutableList()
            recentList.remove(selected)
            recentList.add(0, selected)
            context.getSharedPreferences("recentSelected", Context.MODE_PRIVATE).edit().putString("list2", Gson().toJson(recentList)).apply()
        }

        @JvmStatic
        fun deleteRecent(context: Context) {
            context.getSharedPreferences("recentSelected", Context.MODE_PRIVATE).edit().putString("list2", "").apply()
        }

        fun getRecentList(context: Context) = context
                .getSharedPreferences("recentSelected", Context.MODE_PRIVATE).getString("list2", "")
                .let {
                    try {
                        // Returns at most the first three ids. Any stored value that can't be
                        // turned into a string array, including the cleared one, ends in the catch
                        // and yields an empty list.
                        Gson().fromJson(it, Array<String>::class.java).take(3)
                    } catch (e: Exception) {
                        MLog.error(e.toString())
                        mutableListOf<String>()
                    }
                }
    }
}
