/*
 * Handles a community ban reported by the server: handleBanUser drops cached community user and
 * auth data, removes the community features, then either stores the response body for later,
 * launches a restart screen, or shows the block screen at once, depending on the app's
 * initialization state. A stored ban lives in a private preference file as a response body plus a
 * flag, and showBanPopupIfReserved or showBanPopupIfBanned later reads it back into the block
 * screen. One shared instance comes from getInstance, and creating it wipes that preference file.
 */
package com.samsung.android.voc.libnetwork.v2.network.userblock

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.util.Log
import com.samsung.android.voc.data.common.di.extension.getConfigDataManager
import com.samsung.android.voc.data.common.di.extension.getLithiumAuthManager
import com.samsung.android.voc.data.common.di.extension.getLithiumUserDataManager
import com.samsung.android.voc.data.config.Feature
import com.samsung.android.voc.data.config.VocInitializeState
import com.samsung.android.voc.data.util.Logger

class CommunityBanUserHelper(private val context: Context, private val pref: SharedPreferences = context.getSharedPreferences(pref_name, Context.MODE_PRIVATE)) {
    private val logger = Logger().also { it.tag = "CommunityBanUserHelper" }
    /**
     * A ban counts as reserved only when a non-empty body is stored; a stored empty string counts
     * as no reservation.
     */
    private val isBanReserved: Boolean get() = !pref.getString(PREF_KEY_RESPONSE_BODY, null).isNullOrEmpty()

    init {
        // Any reservation left by an earlier process is dropped here, so a reserved ban only
        // survives within the process that stored it.
        clearReserveBan()
    }

    fun showBanPopupIfReserved(context: Context) {
        if (isBanReserved) {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "Show ban popup if reserved")
            }
            // The body is read again because the check above does not hand it over; if it is
            // missing, nothing is shown.
            val responseBody = pref.getString(PREF_KEY_RESPONSE_BODY, null) ?: return
            // The stored flag is passed on as is; handleBanUser only ever stores false.
            showBanPopup(context, responseBody, pref.getBoolean(PREF_KEY_SHOULD_FINISH, false))
        }
    }

    /**
     * Unlike showBanPopupIfReserved, this shows nothing until the UI has launched, and it always
     * passes true for the finish flag.
     */
    fun showBanPopupIfBanned(context: Context) {
        if (isBanReserved) {
            pref.getString(PREF_KEY_RESPONSE_BODY, null)?.let { responseBody ->
                if (VocInitializeState.isUiLaunched.get()) {
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "Show ban popup if already banned")
                    }
                    showBanPopup(context, responseBody, true)
                }
            }
        }
    }

    private fun showBanPopup(context: Context, body: String, shouldRestart: Boolean) {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "Show ban popup")
        }
        // The preference key names double as the extra keys, so the receiving screen reads the
        // same "responseBody" and "shouldFinish" names.
        Intent("com.samsung.android.voc.action.USER_BLOCK")
                .apply {
                    // NEW_TASK is needed because the context may not be an activity, as with the
                    // application context kept by the shared instance.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    putExtra("blockType", 16)
                    putExtra(PREF_KEY_RESPONSE_BODY, body)
                    putExtra(PREF_KEY_SHOULD_FINISH, shouldRestart)
                }
                .also {
                    context.startActivity(it)
                }
    }

    private fun restartApplication(context: Context) {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "Restart application")
        }
        Intent("com.samsung.android.voc.action.USER_BLOCK")
                .apply {
                    // Unlike the popup intent, this one carries no body or flag, only the block
                    // type.
                    putExtra("blockType", 11)
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                .also {
                    context.startActivity(it)
                }
    }

    private fun reserveBan(responseBody: String?, shouldRestart: Boolean = false) {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "Ban popup for community is reserved")
        }
        // Clearing first removes every key in the file, so only the new body and flag remain.
        clearReserveBan()
        pref.edit()
                .putString(PREF_KEY_RESPONSE_BODY, responseBody)
                .putBoolean(PREF_KEY_SHOULD_FINISH, shouldRestart)
                .apply()
    }

    /**
     * Clears the whole preference file, not just the two ban keys.
     */
    fun clearReserveBan() {
        pref.edit()
                .clear()
                .apply()
    }

    /**
     * Returns true only while the app is initializing, even when nothing is stored because startup
     * began with rewards; the lazy-initializing and normal branches return false.
     */
    fun handleBanUser(responseBody: String?): Boolean {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "handleBanUser : ${VocInitializeState.getInitStateString()}")
        }
        // Cached community data and features are removed in every branch, before the state is
        // checked.
        deleteCommunityCache()
        makeCommunityUnsupported()

        return when {
            VocInitializeState.isInitializing.get() -> {
                if (!VocInitializeState.isStartingWithRewards.get()) {
                    reserveBan(responseBody, false)
                }
                true
            }
            VocInitializeState.isLazyInitializing.get() -> {
                restartApplication(context)
                false
            }
            else -> {
                // With a null body nothing is shown, but the cache and features above are already
                // gone.
                responseBody?.let { showBanPopup(context, it, true) }
                false
            }
        }
    }

    private fun deleteCommunityCache() {
        getLithiumUserDataManager().updateData(null)
        getLithiumAuthManager().updateData(null)
    }

    private fun makeCommunityUnsupported() {
        getConfigDataManager().removeFeatures(Feature.COMMUNITYWEB, Feature.KHOROS)
    }

    companion object {

        private const val pref_name = "community_ban_pref"
        private const val PREF_KEY_RESPONSE_BODY = "responseBody"
        private const val PREF_KEY_SHOULD_FINISH = "shouldFinish"

        @Volatile private var instance: CommunityBanUserHelper? = null

        @JvmStatic
        fun getInstance(context: Context): CommunityBanUserHelper {
            // Double-checked locking over the volatile field; only the first caller's context is
            // kept, and contexts passed later are ignored.
            return instance ?: synchronized(this) {
                instance ?: CommunityBanUserHelper(context).also { instance = it }
            }
        }
    }
}
