/*
 * Wraps the global automatic-sync switch of ContentResolver as an ISystemSetting; the constructor
 * ignores its context because the static ContentResolver calls need none, and each read or write
 * refreshes mCachedState.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.content.ContentResolver;
import android.content.Context;

public class AutoSyncSetting implements ISystemSetting {
    private State mCachedState = State.OFF;

    @Override
    public State updateState() {
        // Assigns and returns in one expression, so the cache and the result always agree.
        return mCachedState = State.toStatus(ContentResolver.getMasterSyncAutomatically());
    }

    @Override
    public State getState() {
        updateState();
        return mCachedState;
    }

    AutoSyncSetting(Context context) {
    }

    @Override
    public void setEnable(boolean enable) {
        ContentResolver.setMasterSyncAutomatically(enable);
        updateState();
    }

    @Override
    public State toState(int state) {
        return IntState.toState(state);
    }
}
