/*
 * Fetches the home banners with one GET that emits a HomeBanners as a Single. The interface
 * carries a Cache annotation naming MembersApiCaches.DefaultCache. The companion object builds the
 * client once, through membersApi with GlobalApiConfig and the application context, and
 * getInstance hands that same instance to every caller.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.home

import android.content.Context
import com.samsung.android.voc.libnetwork.v2.network.MembersApiCaches
import com.samsung.android.voc.libnetwork.v2.network.api.annotation.Cache
import com.samsung.android.voc.libnetwork.v2.network.config.GlobalApiConfig
import com.samsung.android.voc.libnetwork.v2.network.membersApi
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET

@Cache(factory = MembersApiCaches.DefaultCache::class)
interface BannerApi {
    companion object {
        @Volatile
        private var instance: BannerApi? = null

        fun getInstance(context: Context): BannerApi =
            instance ?: synchronized(this) {
                instance ?: build(context).also {
                    instance = it
                }
            }

        private fun build(context: Context): BannerApi =
            membersApi(
                Retrofit.Builder(),
                context.applicationContext,
                BannerApi::class.java,
                GlobalApiConfig()
            )
    }

    @GET("/members/v2/banner")
    fun getBanners(): Single<HomeBanners>
}
