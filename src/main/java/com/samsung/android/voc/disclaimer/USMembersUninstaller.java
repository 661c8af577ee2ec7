/*
 * Removes or disables one hard-coded target package. getStatus reports whether the package is
 * missing, disabled, or present as status 1 or 2 by a flag bit. startDisable and
 * uninstallUSMembers choose between a silent PackageInstaller uninstall on older Android versions
 * and sending the user to the system details or delete screen. The silent path registers a status
 * receiver and a package-removed receiver and reports through IPackageUninstallListener. That
 * listener falls back to the details screen when removal fails or leaves the package at status 2.
 */
package com.samsung.android.voc.disclaimer;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;

import com.samsung.android.voc.libinterface.PackageManagerInterface;

import java.util.Locale;

public final class USMembersUninstaller {

    /**
     * Called only after a silent uninstall succeeds and the package no longer reads as status 2.
     */
    interface IUninstallCompleteListener {
        void complete();
    }

    static void startDisable(Context context) {
        // On SDK 26 and below, a copy whose source directory is under /data/ is removed silently.
        // Newer versions, other paths, or a lookup that throws (such as a missing package) open
        // the app details screen instead.
        if (Build.VERSION.SDK_INT <= 26) {
            try {
                if (context.getPackageManager().getPackageInfo("com.samsung.oh", 128).applicationInfo.sourceDir.startsWith("/data/")) {
                    // With a null listener, a successful removal gives no callback.
                    uninstallUSMembersByPackageManager(context, null);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        startDisableIntent(context);
    }

    private static void startDisableIntent(Context context) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:com.samsung.oh"));
        context.startActivity(intent);
    }

    /**
     * Returns 0 when the package is missing and 3 when it is disabled. Otherwise it returns 1 when
     * bit 0 of applicationInfo.flags is clear and 2 when it is set. Disabled is checked first, so
     * a disabled package is 3 whatever its flags.
     */
    static int getStatus(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo info = packageManager.getPackageInfo("com.samsung.oh", 128);
            if (!info.applicationInfo.enabled) {
                return 3;
            }
            if ((info.applicationInfo.flags & 1) == 0) {
                return 1;
            }
            if ((info.applicationInfo.flags & 1) != 0) {
                return 2;
            }
            String str = "Uninstaller";
            StringBuilder sb = new StringBuilder();
            sb.append("Can`t specified status : ");
            sb.append(info.toString());
            Log.e(str, sb.toString());
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    static boolean containsPackage(Context context) {
        int status = getStatus(context);
        // Only an enabled package counts as present; disabled (3) and missing (0) do not.
        if (status == 1 || status == 2) {
            return true;
        }
        return false;
    }

    static void uninstallUSMembers(Context context, @Nullable IUninstallCompleteListener listener) {
        // From SDK 28 the system delete screen opens and the listener is never called. Earlier
        // versions take the silent path, which may call it.
        if (Build.VERSION.SDK_INT >= 28) {
            uninstallUSMembersByIntent(context);
        } else {
            uninstallUSMembersByPackageManager(context, listener);
        }
    }

    private static void uninstallUSMembersByIntent(Context context) {
        Intent intent = new Intent("android.intent.action.DELETE");
        intent.setData(Uri.parse("package:com.samsung.oh"));
        context.startActivity(intent);
    }

    private static void uninstallUSMembersByPackageManager(Context context, @Nullable IUninstallCompleteListener listener) {
        Log.d("Uninstaller", "request uninstall to package manager");
        PackageManagerInterface.IPackageUninstallListener uninstallListener = new PackageManagerInterface.IPackageUninstallListener() {
            public void packageDeleted(String packageName, int returnCode, boolean succeeded) {
                Log.d("Uninstaller", "package deleted: " + packageName);
                // A failure, or a package still at status 2 after removal, sends the user to the
                // details screen. Only a removal that leaves another status reaches the listener.
                if (!succeeded) {
                    USMembersUninstaller.startDisableIntent(context);
                } else if (USMembersUninstaller.getStatus(context) == 2) {
                    USMembersUninstaller.startDisableIntent(context);
                } else if (listener != null) {
                    listener.complete();
                }
            }
        };
        // Request code 1 comes back as returnCode in packageDeleted.
        silentUninstall(context, "com.samsung.oh", 1, uninstallListener);
    }

    /**
     * Static synchronized, so calls start one at a time on the class lock, although the receivers
     * outlive the call.
     */
    private static synchronized void silentUninstall(final Context context, final String packageName, final int requestCode, final PackageManagerInterface.IPackageUninstallListener listener) {
        Log.d("Uninstaller", "deletePackage: " + packageName);
        // Combines the pid, thread id and current time, for example prefix-1234-5678-<time>, so
        // each call's status broadcast reaches only that call's receiver.
        String ACTION_UNINSTALL_COMPLETE = String.format(Locale.ENGLISH, "%s-%d-%d-%d", new Object[]{"SamsungMembers.uninstall_package", Integer.valueOf(android.os.Process.myPid()), Integer.valueOf(android.os.Process.myTid()), Long.valueOf(System.currentTimeMillis())});
        PackageInstaller packageInstaller = context.getPackageManager().getPackageInstaller();
        Intent ACTION_UNINSTALL_COMPLETE_intent = new Intent(ACTION_UNINSTALL_COMPLETE);
        // Limiting the intent to this app keeps the status broadcast inside it.
        ACTION_UNINSTALL_COMPLETE_intent.setPackage(context.getPackageName());
        PendingIntent uninstallCompleteIntent = PendingIntent.getBroadcast(context, 1, ACTION_UNINSTALL_COMPLETE_intent, 1073741824);
        BroadcastReceiver removedReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // Matches only removal of the requested package, then reports success and
                // unregisters itself so it fires once.
                if ("android.intent.action.PACKAGE_REMOVED".equals(intent.getAction()) && intent.getDataString() != null && intent.getDataString().contains(packageName)) {
                    listener.packageDeleted(packageName, requestCode, true);
                    if (context != null) {
                        context.getApplicationContext().unregisterReceiver(this);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addDataScheme("package");
        // Narrows the filter to broadcasts about this package name.
        intentFilter.addDataSchemeSpecificPart(packageName, 0);
        context.getApplicationContext().registerReceiver(removedReceiver, intentFilter);
        BroadcastReceiver statusReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                int status = intent.getIntExtra(PackageInstaller.EXTRA_STATUS, PackageInstaller.STATUS_FAILURE);
                // Unregisters on the first status broadcast, whatever the status.
                context.getApplicationContext().unregisterReceiver(this);
                // Opens the system confirmation screen. The removal receiver stays registered and
                // reports success if the user confirms.
                if (status == PackageInstaller.STATUS_PENDING_USER_ACTION) {
                    Intent confirmIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                    if (confirmIntent != null) {
                        confirmIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(confirmIntent);
                    }
                } else if (status != PackageInstaller.STATUS_SUCCESS) {
                    context.getApplicationContext().unregisterReceiver(removedReceiver);
                    listener.packageDeleted(packageName, requestCode, false);
                }
            }
        };
        context.getApplicationContext().registerReceiver(statusReceiver, new IntentFilter(ACTION_UNINSTALL_COMPLETE));
        try {
            packageInstaller.uninstall(packageName, uninstallCompleteIntent.getIntentSender());
        } catch (Exception e) {
            listener.packageDeleted(packageName, requestCode, false);
            context.getApplicationContext().unregisterReceiver(removedReceiver);
            context.getApplicationContext().unregisterReceiver(statusReceiver);
        }
    }
}
