package com.samsung.android.voc.app.support.smarttutor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class SmartTutorUtils {

    public static boolean isSmartTutorInstalled(Context context) {
        return tryGetSmartTutorIntent(context) != null;
    }

    private static Intent tryGetSmartTutorIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage("com.rsupport.rs.activity.mcn.sec");
    }

    /**
     * @param activity activity used to start smart tutor
     * @param bundle to pass to activity
     * @return true if smart tutor is installed and started, false otherwise
     */
    public static boolean startSmartTutorIfInstalled(Activity activity, Bundle bundle) {
        if (activity == null) {
            return false;
        }

        try {
            Intent intent = tryGetSmartTutorIntent(activity);
            if (intent == null) {
                return false;
            }

            if (bundle != null) {
                intent.putExtras(bundle);
            }

            activity.startActivity(intent);

        } catch (Exception e) {
            return false;
        }

        return true;
    }
}
