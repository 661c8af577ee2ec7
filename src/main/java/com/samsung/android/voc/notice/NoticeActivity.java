/*
 * Hosts the notice list. On first creation it sets the content layout and action bar, then
 * attaches a NoticeFragment whose arguments are the launching intent's extras, so flags such as
 * "beta" reach the list. When the activity is restored from saved state, no new fragment is built.
 * A back press runs the default handling and then records an event log.
 */
package com.samsung.android.voc.notice;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.base.BaseActivity;

public class NoticeActivity extends BaseActivity {

	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// Constants
	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	private final String TAG = NoticeActivity.class.getSimpleName();

	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	// State Management
	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	protected void onCreate( @Nullable Bundle savedInstanceState ) {
		super.onCreate(savedInstanceState);

		// Set layout
		setContentView(2130968613);

		// Set Title
		setActionBar();

		if( savedInstanceState == null ) {
			// Get intent bundle
			Intent intent = getIntent();

			// Forward the intent extras to the notice fragment.
			final Fragment fragment = new NoticeFragment();
			// getExtras can be null when the activity starts without extras; the fragment then has
			// no arguments, and NoticeFragment treats that as the normal, non-beta list.
			Bundle mBundle = intent.getExtras();
			fragment.setArguments(mBundle);
			// Attach the fragment
			attachFragmentAsSingle(fragment);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onBackPressed( ) {
		super.onBackPressed();

		// Event log
		VocApplication.eventLog("S000P221", "S000E2241");
	}
}
