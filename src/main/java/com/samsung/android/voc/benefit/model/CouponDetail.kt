/*
 * Holds a coupon's full details as Gson reads them from JSON and turns them into the rewards
 * module's MyCouponDetailData. parseMyCouponDetail picks a status and a button type from the
 * server strings, converts second timestamps to milliseconds, and passes null where this class has
 * no value.
 */
package com.samsung.android.voc.benefit.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.samsung.android.rewards.common.model.coupon.MyCouponDetailData
import unnamed.CouponType as CouponButtonType
import unnamed.SystemType as CouponCategory
import unnamed.CouponStatus
import unnamed.DescriptionType as ContentType

@Keep
data class CouponDetail(

    @SerializedName("hashId")
    val hashId: String,

    @SerializedName("status")
    val status: String,

    @SerializedName("couponType")
    val couponType: String,

    @SerializedName("barcodeType")
    val barcodeType: String?,

    @SerializedName("couponCode")
    val couponCode: String?,

    @SerializedName("linkButtonType")
    val linkButtonType: String?,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String?,

    @SerializedName("imageUrl")
    val imageUrl: String,

    @SerializedName("detailImageUrl")
    val detailImageUrl: String?,

    @SerializedName("applicableStoreUrl")
    val applicableStoreUrl: String?,

    @SerializedName("detailDescription")
    val detailDescription: String,

    @SerializedName("sso")
    val sso: Boolean,

    @SerializedName("couponIssuedTime")
    val couponIssuedTime: Long,

    @SerializedName("couponUsedTime")
    val couponUsedTime: Long?,

    @SerializedName("couponStartTime")
    val couponStartTime: Long,

    @SerializedName("couponEndTime")
    val couponEndTime: Long,

    @SerializedName("legacy")
    val legacy: Boolean,

    @SerializedName("captureBlock")
    val captureBlock: Boolean?,

    @SerializedName("shareReferralCodeDescription")
    val shareReferralCodeDescription: String?,

    @SerializedName("addToWallet")
    val addToWallet: Boolean
) {

    fun parseMyCouponDetail(): MyCouponDetailData {
        // The server's USED or EXPIRED status always wins; otherwise the end time decides, e.g.
        // status AVAILABLE with couponEndTime 1000 becomes 1,000,000 ms, which is below the
        // current clock, so the coupon is EXPIRED.
        val couponStatus: CouponStatus = when {
            status == "USED" -> CouponStatus.USED
            status == "EXPIRED" -> CouponStatus.EXPIRED
            couponEndTime * 1000 < System.currentTimeMillis() -> CouponStatus.EXPIRED
            else -> CouponStatus.AVAILABLE
        }
        // Every coupon built here is tagged BENEFIT, whatever its fields hold.
        val couponCategory: CouponCategory = CouponCategory.BENEFIT
        // OFFLINE coupons choose between a code confirmation and a barcode, and all other coupon
        // types choose by link button type.
        val buttonType: CouponButtonType = if (couponType == "OFFLINE") {
            // A missing barcode type or BYPASS means there is no barcode to draw, so the user
            // confirms a code instead; any other barcode type shows a barcode.
            if (barcodeType == null || barcodeType == "BYPASS") {
                CouponButtonType.REDEEM_BUTTON_CONFIRM_CODE
            } else {
                CouponButtonType.BAR_CODE
            }
        } else {
            // A null or unrecognised link button type falls to NONE, so no action button is
            // offered.
            when (linkButtonType) {
                "REDEEM_3RD_PARTY" -> CouponButtonType.REDEEM_BUTTON
                "COPY_PASTE" -> CouponButtonType.NUMBER_COPY
                "SHARE_REFERRAL_CODE" -> CouponButtonType.SHARE_REFERRAL_CODE
                else -> CouponButtonType.NONE
            }
        }
        // Content is always treated as plain text.
        val contentType: ContentType = ContentType.TEXT
        // Server times are in seconds; convert to milliseconds
        val couponExpiredTime: Long = couponEndTime * 1000
        val couponIssuedTime: Long = couponIssuedTime * 1000
        // A coupon that has not been used keeps a null time rather than zero.
        val couponUsedTime: Long? = couponUsedTime?.times(1000)

        // The arguments are positional, so their order must match MyCouponDetailData's
        // constructor; each null fills a field that this class does not carry.
        return MyCouponDetailData(
            hashId,
            detailImageUrl,
            title,
            null,
            couponStatus,
            couponCategory,
            buttonType,
            barcodeType,
            couponCode,
            null,
            null,
            sso,
            null,
            applicableStoreUrl,
            description,
            contentType,
            detailDescription,
            couponExpiredTime,
            couponIssuedTime,
            couponUsedTime,
            shareReferralCodeDescription,
            addToWallet
        )
    }
}
