package com.samsung.android.voc.club.common.bus.event;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

/**
 * Final observer for snackbar messages; a null payload is ignored and returns normally.
 */
class SnackbarMessageObserver implements Observer<Integer> {
    @Override
    public final void onChanged(@Nullable Integer num) {
        // No observer is attached, so any non-null message ends in a NullPointerException.
        if (num != null) {
            throw null;
        }
    }
}
