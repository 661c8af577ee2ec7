/*
 * Names two auth kinds and pairs one with a state-and-payload pair.
 */
package com.samsung.android.voc.common.data.common.auth;

import android.util.Pair;

public enum AuthType {
    SA_TOKEN,
    LITHIUM_SESSION_KEY;

    /**
     * Nests the state pair inside the outer pair, with the auth type first.
     */
    public static Pair<AuthType, Pair<State, Object>> payloadEvent(AuthType type, Pair<State, Object> payload) {
        return Pair.create(type, payload);
    }
}
