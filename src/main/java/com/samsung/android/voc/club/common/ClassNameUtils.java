/*
 * Maps three fixed API paths to fully qualified bean class names. It matches exactly and
 * case-sensitively, and returns an empty string for any other path.
 */
package com.samsung.android.voc.club.common;

public class ClassNameUtils {
    public static String getClassName(String url) {
        String className = "";
        // A switch on a null String throws NullPointerException rather than reaching default.
        switch (url) {
            case "mygalaxy/GetUserBasicInfo":
                className = "com.samsung.android.voc.club.bean.home.UserBasicInfoBean";
                break;
            case "mygalaxy/sendmessage":
                className = "com.samsung.android.voc.club.bean.msg.MsgBean";
                break;
            case "mygalaxy/getuserinfo":
                className = "com.samsung.android.voc.club.bean.mycommunity.MyCommunityUserInfoBean";
                break;
            default:
                break;
        }
        return className;
    }
}
