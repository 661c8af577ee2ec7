/*
 * Starts a fixed in-app activity for an action link, and can first require the account precheck to
 * pass. The link's query parameters are copied into the options bundle as string extras, and a
 * bundle is created if one is needed. That bundle also feeds PopOver's activity options. With no
 * query parameters and null options, the activity starts with no extras and null activity options.
 */
package com.samsung.android.voc.common.actionperformer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.ui.PopOver;

import java.util.Set;

public class ActivityPerformer implements Performer {

    private static final String TAG = ActivityPerformer.class.getSimpleName();

    private final boolean accountNeeded;
    private final Class<? extends Activity> targetActivity;

    private ActivityPerformer(Class<? extends Activity> activity, boolean accountNeeded) {
        this.targetActivity = activity;
        this.accountNeeded = accountNeeded;
    }


    /**
     * The constructor is private, so this factory and createWithAccountCheck are the only ways to
     * get an instance.
     */
    public static ActivityPerformer create(Class<? extends Activity> activity) {
        return new ActivityPerformer(activity, false);
    }

    public static ActivityPerformer createWithAccountCheck(Class<? extends Activity> activity) {
        return new ActivityPerformer(activity, true);
    }


    @Override
    public void doAction(Context context, String actionLinkUri, Bundle options) {
        // A non-Activity context or a failed precheck only logs here and drops the link; nothing
        // is saved for later.
        if (accountNeeded) {
            if (!(context instanceof Activity)) {
                Log.e(TAG, "Cannot perform the acition link with the context if the Samsung Account login is needed");
                return;
            }

            if (!SamsungAccountHelper2.precheckAccountState((Activity)context)) {
                Log.e(TAG, "Cannot perform the acition link without the Samsung Account login");
                return;
            }
        }

        Uri uri = Uri.parse(actionLinkUri);
        if (uri == null) {
            return;
        }

        Set<String> params = uri.getQueryParameterNames();
        if (params == null) {
            return;
        }
        for (String key : params) {
            if (options == null) {
                options = new Bundle();
            }
            options.putString(key, uri.getQueryParameter(key));
        }

        startTargetActivity(context, targetActivity, options, options == null ? null : PopOver.createActivityOptions(context, options));
    }

    private static void startTargetActivity(Context context, Class<? extends Activity> targetActivity, Bundle options, Bundle activityOptions) {
        Intent intent = new Intent(context, targetActivity);
        if (options != null) {
            intent.putExtras(options);
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent, activityOptions);
    }
}
