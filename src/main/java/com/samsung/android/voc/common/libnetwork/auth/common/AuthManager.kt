/*
 * Drives token requests for each auth type and publishes their results as events. Each type's
 * state lives in authStateMap, and every request passes preCheckCondition first. That check drops
 * duplicates, turns logged-out or unverified accounts into FAIL events, and queues
 * LITHIUM_SESSION_KEY while SA_TOKEN is in progress. An SA_TOKEN request runs SAAuthSingle on the
 * IO scheduler and emits its outcome; on SUCCESS the queued types are requested again, while on
 * FAIL or an error they get the same failure. Callers must call create(context) before reading
 * instance, and after clear() they must resubscribe, because the old stream completes.
 */
package com.samsung.android.voc.common.libnetwork.auth.common

import android.content.Context
import android.util.Pair

import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.data.common.auth.AuthType
import com.samsung.android.voc.common.data.common.auth.FailType
import com.samsung.android.voc.common.data.common.auth.State
import com.samsung.android.voc.common.libnetwork.auth.sa.SAAuthSingle
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.account.AccountState

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class AuthManager(private val context: Context) {

    /**
     * Only SA_TOKEN and LITHIUM_SESSION_KEY are seeded, so any other type reads null until it is
     * updated.
     */
    private val authStateMap: ConcurrentHashMap<AuthType, State> = ConcurrentHashMap()

    /**
     * Serialized because events come from IO threads and caller threads; it is a var because
     * clear() replaces it.
     */
    private var subject: Subject<Pair<AuthType, Pair<State, Any?>>> = PublishSubject.create<Pair<AuthType, Pair<State, Any?>>>().toSerialized()

    /**
     * Types waiting on an SA_TOKEN request that is in flight; copy-on-write lets
     * requestPendingItemSet remove entries while it iterates.
     */
    private val pendingItemSet: CopyOnWriteArraySet<AuthType> = CopyOnWriteArraySet()

    /**
     * Collects the SA_TOKEN subscriptions so that clear() can cancel them.
     */
    private val disposable = CompositeDisposable()

    init {
        initState()
    }

    private fun initState() {
        authStateMap.clear()
        authStateMap[AuthType.SA_TOKEN] = State.DEFAULT
        authStateMap[AuthType.LITHIUM_SESSION_KEY] = State.DEFAULT
    }

    /**
     * Disposal comes first, because callbacks read the subject field when they emit; a live
     * callback would otherwise post onto the new subject.
     */
    fun clear() {
        disposable.clear()
        subject.onComplete()
        subject = PublishSubject.create<Pair<AuthType, Pair<State, Any?>>>().toSerialized()
        pendingItemSet.clear()
        initState()
    }

    /**
     * hide() gives out only the Observable side; a stream read before clear() completes and gets
     * no more events.
     */
    val eventObservable: Observable<Pair<AuthType, Pair<State, Any?>>>
        get() = subject.hide()

    private fun requestToken(type: AuthType,
                             expiredToken: String? = null,
                             refreshToken: String? = null) {
        if (preCheckCondition(type)) {
            // For SA_TOKEN, preCheckCondition has already stored PROCESSING, so this write repeats
            // that value.
            updateState(type, State.PROCESSING)
            when (type) {
                AuthType.SA_TOKEN -> {
                    // A null or empty expired token uses the plain constructor; any other value is
                    // passed to the single.
                    val single: SAAuthSingle =
                        if (expiredToken.isNullOrEmpty()) {
                            SAAuthSingle(context)
                        } else {
                            SAAuthSingle(context, expiredToken)
                        }

                    disposable.add(single.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(
                            { stateObjectPair: Pair<State, Any> ->
                                SCareLog.debug(TAG, "[requestToken] AuthType.SA_TOKEN onSuccess state : $stateObjectPair")
                                // Tags the SA result with SA_TOKEN so subscribers can tell which
                                // type it belongs to.
                                val pair = AuthType.payloadEvent(type, stateObjectPair)
                                subject.onNext(pair)
                                // Pending types are retried only on SUCCESS, after SA_TOKEN is
                                // reset so the retry is not queued again.
                                if (stateObjectPair.first == State.SUCCESS) {
                                    updateState(AuthType.SA_TOKEN, State.DEFAULT)
                                    requestPendingItemSet()
                                } else if (stateObjectPair.first == State.FAIL) {
                                    // On FAIL, each queued type gets the same failure event and is
                                    // marked FAIL before the set is emptied.
                                    for (itemType in pendingItemSet) {
                                        subject.onNext(AuthType.payloadEvent(itemType, stateObjectPair))
                                        updateState(itemType, State.FAIL)
                                    }
                                    pendingItemSet.clear()
                                }
                                // A result that is neither SUCCESS nor FAIL leaves the queued
                                // types waiting, but SA_TOKEN is still reset.
                                updateState(AuthType.SA_TOKEN, State.DEFAULT)
                            },
                            { error: Throwable ->
                                SCareLog.e(TAG, "[requestToken] AuthType.SA_TOKEN onError \n$error")
                                // Reported as a FAIL event, so the subject stays open. Queued
                                // types fail with it.
                                val failPair = State.payloadEvent(State.FAIL, AuthException.Builder().setFailType(FailType.UNKNOWN).build())
                                subject.onNext(AuthType.payloadEvent(type, failPair))
                                for (itemType in pendingItemSet) {
                                    subject.onNext(AuthType.payloadEvent(itemType, failPair))
                                    updateState(itemType, State.FAIL)
                                }
                                pendingItemSet.clear()
                                // Unlike the success path, SA_TOKEN stays FAIL; that still passes
                                // the PROCESSING check on the next request.
                                updateState(AuthType.SA_TOKEN, State.FAIL)
                            }
                        ))
                }
                else -> {
                    // Types other than SA_TOKEN fetch nothing here, so their state returns to
                    // DEFAULT and no event is sent.
                    updateState(type, State.DEFAULT)
                }
            }
        }
    }

    fun requestGetToken(type: AuthType) {
        SCareLog.d(TAG, "requestGetToken type : $type")
        requestToken(type = type)
    }

    fun requestRefreshSAToken(expiredToken: String?) {
        SCareLog.d(TAG, "requestRefreshSAToken")
        requestToken(AuthType.SA_TOKEN, expiredToken, null)
    }

    /**
     * Returns true only when the caller should start a request. The checks run in order, so a
     * repeat request made while a type is PROCESSING returns silently with no event. Example:
     * LITHIUM_SESSION_KEY requested during SA_TOKEN work is queued and marked PROCESSING, and a
     * second LITHIUM request then stops at the first check.
     */
    private fun preCheckCondition(type: AuthType): Boolean {
        if (authStateMap[type] == State.PROCESSING) {
            SCareLog.d(TAG, "$type is processing")
            return false
        }

        if (SamsungAccountUtil.getCurrentState(context) == AccountState.LOG_OUT) {
            SCareLog.d(TAG, "Samsung Account is logged out")
            val pair =
                AuthType.payloadEvent(type,
                    State.payloadEvent(State.FAIL,
                        AuthException.Builder().setFailType(FailType.SA_LOGGED_OUT).build())
                )
            subject.onNext(pair)
            return false
        }

        if (SamsungAccountUtil.getCurrentState(context) == AccountState.UNVERIFIED_ACCOUNT) {
            SCareLog.d(TAG, "Samsung Account is UNVERIFIED_ACCOUNT")
            val pair =
                AuthType.payloadEvent(type,
                    State.payloadEvent(State.FAIL,
                        AuthException.Builder().setFailType(FailType.UNVERIFIED_SA_ACCOUNT).build())
                )
            subject.onNext(pair)
            return false
        }

        if (type == AuthType.SA_TOKEN) {
            // put is atomic on the concurrent map, so of two racing SA_TOKEN calls only the one
            // whose previous value was not PROCESSING goes on.
            return authStateMap.put(type, State.PROCESSING) != State.PROCESSING
        }

        if (type == AuthType.LITHIUM_SESSION_KEY &&
            authStateMap[AuthType.SA_TOKEN] === State.PROCESSING) {
            pendingItemSet.add(AuthType.LITHIUM_SESSION_KEY)
            updateState(AuthType.LITHIUM_SESSION_KEY, State.PROCESSING)
            return false
        }

        return true
    }

    private fun updateState(type: AuthType, state: State) {
        authStateMap[type] = state
    }

    /**
     * Runs after SA_TOKEN is back to DEFAULT, so a queued LITHIUM_SESSION_KEY is not queued again.
     * Resetting its own state to DEFAULT lets it pass the PROCESSING check.
     */
    private fun requestPendingItemSet() {
        SCareLog.d(TAG, "requestPendingItemSet item count : ${pendingItemSet.size}")
        for (itemType in pendingItemSet) {
            pendingItemSet.remove(itemType)
            updateState(itemType, State.DEFAULT)
            requestGetToken(itemType)
        }
    }

    private val TAG = "AuthManager"

    companion object {
        @Volatile
        private var INSTANCE: AuthManager? = null

        /**
         * Double-checked locking under the volatile field; only the first context passed is kept,
         * and later calls return the existing manager.
         */
        fun create(context: Context): AuthManager {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: AuthManager(context).also { INSTANCE = it }
            }
        }

        @JvmStatic
        val instance: AuthManager
            get() {
                // Reading the instance before create(context) has run fails here.
                if (INSTANCE == null)
                    throw IllegalStateException("Please check createInstance(context) is called before.")
                return INSTANCE!!
            }
    }
}
