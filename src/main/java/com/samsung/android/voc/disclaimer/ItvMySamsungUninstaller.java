/*
 * Checks the install state of one preloaded package and builds RxJava Completables that act on it.
 * getStatus sorts the package by its enabled flag and by whether its sourceDir lies under /data/
 * or /system/. uninstallPackage picks the steps from that status: nothing, an uninstall followed
 * by a disable check, or the disable check alone. The disable step does not change the package; it
 * only verifies the result and fails while the package is still enabled. getDisableIntent builds
 * the intent for the package's system app-details screen.
 */
package com.samsung.android.voc.disclaimer;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Log;

import com.samsung.android.voc.libinterface.PackageManagerInterface;
import com.samsung.android.voc.libwrapper.PackageManagerWrapper;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class ItvMySamsungUninstaller {
    // Package and install-state values of the preloaded app handled here
    private static final class MySamsung {
        static final String packageName = "com.samsung.overmob.mygalaxy";
        static final String dataDir = "/data/";
        static final String systemDir = "/system/";
        static final int STATUS_UNDEFINED = 0;
        static final int STATUS_ENABLE = 1;
        static final int STATUS_REMOVED = 2;
        static final int STATUS_DISABLE = 3;
    }

    /**
     * Builds an app-details settings intent whose data URI is package: followed by the package
     * name.
     */
    static Intent getDisableIntent(@NonNull Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + MySamsung.packageName));
        return intent;
    }

    /**
     * A disabled package gives DISABLE whatever its path. An enabled one gives ENABLE when
     * sourceDir starts with /data/, REMOVED when it starts with /system/, and is logged and left
     * UNDEFINED for any other path. A package that is not installed throws NameNotFoundException
     * and also gives UNDEFINED.
     */
    static int getStatus(@NonNull Context context) {
        int result = MySamsung.STATUS_UNDEFINED;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(MySamsung.packageName, PackageManager.GET_META_DATA);
            if (!packageInfo.applicationInfo.enabled) {
                result = MySamsung.STATUS_DISABLE;
            } else {
                if (packageInfo.applicationInfo.sourceDir.startsWith(MySamsung.dataDir))
                    result = MySamsung.STATUS_ENABLE;
                else if (packageInfo.applicationInfo.sourceDir.startsWith(MySamsung.systemDir))
                    result = MySamsung.STATUS_REMOVED;
                else
                    Log.e("Uninstaller", "Can`t specified status : " + packageInfo.toString());
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return result;
    }

    /**
     * True only when the package is installed and enabled, from either location.
     */
    static boolean containsPackage(@NonNull Context context) {
        int status = getStatus(context);
        return (status == MySamsung.STATUS_ENABLE || status == MySamsung.STATUS_REMOVED);
    }

    static Completable uninstallPackage(@NonNull Context context) {
        // The application context is used so the returned Completables do not hold the caller's
        // context. Status is read once, at call time, not when the Completable is subscribed.
        final Context activity = context.getApplicationContext();
        int status = getStatus(activity);
        if (status == MySamsung.STATUS_DISABLE || status == MySamsung.STATUS_UNDEFINED) {
            return Completable.complete();
        } else if (status == MySamsung.STATUS_ENABLE) {
            return uninstall(activity).andThen(disable(activity));
        } else if (status == MySamsung.STATUS_REMOVED) {
            return disable(activity);
        } else {
            return Completable.error(new Throwable("Not Specified"));
        }
    }

    /**
     * Reads the status again at subscription, on the main thread. It completes only when the
     * package is now disabled or absent, and otherwise errors with Need to disable, which ends the
     * chain from uninstallPackage in error.
     */
    private static Completable disable(@NonNull final Context activity) {
        return Completable
                .create(new CompletableOnSubscribe() {
                    @Override
                    public void subscribe(CompletableEmitter completableEmitter) throws Exception {
                        // Nothing is emitted once the subscriber has disposed.
                        if (!completableEmitter.isDisposed()) {
                            int status = getStatus(activity);
                            if (status == MySamsung.STATUS_DISABLE || status == MySamsung.STATUS_UNDEFINED) {
                                completableEmitter.onComplete();
                            } else {
                                completableEmitter.onError(new Throwable("Need to disable"));
                            }
                        }
                    }
                }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Runs the wrapper's uninstall with DONT_KILL_APP on the io scheduler. It completes in the
     * callback whatever isSuccess says, so a failed uninstall does not error here; the following
     * disable check decides the outcome.
     */
    private static Completable uninstall(@NonNull final Context context) {
        return Completable.create(new CompletableOnSubscribe() {
            @Override
            public void subscribe(final CompletableEmitter completableEmitter) throws Exception {
                PackageManagerWrapper manager = new PackageManagerWrapper(context);
                manager.uninstallPackage(MySamsung.packageName, PackageManager.DONT_KILL_APP, new PackageManagerInterface.IPackageUninstallListener() {
                    @Override
                    public void packageDeleted(String packageName, int requestCode, boolean isSuccess) {
                        if (!completableEmitter.isDisposed()) {
                            completableEmitter.onComplete();
                        }
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
    }

}
