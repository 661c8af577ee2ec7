/*
 * Three-valued outcome of an initializer, paired with an optional payload to form the event each
 * initializer emits.
 */
package com.samsung.android.voc.gethelp.common.initialize.datainitialize.common;

import android.util.Pair;

public enum InitializeState {
    DEFAULT,
    FAIL,
    SUCCESS;

    /**
     * @param initializeState initialize state
     * @param payload         accept null
     */
    public static Pair<InitializeState, Object> payloadEvent(InitializeState initializeState, Object payload) {
        return Pair.create(initializeState, payload);
    }
}
