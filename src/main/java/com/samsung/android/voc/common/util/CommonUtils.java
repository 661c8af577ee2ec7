/*
 * Process-wide static holders: the activity last marked current, a count of activities on the
 * stack, and a pending navigation (an activity, a continuation callback, a URL and a Bundle) kept
 * until a caller reads it and calls resetPendingData. The activities and the callback are held
 * weakly, so these holders never keep them alive, and their getters return null once they are
 * collected or cleared.
 */
package com.samsung.android.voc.common.util;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

public class CommonUtils {
    private static WeakReference<Activity> sCurrentActivity = new WeakReference<>(null);

    private static int sActivityCountOnStack;

    public static void setCurrentActivity(Activity activity) {
        sCurrentActivity = new WeakReference<>(activity);
    }

    public static Activity getCurrentActivity() {
        return sCurrentActivity.get();
    }

    public static void plusStackActivityCount() {
        sActivityCountOnStack++;
    }

    /**
     * The count never drops below 0, so a minus call after clear() leaves it at 0.
     */
    public static void minusStackActivityCount() {
        if (sActivityCountOnStack > 0) {
            sActivityCountOnStack--;
        }
    }

    public static int getStackActivityCount() {
        return sActivityCountOnStack;
    }

    /**
     * Pending data is left in place; resetPendingData clears it separately.
     */
    public static void clear() {
        sActivityCountOnStack = 0;
        sCurrentActivity.clear();
    }

    private static WeakReference<Activity> sCurrentPendingActivity = new WeakReference<>(null);
    private static String sPendingTargetUrl = null;
    private static Bundle sPendingBundle = null;
    /**
     * Held weakly, so the caller must keep its own strong reference or the callback may be gone
     * before getPendingContinuation reads it.
     */
    private static WeakReference<SimpleCallback> sContinuationCallback = new WeakReference<>(null);

    public static void setPendingActivity(Activity activity) {
        sCurrentPendingActivity = new WeakReference<>(activity);
    }

    public static void setPendingContinuation(SimpleCallback callback) {
        sContinuationCallback = new WeakReference<>(callback);
    }

    public static void setPendingData(String url, Bundle bundle) {
        sPendingTargetUrl = url;
        sPendingBundle = bundle;
    }

    /**
     * The URL and Bundle are strong references and are dropped here; the weak references are
     * emptied in place rather than replaced.
     */
    public static void resetPendingData() {
        if (sCurrentPendingActivity != null) {
            sCurrentPendingActivity.clear();
        }

        if (sContinuationCallback != null) {
            sContinuationCallback.clear();
        }

        sPendingTargetUrl = null;
        sPendingBundle = null;
    }

    @Nullable
    public static Activity getPendingActivity() {
        if (sCurrentPendingActivity == null) {
            sCurrentPendingActivity = new WeakReference<>(null);
            return null;
        }

        return sCurrentPendingActivity.get();
    }

    @Nullable
    public static SimpleCallback getPendingContinuation() {
        if (sContinuationCallback == null) {
            sContinuationCallback = new WeakReference<>(null);
            return null;
        }

        return sContinuationCallback.get();
    }

    public static String getPendingLinkUrl() {
        return sPendingTargetUrl;
    }

    public static Bundle getPendingBundle() {
        return sPendingBundle;
    }

}
