/*
 * Requires coupon models to be Parcelable and declares the title-and-content view through which
 * coupon terms are returned.
 */
package com.samsung.android.rewards.common.model.coupon;

import android.os.Parcelable;

public interface CouponInterface extends Parcelable {
    interface TermsInterface extends Parcelable {
        String getTitle();
        String getContent();
    }
}
