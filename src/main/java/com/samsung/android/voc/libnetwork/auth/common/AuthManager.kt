/*
 * Requests two kinds of credentials, the SA token and the Lithium session key, and reports each
 * outcome to observers. Each type has a State in a concurrent map, and results are pushed as
 * (AuthType, (State, payload)) pairs through a serialized PublishSubject. A Lithium request that
 * fails with SA_TOKEN_EXPIRED, or that arrives while an SA request is running, is parked in the
 * pending set. It is re-requested when the SA request succeeds, and it receives a FAIL event when
 * that request fails. create(context) must run before getInstance(), which throws otherwise.
 */
package com.samsung.android.voc.libnetwork.auth.common

import android.content.Context
import android.util.Log
import android.util.Pair
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.AccountState
import com.samsung.android.voc.data.account.SamsungAccountUtil
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.common.auth.AuthType
import com.samsung.android.voc.data.common.auth.FailType
import com.samsung.android.voc.data.common.auth.State
import com.samsung.android.voc.common.data.config.ConfigurationData
import com.samsung.android.voc.libnetwork.auth.lithium.LithiumSessionAuthSingle
import com.samsung.android.voc.libnetwork.auth.sa.SAAuthSingle
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class AuthManager(private val context: Context) {

    /**
     * Holds one State per AuthType; initState seeds SA_TOKEN and LITHIUM_SESSION_KEY with DEFAULT,
     * so a fresh manager accepts requests for both types.
     */
    private val authStateMap = ConcurrentHashMap<AuthType, State>()

    private fun initState() {
        authStateMap.clear()
        authStateMap[AuthType.SA_TOKEN] = State.DEFAULT
        authStateMap[AuthType.LITHIUM_SESSION_KEY] = State.DEFAULT
    }

    /**
     * A var because clear() completes it and swaps in a new one; toSerialized orders onNext calls
     * coming from different io threads.
     */
    private var subject: Subject<Pair<AuthType, Pair<State, Any>>> = PublishSubject.create<Pair<AuthType, Pair<State, Any>>>().toSerialized()
    /**
     * Types waiting on an SA token request; they are either re-requested together on SA success or
     * failed together on SA failure.
     */
    private val pendingItemSet = CopyOnWriteArraySet<AuthType>()

    /**
     * Holds every in-flight request subscription so clear() can dispose them;
     * CompositeDisposable.clear leaves it usable for later requests.
     */
    private val disposable = CompositeDisposable()

    init {
        initState()
    }

    /**
     * Observers of the old eventObservable receive onComplete and see no later events, so callers
     * must fetch eventObservable again after clear().
     */
    fun clear() {
        disposable.clear()
        subject.onComplete()
        subject = PublishSubject.create<Pair<AuthType, Pair<State, Any>>>().toSerialized()
        pendingItemSet.clear()
        initState()
    }

    val eventObservable: Observable<Pair<AuthType, Pair<State, Any>>>
        get() = subject.hide()

    /**
     * The refreshToken argument is not read here; only expiredToken selects the SA request
     * variant.
     */
    private fun requestToken(type: AuthType, expiredToken: String?, refreshToken: String?) {

        if (!preCheckCondition(type)) {
            return
        }

        // Every early return below must reset this state, or preCheckCondition would reject all
        // later requests for the type as still processing.
        updateState(type, State.PROCESSING)

        when (type) {
            AuthType.SA_TOKEN -> {
                // A null or empty expiredToken builds the plain request; otherwise the expired
                // token is handed to the refresh variant.
                val single: Single<Pair<State, Any>> = if (expiredToken.isNullOrEmpty()) SAAuthSingle(context) else SAAuthSingle(context, expiredToken)
                disposable.add(single.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ stateObjectPair: Pair<State, Any> ->
                            Log.d(TAG, "[requestToken] SA_TOKEN onSuccess state : $stateObjectPair")
                            updateState(AuthType.SA_TOKEN, State.DEFAULT)
                            subject.onNext(AuthType.payloadEvent(type, stateObjectPair))

                            // The SUCCESS branch re-requests parked types; the FAIL branch sends
                            // each parked type the same failure pair and marks it FAIL.
                            when (stateObjectPair.first) {
                                State.SUCCESS -> {
                                    updateState(AuthType.SA_TOKEN, State.DEFAULT)
                                    requestPendingItemSet()
                                }
                                State.FAIL -> {
                                    for (authType in pendingItemSet) {
                                        subject.onNext(AuthType.payloadEvent(authType, stateObjectPair))
                                        updateState(authType, State.FAIL)
                                    }
                                    pendingItemSet.clear()
                                }
                                else -> {}
                            }
                        }, { throwable: Throwable ->
                            Log.e(TAG, "[requestToken] SA_TOKEN onError \n$throwable")
                            // Reported as a FAIL event, so the subject stays open. Parked types fail with it.
                            updateState(AuthType.SA_TOKEN, State.FAIL)
                            val failPair = State.payloadEvent(State.FAIL, AuthException.Builder().setFailType(FailType.UNKNOWN).build())
                            subject.onNext(AuthType.payloadEvent(type, failPair))
                            for (authType in pendingItemSet) {
                                subject.onNext(AuthType.payloadEvent(authType, failPair))
                                updateState(authType, State.FAIL)
                            }
                            pendingItemSet.clear()
                        })
                )
            }
            // Needs both SA auth data and configuration data with khoros set; missing either ends
            // with DEFAULT state so the request can be retried.
            AuthType.LITHIUM_SESSION_KEY -> {
                val dataManager = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA)

                // No data manager at all ends silently, with no event, only the state reset.
                dataManager ?: return updateState(type, State.DEFAULT)

                if (dataManager.data == null) {
                    // Here the payload is the FailType itself, not an AuthException as on the
                    // other failure paths.
                    subject.onNext(AuthType.payloadEvent(type, State.payloadEvent(State.FAIL, FailType.SA_AUTH_DATA_EMPTY)))
                    updateState(type, State.DEFAULT)
                    return
                }

                val configurationData = GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA).data as ConfigurationData?

                if (configurationData?.khoros == null) {
                    subject.onNext(AuthType.payloadEvent(type, State.payloadEvent(State.FAIL, FailType.CONFIG_DATA_EMPTY)))
                    updateState(type, State.DEFAULT)
                    return
                }

                val saAccessToken = (dataManager.data as AccountData).mAccessToken
                val serverUrl = (dataManager.data as AccountData).mApiServerURL

                disposable.add(LithiumSessionAuthSingle(saAccessToken, serverUrl)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ stateObjectPair: Pair<State, Any> ->
                            Log.d(TAG, "[requestToken] LITHIUM_SESSION_KEY onSuccess state : $stateObjectPair")
                            if (stateObjectPair.first == State.FAIL) {
                                if (stateObjectPair.second is AuthException) {
                                    val authException = stateObjectPair.second as AuthException
                                    Log.d(TAG, "[requestToken] failType : ${authException.failType}")

                                    // An expired SA token is handled internally: no event is
                                    // emitted and the state stays PROCESSING, while this type is
                                    // parked and an SA refresh is started with the current access
                                    // token as the expired one.
                                    if (authException.failType == FailType.SA_TOKEN_EXPIRED) {
                                        pendingItemSet.add(AuthType.LITHIUM_SESSION_KEY)
                                        requestRefreshSAToken((dataManager.data as AccountData?)?.mAccessToken)
                                        return@subscribe
                                    }
                                }
                            }
                            // Any other result, success or a different failure, is forwarded
                            // unchanged and the type returns to DEFAULT.
                            subject.onNext(AuthType.payloadEvent(type, stateObjectPair))
                            updateState(AuthType.LITHIUM_SESSION_KEY, State.DEFAULT)
                        }, { throwable: Throwable ->
                            Log.e(TAG, "[requestToken] LITHIUM_SESSION_KEY onError\n$throwable")
                            subject.onNext(AuthType.payloadEvent(type, State.payloadEvent(State.FAIL, AuthException.Builder().setFailType(FailType.UNKNOWN).build())))
                            // FAIL is not PROCESSING, so a later requestGetToken still passes
                            // preCheckCondition.
                            updateState(AuthType.LITHIUM_SESSION_KEY, State.FAIL)
                        }))
            }
            else -> {}
        }
    }

    /**
     * Returns true only when the caller should start a network request now. A false result can
     * mean the type is busy, a logged-out FAIL event was sent, or the type was parked behind a
     * running SA request.
     */
    private fun preCheckCondition(type: AuthType): Boolean {
        val state = authStateMap[type]

        if (state == State.PROCESSING) {
            Log.d(TAG, "$type is processing")
            return false
        }

        // A logged-out account emits a FAIL event but leaves the stored state unchanged.
        if (SamsungAccountUtil.getCurrentState(context) == AccountState.LOG_OUT) {
            Log.d(TAG, "Samsung Account is logged out")
            subject.onNext(AuthType.payloadEvent(type, State.payloadEvent(State.FAIL, AuthException.Builder().setFailType(FailType.SA_LOGGED_OUT).build())))
            return false
        }

        if (type == AuthType.SA_TOKEN) {
            // put returns the previous state atomically, so if two callers both pass the check
            // above, only one sees a non-PROCESSING prior value and proceeds.
            return authStateMap.put(type, State.PROCESSING) != State.PROCESSING
        }

        // Lithium waits for the running SA request: it is marked PROCESSING so repeat calls are
        // ignored, and requestPendingItemSet resets and re-requests it later.
        if (type == AuthType.LITHIUM_SESSION_KEY && authStateMap[AuthType.SA_TOKEN] == State.PROCESSING) {
            pendingItemSet.add(AuthType.LITHIUM_SESSION_KEY)
            updateState(AuthType.LITHIUM_SESSION_KEY, State.PROCESSING)
            return false
        }
        return true
    }

    private fun updateState(type: AuthType, state: State) {
        authStateMap[type] = state
    }

    fun requestGetToken(type: AuthType) {
        Log.d(TAG, "requestGetToken type : $type")
        requestToken(type, null, null)
    }

    /**
     * Emits true when the SA state is anything but FAIL, so DEFAULT, meaning no request has run or
     * the last one finished, counts as valid. Only a running SA request makes it wait.
     */
    fun awaitTokenValid(): Single<Boolean> {
        Log.d(TAG, "awaitTokenValid SA_TOKEN Status : ${authStateMap[AuthType.SA_TOKEN]}")

        return Single.create { emitter: SingleEmitter<Boolean> ->
            if (authStateMap[AuthType.SA_TOKEN] == State.PROCESSING) {
                emitter.setDisposable(subject.observeOn(Schedulers.io())
                        .filter { !emitter.isDisposed }
                        .filter { authTypePairPair -> authTypePairPair.first == AuthType.SA_TOKEN }
                        .filter { authTypePairPair -> authTypePairPair.second.first !== State.PROCESSING }
                        .subscribe({ authTypePairPair ->
                            Log.d(TAG, "awaitTokenValid  [${authTypePairPair.second.first}]")

                            emitter.onSuccess(authTypePairPair.second.first != State.FAIL)
                        }, { throwable: Throwable ->
                            throwable.printStackTrace()
                            Log.e(TAG, "awaitTokenValid error")
                        }))
                // The result may have been emitted before the subscription above was made.
                if (authStateMap[AuthType.SA_TOKEN] != State.PROCESSING) {
                    // If both this check and the subscription fire, the emitter accepts only the
                    // first onSuccess, because a Single delivers one value.
                    emitter.onSuccess(authStateMap[AuthType.SA_TOKEN] != State.FAIL)
                }
            } else {
                emitter.onSuccess(authStateMap[AuthType.SA_TOKEN] != State.FAIL)
            }
        }
    }

    /**
     * Also triggered internally when a Lithium request reports SA_TOKEN_EXPIRED.
     */
    fun requestRefreshSAToken(expiredToken: String?) {
        Log.d(TAG, "requestRefreshSAToken")
        requestToken(AuthType.SA_TOKEN, expiredToken, null)
    }

    /**
     * Iterating a CopyOnWriteArraySet walks a snapshot, so removing entries inside the loop is
     * allowed. The reset to DEFAULT is needed because parked types sit in PROCESSING, which
     * preCheckCondition would reject.
     */
    private fun requestPendingItemSet() {
        Log.d(TAG, "requestPendingItemSet item count : ${pendingItemSet.size}")
        for (type in pendingItemSet) {
            pendingItemSet.remove(type)
            updateState(type, State.DEFAULT)
            requestGetToken(type)
        }
    }

    companion object {
        private const val TAG = "AuthManager"

        @Volatile
        private var INSTANCE: AuthManager? = null

        /**
         * Double-checked locking on the volatile INSTANCE makes concurrent first calls build one
         * manager; later calls ignore their context argument and return the existing instance.
         */
        @JvmStatic
        fun create(context: Context): AuthManager =
                INSTANCE ?: synchronized(this) {
                    INSTANCE
                            ?: AuthManager(context).also { INSTANCE = it }
                }

        @JvmStatic
        fun getInstance(): AuthManager =
                INSTANCE
                        ?: throw IllegalStateException("Please check createInstance(context) is called before.")
    }
}
