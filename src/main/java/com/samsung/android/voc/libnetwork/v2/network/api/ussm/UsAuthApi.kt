/*
 * Declares the token-issuing endpoint and builds one shared Retrofit client for it. That client
 * uses UsAuthApiConfig rather than the UsApiConfig of the other US APIs, and this interface has no
 * Cache annotation.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import android.content.Context
import com.samsung.android.voc.libnetwork.v2.network.config.UsAuthApiConfig
import com.samsung.android.voc.libnetwork.v2.network.membersApi
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

interface UsAuthApi {

    @POST("/members/us/auth")
    fun issueToken(
        @Body request: IssueTokenRequestBody
    ): Single<UsAuthDataResponse>

    companion object {
        @Volatile
        private var INSTANCE: UsAuthApi? = null

        fun getInstance(context: Context): UsAuthApi {
            // Double-checked locking as in the other APIs: the first call builds the instance, and
            // later calls return the same one.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: build(context).also { INSTANCE = it }
            }
        }

        private fun build(context: Context): UsAuthApi {
            return Retrofit.Builder().membersApi(
                context.applicationContext, UsAuthApi::class.java, UsAuthApiConfig()
            )
        }
    }
}
