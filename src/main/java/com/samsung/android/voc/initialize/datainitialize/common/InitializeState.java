/*
 * Three initialization states; payloadEvent pairs a state with an arbitrary payload object, which
 * may be null.
 */
package com.samsung.android.voc.initialize.datainitialize.common;

import android.util.Pair;

public enum InitializeState {
    DEFAULT,
    FAIL,
    SUCCESS;

    public static Pair<InitializeState, Object> payloadEvent(InitializeState state, Object payload) {
        return Pair.create(state, payload);
    }
}
