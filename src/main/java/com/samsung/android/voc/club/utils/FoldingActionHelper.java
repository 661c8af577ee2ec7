/*
 * Listens for window layout changes of an activity, such as its fold state, and passes each
 * WindowLayoutInfo to layoutListener. The caller sets activity and layoutListener, then calls
 * registerLayoutListener, which builds the tracker adapter and the forwarding callback once and
 * reuses them on later calls.
 */
package com.samsung.android.voc.club.utils;

import android.app.Activity;

import androidx.core.util.Consumer;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

public class FoldingActionHelper {
    public Activity activity;
    public WindowInfoTrackerCallbackAdapter windowInfoAdapter;
    public LayoutStateChangeCallBack layoutStateCallBack;
    public LayoutStateChangeCallBackListener layoutListener;


    public final void registerLayoutListener() {
        Activity activity = this.activity;
        if (activity == null) return;
        if (windowInfoAdapter == null)
            windowInfoAdapter = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(activity));
        if (layoutStateCallBack == null)
            layoutStateCallBack = new LayoutStateChangeCallBack();
        // Updates arrive on the IO executor's background thread, so the listener runs off the main
        // thread and must post any view work.
        windowInfoAdapter.addWindowLayoutInfoListener(activity, androidx.arch.core.executor.ArchTaskExecutor.getIOThreadExecutor(), layoutStateCallBack);
    }

    public interface LayoutStateChangeCallBackListener {
        void onLayoutChanged(WindowLayoutInfo windowLayoutInfo);
    }

    public class LayoutStateChangeCallBack implements Consumer<WindowLayoutInfo> {

        @Override
        public final void accept(WindowLayoutInfo windowLayoutInfo) {
            layoutListener.onLayoutChanged(windowLayoutInfo);
        }
    }
}
