/*
 * Holds the string key under which a launch type code is passed, the int codes for each community
 * screen, and the key names of the extras that go with a launch.
 */
package com.samsung.android.community.constant;

public class LaunchType {
    public static final String KEY = "launchType";
    /**
     * Alias of KEY, so both names read and write the same "launchType" entry.
     */
    public static final String COMMUNITY_BUNDLE_LAUNCH_TYPE = KEY;

    /**
     * The codes run from 0 through 9 with no repeats, so a receiver can switch on the int value
     * read under KEY.
     */
    public static final int COMMUNITY_MAIN       = 0;
    public static final int COMMUNITY_DETAIL_PAGE= 1;
    public static final int COMMUNITY_APP_FREEBOARD = 2;
    public static final int COMMUNITY_COMPOSER = 3;
    public static final int COMMUNITY_SEARCH = 4;
    public static final int COMMUNITY_MYPAGE = 5;
    public static final int COMMUNITY_NO_ACTION = 6;
    public static final int COMMUNITY_PREVIEW = 7;
    public static final int COMMUNITY_TAG_LIST = 8;
    public static final int COMMUNITY_POPUP = 9;

    public static final String EXTRA_POST_ID = "postId";
    public static final String EXTRA_PACKAGE_NAME = "packageName";
    public static final String EXTRA_OS_BETA_MODE = "osBetaMode";
    public static final String EXTRA_OS_BETA_PROJECT_ID = "osBetaProjectId";
    public static final String EXTRA_COUNTRY_CODE = "countryCode";
    public static final String EXTRA_SEARCH_FROM = "from";
    public static final String EXTRA_SEARCH_KEYWORD = "keyword";

    public static final String EXTRA_META = "meta";

}
