/*
 * Works out how the app was launched by testing an incoming Intent against ordered predicates, one
 * per enum constant. Every lookup walks the entries in declaration order and stops at the first
 * constant whose predicate returns true, so earlier, narrower checks win and OTHERS acts as a
 * fallback for any non-restart action. addPrevInfoToIntent uses the match to tag launches from
 * other packages as external. getSender returns the match. setLaunchFromLogData copies the match,
 * caller, referer, notification tag and sign-in state into the current usability-log session.
 */
package com.samsung.android.voc

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import com.samsung.android.voc.common.actionlink.ActionUri
import com.samsung.android.voc.common.usabilitylog.common.LaunchFromLogData
import org.json.JSONObject
import unnamed.ChildAccountUtils
import unnamed.UsabilityLogProvider

/**
 * Each constant carries its own Intent predicate, and constant order matters because every lookup
 * takes the first match.
 */
enum class LaunchIntentSender(val isMatched: (Intent) -> Boolean) {
    APP_LINK({ isLaunchedByAppLink(it) }),
    APP_ICON({ isFromLauncher(it) }),
    APP_SHORTCUT({ isAppShortcut(it) }),
    NOTIFICATION({ isPushNotification(it) }),
    BROWSER({ isLaunchedByBrowser(it) }),

    CONTACT_US({ isContactUs(it) }),
    DEVICE_CARE({ isDeviceCare(it) }),
    DEVICE_SEARCH({ isDeviceSearch(it) }),
    WARRANTY_CARE({ isWarrantyCare(it) }),
    SA_LOGIN({ isRestartedByAccountLogin(it) }),
    RECENTS_AFTER_AUTO_KILLED({ isRecentsAfterAutoKilled(it) }),
    /**
     * Matches any intent whose action is not the restart action, including a null action, so a
     * restart intent without the account-login extra matches no constant.
     */
    OTHERS({ isNotRestartAction(it) });

    companion object {
        private const val TAG = "LaunchIntentSender"

        /**
         * All four conditions must hold: sent by this app, a VIEW action, a referer extra of PUSH
         * and a non-null notification tag.
         */
        private fun isPushNotification(intent: Intent): Boolean =
                intent.getStringExtra("callerPackage") == "com.samsung.android.voc"
                        && intent.action == "android.intent.action.VIEW"
                        && intent.getStringExtra("referer") == "PUSH"
                        && intent.getStringExtra("extra_notify_tag") != null

        private fun isLaunchedByAppLink(intent: Intent): Boolean =
                intent.getBooleanExtra("isLaunchedByAppLink", false)

        private fun isFromLauncher(intent: Intent): Boolean =
                intent.getStringExtra("callerPackage") == "com.sec.android.app.launcher"
                        && intent.action == "android.intent.action.MAIN" && intent.dataString == null

        /**
         * A null data string makes the safe call yield null, which is not equal to true, so the
         * check returns false instead of throwing.
         */
        private fun isAppShortcut(intent: Intent): Boolean =
                intent.getStringExtra("callerPackage") == "com.samsung.android.voc"
                        && intent.action == "android.intent.action.VIEW" && intent.dataString
                        ?.contains("referer=APP_SHORTCUT") == true

        private fun isLaunchedByBrowser(intent: Intent): Boolean =
                intent.getBooleanExtra("isLaunchedByBrowser", false)

        private fun isContactUs(intent: Intent): Boolean =
                intent.dataString?.contains(ActionUri.CONTACT_US_ACTIVITY.toString()) == true

        private fun isDeviceCare(intent: Intent): Boolean =
                intent.dataString?.contains(ActionUri.DIAGNOSIS_GATE_ACTIVITY.toString()) == true
                        && intent.dataString?.contains("referer=DEVICECARE") == true

        private fun isDeviceSearch(intent: Intent): Boolean =
                intent.action == "com.samsung.android.intent.action.DEVICE_SEARCH"
                        || intent.action == "com.samsung.android.intent.action.DEVICE_SEARCH_VIEW_DETAIL"

        /**
         * Any of three destination URIs qualifies only together with the WARRANTY_CARE referer,
         * and a diagnosis URI carrying the DEVICECARE referer is claimed earlier by DEVICE_CARE.
         */
        private fun isWarrantyCare(intent: Intent): Boolean =
                (intent.dataString?.contains(ActionUri.WARRANTY_CARE.toString()) == true
                        || intent.dataString?.contains(ActionUri.DIAGNOSIS_GATE_ACTIVITY.toString()) == true
                        || intent.dataString?.contains(ActionUri.SMART_TUTOR.toString()) == true)
                        && intent.dataString?.contains("referer=WARRANTY_CARE") == true

        private fun isRestartedByAccountLogin(intent: Intent): Boolean =
                intent.action == "com.samsung.android.voc.action.ACTION_RESTART" && intent.getBooleanExtra(
                        "isRestartedByAccountLogin", false
                )

        private fun isRecentsAfterAutoKilled(intent: Intent): Boolean =
                intent.getStringExtra("callerPackage") == "com.samsung.android.voc"
                        && intent.action == "android.intent.action.MAIN"
                        && intent.getBooleanExtra("isRecentsAfterAutoKilled", false)

        private fun isNotRestartAction(intent: Intent): Boolean =
                intent.action != "com.samsung.android.voc.action.ACTION_RESTART"

        @JvmStatic
        fun addPrevInfoToIntent(context: Context, intent: Intent) {
            // Only the first matching constant counts, and the return below ends the scan whether
            // or not an extra was added.
            entries.forEach {
                if (it.isMatched(intent)) {
                    // A missing callerPackage reads as null, which never equals the package name,
                    // so such launches are also tagged external.
                    if (context.packageName != intent.getStringExtra("callerPackage")) {
                        val prevInfo = try {
                            JSONObject().put("type", "external").toString()
                        } catch (e: Exception) {
                            Log.e("UsabilityLog-PrevInfo", "logExternalPrevInfo failed", e)
                            // If building the JSON fails, the extra is still written, with a null
                            // value.
                            null
                        }
                        intent.putExtra("prevInfo", prevInfo)
                    }
                    return
                }
            }
        }

        @JvmStatic
        fun getSender(intent: Intent): LaunchIntentSender? =
                entries.find { it.isMatched(intent) }

        @JvmStatic
        fun setLaunchFromLogData(context: Context, intent: Intent) {
            Log.d(TAG, "[Intent] callerPackage: ${intent.getStringExtra("callerPackage")}")
            Log.d(TAG, "[Intent] action: ${intent.action}")
            Log.d(TAG, "[Intent] actionLink: ${intent.dataString}")
            Log.d(TAG, "[Intent] extras: ${intent.extras}")

            entries.find { it.isMatched(intent) }?.let { sender ->
                val launchFromLogData = LaunchFromLogData().apply {
                    launchFrom = sender.name
                    callerPackage = intent.getStringExtra("callerPackage")
                    // Reads the referer query parameter from the data URI, giving null when there
                    // is no data or no such parameter.
                    referer = intent.dataString?.let { Uri.parse(it) }?.getQueryParameter("referer")
                    notifyTag = intent.getStringExtra("extra_notify_tag")
                    isLoggedIn = ChildAccountUtils.isSignedIn(context)
                }
                val usabilityLog = UsabilityLogProvider.getUsabilityLog()
                val session = usabilityLog.session
                // With no active session, the data is still built and logged but not stored.
                if (session != null) {
                    session.launchFromLogData = launchFromLogData
                    session.launchFrom = launchFromLogData.launchFrom
                }
                Log.i(TAG, "LaunchFromLogData: $launchFromLogData")
            }
        }
    }
}
