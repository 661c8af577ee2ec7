/*
 * Lists load states, each with a flag kept in loadingState: true for LOADING, REFRESHED and
 * FINISHED, and false for INITIAL and ERROR.
 */
package com.samsung.android.voc.community.mypage;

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
