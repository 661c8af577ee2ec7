/*
 * Hosts the settings guide: it opens the link passed in the "actionLink" extra, or finishes at
 * once if there is none, and locks the screen to portrait. It receives the overlay through
 * SettingsGuide.Viewer. Any resume after the first removes the guide and finishes the task.
 */
package com.samsung.android.voc.gethelp.common.devicesettings;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import com.samsung.android.voc.common.extension.PerformLinkExtKt;
import com.samsung.android.voc.gethelp.common.ui.BaseGethelpActivity;

public class SettingsGuideActivity extends BaseGethelpActivity implements SettingsGuide.Viewer
{
	private SettingsGuide mSettingsGuide;
	/**
	 * Marks the first onResume, which follows onCreate and must not trigger the teardown.
	 */
	private boolean first;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		first = true;

		String actLink = getIntent().getStringExtra("actionLink");
		if(actLink != null)
		{
			PerformLinkExtKt.linkFor(this, actLink, null);
		}
		else
		{
			finish();
		}

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	@Override
	public void setSettingGuide(SettingsGuide settingsGuide) {
		mSettingsGuide = settingsGuide;
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Any later resume means the user came back from the settings screen, so the guide is no
		// longer needed.
		if( first )
		{
			first = false;
			return;
		}

		if (mSettingsGuide != null)
		{
			mSettingsGuide.setVisibility(View.GONE);
			mSettingsGuide.destroy();
		}
		// Removes the task as well, so it does not stay in the recents list.
		finishAndRemoveTask();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mSettingsGuide != null)
		{
			mSettingsGuide.setVisibility(View.GONE);
			mSettingsGuide.destroy();
		}
	}

}
