/*
 * Base for per-setting handlers that act when a row is clicked; each holds the context and the
 * EnableManager it calls back. The factories return a one-way or a switch variant, and
 * onStateReceived is a no-op hook the presenter calls on broadcasts.
 */
package com.samsung.android.voc.setting;

import android.content.Context;

import com.samsung.android.voc.setting.SettingManager.SettingType;

abstract class SettingEnabler {
	protected Context mContext;
	protected EnableManager mPresenter;

	SettingEnabler(Context context, EnableManager presenter){
		mContext = context;
		mPresenter = presenter;
	}

	static SettingEnabler getOneWayEnabler(Context context, EnableManager presenter){
		return new OneWayEnabler(context, presenter);
	}

	static SettingEnabler getSwitchEnabler(Context context, EnableManager presenter){
		return new SwitchEnabler(context, presenter);
	}

	/**
	 * updateState is the requested on/off value. needUpdateUI is true when the row's control did
	 * not change itself, as for buttons and the turn-off-all path.
	 */
	abstract void onStateClicked(SettingType type, boolean updateState, boolean needUpdateUI, boolean userClicked);

	void onStateReceived(SettingType type, boolean updateState){
		//do nothing : should be implemented if need to handle the event
	}
}
