/*
 * Fetches the Galaxy Store install referrer on first launch, logs an install event from it and
 * passes a verified deep link to a callback. withActionLink checks a preference flag, then
 * launches a coroutine that suspends in getReferrer until the store listener resumes it through
 * onReferrerSetupFinished. The referrer then goes through sendInstallLog and getLinkFromReferrer,
 * which both parse it with queryParam, and the link must pass verify. The client field is shared
 * between connection and teardown. createReferrer and createStoreLink build the doubly encoded
 * referrer that this parsing expects.
 */
package com.samsung.android.voc.common.referrer

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Log
import com.samsung.android.voc.common.di.extension.getDefaultPreferences
import com.samsung.android.voc.common.di.extension.getUsabilityLogger
import com.samsung.android.voc.common.usabilitylog.common.DIUsabilityLogger
import com.samsung.android.voc.data.common.di.extension.provideJsonObject
import com.samsung.android.voc.data.util.Logger
import com.sec.android.app.samsungapps.installreferrer.api.InstallReferrerClient
import com.sec.android.app.samsungapps.installreferrer.api.InstallReferrerStateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException

/**
 * Scope, dispatcher, client factory, logger and preferences are constructor parameters with
 * production defaults, so tests can supply their own.
 */
class StoreInstallReferrer(
    private val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob()),
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Main,
    private val clientFactory: (Context) -> InstallReferrerClient = { ctx ->
        InstallReferrerClient.newBuilder(ctx).build()
    },
    private val uLogger: DIUsabilityLogger = getUsabilityLogger(),
    private val appPref: SharedPreferences = getDefaultPreferences(),
) {
    private val logger: Logger by lazy { Logger().apply { tag = "StoreInstallReferer" } }

    // Set by getReferrer and cleared by endConnectGalaxy, so it holds only the latest connection.
    private var client: InstallReferrerClient? = null

    /**
     * Gets action link from store
     * Result can be empty String if there are no actionLink or any problems
     */
    fun withActionLink(context: Context, block: (String) -> Unit) {
        // A true flag means an earlier launch already handled the referrer, so the callback gets
        // "" without contacting the store.
        if (appPref.getBoolean(KEY_SEND_INSTALL_TYPE_LOG, false)) {
            if (Logger.ENABLED) {
                Log.d(logger.tagInfo, logger.preLog + "No first app launch !")
            }
            block("")
            return
        }
        // The callback runs on coroutineDispatcher, which is the main thread by default.
        coroutineScope.launch(coroutineDispatcher) {
            val link = getReferrer(context).decoded()
            Log.i(logger.tagInfo, logger.preLog + "Referrer is $link")
            sendInstallLog(link)
            // The flag is set whatever the link outcome, so later calls short-circuit; apply
            // writes asynchronously.
            appPref.edit().putBoolean(KEY_SEND_INSTALL_TYPE_LOG, true).apply()

            val extractedLink = getLinkFromReferrer(link)
            if (extractedLink == "") block("") else if (verify(extractedLink)) {
                val cid = queryParam(extractedLink, "cid")
                if (cid != null) uLogger.setCid(cid)
                block(extractedLink)
            } else block("")
        }
    }

    suspend fun getReferrer(context: Context): String {
        // Stays suspended until the listener reports setup, or until cancellation.
        return suspendCancellableCoroutine { cont: CancellableContinuation<String> ->
            client = clientFactory(context)
            val listener = object : InstallReferrerStateListener {
                override fun onInstallReferrerSetupFinished(responseCode: Int) {
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "onInstallReferrerSetupFinished")
                    }
                    onReferrerSetupFinished(cont, responseCode)
                }

                override fun onInstallReferrerServiceDisconnected() {
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "onInstallReferrerServiceDisconnected")
                    }
                }
            }

            client?.startConnection(listener)
            // Cancelling the waiting coroutine closes the store connection.
            cont.invokeOnCancellation { endConnectGalaxy() }
        }
    }

    private fun onReferrerSetupFinished(
        cont: CancellableContinuation<String>,
        responseCode: Int
    ) {
        // Every branch resumes exactly once, with "" for any failure or unknown code, then the
        // connection is closed.
        when (responseCode) {
            // connected
            0 -> {
                val link: String? = client?.installReferrer?.installReferrer
                if (link.isNullOrEmpty()) {
                    cont.resume("")
                } else {
                    cont.resume(link)
                }
            }
            // service unavailable
            1 -> {
                Log.e(logger.tagInfo, logger.preLog + "Connection couldn't be established.")
                cont.resume("")
            }
            // feature not supported
            2 -> {
                Log.e(logger.tagInfo, logger.preLog + "API not available on the current Galaxy Store app.")
                cont.resume("")
            }
            else -> {
                cont.resume("")
            }
        }

        endConnectGalaxy()
    }

    private fun getLinkFromReferrer(referrer: String): String {
        // A missing deeplink becomes "", which decodes to "".
        return queryParam(referrer, "deeplink").orEmpty().decoded()
    }


    private fun String.decoded(): String {
        return Uri.decode(this)
    }

    private fun queryParam(referrer: String, param: String): String? {
        var result: String? = null
        try {
            if (param.isNotEmpty()) {
                val start = referrer.indexOf("$param=")
                if (start != -1) {
                    val index = start + param.length + 1
                    // value ends right before the next known parameter, or at the end of the referrer
                    val next = ALLOWED_PARAMS.map { referrer.indexOf("$it=") }
                        .filter { it >= index }
                        .minOrNull() ?: (referrer.length + 1)
                    // For "deeplink=abc&install_type=0" and "deeplink": index is 9, the next known
                    // key starts at 13, so substring(9, 12) gives "abc" without the "&". With no
                    // later key, next is length + 1 and the value runs to the end. Any exception
                    // leaves null.
                    result = referrer.substring(index, next - 1)
                }
            }
        } catch (ignore: Exception) {
        }
        return result
    }

    private fun verify(link: String): Boolean {
        // Only the prefix is checked, so "voc", "http" and "https" links pass.
        return ALLOWED_SCHEMES.any { link.startsWith(it) }
    }

    private fun endConnectGalaxy() {
        // Both the setup path and cancellation call this; after the first call client is null and
        // the call does nothing.
        client?.endConnection()
        client = null
    }

    fun reset() {
        // commit writes synchronously, so the next withActionLink processes the referrer again.
        appPref.edit().putBoolean(KEY_SEND_INSTALL_TYPE_LOG, false).commit()
    }

    fun sendInstallLog(referrer: String) {
        val shareLink: String = getLinkFromReferrer(referrer)
        val versionCode: String? = queryParam(referrer, "install_type")
        var updateCase = 0
        // A missing or non-numeric install_type counts as 0, meaning "install".
        if (versionCode != null) updateCase = versionCode.toIntOrNull() ?: updateCase
        // Case 1 is not logged; 2 logs "update" and any other number logs "".
        if (updateCase == 1) return
        val json = provideJsonObject()
        try {
            json.put("shareLink", shareLink)
            json.put(
                "installType", when (updateCase) {
                    0 -> "install"
                    2 -> "update"
                    else -> ""
                }
            )
        } catch (e: JSONException) {
        }
        val fromDeepLink = shareLink.isNotEmpty()
        // The event id is EDI001 when the referrer carried a deep link, else EDI002.
        uLogger.eventLog(
            "SBS2",
            if (fromDeepLink) "EDI001" else "EDI002",
            "install",
            json.toString(),
            true
        )

        Log.i(logger.tagInfo, logger.preLog + "sendInstallLog update case:$updateCase, from deep-link:$fromDeepLink")
    }


    companion object {
        private const val KEY_SEND_INSTALL_TYPE_LOG: String = "key_sent_install_log"
        private var instance: StoreInstallReferrer? = null

        private val ALLOWED_PARAMS = listOf("deeplink", "install_type")

        private val ALLOWED_SCHEMES = listOf("voc", "http", "https")

        @JvmStatic
        fun getInstance(): StoreInstallReferrer {
            // The shared instance is created on first call and reused afterwards.
            return instance ?: synchronized(this) {
                StoreInstallReferrer().also { instance = it }
            }
        }

        fun createReferrer(link: String?, installType: Int, cid: String? = null): String {
            val referrer = "deeplink=${
                Uri.encode(
                    (if (cid != null) link?.plus("&cid=" + cid) else link) ?: ""
                )
            }&install_type=$installType"
            // Referrer should be encoded

            return Uri.encode(referrer)
        }

        @JvmStatic
        fun createStoreLink(context: Context, link: String?, installType: Int): String {
            // A store app-detail URL for this package, carrying the encoded referrer.
            return "http://apps.samsung.com/appquery/appDetail.as?appId=${context.packageName}" +
                    "&referrer=${createReferrer(link, installType)}"
        }
    }


}
