/*
 * Adapts the platform PackageManager to the app's PackageManagerInterface. Installs, size queries
 * and uninstalls each hand the platform a binder observer stub whose callback is forwarded to the
 * caller's listener. Size queries and uninstalls reach their platform methods through reflection,
 * so a missing method is caught and logged rather than thrown. The instance methods use the
 * PackageManager captured from the context at construction, while the static uninstall takes its
 * own.
 */
package com.samsung.android.voc.libsdl;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageDeleteObserver;
import android.content.pm.IPackageInstallObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.voc.libinterface.PackageManagerInterface;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class SdlPackageManager implements PackageManagerInterface {

    private static final String TAG = SdlPackageManager.class.getSimpleName();

    private PackageManager mPackageManager;
    private static final String DELETE_PACKAGE_METHOD_NAME = "deletePackage";
    private static final int DELETE_SUCCEEDED = PackageManager.DELETE_SUCCEEDED;
    public static final int INSTALL_SUCCEEDED = PackageManager.INSTALL_SUCCEEDED;
    public static final int INSTALL_REPLACE_EXISTING = PackageManager.INSTALL_REPLACE_EXISTING;

    public SdlPackageManager(Context context) {
        mPackageManager = context.getPackageManager();
    }

    @Override
    public void installPackage(Uri packageURI, final IPackageInstallListener listener, int flags,
                               String installerPackageName) {

        // Results arrive asynchronously on the observer, and the listener is called without a null
        // check, so callers must pass one.
        mPackageManager.installPackage(packageURI, new IPackageInstallObserver.Stub() {
            @Override
            public void packageInstalled(String packageName, int returnCode) {
                listener.onPackageInstalled(packageName, returnCode);
            }
        }, flags, installerPackageName);

    }

    @Override
    public void getPackageSizeInfo(Context context, String packageName, final IPackageStatsListener listener) {
        // getPackageSizeInfo is called through reflection
        try {
            // Looked up by name and signature at runtime. If it is absent, NoSuchMethodException
            // is logged and the listener is never called.
            Method method = PackageManager.class.getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
            method.invoke(mPackageManager, packageName, new IPackageStatsObserver.Stub() {
                @Override
                public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) throws RemoteException {
                    // Copies only the data, code and cache sizes out of the platform stats into
                    // the app's own type.
                    PackageStatsData packageStatsData = new PackageStatsData(pStats.dataSize, pStats.codeSize, pStats.cacheSize);
                    listener.onGetStatsCompleted(packageStatsData, succeeded);
                }
            });
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            Log.e(TAG, e.getMessage(), e);
        }
    }

    public static void uninstallPackageKK(PackageManager packageManager, final String packageName, final int requestCode, final IPackageUninstallListener listener) {

        try {


            Class[] parameterTypes = new Class[]{String.class, IPackageDeleteObserver.class, int.class};
            Method addPermission = packageManager.getClass().getMethod(DELETE_PACKAGE_METHOD_NAME,
                    parameterTypes);
            // The trailing 0 passes no delete flags. The callback reports success only when the
            // return code equals DELETE_SUCCEEDED; any other code maps to false.
            addPermission.invoke(packageManager, packageName, new IPackageDeleteObserver.Stub() {
                @Override
                public void packageDeleted(String s, int i) throws RemoteException {
                    if (listener != null) {
                        listener.packageDeleted(s, requestCode, i == DELETE_SUCCEEDED);
                    }
                }
            }, 0);
        } catch (Exception e) {
            // Any failure, including reflection errors, is reported to a non-null listener as an
            // unsuccessful delete of the requested package, with the same request code.
            Log.d(TAG, "uninstallPackageKK", e);
            if (listener != null) {
                listener.packageDeleted(packageName, requestCode, false);
            }
        }
    }

    public static final int GET_UNINSTALLED_PACKAGES = PackageManager.GET_UNINSTALLED_PACKAGES;

    @Override
    public Drawable getApplicationIconForIconTray(ApplicationInfo applicationInfo) {
        // Returns the ordinary application icon; no icon-tray specific variant is loaded here.
        return applicationInfo.loadIcon(mPackageManager);
    }
}
