/*
 * Static probes that a SIM diagnosis combines to judge one logical SIM slot. Each reads platform
 * telephony state, a per-slot RIL property through SemTelephonyManager, or the text of a
 * ServiceState, and turns it into a pass/fail flag or a SimCardErrorCase. The methods keep no
 * state and are independent, except that isNotInService calls isEsimNotReady, which calls
 * isEsimCard. Most checks lean towards passing: a missing API or service, an exception or an unset
 * value usually yields the healthy result. So a fault is flagged mainly when a clear bad value is
 * read.
 */
package com.samsung.android.voc.diagnosis.hardware.diagnosis.auto;

import android.content.Context;
import android.os.Build;
import android.telephony.ServiceState;
import android.telephony.SmsManager;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.UiccCardInfo;
import android.telephony.UiccPortInfo;
import android.text.TextUtils;

import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;

import java.util.ArrayList;
import java.util.List;

import stubs.platform.SemSubscriptionInfo;
import stubs.platform.SemTelephonyManager;

public class SimCardChecker {

    /**
     * Returns whether the slot can be treated as having a usable eSIM profile. Before Android 13,
     * and on any exception or missing method, it returns true. Otherwise it first finds whether an
     * eUICC card has a port mapped to this logical slot; if none does, the result is false. If one
     * does, the result is true when any embedded subscription on the device has profile class 2,
     * whatever slot that subscription reports, since the slot index is only logged.
     */
    public static boolean hasActiveEsimProfile(final int slotIndex, final Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true;
        }

        SubscriptionManager sm = (SubscriptionManager)context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        boolean hasEsimProfile = false;
        try {
            List<SubscriptionInfo> infoList = sm.getAllSubscriptionInfoList();
            {
                TelephonyManager telMgr = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

                boolean hasEuicc = false;
                List<UiccCardInfo> uiccCardInfoList = telMgr.getUiccCardsInfo();

                // A card counts only when it is an eUICC and one of its ports maps to slotIndex; a
                // removable card on the same slot leaves hasEuicc false.
                for (UiccCardInfo uiccCardInfo : uiccCardInfoList) {
                    if (uiccCardInfo.isEuicc()) {
                        for (UiccPortInfo uiccPortInfo : uiccCardInfo.getPorts()) {
                            if (uiccPortInfo.getLogicalSlotIndex() == slotIndex) {
                                hasEuicc = true;
                            }
                        }
                    }
                }

                if (hasEuicc) {
                    for (SubscriptionInfo info : infoList) {
                        if (info.isEmbedded() && SemSubscriptionInfo.semGetProfileClass(info) == 2) {
                            SCareLog.i("SimCardDiagnosis", "checkEsimProfile: " + info.getSimSlotIndex());
                            hasEsimProfile = true;
                        }
                    }
                }
            }
        } catch (Exception | NoSuchMethodError ex) {
            SCareLog.i("SimCardDiagnosis", "checkEsimProfile: Exception");
            hasEsimProfile = true;
        }

        return hasEsimProfile;
    }

    /**
     * Reads the per-slot property ril.isimAuth.status with default "OK". A null or empty value is
     * also taken as OK, so only a non-empty value other than "OK" fails: "NG" gives false while ""
     * gives true.
     */
    public static boolean isIsimAuthOk(int slotId) {
        String isimAuthStatus =
                SemTelephonyManager.semGetTelephonyProperty(
                        slotId, "ril.isimAuth.status", "OK");
        SCareLog.i("SimCardDiagnosis", "Isim Auth status " + slotId + " " + isimAuthStatus);
        if (isimAuthStatus == null || isimAuthStatus.isEmpty()) {
            isimAuthStatus = "OK";
        }
        return "OK".equals(isimAuthStatus);
    }

    /**
     * Returns false only when an active subscription on the slot has an SmsManager whose
     * getSmscAddress returns null. Every other path returns true, including Android below 11, no
     * SubscriptionManager, no active subscription (or subscription id -1) and no SmsManager.
     */
    public static boolean isSmscConfigured(int slotIndex, Context context) {
        SCareLog.debug("SimCardDiagnosis", "checkSmsc slotIndex = " + slotIndex);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return true;
        }
        SubscriptionManager subscriptionManager = (SubscriptionManager)context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
        if (subscriptionManager == null) {
            SCareLog.i("SimCardDiagnosis", "checkSmsc subscriptionManager == null ");
            return true;
        }
        SubscriptionInfo subInfo = subscriptionManager.getActiveSubscriptionInfoForSimSlotIndex(slotIndex);
        if (subInfo != null && subInfo.getSubscriptionId() != -1) {
            SmsManager smsManager = null;
            int subId = subInfo.getSubscriptionId();
            // From Android 12 the SmsManager comes from ContextProvider.appContext rather than the
            // context passed in; older versions use the static per-subscription factory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                smsManager = ContextProvider.appContext.getSystemService(SmsManager.class).createForSubscriptionId(subId);
            } else {
                smsManager = SmsManager.getSmsManagerForSubscriptionId(subId);
            }
            if (smsManager == null) {
                SCareLog.i("SimCardDiagnosis", "checkSmsc smsManager == null");
                return true;
            }
            String address = smsManager.getSmscAddress();
            SCareLog.i("SimCardDiagnosis", "checkSmsc address = " + address);
            // Any non-null address passes, an empty string included.
            if (address != null) {
                return true;
            }
            return false;
        }
        SCareLog.i("SimCardDiagnosis", "checkSmsc subInfo = " + subInfo);
        return true;
    }

    /**
     * Only the exact value "NG" fails; an unset property (null, as no default is given) and any
     * other value pass.
     */
    public static boolean isRilDiagnosisOk(int slotIndex) {
        String rildSimDiagnosis = SemTelephonyManager.semGetTelephonyProperty(slotIndex, "ril.sim.dignosis.status", null);
        SCareLog.i("SimCardDiagnosis", "tpD6Error " + slotIndex + " " + rildSimDiagnosis);
        return !"NG".equals(rildSimDiagnosis);
    }

    public static boolean isUsimAuthOk(int slotId) {
        String usimAuthStatus =
                SemTelephonyManager.semGetTelephonyProperty(
                        slotId, "ril.usimAuth.status", "OK");
        SCareLog.i("SimCardDiagnosis", "Usim Auth status " + slotId + " " + usimAuthStatus);
        if (usimAuthStatus == null || usimAuthStatus.isEmpty()) {
            usimAuthStatus = "OK";
        }
        return "OK".equals(usimAuthStatus);
    }

    /**
     * Returns the raw per-slot reject cause property, or null when it is unset or when the
     * platform method is missing, in which case the error's stack trace is printed.
     */
    public static String getRejectCauseProperty(int slotIndex) {
        String prop = null;
        try {
            prop = SemTelephonyManager.semGetTelephonyProperty(slotIndex, "ril.rejectForDiagnostics", null);

        } catch (NoSuchMethodError e) {
            e.printStackTrace();
        }
        SCareLog.i("SimCardDiagnosis", "getRejectCauseFromRilProperty  slotIndex = " + slotIndex + " rejectForDiagnostics = " + prop);
        return prop;
    }

    /**
     * Maps the reject cause property to an error case. An empty, null or non-numeric value leaves
     * the cause at 0 and gives NONE. Causes 2, 3 and 255 map to REJECT_CAUSE_1_2_3_255, 6 and 8
     * map to their own cases, and any other number maps to NONE; for example "6" parses to 6 and
     * yields REJECT_CAUSE_6.
     */
    public static SimCardErrorCase getErrorCaseFromRejectCause(int slotIndex) {
        int rejectCause = 0;
        try {
            String prop = getRejectCauseProperty(slotIndex);
            if (!TextUtils.isEmpty(prop)) {
                rejectCause = Integer.parseInt(prop);
            }
        } catch (NumberFormatException e) {
            SCareLog.exception(e, "SimCardDiagnosis", e.getMessage());
        }
        SimCardErrorCase error = SimCardErrorCase.NONE;
        if (rejectCause == 2 || rejectCause == 3 || rejectCause == 255) {
            error = SimCardErrorCase.REJECT_CAUSE_1_2_3_255;
        } else if (rejectCause == 6) {
            error = SimCardErrorCase.REJECT_CAUSE_6;
        } else if (rejectCause == 8) {
            error = SimCardErrorCase.REJECT_CAUSE_8;
        }

        return error;
    }

    /**
     * Reads reject causes from the ServiceState text instead of a property. The text is split on
     * single spaces, and each token containing rejectCause has the prefix rejectCause= removed and
     * the rest parsed as an int. The first such value is taken as the CS cause and the second as
     * the PS cause; with fewer than two values the result is NONE.
     */
    public static SimCardErrorCase getRejectCauseFromServiceState(int slotIndex, Context context) {
        SimCardErrorCase error = SimCardErrorCase.NONE;
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        List<Integer> list = null;
        try {
            String stateString = SemTelephonyManager.semGetServiceState(telephonyManager, slotIndex).toString();
            String[] arrState = stateString.split(" ");
            list = new ArrayList<>();

            for (String s : arrState) {
                if (s.contains("rejectCause")) {
                    list.add(Integer.parseInt(s.replace("rejectCause=", "")));
                }
            }

        } catch (NoSuchMethodError e) {
            SCareLog.i("SimCardDiagnosis", "getRejectCause NoSuchMethodError");
        }

        if (list != null && list.size() >= 2) {
            int csRejectCause = list.get(0);
            int psRejectCause = list.get(1);
            SCareLog.i("SimCardDiagnosis", "isRejectedByServiceStateString slotIndex = " + slotIndex + " CsRejectCause = " + csRejectCause
                    + " PsRejectCause = " + psRejectCause);

            // Checks run in order of precedence across both domains: any of 1, 2, 3 or 255 on
            // either side wins over 6, which wins over 8. For example CS 8 with PS 2 gives
            // REJECT_CAUSE_1_2_3_255, and CS 0 with PS 8 gives REJECT_CAUSE_8.
            if (csRejectCause == 1 || csRejectCause == 2 || csRejectCause == 3 || csRejectCause == 255 || psRejectCause == 1
                    || psRejectCause == 2 || psRejectCause == 3 || psRejectCause == 255) {
                error = SimCardErrorCase.REJECT_CAUSE_1_2_3_255;
            } else if (csRejectCause == 6 || psRejectCause == 6) {
                error = SimCardErrorCase.REJECT_CAUSE_6;

            } else if (csRejectCause == 8 || psRejectCause == 8) {
                error = SimCardErrorCase.REJECT_CAUSE_8;
            }
        }
        return error;
    }

    /**
     * Returns true when slotIndex is 0 or 1 and some card flagged as eUICC has a port mapped to
     * that logical slot; any other index, and Android below 13, gives false. The loop recomputes
     * the flag for slots 0 and 1 in turn, logging each, and returns as soon as the slot equal to
     * slotIndex is found to be an eUICC.
     */
    public static boolean isEsimCard(int slotIndex, Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return false;
        }
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        List<UiccCardInfo> uiccCardInfo = telephonyManager.getUiccCardsInfo();
        boolean isEsim = false;

        for (int slot = 0; slot < 2; slot++) {
            isEsim = false;
            for (UiccCardInfo ci : uiccCardInfo) {
                for (UiccPortInfo pi : ci.getPorts()) {
                    if (pi.getLogicalSlotIndex() == slot) {
                        if (ci.isEuicc()) {
                            isEsim = true;
                        }
                    }
                }
            }

            SCareLog.i("SimCardDiagnosis", "isEsimCard " + slotIndex + " " + isEsim + " " + slot);
            if (isEsim) {
                if (slot == 0 && slotIndex == 0) {
                    return true;
                } else if (slot == 1 && slotIndex == 1) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True only when isEsimCard reports the slot as eSIM and its SIM state is SIM_STATE_NOT_READY;
     * a physical SIM in that state gives false.
     */
    public static boolean isEsimNotReady(int slotIndex, Context context) {
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        boolean isEsim = isEsimCard(slotIndex, context);
        int simState = telephonyManager.getSimState(slotIndex);
        SCareLog.i("SimCardDiagnosis", "isEsimNotReady  slotIndex  = " + slotIndex + "  isEsim = " + isEsim + "  simState = " + simState);

        return isEsim && simState == TelephonyManager.SIM_STATE_NOT_READY;
    }

    /**
     * Judges registration from the ServiceState text. The slot is not in service when neither the
     * voice nor the data registration token contains IN_SERVICE, unless the slot is an eSIM that
     * is not ready, which is excluded here. A missing platform method gives false, so the check
     * passes.
     */
    public static boolean isNotInService(int slotIndex, Context context) {
        boolean isNotInService = false;
        TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

        try {
            boolean isVoiceRegInService = false;
            boolean isDataRegInService = false;
            ServiceState serviceState = SemTelephonyManager.semGetServiceState(telephonyManager, slotIndex);
            String stringState = serviceState.toString();
            SCareLog.i("SimCardDiagnosis", "slotIndex " + slotIndex + " stateString is = " + serviceState);
            String[] arrState = stringState.split(" ");

            // Each token is tested for both prefixes. The substring test does not match
            // OUT_OF_SERVICE, which does not contain IN_SERVICE.
            for (String s : arrState) {
                if (s.contains("mVoiceRegState")) {
                    s = s.replace("mVoiceRegState=", "");
                    if (s.contains("IN_SERVICE")) {
                        SCareLog.i("SimCardDiagnosis", "mVoiceRegState = IN_SERVICE");
                        isVoiceRegInService = true;
                    }
                }

                if (s.contains("mDataRegState")) {
                    s = s.replace("mDataRegState=", "");
                    if (s.contains("IN_SERVICE")) {
                        SCareLog.i("SimCardDiagnosis", "mDataRegState = IN_SERVICE");
                        isDataRegInService = true;
                    }
                }
            }

            isNotInService = !isVoiceRegInService && !isDataRegInService && !isEsimNotReady(slotIndex, context);

        } catch (NoSuchMethodError e) {
            SCareLog.i("SimCardDiagnosis", "isNotInService NoSuchMethodError");
            isNotInService = false;
        }

        return isNotInService;
    }

}
