/*
 * Lists the four view types used to present benefits content.
 */
package com.samsung.android.loyalty.ui.benefit.common;

public enum BenefitsViewType {

    BENEFITS_TAB,
    HOME,
    MY_BENEFITS,
    NO_ITEM
}
