/*
 * Deep link strings for the common module, each starting with the voc scheme; CommonController
 * registers every constant here with the dispatcher.
 */
package com.samsung.android.voc.common.route;

/**
 * This class defines link string format in the Common module.
 */

class ModuleLink {
    public static final String COMMUNITY_MY_PAGE            = "voc://activity/lithium/mypage";
    public static final String COMMUNITY_NO_ACTION          = "voc://activity/community/no_action";
    public static final String COMMUNITY_POPUP              = "voc://activity/community/popup";
    public static final String WEB                          = "voc://view/web";
    public static final String ZHIDAO                       = "voc://view/zhidao";
    public static final String WEB_EXTERNAL                 = "voc://view/web_external";
    /**
     * Ends with url= so that a target address can be appended; WEB_URL_CLUB is this prefix
     * followed by a forum address ending in ?, ready for a query string.
     */
    public static final String WEB_URL                      = "voc://view/web?url=";
    public static final String WEB_URL_CLUB                 = WEB_URL + "https://m.forum.example?";
    public static final String SHARING                      = "voc://activity/sharing";
    public static final String USERBLOCK                    = "voc://view/userblock";
    public static final String CHAT                         = "voc://activity/chat";

    /**
     * GALAXY_LIBS and SOFTWARE_UPDATE end in the same paths as CommonController's /galaxyLabs and
     * /SoftwareUpdate routes.
     */
    public static final String GALAXY_LIBS                  = "voc://view/galaxyLabs";
    public static final String MY_FILES                     = "voc://view/myfiles";

    public static final String SOFTWARE_UPDATE              = "voc://view/SoftwareUpdate";
}
