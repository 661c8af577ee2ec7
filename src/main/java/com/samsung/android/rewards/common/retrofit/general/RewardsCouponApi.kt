/*
 * Declares Retrofit endpoints for coupon details and for the user's own coupons; each call takes
 * its request headers as a map and returns an RxJava Single.
 */
package com.samsung.android.rewards.common.retrofit.general

import com.samsung.android.rewards.common.model.coupon.CouponDetailResp
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp
import com.samsung.android.rewards.common.model.coupon.UserCouponListResp

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path

interface RewardsCouponApi {
    companion object {
        private const val API_VERSION = "v1"
        private const val COUPON = "rewards/$API_VERSION/coupons"
        /**
         * Catalogue coupons sit under rewards/v1/coupons, and the user's own coupons sit under
         * rewards/v1/user/coupons.
         */
        private const val USER_COUPON = "rewards/$API_VERSION/user/coupons"
    }

    @GET("$COUPON/{couponId}")
    fun getCouponDetail(@HeaderMap header: Map<String, String>,
                        @Path("couponId") couponId: String): Single<CouponDetailResp>

    /**
     * The caller supplies the request body as a String, and the result also comes back as a
     * String.
     */
    @POST("$USER_COUPON/{couponId}")
    fun updateUserCoupon(@HeaderMap header: Map<String, String>,
                         @Path("couponId") couponId: String, @Body body : String): Single<String>

    @GET(USER_COUPON)
    fun getUserCouponList(@HeaderMap header: Map<String, String>): Single<UserCouponListResp>

    @GET("$USER_COUPON/{couponId}")
    fun getUserCouponDetail(@HeaderMap header: Map<String, String>,
                            @Path("couponId") couponId: String): Single<UserCouponDetailResp>

    /**
     * The path resolves to rewards/v1/user/coupons/purchase/{couponId}; for example, couponId "42"
     * gives .../purchase/42.
     */
    @POST("$USER_COUPON/purchase/{couponId}")
    fun purchaseCoupon(@HeaderMap header: Map<String, String>,
                       @Path("couponId") couponId: String, @Body body : String): Single<UserCouponDetailResp>
}
