/*
 * Auth contract: callers request or refresh tokens and clear state, while results arrive on an
 * Observable pairing each AuthType with a State and a payload.
 */
package com.samsung.android.voc.libnetwork.auth.common;

import android.util.Pair;

import com.samsung.android.voc.data.common.auth.AuthType;
import com.samsung.android.voc.data.common.auth.State;

import io.reactivex.Observable;

public interface IAuthManager {
    Observable<Pair<AuthType, Pair<State, Object>>> getEventObservable();

    void requestGetToken(AuthType authType);

    void requestRefreshSAToken(String appAuthToken);

    void clear();
}
