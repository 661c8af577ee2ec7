/*
 * Launches the launcher activity of a package fixed at construction. doAction builds a
 * MAIN/LAUNCHER intent limited to that package and asks the package manager to resolve it. It
 * starts the resolved activity, or only logs when nothing resolves.
 */
package com.samsung.android.voc.performer;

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
    public void doAction(Context context, String action, Bundle bundle) {

        PackageManager packageManager = context.getPackageManager();

        Intent launchExternal = new Intent("android.intent.action.MAIN");
        launchExternal.addCategory("android.intent.category.LAUNCHER");
        launchExternal.setPackage(targetPackage);

        // Flags of 0 apply no extra filter; null comes back when no activity in the package
        // matches the launcher intent.
        ResolveInfo info = packageManager.resolveActivity(launchExternal, 0);

        if (info != null) {
            // Setting the resolved component makes the intent explicit, naming the exact activity
            // to start.
            launchExternal.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
            context.startActivity(launchExternal);
        } else {
            Log.d(TAG, "empty resolveinfo : " + this.targetPackage);
        }
    }
}
