/*
 * Declares the Retrofit endpoint for the home banner list and keeps one lazily built shared
 * instance. getInstance uses double-checked locking on a volatile field, so build runs once; later
 * calls return that first instance and ignore their own context and mockServer arguments.
 */
package com.samsung.android.voc.api.care.home

import android.content.Context

import com.samsung.android.voc.api.care.CareApiConfig
import com.samsung.android.voc.libnetwork.v2.network.MembersApiCaches
import com.samsung.android.voc.libnetwork.v2.network.membersApi
import com.samsung.android.voc.libnetwork.v2.network.api.annotation.Cache
import com.samsung.android.voc.libnetwork.v2.network.mock.BannerMockServer

import io.reactivex.Single

import retrofit2.Retrofit
import retrofit2.http.GET

/**
 * The DefaultCache factory is named here; how it caches is decided by whatever reads this
 * annotation.
 */
@Cache(factory = MembersApiCaches.DefaultCache::class)
interface BannerApi {

    @GET("/members/v2/banner")
    fun getBanners(): Single<HomeBanners>

    companion object {

        @Volatile
        private var instance: BannerApi? = null

        fun getInstance(context: Context, mockServer: BannerMockServer?): BannerApi {
            return instance ?: synchronized(this) {
                instance ?: build(context, mockServer).also { instance = it }
            }
        }

        private fun build(context: Context, mockServer: BannerMockServer?): BannerApi {
            // The application context is passed on, so the shared instance does not keep a
            // caller's Activity or other short-lived context.
            return membersApi(Retrofit.Builder(), context.applicationContext, BannerApi::class.java, CareApiConfig {
                // A null mockServer leaves the config without one; otherwise the server is started
                // before it is attached.
                it.mockServer = mockServer?.let { server ->
                    server.start(context)
                    server
                }
            })
        }
    }
}
