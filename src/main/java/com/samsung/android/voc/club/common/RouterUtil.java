/*
 * Normalizes club web addresses before routing. correctUrl rewrites legacy PC and mobile host
 * prefixes to the app host under https, ronterUrl adds a missing scheme for an external browser,
 * splicingUrl turns relative paths into absolute app-host URLs, and addOSbetaURLParam tags a URL
 * with an osbeta query flag. The static lastMatchTime is a shared timestamp: resetLastMatchTime
 * stamps it with the current time and getLastMatchTime reads it back, and it holds 0 until the
 * first reset.
 */
package com.samsung.android.voc.club.common;

import android.net.Uri;
import android.text.TextUtils;

import com.samsung.android.voc.club.utils.StringUtil;

public class RouterUtil {

    private static long lastMatchTime;

    /**
     * 修正不合规范的url;
     */
    public static String correctUrl(String oriUrl){
        if(StringUtil.isEmpty(oriUrl)){
            return oriUrl;
        }
        // Keeps the untouched input, so a URL that does not end up on the app host is returned
        // exactly as given, scheme included.
        String oriURl = oriUrl;
        String formal = CommonConfig.SERVER_HOST_APP;
        String pc = CommonConfig.SERVER_HOST_PC;
        String pcOld = CommonConfig.SERVER_HOST_PC_OLD;
        String mobile = CommonConfig.SERVER_HOST_APP_M;
        String mobileOld = CommonConfig.SERVER_HOST_APP_OLD;
        String mobileOldM = CommonConfig.SERVER_HOST_APP_M_OLD;
        if(oriUrl.startsWith("http://")){
            oriUrl = oriUrl.replaceFirst("http://","");
        }
        if(oriUrl.startsWith("https://")){
            oriUrl = oriUrl.replaceFirst("https://","");
        }
        // The old PC host is tested in the ternary so the prefix that actually matched is the one
        // replaced; a scheme-stripped PC-host URL becomes the app host followed by the same path.
        if(oriUrl.startsWith(pc) || oriUrl.startsWith(pcOld)){
            String pict = oriUrl.startsWith(pcOld)?pcOld:pc;
            oriUrl = oriUrl.replaceFirst(pict,formal);
        }
        if(oriUrl.startsWith(mobile) || oriUrl.startsWith(mobileOld) || oriUrl.startsWith(mobileOldM)){
            String mpict = oriUrl.startsWith(mobileOld)?mobileOld:mobile;
            oriUrl = oriUrl.replaceFirst(oriUrl.startsWith(mobileOldM)?mobileOldM:mpict,formal);
        }
        // Only results on the app host get a scheme back, and it is always https: an http PC-host
        // link comes out as https on the app host, while an unrelated host comes back unchanged.
        if(oriUrl.startsWith(formal)){
            oriUrl = "https://"+oriUrl;
        }else{
            oriUrl = oriURl;
        }
        return oriUrl ;
    }

    /**
     * 用于跳转外部浏览器的url转换功能，缺少协议时补上http://
     * @param url
     * @return
     */
    public static String ronterUrl(String url){
        if(StringUtil.isEmpty(url)){
            return url;
        }
        if(!url.startsWith("http://") && !url.startsWith("https://")){

            return "http://"+url;
        }else{
            return url;
        }
    }
    /**
     * 拼接原生内部跳转的网页的url,使拼接后的网址可以执行本地支持的路由表规则中
     * @param url
     * @return
     */
    public static String splicingUrl(String url){
        // Empty input yields an empty string rather than null, unlike the other helpers here.
        if(StringUtil.isEmpty(url)){
            return "";
        }

        // 拼接
        if(!url.startsWith("http") && !url.contains("://")) {
            if (!url.startsWith("/")) {
                url = "/" + url;
            }
            url = "https://" + CommonConfig.SERVER_HOST_APP + url;
        }
        return url;
    }

    /**
     * 重置最后一次匹配到的时间
     */
    public static void resetLastMatchTime(){
        lastMatchTime = System.currentTimeMillis();
    }

    public static long getLastMatchTime(){
        return lastMatchTime;
    }

    public static String addOSbetaURLParam(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // Parse url
        Uri uri = Uri.parse(url);
        Uri.Builder uriBuilder = uri.buildUpon();
        // appendQueryParameter encodes the value and appends it, so a URL that already carries
        // osbeta ends up with it twice; empty input returns null.
        uriBuilder.appendQueryParameter("osbeta", "true");
        return uriBuilder.build().toString();
    }
}
