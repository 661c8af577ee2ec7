/*
 * Prepares Samsung account auth data during initialization and reports the outcome as a (state,
 * payload) pair. initialize runs the blocking init on an IO coroutine inside a Single. init clears
 * user data on logout or an account change, then checks login, process and network in turn before
 * fetching a token. requestSaToken takes account data from SADataInitializerHelper on Android P
 * before the intro check, reuses cached auth data, or subscribes to AuthManager events and asks
 * for a new SA token. Results and errors all reach the caller of initialize as a SUCCESS or FAIL
 * pair.
 */
package com.samsung.android.voc.gethelp.common.initialize.datainitialize.module

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Pair

import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.account.auth.AccountData
import com.samsung.android.voc.common.account.auth.AuthException
import com.samsung.android.voc.common.account.auth.AuthManager
import com.samsung.android.voc.common.account.auth.SamsungAccountAuthDataManager
import com.samsung.android.voc.common.data.CommonData
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.data.common.auth.AuthType
import com.samsung.android.voc.common.data.common.auth.FailType
import com.samsung.android.voc.common.data.common.auth.State
import com.samsung.android.voc.common.debug.trace
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.common.util.SamsungAccountUtils
import com.samsung.android.voc.common.util.account.AccountState
import com.samsung.android.voc.gethelp.common.data.GlobalData
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.AbsCommonInitializer
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.AuthServiceException
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeException
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeFailType
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeState
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.common.InitializeState.payloadEvent

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SADataInitializer(
        private val context: Context,
        private val isAccountChanged: Boolean)
    : AbsCommonInitializer() {

    /**
     * Shared SA auth data manager. Each branch writes its outcome here with updateData, and null
     * means no account data.
     */
    private val accountAuthDataManager: SamsungAccountAuthDataManager =
            GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA) as SamsungAccountAuthDataManager

    fun initialize(): Single<Pair<InitializeState, Any?>> {
        return Single.create<Pair<InitializeState,Any?>> { emitter ->
            SCareLog.i(TAG, "initialize")
            // A new scope is created for each subscription and is not linked to the Single, so
            // disposing the Single does not stop init. A later onSuccess on a disposed emitter is
            // ignored by RxJava.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    SCareLog.i(TAG, "launch initialize")
                    emitter.onSuccess(init())
                    SCareLog.i(TAG, "launch initialize end")
                } catch (e: Exception) {
                    SCareLog.e(TAG, "initialize exception")
                    e.printStackTrace()
                    // Any exception, including an AuthServiceException rethrown by blockingGet in
                    // init, becomes a FAIL pair carrying that exception. Subscribers of initialize
                    // therefore never get onError from this block.
                    emitter.onSuccess(payloadEvent(InitializeState.FAIL, e))
                }
            }
        }
    }

    /**
     * The checks run in a fixed order. For example, when the user is logged out and
     * isAccountChanged is false, user data is still removed, and SA_LOGGED_OUT is returned before
     * the process or network check.
     */
    fun init(): Pair<InitializeState, Any?> {
        val currentState = SamsungAccountUtil.getCurrentState(context)
        if (currentState == AccountState.LOG_OUT
            || isAccountChanged) {
            // Runs before the logout return, so a logout always clears stored data. On an account
            // change, it also clears while logged in, before a new token is fetched.
            removeUserData()
        }
        if (currentState == AccountState.LOG_OUT) {
            return payloadEvent(InitializeState.FAIL, InitializeException.Builder()
                    .setInitializeFailType(InitializeFailType.SA_LOGGED_OUT)
                    .build())
        }
        // In the dump upload process, init returns NOT_MAIN_PROCESS and never requests a token.
        if (!isMainProcess(context)) {
            return payloadEvent(InitializeState.FAIL, InitializeException.Builder()
                    .setInitializeFailType(InitializeFailType.NOT_MAIN_PROCESS)
                    .build())
        }
        return if (NetworkUtil.isNetworkAvailable()) {
            // The inner return leaves init with the traced result. blockingGet blocks this IO
            // thread until requestSaToken emits, and it throws if that Single ends with an error.
            return trace(4, { "requestSaToken()" }) {
                requestSaToken().blockingGet()
            }
        } else {
            SCareLog.e(TAG, "network is not available")
            payloadEvent(InitializeState.FAIL, InitializeException.Builder()
                    .setInitializeFailType(InitializeFailType.NETWORK_ERROR)
                    .build())
        }
    }

    /**
     * Clears the cached auth data first, then blocks until GlobalData has finished removing stored
     * user data.
     */
    private fun removeUserData() {
        SCareLog.d("removeUserData")
        accountAuthDataManager.updateData(null)
        GlobalData.getInstance().removeUserData().blockingGet()
        SCareLog.d("removeUserData end")
    }

    private fun requestSaToken() : Single<Pair<InitializeState, Any?>> {
        SCareLog.i(TAG,"requestSaToken Thread = ${Thread.currentThread()}")
        // Nothing runs until the Single is subscribed, here by blockingGet in init. The branches
        // are tried in order: the helper's data on P, then existing auth data, then a fresh token
        // request.
        return Single.create<Pair<InitializeState, Any?>> { emitter ->
            if (needUseAccountDataForP()) {
                // This branch uses the result already held by SADataInitializerHelper and makes no
                // token request. On failure, it clears the auth data and reports UNKNOWN.
                if (SADataInitializerHelper.getInstance().isRequestDataSuccess) {
                    val accountData = SamsungAccountUtil.convertToAccountData(SADataInitializerHelper.getInstance().bundle)
                    accountAuthDataManager.updateData(accountData)
                    emitter.onSuccess(payloadEvent(InitializeState.SUCCESS, null))
                } else {
                    SCareLog.d(TAG, SADataInitializerHelper.getInstance().error)
                    accountAuthDataManager.updateData(null)
                    emitter.onSuccess(payloadEvent(InitializeState.FAIL,
                            InitializeException.Builder()
                                    .setInitializeFailType(InitializeFailType.UNKNOWN)
                                    .build()))
                }
            } else if (accountAuthDataManager.data != null) {
                // Existing auth data counts as success without contacting AuthManager.
                emitter.onSuccess(payloadEvent(InitializeState.SUCCESS, null))
            } else {
                // Only a final SA_TOKEN event (SUCCESS or FAIL) passes the filter, and only while
                // the emitter is live. Other auth types and intermediate states are ignored.
                // Subscribed here, before the token is asked for, so its answer can't be missed.
                val disposable = AuthManager.getInstance().eventObservable
                    .observeOn(Schedulers.io())
                    .filter { authTypePairPair: Pair<AuthType, Pair<State, Any?>?> ->
                        authTypePairPair.first == AuthType.SA_TOKEN
                                && (authTypePairPair.second!!.first == State.SUCCESS
                                || authTypePairPair.second!!.first == State.FAIL)
                                && !emitter.isDisposed
                    }
                    .subscribe({ authTypePairPair: Pair<AuthType, Pair<State, Any?>?> ->
                        val authEventPayloadPair = authTypePairPair.second
                        SCareLog.i(TAG, "requestSaToken state : " + authEventPayloadPair!!.first)
                        if (authEventPayloadPair.first === State.SUCCESS) {
                            // A SUCCESS payload is expected to be a Bundle. If it is null, the !!
                            // throws inside onNext, and RxJava passes that to the error consumer,
                            // which ends the Single with that error.
                            val bundle = authEventPayloadPair.second as Bundle?
                            val accountData = SamsungAccountUtil.convertToAccountData(bundle!!)
                            accountAuthDataManager.updateData(accountData)
                            emitter.onSuccess(payloadEvent(InitializeState.SUCCESS, null))
                        } else if (authEventPayloadPair.first === State.FAIL) {
                            val authException = authEventPayloadPair.second as AuthException?
                            var initializeFailType = InitializeFailType.UNKNOWN
                            SCareLog.e(TAG, "requestSaToken failType : " + authException!!.failType)
                            // UNVERIFIED_SA_ACCOUNT and SA_AUTH_SERVICE_ERROR map to the fail
                            // types of the same name. Every other FailType stays UNKNOWN.
                            when (authException.failType) {
                                FailType.UNVERIFIED_SA_ACCOUNT -> initializeFailType = InitializeFailType.UNVERIFIED_SA_ACCOUNT
                                FailType.SA_AUTH_SERVICE_ERROR -> initializeFailType = InitializeFailType.SA_AUTH_SERVICE_ERROR
                                else -> {}
                            }
                            // Only an auth service error ends the Single with onError. In init, it
                            // surfaces as a thrown AuthServiceException, which initialize turns
                            // back into a FAIL pair.
                            if (initializeFailType === InitializeFailType.SA_AUTH_SERVICE_ERROR) {
                                emitter.onError(AuthServiceException("Samsung account service error."))
                            } else {
                                emitter.onSuccess(payloadEvent(InitializeState.FAIL,
                                        InitializeException.Builder()
                                                .setInitializeFailType(initializeFailType)
                                                .build()))
                            }
                        }
                    }, { e: Throwable -> emitter.onError(e) })
                AuthManager.getInstance().requestGetToken(AuthType.SA_TOKEN)
                SCareLog.d(TAG, "request token")
                // Handed to the base class's addDisposable. setCancellable also disposes the
                // subscription once the emitter finishes or is disposed, which stops further
                // AuthManager events from being handled.
                addDisposable(disposable)
                emitter.setCancellable { disposable.dispose() }
            }
        }
    }

    // False when running inside the dump upload service process
    private fun isMainProcess(context: Context): Boolean {
        // Stays true when ActivityManager or the process list is unavailable. Only the entry for
        // the current process is checked, so the result is false only when this process is the
        // dump upload process.
        var isMainProcess = true
        // as? yields null rather than throwing when the service is missing or has another type,
        // and the check then stays true.
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val processInfo = manager?.runningAppProcesses
        if (processInfo != null) {
            for (info in processInfo) {
                SCareLog.d(TAG, "process name[" + info.processName + "]")
                if (info.pid == android.os.Process.myPid()
                        && "com.samsung.android.voc:dumpuploadservice" == info.processName) {
                    isMainProcess = false
                    break
                }
            }
        }
        return isMainProcess
    }

    /**
     * True only on API 28 (Android P) while CommonData says the intro has not been checked.
     */
    private fun needUseAccountDataForP(): Boolean {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.P
                && !CommonData.getInstance().isIntroChecked
    }

    companion object {
        internal val TAG: String = SADataInitializer::class.java.simpleName

        @JvmStatic
        fun precheckAccountState(context: Context): Single<Boolean> {
            val accountAuthDataManager = GlobalDataManager.getInstance()
                    .getDataManager(GlobalDataType.SA_AUTH_DATA) as SamsungAccountAuthDataManager
            return accountAuthDataManager.loadCache()
                    .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                    .map {
                        val accountData = accountAuthDataManager.data
                        val account = SamsungAccountUtils.getLoggedInSAAccount(context)
                        return@map !AccountData.isSame(accountData, account)
                    }
        }
    }
}
