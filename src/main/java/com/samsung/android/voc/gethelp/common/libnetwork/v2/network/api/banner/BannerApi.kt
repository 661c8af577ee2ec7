/*
 * Retrofit service that fetches home banners as an RxJava Single from a GET endpoint. It is
 * exposed through one lazily built instance per process, created through the membersApi builder.
 */
package com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.banner

import android.content.Context
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.MembersApiCaches
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.RestApiConfiguration
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.membersApi
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.api.annotation.Cache
import com.samsung.android.voc.gethelp.common.libnetwork.v2.network.config.CareApiConfig
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET

@Cache(factory = MembersApiCaches.DefaultCache::class)
interface BannerApi {
    @GET("/members/v2/banner")
    fun getBanners(): Single<HomeBanners>

    companion object {
        private const val ENABLE_MOCKSERVER: Boolean = false

        @Volatile
        private var instance: BannerApi? = null

        // Double-checked locking: the volatile read skips the lock once built, and the second
        // check inside synchronized stops two threads both building.
        fun getInstance(context: Context) = instance ?: synchronized(this) {
            instance ?: build(context).apply { instance = this }
        }

        private fun build(context: Context): BannerApi =
            Retrofit.Builder().membersApi(
                context.applicationContext,
                BannerApi::class.java,
                CareApiConfig { })
    }
}
