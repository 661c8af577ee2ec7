/*
 * Hosts GateFragment as the screen's only content fragment. On first creation, when there is no
 * saved state, it builds the fragment, hands it the launch intent's extras and logs launch events.
 * On recreation it adds nothing, and the fragment manager restores the existing fragment.
 */
package com.samsung.android.voc.diagnostic.hardware.gate;

import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.ui.BaseActivityManager;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.diagnostic.hardware.DiagnosisBaseActivity;

import java.util.HashMap;
import java.util.Map;

public class GateActivity extends DiagnosisBaseActivity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setBackgroundDrawable(null);
        setActionBar();
        // When checkActivityStatus returns false, setup stops before any fragment is attached.
        if (!checkActivityStatus()) {
            return;
        }
        final Intent intent = getIntent();
        if (bundle == null) {
            final GateFragment fragment = new GateFragment();
            final Bundle extras = intent.getExtras();
            fragment.setArguments(extras);
            attachFragmentAsSingle(fragment);
            // Bundle.getInt returns 0 for a missing key, so extras without launchType are logged
            // the same as launchType 0.
            if ((extras != null)
                    && extras.getInt("launchType") == 0) {
                UsabilityLogger.eventLog("SPC5", "EPC63");
                Map<String, Object> logs_ = new HashMap<>();
                logs_.put("app.name", "SLICE手动检查");
                AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:启动:SLICE", logs_);
            }
        }
    }

    @Override
    public BaseActivityManager getBaseActivityManager() {
        return null;
    }
}
