/*
 * Listens to app bar scroll offset changes during selection mode and keeps the context and
 * selection-title view it was given; each offset change reads the window's visible display frame
 * into a new rectangle.
 */
package com.samsung.android.rewards.ui.giftpoints.giftbox;

import android.content.Context;
import android.graphics.Rect;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;

public class OffsetUpdateListener implements AppBarLayout.OnOffsetChangedListener {

    Context mContext;

    TextView textView;

    public OffsetUpdateListener(final Context context, TextView textText) {
        super();
        this.mContext = context;
        this.textView = textText;
    }

    @Override
    public void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        final Rect r = new Rect();
        appBarLayout.getWindowVisibleDisplayFrame(r);
    }
}
