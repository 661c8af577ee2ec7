/*
 * Hosts a GateFragment with a null window background and an action bar. On first creation only, it
 * hands the launching intent's extras to the fragment as arguments and attaches it. When
 * launchType is 0 it also logs usability and analytics events. Navigating up opens the main view
 * with the GETHELP tab selected.
 */
package com.samsung.android.voc.diagnosis.gate;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.constant.ui.BackButtonCallback;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisBaseActivity;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice;

import java.util.HashMap;

public class GateActivity extends DiagnosisBaseActivity implements BackButtonCallback {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setBackgroundDrawable(null);
		setActionBar();

		// When the status check fails, setup stops before any fragment is attached.
		if (!checkActivityStatus())
			return;

		Intent intent = getIntent();

		// A recreated activity already has its fragment restored, so only the first creation
		// attaches a new one.
		if (savedInstanceState != null)
			return;

		Fragment fragment;

		fragment = new GateFragment();

		Bundle args = intent.getExtras();
		if (args != null) {
			WearableDevice device = (WearableDevice) args.getParcelable("WearableDevice");
		}
		fragment.setArguments(args);
		attachFragmentAsSingle(fragment);

		// Bundle.getInt gives 0 when the key is absent, so extras without launchType also take
		// this branch.
		if (args != null && args.getInt("launchType") == 0) {
			UsabilityLogger.eventLog("SPC5", "EPC63");
			HashMap<String, Object> contextData = new HashMap<>();
			contextData.put("app.name", "SLICE\u624b\u52a8\u68c0\u67e5");
			AdobeAnalyticUtils.addEventLogAdobe("\u76d6\u4e50\u4e16\u793e\u533a:APP:\u542f\u52a8:SLICE", contextData);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void onBackPressedForNaviUp() {
		// The tab extra picks which tab the main view opens on.
		Bundle bundle = new Bundle();
		bundle.putString("tab", "GETHELP");
		LinkCenter.getInstance().performLink(this, "voc://view/main", bundle);
	}
}
