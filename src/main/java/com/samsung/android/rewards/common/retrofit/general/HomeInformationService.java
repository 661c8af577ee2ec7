/*
 * Declares the rewards server's REST calls for Retrofit, which builds the implementation; each
 * method becomes one HTTP request whose parsed reply arrives through an RxJava Single that emits
 * once or fails. Every call takes a header map that the caller fills for that request, and
 * Retrofit copies each entry into the request headers. Path arguments are URL-encoded into the
 * braces of the URL, and query arguments are appended to it. The interface keeps no state of its
 * own, so the only link between calls is what callers put into the headers.
 */
package com.samsung.android.rewards.common.retrofit.general;

import com.samsung.android.rewards.common.model.coupon.CouponDetailResp;
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp;
import com.samsung.android.rewards.common.model.coupon.UserCouponListResp;
import com.samsung.android.rewards.common.model.exchange.ExchangeResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerDetailResponse;
import com.samsung.android.rewards.common.model.exchange.PartnerListResponse;
import com.samsung.android.rewards.common.model.general.AccessTokenResp;
import com.samsung.android.rewards.common.model.general.EnvInfoResp;
import com.samsung.android.rewards.common.model.general.HomeInfoResp;
import com.samsung.android.rewards.common.model.general.NoticeDetailResp;
import com.samsung.android.rewards.common.model.general.NoticeListResp;
import com.samsung.android.rewards.common.model.general.PolicyResp;
import com.samsung.android.rewards.common.model.general.RewardsInformationResp;
import com.samsung.android.rewards.common.model.general.ServerUrlResp;
import com.samsung.android.rewards.common.model.general.SupportCountryResp;
import com.samsung.android.rewards.common.model.general.TermsDetailResp;
import com.samsung.android.rewards.common.model.gift.GiftTransactionListResp;
import com.samsung.android.rewards.common.model.gift.UserNameResp;
import com.samsung.android.rewards.common.model.gift.VerifyUserContactListResp;
import com.samsung.android.rewards.common.model.gift.VerifyUserContactReq;
import com.samsung.android.rewards.common.model.user.GetTermsInfoResp;
import com.samsung.android.rewards.common.model.user.MemberCheckResp;
import com.samsung.android.rewards.common.model.user.RegisterInfoResp;
import com.samsung.android.rewards.common.model.user.UpdateUserCIResp;
import com.samsung.android.rewards.common.model.user.UserTransactionHistoryResp;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Paths without a leading slash resolve against the base URL the Retrofit instance was built with,
 * so the same interface serves whatever host that base names.
 */
public interface HomeInformationService {

    /**
     * The fileds value goes out as the fields query parameter; when it is null, Retrofit leaves
     * the parameter out instead of sending it empty.
     */
    @GET("rewards/v1/app/info") Single<RewardsInformationResp> getRewardsInformation(
            @HeaderMap Map<String, String> headerMap, @Query("fields") String fileds);

    /**
     * termsId is URL-encoded into the path, so callers pass the raw id.
     */
    @GET("rewards/v1/app/terms/{termsId}") Single<TermsDetailResp> getTermsDetail(
            @Path("termsId") String termsId, @HeaderMap Map<String, String> headerMap);

    @GET("rewards/v1/app/notices/{noticeId}") Single<NoticeDetailResp> getNoticeDetail(
            @Path("noticeId") String noticeId, @HeaderMap Map<String, String> headerMap);

    /**
     * Only headers are sent; the whole notice list comes back in one reply.
     */
    @GET("rewards/v1/app/notices") Single<NoticeListResp> getNoticeList(@HeaderMap Map<String, String> headerMap);

    /**
     * The fields value comes first and the headers second here, the reverse of
     * getRewardsInformation, so arguments must be passed in this order.
     */
    @GET("rewards/v1/policies") Single<PolicyResp> getPolicy(@Query("fields") String fileds,
            @HeaderMap Map<String, String> headerMap);

    @GET("rewards/v1/app/home") Single<HomeInfoResp> getHomeInformation(@HeaderMap Map<String, String> headerMap);

    /**
     * Reads a coupon from the general coupons path, while getUserCouponDetail reads the same id
     * under the member's own coupons path.
     */
    @GET("rewards/v1/coupons/{couponId}") Single<CouponDetailResp> getCouponDetail(
            @HeaderMap Map<String, String> headerMap,
            @Path("couponId") String couponId);

    @GET("rewards/v1/user/coupons") Single<UserCouponListResp> getUserCouponList(@HeaderMap Map<String, String> headerMap);

    /**
     * Same id shape as getCouponDetail, but the reply type is the one purchaseCoupon also returns.
     */
    @GET("rewards/v1/user/coupons/{couponId}") Single<UserCouponDetailResp> getUserCouponDetail(
            @HeaderMap Map<String, String> headerMap,
            @Path("couponId") String couponId);

    /**
     * The body string is handed to the configured converter as is, and the reply is parsed as the
     * same detail type that getUserCouponDetail returns.
     */
    @POST("rewards/v1/user/coupons/purchase/{couponId}") Single<UserCouponDetailResp> purchaseCoupon(
            @HeaderMap Map<String, String> headerMap,
            @Path("couponId") String couponId, @Body String requestBody);

    /**
     * The argument named country is sent under the query name groupCode.
     */
    @GET("rewards/v1/users/terms") Single<GetTermsInfoResp> getTermsInfo(@HeaderMap Map<String, String> headerMap,
            @Query("groupCode") String country);

    /**
     * The request object is serialized into the body by the converter the Retrofit instance uses.
     */
    @POST("rewards/v1/users/contacts") Single<VerifyUserContactListResp> verifyUserContactList(
            @HeaderMap Map<String, String> headerMap, @Body VerifyUserContactReq requestBody);

    /**
     * Both values are URL-encoded into the query, so a phone number with a plus sign reaches the
     * server intact; a null one is left out.
     */
    @GET("rewards/v1/users/name") Single<UserNameResp> getUserName(@HeaderMap Map<String, String> headerMap,
            @Query("phoneNumber") String phoneNumber, @Query("name") String name);

    /** The gifts the member received, from the offset on; deleted ones are left out. */
    @GET("rewards/v1/users/gifts") Single<GiftTransactionListResp> getGiftTransactionList(
            @HeaderMap Map<String, String> headerMap, @Query("offset") int offset);

    /** Deletes the member's received gifts whose ids are sent, comma-joined. */
    @DELETE("rewards/v1/users/gifts") Single<String> deleteGiftTransaction(@HeaderMap Map<String, String> headerMap,
            @Query("transactionIds") String transactionIds);

    /** Gives the member's points to the member with the phone number sent (body: phoneNumber, name, point, message). */
    @POST("rewards/v1/users/gifts") Single<String> sendGiftPoint(@HeaderMap Map<String, String> headerMap,
            @Body String requestBody);

    /**
     * Posts the given body to the same users/terms path that getTermsInfo reads with GET,
     * returning the raw reply text.
     */
    @POST("rewards/v1/users/terms") Single<String> userTermsAcceptance(@HeaderMap Map<String, String> headerMap,
            @Body String requestBody);

    /**
     * The reply is parsed into the registration result type rather than returned as text.
     */
    @POST("rewards/v1/users") Single<RegisterInfoResp> registerInfo(@HeaderMap Map<String, String> headerMap,
            @Body String requestBody);

    /**
     * Posts to the member's coupon path without the purchase segment, so it reaches a different
     * endpoint from purchaseCoupon for the same id.
     */
    @POST("rewards/v1/user/coupons/{couponId}") Single<String> updateUserCoupon(
            @HeaderMap Map<String, String> headerMap,
            @Path("couponId") String couponId, @Body String requestBody);

    @POST("rewards/v1/users/ci") Single<UpdateUserCIResp> updateUserCI(@HeaderMap Map<String, String> headerMap,
            @Body String requestBody);

    /**
     * Posts the body to users/check and parses the reply into the member check type.
     */
    @POST("rewards/v1/users/check") Single<MemberCheckResp> memberCheck(@HeaderMap Map<String, String> headerMap,
            @Body String requestBody);

    /**
     * Posts the body to the users/push path and returns the reply as text; callers must use the
     * method name exactly as declared.
     */
    @POST("rewards/v1/users/push") Single<String> updateUsupdateUserDevicePushRegistrationIDerCI(
            @HeaderMap Map<String,
                    String> headerMap, @Body String requestBody);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path the
     * base URL carries, unlike every other call here.
     */
    @GET("/rewards-env/v1/service/information") Single<EnvInfoResp> getEnvInformation(
            @HeaderMap Map<String, String> headerMap);

    @GET("rewards/v1/gld") Single<ServerUrlResp> getServerUrl(@HeaderMap Map<String, String> headerMap);

    @GET("rewards/v1/service/countries") Single<SupportCountryResp> getSupportCountry(@HeaderMap Map<String,
            String> headerMap);

    /**
     * The bounds are boxed so either may be null; Retrofit then omits that parameter, so passing
     * null for one sends only the other.
     */
    @GET("rewards/v1/users/transactions") Single<UserTransactionHistoryResp> getTransactionHistory(@HeaderMap Map<String,
            String> headerMap,
            @Query("startTimestamp") Long startTimestamp,
            @Query("endTimestamp") Long endTimestamp);

    /**
     * Sends neither bound nor an offset, leaving the range to the server.
     */
    @GET("rewards/v1/users/transactions") Single<UserTransactionHistoryResp> getTransactionHistory(@HeaderMap Map<String,
            String> headerMap);

    /**
     * Adds an offset to the bounded query; a null offset is omitted, which makes this request the
     * same as the two-bound overload.
     */
    @GET("rewards/v1/users/transactions") Single<UserTransactionHistoryResp> getTransactionHistory(@HeaderMap Map<String,
            String> headerMap,
            @Query("startTimestamp") Long startTimestamp, @Query("endTimestamp") Long endTimestamp,
            @Query("offset") Long offset);

    @POST("rewards/v1/exchange") Single<ExchangeResponse> exchangePoint(@HeaderMap Map<String,
            String> headerMap, @Body String requestBody);

    /**
     * The direction value is sent as the direction query parameter and selects which partner list
     * the server returns.
     */
    @GET("rewards/v1/exchange/partners") Single<PartnerListResponse> getPartnerList(
            @HeaderMap Map<String, String> headerMap, @Query("direction") String direction);

    /**
     * The argument named direction is sent under the query name fields, not direction.
     */
    @GET("rewards/v1/exchange/partners/{partnerId}") Single<PartnerDetailResponse> getPartnerDetail(
            @HeaderMap Map<String, String> headerMap,
            @Path("partnerId") String partnerId,
            @Query("fields") String direction);

    /**
     * Posts the body to the partner's own path, while unlinkPartnerAccount adds an unlink segment
     * to the same path.
     */
    @POST("rewards/v1/exchange/partners/{partnerId}") Single<String> updatePartnerInformation(
            @HeaderMap Map<String, String> headerMap,
            @Path("partnerId") String partnerId,
            @Body String requestBody);

    @POST("rewards/v1/exchange/partners/{partnerId}/unlink") Single<String> unlinkPartnerAccount(
            @HeaderMap Map<String,
                    String> headerMap,
            @Path("partnerId") String partnerId,
            @Body String requestBody);

    /**
     * Only headers are sent; the reply is parsed into the access token type.
     */
    @GET("rewards/v1/token") Single<AccessTokenResp> getAccessToken(@HeaderMap Map<String,
            String> headerMap);

    /**
     * Uses POST with no body parameter, so only the headers reach the server.
     */
    @POST("rewards/v1/users/logout") Single<String> deviceLogout(@HeaderMap Map<String,
            String> headerMap);

    /**
     * Sends DELETE to the users path itself; the reply is returned as raw text.
     */
    @DELETE("rewards/v1/users") Single<String> userWithdrawal(@HeaderMap Map<String,
            String> headerMap);

}
