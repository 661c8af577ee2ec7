/*
 * Binds to a remote account service as soon as it is constructed, runs a token request over it,
 * and reports outcomes through SaResultCallback as (success, result bundle, error). On connection,
 * SaServiceConnection stores the service interface, keeps the result of C0 as callbackId, sends a
 * bundle of extra field names and any expired token with U, and starts a timer. SaCallback
 * receives results from the remote side. onReceiveAccessToken ends the flow, while several other
 * handlers chain into further requests through sendRequest. onReceiveAccessToken and the timer
 * both call release, which sets isFinished and unbinds, and the timer skips its report when
 * isFinished is already set.
 */
package com.samsung.android.voc.common.account.auth.sa

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.os.RemoteException
import androidx.work.d_2
import com.msc.sa.aidl.ISACallback
import com.msc.sa.aidl.ISAService
import com.samsung.android.voc.common.account.getAccount
import com.samsung.android.voc.common.account.isAccountValid
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.gethelp.common.libnetwork.data.SaResultCallback

internal class SAServiceWrapper(private val context: Context, private val expiredAccessToken: String?, private val callback: SaResultCallback?) {

    /**
     * Set on connection and cleared on disconnect. Every remote call goes through ?., so after a
     * disconnect the calls are skipped and yield null.
     */
    private var remoteService: ISAService? = null
    /**
     * Value returned by C0 at connection. It is passed to every later remote request and cleared
     * on disconnect.
     */
    private var callbackId: String? = null
    /**
     * Pre-incremented before each remote request, so the first request (U) uses 1, the next step
     * request 2, and so on.
     */
    private var requestCounter = 0

    /**
     * Volatile so that writes from one thread, such as a binder callback thread, are seen by
     * others. release checks it so unbindService is not called when binding failed or was already
     * undone.
     */
    @Volatile
    private var isBound = false
    /**
     * Set only by release. The timeout callback reads it so it does not report a timeout after the
     * token result has already been handled.
     */
    @Volatile
    private var isFinished = false

    /**
     * Both objects hold a reference back to this wrapper, so the nested classes can read and
     * update its private state.
     */
    private val serviceConnection = SaServiceConnection(this)
    private val saCallback = SaCallback(this)

    /**
     * Started only from onServiceConnected, so a bind that succeeds but never connects is not
     * covered by this timeout.
     */
    private val tokenRequestTimer = SATokenRequestTimer(SaTokenRequestTimerCallback(this))

    /**
     * Field names sent under the "additional" key with the first request made after connecting.
     */
    private val additionalFields = arrayOf("user_id", "login_id", "api_server_url", "auth_server_url",
            "birthday", "device_physical_address_text", "cc", "login_id_type")

    /**
     * Binding starts in the constructor, so creating the wrapper already begins the request. If
     * bindService returns false, the callback receives SACallbackException at once, and no
     * connection, request or timer follows.
     */
    init {
        SCareLog.i(TAG, "bindService")
        Intent().run {
            action = "com.msc.action.samsungaccount.REQUEST_SERVICE"
            setClassName("com.sybebex.app.signin", "com.msc.sa.service.RequestService")
            // BIND_AUTO_CREATE lets the system start the service if needed. The connection itself
            // arrives later in onServiceConnected.
            isBound = context.bindService(this, serviceConnection, Context.BIND_AUTO_CREATE)
            if (!isBound) {
                callback?.invoke(false, null, SACallbackException())
            }
        }
    }

    /**
     * The isBound check keeps a repeated call from reaching unbindService, which throws
     * IllegalArgumentException for a connection that is no longer registered.
     */
    private fun release() {
        isFinished = true
        if (isBound) {
            isBound = false
            context.unbindService(serviceConnection)
        }
    }

    private class SaServiceConnection(private val wrapper: SAServiceWrapper) : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {

            SCareLog.d(TAG, "[onServiceConnected] Service Connected $componentName")
            wrapper.remoteService = ISAService.Stub.T0(iBinder)
            val callbackListener = wrapper.saCallback
            val context = wrapper.context
            val callback = wrapper.callback
            // Register the callback and get its id.
            try {
                // A null id is tried once more. If the second try is also null the failure is
                // reported, and execution still continues to the request below either way.
                wrapper.callbackId = wrapper.remoteService?.C0("YOUR_SA_CLIENT_ID", "", context.packageName, callbackListener)
                if (wrapper.callbackId == null) {
                    SCareLog.i(TAG, " register callback again")

                    // register again.
                    wrapper.callbackId = wrapper.remoteService?.C0("YOUR_SA_CLIENT_ID", "", context.packageName, callbackListener)
                    if (wrapper.callbackId == null) {
                        SCareLog.d(TAG, "RegisterCallback fail!! Please Check SamsungAccount log.")
                        callback?.invoke(false, null, SACallbackException())
                    }
                }
            } catch (e: RemoteException) {
                d_2.h("RemoteException ", e.message, TAG)
                callback?.invoke(false, null, SACallbackException())
            }

            SCareLog.i(TAG, "requestAccessToken")
            // The bundle always carries the extra field names, and it carries expired_access_token
            // only when one was given to the constructor.
            Bundle().apply {
                putStringArray("additional", wrapper.additionalFields)
                if (wrapper.expiredAccessToken != null) {
                    this.putString("expired_access_token", wrapper.expiredAccessToken)
                }

                // On a fresh wrapper this request uses id 1. An explicit false result reports
                // SATokenRequestException, while true, or null when the service is gone, reports
                // nothing and leaves the outcome to SaCallback or the timer.
                wrapper.remoteService?.U(this, wrapper.callbackId, ++wrapper.requestCounter)
                        ?.let { result ->
                            SCareLog.i(TAG, "requestAccessToken result [$result]")
                            if (result == false) {
                                callback?.invoke(false, null, SATokenRequestException("requestAccessToken"))
                            }
                        }
            }
            // The timer starts on every connection, including after a failure reported above.
            wrapper.tokenRequestTimer.start()
        }

        /**
         * Clears the interface and callback id but neither releases nor reports, so a pending
         * request then ends only through the timer.
         */
        override fun onServiceDisconnected(componentName: ComponentName) {
            SCareLog.d(TAG, "Service DisConnected")
            wrapper.remoteService = null
            wrapper.callbackId = null
        }
    }

    /**
     * Binder-side receiver of remote results. Each handler that does work, except
     * onReceiveAccessToken, returns on a null bundle, logs it, and sends a next step regardless of
     * isSuccess. Checklist goes to disclaimer, disclaimer to auth code, auth code to
     * SCLOUD_ACCESS_TOKEN, and both SCloud token and password confirmation go to
     * PASSWORD_CONFIRMATION.
     */
    private class SaCallback(private val wrapper: SAServiceWrapper) : ISACallback.Stub() {

        /**
         * The only handler that finishes the flow. It calls k0 with the callback id while
         * remoteService is still set, releases the binding, then passes isSuccess and the non-null
         * bundle on with no error.
         */
        override fun onReceiveAccessToken(requestID: Int, isSuccess: Boolean, resultData: Bundle) {
            SCareLog.i(TAG, "onReceiveAccessToken isSuccess[$isSuccess]")
            logCallbackResult(wrapper, "onReceiveAccessToken", requestID, isSuccess, resultData)
            wrapper.remoteService?.k0(wrapper.callbackId)
            wrapper.release()
            wrapper.callback?.invoke(isSuccess, resultData, null)
        }

        override fun onReceiveAuthCode(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
            SCareLog.i(TAG, "onReceiveAuthCode")
            // A null bundle ends the handler quietly: nothing is logged, no next step is sent and
            // the callback is not invoked.
            resultData ?: return

            logCallbackResult(wrapper, "onReceiveAuthCode", requestID, isSuccess, resultData)
            sendRequest(wrapper, SDK_METHOD_REQUEST_SCLOUD_ACCESS_TOKEN)
        }

        override fun onReceiveChecklistValidation(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
            SCareLog.i(TAG, "onReceiveChecklistValidation")
            resultData ?: return

            logCallbackResult(wrapper, "onReceiveChecklistValidation", requestID, isSuccess, resultData)
            sendRequest(wrapper, SDK_METHOD_REQUEST_DISCLAIMER_AGREEMENT)
        }

        override fun onReceiveClearConsentData(requestID: Int, isSuccess: Boolean, resultData: Bundle?) { }

        override fun onReceiveDisclaimerAgreement(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
            SCareLog.i(TAG, "onReceiveDisclaimerAgreement")
            resultData ?: return

            logCallbackResult(wrapper, "onReceiveDisclaimerAgreement", requestID, isSuccess, resultData)
            sendRequest(wrapper, SDK_METHOD_REQUEST_AUTH_CODE)
        }

        override fun onReceivePasswordConfirmation(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
            SCareLog.i(TAG, "onReceivePasswordConfirmation")
            resultData ?: return

            logCallbackResult(wrapper, "onReceivePasswordConfirmation", requestID, isSuccess, resultData)
            sendRequest(wrapper, SDK_METHOD_PASSWORD_CONFIRMATION)
        }

        override fun onReceiveRLControlFMM(requestID: Int, isSuccess: Boolean, resultData: Bundle?) { }

        override fun onReceiveRequiredConsent(requestID: Int, isSuccess: Boolean, resultData: Bundle?) { }

        override fun onReceiveRubinRequest(requestID: Int, isSuccess: Boolean, resultData: Bundle?) { }

        override fun onReceiveSCloudAccessToken(requestID: Int, isSuccess: Boolean, resultData: Bundle?) {
            SCareLog.i(TAG, "onReceiveSCloudAccessToken")
            resultData ?: return

            logCallbackResult(wrapper, "onReceiveSCloudAccessToken", requestID, isSuccess, resultData)
            sendRequest(wrapper, SDK_METHOD_PASSWORD_CONFIRMATION)
        }
    }

    internal class SaTokenRequestTimerCallback(private val wrapper: SAServiceWrapper) : SATokenRequestTimer.OnTimeOutCallback {
        /**
         * Returns early if release already ran. Otherwise it releases the binding and reports
         * SATokenTimeoutException with no bundle.
         */
        override fun onTimeOut() {
            SCareLog.d(TAG, "saTokenRequestTimer onTimeOut / 10 sec")
            if (wrapper.isFinished) return
            wrapper.release()
            wrapper.callback?.invoke(false, null, SATokenTimeoutException())
        }
    }



    companion object {
        private const val TAG = "SAServiceWrapper"

        /**
         * Step codes that SaCallback handlers pass to sendRequest. A code with no matching branch
         * does nothing.
         */
        private const val SDK_METHOD_REQUEST_CHECKLIST_VALIDATION = 2
        private const val SDK_METHOD_REQUEST_DISCLAIMER_AGREEMENT = 3
        private const val SDK_METHOD_REQUEST_AUTH_CODE = 4
        private const val SDK_METHOD_REQUEST_SCLOUD_ACCESS_TOKEN = 5
        private const val SDK_METHOD_PASSWORD_CONFIRMATION = 6

        /**
         * Every step first reads the account with getAccount and proceeds only if isAccountValid
         * accepts it, and a rejected account skips the step with no callback. Each step
         * pre-increments requestCounter. A false result or any exception becomes
         * SAPreConditionException, using the exception message, or a fixed name_exception fallback
         * when the message is null.
         */
        private fun sendRequest(wrapper: SAServiceWrapper, step: Int) {
            val context = wrapper.context
            val callback = wrapper.callback
            // Read once up front. After a disconnect this is null and remoteService is null too,
            // so the ?. calls below are skipped and nothing is reported.
            val callbackId = wrapper.callbackId

            when (step) {
                SDK_METHOD_REQUEST_CHECKLIST_VALIDATION -> {
                    SCareLog.i(TAG, "RequestCheckValidation")
                    getAccount(context).let {
                        if (isAccountValid(it)) {
                            try {
                                // Comparing with == false treats a null result (no service) like
                                // success, so only an explicit false is reported.
                                if (wrapper.remoteService?.N(null, callbackId, ++wrapper.requestCounter) == false) {
                                    callback?.invoke(false, null, SAPreConditionException("requestChecklistValidation"))
                                }
                            } catch (e: Exception) {
                                callback?.invoke(false, null, SAPreConditionException(e.message ?: "requestChecklistValidation_exception"))
                            }
                        }
                    }
                }

                SDK_METHOD_REQUEST_DISCLAIMER_AGREEMENT -> {
                    SCareLog.i(TAG, "RequestDisclaimerAgreement")
                    getAccount(context).let {
                        if (isAccountValid(it)) {

                            try {
                                if (wrapper.remoteService?.c0(null, callbackId, ++wrapper.requestCounter) == false) {
                                    callback?.invoke(false, null, SAPreConditionException("RequestDisclaimerAgreement"))
                                }
                            } catch (e: Exception) {
                                callback?.invoke(false, null, SAPreConditionException(e.message ?: "RequestDisclaimerAgreement_exception"))
                            }
                        }
                    }
                }

                SDK_METHOD_REQUEST_AUTH_CODE -> {
                    SCareLog.i(TAG, "RequestAuthCode")
                    getAccount(context).let {
                        if (isAccountValid(it)) {
                            try {
                                if (wrapper.remoteService?.V(null, callbackId, ++wrapper.requestCounter) == false) {
                                    callback?.invoke(false, null, SAPreConditionException("RequestAuthCode"))
                                }
                            } catch (e: Exception) {
                                callback?.invoke(false, null, SAPreConditionException(e.message ?: "RequestAuthCode_exception"))
                            }
                        }
                    }
                }

                SDK_METHOD_REQUEST_SCLOUD_ACCESS_TOKEN -> {
                    SCareLog.i(TAG, "requestSCloudAccessToken")
                    getAccount(context).let {
                        if (isAccountValid(it)) {

                            try {
                                // This step sends both redirect URLs in its bundle, while the
                                // password confirmation step below makes the same x call with an
                                // empty bundle.
                                Bundle().run {
                                    putString("redirect_url_default", "https://cloud-auth.example/auth/oauth2/register")
                                    putString("redirect_url_chn", "https://cn.cloud-auth.example/auth/oauth2/register")
                                    if (wrapper.remoteService?.x(this, callbackId, ++wrapper.requestCounter) == false) {
                                        callback?.invoke(false, null, SAPreConditionException("requestSCloudAccessToken"))
                                    }
                                }
                            } catch (e: Exception) {
                                callback?.invoke(false, null, SAPreConditionException(e.message ?: "requestSCloudAccessToken_exception"))
                            }
                        }
                    }
                }
                SDK_METHOD_PASSWORD_CONFIRMATION -> {
                    SCareLog.i(TAG, "requestPasswordConfirmation")
                    getAccount(context).let {
                        if (isAccountValid(it)) {
                            try {
                                val bundle = Bundle()
                                if (wrapper.remoteService?.x(bundle, callbackId, ++wrapper.requestCounter) == false) {
                                    callback?.invoke(false, null, SAPreConditionException("requestPasswordConfirmation"))
                                }
                            } catch (e: Exception) {
                                callback?.invoke(false, null, SAPreConditionException(e.message ?: "requestPasswordConfirmation_exception"))
                            }
                        }
                    }
                }
            }
        }

        /**
         * Builds a single log line from the request name, id and success flag. On failure it
         * appends error_code and error_message, which print as null when absent.
         */
        private fun logCallbackResult(wrapper: SAServiceWrapper , requestName: String, requestID: Int, isSuccess: Boolean, resultData: Bundle) {
            var logString = "$requestName requestID : $requestID isSuccess : $isSuccess"

            if (!isSuccess) {
                val errorCode = resultData.getString("error_code")
                val errorMessage = resultData.getString("error_message")
                logString += "\n error_code : $errorCode error_message :  $errorMessage"
                // A missing error_code gives null, which matches no branch, so only the basic
                // error line is logged.
                when (resultData.getString("error_code")) {
                    "SAC_0204" -> {
                        // Each flag is guarded by containsKey because getBoolean returns false for
                        // a missing key, and that would look the same as an explicit false.
                        if (resultData.containsKey("tnc_acceptance_required")) {
                            val tncvertification = resultData.getBoolean("tnc_acceptance_required")
                            logString += "\n Tnc_Acceptance : $tncvertification"
                        }
                        if (resultData.containsKey("name_verification_required")) {
                            val nameVerification = resultData.getBoolean("name_verification_required")
                            logString += "\n Name_Vertification : $nameVerification"
                        }
                        if (resultData.containsKey("email_validation_required")) {
                            val emailVertification = resultData.getBoolean("email_validation_required")
                            logString += "\n Email_Validation : $emailVertification"
                        }
                        if (resultData.containsKey("mandatory_input_required")) {
                            val mandatoryVerification = resultData.getBoolean("mandatory_input_required")
                            logString += "\n Mandatory_input : $mandatoryVerification"
                        }
                    }
                }
            }
            SCareLog.i(TAG, "printBundleData $logString")
        }
    }
}
