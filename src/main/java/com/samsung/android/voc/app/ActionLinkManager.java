/*
 * Sends an action-link string to PerformLinkExtKt.linkFor after screening out callers that cannot
 * show it. The Activity overloads reject a missing, finishing or destroyed activity and hand off
 * to the Context overloads. Those reject a null context or an empty link, and while
 * UserBlockActivity.isBlock() is set they open that screen instead of following the link.
 */
package com.samsung.android.voc.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.samsung.android.voc.common.extension.PerformLinkExtKt;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockActivity;

@Deprecated
public class ActionLinkManager {
    private static final String TAG = "ActionLinkManager";

    public static void performActionLink(final Activity activity, final String actionLink) {
        performActionLink(activity, actionLink, null);
    }

    public static void performActionLink(final Activity activity, final String actionLink, final Bundle bundle) {
        if (activity != null && !activity.isFinishing()
                && !activity.isDestroyed()
                && !TextUtils.isEmpty(actionLink)) {
            performActionLinkContext(activity, actionLink, bundle);
        } else {
            SCareLog.d(TAG, "[performActionLink] context is null or actionLink is empty");
        }
    }

    public static void performActionLinkContext(final Context context, final String actionLink) {
        performActionLinkContext(context, actionLink, null);
    }

    public static void performActionLinkContext(final Context context, final String actionLink, final Bundle extras) {
        if (context == null || TextUtils.isEmpty(actionLink)) {
            SCareLog.d(TAG, "[performActionLinkContext] context is null or actionLink is empty");
            return;
        }

        // The instanceof test lets UserBlockActivity itself still follow links; without it, any
        // link used from that screen would start another block screen instead.
        if (UserBlockActivity.isBlock() && !(context instanceof UserBlockActivity)) {
            SCareLog.d(TAG, "UserBlockActivity is running");
            Intent intent = new Intent(VocApplication.getVocApplication(), UserBlockActivity.class);
            // The screen is started from the application context, not the caller's, and Android
            // requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
            // context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            VocApplication.getVocApplication().startActivity(intent);
            return;
        }
        SCareLog.d(TAG, "performActionLink, actionLink=" + actionLink);
        // Only this parse sees the trimmed text; linkFor below receives actionLink exactly as
        // passed in.
        Uri uri = Uri.parse(actionLink.trim());
        if (uri == null) {
            return;
        }
        PerformLinkExtKt.linkFor(context, actionLink, extras);
    }
}
