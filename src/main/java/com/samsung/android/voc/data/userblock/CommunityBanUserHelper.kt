/*
 * Reacts to a community ban response by clearing cached community user and auth data, removing the
 * community features, and then acting according to the app's initialization phase. During
 * initialization the response is kept as a reserved ban; during lazy initialization
 * restartApplication is called; otherwise the user-block screen is shown at once. A reservation is
 * the response body plus a shouldFinish flag in SharedPreferences, and it is wiped whenever a
 * helper is constructed. The two show methods read the reservation back later and launch the
 * USER_BLOCK activity with it.
 */
package com.samsung.android.voc.data.userblock

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import com.samsung.android.voc.data.common.di.extension.configDataManager
import com.samsung.android.voc.data.common.di.extension.lithiumAuthManager
import com.samsung.android.voc.data.common.di.extension.lithiumUserDataManager
import com.samsung.android.voc.data.config.Feature
import com.samsung.android.voc.data.config.VocInitializeState
import com.samsung.android.voc.data.util.Logger

class CommunityBanUserHelper(
    private val context: Context,
    private val pref: SharedPreferences = context.getSharedPreferences("community_ban_pref", Context.MODE_PRIVATE),
) {
    private val logger = Logger().apply { tag = "CommunityBanUserHelper" }

    /**
     * Only a non-empty stored body counts as a reservation; a leftover shouldFinish flag on its
     * own does not.
     */
    private val isBanReserved get() = !pref.getString("responseBody", null).isNullOrEmpty()

    /**
     * Every new instance empties the given preferences, so a reservation never outlives the next
     * helper built on the same file.
     */
    init {
        clearReserveBan()
    }

    /**
     * Uses the stored shouldFinish flag and leaves the reservation in place, so repeated calls
     * show the popup again.
     */
    fun showBanPopupIfReserved(context: Context) {
        if (!isBanReserved) return
        if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "Show ban popup if reserved")
        showBanPopup(
            context,
            pref.getString("responseBody", null) ?: return,
            pref.getBoolean("shouldFinish", false)
        )
    }

    /**
     * Unlike showBanPopupIfReserved, this always passes shouldFinish as true and does nothing
     * until the UI has been launched.
     */
    fun showBanPopupIfBanned(context: Context) {
        val body = if (isBanReserved) {
            pref.getString("responseBody", null)
        } else {
            null
        } ?: return
        if (VocInitializeState.isUiLaunched.get()) {
            if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "Show ban popup if already banned")
            showBanPopup(context, body, true)
        }
    }

    /**
     * NEW_TASK lets a non-activity context start the screen, and CLEAR_TOP with SINGLE_TOP reuses
     * an existing instance instead of stacking another.
     */
    private fun showBanPopup(context: Context, responseBody: String, shouldFinish: Boolean) {
        if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "Show ban popup")
        Intent("com.samsung.android.voc.action.USER_BLOCK").apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            putExtra("blockType", 16)
            putExtra("responseBody", responseBody)
            putExtra("shouldFinish", shouldFinish)
        }.let {
            context.startActivity(it)
        }
    }

    private fun restartApplication(context: Context) {
        if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "Restart application")
        Intent("com.samsung.android.voc.action.USER_BLOCK").apply {
            putExtra("blockType", 11)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.let {
            context.startActivity(it)
        }
    }

    /**
     * Clearing first drops any stale keys; a null body stores no body value, so isBanReserved
     * stays false. handleBanUser relies on the default, so shouldFinish is stored as false.
     */
    private fun reserveBan(responseBody: String?, shouldFinish: Boolean = false) {
        if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "Ban popup for community is reserved")
        clearReserveBan()
        pref.edit()
            .putString("responseBody", responseBody)
            .putBoolean("shouldFinish", shouldFinish)
            .apply()
    }

    /**
     * Clears the whole preferences file, not only the two ban keys.
     */
    fun clearReserveBan() {
        pref.edit().clear().apply()
    }

    /**
     * The cache and feature removal run first in every branch. The method returns true only in the
     * initializing branch, even when starting with rewards skips the reservation. Example: not
     * initializing, not lazily initializing, and a null body means no popup and a false result.
     */
    fun handleBanUser(responseBody: String?): Boolean {
        if (Logger.ENABLED) Log.d(logger.tagInfo, logger.preLog + "handleBanUser : " + VocInitializeState.initStateString)
        deleteCommunityCache()
        makeCommunityUnsupported()
        return when {
            VocInitializeState.isInitializing.get() -> {
                if (!VocInitializeState.isStartingWithRewards.get()) {
                    reserveBan(responseBody)
                }
                true
            }
            VocInitializeState.isLazyInitializing.get() -> {
                restartApplication(context)
                false
            }
            else -> {
                if (responseBody != null) {
                    showBanPopup(context, responseBody, true)
                }
                false
            }
        }
    }

    private fun deleteCommunityCache() {
        lithiumUserDataManager.updateData(null)
        lithiumAuthManager.updateData(null)
    }

    private fun makeCommunityUnsupported() {
        configDataManager.removeFeatures(
            Feature.COMMUNITYWEB, Feature.KHOROS
        )
    }
}
