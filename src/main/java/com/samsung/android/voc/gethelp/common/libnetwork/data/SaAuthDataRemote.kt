/*
 * Coordinates one shared Samsung account token request and the callers waiting on it. requestToken
 * creates a PublishSubject per request under tokenMutex and hands the same subject back while it
 * has neither completed nor errored, so concurrent callers share one result. If the account is
 * logged out, it fails that subject at once; otherwise it starts an SAServiceWrapper whose
 * callback holds the subject and this instance. saveAccountData stores the result through the DAO,
 * then emits it and completes the subject. requestTokenSingleData wraps the request in a Single
 * with an 11-second timeout, and awaitTokenValid signals once nothing is pending.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.data

import android.content.Context
import android.os.RemoteException
import com.samsung.android.voc.common.account.SamsungAccountUtil
import com.samsung.android.voc.common.account.auth.AccountData
import com.samsung.android.voc.common.account.auth.SaAuthDataDao
import com.samsung.android.voc.common.account.auth.toEntity
import com.samsung.android.voc.common.account.auth.sa.SAServiceWrapper
import com.samsung.android.voc.common.context.ContextProvider
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.common.util.account.AccountState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

internal class SaAuthDataRemote {
    private var serviceWrapper: SAServiceWrapper? = null

    /**
     * Volatile because the field is replaced and read from several threads, while the reads that
     * decide whether to share a request also hold tokenMutex.
     */
    @Volatile
    private var tokenSubject: PublishSubject<AccountData>? = null
    private val authDataDao by lazy(LazyThreadSafetyMode.NONE) {
        SaAuthDataDao
    }
    private val tokenMutex = Mutex()

    // Emits true once no token request is pending anymore.
    fun awaitTokenValid(): Single<Boolean> = Single.create { emitter ->
        runBlocking {
            // runBlocking holds the subscribing thread until the mutex is free, so this check
            // cannot interleave with requestToken replacing the subject.
            tokenMutex.withLock {
                val localSubject = tokenSubject
                // Null, completed or errored all mean no request is pending, so success is
                // immediate; true is the only value ever emitted.
                if (localSubject == null || localSubject.hasComplete() || localSubject.hasThrowable()) {
                    emitter.onSuccess(true)
                } else {
                    SCareLog.d("SaAuthDataRemote", "wait token")
                    // doFinally turns both completion and error of the pending subject into
                    // success, and the empty error handler keeps that error from going to the
                    // global handler.
                    localSubject.subscribeOn(Schedulers.c)
                        .doFinally { emitter.onSuccess(true) }
                        .subscribe({ }, { })
                }
            }
        }
    }

    fun requestTokenSingleData(
        clientId: String?,
        caller: String?
    ): Single<AccountData> = Single.create { emitter ->
        runBlocking {
            val source = requestToken(clientId, caller)
            // After 11 seconds without a result the Single fails; doFinally then clears
            // serviceWrapper on success, error or disposal.
            source.timeout(
                11L,
                TimeUnit.SECONDS
            ).doFinally { serviceWrapper = null }.subscribeOn(Schedulers.a).subscribe(
                { result -> emitter.onSuccess(result) },
                { throwable ->
                    // A timed-out request is ended so it is no longer treated as pending.
                    if (throwable is TimeoutException && source is PublishSubject<*> &&
                        !source.hasComplete() && !source.hasThrowable()
                    ) {
                        runBlocking {
                            tokenMutex.withLock {
                                // Rechecked under the lock because the result callback may have
                                // ended the subject between the first check and taking the mutex.
                                if (!source.hasComplete() && !source.hasThrowable()) {
                                    source.onError(throwable)
                                }
                            }
                        }
                    }
                    emitter.onError(throwable)
                }
            )
        }
    }

    suspend fun requestToken(clientId: String?, caller: String?): Observable<AccountData> {
        val localSubject: PublishSubject<AccountData>
        tokenMutex.withLock {
            val current = tokenSubject
            // A pending request is shared instead of starting a new one.
            if (current != null && !current.hasComplete() && !current.hasThrowable()) {
                SCareLog.d("SaAuthDataRemote", "just return saSubject [$caller]")
                // Returning from inside withLock still releases the mutex.
                return current
            }
            SCareLog.i("SaAuthDataRemote", "requestToken")
            SCareLog.d("SaAuthDataRemote", "requestToken by $caller ")
            localSubject = PublishSubject.create()
            // Set while holding the lock, so a second caller sees this subject and shares it.
            tokenSubject = localSubject
        }
        // A logged-out account fails the new subject with SALogoutException without contacting the
        // service.
        if (SamsungAccountUtil.getAccountState(ContextProvider.getApplicationContext()) == AccountState.LOG_OUT) {
            tokenMutex.withLock {
                val t = SALogoutException()
                SCareLog.d("SaAuthDataRemote", "SALogoutException")
                localSubject.onError(t)
            }
            return localSubject
        }
        try {
            val context: Context = ContextProvider.getApplicationContext()
            val listener = SaResultCallback(localSubject, this)
            // Kept in a field so the wrapper stays referenced until requestTokenSingleData's
            // doFinally clears it.
            this.serviceWrapper = SAServiceWrapper(context, clientId, listener)
        } catch (e: RemoteException) {
            SCareLog.e("SaAuthDataRemote", "RemoteException " + e.message)
            localSubject.onError(e)
        }
        return localSubject
    }

    suspend fun saveAccountData(
        accountData: AccountData,
        subject: PublishSubject<AccountData>
    ) {
        // The entity is inserted before the subject emits, so subscribers run only after the data
        // is stored.
        authDataDao.insert(accountData.toEntity())
        tokenMutex.withLock {
            subject.onNext(accountData)
            subject.onComplete()
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}
