/*
 * Opens the hardware diagnosis gate with a GateFragment and decides where the toolbar's up button
 * leads. On first creation, when diagnosis is available, the intent extras become the fragment's
 * arguments. Any WearableDevice found in those extras is kept for the up handler. That handler
 * logs an event pair chosen by device type, opens the main activity on its get-help tab and
 * finishes. Back presses are offered to the rate popup first.
 */
package com.samsung.android.voc.diagnosis.hardware.gate;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.ui.ratepopup.PopupType;
import com.samsung.android.voc.diagnosis.common.DiagnosisDeviceType;
import com.samsung.android.voc.diagnosis.hardware.common.DiagnosisBaseActivity;
import com.samsung.android.voc.diagnosis.wearable.repository.WearableDevice;

import unnamed.ColorUtil;
import unnamed.EventLogger;
import unnamed.RatePopupUtil;

/**
 * The entry point of the diagnosis for hardware features.
 */
public class GateActivity extends DiagnosisBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This stays null on recreation, when diagnosis is unavailable, or when the intent has no
        // extras; the up handler then logs the default SDG1/EDG1 pair.
        WearableDevice wearableDevice = null;

        if (isDiagnosisAvailable()) {
            Intent intent = getIntent();
            if (savedInstanceState == null) {
                Fragment fragment = new GateFragment();
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    wearableDevice = (WearableDevice) bundle.getParcelable("WearableDevice");
                }
                fragment.setArguments(bundle);
                addFragment(fragment);
            }
        }
        // The value is copied into an effectively final local so the lambda can capture it.
        WearableDevice finalWearableDevice = wearableDevice;
        toolbar.setNavigationOnClickListener(v -> onNavigateUpClicked(finalWearableDevice, v));
        toolbar.setBackgroundColor(ColorUtil.getColor(this, R.color.sep_background));
    }

    private void onNavigateUpClicked(WearableDevice wearableDevice, View v) {
        String start;
        String end;
        if (wearableDevice != null && wearableDevice.getDeviceType() == DiagnosisDeviceType.WATCH) {
            start = "SWD1";
            end = "EWD1";
        } else if (wearableDevice != null && wearableDevice.getDeviceType() == DiagnosisDeviceType.BUDS) {
            start = "SBD1";
            end = "EBD1";
        } else {
            start = "SDG1";
            end = "EDG1";
        }
        EventLogger.log(start, end);

        Bundle extra = new Bundle();
        extra.putString("tab", "GETHELP");
        ActionUri.MAIN_ACTIVITY.perform(this, extra);

        finish();
    }

    @Override
    public void onBackPressed() {
        // When the popup is shown, it consumes this back press and the activity stays open.
        if (RatePopupUtil.showOnBackPressed(this, PopupType.HARDWARE)) {
            return;
        }
        super.onBackPressed();
    }
}
