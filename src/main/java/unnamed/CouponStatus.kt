package unnamed

/** A member's coupon as it stands: usable, used, or past its expiry. */
enum class CouponStatus {
    AVAILABLE,
    USED,
    EXPIRED,
}
