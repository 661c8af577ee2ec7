/*
 * Tracks whether the device is folded and publishes the result through a LiveData. The constructor
 * wraps the WindowManager tracker for the application context. No value arrives until
 * registerLayoutChangeCallback is called with an activity, and unregisterLayoutChangeCallback
 * removes that same consumer. Layout updates are posted to the main looper so the consumer may
 * call setValue.
 */
package com.samsung.android.voc.common.base;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;
import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;
import androidx.window.layout.WindowInfoTracker;
import androidx.window.layout.WindowLayoutInfo;

import java.util.List;
import java.util.concurrent.Executor;

public class FoldingStatusCheck {
    private boolean isFolded = false;

    private MutableLiveData<Boolean> foldState = new MutableLiveData<>();
    private WindowInfoTrackerCallbackAdapter windowInfoTracker;
    private Handler windowHandler = new Handler(Looper.getMainLooper());

    /**
     * Posting to the main-looper handler is required because LiveData.setValue may only be called
     * on the main thread.
     */
    private Executor mainThreadExecutor = runnable -> windowHandler.post(runnable);

    public FoldingStatusCheck(Activity activity) {
        windowInfoTracker = new WindowInfoTrackerCallbackAdapter(WindowInfoTracker.getOrCreate(activity.getApplicationContext()));
    }

    private Consumer<WindowLayoutInfo> consumer = new Consumer<WindowLayoutInfo>() {
        @Override
        public void accept(WindowLayoutInfo windowLayoutInfo) {
            // Only the first display feature is read, and it is cast to FoldingFeature. FLAT means
            // not folded and any other state, such as HALF_OPENED, means folded; an empty list
            // also counts as folded.
            List<DisplayFeature> featrueList = windowLayoutInfo.getDisplayFeatures();
            if(!featrueList.isEmpty()) {
                FoldingFeature foldingFeature = (FoldingFeature) featrueList.get(0);
                FoldingFeature.State state = foldingFeature.getState();

                if(state == FoldingFeature.State.FLAT) {
                    isFolded = false;
                } else {
                    isFolded = true;
                }
            } else {
                isFolded = true;
            }
            // Emits on every layout update, even when the value has not changed.
            foldState.setValue(isFolded);
        }
    };

    // Registers a listener that updates the fold state whenever the window layout changes.
    public void registerLayoutChangeCallback(Activity activity) {
        windowInfoTracker.addWindowLayoutInfoListener(activity, mainThreadExecutor, consumer);
    }

    public void unregisterLayoutChangeCallback() {
        windowInfoTracker.removeWindowLayoutInfoListener(consumer);
    }

    public MutableLiveData<Boolean> getFoldState() {
        return foldState;
    }

}
