/*
 * Supplies a Performer for each of four app-shortcut action URIs. Each Performer tags the bundle
 * with its shortcut's enum name under "shortCut" and then opens the main screen, or the beta main
 * screen on beta builds.
 */
package com.samsung.android.voc.appshortcut;

import android.os.Bundle;

import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.data.device.DeviceInfo;

public class AppShortcutPerformerFactory {

    private static final String TAG = "AppShortcutPerformerFactory";

    @ActionUriConnector(ActionUri.APP_SHORTCUT_FEEDBACK_GATE)
    public static Performer getFeedbackGatePerformer() {
        return getPerformer(AppShortcut.FEEDBACK_GATE);
    }

    @ActionUriConnector(ActionUri.APP_SHORTCUT_FEEDBACK_ERROR)
    public static Performer getFeedbackErrorPerformer() {
        return getPerformer(AppShortcut.FEEDBACK_ERROR);
    }

    @ActionUriConnector(ActionUri.APP_SHORTCUT_DIAGNOSIS_GATE)
    public static Performer getDiagnosisGatePerformer() {
        return getPerformer(AppShortcut.DIAGNOSIS_GATE);
    }

    @ActionUriConnector(ActionUri.APP_SHORTCUT_DIAGNOSIS_QUICK_CHECKS)
    public static Performer getDiagnosisQuickChecksPerformer() {
        return getPerformer(AppShortcut.DIAGNOSIS_QUICK_CHECKS);
    }

    /**
     * A null bundle is replaced with a new one so the tag always has somewhere to go. A bundle
     * passed in is changed in place, and any existing "shortCut" value is overwritten.
     */
    private static Performer getPerformer(final AppShortcut appShortcut) {
        return (context, actionUri, bundle) -> {
            if (bundle == null)
                bundle = new Bundle();
            bundle.putString("shortCut", appShortcut.name());

            if (DeviceInfo.isBetaBinary()) {
                ActionUri.OS_BETA_MAIN_ACTIVITY.perform(context, bundle);
            } else {
                ActionUri.MAIN_ACTIVITY.perform(context, bundle);
            }
        };
    }

}
