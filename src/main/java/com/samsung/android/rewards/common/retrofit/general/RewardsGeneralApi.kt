/*
 * Declares Retrofit GET endpoints for Rewards home data, supported countries, the server address
 * lookup, the access token, app information, notices and policies. Every path is built from the
 * rewards/v1 prefix in the companion object. Every call takes its request headers as a map and
 * returns an RxJava Single of a typed response.
 */
package com.samsung.android.rewards.common.retrofit.general

import com.samsung.android.rewards.common.model.general.AccessTokenResp
import com.samsung.android.rewards.common.model.general.HomeInfoResp
import com.samsung.android.rewards.common.model.general.NoticeDetailResp
import com.samsung.android.rewards.common.model.general.NoticeListResp
import com.samsung.android.rewards.common.model.general.PolicyResp
import com.samsung.android.rewards.common.model.general.RewardsInformationResp
import com.samsung.android.rewards.common.model.general.ServerUrlResp
import com.samsung.android.rewards.common.model.general.SupportCountryResp

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Interface for Rewards common API
 */
interface RewardsGeneralApi {
    companion object {
        private const val API_VERSION = "v1"
        private const val REWARDS = "rewards/$API_VERSION"
        private const val HOME = "${REWARDS}/app/home"
        private const val SUPPORT_COUNTRY_LIST = "${REWARDS}/service/countries"
        /**
         * The constants are joined at compile time; for example, SERVER_URL becomes rewards/v1/gld
         * and ACCESS_TOKEN becomes rewards/v1/token.
         */
        private const val SERVER_URL = "${REWARDS}/gld"
        private const val ACCESS_TOKEN = "${REWARDS}/token"
        private const val APP_INFO = "${REWARDS}/app/info"
        private const val NOTICES = "${REWARDS}/app/notices"
        private const val POLICIES = "${REWARDS}/policies"
    }

    @GET(HOME)
    fun getHomeInformation(@HeaderMap header: Map<String, String>): Single<HomeInfoResp>

    @GET(SUPPORT_COUNTRY_LIST)
    fun getSupportCountry(@HeaderMap header: Map<String, String>): Single<SupportCountryResp>

    @GET(SERVER_URL)
    fun getServerUrl(@HeaderMap header: Map<String, String>): Single<ServerUrlResp>

    @GET(ACCESS_TOKEN)
    fun getAccessToken(@HeaderMap header: Map<String, String>): Single<AccessTokenResp>

    /**
     * The fields value is sent as a query parameter; for example, "x" requests
     * rewards/v1/app/info?fields=x.
     */
    @GET(APP_INFO)
    fun getRewardsInformation(@HeaderMap header: Map<String, String>,
                              @Query("fields") value: String): Single<RewardsInformationResp>

    @GET(NOTICES)
    fun getNoticeList(@HeaderMap header: Map<String, String>): Single<NoticeListResp>

    /**
     * Here the path parameter comes before the header map, unlike the coupon calls, so positional
     * arguments must follow this order.
     */
    @GET("$NOTICES/{noticeId}")
    fun getNoticeDetail(@Path("noticeId") noticeId: String,
                        @HeaderMap header: Map<String, String>): Single<NoticeDetailResp>

    /**
     * Sends the same fields query as getRewardsInformation, but takes the field argument first.
     */
    @GET(POLICIES)
    fun getPolicy(@Query("fields") field: String,
                  @HeaderMap header: Map<String, String>): Single<PolicyResp>
}
