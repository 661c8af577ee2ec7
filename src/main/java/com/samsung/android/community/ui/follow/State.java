/*
 * Load phases of the follow lists, each carrying a flag that is true for LOADING, REFRESHED and
 * FINISHED.
 */
package com.samsung.android.community.ui.follow;

public enum State {
    INITIAL(false),
    LOADING(true),
    REFRESHED(true),
    FINISHED(true),
    ERROR(false);

    @SuppressWarnings("unused")
    private final boolean loadingState;

    State(boolean loadingState) {
        this.loadingState = loadingState;
    }
}
