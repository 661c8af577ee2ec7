/*
 * Load states of the like list, each carrying a loadingState flag, which is true for LOADING,
 * REFRESHED and FINISHED.
 */
package com.samsung.android.community.ui.detail.like;

public enum State {
    INITIAL(false),
    LOADING(true),
    REFRESHED(true),
    FINISHED(true),
    ERROR(false);

    private final boolean loadingState;

    State(boolean loadingState) {
        this.loadingState = loadingState;
    }
}
