/*
 * Declares Retrofit endpoints for US solution lists, search, category browsing and detail. Some
 * endpoints return RxJava Singles and others are suspend functions, and the list endpoint is
 * offered both ways. One shared client is built on first getInstance call with a UsApiConfig,
 * which can point at SolutionMockServer. MembersApiCaches.DefaultCache is named as the cache
 * factory.
 */
package com.samsung.android.voc.libnetwork.v2.network.api.ussm

import android.content.Context
import com.samsung.android.voc.libnetwork.v2.network.MembersApiCaches
import com.samsung.android.voc.libnetwork.v2.network.api.annotation.Cache
import com.samsung.android.voc.libnetwork.v2.network.config.UsApiConfig
import com.samsung.android.voc.libnetwork.v2.network.membersApi
import com.samsung.android.voc.libnetwork.v2.network.mock.SolutionMockServer
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Query

@Cache(factory = MembersApiCaches.DefaultCache::class)
interface SolutionV2Api {
    @GET("/members/us/v2/solutions")
    fun getSingleSolutions(
        @Query("modelName") modelName: String,
        @Query("type") type: String
    ): Single<SolutionListResponse>

    /**
     * Same path and query as getSingleSolutions, offered as a suspend function instead of a
     * Single.
     */
    @GET("/members/us/v2/solutions")
    suspend fun getSolutionList(
        @Query("modelName") modelName: String,
        @Query("type") type: String
    ): SolutionListResponse

    /**
     * Search results are paged; pageSize and page are both required here.
     */
    @GET("/members/us/v2/solution/search")
    fun getSingleSolutionSearch(
        @Query("searchKey") searchKey: String,
        @Query("modelName") modelName: String,
        @Query("pageSize") pageSize: Int,
        @Query("page") page: Int
    ): Single<SolutionPagedListResponse>

    /**
     * page and pageSize are nullable, and Retrofit leaves out a query parameter whose value is
     * null, so passing null sends no paging values.
     */
    @GET("/members/us/v2/solution/browse")
    fun getSingleSolutionBrowse(
        @Query("modelName") modelName: String,
        @Query("category") category: String,
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?
    ): Single<SolutionPagedListResponse>

    @GET("/members/us/v2/solution/detail")
    suspend fun getSolutionDetail(
        @Query("id") id: String
    ): SolutionDetailResponse

    companion object {
        @Volatile
        private var INSTANCE: SolutionV2Api? = null
        private val ENABLE_MOCKSERVER = false

        fun getInstance(context: Context): SolutionV2Api {
            // The second check inside the companion's lock means concurrent first calls still
            // build only one client.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: build(context).also { INSTANCE = it }
            }
        }

        private fun build(context: Context): SolutionV2Api {
            return Retrofit.Builder()
                .membersApi(context.applicationContext, SolutionV2Api::class.java, UsApiConfig {
                    if (ENABLE_MOCKSERVER) {
                        // SolutionMockServer is used as a single object, not a new instance, and
                        // is started with the caller's context before being assigned.
                        it.mockServer = SolutionMockServer.apply {
                            start(context)
                        }
                    }
                })
        }
    }
}
