/*
 * Declares the HEADER and NORMAL type constants and a getType contract.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.bean;

public interface ZemsMultiItem {

    //header
    public static final int HEADER = 0;

    public static final int NORMAL = 1;

    int getType();
}
