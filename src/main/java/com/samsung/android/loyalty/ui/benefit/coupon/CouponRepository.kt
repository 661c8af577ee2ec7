/*
 * Loads the signed-in user's coupons by passing the user id from the auth data manager to
 * CouponListApi; the class is open so it can be subclassed.
 */
package com.samsung.android.loyalty.ui.benefit.coupon

import android.content.Context
import com.samsung.android.loyalty.network.http.benefit.couponList.CouponListApi
import com.samsung.android.loyalty.network.http.benefit.couponList.CouponResponse
import com.samsung.android.voc.data.common.di.extension.getSamsungAuthDataManager
import io.reactivex.Single

open class CouponRepository(private val context: Context, private val api: CouponListApi) {
    fun loadCoupons(): Single<CouponResponse> {
        // Auth data must be present; otherwise `!!` throws NullPointerException when loadCoupons
        // is called, before any Single exists.
        return api.getCouponsByUser(getSamsungAuthDataManager().data!!.mUserId)
    }
}
