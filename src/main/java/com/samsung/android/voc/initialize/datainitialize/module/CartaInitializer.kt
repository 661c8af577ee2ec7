/*
 * Runs the consent-check step of app initialization as an RxJava Single that emits a state pair.
 * On subscribe it stores the emitter and rejects non-main processes with a FAIL event. Otherwise
 * it needs a signed-in account token and a ConsentUtility obtained from an InitializeActivity,
 * then asks the consent service which agreements apply. Depending on the answer it either opens
 * the consent screen or finishes, and a 401 error triggers one token refresh and retry. Every
 * finishing path goes through invoke, so the stored emitter and consentUtility are the state
 * shared between subscribe, the network listeners and the activity-result callback.
 */
package com.samsung.android.voc.initialize.datainitialize.module

import android.app.ActivityManager
import android.content.Context
import android.util.Log
import android.util.Pair
import com.android.volley.Response
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.common.IDataManager
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.initialize.datainitialize.ActivityResultCallback
import com.samsung.android.voc.initialize.datainitialize.InitializeActivity
import com.samsung.android.voc.initialize.datainitialize.common.InitializeException
import com.samsung.android.voc.initialize.datainitialize.common.InitializeFailType
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState
import com.samsung.android.voc.libnetwork.data.SACompat
import com.samsung.android.voc.util.ConsentUtil
import com.samsung.consent.carta.ConsentUtility
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.json.JSONArray
import org.json.JSONException
import java.net.HttpURLConnection

/**
 * context may be null; a null context takes the same FAIL path as a non-main process.
 */
class CartaInitializer(val context: Context?) : ActivityResultCallback {
    /**
     * Holds the token-refresh subscription started when the consent query fails with a 401.
     */
    private val disposable = CompositeDisposable()
    /**
     * Set on each subscribe and read by invoke; while it is null, invoke closes and unregisters
     * but emits nothing.
     */
    private var emitter: SingleEmitter<Pair<InitializeState, Any?>>? = null
    /**
     * Obtained only when context is an InitializeActivity; when it is null, subscribe finishes at
     * once through invoke.
     */
    private var consentUtility: ConsentUtility? = null
    private val logger: Logger by lazy { Logger().also { it.setTag("CartaInitializer") } }
    fun initialize(): Single<Pair<InitializeState, Any?>> {
        return Single.create(object : SingleOnSubscribe<Pair<InitializeState, Any?>> {
            override fun subscribe(emitter: SingleEmitter<Pair<InitializeState, Any?>>) {
                Log.i(logger.tagInfo, logger.preLog + "Carta initialize")
                this@CartaInitializer.emitter = emitter
                // Both a null context and the dump-upload process end in a FAIL event with
                // NOT_MAIN_PROCESS rather than SUCCESS.
                if (context != null && isMainProcess(context!!)) {
                    val accountDataManager: IDataManager<AccountData>? =
                        GlobalDataManager.getInstance()
                            .getDataManager(GlobalDataType.SA_AUTH_DATA)
                    val accountData = accountDataManager?.getData()
                    // Without an access token no consent query can be made, so the step is skipped
                    // and still reported as SUCCESS through invoke.
                    if (accountData == null || accountData.mAccessToken == null) {
                        if (Logger.ENABLED) {
                            Log.d(logger.tagInfo, logger.preLog + "accountData is null or mAccess Token null")
                        }
                        invoke()
                        return
                    }
                    // Registering this object lets the consent activity's result call invoke
                    // later, which is how the Single completes after the consent screen is shown.
                    if (context is InitializeActivity) {
                        ConsentUtil.setActivityResultCallback(this@CartaInitializer)
                        consentUtility = ConsentUtil.getConsentUtility(context)
                        Log.i(
                            logger.tagInfo,
                            logger.preLog + "init consentUtility:" + consentUtility
                        )
                    }
                    if (consentUtility == null) {
                        invoke()
                        return
                    } else {
                        requiredConsentUtility(accountData)
                    }
                } else {
                    Log.e(logger.tagInfo, logger.preLog + "Not MainProcess")
                    emitter.onSuccess(
                        InitializeState.payloadEvent(
                            InitializeState.FAIL,
                            with(InitializeException.Builder()) {
                                setInitializeFailType(InitializeFailType.NOT_MAIN_PROCESS)
                                build()
                            }
                        )
                    )
                }
            }
        })
    }

    // Blocks for up to one minute while the consent request is issued; finishes initialization on timeout.
    private fun requiredConsentUtility(accountData: AccountData) {
        // The result is the string "DONE" only when the block completes, meaning required returned
        // within 60 000 ms; on timeout withTimeoutOrNull yields null. A response that arrives
        // later is still handled by the listeners.
        val withTimeoutOrNull = runBlocking {
            withTimeoutOrNull(60 * 1000) {
                Log.i(
                    logger.tagInfo,
                    logger.preLog + "requiredConsentUtility start consentUtility:" + consentUtility
                )
                consentUtility?.required(
                    null,
                    accountData.mAccessToken,
                    requiredConsentResponse(accountData),
                    requiredConsentErrorResponse(accountData)
                )
                return@withTimeoutOrNull "DONE"
            }
        }
        Log.i(
            logger.tagInfo,
            logger.preLog + "requiredConsentUtility end result:" + withTimeoutOrNull
        )
        // Only the null (timeout) case finishes here; on "DONE" completion is left to the response
        // or error listener.
        if (withTimeoutOrNull != "DONE") {
            invoke()
        }
    }

    private fun requiredConsentResponse(accountData: AccountData): Response.Listener<JSONArray?> {
        return object : Response.Listener<JSONArray?> {
            override fun onResponse(jsonArray: JSONArray?) {
                Log.i(logger.tagInfo, logger.preLog + "requiredConsentResponse")
                // A null body is treated as nothing to agree to: consent is marked complete and
                // initialization finishes.
                if (jsonArray == null) {
                    Log.i(logger.tagInfo, logger.preLog + "Consent jsonArray is null")
                    ConsentUtil.updateConsentComplete()
                    invoke()
                    return
                }
                var needConsent = false
                // needConsent becomes true if any entry has both mandatory and passed set to true.
                // For example [{mandatory:true, passed:false}] leaves it false and finishes, while
                // [{mandatory:true, passed:true}] opens the consent screen. An entry missing
                // either key throws JSONException and is skipped without setting the flag.
                for (i in 0 until jsonArray.length()) {
                    try {
                        val agreementObj = jsonArray.getJSONObject(i)
                        val mandatory = agreementObj.getBoolean("mandatory")
                        val passed = agreementObj.getBoolean("passed")
                        if (mandatory && passed) {
                            needConsent = true
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
                // The Single is not completed here; it waits for the activity-result callback
                // registered in subscribe to call invoke.
                if (needConsent) {
                    consentUtility?.startCheckConsentActivity(
                        accountData.mAccessToken,
                        null,
                        InitializeActivity.REQUEST_CARTA_CODE
                    )
                } else {
                    ConsentUtil.updateConsentComplete()
                    invoke()
                }
            }
        }
    }

    private fun requiredConsentErrorResponse(accountData: AccountData): Response.ErrorListener {
        return Response.ErrorListener { error ->
            Log.i(logger.tagInfo, logger.preLog + "requiredConsentErrorResponse")
            // Only HTTP 401 gets a recovery path: the token is refreshed on the io scheduler and,
            // if that succeeds, the query is sent once more on the main thread. Any other status,
            // a missing network response, a failed or erroring refresh all finish through invoke.
            if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                disposable.add(
                    SACompat.refreshTokenSingleResult(TAG)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            {
                                if (it) {
                                    // The retry's error listener finishes directly, so a second
                                    // failure does not start another refresh.
                                    consentUtility?.required(
                                        null,
                                        accountData.mAccessToken,
                                        requiredConsentResponse(accountData),
                                        Response.ErrorListener { error -> invoke() })
                                } else {
                                    invoke()
                                }
                            }, {
                                Log.i(
                                    logger.tagInfo,
                                    logger.preLog + "requiredConsentErrorResponse Error:" + it
                                )
                                invoke()
                            }
                        )
                )
            } else {
                invoke()
            }
        }
    }

    /**
     * Ends the step whatever the outcome, so every path other than NOT_MAIN_PROCESS reports
     * SUCCESS with a null payload. An IllegalArgumentException from close is logged and swallowed
     * so the callback is still cleared and the emitter still signalled.
     */
    override fun invoke() {
        Log.i(logger.tagInfo, logger.preLog + "invoke")
        try {
            consentUtility?.close()
        } catch (e: IllegalArgumentException) {
            Log.e(logger.tagInfo, logger.preLog + "close IllegalArgumentException:" + e)
        }
        ConsentUtil.setActivityResultCallback(null)
        if (emitter != null) {
            emitter!!.onSuccess(InitializeState.payloadEvent(InitializeState.SUCCESS, null))
        }
    }

    /**
     * Returns false only when the entry with this process's pid is named
     * com.samsung.android.voc:dumpuploadservice. If the ActivityManager or the process list is
     * unavailable, or no entry matches, the process counts as main. Each listed process name is
     * logged along the way.
     */
    private fun isMainProcess(context: Context): Boolean {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (am != null) {
            var runningAppProcessInfoList = am.runningAppProcesses
            if (runningAppProcessInfoList != null) {
                for (processInfo in runningAppProcessInfoList) {
                    Log.i(logger.tagInfo, logger.preLog + "process name[" + processInfo.processName + "]")
                    if (processInfo.pid == android.os.Process.myPid() && "com.samsung.android.voc:dumpuploadservice" == processInfo.processName) {
                        return false
                    }
                }
            }
        }
        return true
    }

    companion object {
        /**
         * Passed to SACompat as the caller tag when the token is refreshed after a 401.
         */
        internal val TAG = CartaInitializer::class.java.simpleName
    }
}
