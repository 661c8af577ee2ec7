package com.samsung.android.rewards;

public final class BuildConfig {
    public static final String BUILD_TYPE = "release";
    public static final String DEBUG_COUNTRY = "";
    public static final String DEBUG_SERVER_LEVEL = "PRD";
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.samsung.android.rewards";
    public static final boolean IS_CBT = false;
    public static final boolean IS_OFFICIAL = false;
}
