/*
 * Lists the loading states of a screen. Each state carries a flag that isLoading returns: LOADING,
 * REFRESHED and FINISHED give true, while INITIAL and ERROR give false.
 */
package com.samsung.android.voc.community.mypage.common;

public enum State {
    INITIAL(false),
    LOADING(true),
    REFRESHED(true),
    FINISHED(true),
    ERROR(false);

    final private boolean loadingState;

    public boolean isLoading() {
        return loadingState;
    }

    State(boolean loadingState) {
        this.loadingState = loadingState;
    }
}
