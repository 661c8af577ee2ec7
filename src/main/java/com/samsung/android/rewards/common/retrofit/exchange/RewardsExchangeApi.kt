package com.samsung.android.rewards.common.retrofit.exchange

import android.content.Context

import androidx.annotation.Keep

import com.samsung.android.rewards.common.model.exchange.ExchangePointResponse
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse
import com.samsung.android.voc.libnetwork.v2.network.api.annotation.Cache
import com.samsung.android.voc.libnetwork.v2.network.cache.RewardsApiCaches

import unnamed.BodyParam
import unnamed.GetRequest
import unnamed.PathParam
import unnamed.PostRequest
import unnamed.QueryParam
import unnamed.RestClient
import unnamed.ServiceOptions
import unnamed.createService

@Cache(factory = RewardsApiCaches.DefaultCache::class)
interface RewardsExchangeApi {

    // -----------[ Partner List ]-----------------------------------------------------------------------------------

    /**
     * Get the partner list.
     *
     * @param direction Direction filter.
     * @return partner list
     */
    @GetRequest("rewards/v1/exchange/partners")
    suspend fun getPartners(
        @QueryParam("direction") direction: String?,
    ): PartnerListResponse


    // -----------[ Partner detailed info ]-----------------------------------------------------------------------------------

    /**
     * Get partner info.
     *
     * @param partnerId Partner ID.
     * @param fields Value of the "fields" query parameter.
     * @return partner details
     */
    @GetRequest("rewards/v1/exchange/partners/{partnerId}")
    suspend fun getPartnerDetail(
        @PathParam("partnerId") partnerId: String?,
        @QueryParam("fields") fields: String?,
    ): PartnerDetailResponse

    // -----------[ Exchange points ]-----------------------------------------------------------------------------------

    /**
     * Exchange points with the partner.
     *
     * @param body Exchange body
     * @return exchange result
     */
    @PostRequest("rewards/v1/exchange")
    suspend fun exchangePoints(
        @BodyParam body: ExchangeBody,
    ): ExchangePointResponse


    /**
     * Keep stops code shrinking from removing or renaming this request body class and its fields.
     */
    @Keep
    data class ExchangeBody(
        /** Partner ID  */
        val partnerId: String,
        /** Exchange direction  */
        val direction: String,
        /** Point  */
        val point: Int
    )


    // -----------[ Update a partner info ]-----------------------------------------------------------------------------------

    /**
     * Update the partner info.
     *
     * @param partnerId Partner ID.
     * @param body Update partner info body
     */
    @PostRequest("rewards/v1/exchange/partners/{partnerId}")
    suspend fun updatePartnerInfo(
        @PathParam("partnerId") partnerId: String?,
        @BodyParam body: UpdatePartnerInfoBody?,
    )


    @Keep
    data class UpdatePartnerInfoBody(
        /** Authentication */
        val auth: Authentication?,
        /** Terms Updates */
        val terms: Terms?,
    )

    @Keep
    data class Authentication(val code: String)

    /**
     * Terms Updates
     */
    @Keep
    data class Terms(
        /** Terms update method */
        val method: String,
        /** Agreed terms */
        val agree: String?,
        /** Disagreed terms  */
        val disagree: String?
    )

    // -----------[ Unlink a partner ]-----------------------------------------------------------------------------------

    /**
     * Unlink the partner.
     *
     * @param partnerId Partner ID.
     * @param body Unlink body
     */
    @PostRequest("rewards/v1/exchange/partners/{partnerId}/unlink")
    suspend fun unlinkPartner(
        @PathParam("partnerId") partnerId: String?,
        @BodyParam body: UnlinkBody?,
    )


    @Keep
    data class UnlinkBody(
        val user: User,
    )

    @Keep
    data class User(
        val id: String,
    )


    // -----------[ Provider ]-----------------------------------------------------------------------------------


    companion object Provider {

        /**
         * Double-checked: the unlocked read serves the common case, and the lock ensures only one
         * instance is built when several threads miss at once.
         */
        fun getApi(context: Context): RewardsExchangeApi =
            cachedApi ?: synchronized(this) {
                // Read again under the lock, since another thread may have stored an instance
                // while this one waited.
                cachedApi ?: createApi(context).also { cachedApi = it }
            }

        /**
         * Volatile so a read outside the lock sees an instance another thread published, not a
         * stale null.
         */
        @Volatile
        private var cachedApi: RewardsExchangeApi? = null

        /**
         * Builds a fresh instance on every call and leaves the cached one alone; only the
         * application context is passed on, never the caller's context itself.
         */
        fun createApi(context: Context): RewardsExchangeApi =
            createService(RestClient.Builder(), context.applicationContext, RewardsExchangeApi::class.java, ServiceOptions())

        /**
         * Clears the cached API.
         */
        fun clearCache() {
            // Uses the same lock as getApi, so a reset cannot interleave with creation; the next
            // getApi builds a new instance.
            synchronized(this) {
                cachedApi = null
            }
        }

    }

}
