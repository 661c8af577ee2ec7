/*
 * Contract for an auth component whose token requests and refreshes report back through one event
 * stream, each event pairing an AuthType with a State and an untyped payload.
 */
package com.samsung.android.voc.common.account.auth;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.data.common.auth.AuthType;
import com.samsung.android.voc.common.data.common.auth.State;

import io.reactivex.Observable;

public interface IAuthManager {
    Observable<Pair<AuthType, Pair<State, Object>>> getEventObservable();
    void clear();
    void requestGetToken(AuthType authType);
    void requestRefreshSAToken(final String refreshToken);
}
