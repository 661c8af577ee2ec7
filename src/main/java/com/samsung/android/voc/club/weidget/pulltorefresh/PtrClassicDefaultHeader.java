package com.samsung.android.voc.club.weidget.pulltorefresh;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The library's classic refresh header, whose title line the club screens restyle.
 */
public class PtrClassicDefaultHeader extends in.srain.cube.views.ptr.PtrClassicDefaultHeader {

    public PtrClassicDefaultHeader(Context context) {
        super(context);
    }

    /** Puts the title and the last-update time on one line. */
    public void setLinearLayout() {
        LinearLayout text = findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_header_text);
        text.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void setHeaderTitleColor(int color) {
        TextView title = findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_header_title);
        title.setTextColor(color);
    }
}
