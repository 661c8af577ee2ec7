/*
 * Four progress states, plus a helper that pairs a state with an untyped payload.
 */
package com.samsung.android.voc.common.data.common.auth;

import android.util.Pair;

public enum State {
    DEFAULT,
    PROCESSING,
    FAIL,
    SUCCESS;

    public static Pair<State, Object> payloadEvent(State state, Object payload) {
        return Pair.create(state, payload);
    }
}
