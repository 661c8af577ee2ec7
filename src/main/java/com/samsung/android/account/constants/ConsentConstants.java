/*
 * Package names and the withdrawal type list used by the consent code.
 */
package com.samsung.android.account.constants;

public class ConsentConstants {
    /**
     * TokenProvider binds to this same package name.
     */
    public static final String PACKAGE_NAME_OSP_SIGNIN = "com.sybebex.app.signin";
    public static final String PACKAGE_NAME_MOBILE_SERVICE = "com.samsung.android.mobileservice";

    /**
     * Not final, so both the array and its contents can be changed at runtime.
     */
    public static String[] WITHDRAW_ALL_REGIONS_TYPES = {"CZSVC"};
}
