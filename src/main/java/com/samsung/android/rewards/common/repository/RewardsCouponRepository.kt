/*
 * Wraps the shared request manager's coupon calls and publishes each outcome on the response
 * holders inherited from CouponRepository. Each public method logs, starts one request and hands
 * it an anonymous callback. Its onSuccess casts the untyped payload to the expected model and
 * posts SingleDataResponse.success, while its onFail posts SingleDataResponse.error with the
 * manager's ErrorResponse. Results are posted with postValue, so callbacks may arrive on any
 * thread. A purchase also asks the data publisher to refresh related data, and the redeem check
 * validates the fetched summary and coupon on the client before reporting success.
 */
package com.samsung.android.rewards.common.repository

import androidx.core.util.Pair
import com.samsung.android.rewards.common.RequestId
import com.samsung.android.rewards.common.controller.AbstractRewardsRequestManager
import com.samsung.android.rewards.common.controller.RewardsRequestManager
import com.samsung.android.rewards.common.log.LogUtil
import com.samsung.android.rewards.common.model.ErrorResponse
import com.samsung.android.rewards.common.model.coupon.CouponDetailResp
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp
import com.samsung.android.rewards.common.model.general.HomeInfoResp
import com.samsung.android.rewards.common.model.myinfo.AddressData
import com.samsung.android.rewards.common.publisher.RewardsDataPublisher
import com.samsung.android.voc.common.ui.SingleDataResponse

class RewardsCouponRepository : CouponRepository() {
    companion object {
        private const val TAG = "CouponRepository"
    }

    /**
     * Process-wide request manager instance; every method here routes its request through it.
     */
    private val manager: RewardsRequestManager = RewardsRequestManager.getInstance()

    override fun getCouponMeta(couponMetaId: String) {
        LogUtil.i(TAG, "getCouponMeta() couponMetaId: $couponMetaId")
        manager.getCouponDetail(object : AbstractRewardsRequestManager.RetroResponseCallback {
            override fun onSuccess(data: Any) {
                // The payload arrives as Any, so a payload of another type would make this cast
                // throw inside the callback instead of posting an error.
                val resp = data as CouponDetailResp
                _couponDetailResp.postValue(SingleDataResponse.success(resp))
            }

            override fun onFail(errorResponse: ErrorResponse) {
                _couponDetailResp.postValue(SingleDataResponse.error(errorResponse))
            }
        }, couponMetaId)
    }

    override fun getMyCouponDetail(couponId: String) {
        LogUtil.i(TAG, "getMyCouponDetail() couponId: $couponId")
        manager.getUserCouponDetail(object : AbstractRewardsRequestManager.RetroResponseCallback {
            override fun onSuccess(data: Any) {
                val resp = data as UserCouponDetailResp
                _userCouponDetailResp.postValue(SingleDataResponse.success(resp))
            }

            override fun onFail(errorResponse: ErrorResponse) {
                _userCouponDetailResp.postValue(SingleDataResponse.error(errorResponse))
            }
        }, couponId)
    }

    override fun updateUserCoupon(couponId: String, status: String?, delivery: AddressData?) {
        LogUtil.i(TAG, "updateUserCoupon() couponId: $couponId")
        manager.updateUserCoupon(object : AbstractRewardsRequestManager.RetroResponseCallback {
            override fun onSuccess(data: Any) {
                // A successful update carries a String payload, which is posted unchanged.
                _userCouponUpdate.postValue(SingleDataResponse.success(data as String))
            }

            override fun onFail(errorResponse: ErrorResponse) {
                _userCouponUpdate.postValue(SingleDataResponse.error(errorResponse))
            }
        }, couponId, status, delivery)
    }

    override fun purchaseCoupon(
        couponMetaId: String,
        agreeTerms: String?,
        disagreeTerms: String?,
        delivery: AddressData?
    ) {
        LogUtil.i(TAG, "purchaseCoupon() couponMetaId: $couponMetaId")
        manager.purchaseCoupon(object : AbstractRewardsRequestManager.RetroResponseCallback {
            override fun onSuccess(data: Any?) {
                // Requests updates of the Coupons, MyCoupons and Greeting data before the
                // purchased coupon is posted.
                RewardsDataPublisher.getInstance().requestUpdate(RequestId.Coupons, RequestId.MyCoupons, RequestId.Greeting)
                _purchaseCoupon.postValue(SingleDataResponse.success((data as UserCouponDetailResp)))
            }

            override fun onFail(errorResponse: ErrorResponse?) {
                _purchaseCoupon.postValue(SingleDataResponse.error(errorResponse))
            }
        }, couponMetaId, agreeTerms, disagreeTerms, delivery)
    }

    override fun checkRedeemCoupon(couponMetaId: String) {
        LogUtil.i(TAG, "checkRedeemCoupon() couponMetaId: $couponMetaId")
        manager.checkCanRedeemCoupon(object : AbstractRewardsRequestManager.RetroResponseCallback {
            override fun onSuccess(data: Any) {
                // The manager delivers a Pair whose first item is the home summary and whose
                // second is the coupon detail; either may be null, so both are cast to nullable
                // types.
                val result = data as Pair<*, *>
                val summary = result.first as HomeInfoResp?
                val coupon = result.second as CouponDetailResp?

                if (summary != null && coupon != null) {
                    // The checks run in order, so sold out wins over a short balance, and success
                    // needs both to pass. For balance 500 and price 800, the second branch posts
                    // its error code. For balance 800 and price 800, the strict comparison is
                    // false and the Pair is posted as success.
                    when {
                        coupon.isSoldOut -> {
                            // A sold-out result also requests a Coupons update before its error is
                            // posted.
                            RewardsDataPublisher.getInstance().requestUpdate(RequestId.Coupons)
                            _checkRedeemResp.postValue(SingleDataResponse.error(ErrorResponse("RWD5N3003", null)))
                        }
                        (summary.point.balance).toInt() < (coupon.price).toInt() -> {
                            _checkRedeemResp.postValue(SingleDataResponse.error(ErrorResponse("RWD2N3002", null)))
                        }
                        else -> {
                            // Success posts the whole Pair, not only the coupon.
                            _checkRedeemResp.postValue(SingleDataResponse.success(data))
                        }
                    }
                } else {
                    // A missing summary or coupon is reported with the same code as the balance
                    // branch.
                    _checkRedeemResp.postValue(SingleDataResponse.error(ErrorResponse("RWD2N3002", null)))
                }
            }

            override fun onFail(errorResponse: ErrorResponse) {
                // Failures from the manager skip the client-side checks and post its error as is.
                _checkRedeemResp.postValue(SingleDataResponse.error(errorResponse))
            }
        }, couponMetaId)
    }

}
