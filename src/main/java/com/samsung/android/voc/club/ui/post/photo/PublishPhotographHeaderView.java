package com.samsung.android.voc.club.ui.post.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The header row above the photographs of a photo post (PhotoFragment keeps a field of it).
 */
public class PublishPhotographHeaderView extends LinearLayout {

    public PublishPhotographHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
