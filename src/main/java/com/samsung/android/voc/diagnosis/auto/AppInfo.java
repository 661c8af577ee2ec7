/*
 * Holds one app's details exactly as passed to the constructor: name, package, icon, version,
 * preload flag, permission list, and cache, data, CPU, network and memory figures, all as strings
 * except the icon and the permission array. Getters expose only the name, package name and
 * version.
 */
package com.samsung.android.voc.diagnosis.auto;

import android.graphics.drawable.Drawable;

public class AppInfo {
    private String mAppName;
    private String mPackageName;
    private Drawable mAppIcon;
    private String mVersion;
    private String mIsPreloadedApp;
    private String mCacheSize;
    private String mDataSize;
    private String mCpu_usage;
    private String mNet_usage;
    private String mMemory_usage;

    private String[] mPermissions;

    /**
     * The permissions array is stored by reference, so later changes by the caller show through.
     */
    public AppInfo(String appName, String packageName, Drawable icon, String version, String isPreload, String permissions[], String cacheSize, String dataSize, String cpuUsage, String netUsage, String memUsage) {
        mAppName = appName;
        mPackageName = packageName;
        mAppIcon = icon;
        mVersion = version;
        mIsPreloadedApp = isPreload;
        mPermissions = permissions;
        mCacheSize = cacheSize;
        mDataSize = dataSize;
        mCpu_usage = cpuUsage;
        mNet_usage = netUsage;
        mMemory_usage = memUsage;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public String getVersion() {
        return mVersion;
    }
}
