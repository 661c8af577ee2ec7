package com.samsung.android.voc.club.weidget.pulltorefresh;

import android.view.View;

/**
 * A refresh handler that lets the frame refresh when its content is scrolled to the top.
 */
public abstract class PtrDefaultHandler implements PtrHandler {

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }
}
