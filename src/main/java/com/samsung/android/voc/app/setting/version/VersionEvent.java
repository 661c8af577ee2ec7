/*
 * Lists the four states a version check can be in.
 */
package com.samsung.android.voc.app.setting.version;

public final class VersionEvent {
    public enum VMState {
        CHECKING,
        UPDATE_AVAILABLE,
        LATEST_VERSION,
        CHECK_FAILED
    }
}
