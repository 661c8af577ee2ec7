/*
 * Stores recently chosen category ids as a JSON array in private shared preferences, newest first,
 * and reads back at most three of them.
 */
package com.samsung.android.community.ui.forumchooser

import android.content.Context

import com.google.gson.Gson
import com.samsung.android.voc.common.util.MLog

class RecentListManager {
    companion object {

        fun getRecentList(context: Context): List<String> {
            val sp = context.getSharedPreferences("recentSelected", Context.MODE_PRIVATE)
            val dataJSON = sp.getString("list2", "")
            return try {
                // Any parse failure falls back to an empty list.
                Gson().fromJson(dataJSON, Array<String>::class.java).take(3)
            } catch (e: Exception) {
                MLog.error(e.toString())
                mutableListOf()
            }
        }


        @JvmStatic
        fun deleteRecent(context: Context) {
            context.getSharedPreferences("recentSelected", Context.MODE_PRIVATE).edit()
                    .putString("list2", "").apply()
        }

        @JvmStatic
        fun addToRecentList(context: Context, selected: String) {
            // Moves the id to the front without trimming. Stored [a, b, c] plus d saves [d, a, b,
            // c], which later reads cut to [d, a, b].
            val list = getRecentList(context).toMutableList()
            list.remove(selected)
            list.add(0, selected)

            val sp = context.getSharedPreferences("recentSelected", Context.MODE_PRIVATE)
            sp.edit().putString("list2", Gson().toJson(list)).apply()
        }
    }
}
