/*
 * Declares the callbacks a pull-to-refresh frame uses to tell a header or indicator view about
 * reset, refresh prepare, begin and complete, and about each change in pull position.
 */
package com.samsung.android.voc.club.weidget.pulltorefresh;

import com.samsung.android.voc.club.weidget.pulltorefresh.indicator.PtrIndicator;

public interface PtrUIHandler {

    void onUIReset(PtrFrameLayout frame);

    void onUIRefreshPrepare(PtrFrameLayout frame);

    void onUIRefreshBegin(PtrFrameLayout frame);

    void onUIRefreshComplete(PtrFrameLayout frame);

    /**
     * Carries whether a finger is down, the frame's status byte and the indicator holding the pull
     * offsets.
     */
    void onUIPositionChange(
            PtrFrameLayout frame,
            boolean isUnderTouch,
            byte status,
            PtrIndicator ptrIndicator
    );

}
