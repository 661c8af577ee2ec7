/*
 * Declares Retrofit endpoints to enroll in rewards and to read reward points. Each call sends a
 * signature header with email and timestamp queries, and emits one RewardResponse as a Single. A
 * companion object lazily builds one shared client from the application context and EComApiConfig.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ecom

import android.content.Context
import com.samsung.android.voc.common.libnetwork.v2.network.api.ecom.RewardResponse
import com.samsung.android.voc.libnetwork.v2.network.config.EComApiConfig
import com.samsung.android.voc.libnetwork.v2.network.membersApi
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface RewardPointApi {
    companion object {
        @Volatile
        private var INSTANCE: RewardPointApi? = null

        fun getInstance(context: Context): RewardPointApi =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: build(context).also {
                    INSTANCE = it
                }
            }

        private fun build(context: Context): RewardPointApi =
            Retrofit.Builder().membersApi(
                context.applicationContext,
                RewardPointApi::class.java,
                EComApiConfig()
            )
    }

    @POST("/v1/enrollRewards")
    fun enrollRewards(@Header("x-ecom-signature") signature: String, @Query("email") email: String, @Query("timestamp") timeSet: String): Single<RewardResponse>

    @GET("/v1/getRewardPoints")
    fun getRewardPoints(@Header("x-ecom-signature") signature: String, @Query("email") email: String, @Query("timestamp") timeSet: String): Single<RewardResponse>
}
