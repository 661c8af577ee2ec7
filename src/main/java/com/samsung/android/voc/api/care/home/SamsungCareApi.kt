/*
 * Declares the Retrofit endpoint that posts a request for the care card of one country and keeps
 * one lazily built shared instance. getInstance uses double-checked locking on a volatile field,
 * so build runs once and later calls get that first instance. With ENABLE_MOCKSERVER false, build
 * never starts or attaches the mock server.
 */
package com.samsung.android.voc.api.care.home

import android.content.Context

import com.samsung.android.voc.api.care.SamsungCareApiConfig
import com.samsung.android.voc.libnetwork.v2.network.membersApi
import com.samsung.android.voc.libnetwork.v2.network.mock.SamsungCareMockServer

import io.reactivex.Single

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Path

interface SamsungCareApi {

    /**
     * The countryIso argument fills the path, so passing "KR" posts to /mc/v4/card/exposure/KR
     * with the request serialized as the body.
     */
    @POST("/mc/v4/card/exposure/{countryIso}")
    fun getSamsungCare(
        @Path("countryIso") countryIso: String,
        @Body request: SamsungCareRequest
    ): Single<SamsungCareResp>

    companion object {
        @Volatile
        private var instance: SamsungCareApi? = null

        // Being a false compile-time constant, it makes the branch in build unreachable.
        private const val ENABLE_MOCKSERVER = false
        fun getInstance(context: Context): SamsungCareApi {
            return instance ?: synchronized(this) {
                instance ?: build(context).also { instance = it }
            }
        }

        private fun build(context: Context): SamsungCareApi {
            // Only the application context is kept by the built API; the given context is used
            // directly only to start the mock server.
            return Retrofit.Builder().membersApi(context.applicationContext, SamsungCareApi::class.java, SamsungCareApiConfig {
                if (ENABLE_MOCKSERVER) {
                    SamsungCareMockServer.start(context)
                    it.mockServer = SamsungCareMockServer
                }
            })
        }
    }
}
