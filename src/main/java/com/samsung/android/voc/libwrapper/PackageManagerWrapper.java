/*
 * Wraps a SepPackageManager built from the caller's Context. The app installs packages and loads
 * tray icons through this instance, and the install and match flag values are re-exported from
 * SepPackageManager. Each wrapper owns its own delegate, so build one per Context that needs it.
 */
package com.samsung.android.voc.libwrapper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.samsung.android.voc.libinterface.PackageManagerInterface;
import com.samsung.android.voc.libsep.SepPackageManager;

public class PackageManagerWrapper {

    /**
     * These mirror SepPackageManager's values, so flags passed to installPackage line up with what
     * the delegate expects.
     */
    public static final int INSTALL_REPLACE_EXISTING = SepPackageManager.INSTALL_REPLACE_EXISTING;
    public static final int INSTALL_SUCCEEDED = SepPackageManager.INSTALL_SUCCEEDED;
    public static final int GET_UNINSTALLED_PACKAGES = SepPackageManager.MATCH_UNINSTALLED_PACKAGES;

    private final PackageManagerInterface mPackageManager;

    public PackageManagerWrapper(Context context) {
        mPackageManager = new SepPackageManager(context);
    }

    public void installPackage(Uri apkUrl, PackageManagerInterface.IPackageInstallListener packageInstallListener, int installFlags, String installerPkgName) {
        // Arguments are passed on unchanged. The install result reaches the caller through the
        // listener, not through a return value.
        mPackageManager.installPackage(apkUrl, packageInstallListener, installFlags, installerPkgName);
    }

    public Drawable getApplicationIconForIconTray(ApplicationInfo applicationInfo) {
        return mPackageManager.getApplicationIconForIconTray(applicationInfo);
    }

}
