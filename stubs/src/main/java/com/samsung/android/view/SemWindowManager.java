// Stand-in for the device maker's window manager extension (com.samsung.android.view). A plain
// device has no folding display, so it is never folded.
package com.samsung.android.view;

public class SemWindowManager {
    private static final SemWindowManager INSTANCE = new SemWindowManager();

    public static SemWindowManager getInstance() {
        return INSTANCE;
    }

    public boolean isFolded() {
        return false;
    }
}
