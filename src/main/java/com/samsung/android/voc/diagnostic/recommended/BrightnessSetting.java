/*
 * Treats screen brightness above a fixed threshold as ON and anything at or below it as OFF. It
 * can only be switched off: disabling sets manual brightness mode and lowers the level to the
 * threshold, which then reads as OFF, while enabling does nothing.
 */
package com.samsung.android.voc.diagnostic.recommended;

import android.content.Context;
import android.provider.Settings;

public class BrightnessSetting implements ISystemSetting {
    private static final int THRESHOLD = 134;

    private Context _context;
    private State mCachedState = State.OFF;


    BrightnessSetting(Context context) {
        _context = context;
    }

    @Override
    public void setEnable(boolean enable) {
        // updateState runs first so the writes happen only when brightness is currently above the
        // threshold; e.g. level 200 reads ON and is lowered to 134, while 100 already reads OFF
        // and is left untouched.
        if (!enable && updateState() == State.ON) {
            //method for disabling
            Settings.System.putInt(_context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
            Settings.System.putInt(_context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, THRESHOLD);
            updateState();
        }
    }

    @Override
    public State updateState() {
        // A missing brightness setting sets UNKNOWN; any other failure keeps and returns the
        // previous cached value.
        try {
            try {
                int brightness = Settings.System.getInt(_context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
                mCachedState = brightness <= THRESHOLD ? State.OFF : State.ON;
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
                return mCachedState = State.UNKNOWN;
            }

        } catch (Throwable e) {
            return mCachedState;
        }
        return mCachedState;
    }

    @Override
    public State toState(int state) {
        return IntState.toState(state);
    }

    @Override
    public State getState(){
        updateState();
        return mCachedState;
    }


}
