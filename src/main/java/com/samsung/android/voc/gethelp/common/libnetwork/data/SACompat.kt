/*
 * Turns an SA token refresh into a Single<Boolean>. On each subscription it first listens to the
 * auth manager's event stream for an SA_TOKEN event that has reached SUCCESS or FAIL. It then asks
 * for a refresh with the access token stored under SA_AUTH_DATA. Subscribing before the request is
 * made means an event raised during the request call can still be caught.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.data

import com.samsung.android.voc.common.account.auth.AccountData
import com.samsung.android.voc.common.account.auth.AuthManager
import com.samsung.android.voc.common.data.common.GlobalDataType
import com.samsung.android.voc.common.data.common.auth.AuthType
import com.samsung.android.voc.common.data.common.auth.State
import com.samsung.android.voc.common.log.SCareLog
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers

object SACompat {

    @JvmStatic
    fun refreshTokenSingleResult(className: String): Single<Boolean> {
        // Single.create runs this block once per subscriber, so each subscription starts its own
        // refresh request.
        return Single.create { emitter: SingleEmitter<Boolean> ->
            emitter.setDisposable(AuthManager.getInstance().eventObservable
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(Schedulers.io())
                    .filter { !emitter.isDisposed }
                    .filter { event ->
                        event.first == AuthType.SA_TOKEN
                    }.filter { event ->
                        event.second.first == State.SUCCESS || event.second.first == State.FAIL
                    }.subscribe({
                        SCareLog.d("SACompat", "refreshTokenSingleResult success [by $className]")
                        // Emits true for SUCCESS and false for FAIL. A Single takes only its first
                        // result, so later matching events change nothing.
                        emitter.onSuccess(it.second.first != State.FAIL)
                    }, {
                        SCareLog.d("SACompat", "refreshTokenSingleResult error [by $className] ${it.message}")
                    }))

            // A null data value passes this nullable cast, and the refresh is then requested with
            // a null token.
            val saAccountData: AccountData? =
                    GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA).data as AccountData?

            AuthManager.getInstance().requestRefreshSAToken(saAccountData?.mAccessToken)
        }
    }
}
