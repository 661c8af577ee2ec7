/*
 * Exposes the ContentResolver master auto-sync switch as an ON/OFF State and refreshes the cached
 * value after every read or write.
 */
package com.samsung.android.voc.setting;

import android.content.ContentResolver;
import android.content.Context;
import android.support.annotation.NonNull;

public class AutoSyncSetting implements ISystemSetting {
    private Context _context;
    private State mCachedState = State.OFF;

    AutoSyncSetting(Context context) {
        _context = context;
    }

    @Override
    public State updateState() {
        mCachedState = State.toStatus(ContentResolver.getMasterSyncAutomatically());
        return mCachedState;
    }

    @Override
    public State getState() {
        updateState();
        return mCachedState;
    }

    @NonNull
    @Override
    public State toState(int state) {
        return IntState.toState(state);
    }

    @Override
    public void setEnable(boolean enable) {
        // Re-reading right after the write keeps mCachedState in step with what the system now
        // reports.
        ContentResolver.setMasterSyncAutomatically(enable);
        updateState();
    }
}
