/*
 * Asks the auth manager to refresh the SA token, using the access token from the global SA auth
 * data. It offers two forms: fire-and-forget, or a Single that reports whether the refresh
 * succeeded.
 */
package com.samsung.android.voc.libnetwork.data

import android.util.Log
import com.samsung.android.voc.data.GlobalDataManager
import com.samsung.android.voc.data.account.auth.AccountData
import com.samsung.android.voc.data.common.GlobalDataType
import com.samsung.android.voc.data.common.auth.AuthType
import com.samsung.android.voc.data.common.auth.State
import com.samsung.android.voc.data.util.Logger
import com.samsung.android.voc.libnetwork.auth.common.AuthManager
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

object SACompat {
    @JvmStatic
    fun refreshToken(className: String) {
        if (Logger.ENABLED) {
            Log.d(logger.tagInfo, logger.preLog + "refresh token success [by $className]")
        }
        // The cast gives null when no account data is stored, and the null access token is then
        // passed to the refresh request.
        val data = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA)
            .data as AccountData?
        AuthManager.getInstance().requestRefreshSAToken(data?.mAccessToken)
    }

    @JvmStatic
    fun refreshTokenSingleResult(className: String): Single<Boolean> {
        // The event subscription is set up before the refresh request is sent, so a result
        // published at once is still seen.
        return Single.create { emitter ->
            emitter.setDisposable(AuthManager.getInstance().eventObservable
                .subscribeOn(Schedulers.trampoline())
                .observeOn(Schedulers.io())
                .filter { !emitter.isDisposed }
                .filter { it.first == AuthType.SA_TOKEN }
                .filter { it.second.first == State.SUCCESS || it.second.first == State.FAIL }
                .subscribe({
                    if (Logger.ENABLED) {
                        Log.d(logger.tagInfo, logger.preLog + "refreshTokenSingleResult success [by $className]")
                    }
                    // Emits true for SUCCESS and false for FAIL, and the first such event ends the
                    // Single.
                    emitter.onSuccess(it.second.first != State.FAIL)
                }, {
                    Log.e(logger.tagInfo, logger.preLog + "refreshTokenSingleResult error [by $className] ${it.message}")
                }))

            val data = GlobalDataManager.getInstance().getDataManager(GlobalDataType.SA_AUTH_DATA)
                .data as AccountData?
            AuthManager.getInstance().requestRefreshSAToken(data?.mAccessToken)
        }
    }
}
