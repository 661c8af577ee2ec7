/*
 * Turns coupon operation results into separate success and error streams. Each operation has one
 * protected MutableLiveData of SingleDataResponse that a subclass posts to, and public LiveData
 * views split it by status, unwrapping data for SUCCESS and error for ERROR. Statuses other than
 * these two reach neither view.
 */
package com.samsung.android.rewards.common.repository

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.samsung.android.rewards.common.model.coupon.CouponDetailResp
import com.samsung.android.rewards.common.model.coupon.UserCouponDetailResp
import com.samsung.android.rewards.common.model.general.HomeInfoResp
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.ui.SingleDataResponse
import com.samsung.android.voc.common.ui.SingleDataStatus

abstract class CouponRepository {

    companion object {
    }

    /**
     * Subclasses must post a non-null error with every ERROR status, since the error views unwrap
     * it with !!.
     */
    protected val _couponDetailResp = MutableLiveData<SingleDataResponse<CouponDetailResp>>()
    /**
     * Built once, so every observer shares the same filtered stream; SUCCESS values with null data
     * are dropped rather than unwrapped.
     */
    val couponDetailResp = _couponDetailResp.filter { it.status == SingleDataStatus.SUCCESS && it.data != null }
        .map { it.data!! }
    /**
     * A getter, so each read builds a new derived LiveData; observers should keep the instance
     * they observe.
     */
    val couponDetailError: LiveData<Throwable>
        get() = _couponDetailResp.filter { it.status == SingleDataStatus.ERROR }
            .map { it.error!! }

    protected val _userCouponDetailResp = MutableLiveData<SingleDataResponse<UserCouponDetailResp>>()
    val userCouponDetailResp = _userCouponDetailResp.filter { it.status == SingleDataStatus.SUCCESS && it.data != null }
        .map { it.data!! }
    val userCouponDetailError: LiveData<Throwable>
        get() = _userCouponDetailResp.filter { it.status == SingleDataStatus.ERROR }
            .map { it.error!! }

    protected val _userCouponUpdate = MutableLiveData<SingleDataResponse<String>>()
    /**
     * Unlike the other success views, this one does not require data, so observers may receive a
     * null String.
     */
    val userCouponUpdate = _userCouponUpdate.filter { it.status == SingleDataStatus.SUCCESS }
        .map { it.data }
    val userCouponUpdateError: LiveData<Throwable>
        get() = _userCouponUpdate.filter { it.status == SingleDataStatus.ERROR }
            .map { it.error!! }

    protected val _purchaseCoupon = MutableLiveData<SingleDataResponse<UserCouponDetailResp>>()
    val purchaseCoupon = _purchaseCoupon.filter { it.status == SingleDataStatus.SUCCESS && it.data != null }
        .map { it.data!! }
    val purchaseCouponError: LiveData<Throwable>
        get() = _purchaseCoupon.filter { it.status == SingleDataStatus.ERROR }
            .map { it.error!! }

    /**
     * The home info and the coupon detail arrive together as one Pair in a single response.
     */
    protected val _checkRedeemResp = MutableLiveData<SingleDataResponse<Pair<HomeInfoResp, CouponDetailResp>>>()
    val checkRedeemResp: LiveData<Pair<HomeInfoResp, CouponDetailResp>>
        get() = _checkRedeemResp.filter { it.status == SingleDataStatus.SUCCESS && it.data != null }
            .map { it.data!! }
    val checkRedeemError: LiveData<Throwable>
        get() = _checkRedeemResp.filter { it.status == SingleDataStatus.ERROR }
            .map { it.error!! }
}
