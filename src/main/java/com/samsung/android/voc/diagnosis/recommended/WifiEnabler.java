/*
 * Handles taps on the Wi-Fi switch. Turning Wi-Fi on while the hotspot is ON or TURNING_ON and
 * sharing is not enabled resets the switch and offers to turn the hotspot off. Confirming disables
 * the hotspot and registers a one-shot receiver. On the first hotspot state broadcast, that
 * receiver unregisters itself and enables Wi-Fi two seconds later on the main thread. A separate
 * WifiAPReceiver is registered while the dialog shows and dismisses it if the hotspot turns off
 * another way. The dismiss listener unregisters that receiver again, and mWeakReceiver ties the
 * show and dismiss listeners to the current dialog's receiver.
 */
package com.samsung.android.voc.diagnosis.recommended;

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
import com.samsung.android.voc.diagnosis.recommended.SettingManager.SettingType;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

class WifiEnabler extends SettingEnabler {
    /**
     * Holds the receiver of the most recently built dialog, and building a new dialog replaces it.
     * The show listener compares against this field, so only the current dialog's receiver gets
     * registered.
     */
    private WeakReference<WifiAPReceiver> mWeakReceiver;

    WifiEnabler(Context context, EnableManager presenter) {
        super(context, presenter);
    }

    private void showTurnOffWifiAPDialog() {
        Dialog dlg = new AlertDialog.Builder(mContext)
                .setMessage(R.string.diagnosis_about_wifi_msg)
                .setTitle(R.string.diagnosis_about_wifi_title)
                .setNegativeButton(R.string.common_cancel, null)
                .setPositiveButton(R.string.common_turn_off, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.setSettingEnable(SettingType.WIFI_AP, false);

                        IntentFilter filter = new IntentFilter();
                        filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
                        // This one-shot receiver is separate from WifiAPReceiver. It reacts only
                        // to the first hotspot state change after the disable request.
                        mContext.registerReceiver(new BroadcastReceiver() {
                            @Override
                            public void onReceive(Context context, Intent intent) {
                                boolean hasAction = TextUtils.equals("android.net.wifi.WIFI_AP_STATE_CHANGED", intent.getAction());
                                if (hasAction) {
                                    // Unregistering on the first matching broadcast stops later
                                    // hotspot changes from enabling Wi-Fi again. That first
                                    // broadcast may be a transition such as disabling, and the
                                    // two-second delay runs after it before Wi-Fi is requested.
                                    mContext.unregisterReceiver(this);
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            mPresenter.setSettingEnable(SettingType.WIFI, true);
                                        }
                                    }, TimeUnit.SECONDS.toMillis(2));
                                }
                            }
                        }, filter);
                    }
                })
                .create();

        // Built before show so both listeners can reach it. The show listener holds it strongly,
        // while the weak field shows whether a newer dialog has taken over.
        final WifiAPReceiver receiver = new WifiAPReceiver(dlg);
        mWeakReceiver = new WeakReference<>(receiver);
        dlg.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Registers only if this dialog's receiver is still the current one and has not
                // been cleared.
                if (null != mWeakReceiver && receiver == mWeakReceiver.get()) {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("android.net.wifi.WIFI_AP_STATE_CHANGED");
                    mContext.registerReceiver(receiver, filter);
                }
            }
        });
        dlg.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != mWeakReceiver && null != mWeakReceiver.get()) {
                    // unregisterReceiver throws IllegalArgumentException for a receiver that is
                    // not registered. That exception is logged, and the reference is cleared
                    // either way, so a later dismiss does nothing.
                    try {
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

    static class WifiAPReceiver extends BroadcastReceiver {
        Dialog mDlg;

        WifiAPReceiver(Dialog dlg) {
            mDlg = dlg;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("android.net.wifi.WIFI_AP_STATE_CHANGED".equals(action)) {
                // 13: hotspot enabled, 11: hotspot disabled
                int state = intent.getIntExtra("wifi_state", 13);
                boolean isWifiApForceDisabled = state == 11;
                // Dismissing runs the dialog's dismiss listener, which unregisters this receiver.
                if (isWifiApForceDisabled && mDlg.isShowing())
                    mDlg.dismiss();
            }
        }
    }

    @Override
    public void onStateClicked(SettingType type, boolean nextState, boolean needUpdateUI, boolean byUser) {
        Log.d("RecommendedSettings", "SwitchEnabler State Clicked : " + type + nextState + needUpdateUI);

        // Only turning on is guarded. Turning off, and turning on while sharing is enabled, go
        // straight to the request below.
        if (nextState) {
            State wifiAPState = mPresenter.getCurrentState(SettingType.WIFI_AP);
            boolean isWifiApEnabled = wifiAPState == State.ON || wifiAPState == State.TURNING_ON;
            if (isWifiApEnabled) {
                if (!(WifiSetting.isWifiSharingEnabled(mContext))) {
                    // When needUpdateUI is false, the switch is reset to off here because the
                    // enable is deferred to the dialog's confirm button.
                    if (!needUpdateUI)
                        mPresenter.updateUI(SettingType.WIFI, false);
                    showTurnOffWifiAPDialog();
                    return;
                }
            }
        }
        mPresenter.setSettingEnable(type, nextState);
    }
}
