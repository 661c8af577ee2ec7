/*
 * A refresh frame whose header is a PtrClassicDefaultHeader made in the constructor. The same
 * object is installed as the header view and as a UI handler, so it both shows and follows the
 * pull; getHeader lets screens restyle it.
 */
package com.samsung.android.voc.club.weidget.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The club's refresh frame with the classic header.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    private PtrClassicDefaultHeader header;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        header = new PtrClassicDefaultHeader(context);
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    public PtrClassicDefaultHeader getHeader() {
        return header;
    }
}
