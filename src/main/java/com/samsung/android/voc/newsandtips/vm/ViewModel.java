/*
 * Models expose cleared(), called when their holding fragment is destroyed, and State names screen
 * states, each flagged by whether it counts as loading.
 */
package com.samsung.android.voc.newsandtips.vm;

public interface ViewModel {
    void cleared();

    enum State {
        INITIAL(false),
        LOADING(true),
        CONTENTS_LOADING(true),
        DELETING(true),
        REFRESHED(false),
        STABLE(false),
        ERROR(false);

        private final boolean loadingState;

        State(boolean loadingState) {
            this.loadingState = loadingState;
        }

        public boolean isLoading() {
            return this.loadingState;
        }
    }
}
