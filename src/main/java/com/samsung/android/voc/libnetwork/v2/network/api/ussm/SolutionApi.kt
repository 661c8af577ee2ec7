/*
 * Declares Retrofit endpoints for US solution categories and content likes. The categories call
 * returns an RxJava Single, while the like calls are suspend functions for coroutines. getInstance
 * builds one shared client on first use through the membersApi builder extension with a
 * UsApiConfig, which can point at an error-response mock server.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import android.content.Context
import com.samsung.android.voc.libnetwork.v2.network.MembersApiCaches
import com.samsung.android.voc.libnetwork.v2.network.api.annotation.Cache
import com.samsung.android.voc.libnetwork.v2.network.config.UsApiConfig
import com.samsung.android.voc.libnetwork.v2.network.membersApi
import com.samsung.android.voc.libnetwork.v2.network.mock.UsErrorResponseMockServer
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Names MembersApiCaches.DefaultCache as the cache factory for this interface.
 */
@Cache(factory = MembersApiCaches.DefaultCache::class)
interface SolutionApi {

    @GET("/members/us/solution/categories")
    fun getCategories(@Query("modelName") device: String): Single<CategoriesResponse>

    @GET("/members/us/solution/content/like")
    suspend fun getSolutionContentLike(
        @Query("ids") ids: String
    ): SolutionContentLikeResponse

    @GET("/members/us/solution/content/user/like")
    suspend fun getContentUserLike(
        @Query("ids") ids: String
    ): UserContentLikeList

    @POST("/members/us/solution/content/user/like")
    suspend fun saveContentUserLike(
        @Body request: UserContentLikeList
    ): SolutionResponse

    companion object {
        /**
         * Volatile lets other threads see a built instance before they ever reach the lock.
         */
        @Volatile
        private var INSTANCE: SolutionApi? = null
        private val ENABLE_MOCKSERVER = false

        fun getInstance(context: Context): SolutionApi {
            // Double-checked locking: the second null check inside the lock stops two threads that
            // both saw null from each building a client.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: build(context).also { INSTANCE = it }
            }
        }

        /**
         * Hands membersApi the application context rather than the passed Context.
         */
        private fun build(context: Context): SolutionApi {
            return Retrofit.Builder()
                .membersApi(context.applicationContext, SolutionApi::class.java, UsApiConfig {
                    // ENABLE_MOCKSERVER is the constant false, so this lambda normally leaves
                    // mockServer unset.
                    if (ENABLE_MOCKSERVER) {
                        it.mockServer = UsErrorResponseMockServer().apply {
                            start(context)
                        }
                    }
                })
        }
    }
}
