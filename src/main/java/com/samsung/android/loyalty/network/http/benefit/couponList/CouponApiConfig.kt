/*
 * Configures the coupon REST client: it picks the production or staging base URL from the device
 * sub domain, reads authorization from CouponAuthorization, and attaches headers from
 * applyCouponConfig, a logger, an OkHttp hook and CouponErrorHandler.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

import android.content.Context
import com.samsung.android.voc.data.device.Config
import com.samsung.android.voc.data.device.DeviceInfo
import com.samsung.android.voc.libnetwork.v2.network.RequestHeaders
import com.samsung.android.voc.libnetwork.v2.network.RestApiConfiguration
import com.samsung.android.voc.libnetwork.v2.network.logger.SimpleRestApiLogger
import com.samsung.android.voc.libnetwork.StethoUtils
import okhttp3.Request

class CouponApiConfig: RestApiConfiguration() {

    override fun <T : Any?> applyConfig(context: Context, _class: Class<T>, config: RestApiConfiguration) {

        // sub domains containing "exdev" point to the staging server
        config.baseUrl = (if ((DeviceInfo.getConfig(Config.SubDomain) ?: "").contains("exdev")) {
            // A null sub domain becomes an empty string, so null or any value without "exdev"
            // selects production.
            COUPON_API_STG_SERVER.active
        } else {
            COUPON_API_SERVER.active
        })

        authorization = CouponAuthorization()
        addHeader(object : RequestHeaders {
            override fun headers(request: Request): MutableMap<String, String> {
                // applyCouponConfig builds a new map on each headers call, so values such as MCC
                // or the members device id reflect state at request time.
                return applyCouponConfig(context)
            }
        })

        addLogger(SimpleRestApiLogger())

        if (ENABLE_MOCKSERVER) {
            mockServer = CouponMockServer
            CouponMockServer.start(context)
        }

        okHttp = {
            StethoUtils.applyInterceptor(this)
        }

        addHttpErrorRetryHandler(CouponErrorHandler())
    }

}
