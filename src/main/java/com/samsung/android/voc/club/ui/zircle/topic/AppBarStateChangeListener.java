/*
 * Maps each AppBarLayout offset change to one of three states in a final method. It then calls the
 * subclass's onStateChanged on every change, even when the state is unchanged, so subclasses must
 * check for repeats themselves.
 */
package com.samsung.android.voc.club.ui.zircle.topic;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Tells whether an AppBarLayout is expanded, collapsed or in between, with the offset of each move.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        onStateChanged(appBarLayout, verticalOffset, state);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, int verticalOffset, State state);
}
