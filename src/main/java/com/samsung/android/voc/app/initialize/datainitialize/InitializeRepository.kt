/*
 * Fetches splash ads, the logged-in user's profile and a policy-time update through ApiService,
 * and turns each Rx response into a Callback. Each request takes its Observable from the
 * HttpManager singleton, applies bindSchedulers, and subscribes with an HttpResultObserver. That
 * observer's onSuccess or onError then resolves the caller's Callback. Failures reach the caller
 * as onCallback(null), in most paths after onMessage has passed on a reason.
 */
package com.samsung.android.voc.app.initialize.datainitialize

import android.os.Build
import com.samsung.android.voc.club.bean.login.UserLoginBean
import com.samsung.android.voc.club.bean.splash.AdverBean
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.club.common.http.ApiService
import com.samsung.android.voc.club.common.http.HttpManager
import com.samsung.android.voc.club.common.http.HttpResultObserver
import com.samsung.android.voc.common.Callback
import com.samsung.android.voc.common.base.BaseRepository
import com.samsung.android.voc.common.extension.bindSchedulers
import com.samsung.android.voc.common.log.SCareLog

class InitializeRepository : BaseRepository() {

    fun getAppAds(callback: Callback<List<AdverBean>>) {

        // Without a ready Retrofit client no request is made. The callback receives null before
        // getAppAds returns, and the view model turns that into an empty ad list.
        if (!HttpManager.getInstance().isRetrofitReady) {
            callback.onCallback(null)
            return;
        }
        try {
            val responseDataObservable = HttpManager
                    .getInstance()
                    .getApiService(ApiService::class.java)
                    .getAppAds(Build.BRAND, android.os.Build.MODEL)
            responseDataObservable
                    .bindSchedulers()
                    .subscribe(object : HttpResultObserver<ResponseData<List<AdverBean>>>() {

                        override fun onSuccess(data: ResponseData<List<AdverBean>>?) {
                            // There are three outcomes: no body, a body whose status is null (its
                            // error text goes to onMessage), or a usable body whose data is passed
                            // on. The first two end in onCallback(null).
                            if (data == null) {
                                callback.onMessage("date -> null")
                                callback.onCallback(null)
                            } else if (data.status == null) {
                                callback.onMessage("" + data.error)
                                callback.onCallback(null)
                            } else {
                                callback.onCallback(data.data)
                            }
                        }

                        override fun onError(error: String) {
                            callback.onMessage(error)
                            callback.onCallback(null)
                        }

                        override fun onFinish() {}
                    })
        } catch (e: Exception) {
            // An exception while building or subscribing is only logged. The callback is then
            // never invoked, so nothing reaches the caller.
            SCareLog.e(TAG, "get app ads err: " + e.message)
        }
    }

    fun getLoginUserInfo(callback: Callback<UserLoginBean>) {
        try {
            val responseDataObservable = HttpManager
                    .getInstance()
                    .getApiService(ApiService::class.java)
                    .loginUserInfo
            responseDataObservable
                    .bindSchedulers()
                    .subscribe(object : HttpResultObserver<ResponseData<UserLoginBean>>() {
                        override fun onSuccess(data: ResponseData<UserLoginBean>?) {
                            if (data == null) {
                                callback.onMessage("date -> null")
                                callback.onCallback(null)
                            } else if (data.status == null) {
                                callback.onMessage("" + data.error)
                                callback.onCallback(null)
                            } else {
                                callback.onCallback(data.data)
                            }
                        }

                        // A transport error reaches the caller here only as null, with no
                        // onMessage.
                        override fun onError(error: String?) {
                            callback.onCallback(null)
                        }

                        override fun onFinish() {}
                    })
        } catch (e: Throwable) {
            SCareLog.e(TAG, "login user info error " + e.message)
        }
    }

    /**
     * There is no null or status check and no try block here. The raw ResponseData goes to the
     * caller on success and null on error, so reading its status is left to the caller.
     */
    fun updatePolicyTime(map: Map<String, Any>, callback: Callback<ResponseData<Any>>) {
        val responseDataObservable = HttpManager
                .getInstance()
                .getApiService(ApiService::class.java)
                .updatePolicyTime(map)
        responseDataObservable.bindSchedulers().subscribe(object : HttpResultObserver<ResponseData<Any>>() {

            override fun onSuccess(data: ResponseData<Any>?) {
                callback.onCallback(data)
            }

            override fun onError(error: String?) {
                callback.onCallback(null)
            }

            override fun onFinish() {}
        })
    }


    companion object {
        private const val TAG = "InitializeRepository"

    }
}
