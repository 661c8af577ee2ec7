/*
 * Treats screen brightness as an on/off setting: a level above MIDDLE_VAL counts as ON, and
 * anything at or below it counts as OFF. Turning it off forces manual brightness mode and sets the
 * level to MIDDLE_VAL, while setEnable(true) changes nothing.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.content.Context;
import android.provider.Settings;

public class BrightnessSetting implements ISystemSetting
{
    /**
     * This is both the ON threshold and the level written when switching off; for example, 200
     * reads as ON, while 134 itself reads as OFF.
     */
    private static final int MIDDLE_VAL = 134;
    private State mCachedState = State.OFF;

    private Context _context;

    BrightnessSetting(Context context)
    {
        _context = context;
    }

    @Override
    public State updateState()
    {
        try
        {
            int currValue = Settings.System.getInt(_context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);

            if (currValue > MIDDLE_VAL)   // brighter than the middle value counts as on
            {
                mCachedState = State.ON;
            }
            else
            {
                mCachedState = State.OFF;
            }
        } catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
            // If the brightness setting cannot be read, the state becomes UNKNOWN, which setEnable
            // treats as needing no change.
            mCachedState = State.UNKNOWN;
        }
        finally
        {
            return mCachedState;
        }
    }

    @Override
    public State getState()
    {
        updateState();
        return mCachedState;
    }

    @Override
    public State toState(int raw)
    {
        return IntState.toState(raw);
    }

    @Override
    public void setEnable(boolean on)
    {
        if (!on)
        {
            State state = updateState();

            // Only a current ON triggers writes; OFF or UNKNOWN leaves both settings untouched.
            if (state == State.ON)
            {
                // switch off auto brightness mode first
                Settings.System.putInt(_context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);

                Settings.System.putInt(_context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, MIDDLE_VAL);

                updateState();
            }
        }
    }
}
