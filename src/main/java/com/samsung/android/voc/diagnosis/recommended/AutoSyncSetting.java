/*
 * Reads and sets the device-wide master auto-sync flag through ContentResolver's static methods,
 * so the Context passed in is not needed. Both getState and setEnable refresh mCachedState from
 * the flag before returning.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.content.ContentResolver;
import android.content.Context;

public class AutoSyncSetting implements ISystemSetting
{
    private State mCachedState = State.OFF;

    AutoSyncSetting(Context context)
    {
    }

    public State updateState()
    {
        final boolean autoSync = ContentResolver.getMasterSyncAutomatically();
        mCachedState = State.toStatus(autoSync);

        return mCachedState;
    }

    public State getState()
    {
        updateState();
        return mCachedState;
    }

    public State toState(int raw)
    {
        return IntState.toState(raw);
    }

    public void setEnable(boolean on)
    {
        ContentResolver.setMasterSyncAutomatically(on);

        updateState();
    }

}
