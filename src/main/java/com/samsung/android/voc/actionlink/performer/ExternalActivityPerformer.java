/*
 * Launches another installed app by package name by opening that package's launcher activity.
 * doAction resolves a MAIN/LAUNCHER intent restricted to targetPackage, pins the resolved
 * component on the intent, and starts it. If nothing resolves, it only logs. The url and bundle
 * arguments are not used.
 */
package com.samsung.android.voc.actionlink.performer;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

import com.samsung.android.voc.common.actionperformer.Performer;

public class ExternalActivityPerformer implements Performer {
    private static final String TAG = ExternalActivityPerformer.class.getSimpleName();
    private final String targetPackage;

    public ExternalActivityPerformer(String packageName) {
        this.targetPackage = packageName;
    }

    @Override
    public void doAction(Context context, String s, Bundle bundle) {
        PackageManager mPackageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(targetPackage);

        // resolveActivity returns null when no launcher activity matches the package, for example
        // when the app is not installed; that case goes to the log branch below.
        ResolveInfo resolveInfo = mPackageManager.resolveActivity(intent, 0);

        if (resolveInfo != null) {
            intent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName,
                    resolveInfo.activityInfo.name));
            context.startActivity(intent);
        } else {
            Log.d(TAG, "empty resolveinfo : " + targetPackage);
        }
    }
}
