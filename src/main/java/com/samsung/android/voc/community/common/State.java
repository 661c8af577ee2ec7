/*
 * Load states for a paged or refreshed list, each fixing whether it counts as loading.
 */
package com.samsung.android.voc.community.common;

public enum State {
    /**
     * LOADING, REFRESHED and FINISHED report loading; INITIAL and ERROR do not.
     */
    INITIAL(false),
    LOADING(true),
    REFRESHED(true),
    FINISHED(true),
    ERROR(false);
    
    private final boolean loadingState;

    private State(boolean isLoading) {
        this.loadingState = isLoading;
    }

    public boolean isLoading() {
        return this.loadingState;
    }
}
