/*
 * Three auth kinds; payloadEvent nests a State-and-payload pair under one kind, forming a
 * two-level event pair.
 */
package com.samsung.android.voc.data.common.auth;

import android.util.Pair;

public enum AuthType {

    SA_TOKEN,
    LITHIUM_SESSION_KEY,
    SA_CONSENT;

    public static Pair<AuthType, Pair<State, Object>> payloadEvent(AuthType type, Pair<State, Object> subEvent) {
        return Pair.create(type, subEvent);
    }

}
