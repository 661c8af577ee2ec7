/*
 * String constants for benefit screens: single-letter coupon status and type codes, two pin type
 * values, and camel-case names for benefit fields.
 */
package com.samsung.android.loyalty.ui.benefit;

public class BenefitConstant {
    // Coupon Status
    public static final String COUPON_STATUS_AVAILABLE = "V";
    public static final String COUPON_STATUS_EXPIRED = "E";
    public static final String COUPON_STATUS_REVOKED = "R";
    public static final String COUPON_STATUS_USED = "U";
    // Coupon Type
    public static final String COUPON_TYPE_STORE = "S";
    public static final String COUPON_TYPE_THIRD_PARTY = "T";
    public static final String COUPON_TYPE_CUSTOMER_SERVICE = "C";
    // Coupon Pin Type
    public static final String COUPON_PIN_TYPE_NUMERIC = "couponPinTypeNumeric";
    public static final String COUPON_PIN_TYPE_ALPHA_NUMERIC = "couponPinTypeAlphaNumeric";

    /**
     * The two pin type constants above hold distinct value strings, while these two hold plain
     * field names.
     */
    public static final String COUPON_PIN_TYPE = "couponPinType";
    public static final String COUPON_PIN_LENGTH = "couponPinLength";

    /**
     * Each value here is the lower camel-case form of its constant's name; for example,
     * ISSUED_COUPON_ID is "issuedCouponId".
     */
    public static final String LEVEL = "level";
    public static final String EVENT_ID = "eventId";
    public static final String ISSUED_COUPON_ID = "issuedCouponId";
    public static final String PURCHASE_SERVICE_ID = "purchaseServiceId";
    public static final String NAME = "name";
    public static final String RES_PRE_PURCHASE_ONE_VO = "resPrePurchaseOneVO";
    public static final String USER_COUPON_VO = "userCouponVO";
}
