/*
 * Runs the splash advert countdown and reports splash analytics for the first advert in adverts.
 * startCountDownTimer sends a page view event and starts the leave-event timer, then starts a
 * countdown that passes the time left to doOnTick and calls doOnFinished at the end.
 * trackPageClick sends a click event tagged with the given operation type. Both send their events
 * only when adverts is non-empty, so the list must be filled before either call.
 */
package com.samsung.android.voc.app.initialize.datainitialize

import android.os.CountDownTimer
import com.samsung.android.voc.club.bean.splash.AdverBean
import com.samsung.android.voc.common.analytics.sensors.SensorsEventApi
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI

class SplashAdvertDelegateImpl : SplashAdvertDelegate {
    @JvmField
    val adverts: ArrayList<AdverBean> = arrayListOf()
    @JvmField
    var countDownTimer: CountDownTimer? = null

    fun trackPageClick(operationType: String) {
        if (adverts.isNotEmpty()) {
            SensorsEventApi.getInstance()
            val params = HashMap<String, Any?>()
            params["deeplink_url"] = adverts[0].url
            params["content_title"] = adverts[0].title
            params["operation_type"] = operationType
            SensorsEventApi.trackEvent("open_screen_pageclick", params)
        }
    }

    fun startCountDownTimer(doOnFinished: () -> Unit, doOnTick: (Long) -> Unit) {
        if (adverts.isNotEmpty()) {
            SensorsEventApi.getInstance()
            val params = HashMap<String, Any?>()
            params["deeplink_url"] = adverts[0].url
            params["content_title"] = adverts[0].title
            SensorsEventApi.trackEvent("open_screen_pageview", params)
            // Starts timing "open_screen_pageleave", so a later track of that event can carry how
            // long the splash was shown.
            SensorsDataAPI.sharedInstance()
                .trackTimerStart("open_screen_pageleave")
        }
        // The timer is kept in the field so callers can cancel it before it finishes.
        countDownTimer = object : CountDownTimer(3200, 999) {
            override fun onTick(millisUntilFinished: Long) {
                doOnTick(millisUntilFinished)
            }

            override fun onFinish() {
                doOnFinished()
            }
        }
        countDownTimer?.start()
    }
}
