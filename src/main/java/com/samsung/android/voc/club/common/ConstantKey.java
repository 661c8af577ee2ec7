/*
 * Holds one app-wide mutable id, which stays -1 until some code assigns it.
 */
package com.samsung.android.voc.club.common;

public class ConstantKey {
    //设置界面点击的茶馆Id
    public static int KEY_HOME_MINE_ID = -1;
}
