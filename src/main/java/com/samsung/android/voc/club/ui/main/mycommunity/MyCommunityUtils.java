/*
 * Static helpers for the community "my" page. One routes a URL for a logged-in user and opens the
 * login screen for anyone else. Others send page-button, page-view and page-leave events through
 * the analytics API. The routing helper falls back to the same login launcher that callers can use
 * directly, and both return without doing anything when the activity is null.
 */
package com.samsung.android.voc.club.ui.main.mycommunity;

import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterManager;
import com.samsung.android.voc.club.ui.login.LoginActivity;
import com.samsung.android.voc.common.analytics.sensors.SensorsEventApi;

public class MyCommunityUtils {

    public static void openMyCommunityRoute(FragmentActivity activity, MyCommunityFragment fragment, String url){
        if(activity == null){
            return;
        }
        // A logged-in user is routed to url through the given fragment. Otherwise LoginActivity is
        // started and url is not stored for later, so the caller must route again after login.
        if(LoginUtils.isLogin()){
            RouterManager.get(activity).routeBy(fragment,url);
        }else {
            startLoginActivity(activity);
        }
    }

    public static void startLoginActivity(FragmentActivity activity){
        if(activity == null){
            return;
        }
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * 神策 - 我的页面浏览
      */
    public static void trackMyCommunityPageView(String leavePageName){
        // leavePageName 离开的子页面的名称
        SensorsEventApi.getInstance().trackPageButtonClick("社区-我的页面", null, null, null,
               null, null, null, null, null, null, leavePageName);
    }

    /**
     * 神策 - 我的动态浏览
     * @param isEnter true 为进入我的动态页面，false 为离开我的动态页面
     * @param leavePageName 离开的页面名
     */
    public static void trackMyPostsClick(boolean isEnter, String leavePageName){
        // A null or empty leavePageName is replaced by the fixed page name, so both events below
        // always carry a non-empty second argument.
        if(TextUtils.isEmpty(leavePageName)){
            leavePageName = "我的动态";
        }
        // isEnter chooses a page-view event, while false chooses a page-leave event under the same
        // page name pair.
        if(isEnter){
            SensorsEventApi.getInstance().trackPageView("社区-我的页面",leavePageName,
                    null, null, null, null,
                    null, null, null, null, null, false);
        }else {
            SensorsEventApi.getInstance().trackPageLeave("社区-我的页面", leavePageName,
                    null, null, null, null,
                    null, null, null, null, null,null,false);
        }
    }
}
