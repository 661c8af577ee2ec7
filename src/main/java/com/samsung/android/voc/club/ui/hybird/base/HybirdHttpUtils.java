/*
 * Returns the first scheme prefix from a fixed whitelist that a URL starts with, or null when none
 * matches.
 */
package com.samsung.android.voc.club.ui.hybird.base;

/**
 * 判断url是否以白名单中的scheme开头，返回匹配到的scheme
 */
public class HybirdHttpUtils {
    
    public static String getWhiteSchemeType(String url) {
        if (url.startsWith("weixin://")) {
            return "weixin://";
        } else if (url.startsWith("alipays://")) {
            return "alipays://";
        } else if (url.startsWith("sassistant://")) {
            return "sassistant://";
        } else if (url.startsWith("samsungapps://")) {
            return "samsungapps://";
        } else if (url.startsWith("eshopapp://")) {
            return "eshopapp://";
        } else if (url.startsWith("mailto:")) {
            return "mailto:";
        } else if (url.startsWith("tel:")) {
            return "tel:";
        } else if (url.startsWith("normalbetasamsungapps://")) {
            return "normalbetasamsungapps://";
        }
        return null;
    }

}
