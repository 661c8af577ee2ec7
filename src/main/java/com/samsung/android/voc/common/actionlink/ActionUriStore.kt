/*
 * Keeps one action link in the private preferences file "action_uri_pref" so it can be replayed
 * later. save records a link when it came from an app-error intent, contains "contactUs" or
 * "samsungrewards", or needs sign-in. It can also store a flattened Bundle beside it. handle reads
 * the link, wipes the whole file and performs the link only for an ACTION_APP_RESTART intent, so a
 * stored link is used at most once.
 */
package com.samsung.android.voc.common.actionlink

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import com.samsung.android.voc.common.extension.lazyUnsafe
import com.samsung.android.voc.data.common.di.extension.appContext
import com.samsung.android.voc.data.util.Logger

/**
 * Use case of  this class
 * - Handle the last performed ActionUri after app restarted
 * (e.g) When you are signed out or sign session is expired,
 *  some specific ActionUri along with bundle should be stored for after sign-in
 */
class ActionUriStore(context: Context = appContext()) {
    private val logger by lazyUnsafe { Logger().apply { tag = "ActionUriStore" } }
    private val appPref: SharedPreferences
    /**
     * The last non-null link given to save, held in memory only. It is set even when nothing is
     * persisted, and handle does not reset it.
     */
    var lastUri: String? = null
        private set

    init {
        this.appPref = context.getSharedPreferences("action_uri_pref", Context.MODE_PRIVATE)
    }

    /**
     * The file is cleared before the action check, so a non-restart intent still discards the
     * stored link. Returns true only when the link was performed.
     */
    fun handle(context: Context, intent: Intent?): Boolean {
        val targetUri = appPref.getString(LAST_ACTION_URI, "")
        appPref.edit().clear().apply()

        if (intent != null && ACTION_APP_RESTART == intent.action) {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "handle ACTION_RESTART - target uri:" + targetUri)
            }

            if (ActionUri.canPerformActionLink(context, targetUri)) {
                ActionUri.GENERAL.perform(context, targetUri,null)
                return true
            }
        }
        return false
    }

    fun save(context: Context, intent: Intent?) {
        intent?.let {
            // A null intent is ignored. The intent's data string is the link, and an
            // Intent.ACTION_APP_ERROR action marks it as coming from an error.
            save(context, it.dataString, null, Intent.ACTION_APP_ERROR == it.action)
        }
    }

    @JvmOverloads
    fun save(context: Context, actionUri: String?, bundle: Bundle? = null, fromError: Boolean = false) {
        // A null link changes nothing, not even lastUri.
        actionUri?.let {
            this.lastUri = it
            saveIfNecessary(context, it, bundle, fromError)
        }
    }

    private fun saveIfNecessary(context: Context, actionLink: String?, bundle: Bundle?, fromCrash: Boolean) {
        // The match is a plain, case-sensitive substring test, so "contactus" would not match.
        val isContactUs = actionLink?.contains("contactUs") ?: false
        val isSamsungRewards = actionLink?.contains("samsungrewards") ?: false
        val needSignIn = ActionUri.needSignIn(context, actionLink)
        if (fromCrash || isContactUs || isSamsungRewards || needSignIn) {
            // This overwrites any earlier link. Bundle keys from an earlier save stay in the file
            // until handle clears it.
            appPref.edit().putString(LAST_ACTION_URI, actionLink).apply()

            bundle?.let {
                saveBundle(LAST_BUNDLE_KEY, it)
            }
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "Save last necessary uri : " + actionLink)
            }
        }
    }

    /**
     * Flattens a Bundle by prefixing keys. For example, {"id":5} becomes int
     * "key_last_bundleid"=5, and a nested {"extra":{"n":"x"}} becomes "key_last_bundleextran"="x".
     * Types other than Int, Long, Boolean, String and Bundle are skipped. A null value removes its
     * key.
     */
    private fun saveBundle(bundleKey: String, bundle: Bundle) {
        val iterator = bundle.keySet().iterator()
        appPref.edit().run {
            while (iterator.hasNext()) {
                val key = iterator.next()
                val value = bundle.get(key)
                if (value == null) {
                    remove(bundleKey + key)
                } else if (value is Int) {
                    putInt(bundleKey + key, value)
                } else if (value is Long) {
                    putLong(bundleKey + key, value)
                } else if (value is Boolean) {
                    putBoolean(bundleKey + key, value)
                } else if (value is String) {
                    putString(bundleKey + key, value)
                } else if (value is Bundle) {
                    // The recursive call opens and applies its own editor before the outer one
                    // applies.
                    saveBundle(bundleKey + key, value)
                }
            }
            apply()
        }
    }

    companion object {
        private const val LAST_ACTION_URI = "key_last_action_uri"
        private const val LAST_BUNDLE_KEY = "key_last_bundle"
        /**
         * handle performs a stored link only for intents with this action.
         */
        const val ACTION_APP_RESTART = "com.samsung.android.voc.action.ACTION_RESTART"
    }
}
