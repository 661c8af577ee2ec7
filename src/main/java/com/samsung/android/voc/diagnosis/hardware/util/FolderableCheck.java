/*
 * Tracks whether a foldable device is folded by listening to Jetpack WindowManager layout changes
 * for one activity. The consumer gets each WindowLayoutInfo on the main thread, works out a folded
 * flag, stores it and publishes it through LiveData. Callers register the callback to start
 * updates and unregister it to stop them.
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

public class FolderableCheck {
    private boolean isFolded = false;
    private MutableLiveData<Boolean> foldState = new MutableLiveData<>();
    private Handler windowHandler = new Handler(Looper.getMainLooper());
    /**
     * Posts each callback onto the main looper, so the consumer runs on the main thread, where
     * LiveData.setValue must be called.
     */
    private Executor mainThreadExecutor = runnable -> windowHandler.post(runnable);
    private Consumer<WindowLayoutInfo> consumer = new Consumer<WindowLayoutInfo>() {
        @Override
        public void accept(WindowLayoutInfo windowLayoutInfo) {
            final List<DisplayFeature> displayFeatures = windowLayoutInfo.getDisplayFeatures();
            // Only the first display feature is examined, and a layout that reports no features at
            // all is also treated as folded.
            if (!displayFeatures.isEmpty()) {
                FoldingFeature feature = (FoldingFeature) displayFeatures.get(0);
                FoldingFeature.State state = feature.getState();
                // FLAT means unfolded; any other state, such as half-opened, counts as folded.
                if (state == FoldingFeature.State.FLAT) {
                    isFolded = false;
                } else {
                    isFolded = true;
                }
            } else {
                isFolded = true;
            }
            // The plain field is set first, so isFolded() and LiveData observers agree once this
            // runs.
            foldState.setValue(isFolded);
        }
    };

    private WindowManager windowManager;

    public FolderableCheck(Activity activity) {
        windowManager = new WindowManager(activity);
    }

    public void registerLayoutChangeCallback() {
        windowManager.registerLayoutChangeCallback(mainThreadExecutor, consumer);
    }

    public void unregisterLayoutChangeCallback() {
        windowManager.unregisterLayoutChangeCallback(consumer);
    }

    /**
     * Returns false until the first layout callback has arrived.
     */
    public boolean isFolded() {
        return isFolded;
    }

    public MutableLiveData<Boolean> getFoldState() {
        return foldState;
    }

}
