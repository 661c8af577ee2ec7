package com.samsung.android.voc.club.weidget.pulltorefresh.header;

import android.content.Context;

/**
 * The library's material refresh header, for the club's refresh frame.
 */
public class MaterialHeader extends in.srain.cube.views.ptr.header.MaterialHeader {

    public MaterialHeader(Context context) {
        super(context);
    }
}
