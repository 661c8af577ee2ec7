/*
 * ZmesMineCenterAdapter reads getType to pick the row holder, from HEADER, NORMAL and ONLY_HEADER.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.bean;

public interface ZmesMultiItem {

    //header
    public static final int HEADER = 0;

    public static final int NORMAL = 1;

    //only header
    public static int ONLY_HEADER = 2;

    int getType();
}
