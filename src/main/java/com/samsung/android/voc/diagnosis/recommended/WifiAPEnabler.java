/*
 * Handles taps on the hotspot (WIFI_AP) switch and guards turning it on in two ways. A SIM must be
 * present. If Wi-Fi is ON or TURNING_ON and sharing is not enabled, the user is asked to turn
 * Wi-Fi off first. Confirming turns Wi-Fi off, turns the hotspot on and sets mWifiRestore. A later
 * switch-off by the user copies that flag into mUserClicked, and the next state report with both
 * flags set turns Wi-Fi back on and clears them. A switch-off not made by the user, or clearState,
 * drops the pending restore.
 */
package com.samsung.android.voc.diagnosis.recommended;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.voc.R;
import com.samsung.android.voc.diagnosis.recommended.SettingManager.SettingType;

class WifiAPEnabler extends SettingEnabler {
    /**
     * Set only when this class turned Wi-Fi off to start the hotspot, so Wi-Fi can be restored
     * after the hotspot is switched off.
     */
    private boolean mWifiRestore = false;
    private boolean mUserClicked = false;

    WifiAPEnabler(Context context, EnableManager presenter) {
        super(context, presenter);
    }

    /**
     * Only SIM_STATE_ABSENT blocks; any other SIM state counts as inserted. When needUpdateUI is
     * false, the switch is reset to off before the informational dialog appears, because the
     * requested turn-on will not happen.
     */
    private boolean isSimInserted(boolean needUpdateUI) {
        boolean isSimInserted = false;
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            if (!needUpdateUI)
                mPresenter.updateUI(SettingType.WIFI_AP, false);

            new AlertDialog.Builder(mContext)
                    .setTitle(R.string.diagnosis_about_hotspot_settings)
                    .setMessage(R.string.diagnosis_insert_sim_card)
                    .setPositiveButton(2131363039, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // No-op
                        }
                    })
                    .create()
                    .show();

        } else {
            isSimInserted = true;
        }
        return isSimInserted;
    }

    private void showTurnOffWifiDialog() {
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.diagnosis_about_hotspot_msg)
                .setTitle(R.string.diagnosis_about_hotspot_title)
                .setPositiveButton(R.string.common_turn_off, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Wi-Fi is turned off before the hotspot is requested. The flag records
                        // that this class, not the user, disabled Wi-Fi.
                        mPresenter.setSettingEnable(SettingType.WIFI, false);
                        mPresenter.setSettingEnable(SettingType.WIFI_AP, true);
                        mWifiRestore = true;
                    }
                })
                .setNegativeButton(R.string.common_cancel, null)
                .create()
                .show();
    }

    @Override
    void onStateReceived(SettingType type, boolean isEnabled) {
        super.onStateReceived(type, isEnabled);

        // Both flags must be set. mWifiRestore alone, right after the hotspot was started, would
        // undo the Wi-Fi turn-off just requested. This method runs for every reported type, not
        // only WIFI_AP.
        if (mWifiRestore && mUserClicked) {
            mPresenter.setSettingEnable(SettingType.WIFI, true);
            mWifiRestore = false;
            mUserClicked = false;
        }
        Log.d("RecommendedSettings", "onStateReceived!");
    }

    @Override
    public void onStateClicked(SettingType type, boolean nextState, boolean needUpdateUI, boolean byUser) {
        Log.d("RecommendedSettings", "SwitchEnabler State Clicked : " + type + nextState + needUpdateUI);

        // When sharing is enabled, the turn-on falls through to the direct enable below without
        // showing the dialog.
        if (nextState) {
            if (!isSimInserted(needUpdateUI))
                return;
            State wifiState = mPresenter.getCurrentState(SettingType.WIFI);
            boolean isWifiEnabled = wifiState == State.ON || wifiState == State.TURNING_ON;

            if (isWifiEnabled) {
                if (!WifiSetting.isWifiSharingEnabled(mContext)) {
                    if (!needUpdateUI)
                        mPresenter.updateUI(SettingType.WIFI_AP, false);
                    showTurnOffWifiDialog();
                    return;
                }
            }
        } else if (!nextState && byUser) {
            // A user switch-off arms a pending Wi-Fi restore.
            mUserClicked = mWifiRestore;
        } else if (!nextState && !byUser) {
            // A switch-off that the user did not start cancels any pending restore, so Wi-Fi stays
            // off.
            mUserClicked = false;
            mWifiRestore = false;
        }

        // Reached by every path that did not return early, including both switch-off branches.
        mPresenter.setSettingEnable(type, nextState);
    }

    /**
     * Clears both flags so no pending Wi-Fi restore carries over.
     */
    void clearState() {
        mWifiRestore = false;
        mUserClicked = false;
    }

}
