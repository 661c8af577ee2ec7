/*
 * Fetches care information for this device and exposes the response, or null on failure, through
 * result. Construction starts the fetch only while the network is connected; otherwise a caller
 * can start it later with fetchOnLocaleReady. If the current locale is still empty, the request
 * waits for LocaleUtils to report it. The request carries model, sales code, country, OS version
 * and locale, and is sent for the lowercased configured region. Subscriptions are tracked and
 * disposed in onCleared.
 */
package com.samsung.android.voc.home.gethelp

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.samsung.android.voc.api.care.home.SamsungCareRequest
import com.samsung.android.voc.api.care.home.SamsungCareResp
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import unnamed.CareApi
import unnamed.ConfigDataManager
import unnamed.DeviceInfoUtils
import unnamed.LocaleUtils
import unnamed.Logger
import unnamed.NetworkUtils

class SamsungCarePlusViewModel(
    application: Application,
    private val configDataManager: ConfigDataManager
) : AndroidViewModel(application) {

    private val resultData = MutableLiveData<SamsungCareResp?>()
    val result: LiveData<SamsungCareResp?> = resultData

    private val disposables = CompositeDisposable()

    init {
        if (NetworkUtils.isConnected(application)) {
            fetchOnLocaleReady(application)
        }
    }

    private fun buildRequest(context: Context): SamsungCareRequest {
        val deviceInfoUtils = DeviceInfoUtils.Companion
        return SamsungCareRequest(deviceInfoUtils.deviceModel(), deviceInfoUtils.salesCode(), deviceInfoUtils.countryCode(context), deviceInfoUtils.osVersion(context), LocaleUtils.currentLocale())
    }

    fun fetchOnLocaleReady(context: Context) {
        // TextUtils.isEmpty treats both null and "" as missing, so either case defers the request.
        if (TextUtils.isEmpty(LocaleUtils.currentLocale())) {
            LocaleUtils.whenAvailable { requestCare(context) }
        } else {
            requestCare(context)
        }
    }

    private fun requestCare(context: Context) {
        val region = configDataManager.region()
        // With no region no request is made, so result keeps no value at all, which differs from
        // the null posted on failure.
        if (region != null) {
            // Locale.ROOT keeps lowercasing independent of the device language; for example, a
            // Turkish locale would otherwise turn "I" into a dotless i.
            CareApi.instance(context).fetchCare(region.lowercase(Locale.ROOT), buildRequest(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : SingleObserver<SamsungCareResp> {
                    override fun onSubscribe(d: Disposable) {
                        // Registering the disposable here lets onCleared cancel an in-flight
                        // request.
                        disposables.add(d)
                    }
                    override fun onSuccess(resp: SamsungCareResp) {
                        Logger.d(resp.toString())
                        resultData.postValue(resp)
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // Null tells observers the fetch failed, as opposed to never having run.
                        resultData.postValue(null)
                    }
                })
        }
    }

    override fun onCleared() {
        // dispose() also disposes anything added afterwards, so a callback arriving after clearing
        // is cancelled at once.
        disposables.dispose()
        super.onCleared()
    }

}
