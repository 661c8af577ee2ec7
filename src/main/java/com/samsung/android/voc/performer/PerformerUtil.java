/*
 * Gate checked before an action link runs. In this order, it rejects a null context or empty
 * target, then a finishing or destroyed activity, then, while the user block is active, redirects
 * to the block screen. The first failed check returns false.
 */
package com.samsung.android.voc.performer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.data.config.CommonData;
import com.samsung.android.voc.userblock.UserBlockActivity;

public class PerformerUtil {
    private static final String TAG = PerformerUtil.class.getSimpleName();
    public static boolean canPerformActionLink(Context context, String target) {
        if (context == null || TextUtils.isEmpty(target)) {
            Log.d(TAG, "The context is null or the actionLinkUri is empty.");
            return false;
        }

        if (context instanceof Activity && (((Activity)context).isFinishing() || ((Activity)context).isDestroyed())) {
            Log.d(TAG, "The activity is not available any more.");
            return false;
        }

        // The block screen itself is exempt, so it is not relaunched from itself; other callers
        // start it from the application context, which needs NEW_TASK because that context is not
        // an activity.
        if (UserBlockActivity.isBlock() && !(context instanceof UserBlockActivity)) {
            Log.d(TAG, "UserBlockActivity is running");
            Intent intent = new Intent(CommonData.getInstance().getAppContext(), UserBlockActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            CommonData.getInstance().getAppContext().startActivity(intent);
            return false;
        }

        return true;
    }
}
