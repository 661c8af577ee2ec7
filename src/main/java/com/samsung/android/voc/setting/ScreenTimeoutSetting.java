/*
 * Treats the screen timeout as ON when it is longer than 30 seconds (30000 ms), and turns it "off"
 * by writing 30000. For example, 60000 reads as ON, while 30000 or a missing value, which reads as
 * 0, reads as OFF. getState re-reads the system value on each call, and setEnable(true) changes
 * nothing.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public class ScreenTimeoutSetting implements ISystemSetting{
	private Context _context;
	private State   mCachedState = State.OFF;
	public static final int DEFAULT_MILLI = (int)TimeUnit.SECONDS.toMillis(30);

	ScreenTimeoutSetting(Context context){
		_context = context;
	}

	@Override
	public State updateState(){
		int cur_val = Settings.System.getInt(_context.getContentResolver(),
				Settings.System.SCREEN_OFF_TIMEOUT,
				0);

		mCachedState = cur_val > DEFAULT_MILLI ? State.ON : State.OFF;
		return mCachedState;
	}

	@Override
	public State getState(){
		updateState();
		return mCachedState;
	}

	@Override
	public @NonNull State toState(int state){
		return IntState.toState(state);
	}

	@Override
	public void setEnable(boolean enable){
		// Writes only when turning off a timeout that is currently above the default, then
		// refreshes the cached state.
		if(!enable && updateState() == State.ON) {
			Settings.System.putInt(_context.getContentResolver(),
					Settings.System.SCREEN_OFF_TIMEOUT, DEFAULT_MILLI);
			updateState();
		}
	}
}
