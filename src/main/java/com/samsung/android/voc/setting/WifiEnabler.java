/*
 * Handles Wi-Fi toggle clicks. Turning Wi-Fi on while the hotspot is on or turning on, with Wi-Fi
 * sharing off, shows a dialog instead of acting. Confirming the dialog turns the hotspot off,
 * waits for the next hotspot state broadcast, and turns Wi-Fi on two seconds later. While the
 * dialog is showing, a WifiAPReceiver dismisses it if the hotspot goes off by other means. The
 * weak reference ties that receiver's registration to the dialog that created it.
 */
package com.samsung.android.voc.setting;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.R;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

class WifiEnabler extends SettingEnabler {
    /**
     * Points at the receiver of the most recently built dialog. A dialog registers its receiver on
     * show only if that receiver is still the one held here.
     */
    private WeakReference<WifiAPReceiver> mWeakReceiver;

    /**
     * constructor
     */
    WifiEnabler(Context context, EnableManager presenter) {
        super(context, presenter);
    }

    private void showTurnOffWifiAPDialog() {
        Dialog dlg = new AlertDialog.Builder(mContext)
                .setMessage(R.string.turn_off_wifi_ap_dialog_message_in_wifi)
                .setTitle(R.string.switch_off_dialog_title_in_wifi)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.change, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.setSettingEnable(SettingManager.SettingType.WIFI_AP, false);

                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
                        // One-shot receiver. It unregisters itself on the first hotspot state
                        // change of any kind, not only the change to off, and then schedules the
                        // Wi-Fi turn-on.
                        mContext.registerReceiver(new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                boolean wifiApStateChanged = TextUtils.equals("android.net.wifi.WIFI_AP_STATE_CHANGED", intent.getAction());
                                if (wifiApStateChanged) {
                                    mContext.unregisterReceiver(this);
                                    // Posted on the main looper, so the Wi-Fi request runs 2000 ms
                                    // after the broadcast arrives.
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPresenter.setSettingEnable(SettingManager.SettingType.WIFI, true);
                                        }
                                    }, TimeUnit.SECONDS.toMillis(2));
                                }
                            }
                        }, filter);

                    }
                })
                .create();

        final WifiAPReceiver receiver = new WifiAPReceiver(dlg);
        mWeakReceiver = new WeakReference<>(receiver);
        dlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Registration happens on show rather than at creation, which pairs it with the
                // unregister in the dismiss listener.
                if (mWeakReceiver != null && mWeakReceiver.get() == receiver) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
                    mContext.registerReceiver(receiver, filter);
                }
            }
        });

        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mWeakReceiver != null && mWeakReceiver.get() != null) {
                    try {
                        // `unregisterReceiver` throws IllegalArgumentException for a receiver that
                        // is not registered, for example when the show listener skipped
                        // registration. The reference is cleared afterwards either way, so a later
                        // dismiss does nothing.
                        mContext.unregisterReceiver(mWeakReceiver.get());
                    } catch (IllegalArgumentException iae) {
                        Log.d("RecommendedSettings", "While unregister receiver : ", iae);
                    } finally {
                        mWeakReceiver.clear();
                    }
                }
            }
        });

        dlg.show();
    }


    @Override
    public void onStateClicked(SettingManager.SettingType type, boolean state, boolean needUpdateUI, boolean userClicked) {
        Log.d("RecommendedSettings", "SwitchEnabler State Clicked : " + type + state + needUpdateUI);

        if (state) {
            // If WifiAP is on
            State status = mPresenter.getCurrentState(SettingManager.SettingType.WIFI_AP);
            // TURNING_ON counts as on, so a hotspot start that is still in progress also triggers
            // the dialog.
            boolean isWifiAPOn = status == State.ON || status == State.TURNING_ON;
            if (isWifiAPOn && !WifiSetting.isWifiSharingEnabled(mContext)) {
                if (!needUpdateUI) {
                    // Reverts the Wi-Fi toggle to off while the dialog is open, when the caller
                    // will not refresh it.
                    mPresenter.updateUI(SettingManager.SettingType.WIFI, false);
                }
                showTurnOffWifiAPDialog();
                return;
            }
        }

        mPresenter.setSettingEnable(type, state);
    }

    /**
     * Dismisses the dialog once the Wi-Fi AP is disabled.
     */
    static class WifiAPReceiver extends BroadcastReceiver {
        Dialog mDlg;

        WifiAPReceiver(Dialog dlg) {
            mDlg = dlg;
        }

        /**
         * The extra defaults to 13 when it is missing, so such an intent never dismisses the
         * dialog.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 13: AP enabled, 11: AP disabled
            if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(intent.getAction()) &&
                    intent.getIntExtra("wifi_state", 13) == 11) {
                if (mDlg.isShowing()) {
                    mDlg.dismiss();
                }
            }
        }
    }
}
