/*
 * Turns Retrofit service interfaces into working clients for the club API through one shared
 * instance. Each callApi call builds a new Retrofit for the V4 base URL. That Retrofit sits on one
 * lazily created OkHttpClient whose requests pass through a basic logger and then a disk-backed
 * POST cache interceptor. Response bodies are parsed with Gson and wrapped by the coroutine
 * lifecycle call adapter.
 */
package com.samsung.android.voc.app.initialize.zircle

import com.samsung.android.voc.club.common.CommonConfig
import com.samsung.android.voc.club.common.DiskLruCacheHelper
import com.samsung.android.voc.club.common.HiddenMenuUtil
import com.samsung.android.voc.club.common.http.PostCacheInterceptor
import com.samsung.android.voc.common.cross.BaseApplication
import com.samsung.android.voc.gethelp.common.network.retrofit.CoroutineLifecycleCallAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy
import java.util.concurrent.TimeUnit

/**
 * This class is implemented for request by retrofit.
 */
class ClubApiCallImpl private constructor() {
    companion object {
        /**
         * The holder object creates the instance on first access, and every later read returns
         * that same object.
         */
        val instance: ClubApiCallImpl
            get() = ClubApiCallImplHolder.instance
    }

    /**
     * Built once, on first use, and reads BaseApplication.instance at that moment to create the
     * disk cache helper.
     */
    private val okHttpClient: OkHttpClient by lazy {
        val builder = OkHttpClient.Builder()
        builder.readTimeout(30L,
            TimeUnit.SECONDS).writeTimeout(60L,
            TimeUnit.SECONDS).connectTimeout(10L,
            TimeUnit.SECONDS).retryOnConnectionFailure(true).proxy(
            Proxy.NO_PROXY)
        val httpLoggingInterceptor = HttpLoggingInterceptor()
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
        builder.addInterceptor(
            httpLoggingInterceptor).addInterceptor(PostCacheInterceptor(DiskLruCacheHelper(BaseApplication.instance))).build()
    }
    private var clubBaseUrlV4 = CommonConfig.BASE_URL_V4

    /**
     * Call the API interface.
     *
     * @param clazz the class of which api service is to be called.
     * @param T     the type of clazz.
     * @return an api service's Retrofit implementer.
     */
    fun <T> callApi(clazz: Class<T>): T {
        // A new Retrofit is built on every call, so the base URL in effect at that moment applies
        // to the returned service.
        return callClubRetrofit().create(clazz)
    }

    private fun callClubRetrofit(): Retrofit {
        // In developer mode getHost() is called, its result is not used, and the URL is set back
        // to the V4 constant.
        if (HiddenMenuUtil.isDeveloper()) {
            HiddenMenuUtil.getHost()
            clubBaseUrlV4 = CommonConfig.BASE_URL_V4
        }
        // newBuilder().build() yields a client with the shared client's timeouts, proxy and
        // interceptors.
        return Retrofit.Builder().client(
            okHttpClient.newBuilder().build()).baseUrl(
            clubBaseUrlV4).addConverterFactory(
            GsonConverterFactory.create()).addCallAdapterFactory(
            CoroutineLifecycleCallAdapterFactory()).build()
    }

    private object ClubApiCallImplHolder {
        internal val instance = ClubApiCallImpl()
    }
}
