/*
 * Declares package installation and icon lookup behind one contract; installPackage reports its
 * outcome through IPackageInstallListener with a package name and an integer result code.
 */
package com.samsung.android.voc.libinterface;

import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;

public interface PackageManagerInterface {
    public interface IPackageInstallListener {
        void onPackageInstalled(String pkgName, int resultCode);
    }

    void installPackage(Uri apkUri, IPackageInstallListener listener, int flags, String callerPkgName);

    /**
     * The app's icon as the launcher's icon tray shows it.
     */
    Drawable getApplicationIconForIconTray(ApplicationInfo applicationInfo);
}
