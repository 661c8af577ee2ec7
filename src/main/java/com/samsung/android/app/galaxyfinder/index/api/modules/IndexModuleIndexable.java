package com.samsung.android.app.galaxyfinder.index.api.modules;

/**
 * Passing an implementation to IndexModule makes isIndexable return true.
 */
public interface IndexModuleIndexable {
    /**
     * Called on a notifyReadyToIndex call.
     * @param needToIndex flag parsed from the call argument
     */
    void onReceiveIndexRequested(boolean needToIndex);
}
