/*
 * Hosts RecentImprovementFragment. On first creation it attaches a new fragment with the intent
 * extras as arguments; on recreation it returns without building one. Back presses and the home
 * button log the same usability event, and back presses are also forwarded to the fragment.
 */
package com.samsung.android.voc.composer.gate;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;

public class RecentImprovementActivity extends BaseActivity {

	private RecentImprovementFragment mFragment;

	public RecentImprovementActivity() {
		mFragment = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2131492884);

		setActionBar();

		// After recreation mFragment stays null, so onBackPressed does not forward to it.
		if (null != savedInstanceState) {
			// Re-created, no behavior
			return;
		}

		Intent intent = getIntent();
		mFragment = new RecentImprovementFragment();
		if(intent != null && intent.getExtras() != null) {
			Bundle extra = intent.getExtras();
			mFragment.setArguments(extra);
		}

		attachFragmentAsSingle(mFragment);
	} // end of method onCreate

	@Override
	public void onBackPressed() {
		// Default back handling runs before logging and notifying the fragment.
		super.onBackPressed();
		UsabilityLogger.eventLog("SFB4", "EFB41");

		if (null != mFragment) {
			mFragment.onBackPressed();
		}
	} // end of method onBackPressed


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			// Home logs the same event as back, then the superclass handles navigation.
			case android.R.id.home: {
				UsabilityLogger.eventLog("SFB4", "EFB41");
				break;
			}
		}

		return super.onOptionsItemSelected(item);
	} // end of method onOptionsItemSelected

}
