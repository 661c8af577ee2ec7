/*
 * Opens the service tracking screen from an action link, carrying one Parcelable parameter.
 * action() stops with a debug log when ActionUri.canPerformActionLink rejects the link. Otherwise
 * it wraps the parameter in a new Bundle and passes it, with the link and this class, to
 * ActionLinkExecutor. The one mapped target is ServiceTrackingActivity, built through
 * createWithAccountCheck.
 */
package com.samsung.android.voc.myproduct.repairservice.servicetracking;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.voc.common.actionlink.ActionLinkExecutor;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.actionlink.ActionUriConnector;
import com.samsung.android.voc.common.actionperformer.ActivityPerformer;
import com.samsung.android.voc.common.actionperformer.Performer;
import com.samsung.android.voc.myproduct.repairservice.servicetracking.view.ServiceTrackingActivity;

public class ServiceTrackingPerformerFactory {
    private static final String TAG = "ServiceTrackingPerformerFactory";

    public static void action(@NonNull Context context, @NonNull ActionUri actionUri, Parcelable serviceTrackingParameter) {
        String actionLink = actionUri.toString();
        if (!ActionUri.canPerformActionLink(context, actionLink)) {
            Log.d(TAG, "Cannot handle the action link: " + actionLink);
            return;
        }

        // The parameter is stored under the key "parameter", and the receiving screen must read
        // that same key. A null parameter is put into the bundle as null.
        Bundle args = new Bundle();
        args.putParcelable("parameter", serviceTrackingParameter);

        ActionLinkExecutor.action(ServiceTrackingPerformerFactory.class, context, actionLink, args);
    }

    @ActionUriConnector(ActionUri.SERVICE_TRACKING)
    public static Performer getServiceTrackingPerformer() {
        return ActivityPerformer.createWithAccountCheck(ServiceTrackingActivity.class);
    }
}
