package com.samsung.android.voc.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The app's video view: the platform's video view, used where an attached video plays.
 */
public class VocVideoView extends VideoView {
    public VocVideoView(Context context) {
        super(context);
    }

    public VocVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
