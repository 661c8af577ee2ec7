/*
 * Starts an activity by its class from any Context. The two shorter overloads pass no bundle,
 * request code 0 and flag -1, so only the full form does the work: it builds an explicit Intent,
 * adds the extras and flags, then picks how to start by the kind of context.
 */
package com.samsung.android.voc.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.samsung.android.voc.common.log.SCareLog;

public class ActivityUtils {
    public static void callupActivity(final Context context, final Class<? extends Activity> targetClz) {
        callupActivity(context, targetClz, null);
    }


    public static void callupActivity(final Context context, final Class<? extends Activity> targetClz, final Bundle bundle) {
        callupActivity(context, targetClz, bundle, 0, -1);
    }


    /**
     * startActivity
     *
     * @param targetClz
     * @param identifiedFlag intent flags to add; if set to a value < 0, no flags are added.
     */
    public static void callupActivity(final Context context, final Class<? extends Activity> targetClz, final Bundle bundle, final int requestCode, final int identifiedFlag) {
        Intent intent = new Intent();
        intent.setClass(context, targetClz);

        if (bundle != null) {
            intent.putExtras(bundle);
        }

        if (identifiedFlag >= 0) {
            intent.addFlags(identifiedFlag);
        }

        if (context instanceof Activity) {
            // Only an Activity can get a result back, so a request code above 0 goes through
            // startActivityForResult; 0 (the default) or a negative code starts without one.
            if (requestCode > 0) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else {
                ContextCompat.startActivity(context, intent, null);
            }
        } else {
            // A context that is not an Activity has no task to start into, so NEW_TASK is added; a
            // failed start is only logged.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                SCareLog.e("ActivityUtils", "e:" + e.getMessage());
            }
        }
    }
}
