/*
 * Declares Retrofit endpoints to list exchange partners, read one partner, exchange points, and
 * update or unlink a partner account. Each returns an RxJava Single that emits one response or an
 * error. Every call takes a header map built by the caller, and POST bodies are strings that are
 * already serialized.
 */
package com.samsung.android.rewards.common.retrofit.general

import com.samsung.android.rewards.common.model.exchange.ExchangeResponse
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RewardsExchangeApi {
    @GET("rewards/v1/exchange/partners")
    fun getPartnerList(@HeaderMap header:Map<String, String>, @Query("direction") direction: String) : Single<PartnerListResponse>

    /**
     * partnerId fills the {partnerId} path segment, and fields is sent as a query parameter.
     */
    @GET("rewards/v1/exchange/partners/{partnerId}")
    fun getPartnerDetail(@HeaderMap header:Map<String, String>, @Path("partnerId") partnerId: String, @Query("fields") fields: String) : Single<PartnerDetailResponse>

    @POST("rewards/v1/exchange")
    fun exchangePoint(@HeaderMap header:Map<String, String>, @Body body: String) : Single<ExchangeResponse>

    /**
     * This endpoint and the unlink endpoint return the raw response body as a String rather than a
     * parsed model.
     */
    @POST("rewards/v1/exchange/partners/{partnerId}")
    fun updatePartnerInformation(@HeaderMap header:Map<String, String>, @Path("partnerId") partnerId: String, @Body body: String) : Single<String>

    @POST("rewards/v1/exchange/partners/{partnerId}/unlink")
    fun unlinkPartnerAccount(@HeaderMap header:Map<String, String>, @Path("partnerId") partnerId: String, @Body body: String) : Single<String>

    companion object {
    }
}
