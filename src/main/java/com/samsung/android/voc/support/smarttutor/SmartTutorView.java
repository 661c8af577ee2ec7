package com.samsung.android.voc.support.smarttutor;

import android.app.Activity;

interface SmartTutorView {

    /**
     * Check if the host activity is gone, finishing or destroyed
     */
    boolean isFinished();

    /**
     * May return null; callers check before use.
     */
    Activity getSmartTutorActivity();
}
