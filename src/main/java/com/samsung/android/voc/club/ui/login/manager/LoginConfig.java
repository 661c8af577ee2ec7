/*
 * Agreement show and hide state values; public, static, yet reassignable.
 */
package com.samsung.android.voc.club.ui.login.manager;

public class LoginConfig {
    public static String STATE_AGREEMENT_HIDE = "1";
    public static String STATE_AGREEMENT_SHOW = "0";
}
