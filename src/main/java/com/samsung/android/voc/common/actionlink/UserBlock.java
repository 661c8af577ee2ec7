/*
 * Holds one shared flag, false at start, that isBlock reads.
 */
package com.samsung.android.voc.common.actionlink;

import java.util.concurrent.atomic.AtomicBoolean;

public interface UserBlock {
    AtomicBoolean USER_BLOCK_SHOWN = new AtomicBoolean(false);
    static boolean isBlock() {
        return USER_BLOCK_SHOWN.get();
    }
}
