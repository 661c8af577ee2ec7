package com.samsung.android.loyalty.network.http.benefit.couponList

import android.content.Context

import androidx.annotation.Keep

import okhttp3.OkHttpClient

import unnamed.B0
import unnamed.ik5
import unnamed.kb1
import unnamed.ni7
import unnamed.nj4
import unnamed.pj4
import unnamed.qh6
import unnamed.qj4
import unnamed.tj4
import unnamed.zw2

@Keep
object CouponMockServer : qj4 {

    /**
     * Every public member forwards here, and as an object this one delegate is shared
     * process-wide.
     */
    private val delegate = tj4()

    /**
     * Kotlin runs this once, on first access of CouponMockServer, so this is registered before any
     * start call.
     */
    init {
        doOnServerStarted(
            kb1.p
        )
    }

    fun start(context: Context) = delegate.d(context)
    fun stop() = delegate.e()
    fun whenGET(urlMatcher: nj4): pj4 = delegate.f(urlMatcher)
    fun doOnServerStarted(action: zw2) = delegate.a(action)
    fun resetResponse() = delegate.c()

    private fun add(regexUrl: String, json: String) {
        whenGET(qh6.c(regexUrl)).B0(
            ni7(json),
            1000L
        )
    }

    // Answers matching GET requests with a 400 error body
    private fun addError(regexUrl: String, json: String) {
        (whenGET(qh6.c(regexUrl)) as ik5).s(
            ni7(json, 400, "Bad Request"),
            500L,
            1
        )
    }

    override fun setupOkHttpConfig(okHttp: OkHttpClient.Builder) = delegate.setupOkHttpConfig(okHttp)
}
