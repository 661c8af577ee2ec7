/*
 * Holds one coupon's catalog metadata as a Parcelable and builds the text shown for its expiry. A
 * positive absolute expiry timestamp takes priority. Otherwise a period with a month or day unit
 * is formatted through the expiration string resource. Any other combination yields an empty
 * string.
 */
package com.samsung.android.rewards.common.model.coupon

import android.content.Context
import android.os.Parcelable
import android.text.TextUtils

import androidx.annotation.Keep

import com.samsung.android.voc.R

import kotlinx.parcelize.Parcelize

import unnamed.PostTimeFormatter

@Keep
@Parcelize
data class CouponMetaResponse(
    val couponMetaId: String,
    val imgUrl: String,
    val title: String,
    val brand: String?,
    val price: Int,
    val originalPrice: Int?,
    val discountRate: Int?,
    val isSoldOut: Boolean,
    val expiration: Expiration,
    val startTimestamp: Long,
    val endTimestamp: Long,
    val store: String,
    val redemptionLimit: Int?,
    val description: Description,
    val type: String,
    val barcodeType: String?,
    val terms: ArrayList<Term>?
) : Parcelable {

    fun getExpireString(context: Context): String {
        // A timestamp of zero or below counts as absent, so the period branch is tried next.
        if (expiration.expTimestamp != null && expiration.expTimestamp > 0L) {
           return PostTimeFormatter.getDisplayDate(expiration.expTimestamp)
        } else if (expiration.period != null && !TextUtils.isEmpty(expiration.periodUnit)) {
            // The unit is matched case-insensitively, and units other than M or D fall through to
            // the empty result. For example, period 1 with unit "d" picks the singular day string,
            // while period 3 picks the plural.
            if ("M".equals(expiration.periodUnit, true)) {
                // validity period counted in months
                return context.getString(
                    R.string.srs_redeem_expiration_valid_after,
                    expiration.period,
                    context.getString(if (expiration.period?.toInt() == 1) R.string.srs_month else R.string.srs_months)
                )
            } else if ("D".equals(expiration.periodUnit, true)) {
                // validity period counted in days
                return context.getString(
                    R.string.srs_redeem_expiration_valid_after,
                    expiration.period,
                    context.getString(if (expiration.period?.toInt() == 1) R.string.srs_day else R.string.srs_days)
                )
            }
        }
        return ""
    }
}
