package com.samsung.android.loyalty.common;

/**
 * Benefits Activity Type which tells from which tab the Benefits activity was launched.
 */

public enum BenefitsViewType {
	/**
	 * Launch By Benefits Tab.
	 */
	BENEFITS_TAB,
	/**
	 * Launch By Not Joined - Home Tab.
	 */
	HOME,
	/**
	 * Launch By Joined - My Benefits Tab.
	 */
	MY_BENEFITS,
	NO_ITEM,
	/**
	 * Launch By Coupon History.
	 */
	COUPON_HISTORY
}
