/*
 * Retrofit interface that fetches home banners as an RxJava Single. One shared instance is built
 * lazily through membersApi, using the application context and a CareApiConfig whose lambda
 * returns ENABLE_MOCKSERVER.
 */
package com.samsung.android.voc.common.libnetwork.v2.network.api.banner

import android.content.Context
import com.samsung.android.voc.common.libnetwork.v2.network.MembersApiCaches
import com.samsung.android.voc.common.libnetwork.v2.network.membersApi
import com.samsung.android.voc.common.libnetwork.v2.network.api.annotation.Cache
import com.samsung.android.voc.common.libnetwork.v2.network.config.CareApiConfig
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET

@Cache(factory = MembersApiCaches.DefaultCache::class)
interface BannerApi {
    @GET("/members/v2/banner")
    fun getBanners(): Single<HomeBanners>

    companion object {
        private val ENABLE_MOCKSERVER = false

        @Volatile
        private var instance: BannerApi? = null

        fun getInstance(context: Context): BannerApi {
            // The volatile field plus the second check under the lock make only one build run; the
            // contexts passed by later callers are ignored.
            return instance ?: synchronized(this) {
                instance ?: build(context).also { instance = it }
            }
        }

        private fun build(context: Context): BannerApi {
            return membersApi(
                Retrofit.Builder(),
                context.applicationContext,
                BannerApi::class.java,
                CareApiConfig { ENABLE_MOCKSERVER })
        }
    }
}
