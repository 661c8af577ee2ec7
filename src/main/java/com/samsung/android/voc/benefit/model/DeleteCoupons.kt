/*
 * Groups DeleteCoupon entries in one object; the list reference can be reassigned.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep

@Keep
data class DeleteCoupons(
    var coupons: List<DeleteCoupon>
)
