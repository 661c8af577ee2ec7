/*
 * Application lifecycle callbacks with empty default bodies, so implementers override only the
 * events they need.
 */
package com.samsung.android.voc.common.lifecycle;

import android.app.Application;

public interface ApplicationLicfecycle {
    default void onApplicationCreated(Application application) {
    }

    default void onApplicationDestryed(Application application) {
    }

    default void onLifecycleBackground() {
    }

    default void onLifecycleForeground() {
    }
}
