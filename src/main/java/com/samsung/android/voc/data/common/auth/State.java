/*
 * Four progress states; payloadEvent pairs one with any payload, matching AuthType.payloadEvent's
 * inner argument.
 */
package com.samsung.android.voc.data.common.auth;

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
