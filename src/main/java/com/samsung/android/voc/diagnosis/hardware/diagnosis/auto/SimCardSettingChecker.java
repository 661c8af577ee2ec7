/*
 * Detects whether a SIM slot is switched off or has no usable eSIM profile, and shows a dialog
 * when both slots are in that state. The dialog sends the user either to network settings or out
 * of the test. The static check inspects logical slots 0 and 1 on every call and returns the flags
 * for the requested one. The dialog is built once per instance and cached in the dialog field,
 * with listener classes handling the settings, skip/exit and cancel actions.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.UiccCardInfo;
import android.telephony.UiccPortInfo;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.diagnosis.hardware.diagnosis.util.DiagnosisDialogUtil;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisBase;

import java.util.List;

import stubs.platform.SemSubscriptionInfo;

public class SimCardSettingChecker {
    /**
     * Settings.Global keys for the on/off switch of physical slots 0 and 1, indexed by slot
     * number.
     */
    public static final String[] simOnSettingKeys = new String[] {"phone1_on", "phone2_on"};
    /**
     * Built on the first show and reused afterwards, so its listeners keep the fragment and
     * context given on that first call.
     */
    public AlertDialog dialog;

    /**
     * Returns false below Android 13. For each of slots 0 and 1 it first finds whether an eUICC
     * card has a port mapped to that slot. An eUICC slot is disabled when no embedded subscription
     * with profile class 2 reports that slot; an exception while listing leaves it not disabled. A
     * slot without an eUICC is off when its Settings.Global switch reads 0 and its SIM state is
     * SIM_STATE_UNKNOWN. Any slotIndex other than 0 gets slot 1's result.
     */
    public static boolean isSimCardOffOrDisabled(int slotIndex, Context context) {
        boolean isSimOffSlot0 = false;

        boolean isSimOffSlot1 = false;

        boolean isEsimDisabledSlot0 = false;
        boolean isEsimDisabledSlot1 = false;

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false;
        }

        TelephonyManager telMgr = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE));
        List<UiccCardInfo> uiccCardInfoList = telMgr.getUiccCardsInfo();

        for (int i = 0; i < 2; i++) {
            boolean hasEuicc = false;
            for (UiccCardInfo uiccCardInfo : uiccCardInfoList) {
                if (uiccCardInfo.isEuicc()) {
                    for (UiccPortInfo uiccPortInfo : uiccCardInfo.getPorts()) {
                        if (uiccPortInfo.getLogicalSlotIndex() == i) {
                            hasEuicc = true;
                        }
                    }
                }
            }
            int simState = telMgr.getSimState(i);
            if (hasEuicc) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    // do nothing
                } else {
                    try {
                        final int slot = i;
                        List<SubscriptionInfo> info_list;
                        SubscriptionManager sm = (SubscriptionManager)context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                        info_list = sm.getAllSubscriptionInfoList();

                        // Only one match is needed, and a subscription belongs to this slot by the
                        // SIM slot index it reports.
                        SubscriptionInfo activeSubscriptionInfo = info_list.stream()
                                .filter(info -> info.isEmbedded())
                                .filter(info -> SemSubscriptionInfo.semGetProfileClass(info) == 2)
                                .filter(info -> info.getSimSlotIndex() == slot)
                                .findFirst()
                                .orElse(null);
                        if (activeSubscriptionInfo == null) {
                            SCareLog.i("SimCardDiagnosis", "isNoActiveSubscription: null");

                            if (i == 0) {
                                isEsimDisabledSlot0 = true;
                            } else {
                                isEsimDisabledSlot1 = true;
                            }
                        } else {
                            SCareLog.i("SimCardDiagnosis", "isNoActiveSubscription: false");
                        }
                    } catch (Exception e) {
                        SCareLog.i("SimCardDiagnosis", "isNoActiveSubscription: Exception");
                    }
                }
            } else {
                int isSimOnSetting = Settings.Global.getInt(context.getContentResolver(), simOnSettingKeys[i], 1); // 1 is default

                // Both conditions are needed: a switch at 0 while the SIM state is anything other
                // than unknown does not count as off. A missing key reads as 1 and so never counts
                // as off.
                if (isSimOnSetting == 0 && simState == TelephonyManager.SIM_STATE_UNKNOWN) {
                    if (i == 0) {
                        isSimOffSlot0 = true;
                    } else {
                        isSimOffSlot1 = true;
                    }
                }
            }
        }

        SCareLog.i("SimCardDiagnosis", "[isSimCardOffOrDisabled]"
                + " isEsimDisabledSlot0 : " + isEsimDisabledSlot0
                + ", isEsimDisabledSlot1 : " + isEsimDisabledSlot1
                + ", isSimOffSlot0 : " + isSimOffSlot0
                + ", isSimOffSlot1 : " + isSimOffSlot1);

        if (slotIndex == 0) {
            return isSimOffSlot0 || isEsimDisabledSlot0;
        } else {
            return isSimOffSlot1 || isEsimDisabledSlot1;
        }
    }

    /**
     * Returns true when the dialog is showing after the call. It returns false with nothing shown
     * when the caller is not the top request item or when at least one slot is neither off nor
     * disabled; for example, slot 0 off with slot 1 active gives false.
     */
    public final boolean showDisabledSimDialog(Context context, DiagnosisBase fragment, boolean isTopRequestItem) {

        if (!isTopRequestItem) {
            return false;
        }

        if (!isSimCardOffOrDisabled(0, context) || !isSimCardOffOrDisabled(1, context)) {
            return false;
        }

        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);

            String alertString = context.getString(R.string.SIM_CARD_DIAGNOSIS_III_POPUP_ERROR_TEXT_SIM_DISABLED);

            // The positive button opens the SIM card settings, so it is labelled Settings.
            builder.setPositiveButton(R.string.diagnosis_go_setting, new DialogPositiveListener(fragment, context, 0));
            builder.setMessage(alertString)
                    .setCancelable(true)
                    .setNegativeButton(DiagnosisDialogUtil.getNegativeButtonMessage(), new DialogNegativeListener(1, fragment))
                    .setOnCancelListener(new DialogCancelListener(1, fragment));
            dialog = builder.create();
        }
        // Keeps the cached dialog from being shown twice; a repeat call while it is visible still
        // returns true.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        return true;
    }

    /**
     * Opens the SIM card settings of the device; the test stays on screen, so it can be run again
     * once a SIM card is turned on.
     */
    static class DialogPositiveListener implements DialogInterface.OnClickListener {
        private final Context context;

        DialogPositiveListener(DiagnosisBase diagnosisBase, Context context, int which) {
            this.context = context;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            try {
                // If no activity handles the network operator settings action, the error is logged
                // and the dialog stays dismissed.
                context.startActivity(new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS));
            } catch (ActivityNotFoundException e) {
                SCareLog.e("SimCardDiagnosis", "no SIM card settings: " + e.getMessage());
            }
        }
    }

    /** Skips the test in a one-stop check, else leaves the test. */
    static class DialogNegativeListener implements DialogInterface.OnClickListener {
        private final DiagnosisBase diagnosisBase;

        DialogNegativeListener(int which, DiagnosisBase diagnosisBase) {
            this.diagnosisBase = diagnosisBase;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            DiagnosisDialogUtil.skipOrExit(diagnosisBase);
        }
    }

    /** Cancelling the dialog does what its negative button does. */
    static class DialogCancelListener implements DialogInterface.OnCancelListener {
        private final DiagnosisBase diagnosisBase;

        DialogCancelListener(int which, DiagnosisBase diagnosisBase) {
            this.diagnosisBase = diagnosisBase;
        }

        @Override
        public void onCancel(DialogInterface dialog) {
            DiagnosisDialogUtil.skipOrExit(diagnosisBase);
        }
    }
}
