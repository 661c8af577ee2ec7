/*
 * Loads the signed-in user's coupon list through a repository and derives two views of each
 * successful result: whether the list is empty, and which coupons are expired. loadCoupons reloads
 * only when sign-in and auth data are both present, and load hands the repository's Single to the
 * base view model.
 */
package com.samsung.android.loyalty.ui.benefit.coupon

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.samsung.android.loyalty.network.http.benefit.couponList.CouponResponse
import com.samsung.android.loyalty.network.http.benefit.couponList.Coupons
import com.samsung.android.loyalty.network.http.benefit.couponList.SimpleCoupon
import com.samsung.android.voc.common.extension.filter
import com.samsung.android.voc.common.base.SingleDataStatus
import com.samsung.android.voc.common.ui.SingleViewModel
import com.samsung.android.voc.data.account.SamsungAccountUtil
import com.samsung.android.voc.data.common.di.extension.appContext
import com.samsung.android.voc.data.common.di.extension.getSamsungAuthDataManager
import com.samsung.android.voc.data.util.Logger
import io.reactivex.Single

class CouponViewModel(application: Application, private var couponRepository: CouponRepository) : SingleViewModel<CouponResponse>(application, "CouponViewModel") {

    /**
     * True when a successful result has no result, no coupons or an empty list; results with any
     * other status emit nothing here.
     */
    val emptyList: LiveData<Boolean> = _data.filter { data -> data.status == SingleDataStatus.SUCCESS }.map { data -> data.data?.result?.coupons.isNullOrEmpty() }
    /**
     * Rebuilt on each successful result: every expired coupon becomes a type and issued-id pair,
     * so three coupons with one expired give a one-element list, and none expired gives an empty
     * one.
     */
    val deleteList: LiveData<Coupons> = _data.filter { data -> data.status == SingleDataStatus.SUCCESS }.map { data ->
        val deletedList = arrayListOf<SimpleCoupon>()
        for (coupon in data.data!!.result.coupons) {
            if (coupon.isExpired) {
                deletedList.add(SimpleCoupon(coupon.couponType, coupon.couponIssuedId))
            }
        }

        Coupons(deletedList)
    }

    fun loadCoupons() {
        // Does nothing unless the user is signed in and auth data exists.
        if (SamsungAccountUtil.isSignIn(appContext()) && getSamsungAuthDataManager().data != null) {
            refresh()
        }
    }

    override fun load(context: Context): Single<CouponResponse> {
        val log = log
        if (Logger.ENABLED) {
            Log.d(log.tagInfo, log.preLog + "load()")
        }
        return couponRepository.loadCoupons()
    }
}
