/*
 * Holds app-wide settings as public static fields: versioned API base URLs, bare host names, a
 * font scale cap, a debug flag, page and chat keys, and a few shared codes. The URL and host
 * fields start at their production values here. HiddenMenuUtil.getHost overwrites them at run
 * time, so callers should read them at use instead of caching them.
 */
package com.samsung.android.voc.club.common;

import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;

public class CommonConfig {
    public static int HTTP_CONNECT_TIME_OUT = 20;

    /**
     * 接口
     */
    // The system property voc.club.server, where set, names the server (the stand-in) instead.
    public static String BASE_URL_V1 = System.getProperty("voc.club.server", "https://api.clubportal.example/") + "v1/";
    /**
     * Each version URL is the shared base plus its own path; the default base ends in a slash, so
     * appending "v2/" gives a separate path segment.
     */
    public static String BASE_URL_V2 = System.getProperty("voc.club.server", "https://api.clubportal.example/") + "v2/";
    public static String BASE_URL_V3 = System.getProperty("voc.club.server", "https://api.clubportal.example/") + "v3/";
    public static String BASE_URL_V4 = System.getProperty("voc.club.server", "https://api.clubportal.example/") + "v4/";
    public static String EMOJI_URL = "http://www.clubportal.example/";

    public static String REWARDS_SERVER_HOST = "https://points.partner.example/";
    /**
     * SERVER_HOST values are bare host names with no scheme, unlike BASE_URL and EMOJI_URL. The system property
     * voc.club.web, where set, names the web host (the stand-in's, as host:port) instead.
     */
    public static String SERVER_HOST_APP = System.getProperty("voc.club.web", "h5.clubportal.example");
    /**
     * The M and OLD variants are separate fields, so each can point at a different host when the
     * environment changes.
     */
    public static String SERVER_HOST_APP_M = "m.clubportal.example";
    public static String SERVER_HOST_APP_OLD = "h5.oldportal.example";
    public static String SERVER_HOST_APP_M_OLD = "m.oldportal.example";
    public static String SERVER_HOST_PC = "www.clubportal.example";
    public static String SERVER_HOST_PC_OLD = "www.oldportal.example";

    public static float MAX_FONT_SCALE = 1.2f;

    /**
     * debug开关，默认值是Release版本不打开debug开关， true为Debug, false为Release
     */
    public static boolean DEBUG = SharedPreferencesUtils.getBoolean(ClubController.getContext(), "log_switch", false);

    public static boolean LOGIN = true;

    /**
     * These keys and page values are non-final, so any code can reassign them; senders and
     * receivers must read the same field.
     */
    public static String KEY_PAGE = "keyPage";
    public static String FORM = "active";
    public static String Forum_list = "forum_list";
    public static String PAGE_CLASS_EVALUATION = "review";
    public static String PAGE_CLASS_DISCUSSION = "discussion";

    // 以下是私聊界面
    public static String KEY_PRIVATE_CHAT_NAME = "private_chat_name";
    public static String KEY_PRIVATE_CHAT_PERSON_ID = "private_chat_person_id";

    // 动态
    public static final Integer MINE_DYNAMICS = 0;
    public static final Integer OTHER_DYNAMICS = 1;

    /**
     * RxBus message codes; a receiver tells sending from login only by these values, so they must
     * stay distinct.
     */
    public static final Integer RXBUS_SEND_MSG = 2;
    public static final Integer RXBUS_LOG_IN_MSG = 1;

    /**
     * Public and mutable, so code elsewhere can replace this starting value at run time.
     */
    public static String SppRegId = "000";
    public static String pushNotificationsToken = "";
}
