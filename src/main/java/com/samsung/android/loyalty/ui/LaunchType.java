/*
 * Constant holder with one key name, one extra name, and integer page codes from 1 to 15 that pick
 * which loyalty screen is meant.
 */
package com.samsung.android.loyalty.ui;

public class LaunchType {
    public static final String KEY = "launchType";
    /**
     * These two strings are names only; the page codes below are separate ints.
     */
    public static final String EXTRA_SELECT_PRODUCT_MULTI_MODE = "multiSelection";


    /**
     * DEFAULT_MAIN_PAGE and LEVEL_MAIN_PAGE share the value 1, so a check against either one
     * matches both.
     */
    public static final int DEFAULT_MAIN_PAGE = 1;
    public static final int LEVEL_MAIN_PAGE = 1;
    public static final int BENEFIT_MAIN_PAGE = 2;
    public static final int COUPON_HISTORY_PAGE = 3;
    public static final int MY_INFORMATION_PAGE = 4;
    public static final int BENEFIT_DETAIL_PAGE = 5;
    public static final int MEMBERSHIP_DETAIL_PAGE = 6;
    public static final int COUPON_DETAIL_PAGE = 7;
    public static final int MY_PRODUCT_DETAIL_PAGE = 8;
    public static final int MY_PRODUCT_EDIT_PAGE = 9;
    public static final int MY_PRODUCT_REGISTER_PAGE = 10;
    public static final int SELECT_PRODUCTS_PAGE = 11;
    public static final int MY_PRODUCT_LIST_PAGE = 12;
    public static final int MY_BENEFITS_PAGE = 13;
    public static final int PRE_PURCHACE_DETAIL_PAGE = 14;
    public static final int PURCHACE_DETAIL_PAGE = 15;

}
