/*
 * Builds shortcut performers that all route to the main screen rather than opening their own
 * activities. Each public getter wraps one AppShortCut constant. The shared performer stores that
 * constant's name under "shortCut" and re-dispatches through ActionLinkManager to the
 * main-activity action link, using the OS beta variant when DeviceInfo reports a beta binary. The
 * incoming url is not read; only the bundle is passed on.
 */
package com.samsung.android.voc.actionlink.performer;

import android.content.Context;
import android.os.Bundle;

import com.samsung.android.voc.AppShortCut;
import com.samsung.android.voc.actionlink.ActionLink;
import com.samsung.android.voc.actionlink.ActionLinkManager;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.data.device.DeviceInfo;

public class AppShortcutPerformerFactory {
    public static Performer getFeedbackGatePerformer() {
        return getPerformer(AppShortCut.FEEDBACK_GATE);
    }

    public static Performer getFeedbackAskPerformer() {
        return getPerformer(AppShortCut.FEEDBACK_ASK);
    }

    public static Performer getFeedbackErrorPerformer() {
        return getPerformer(AppShortCut.FEEDBACK_ERROR);
    }

    public static Performer getDiagnosisGatePerformer() {
        return getPerformer(AppShortCut.DIAGNOSIS_GATE);
    }

    public static Performer getDiagnosisQuickChecksPerformer() {
        return getPerformer(AppShortCut.DIAGNOSIS_QUICK_CHECKS);
    }

    public static Performer getFaqPerformer() {
        return getPerformer(AppShortCut.FAQ);
    }

    /**
     * The anonymous performer captures appShortcut, so each getter call returns a new instance
     * bound to that one shortcut.
     */
    private static Performer getPerformer(final AppShortCut appShortcut) {
        return new Performer() {
            @Override
            public void doAction(Context context, String url, Bundle bundle) {
                if (bundle == null) {
                    bundle = new Bundle();
                }

                // The stored value is the enum name, for example "FAQ", so renaming an AppShortCut
                // constant changes the value the receiving screen reads.
                bundle.putString("shortCut", appShortcut.name());

                if (DeviceInfo.isBetaBinary()) {
                    ActionLinkManager.performActionLinkUriInContext(context, ActionLink.OS_BETA_MAIN_ACTIVITY.toString(), bundle);
                } else {
                    ActionLinkManager.performActionLinkUriInContext(context, ActionLink.MAIN_ACTIVITY.toString(), bundle);
                }
            }
        };
    }
}
