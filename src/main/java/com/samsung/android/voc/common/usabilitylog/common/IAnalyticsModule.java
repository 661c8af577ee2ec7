package com.samsung.android.voc.common.usabilitylog.common;

import android.app.Application;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

/**
 * One analytics backend; initialize must run before pageLog or eventLog sends anything.
 */
public interface IAnalyticsModule {

    void initialize(Application application, Bundle bundle);

    void trackLifeCycle(Application application, Lifecycle.Event event);

    void pageLog(final LoggingData loggingData) throws IllegalArgumentException;

    void eventLog(final LoggingData loggingData) throws IllegalArgumentException;

    // how far a screen was read; a backend that takes no scroll depth ignores it
    default void readScrollLog(ScrollLogData scrollLogData) {
    }
}
