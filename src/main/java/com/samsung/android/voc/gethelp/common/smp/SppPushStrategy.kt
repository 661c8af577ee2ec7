/*
 * Registers this device's SPP push ID with the server and keeps that state in default shared
 * preferences. updatePushIdRegistrationNeeded sets sppIdRegistrationNeeded. checkPushRegister and
 * handleSmpOptInResult then get an ID, either by an SPP broadcast or from Smp.getPushToken, and
 * send it as a NOTIFICATION request. The listener's NOTIFICATION response stores registeredSppId
 * as "sppId" and clears the flag. On beta binaries a second REGISTER_SPP_ID_BETA request follows,
 * which sets "sppIdBeta". The receiver is registered at construction and released by
 * unregisterRegisterReceiver.
 */
package com.samsung.android.voc.gethelp.common.smp

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.samsung.android.sdk.smp.Smp
import com.samsung.android.sdk.smp.SmpException
import com.samsung.android.sdk.smp.SmpInitOptions
import com.samsung.android.voc.common.account.auth.AccountData
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.extension.defaultSharedPreferences
import com.samsung.android.voc.common.extension.getPrefBoolean
import com.samsung.android.voc.common.extension.getPrefString
import com.samsung.android.voc.common.extension.sendBroadcast
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.SamsungAccountUtils
import com.samsung.android.voc.common.util.device.DeviceInfo
import com.samsung.android.voc.gethelp.common.api.ApiManagerImpl
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager
import com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.VocEngine

class SppPushStrategy : PushStrategy {
    /**
     * Set when the stored ID is missing or the account changed, but forced false unless SMP's push
     * type is "spp". Cleared only by a NOTIFICATION response while registeredSppId is non-empty.
     */
    private var sppIdRegistrationNeeded = false
    /**
     * Empty means a NOTIFICATION response has nothing to persist.
     */
    private var registeredSppId = ""

    companion object{
        private const val TAG = "SppStrategy"
    }

    /**
     * The same listener serves both request types and its handling depends only on requestType;
     * statusCode is only logged.
     */
    private val sppListener: VocEngine.IListener = object : VocEngine.IListener {
        override fun onServerResponse(
            transactionId: Int,
            requestType: VocEngine.RequestType?,
            statusCode: Int,
            parameterMapList: List<Map<String, Any>>
        ) {
            if (requestType == null) {
                return
            }
            SCareLog.d(
                TAG,
                "onServerResponse: requestType : " + requestType + "statusCode= : " + statusCode
            )
            when (requestType) {
                VocEngine.RequestType.NOTIFICATION -> {
                    if (!TextUtils.isEmpty(registeredSppId)) {
                        SCareLog.d(TAG, "NOTIFICATION: _registeredSPPId")
                        // Persisting "sppId" lets the next updatePushIdRegistrationNeeded see an
                        // existing ID.
                        ContextProvider.getApplicationContext().defaultSharedPreferences().edit()
                            .putString("sppId", registeredSppId).apply()
                        sppIdRegistrationNeeded = false
                        if (DeviceInfo.isBetaBinary()) {
                            requestRegisterBetaSpp()
                        }
                    }
                }
                // Marks beta registration done, so checkPushRegister stops sending it until
                // remove() clears the flag.
                VocEngine.RequestType.REGISTER_SPP_ID_BETA -> ContextProvider.getApplicationContext().defaultSharedPreferences().edit()
                    .putBoolean("sppIdBeta", true).apply()
                else -> {
                }
            }
        }
    }

    private fun requestRegisterBetaSpp() {
        val betaData = ConfigurationDataManager.getInstance().betaData
        // Returns quietly when there is no beta data or projectId equals -1.
        if (betaData == null || betaData.projectId == -1) {
            return
        }
        val testerStatus = betaData.testerStatus
        // Only testerStatus 1 sends the request; any other value returns without one.
        if (testerStatus == 1) {
            val pushId =
                ContextProvider.getApplicationContext().getPrefString("sppId")
            // Reads the persisted ID rather than registeredSppId, so this only sends after a
            // NOTIFICATION response stored one.
            if (pushId.isNullOrBlank()) {
                return
            }
            val reqParamMap = HashMap<String, Any>(8)
            reqParamMap["projectId"] = betaData.projectId
            reqParamMap["sppRegID"] =
                pushId
            ApiManagerImpl.getInstance().request(
                sppListener,
                VocEngine.RequestType.REGISTER_SPP_ID_BETA,
                reqParamMap
            )
        }
    }

    /**
     * Exact, case-sensitive match: "spp" gives true, while "SPP" or null gives false.
     */
    fun expectedPushType(pushType: String?): Boolean {
        return ("spp" == pushType)
    }

    /**
     * Builds SMP init options with user-based opt-in enabled and debug mode disabled.
     */
    override fun initOptions(): SmpInitOptions {
        val options = SmpInitOptions()
        options.set(
            SmpInitOptions.Option.ENABLE_USER_BASED_OPT_IN,
            "true"
        )
        options.set(SmpInitOptions.Option.ENABLE_DEBUG_MODE, "false")
        options.set(SmpInitOptions.Option.SPP_APPID, "YOUR_SPP_APP_ID")
        return options
    }

    override fun setPushId(pushId: String) {
        registeredSppId = pushId
    }

    /**
     * A pending registration wins; the beta request is tried only when none is needed and
     * "sppIdBeta" is still false.
     */
    override fun checkPushRegister(context: Context) {
        if (sppIdRegistrationNeeded) {
            registerSppId(context)
        } else if (DeviceInfo.isBetaBinary() && !context.getPrefBoolean(
                "sppIdBeta",
                false
            )
        ) {
            requestRegisterBetaSpp()
        }
    }

    /**
     * Asks the SPP service for an ID (reqType 1). The answer comes back as sppSuccess or sppFail
     * to sppRegisterReceiver. FLAG_INCLUDE_STOPPED_PACKAGES lets the broadcast reach a package in
     * the stopped state.
     */
    private fun registerSppId(context: Context) {
        Intent("com.sec.spp.action.SPP_REQUEST")
            .putExtra("reqType", 1)
            .putExtra("appId", "YOUR_SPP_APP_ID")
            .putExtra("userdata", context.packageName)
            .addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            .sendBroadcast(context)
    }

    private fun requestRegisterSppPushId(pushId: String?) {
        // Null or blank IDs are dropped, leaving registeredSppId and the flag unchanged.
        if (pushId.isNullOrBlank()) return
        // Stored before the request so the NOTIFICATION response can persist exactly this ID.
        registeredSppId = pushId
        val reqParamMap = java.util.HashMap<String, Any>(4)
        reqParamMap["pushRegistrationId"] = pushId
        ApiManagerImpl.getInstance().request(sppListener, VocEngine.RequestType.NOTIFICATION, reqParamMap)
    }

    override fun handleSmpOptInResult(smpResultData: Bundle) {
        SCareLog.d(
            TAG,
            "handleSmpOptInResult: " + smpResultData.getBoolean("optin") + " _ " + smpResultData.getLong(
                "optin_time"
            )
        )
        // Anyway, Do Spp ID Registration Request
        if (sppIdRegistrationNeeded) {
            try {
                // If getPushToken throws, registeredSppId keeps its earlier value, and that value
                // is sent below unless blank.
                registeredSppId = Smp.getPushToken(ContextProvider.getApplicationContext())
            } catch (e: SmpException.NullArgumentException) {
                SCareLog.e(TAG, e.message, e)
            } catch (e: SmpException.IllegalStateException) {
                SCareLog.e(TAG, e.message, e)
            }
            SCareLog.d(TAG, "SMP getSPPId")
            requestRegisterSppPushId(registeredSppId)
        }
    }

    override fun unregisterRegisterReceiver(context: Context) {
        // The receiver is registered once per instance, so a second call makes unregisterReceiver
        // throw IllegalArgumentException. Pending requests on sppListener are also dropped, so no
        // late response updates state.
        context.unregisterReceiver(sppRegisterReceiver)
        ApiManagerImpl.getInstance().discardAllRequestsFrom(sppListener)
    }

    override fun updatePushIdRegistrationNeeded(context: Context, sharedPreferences: SharedPreferences) {
        val sppId = sharedPreferences.getString("sppId", null)
        // Both a null and an empty stored ID count as missing.
        if (sppId.isNullOrEmpty()) {
            SCareLog.d(TAG, "init() : SppId is empty")
            sppIdRegistrationNeeded = true
        }
        // for samsung Account Changed event
        val saAccount = SamsungAccountUtils.getLoggedInSAAccount(context)
        // A mismatch between the cached auth data and the logged-in account also forces
        // registration.
        val accountData = GlobalDataManager.getInstance()
            .getDataManager(GlobalDataType.SA_AUTH_DATA).data as AccountData?
        if (!AccountData.isSame(accountData, saAccount)) {
            SCareLog.d(
                TAG,
                "init() : Samsung Account is changed, SPPId,FcmId registration is required."
            )
            sppIdRegistrationNeeded = true
        }
        // registration only applies when SMP uses the SPP push type
        var registeredPushType: String? = null
        try {
            // If this throws, registeredPushType stays null, so expectedPushType is false and the
            // flag is forced off, overriding both checks above.
            registeredPushType = Smp.getPushType(context)
        } catch (e: SmpException.NullArgumentException) {
            SCareLog.e(TAG, e.message, e)
        } catch (e: SmpException.IllegalStateException) {
            SCareLog.e(TAG, e.message, e)
        }
        if (!expectedPushType(registeredPushType)) {
            sppIdRegistrationNeeded = false
        }
    }

    override fun remove(sharedPreferences: SharedPreferences) {
        // Removing both keys makes the next update see a missing ID and beta registration not yet
        // done.
        sharedPreferences.edit().remove("sppId").remove("sppIdBeta").apply()
    }

    private val sppRegisterReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Only sppSuccess carries a RegistrationID. sppFail just logs, leaving the flag set,
            // so the next checkPushRegister broadcasts again.
            when (intent.action) {
                "sppSuccess" -> {
                    SCareLog.i(TAG, "sppSuccess")
                    val sppRegisterationId = intent.getStringExtra("RegistrationID")
                    requestRegisterSppPushId(sppRegisterationId)
                }
                "sppFail" -> {
                    SCareLog.d(TAG, "sppFail")
                }
            }
        }
    }

    // The push service's registration result reaches the strategy through MembersSmpSppReceiver's
    // sppSuccess/sppFail broadcasts, which unregisterRegisterReceiver stops listening to.
    init {
        // Must stay after the sppRegisterReceiver property: initializers run in source order, and
        // moving this block above it would register a null receiver. NOT_EXPORTED limits delivery
        // to broadcasts from this app. Using the application context keeps the registration alive
        // beyond any activity.
        ContextCompat.registerReceiver(ContextProvider.getApplicationContext(), sppRegisterReceiver,
            IntentFilter().apply { addAction("sppSuccess"); addAction("sppFail") }, ContextCompat.RECEIVER_NOT_EXPORTED)
    }
}
