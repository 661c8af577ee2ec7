/*
 * Holds one installed app's name, package, icon, version and further string fields. Values are set
 * once in the constructor; only name, package and version have getters, and AppErrors reads them
 * to match dropbox errors to apps.
 */
package com.samsung.android.voc.diagnosis.auto.item;

import android.graphics.drawable.Drawable;

public class AppInfo {

    private String mAppName;
    private String mPackageName;
    private Drawable mAppIcon;
    private String mVersion;
    private String mIsPreloadedApp;
    private String[] mPermissions;
    private String mCacheSize;
    private String mDataSize;
    private String mCpu_usage;
    private String mNet_usage;
    private String mMemory_usage;

    /**
     * Every argument is stored as given with no checks; AppErrors passes FALSE for isPreloadedApp
     * and null for the last six arguments.
     */
    public AppInfo(String appName, String packageName, Drawable appIcon, String version, String isPreloadedApp, String[] permissions, String cache_size, String data_size,
                   String cpu_usage, String net_usage, String memory_usage) {
        this.mAppName = appName;
        this.mPackageName = packageName;
        this.mAppIcon = appIcon;
        this.mVersion = version;
        this.mIsPreloadedApp = isPreloadedApp;
        this.mPermissions = permissions;
        this.mCacheSize = cache_size;
        this.mDataSize = data_size;
        this.mCpu_usage = cpu_usage;
        this.mNet_usage = net_usage;
        this.mMemory_usage = memory_usage;
    }

    public String getAppName() {
        return this.mAppName;
    }

    public String getPackageName() {
        return this.mPackageName;
    }

    public String getVersion() {
        return this.mVersion;
    }
}
