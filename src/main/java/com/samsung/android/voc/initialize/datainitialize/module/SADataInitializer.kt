/*
 * Loads the Samsung account token into the app's stored auth data during startup and reports the
 * outcome as a pair of InitializeState and payload. initialize runs the blocking init on an IO
 * coroutine and wraps its result in a Single. init clears user data when the account is logged out
 * or marked as changed, and rejects the logged-out and non-main-process cases. If the network is
 * up, it waits on requestSaToken, which answers at once from stored auth data or asks AuthManager
 * for an SA_TOKEN and listens for the reply. precheckAccountState reports whether cached auth data
 * differs from the logged-in account.
 */
package com.samsung.android.voc.initialize.datainitialize.module

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Pair
import com.samsung.android.voc.common.di.extension.samsungAuthDataManager
import com.samsung.android.voc.common.util.NetworkUtil
import com.samsung.android.voc.data.GlobalData
import com.samsung.android.voc.data.account.AccountState
import com.samsung.android.voc.data.account.SamsungAccountUtil
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.common.auth.AuthType
import com.samsung.android.voc.data.common.auth.FailType
import com.samsung.android.voc.data.common.auth.State
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.data.util.trace
import com.samsung.android.voc.initialize.datainitialize.common.AuthServiceException
import com.samsung.android.voc.initialize.datainitialize.common.InitializeException
import com.samsung.android.voc.initialize.datainitialize.common.InitializeFailType
import com.samsung.android.voc.initialize.datainitialize.common.InitializeState
import com.samsung.android.voc.libnetwork.auth.common.AuthException
import com.samsung.android.voc.libnetwork.auth.common.AuthManager
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Account token initialize
 */
class SADataInitializer(private val context: Context, private val isAccountChanged: Boolean) {
    /**
     * Shared by every requestSaToken call on this instance; each call adds its AuthManager
     * subscription here.
     */
    private val disposable = CompositeDisposable()

    private val logger by lazy {
        Logger().apply { tag = "SADataInitializer" }
    }

    /**
     * Blocks the calling thread until a result is known. The data removal runs before the
     * logged-out check, so a logged-out account is wiped and then reported as FAIL with
     * SA_LOGGED_OUT. For example, a logged-in account with isAccountChanged true is wiped, then
     * gets past both checks, and requestSaToken finds no saved data and fetches a new token.
     */
    fun init(): Pair<InitializeState, Any?> {
        val accountState = SamsungAccountUtil.getCurrentState(context)
        if (accountState == AccountState.LOG_OUT || isAccountChanged == true) {
            removeUserData()
        }

        if (accountState == AccountState.LOG_OUT) {
            val e = InitializeException.Builder()
                .setInitializeFailType(InitializeFailType.SA_LOGGED_OUT)
                .build()
            return InitializeState.payloadEvent(InitializeState.FAIL, e)
        }

        if (!isMainProcess(context)) {
            val e = InitializeException.Builder()
                .setInitializeFailType(InitializeFailType.NOT_MAIN_PROCESS)
                .build()
            return InitializeState.payloadEvent(InitializeState.FAIL, e)
        }

        // blockingGet waits for the token Single. An onError from it, such as
        // AuthServiceException, is thrown here rather than returned, and initialize catches it.
        return if (NetworkUtil.isNetworkAvailable()) {
            trace(Log.INFO, { "requestSaToken()" }) {
                requestSaToken().blockingGet()
            }
        } else {
            Log.e(TAG, "network is not available")
            val e = InitializeException.Builder().setInitializeFailType(InitializeFailType.NETWORK_ERROR).build()
            return InitializeState.payloadEvent(InitializeState.FAIL, e)
        }
    }

    /**
     * Clearing the auth data to null first means a following requestSaToken cannot take the
     * saved-data shortcut. The GlobalData removal is awaited with blockingGet so the wipe is
     * finished before init goes on.
     */
    private fun removeUserData() {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "removeUserData")
        }
        samsungAuthDataManager.updateData(null)
        GlobalData.getInstance().removeUserData().blockingGet()
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "removeUserData end")
        }
    }

    /**
     * The coroutine runs init on Dispatchers.IO, so the subscriber's thread is not blocked. Every
     * exception thrown by init is turned into a FAIL pair with the exception as payload. That
     * includes an AuthServiceException rethrown by blockingGet, so this Single reports failures
     * through onSuccess.
     */
    fun initialize(): Single<Pair<InitializeState, Any?>> {
        return Single.create { emitter ->
            Log.i(logger.tagInfo, logger.preLog + "initialize")
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    Log.i(logger.tagInfo, logger.preLog + "launch initialize")
                    emitter.onSuccess(init())
                    Log.i(logger.tagInfo, logger.preLog + "launch initialize end")
                } catch (e: Exception) {
                    Log.e(logger.tagInfo, logger.preLog + "initialize exception")
                    e.printStackTrace()
                    emitter.onSuccess(InitializeState.payloadEvent(InitializeState.FAIL, e))
                }
            }
        }
    }

    /**
     * This method can be called by non UI Thread.
     * @return single of pair - [InitializeState,Payload]
     *                           InitializeState : SUCCESS/FAIL
     *                           Payload is null if InitializeState is SUCCESS, otherwise Exception
     */
    private fun requestSaToken(): Single<Pair<InitializeState, Any?>> {
        Log.i(logger.tagInfo, logger.preLog + "requestSaToken Thread = " + Thread.currentThread())
        return Single
            .create { emitter: SingleEmitter<Pair<InitializeState, Any?>> ->
                val savedAccountData = samsungAuthDataManager.data
                // Any non-null stored account data counts as a valid token, and SUCCESS is
                // returned without contacting AuthManager.
                if (savedAccountData != null) {
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "saved account data $savedAccountData")
                    }
                    emitter.onSuccess(
                        InitializeState.payloadEvent(
                            InitializeState.SUCCESS,
                            null
                        )
                    )
                    return@create
                }

                // The filter passes only SA_TOKEN events whose state is SUCCESS or FAIL, and only
                // while this emitter is not disposed. Other auth types and intermediate states are
                // dropped, so the Single keeps waiting.
                val observer = AuthManager.getInstance().eventObservable
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .filter { authTypePairPair: Pair<AuthType, Pair<State, Any?>> ->
                        val state = authTypePairPair.second.first
                        ((authTypePairPair.first === AuthType.SA_TOKEN) && (
                                state === State.SUCCESS ||
                                        state === State.FAIL
                                        ) &&
                                !emitter.isDisposed)
                    }
                    .subscribe(
                        { authTypePairPair: Pair<AuthType, Pair<State, Any?>> ->
                            val stateData = authTypePairPair.second
                            // Stays UNKNOWN when the AuthException has no failType or has one that
                            // the when below does not map.
                            var failType = InitializeFailType.UNKNOWN
                            Log.i(logger.tagInfo, logger.preLog + "requestSaToken state : " + stateData.first)
                            if (stateData.first === State.SUCCESS) {
                                // A SUCCESS payload is expected to be a Bundle. Another type would
                                // throw inside this onNext lambda, which the lambda observer
                                // routes to the error handler, ending the Single with that error.
                                val bundleData = stateData.second as Bundle
                                // Storing the converted account data lets later requestSaToken
                                // calls return SUCCESS from the saved-data shortcut.
                                samsungAuthDataManager.updateData(SamsungAccountUtil.convertToAccountData(bundleData))
                                emitter.onSuccess(
                                    InitializeState.payloadEvent(
                                        InitializeState.SUCCESS,
                                        null
                                    )
                                )
                            } else if (stateData.first === State.FAIL) {
                                val exception = stateData.second as AuthException
                                Log.e(logger.tagInfo, logger.preLog + "requestSaToken failType : " + exception.failType)
                                val exceptionFailType = exception.failType
                                if (null != exceptionFailType) {
                                    // Only two auth fail types are carried over. For example,
                                    // FailType.UNVERIFIED_SA_ACCOUNT becomes FAIL with an
                                    // InitializeException of UNVERIFIED_SA_ACCOUNT, and every
                                    // other value is reported as UNKNOWN.
                                    when (exceptionFailType) {
                                        FailType.UNVERIFIED_SA_ACCOUNT -> failType = InitializeFailType.UNVERIFIED_SA_ACCOUNT
                                        FailType.SA_AUTH_SERVICE_ERROR -> failType = InitializeFailType.SA_AUTH_SERVICE_ERROR
                                        else -> {
                                        }
                                    }
                                }
                                // An auth service error ends the Single with onError instead of a
                                // FAIL pair. Through init's blockingGet it is rethrown, and
                                // initialize then returns it as the FAIL payload.
                                if (failType === InitializeFailType.SA_AUTH_SERVICE_ERROR) {
                                    emitter.onError(
                                        AuthServiceException(
                                            "Samsung account service error."
                                        )
                                    )
                                } else {
                                    val e = InitializeException.Builder()
                                        .setInitializeFailType(failType)
                                        .build()
                                    emitter.onSuccess(
                                        InitializeState.payloadEvent(
                                            InitializeState.FAIL,
                                            e
                                        )
                                    )
                                }
                            }
                        },
                        { throwable: Throwable -> emitter.onError(throwable) }
                    )
                // Only starts the request; the outcome arrives later through the event stream
                // subscribed above.
                AuthManager.getInstance().requestGetToken(AuthType.SA_TOKEN)
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "request token")
                }
                // Subscriptions are collected here and removed once this emitter ends or is disposed.
                disposable.add(observer)
                // The cancellable runs on success, error or disposal. CompositeDisposable.remove
                // also disposes the subscription, so no later SA_TOKEN event reaches an emitter
                // that has already ended.
                emitter.setCancellable { disposable.remove(observer) }
            }
    }

    /**
     * Check if current process is main app process
     * @param context The context to be querried process state
     * @return the current process is main app process
     */
    private fun isMainProcess(context: Context): Boolean {
        // If the ActivityManager or the running-process list is unavailable, the loop is skipped
        // and the process counts as main. The method returns false only for the entry whose pid is
        // this process and whose name matches the one below.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val processInfos = am?.runningAppProcesses
        if (processInfos != null) {
            for (processInfo in processInfos) {
                if (Logger.ENABLED) {
                    Log.d(logger.tagInfo, logger.preLog + "process name[" + processInfo.processName + "]")
                }
                // Returns false when the current process is the dump-upload
                // process.
                if (processInfo.pid == android.os.Process.myPid() &&
                    "com.samsung.android.voc:dumpuploadservice" == processInfo.processName) {
                    return false
                }
            }
        }
        return true
    }

    companion object {
        /**
         * Used only for the network-unavailable log in init; other logs use the logger's tag.
         */
        private val TAG = SADataInitializer::class.java.simpleName

        /**
         * Check user data need to reload
         *
         * @param context the context to detect account changed
         * @return true if account has been changed
         */
        @JvmStatic
        fun precheckAccountState(context: Context): Single<Boolean> {
            // map runs after loadCache completes, so it reads the freshly loaded cached data. It
            // emits true when AccountData.isSame reports that the cached account and the logged-in
            // account differ.
            return samsungAuthDataManager.loadCache()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .map {
                    val cachedAccount = samsungAuthDataManager.data
                    val loginAccount = SamsungAccountUtil.getLoggedInSAAccount(context)
                    !AccountData.isSame(cachedAccount, loginAccount)
                }
        }
    }
}
