package unnamed

/** How a member's coupon is redeemed: the button or code its detail page shows. */
enum class CouponType {
    NONE,
    QR_CODE,
    NUMBER_PIN,
    DELIVERY,
    BAR_CODE,
    NUMBER_COPY,
    REDEEM_BUTTON,
    REDEEM_BUTTON_CONFIRM_CODE,
    SHARE_REFERRAL_CODE,
}
