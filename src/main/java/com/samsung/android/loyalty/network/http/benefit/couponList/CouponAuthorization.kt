/*
 * Supplies the coupon client's authorization value by reading the current account token on each
 * call.
 */
package com.samsung.android.loyalty.network.http.benefit.couponList

import com.samsung.android.voc.data.data.AccountDataWrapper
import com.samsung.android.voc.libnetwork.v2.network.Authorization

class CouponAuthorization: Authorization {

    override fun authorization() = AccountDataWrapper.getAuthorizationToken()

}
