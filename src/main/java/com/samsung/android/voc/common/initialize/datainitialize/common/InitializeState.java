/*
 * Outcome states of an initialization step, plus a helper pairing a state with its payload.
 */
package com.samsung.android.voc.common.initialize.datainitialize.common;

import android.util.Pair;

public enum InitializeState {
	DEFAULT,
	FAIL,
	SUCCESS;

	public static Pair<InitializeState, Object> payloadEvent(InitializeState event, Object args) {
		return Pair.create(event, args);
	}
}
