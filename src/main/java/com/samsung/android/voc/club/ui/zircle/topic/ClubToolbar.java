package com.samsung.android.voc.club.ui.zircle.topic;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

/**
 * The title bar of the photo list, which collapses with its app bar.
 */
public class ClubToolbar extends Toolbar {

    public ClubToolbar(Context context) {
        super(context);
    }

    public ClubToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
