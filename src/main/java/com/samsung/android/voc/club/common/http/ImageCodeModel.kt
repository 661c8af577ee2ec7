/*
 * Posts the user's captcha click coordinates for validation and reports the result to an RxJava
 * observer supplied by the caller. The request runs on the IO scheduler and the observer is
 * notified on the Android main thread, so it can update the UI directly.
 */
package com.samsung.android.voc.club.common.http

import com.samsung.android.voc.club.common.LoginUtils
import com.samsung.android.voc.club.common.base.BaseModel
import com.samsung.android.voc.club.common.bean.ImageCodeBodyBean
import com.samsung.android.voc.club.common.bean.ImageCodeValidateBean
import com.samsung.android.voc.club.common.bean.ResponseData
import com.samsung.android.voc.common.context.ContextProvider
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object ImageCodeModel : BaseModel() {

    fun submitCaptchaClicks(
        id: String,
        coordinates: List<ImageCodeBodyBean.CoordinatesBean>,
        type: String,
        observer: Observer<in ResponseData<ImageCodeValidateBean>>
    ) {
        // The body carries the stored user token, the captcha id, the clicks, the type and the
        // current epoch milliseconds as a string.
        ImageCodeModel.getApiService().validateClicks(
            ImageCodeBodyBean(
                LoginUtils.getUserToken(ContextProvider.getContext()),
                id,
                coordinates,
                type,
                System.currentTimeMillis().toString()
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }
}
