/*
 * Declares the Retrofit endpoints for listing coupons, deleting coupons and marking a coupon as
 * used, and provides one shared client built with CouponApiConfig.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

import android.content.Context
import com.samsung.android.voc.libnetwork.v2.network.membersApi
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Path

interface CouponListApi {
    companion object {
        @Volatile
        private var instance: CouponListApi? = null

        /**
         * Double-checked locking on the volatile field builds the client at most once. Only the
         * first caller's context is used, and only through its application context.
         */
        fun getInstance(context: Context): CouponListApi {
            return instance
                    ?: synchronized(this) {
                instance
                        ?: build(context).also {
                    instance = it
                }
            }
        }

        private fun build(context: Context): CouponListApi {
            return Retrofit.Builder().membersApi(
                    context.applicationContext,
                    CouponListApi::class.java,
                    CouponApiConfig())
        }
    }

    @GET("/v3.0/users/{userId}/coupons")
    fun getCouponsByUser(@Path("userId") userId: String): Single<CouponResponse>

    @HTTP(hasBody = true, method = "DELETE", path = "/v3.0/users/{userId}/coupons")
    fun deleteCouponsByUser(@Path("userId") userId: String, @Body coupons: Coupons): Call<CouponError>

    @HTTP(hasBody = true, method = "PUT", path = "/v3.0/users/{userId}/coupons/{issuedCouponId}")
    fun markAsUsedCouponByUser(@Path("userId") userId: String, @Path("issuedCouponId") issuedCouponId: String, @Body body: String): Call<Void>
}
