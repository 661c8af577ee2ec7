/*
 * List item that only reports the ONLY_HEADER type and carries no data.
 */
package com.samsung.android.voc.club.ui.zircle.home.zmes.bean;

public class ZmeListOnlyHeader implements ZmesMultiItem{
    @Override
    public int getType() {
        return ONLY_HEADER;
    }
}
