/*
 * Links the call drop logging switch with the location data collection switch so that call drop
 * logging is confirmed by dialogs and stays tied to location consent. The constructor finds both
 * items in the list and replaces their click and checked listeners with the ones defined here.
 * Clicks decide whether a switch may change, checked listeners store the change or ask for
 * confirmation, and the dialog listeners either send the status or revert the switches. onResume
 * resyncs both switches from CallDropLog.
 */
package com.samsung.android.voc.config;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import br.org.elmetec.butler.R;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.GlobalData;
import com.samsung.android.voc.Utility;
import com.samsung.android.voc.api.UpdateUserProfile;
import com.samsung.android.voc.common.device.account.SamsungAccountManager;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.log.CallDropLog;

import java.util.List;

class SwitchController extends ConfigItem {

    private ConfigItem mCallDropSwitch;
    private ConfigItem mLocationSwitch;

    /**
     * The list must hold a CallDropSwitch and a LocationDataCollection; if either is missing its
     * field stays null and the listener setup below throws. With duplicates the last one in the
     * list wins.
     */
    SwitchController(@NonNull List<ConfigItem> configItemList) {
        for (ConfigItem c : configItemList) {
            if (c instanceof CallDropSwitch)
                mCallDropSwitch = c;
            if (c instanceof LocationDataCollection)
                mLocationSwitch = c;
        }

        // Field initializers run before this constructor body, so the listener fields are already
        // assigned when they are attached here.
        mCallDropSwitch.getContentView().setOnClickListener(mCallDropClick);
        mCallDropSwitch.getSwitch().setOnCheckedChangeListener(mCallDropCheckedListener);
        mLocationSwitch.getContentView().setOnClickListener(mLocationClick);
        mLocationSwitch.getSwitch().setOnCheckedChangeListener(mLocationCheckedListener);
    }

    @Override
    public void onResume() {
        // Restores both switches from the stored state through setSwitchCheckedSilently, and sets
        // the call drop title directly so it matches the restored state.
        boolean isCallDropLog = CallDropLog.isLogging();
        mCallDropSwitch.setSwitchCheckedSilently(isCallDropLog, mCallDropCheckedListener);
        mCallDropSwitch.getTitleView().setText(isCallDropLog ? 2131362633 : 2131362631);

        boolean isLocationAgree = CallDropLog.isLocationAgree();
        mLocationSwitch.setSwitchCheckedSilently(isLocationAgree, mLocationCheckedListener);
    }

    private View.OnClickListener mCallDropClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean callDropSwitch = mCallDropSwitch.getSwitch().isChecked();
            boolean locationDataSwitch = mLocationSwitch.getSwitch().isChecked();

            if (callDropSwitch) { //셔치 끌려고 시도할 때는 바로 OFF 시킨다.
                // setChecked notifies mCallDropCheckedListener when the state changes, so turning
                // off here still goes through the turn-off confirmation dialog.
                mCallDropSwitch.getSwitch().setChecked(false);
            } else if (CallDropLog.needToLocationAgree(locationDataSwitch)) { //스위치를 켜려고 시도할 때인데, Location Data Collection 이 OFF 이면 얼럿을 띄어준다.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button turns both on; each setChecked fires that switch's
                        // checked listener, so call drop logging opens its turn-on confirmation
                        // and location consent is stored.
                        mCallDropSwitch.getSwitch().setChecked(true);
                        mLocationSwitch.getSwitch().setChecked(true);
                    }
                };

                // With no activity no dialog is shown and the switch stays off.
                if (getSafeActivity() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getSafeActivity());
                    View message = View.inflate(getSafeActivity(), 2130968825, null);
                    TextView.class.cast(message.findViewById(R.id.message)).setText(2131362521);
                    Utility.applyHyperLinkTextView(message.findViewById(2131887423), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Falls back to the EULA URL when no location URL is set.
                            String link = TextUtils.isEmpty(GlobalData.getLocationUrl()) ? GlobalData.getEulaUrl() : GlobalData.getLocationUrl();
                            ActionLinkManager.performActionLink(getSafeActivity(), link);
                        }
                    });
                    builder.setView(message);
                    // A null listener on the negative button only dismisses the dialog, leaving
                    // both switches unchanged.
                    builder.setNegativeButton(2131362058, null);
                    builder.setPositiveButton(2131362632, listener);
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            } else {//스위치를 켜려고 시도할 때인데, Location Data Collection 이 이미 ON 이면 해당 스위치를 ON 시킨다.
                mCallDropSwitch.getSwitch().setChecked(true);
            }
        }
    };
    private CompoundButton.OnCheckedChangeListener mCallDropCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Every non-silent change of the call drop switch lands here: the title follows the
            // new state at once and a confirmation dialog decides whether the change is sent or
            // reverted. Without an activity the switch keeps its new state and nothing is sent.
            if (getSafeActivity() != null) {
                mCallDropSwitch.getTitleView().setText(isChecked ? 2131362633 : 2131362631);

                AlertDialog.Builder builder = new AlertDialog.Builder(getSafeActivity());
                if (isChecked) {
                    builder.setMessage(SecUtilityWrapper.isTabletDevice() ? 2131363212 : 2131363211);
                    // Both buttons share one listener that tells them apart by which; cancelling
                    // with back or an outside touch, allowed by setCancelable(true), goes to the
                    // separate cancel listener.
                    builder.setNegativeButton(2131362058, mCallDropTurnOnListener);
                    builder.setPositiveButton(2131363210, mCallDropTurnOnListener);
                    builder.setOnCancelListener(mCallDropTurnOnCancelListener);
                } else {
                    builder.setMessage(SecUtilityWrapper.isTabletDevice() ? 2131363207 : 2131363206);
                    builder.setNegativeButton(2131362058, mCallDropTurnOffListener);
                    builder.setPositiveButton(2131363205, mCallDropTurnOffListener);
                    builder.setOnCancelListener(mCallDropTurnOffCancelListener);
                }
                builder.setCancelable(true);
                builder.create().show();
            }
        }
    };

    //DialogInterface.OnClickListener 는 확인버튼을 눌렀을 때 -1, cancel 버튼을 눌렀을 때 -2 를 which 에 넣는다.
    private DialogInterface.OnClickListener mCallDropTurnOnListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // Only confirmation reports the new status, and CallDropLog.sendLoggingStatus is
            // skipped when the activity is gone.
            if (which == DialogInterface.BUTTON_POSITIVE) {
                //Enabled SwitchCallDropLogging
                if (getSafeActivity() != null)
                    CallDropLog.sendLoggingStatus(getSafeActivity(), true);
            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                //Unabled SwitchCallDropLogging
                mCallDropSwitch.getTitleView().setText(2131362631);
                // Reverted silently because a plain setChecked(false) would re-enter
                // mCallDropCheckedListener and open the turn-off dialog.
                mCallDropSwitch.setSwitchCheckedSilently(false, mCallDropCheckedListener);
            }
        }
    };
    private DialogInterface.OnClickListener mCallDropTurnOffListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_POSITIVE) {
                //Disabled SwitchCallDropLogging
                if (getSafeActivity() != null)
                    CallDropLog.sendLoggingStatus(getSafeActivity(), false);

            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                //Keped SwitchCallDropLogging
                mCallDropSwitch.getTitleView().setText(2131362633);
                mCallDropSwitch.setSwitchCheckedSilently(true, mCallDropCheckedListener);
                // Keeping call drop logging on also forces location on, since the turn-off may
                // have started from the location dialog that switched both off; setChecked fires
                // the location listener only if the switch was actually off.
                mLocationSwitch.getSwitch().setChecked(true);
            }
        }
    };

    private DialogInterface.OnCancelListener mCallDropTurnOffCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancelling has the same effect as the negative button of the turn-off dialog.
            mCallDropSwitch.getTitleView().setText(2131362633);
            mCallDropSwitch.setSwitchCheckedSilently(true, mCallDropCheckedListener);
            mLocationSwitch.getSwitch().setChecked(true);
        }
    };

    private DialogInterface.OnCancelListener mCallDropTurnOnCancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            // Cancelling has the same effect as the negative button of the turn-on dialog.
            mCallDropSwitch.getTitleView().setText(2131362631);
            mCallDropSwitch.setSwitchCheckedSilently(false, mCallDropCheckedListener);
        }
    };


    //--------------------Location Data-----------------------------------------
    private View.OnClickListener mLocationClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            boolean callDropSwitch = mCallDropSwitch.getSwitch().isChecked();
            boolean locationDataSwitch = mLocationSwitch.getSwitch().isChecked();

            if (callDropSwitch && locationDataSwitch) { //Call Drop Logging 스위치가 켜져있고, Location Data Collection 스위치가 현재 켜져있을 때는, 두 스위치 모두 OFF 시킬 수 있도록 얼럿을 띄어준다.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) { //turn off
                            // Location goes off first and stores the withdrawn consent; turning
                            // call drop off then opens its turn-off confirmation, whose negative
                            // or cancel path restores both switches.
                            mLocationSwitch.getSwitch().setChecked(false);
                            mCallDropSwitch.getSwitch().setChecked(false);
                        } else { //cancel
                            // The click did not change the switch, so this setChecked(true)
                            // normally finds it already on and fires no listener.
                            mLocationSwitch.getSwitch().setChecked(true); //기존 상태 유지
                        }
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(getSafeActivity());
                builder.setMessage(2131362520);
                builder.setNegativeButton(2131362058, listener);
                builder.setPositiveButton(2131362632, listener);
                builder.create().show();
            } else {
                // In every other combination the location switch simply flips; e.g. with call drop
                // on and location off, location turns on without a dialog.
                mLocationSwitch.getSwitch().toggle();
            }
        }
    };

    private CompoundButton.OnCheckedChangeListener mLocationCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Consent is stored before the activity check, so it is saved even when the profile
            // update cannot run.
            CallDropLog.setLocationAgree(isChecked);
            if (getSafeActivity() != null) {
                Context context = getSafeActivity();
                // The profile is sent only when UpdateUserProfile.needToSend approves it for the
                // current account info and account check result.
                if (UpdateUserProfile.needToSend(context, SamsungAccountManager.getInstance().getInfo(), SamsungAccountManager.checkAccount(context))) {
                    UpdateUserProfile.sendToServer(getSafeActivity(), SamsungAccountManager.getInstance().getInfo(), null);
                }
            }
        }
    };
}
