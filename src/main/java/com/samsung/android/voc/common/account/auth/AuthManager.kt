/*
 * Tracks token requests per AuthType and reports their outcomes as (type, (state, payload)) events
 * on one shared subject. A request passes preCheckCondition, is marked PROCESSING, and for
 * SA_TOKEN runs an SAAuthSingle on the io scheduler. Its result is emitted, and SUCCESS
 * re-requests the pending types while FAIL fails them. The state map, pending set and subject are
 * shared across threads, hence the concurrent collections and serialized subject. create must run
 * before getInstance, and clear resets everything.
 */
package com.samsung.android.voc.common.account.auth

import android.content.Context
import android.util.Pair

import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.account.auth.sa.SAAuthSingle
import com.samsung.android.voc.common.data.common.auth.AuthType
import com.samsung.android.voc.common.data.common.auth.FailType
import com.samsung.android.voc.common.data.common.auth.State
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.account.AccountState

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

private const val TAG = "AuthManager"

class AuthManager(private val context: Context) : IAuthManager {

    /**
     * Only SA_TOKEN is seeded. Other types read as null until updateState records them, so the
     * PROCESSING check lets them through.
     */
    private val authStateMap = ConcurrentHashMap<AuthType, State>()

    /**
     * Serialized so that emissions from io callbacks and caller threads cannot interleave. It is a
     * var because clear completes it and installs a new one, so observers must call
     * getEventObservable again after clear.
     */
    private var subject: Subject<Pair<AuthType, Pair<State, Any>>> = PublishSubject.create<Pair<AuthType, Pair<State, Any>>>().toSerialized()

    /**
     * Types waiting on an SA token: they are requested again after SUCCESS, or sent a FAIL event
     * and dropped after FAIL.
     */
    private val pendingItemSet = CopyOnWriteArraySet<AuthType>()

    private val disposable = CompositeDisposable()

    init {
        initState()
    }

    private fun initState() {
        authStateMap.clear()
        authStateMap[AuthType.SA_TOKEN] = State.DEFAULT
    }

    override fun clear() {
        disposable.clear()
        // Completing ends every current subscriber's stream before the new subject replaces it.
        subject.onComplete()
        subject = PublishSubject.create<Pair<AuthType, Pair<State, Any>>>().toSerialized()
        pendingItemSet.clear()
        initState()
    }

    override fun getEventObservable(): Observable<Pair<AuthType, Pair<State, Any>>> {
        // hide stops callers from casting back to Subject and pushing events themselves.
        return subject.hide()
    }

    override fun requestGetToken(type: AuthType) {
        SCareLog.d(TAG, "requestGetToken type : $type")
        requestToken(type, null)
    }

    override fun requestRefreshSAToken(expiredToken: String?) {
        SCareLog.d(TAG, "requestRefreshSAToken")
        requestToken(AuthType.SA_TOKEN, expiredToken, null)
    }

    private fun requestToken(type: AuthType, expiredToken: String? = null, refreshToken: String? = null) {
        if (preCheckCondition(type)) {
            updateState(type, State.PROCESSING)

            when (type) {
                AuthType.SA_TOKEN -> {
                    // A null or empty expiredToken means a plain fetch. Otherwise the expired
                    // token is handed to SAAuthSingle.
                    val single = if (expiredToken.isNullOrEmpty()) {
                        SAAuthSingle(context)
                    } else {
                        SAAuthSingle(context, expiredToken)
                    }

                    disposable.add(single.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe({ stateObjectPair ->
                            SCareLog.debug(TAG, "[requestToken] AuthType.SA_TOKEN onSuccess state : $stateObjectPair")
                            subject.onNext(AuthType.payloadEvent(type, stateObjectPair))
                            // The event has already gone out above, so pending types see their own
                            // events only after the SA_TOKEN event.
                            when (stateObjectPair.first) {
                                State.SUCCESS -> {
                                    requestPendingItemSet()
                                }

                                State.FAIL -> {
                                    // Each pending type gets the same state/payload pair that
                                    // SA_TOKEN received.
                                    pendingItemSet.forEach {
                                        subject.onNext(AuthType.payloadEvent(it, stateObjectPair))
                                        updateState(it, State.FAIL)
                                    }
                                    pendingItemSet.clear()
                                }

                                else -> {
                                    //DO NOTHING
                                }
                            }

                            // This resets to DEFAULT whatever the outcome, so the next request
                            // passes the PROCESSING check.
                            updateState(AuthType.SA_TOKEN, State.DEFAULT)
                        }, { throwable ->
                            SCareLog.e(TAG, "[requestToken] AuthType.SA_TOKEN onError \n$throwable")
                            // The error reaches subscribers as a FAIL event, so the subject stays
                            // open. SA_TOKEN is left FAIL, not PROCESSING, so new requests
                            // still run.
                            subject.onNext(AuthType.payloadEvent(type, State.payloadEvent(State.FAIL, AuthException.Builder().setFailType(FailType.UNKNOWN).build())))
                            updateState(AuthType.SA_TOKEN, State.FAIL)
                        })
                    )
                }

                else -> {
                }
            }
        }
    }

    private fun preCheckCondition(type: AuthType): Boolean {
        // A second call while a request is in flight is ignored, and no event is emitted for it.
        if (authStateMap[type] == State.PROCESSING) {
            SCareLog.d(TAG, "$type is processing")
            return false
        }

        // When logged out, callers get a FAIL event with SA_LOGGED_OUT, and the stored state is
        // left unchanged.
        if (SamsungAccountUtil.getCurrentState(context) == AccountState.LOG_OUT) {
            SCareLog.d(TAG, "Samsung Account is logged out")
            subject.onNext(
                AuthType.payloadEvent(
                    type,
                    State.payloadEvent(
                        State.FAIL,
                        AuthException.Builder()
                            .setFailType(FailType.SA_LOGGED_OUT)
                            .build()
                    )
                )
            )
            return false
        }

        if (type == AuthType.SA_TOKEN) {
            // put returns the previous state. If two threads both pass the first check, only the
            // one that replaced a non-PROCESSING value gets true.
            return authStateMap.put(type, State.PROCESSING) != State.PROCESSING
        }
        return true
    }

    private fun updateState(type: AuthType, state: State) {
        authStateMap[type] = state
    }

    private fun requestPendingItemSet() {
        SCareLog.d(TAG, "requestPendingItemSet item count : ${pendingItemSet.size}")
        // Items stay in the set here. Each one runs through preCheckCondition again.
        pendingItemSet.forEach {
            requestGetToken(it)
        }
    }

    companion object {
        @Volatile
        private var INSTANCE: AuthManager? = null

        fun create(context: Context): AuthManager {
            // Double-checked locking on the @Volatile field builds at most one instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AuthManager(context).also {
                    INSTANCE = it
                }
            }
        }

        @JvmStatic
        fun getInstance(): IAuthManager {
            // Throws until create(context) has stored an instance.
            return INSTANCE ?: throw IllegalStateException("Please check createInstance(context) is called before.")
        }
    }
}
