/*
 * Holds one coupon as a Parcelable record whose status, type and description format arrive as
 * string codes, and converts it into a MyCouponDetailData whose fields use enum values, with the
 * provider always set to REWARDS.
 */
package com.samsung.android.rewards.common.model.coupon

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.zxing.BarcodeFormat
import com.samsung.android.rewards.common.model.address.DeliveryAddress
import com.samsung.android.rewards.coupons.detail.mycoupon.barcode.BarCodeDefine
import kotlinx.parcelize.Parcelize
import unnamed.CouponStatus
import unnamed.CouponType as CouponActionType
import unnamed.DescriptionType as ContentType
import unnamed.SystemType as CouponProvider

/**
 * Keep stops shrinking tools from removing or renaming the class, and Parcelize generates its
 * Parcelable implementation from the constructor properties.
 */
@Keep
@Parcelize
data class UserCouponResponse(
    val couponId: String,
    val imgUrl: String,
    val title: String,
    val brand: String?,
    val type: String,
    val barcodeType: String?,
    val couponRealNumber: String?,
    val couponPinNumber: String?,
    val link: String?,
    val status: String?,
    val delivery: DeliveryAddress?,
    val expirationTimestamp: Long,
    val store: String,
    val issuedTimestamp: Long,
    val description: Description,
) : Parcelable {
    /**
     * Status, type and description format are mapped in when branches that stop at the first
     * match; unmatched type codes give NONE and any description type other than text/html gives
     * TEXT.
     */
    fun parseMyCouponDetail() = MyCouponDetailData(
        couponId = couponId,
        imgUrl = imgUrl,
        title = title,
        brand = brand,
        status = when {
            // Explicit status codes are checked before the clock, so a coupon with status 02 stays
            // USED even after its expiration time.
            status == "02" -> CouponStatus.USED
            // With any other status, such as null or 01, a past expirationTimestamp gives EXPIRED
            // and a future one gives AVAILABLE.
            status == "-01" -> CouponStatus.EXPIRED
            (expirationTimestamp < System.currentTimeMillis()) -> CouponStatus.EXPIRED
            else -> CouponStatus.AVAILABLE
        },
        systemType = CouponProvider.REWARDS,
        // The coupon type code decides how the coupon is presented for redemption
        type = when (type) {
            "01" -> when (BarCodeDefine.getBarCodeFormat(barcodeType)) {
                // Only a QR_CODE result from the barcode lookup gives QR_CODE; any other result
                // for type 01 gives BAR_CODE.
                BarcodeFormat.QR_CODE -> CouponActionType.QR_CODE
                else -> CouponActionType.BAR_CODE
            }

            "02" -> CouponActionType.NUMBER_COPY
            "03" -> CouponActionType.NUMBER_PIN
            "10" -> CouponActionType.DELIVERY
            else -> CouponActionType.NONE
        },
        barcodeType = barcodeType,
        couponCode = couponRealNumber,
        couponPinNumber = couponPinNumber,
        delivery = delivery,
        false,
        store = store,
        usageLink = link,
        description = description.content,
        descriptionType = when (description.type) {
            "text/html" -> ContentType.HTML_CONTENTS
            else -> ContentType.TEXT
        },
        null,
        expirationTimeMilliSec = expirationTimestamp,
        issuedTimeMilliSec = issuedTimestamp,
        null
    )
}
