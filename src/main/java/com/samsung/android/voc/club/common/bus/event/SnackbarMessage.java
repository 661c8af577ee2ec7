/*
 * Single-delivery live event for Integer snackbar messages, starting from a null value.
 */
package com.samsung.android.voc.club.common.bus.event;

import com.samsung.android.voc.common.base.SingleLiveEvent;

public class SnackbarMessage extends SingleLiveEvent<Integer> {
    public interface SnackbarObserver {
    }

    protected SnackbarMessage() {
        super(null);
    }
}
