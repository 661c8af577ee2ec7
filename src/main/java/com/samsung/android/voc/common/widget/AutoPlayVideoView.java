package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A video view that starts playing as soon as its video is prepared.
 */
public class AutoPlayVideoView extends VocVideoView {
    public AutoPlayVideoView(Context context) {
        this(context, null);
    }

    public AutoPlayVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(mp -> start());
    }
}
