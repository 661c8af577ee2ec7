/*
 * Handles hotspot toggle clicks and puts two checks in front of turning it on. With no SIM
 * inserted, an information dialog is shown and the click is dropped. If Wi-Fi is on or turning on
 * and Wi-Fi sharing is off, a dialog offers to switch Wi-Fi off first. Confirming that dialog arms
 * `mWifiRestore`. A later user turn-off arms `mUserClicked`, and the next `onStateReceived` then
 * turns Wi-Fi back on. A hotspot turn-off that does not come from a click clears any pending
 * restore.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.samsung.android.voc.R;

class WifiAPEnabler extends SettingEnabler {
    /**
     * Set when Wi-Fi was turned off to enable the hotspot, so Wi-Fi can be turned on again afterwards.
     */
    private boolean mWifiRestore = false;
    /**
     * Set when the user turns the hotspot off while a restore is pending; Wi-Fi is restored only while both this and
     * mWifiRestore are set.
     */
    private boolean mUserClicked = false;

    WifiAPEnabler(Context context, EnableManager presenter) {
        super(context, presenter);
    }

    /**
     * Shows a dialog if no SIM card is inserted.
     *
     * @return true if SIM card inserted else false
     */
    private boolean isSimInserted(boolean needUpdateUI) {
        // Any SIM state other than SIM_STATE_ABSENT counts as inserted.
        TelephonyManager tm = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE));
        if (tm.getSimState() == TelephonyManager.SIM_STATE_ABSENT) {
            // When the caller will not refresh the row, the toggle is forced back to off here,
            // because the hotspot is not being turned on.
            if (!needUpdateUI) {
                mPresenter.updateUI(SettingManager.SettingType.WIFI_AP, false);
            }
            new AlertDialog.Builder(mContext)
                    .setTitle(2131364044)
                    .setMessage(R.string.turn_on_wifi_ap_dialog_message_in_sim)
                    .setPositiveButton(R.string.setting_okay, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create()
                    .show();
            return false;
        }

        return true;
    }

    private void showTurnOffWifiDialog() {
        new AlertDialog.Builder(mContext)
                .setMessage(R.string.turn_off_wifi_dialog_message_in_wifi_ap)
                .setTitle(R.string.switch_off_dialog_title_in_wifi_ap)
                .setPositiveButton(R.string.change, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Wi-Fi is switched off before the hotspot is switched on. The
                                // restore flag is set only after both requests have been issued.
                                mPresenter.setSettingEnable(SettingManager.SettingType.WIFI, false);
                                mPresenter.setSettingEnable(SettingManager.SettingType.WIFI_AP, true);
                                mWifiRestore = true;
                            }
                        }
                )
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    @Override
    public void onStateClicked(SettingManager.SettingType type, boolean state, boolean needUpdateUI, boolean userClicked) {
        Log.d("RecommendedSettings", "SwitchEnabler State Clicked : " + type + state + needUpdateUI);

        // inspect sim card inserted
        if (state && !isSimInserted(needUpdateUI)) {
            return;
        }

        if (state) {
            // If Wifi is on
            State status = mPresenter.getCurrentState(SettingManager.SettingType.WIFI);
            // TURNING_ON counts as on, so a Wi-Fi start that is still in progress also triggers
            // the dialog.
            boolean isWifiOn = status == State.ON || status == State.TURNING_ON;
            if (isWifiOn && !WifiSetting.isWifiSharingEnabled(mContext)) {
                if (!needUpdateUI) {
                    mPresenter.updateUI(SettingManager.SettingType.WIFI_AP, false);
                }
                showTurnOffWifiDialog();
                return;
            }
        } else {
            if (!state && userClicked) {
                // A user turn-off arms the Wi-Fi restore only if one is pending. With
                // `mWifiRestore` true, the next `onStateReceived` turns Wi-Fi on; with it false,
                // nothing is restored.
                mUserClicked = mWifiRestore;
            } else if (!state && !userClicked) {
                // Clear state when the hotspot is turned off without a user click
                mUserClicked = false;
                mWifiRestore = false;
            }
        }

        mPresenter.setSettingEnable(type, state);
    }

    /**
     * Drops any pending Wi-Fi restore. Nothing in this class calls it.
     */
    void clearState() {
        mWifiRestore = false;
        mUserClicked = false;
    }

    @Override
    void onStateReceived(SettingManager.SettingType type, boolean enable) {
        // The base handling runs first, before any Wi-Fi restore request is made.
        super.onStateReceived(type, enable);
        // Fires on the first state received once both flags are set, whatever `enable` is. Both
        // flags are then cleared, so Wi-Fi is restored at most once per arming.
        if (mWifiRestore && mUserClicked) {
            mPresenter.setSettingEnable(SettingManager.SettingType.WIFI, true);
            mWifiRestore = false;
            mUserClicked = false;
        }
        Log.d("RecommendedSettings", "onStateReceived!");
    }
}
