/*
 * Opens one fixed activity for an action link and copies each query parameter of the link URL into
 * the bundle as a string before launching. The two static factories decide whether a Samsung
 * Account precheck runs first. With the check on, doAction logs and stops unless the context is an
 * Activity and the precheck passes. The launch goes through startTargetActivity with the merged
 * bundle.
 */
package com.samsung.android.voc.actionlink.performer;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionperformer.Performer;

import java.util.Set;

public class ActivityPerformer implements Performer {
    private static final String TAG = ActivityPerformer.class.getSimpleName();
    private final Class<? extends Activity> targetActivity;
    private final boolean accountNeeded;

    /**
     * The constructor is package-private, so code outside this package builds instances through
     * create or createWithAccountCheck.
     */
    ActivityPerformer(Class<? extends Activity> activity, boolean accountNeeded) {
        this.targetActivity = activity;
        this.accountNeeded = accountNeeded;
    }

    public static ActivityPerformer create(Class<? extends Activity> activity) {
        return new ActivityPerformer(activity, false);
    }

    public static ActivityPerformer createWithAccountCheck(Class<? extends Activity> activity) {
        return new ActivityPerformer(activity, true);
    }

    @Override
    public void doAction(Context context, String url, Bundle bundle) {
        if (accountNeeded) {
            // The precheck takes an Activity, so a plain Context, such as an application context,
            // ends the action here instead of launching.
            if (!(context instanceof Activity)) {
                Log.e(TAG, "Cannot perform the acition link with the context if the Samsung Account login is needed");
                return;
            }
            if (!SamsungAccountHelper2.precheckAccountState((Activity) context)) {
                Log.e(TAG, "Cannot perform the acition link without the Samsung Account login");
                return;
            }
        }

        Uri mUri = Uri.parse(url);
        if (mUri == null) {
            return;
        }

        Set<String> param = mUri.getQueryParameterNames();
        if (param == null) {
            return;
        }

        // The bundle is created only when at least one query parameter exists, so a null bundle
        // with no parameters stays null. For example, "...?id=5&tab=a" puts id "5" and tab "a" as
        // strings, overwriting any same-named keys the caller already set.
        for (String key : param) {
            if (bundle == null) {
                bundle = new Bundle();
            }
            bundle.putString(key, mUri.getQueryParameter(key));
        }

        startTargetActivity(context, this.targetActivity, bundle);
    }
}
