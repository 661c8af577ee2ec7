/*
 * Declares the rewards coupon endpoints as a Retrofit interface whose calls return RxJava Single
 * values, and keeps one lazily built implementation per process. getInstance builds it on first
 * use through the members-API builder extension with the coupon configuration. All later callers
 * then receive that same object.
 */
package com.samsung.android.rewards.common.retrofit.coupon

import android.content.Context
import com.samsung.android.rewards.common.model.coupon.CouponDetailResp
import com.samsung.android.rewards.common.model.coupon.PurchaseCouponBody
import com.samsung.android.rewards.common.model.coupon.UpdateUserCouponBody
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp
import com.samsung.android.voc.libnetwork.v2.network.RewardsApiCaches
import com.samsung.android.voc.libnetwork.v2.network.api.annotation.Cache
import com.samsung.android.voc.libnetwork.v2.network.membersApi
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

@Cache(factory = RewardsApiCaches.DefaultCache::class)
interface RewardsCouponApi {

    @GET("rewards/v1/coupons/{couponId}")
    fun getCouponMeta(@Path("couponId") couponId: String): Single<CouponDetailResp>

    @GET("rewards/v1/user/coupons/{couponId}")
    fun getUserCoupon(@Path("couponId") couponId: String): Single<UserCouponDetailResp>

    @POST("rewards/v1/user/coupons/purchase/{couponId}")
    fun purchaseCoupon(@Path("couponId") couponId: String, @Body body: PurchaseCouponBody): Single<UserCouponDetailResp>

    @POST("rewards/v1/user/coupons/{couponId}")
    fun updateUserCoupon(@Path("couponId") couponId: String, @Body body: UpdateUserCouponBody): Single<Unit>

    companion object {
        // Volatile makes a finished instance visible to other threads before they take the lock.
        @Volatile
        private var cachedApi: RewardsCouponApi? = null

        fun getInstance(context: Context): RewardsCouponApi {
            // The second null check inside the lock keeps two racing first calls from building two
            // instances.
            return cachedApi ?: synchronized(this) {
                cachedApi ?: build(context).also { cachedApi = it }
            }
        }

        private fun build(context: Context): RewardsCouponApi {
            // Only the application context is passed, so the process-wide instance does not keep
            // the caller's Activity alive.
            return Retrofit.Builder()
                .membersApi(
                    context.applicationContext,
                    RewardsCouponApi::class.java,
                    RewardsCouponApiConfig()
                )
        }
    }
}
