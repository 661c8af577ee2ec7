/*
 * Names the three home screen tabs: explore, get help and my page.
 */
package com.samsung.android.voc.home.constant;

public enum HomeTabType {
    EXPLORE,
    GET_HELP,
    MY_PAGE
}
