package unnamed

import com.samsung.android.loyalty.network.model.benefit.coupon.UserCouponVO

/** A member's coupon as the benefits coupon screens show it: the loyalty coupon, its status and how it is redeemed. */
class CouponDetails(val coupon: UserCouponVO) {
    val status: CouponStatus = when (coupon.getStatus()) {
        UserCouponVO.STATUS_USED -> CouponStatus.USED
        UserCouponVO.STATUS_EXPIRED -> CouponStatus.EXPIRED
        else -> CouponStatus.AVAILABLE
    }

    /** "S" asks for a confirm code, "C" shows its certificate number, "T" a code, a link or a barcode. */
    val type: CouponType = when (coupon.type) {
        "S" -> if (coupon.confirmCodeType.equals("n", true)) CouponType.NONE else CouponType.REDEEM_BUTTON_CONFIRM_CODE
        "C" -> CouponType.NUMBER_PIN
        "T" -> when {
            coupon.barcodeType.equals("Bypass", true) -> CouponType.NUMBER_COPY
            coupon.buttonType == "url" -> CouponType.REDEEM_BUTTON
            coupon.barcodeType == "QR-Code" -> CouponType.QR_CODE
            !coupon.barcodeType.isNullOrEmpty() -> CouponType.BAR_CODE
            else -> CouponType.NONE
        }
        else -> CouponType.NONE
    }

    /** The code the member shows or copies: the certificate number or the barcode's text. */
    val code: String? get() = if (coupon.type == "C") coupon.certiNo else coupon.barcode
}
