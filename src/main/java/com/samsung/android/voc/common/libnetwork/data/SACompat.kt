/*
 * Turns an SA token refresh into a Single that succeeds with true or false. It subscribes to
 * AuthManager's event stream on the calling thread before asking AuthManager to refresh, so a
 * result emitted during the request is not missed. Only SA_TOKEN events in SUCCESS or FAIL state
 * complete it.
 */
package com.samsung.android.voc.common.libnetwork.data

import com.samsung.android.voc.common.account.auth.AccountData
import com.samsung.android.voc.common.data.GlobalDataManager
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.data.common.auth.AuthType
import com.samsung.android.voc.common.data.common.auth.State
import com.samsung.android.voc.common.libnetwork.auth.common.AuthManager
import com.samsung.android.voc.common.log.SCareLog
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

object SACompat {

    /**
     * refresh sa token RxJava2
     */
    @JvmStatic
    fun refreshTokenSingleResult(className: String): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            emitter.setDisposable(AuthManager.instance.eventObservable
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(Schedulers.io())
                    .filter { !emitter.isDisposed }
                    .filter { event -> event.first == AuthType.SA_TOKEN }
                    .filter { event -> event.second.first == State.SUCCESS || event.second.first == State.FAIL }
                    .subscribe({ event ->
                        SCareLog.d("SACompat", "refreshTokenSingleResult success [by $className]")
                        // FAIL maps to false and SUCCESS to true. Errors on the event stream are
                        // only logged and are never passed to the emitter.
                        emitter.onSuccess(event.second.first != State.FAIL)
                    }, { e ->
                        SCareLog.d("SACompat", "refreshTokenSingleResult error [by $className] ${e.message}")
                    }))

            // If no account data is stored, a null token is passed to the refresh request.
            val accountData = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).data as AccountData?
            AuthManager.instance.requestRefreshSAToken(accountData?.mAccessToken)
        }
    }
}
