/*
 * Exposes coupon-detail, redeem-check, purchase and point data to the UI by wrapping the two
 * repositories this view model builds. Each accessor returns the matching repository LiveData,
 * with every error stream mapped to ErrorResponse through handleErrorResponse. The action methods
 * at the end only forward their arguments to repository calls, and the UI reads the outcomes from
 * the matching accessors.
 */
package com.samsung.android.rewards.ui.coupons

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.coupon.CouponDetailResp
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.common.repository.RewardsCouponRepository
import com.samsung.android.rewards.common.repository.RewardsUserRepository
import com.samsung.android.rewards.common.utils.handleErrorResponse
import com.samsung.android.voc.common.extension.filter

class RewardsCouponsDetailViewModel : ViewModel() {
    /**
     * Each view model builds its own pair of repositories, and every accessor below maps streams
     * held by these two instances.
     */
    private val couponRepository = RewardsCouponRepository()
    private val userRepository = RewardsUserRepository()

    /**
     * The no-argument getPoint returns the point stream, while the getPoint(context) overload
     * below asks the repository for points, passing false as its second argument.
     */
    fun getPoint() = userRepository.point

    fun getPointError(): LiveData<ErrorResponse> {
        return userRepository.pointError.map { handleErrorResponse(it) }
    }

    fun getCouponDetailResp() = couponRepository.couponDetailResp

    fun getCouponDetailError(): LiveData<ErrorResponse> {
        return couponRepository.couponDetailError.map { handleErrorResponse(it) }
    }

    fun getCanRedeem(): LiveData<CouponDetailResp> {
        // The filter keeps only pairs whose second value is non-null, which is what lets the !! in
        // the following map hold; a result with a null second value never reaches observers.
        return couponRepository.checkRedeemResp.filter { it.second != null }
                .map { it.second!! }
    }

    fun getCanRedeemError(): LiveData<ErrorResponse> {
        return couponRepository.checkRedeemError.map { handleErrorResponse(it) }
    }

    fun getPurchaseCoupon(): LiveData<String> {
        // Observers receive only the couponId of each purchase result, not the whole response.
        return couponRepository.purchaseCoupon.map { it.couponId }
    }

    fun getPurchaseCouponError(): LiveData<ErrorResponse> {
        return couponRepository.purchaseCouponError.map { handleErrorResponse(it) }
    }

    fun getPoint(context: Context) { userRepository.getPoint(context, false) }
    fun getCouponDetail(couponMetaId: String) { couponRepository.getCouponMeta(couponMetaId) }
    fun canRedeemCoupon(couponMetaId: String) { couponRepository.checkRedeemCoupon(couponMetaId) }
    fun purchaseCoupon(couponMetaId: String, agreeTerms: String?, disagreeTerms: String?, delivery: AddressData?) {
            couponRepository.purchaseCoupon(couponMetaId, agreeTerms, disagreeTerms, delivery) }

}
