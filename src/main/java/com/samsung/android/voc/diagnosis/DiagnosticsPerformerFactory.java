/*
 * Maps diagnosis action URIs to performers that open screens, and checks a link before running it.
 * action() turns the link into a string, stops with a debug log if ActionUri.canPerformActionLink
 * rejects it, and otherwise hands this class, the context, the string and the extras to
 * ActionLinkExecutor. Each static method below is tagged with @ActionUriConnector for one URI and
 * returns an ActivityPerformer for one activity class. The gate, interactive checks, quick checks
 * and optimization URIs all open the same GateActivity.
 */
package com.samsung.android.voc.diagnosis;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.common.actionlink.ActionLinkExecutor;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.ActivityPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.diagnosis.gate.GateActivity;
import com.samsung.android.voc.diagnosis.hardware.view.DiagnosisActivity;
import com.samsung.android.voc.diagnosis.hardware.view.ReStartHistoryActivity;

public class DiagnosticsPerformerFactory {

    private static final String TAG = "DiagnosticsPerformerFactory";

    public static void action(Context context, ActionUri actionLink, Bundle extras) {
        String actionLinkStr = actionLink.toString();
        // The check runs on the string form, so a link that fails it never reaches the executor.
        if (!ActionUri.canPerformActionLink(context, actionLinkStr)) {
            Log.d(TAG, "Cannot handle the action link: " + actionLinkStr);
            return;
        }

        // The class, not an instance, is passed, which matches the static annotated factory
        // methods below.
        ActionLinkExecutor.action(DiagnosticsPerformerFactory.class, context, actionLinkStr, extras);
    }

    @ActionUriConnector(ActionUri.DIAGNOSIS_ACTIVITY)
    public static Performer getDiagnosisPerformer() {
        return ActivityPerformer.create(DiagnosisActivity.class);
    }


    @ActionUriConnector(ActionUri.DIAGNOSIS_GATE_ACTIVITY)
    public static Performer getDiagnosisGatePerformer() {
        return ActivityPerformer.create(GateActivity.class);
    }


    @ActionUriConnector(ActionUri.DIAGNOSIS_INTERACTIVE_CHECKS_ACTIVITY)
    public static Performer getDiagnosisInteractiveChecksPerformer() {
        return ActivityPerformer.create(GateActivity.class);
    }

    @ActionUriConnector(ActionUri.DIAGNOSIS_QUICK_CHECKS_ACTIVITY)
    public static Performer getDiagnosisQuickChecksPerformer() {
        return ActivityPerformer.create(GateActivity.class);
    }

    @ActionUriConnector(ActionUri.OPTIMIZATION)
    public static Performer getOptimizationPerformer() {
        return ActivityPerformer.create(GateActivity.class);
    }

    @ActionUriConnector(ActionUri.RESTART_HISTORY)
    public static Performer getReStartHistoryPerformer() {
        return ActivityPerformer.create(ReStartHistoryActivity.class);
    }

}
