/*
 * Declares a Retrofit endpoint that fetches FAQ symptoms for a product category and level, and
 * keeps one shared instance of it. getInstance builds the client once through membersApi with the
 * application context and returns that same object on later calls, ignoring their arguments. The
 * mock server is started and attached only while ENABLE_MOCKSERVER is true; otherwise it is never
 * used.
 */
package com.samsung.android.voc.api.care.home

import android.content.Context
import com.samsung.android.voc.api.care.CareApiConfig
import com.samsung.android.voc.libnetwork.v2.network.MembersApiCaches
import com.samsung.android.voc.libnetwork.v2.network.api.annotation.Cache
import com.samsung.android.voc.libnetwork.v2.network.membersApi
import com.samsung.android.voc.libnetwork.v2.network.mock.FaqCategoryMockServer
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

@Cache(factory = MembersApiCaches.DefaultCache::class)
interface FaqSymptomApi {
    @GET("members/v2/support/{productCategory}/symptoms")
    suspend fun getFaqSymptom(@Path("productCategory") productCategory: String, @Query("level") level: Int): List<FaqSymptom>

    companion object {
        private const val ENABLE_MOCKSERVER = false

        @Volatile
        private var instance: FaqSymptomApi? = null
        // Double-checked locking: the volatile read skips the lock once built, and the second
        // check inside synchronized stops two threads from each building a client.
        fun getInstance(context: Context, mockServer: FaqCategoryMockServer?): FaqSymptomApi = instance ?: synchronized(this) {
            instance ?: build(context, mockServer).also { instance = it }
        }

        private fun build(context: Context, mockServer: FaqCategoryMockServer?): FaqSymptomApi =
            Retrofit.Builder().membersApi(
                context.applicationContext,
                FaqSymptomApi::class.java,
                CareApiConfig { configuration ->
                    if (ENABLE_MOCKSERVER) {
                        mockServer?.start(context)
                        configuration.mockServer = mockServer
                    }
                })
    }
}
