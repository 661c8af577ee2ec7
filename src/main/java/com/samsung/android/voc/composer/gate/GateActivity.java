/*
 * Hosts the gate screen. On first creation it builds a GateFragment and passes it the launching
 * intent's extras as arguments, adding a default for the suggestion-display flag when the caller
 * gave none. On recreation it returns without building a fragment. Back presses and the home
 * button both log the same usability event; only back presses are forwarded to the fragment.
 */
package com.samsung.android.voc.composer.gate;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.samsung.android.voc.Utility;
import com.samsung.android.voc.base.BaseActivity;
import com.samsung.android.voc.common.usabilitylog.common.UsabilityLogger;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;

public class GateActivity extends BaseActivity {
	
	private GateFragment mGateFragment = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(2131492884);

		setActionBar();
		
		// After recreation no fragment is built here, so mGateFragment stays null and
		// onBackPressed skips forwarding to it.
		if (null != savedInstanceState) {
			// Re-created, no behavior
			return;
		}

		Intent intent = getIntent();
		mGateFragment = new GateFragment();
		if(intent != null && intent.getExtras() != null) {
			Bundle extra = intent.getExtras();
			// The default is filled in only when the key is absent, so an explicit value from the
			// caller always wins.
			if(!extra.containsKey(BundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString())) {
				ConfigurationDataManager cfgDataManager = (ConfigurationDataManager) GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
				// Suggestions are hidden in OS beta mode whatever the configuration says;
				// otherwise they depend on the SUGGESTION feature.
				boolean bShow = !Utility.isOsBetaMode() && cfgDataManager.hasFeature(Feature.SUGGESTION);
				extra.putBoolean(BundleKey.SUGGEST_TYPE_DISPLAY_OPTION.toString(), bShow);
			}
			mGateFragment.setArguments(extra);
		}
		
		attachFragmentAsSingle(mGateFragment);
	} // end of method onCreate

	@Override
	public void onBackPressed() {
		// Default back handling runs first; the event is logged and the fragment notified
		// afterwards.
		super.onBackPressed();
		UsabilityLogger.eventLog("SFB3", "EFB21");

		if (null != mGateFragment) {
			mGateFragment.onBackPressed();
		}
	} // end of method onBackPressed


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
			// Home logs the same event as back, then falls through to the superclass for the
			// actual navigation.
			case android.R.id.home: {
				UsabilityLogger.eventLog("SFB3", "EFB21");
				break;
			}
		}

		return super.onOptionsItemSelected(item);
	} // end of method onOptionsItemSelected

} // end of class GateActivity
