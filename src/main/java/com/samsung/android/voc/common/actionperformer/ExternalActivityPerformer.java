/*
 * Launches the launcher entry activity of another installed package; the link and options are
 * ignored. It resolves a MAIN/LAUNCHER intent limited to targetPackage and pins the resolved
 * component onto the intent before starting it. When nothing resolves, it only logs.
 */
package com.samsung.android.voc.common.actionperformer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

public class ExternalActivityPerformer implements Performer {

    private final static String TAG = ExternalActivityPerformer.class.getSimpleName();

    private final String targetPackage;

    public ExternalActivityPerformer(String targetPackage) {
        this.targetPackage = targetPackage;
    }

    @Override
    public void doAction(Context context, String actionLinkUri, Bundle options) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(targetPackage);
        // Flags 0 add no extra match filtering. A null result covers both a missing package and a
        // package that has no launcher activity.
        ResolveInfo info = packageManager.resolveActivity(intent, 0);

        if (info != null) {
            intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            context.startActivity(intent);
        } else {
            Log.d(TAG, "empty resolveinfo : " + targetPackage);
        }
    }

}
