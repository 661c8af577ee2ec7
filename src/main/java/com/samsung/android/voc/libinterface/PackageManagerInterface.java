package com.samsung.android.voc.libinterface;

import android.net.Uri;

public interface PackageManagerInterface {
    public interface IPackageInstallListener {
        void onPackageInstalled(String pkgName, int resultCode);
    }

    /**
     * Install results are reported to listener as a package name and a result code.
     */
    void installPackage(Uri apkUri, IPackageInstallListener listener, int flags, String callerPkgName);
}
