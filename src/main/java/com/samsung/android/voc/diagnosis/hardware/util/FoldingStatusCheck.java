/*
 * Tracks whether an activity's window is folded, using the Jetpack WindowManager layout-change
 * callback. Between registerLayoutChangeCallback and unregisterLayoutChangeCallback, each layout
 * update arrives on the main thread and is stored in isFolded. It is also pushed to foldState for
 * LiveData observers.
 */
package com.samsung.android.voc.diagnosis.hardware.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.lifecycle.MutableLiveData;
import androidx.window.DisplayFeature;
import androidx.window.FoldingFeature;
import androidx.window.WindowLayoutInfo;
import androidx.window.WindowManager;

import java.util.List;
import java.util.concurrent.Executor;

public class FoldingStatusCheck {

    private boolean isFolded = false;
    private MutableLiveData<Boolean> foldState = new MutableLiveData<>();
    private Handler windowHandler;
    private WindowManager windowManager;
    private Executor mainThreadExecutor;
    private Consumer<WindowLayoutInfo> consumer;

    public FoldingStatusCheck(Activity activity) {
        windowHandler = new Handler(Looper.getMainLooper());
        // Posts callbacks to the main looper, which lets the consumer call setValue on the
        // LiveData, since setValue must run on the main thread.
        mainThreadExecutor = command -> windowHandler.post(command);

        consumer = new Consumer<WindowLayoutInfo>() {
            @Override
            public void accept(WindowLayoutInfo newLayoutInfo) {
                List<DisplayFeature> displayFeatures = newLayoutInfo.getDisplayFeatures();
                // Only the first display feature is read, cast to FoldingFeature; FLAT means
                // unfolded and any other state folded, and a layout with no features also counts
                // as folded.
                if (!displayFeatures.isEmpty()) {
                    FoldingFeature feature = (FoldingFeature) displayFeatures.get(0);
                    if (feature.getState()== FoldingFeature.State.FLAT) {
                        isFolded = false;
                    } else {
                        isFolded = true;
                    }
                } else {
                    isFolded = true;
                }
                foldState.setValue(isFolded);
            }
        };

        windowManager = new WindowManager(activity);
    }

    public void registerLayoutChangeCallback() {
        windowManager.registerLayoutChangeCallback(mainThreadExecutor, consumer);
    }

    public void unregisterLayoutChangeCallback() {
        windowManager.unregisterLayoutChangeCallback(consumer);
    }

    public boolean isFolded() {
        return isFolded;
    }

    public MutableLiveData<Boolean> getFoldState() {
        return foldState;
    }

}
