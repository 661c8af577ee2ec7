/*
 * Lists path strings of the form /Group/Name as static constants: one provider path under
 * /ClubProvider and seven screen paths under /Club.
 */
package com.samsung.android.voc.club.route;

class ModuleRoute {
    public static final String PROVIDER_CLUB_ROUTER = "/ClubProvider/Router";

    public static final String CLUB_OS_BETA_MAIN_ACTIVITY = "/Club/OSMainActivity";
    public static final String CLUB_OS_FORUM_LIST_ACTIVITY = "/Club/OSForumListActivity";
    public static final String CLUB_FORUM_LIST_ACTIVITY = "/Club/ForumListActivity";
    public static final String CLUB_Z_ZHOME_ACTIVITY = "/Club/ZHomeActivity";// Z fold

    public static final String CLUB_LEAVE_SERVER_ACTIVITY = "/Club/LeaveServerActivity";
    public static final String CLUB_LEAVE_SERVER_TIPS_ACTIVITY = "/Club/LeaveServerTipsActivity";
    public static final String CLUB_ANALYTICS_ACTIVITY = "/Club/AnalyticsActivity";

}
