/*
 * Routes the link carried by an incoming Intent to the app's link handling. dispatchIfHasVocLink
 * first asks isNotAllowDispatch; if allowed, a data string goes straight to LinkCenter. Otherwise
 * dispatchDeepLink tries club links, then a "url" extra, then, only when Get Help is supported, a
 * "shortCut" extra, stopping at the first that handles it, and finally logs an "InAppPush" extra.
 * Handled extras are removed from the intent so dispatching the same intent again does not repeat
 * them. One shared instance is exposed through getInstance.
 */
package com.samsung.android.voc.app.deeplink

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.samsung.android.voc.club.route.ClubInnerRouter
import com.samsung.android.voc.club.ui.post.PostMainActivity3
import com.samsung.android.voc.club.ui.post.replies.RepliesActivity
import com.samsung.android.voc.common.actionlink.AppShortCut
import com.samsung.android.voc.common.actionlink.LinkCenter
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.deeplink.DeepLinkOpponent
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger
import com.samsung.android.voc.common.util.CommonUtils

class DeepLinkDispatcher {
    fun dispatchIfHasVocLink(activity: Activity, intent: Intent?) {
        if (isNotAllowDispatch(activity, intent)) {
            return
        }
        if (intent == null) {
            return
        }
        val vocLink = intent.dataString
        if (vocLink != null && !vocLink.isEmpty()) {
            // Extras are read from the activity's own intent, not from the intent argument, which
            // can differ when a new intent is passed in.
            LinkCenter.getInstance().performLink(activity, vocLink, activity.intent.extras)
        } else {
            dispatchDeepLink(activity, intent)
        }
    }

    fun dispatchDeepLink(activity: Activity, intent: Intent?) {
        if (intent == null) {
            return
        }
        // The order sets precedence: a club link wins over a url extra, which wins over a
        // shortcut.
        if (ClubInnerRouter.dispatchIfHasClubLink(activity, intent)) {
            return
        }
        if (dispatchIfHasLinkUrl(intent, activity)) {
            return
        }
        // When Get Help is not supported, shortcut handling and in-app push logging are both
        // skipped.
        if (!CommonData.getInstance().isSupportGetHelp) {
            return
        }
        if (dispatchIfHasShortCutUrl(intent, activity)) {
            return
        }
        pushEventLogIfHasInAppPushLink(intent)
    }

    private fun pushEventLogIfHasInAppPushLink(intent: Intent) {
        val extras = intent.extras
        if (extras != null) {
            val inAppPushValue = extras.getString("InAppPush")
            if (!TextUtils.isEmpty(inAppPushValue)) {
                UsabilityLogger.eventLog("SZZ0", inAppPushValue!!, null)
            }
            // The extra is removed even when it is empty, so a second pass over this intent logs
            // nothing.
            intent.removeExtra("InAppPush")
        }
    }

    private fun dispatchIfHasShortCutUrl(intent: Intent, activity: Activity): Boolean {
        val shortCutName = intent.getStringExtra("shortCut")
        if (!TextUtils.isEmpty(shortCutName)) {
            try {
                // valueOf throws IllegalArgumentException for a name matching no AppShortCut
                // constant; that is only logged, the extra is still consumed and true is returned,
                // so later steps are skipped.
                val shortCut = AppShortCut.valueOf(shortCutName!!)
                LinkCenter.getInstance().performLink(activity, shortCut.actionLink, null)
            } catch (e: IllegalArgumentException) {
                SCareLog.e(TAG, "e ${e.message}")
            } catch (e: NullPointerException) {
                SCareLog.e(TAG, "e ${e.message}")
            }
            intent.removeExtra("shortCut")
            return true
        }
        return false
    }

    private fun dispatchIfHasLinkUrl(intent: Intent, activity: Activity): Boolean {
        val url = intent.getStringExtra("url")
        if (!TextUtils.isEmpty(url)) {
            LinkCenter.getInstance().performLink(activity, url, null)
            intent.removeExtra("url")
            return true
        }
        return false
    }

    private object Holder {
        val INSTANCE = DeepLinkDispatcher()
    }

    companion object {
        private const val TAG = "DeepLinkDispatcher"
        @JvmStatic
        fun getInstance(): DeepLinkDispatcher {
            return Holder.INSTANCE
        }

        /**
         * Returns true to block dispatch. A post or replies screen in front blocks everything,
         * even the exceptions below. A galaxyclub index link or the exact contact-us link is then
         * allowed, and otherwise a DeepLinkOpponent activity, passed in or current, blocks.
         */
        fun isNotAllowDispatch(activity: Activity, intent: Intent?): Boolean {
            if (CommonUtils.getCurrentActivity() is PostMainActivity3 || CommonUtils.getCurrentActivity() is RepliesActivity) {
                return true
            }

            // Galaxy club links whose url query is the index page are always dispatched.
            if (intent != null) {
                val deepLink = intent.dataString
                // The contains checks are a cheap substring filter; "url" could appear anywhere,
                // so the query parameter is parsed properly next.
                if (deepLink != null && !deepLink.isEmpty() && deepLink.contains("galaxyclub")
                    && deepLink.contains("url")
                ) {
                    val urlQueryValue = Uri.parse(deepLink).getQueryParameter("url")
                    // The regex must match the whole value: "/", "/index", "/?a=1" and
                    // "/index?a=1" match, while "/post/5" does not.
                    if (urlQueryValue != null && !urlQueryValue.isEmpty() && "/(index)?(\\?.*)?".toRegex().matches(urlQueryValue)) {
                        return false
                    }
                }
            }
            if (isOpenWithContactUs(intent)) {
                return false
            }
            if (activity is DeepLinkOpponent) {
                return true
            }
            if (CommonUtils.getCurrentActivity() is DeepLinkOpponent) {
                return true
            }
            return false
        }

        fun isOpenWithContactUs(intent: Intent?): Boolean {
            if (intent == null) {
                return false
            }
            val deepLink = intent.dataString
            return if (deepLink != null) {
                TextUtils.equals(deepLink, "voc://view/contactUs")
            } else false
        }
    }
}
