/*
 * Reports app analytics events to two back ends, the Adobe Mobile Analytics library and the Umeng
 * MobclickAgent, and for many events also to UsabilityLogger. Instance methods take an
 * AnalyticsData and build a context map, usually through createCData plus a per-event builder that
 * adds one flag set to "1" and sometimes an error message or an account or share label. That map
 * goes to Analytics.trackState for page views or to Analytics.trackAction for actions. Static
 * methods need no instance; they build their own fixed maps for notification, reminder, FAB,
 * leave-service and policy-upload events, most carrying the device model. The singleton from get()
 * keeps the application context that onNavigation hands to Umeng, and getUserId keeps an encrypted
 * user id in shared preferences so it can be read back later.
 */
package com.samsung.android.voc.club.common.event;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adobe.mobile.Analytics;
import com.adobe.mobile.Config;
import com.samsung.android.voc.common.account.SamsungAccountBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.utils.DateUtil;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.utils.SystemUtil;
import com.samsung.android.voc.data.util.EncryptionUtil;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

/**
 * Only one instance is created, on first use of get(); the instance methods rely on the context
 * captured then, while the static methods work even if get() is never called.
 */
public class EventApi {
    /**
     * Stays null until get() has run once, then holds the single instance; it is public, so other
     * code can read it directly.
     */
    public static EventApi instance;
    /**
     * Application context taken in the constructor, so the singleton holds no Activity;
     * onNavigation passes it to Umeng.
     */
    private Context appContext;
    /**
     * Lifecycle callbacks that start Adobe lifecycle collection when an activity resumes and pause
     * it when an activity pauses; every other callback is empty. They take effect only once
     * registered with the Application.
     */
    private Application.ActivityLifecycleCallbacks activityCallback = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {
            // Resumes Adobe lifecycle collection for the activity now in front; it pairs with the
            // pause in onActivityPaused, and session time is measured between the two calls.
            Config.collectLifecycleData(activity);

        }

        @Override
        public void onActivityPaused(Activity activity) {
            // Pauses lifecycle collection while no activity is in front, so time in the background
            // is not counted as part of the session.
            Config.pauseCollectingLifecycleData();
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };

    /**
     * Requires ClubController.getContext() to be non-null on the first call to get(), or
     * construction throws NullPointerException. Config.setContext passes the same application
     * context to the Adobe library before this instance sends anything.
     */
    private EventApi() {
        appContext = ClubController.getContext().getApplicationContext();
        Config.setContext(appContext);
    }

    /**
     * Lazy creation with double-checked locking: the outer null test skips the lock on later
     * calls, and the inner test stops a second instance when two threads pass the outer test
     * together.
     */
    public static EventApi get() {
        if (instance == null) {
            synchronized (EventApi.class) {
                if (instance == null) instance = new EventApi();
            }
        }
        return instance;
    }


    /**
     * start a page. must be count with onPageResume
     *
     * @param data
     */
    public void onPageCreate(AnalyticsData data) {
        // Returns without tracking when the data or its screen path is null, because the screen
        // path is the state name sent to Adobe.
        if (!available(data)) return;
        HashMap<String, Object> cData = createCData(data);
        // Sends a page view named by the screen path, with the full map from createCData: user
        // level, page type, product, navigation fields, day and hour.
        Analytics.trackState(data.getScreenInfoPath(), cData);
    }

    /**
     * pause a page.
     *
     * @param data
     */
    public void onPagePause(AnalyticsData data) {

        if (!available(data)) return;

    }

    /**
     * resume a page. must be count with onPageCreate
     *
     * @param data
     */
    public void onPageResume(AnalyticsData data) {
        if (!available(data)) return;

        // Sends the same state name as onPageCreate but with no context data, so a resume counts
        // as a plain view without user or page fields.
        Analytics.trackState(data.getScreenInfoPath(), null);
    }

    /**
     * start login page and click login button. must be count with onLoginSuccess or onLoginFailed
     *
     * @param data
     */
    public void onLoginStart(AnalyticsData data) {
        // Unlike the page methods, the login and binding methods make no null check, so a null
        // data throws NullPointerException inside createCData.
        HashMap<String, Object> cData = createCData4LoginStart(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
        // The usability log takes a screen code and an event code; all four login events share the
        // screen code SLPC1 and use ELMC1 to ELMC4 for start, success, binding and failure.
        UsabilityLogger.eventLog("SLPC1", "ELMC1");
    }

    /**
     * login page. must be count with onLoginStart or onLoginFailed
     *
     * @param data
     */
    public void onLoginSuccess(AnalyticsData data) {
        HashMap<String, Object> cData = createCData4LoginSuccess(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
        UsabilityLogger.eventLog("SLPC1", "ELMC2");
    }

    /**
     * Same flow as the other login events, but its map carries the app.event.loginBinding flag and
     * the usability event code is ELMC3.
     */
    public void onLoginBinding(AnalyticsData data) {
        HashMap<String, Object> cData = createCData4LoginBinding(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
        UsabilityLogger.eventLog("SLPC1", "ELMC3");
    }

    /**
     * login page. must be count with onLoginStart or onLoginSuccess
     *
     * @param data
     */
    public void onLoginFailed(AnalyticsData data) {
        // The failure map also carries data.getErrorMessage(); a null message is stored as a null
        // value under app.form.errorMessage rather than being left out.
        HashMap<String, Object> cData = createCData4LoginFailed(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
        UsabilityLogger.eventLog("SLPC1", "ELMC4");
    }

    /**
     * binding account behavior. this is start. must be count onBindingSuccess or onBindingFailed or onBindingRestart
     *
     * @param data
     */
    public void onBindingStart(AnalyticsData data) {
        // The binding builders add account-type labels through handleAccountType before their
        // flag; the four binding events log EBMC1 to EBMC4 under screen SBPC1, and the rebinding
        // events continue with EBMC5 to EBMC7.
        HashMap<String, Object> cData = createCData4BindingStart(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
        UsabilityLogger.eventLog("SBPC1", "EBMC1");
    }

    /**
     * binding account behavior. this is success.
     *
     * @param data
     */
    public void onBindingSuccess(AnalyticsData data) {
        HashMap<String, Object> cData = createCData4BindingSuccess(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
        UsabilityLogger.eventLog("SBPC1", "EBMC2");
    }

    /**
     * binding account behavior. this is restart. when success onBindingSuccess or failed onBindingFailed
     */
    public void onBindingRestart(AnalyticsData data) {
        HashMap<String, Object> cData = createCData4BindingRestart(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
        UsabilityLogger.eventLog("SBPC1", "EBMC3");
    }

    /**
     * binding account behavior. this is failed.
     *
     * @param data
     */
    public void onBindingFailed(AnalyticsData data) {
        HashMap<String, Object> cData = createCData4BindingFailed(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
        UsabilityLogger.eventLog("SBPC1", "EBMC4");
    }

    /**
     * rebinding account behavior. this is start.
     *
     * @param data
     */
    public void onRebindingStart(AnalyticsData data) {
        // Rebinding start builds from createCData without handleAccountType, so no app.form.name
        // or app.form.type key is sent.
        HashMap<String, Object> cData = createCData4RebindingStart(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
        UsabilityLogger.eventLog("SBPC1", "EBMC5");
    }

    /**
     * rebinding account behavior. this is success.
     *
     * @param data
     */
    public void onRebindingSuccess(AnalyticsData data) {
        HashMap<String, Object> cData = createCData4RebindingFailed(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
        UsabilityLogger.eventLog("SBPC1", "EBMC6");
    }

    /**
     * rebinding account behavior. this is failed.
     *
     * @param data
     */
    public void onRebindingFailed(AnalyticsData data) {
        HashMap<String, Object> cData = createCData4RebindingFailed(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
        UsabilityLogger.eventLog("SBPC1", "EBMC7");
    }

    /**
     * search action behavior.
     *
     * @param data
     */
    public void onSearchResult(AnalyticsData data) {
        // The search, post and reply events go only to Adobe; none of them writes to
        // UsabilityLogger or Umeng.
        HashMap<String, Object> cData = createCData4Search(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
    }

    /**
     * post.
     *
     * @param data
     */
    public void onPublishStart(AnalyticsData data) {
        // The post flags use form.event.* keys, without the app. prefix that the login, binding
        // and reply flags carry.
        HashMap<String, Object> cData = createCData4PostStart(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
    }

    /**
     * post.
     *
     * @param data
     */
    public void onPublishSuccess(AnalyticsData data) {
        HashMap<String, Object> cData = createCData4PostSuccess(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
    }

    /**
     * post.
     *
     * @param data
     */
    public void onPublishFailed(AnalyticsData data) {
        // Next to the failure flag, the failure map carries the error message from the data, even
        // when that message is null.
        HashMap<String, Object> cData = createCData4PostFailed(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
    }

    /**
     * reply behavior.
     *
     * @param data
     */
    public void onReplyStart(AnalyticsData data) {
        // The reply events mirror the post events but set the app.event.replyPost* keys instead.
        HashMap<String, Object> cData = createCData4ReplyStart(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
    }

    /**
     * reply behavior.
     *
     * @param data
     */
    public void onReplySuccess(AnalyticsData data) {
        HashMap<String, Object> cData = createCData4ReplySuccess(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
    }

    /**
     * reply behavior.
     *
     * @param data
     */
    public void onReplyFailed(AnalyticsData data) {
        HashMap<String, Object> cData = createCData4ReplyFailed(data);
        Analytics.trackAction(data.getScreenInfoPath(), cData);
    }

    /**
     * The share and favorite maps are built from scratch rather than from createCData, so they
     * carry only the flag, the screen name and, for share, the channel; no user level, page type
     * or time fields.
     */
    public void onShare(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData4Share(analyticsData);
        Analytics.trackAction(analyticsData.getScreenInfoPath(), cData);
    }

    public void onCollect(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData4Favorite(analyticsData);
        Analytics.trackAction(analyticsData.getScreenInfoPath(), cData);
    }

    public void onAD(AnalyticsData analyticsData) {
        // An ad event sends the full base map plus the ad id under app.internalCampaign.id.
        HashMap<String, Object> cData = createCData4AD(analyticsData);
        Analytics.trackAction(analyticsData.getScreenInfoPath(), cData);
    }

    public void onArticleList(AnalyticsData analyticsData) {
        // Sends the unchanged base map, but as an action rather than a state.
        HashMap<String, Object> cData = createCData(analyticsData);
        Analytics.trackAction(analyticsData.getScreenInfoPath(), cData);
    }

    public void onNavigation(AnalyticsData analyticsData) {
        // Adobe receives the action first. A null data throws in createCData before reaching this
        // point, so the available check below only screens out a null screen path before the Umeng
        // and usability calls.
        HashMap<String, Object> cData = createCData(analyticsData);
        Analytics.trackAction(analyticsData.getScreenInfoPath(), cData);
        if (available(analyticsData)) {
            // TextUtils.isEmpty skips both null and zero-length names here, whereas createCData
            // adds the menu key for any non-null name.
            if (!TextUtils.isEmpty(analyticsData.getNavigationMenuName())) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("app.smsng.scenarioName", analyticsData.getScreenInfoPath());
                map.put("app.smsng.homeAnalysis.menu.name", analyticsData.getNavigationMenuName());
                // Umeng takes String values only, hence a separate Map<String, String>; the
                // scenario name reuses the Adobe screen path.
                MobclickAgent.onEvent(appContext, "app.smsng.homeAnalysis.menu.click", map);

                // The menu name goes along as the extra value of the usability log entry.
                UsabilityLogger.eventLog("SCMC4", "ECMC14", analyticsData.getNavigationMenuName());
            }
        }
    }

    /**
     * menu_notifi.
     *
     * @param analyticsData
     */
    public void onMenuNotifi(AnalyticsData analyticsData) {
        // Builds a reduced map by hand: screen name, user level and the two time fields, with no
        // page type, product or navigation keys. A null data is not guarded and throws.
        HashMap<String, Object> cData = new HashMap<String, Object>();
        cData.put("app.screeninfo.name", analyticsData.getScreenInfoPath());
        handleUserInfo(cData, analyticsData);
        cData.put("app.form.dayOfWeek", DateUtil.getDayOfWeek());
        cData.put("app.form.hourOfDay", DateUtil.getHourOfDay());
        Analytics.trackAction(analyticsData.getScreenInfoPath(), cData);
    }

    /**
     * The screen path is the only required field, because it names the Adobe state or action;
     * every other field may be missing.
     */
    private boolean available(AnalyticsData analyticsData) {
        return analyticsData != null && analyticsData.getScreenInfoPath() != null;
    }

    /**
     * Shared base map for most events. The screen name, the membership label and both time fields
     * are always present, while product, navigation flag and menu name are added only when set.
     * Example: a logged-in user on page type 2 with no product and no menu gets the screen name,
     * the logged-in label, the gender value, the label for case 2, dayOfWeek and hourOfDay.
     */
    private HashMap<String, Object> createCData(AnalyticsData data) {
        HashMap<String, Object> cData = new HashMap<>();
        cData.put("app.screeninfo.name", data.getScreenInfoPath());
        // Both helpers change cData in place; the maps they return are not used here.
        handleUserInfo(cData, data);
        handlePageType(cData, data);

        if (data.getProductPath() != null) {
            cData.put("app.content.productModel", data.getProductPath());
        }

        // Added only when true, so a false flag leaves the key out instead of sending false.
        if (data.isNavigationClick()) {
            cData.put("app.event.navigationClick ", data.isNavigationClick());
        }

        if (data.getNavigationMenuName() != null) {
            cData.put("app.navigation.navigationMenu", data.getNavigationMenuName());
        }
        // Day and hour come from DateUtil at call time, so each event records when it was sent,
        // not when the page opened.
        cData.put("app.form.dayOfWeek", DateUtil.getDayOfWeek());
        cData.put("app.form.hourOfDay", DateUtil.getHourOfDay());

        return cData;
    }

    /**
     * Each builder below starts from createCData and adds one flag with the string value "1"; the
     * failure builders also copy the error message from the data.
     */
    private HashMap<String, Object> createCData4PostStart(AnalyticsData analyticsData) {
        HashMap<String, Object> cdata = createCData(analyticsData);

        cdata.put("form.event.start", "1");

        return cdata;
    }

    private HashMap<String, Object> createCData4PostSuccess(AnalyticsData analyticsData) {
        HashMap<String, Object> cdata = createCData(analyticsData);

        cdata.put("form.event.complete", "1");

        return cdata;
    }

    private HashMap<String, Object> createCData4PostFailed(AnalyticsData analyticsData) {
        HashMap<String, Object> cdata = createCData(analyticsData);

        cdata.put("form.event.failure", "1");
        cdata.put("app.form.errorMessage", analyticsData.getErrorMessage());

        return cdata;
    }

    private HashMap<String, Object> createCData4ReplyStart(AnalyticsData analyticsData) {
        HashMap<String, Object> cdata = createCData(analyticsData);

        cdata.put("app.event.replyPostStart", "1");

        return cdata;
    }

    private HashMap<String, Object> createCData4ReplySuccess(AnalyticsData analyticsData) {
        HashMap<String, Object> cdata = createCData(analyticsData);

        cdata.put("app.event.replyPostComplete", "1");

        return cdata;
    }

    private HashMap<String, Object> createCData4ReplyFailed(AnalyticsData analyticsData) {
        HashMap<String, Object> cdata = createCData(analyticsData);

        cdata.put("app.event.replyPostFail", "1");
        cdata.put("app.form.errorMessage", analyticsData.getErrorMessage());

        return cdata;
    }

    private HashMap<String, Object> createCData4LoginStart(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData(analyticsData);

        cData.put("app.event.loginStart", "1");

        return cData;
    }

    private HashMap<String, Object> createCData4LoginSuccess(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData(analyticsData);

        cData.put("app.event.loginComplete", "1");

        return cData;
    }

    private HashMap<String, Object> createCData4LoginBinding(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData(analyticsData);

        cData.put("app.event.loginBinding", "1");

        return cData;
    }

    private HashMap<String, Object> createCData4LoginFailed(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData(analyticsData);

        cData.put("app.event.loginFail", "1");
        cData.put("app.form.errorMessage", analyticsData.getErrorMessage());

        return cData;
    }

    /**
     * handleAccountType runs after createCData, so its form keys sit beside the base keys; an
     * account type outside 1 to 6 adds nothing.
     */
    private HashMap<String, Object> createCData4BindingStart(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData(analyticsData);

        handleAccountType(cData, analyticsData);
        cData.put("app.event.bindingStart", "1");

        return cData;
    }

    private HashMap<String, Object> createCData4BindingSuccess(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData(analyticsData);

        handleAccountType(cData, analyticsData);
        cData.put("app.event.bindingComplete", "1");

        return cData;
    }

    private HashMap<String, Object> createCData4BindingRestart(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData(analyticsData);

        handleAccountType(cData, analyticsData);
        cData.put("app.event.bindingRestart", "1");

        return cData;
    }

    private HashMap<String, Object> createCData4BindingFailed(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData(analyticsData);

        handleAccountType(cData, analyticsData);
        cData.put("app.event.bindingFail", "1");
        cData.put("app.form.errorMessage", analyticsData.getErrorMessage());

        return cData;
    }

    private HashMap<String, Object> createCData4RebindingStart(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData(analyticsData);
        cData.put("app.event.reBindingStart", "1");
        return cData;
    }

    private HashMap<String, Object> createCData4RebindingFailed(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData(analyticsData);

        cData.put("app.event.reBindingFail", "1");
        cData.put("app.form.errorMessage", analyticsData.getErrorMessage());

        return cData;
    }

    /**
     * Adds the search domain, keyword and result count; the count is stored in whatever type
     * getSearchResultCount returns, since the map holds Object values.
     */
    private HashMap<String, Object> createCData4Search(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData(analyticsData);

        cData.put("app.search.domain", analyticsData.getSearchDomain());
        cData.put("app.search.term", analyticsData.getSearchKeyword());
        cData.put("app.search.resultNumber", analyticsData.getSearchResultCount());

        return cData;
    }

    /**
     * The flag is set before the channel label; a share type outside 1 to 3 leaves only the flag
     * and the screen name.
     */
    private HashMap<String, Object> createCData4Share(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = new HashMap<>();
        cData.put("app.event.shareClick ", "1");
        handleShareType(cData, analyticsData);
        cData.put("app.screeninfo.name", analyticsData.getScreenInfoPath());

        return cData;
    }

    private HashMap<String, Object> createCData4Favorite(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = new HashMap<>();
        cData.put("app.event.favoriteClick", "1");
        cData.put("app.screeninfo.name", analyticsData.getScreenInfoPath());

        return cData;
    }

    private HashMap<String, Object> createCData4AD(AnalyticsData analyticsData) {
        HashMap<String, Object> cData = createCData(analyticsData);
        cData.put("app.internalCampaign.id", analyticsData.getAdId());

        return cData;
    }

    /**
     * Puts the logged-in label only when LoginUtils reports a login and its user bean is non-null,
     * and the anonymous label otherwise. The logged-in branch also sets a fixed visitor gender
     * value. Returns the same map it received.
     */
    private HashMap<String, Object> handleUserInfo(HashMap<String, Object> cData, AnalyticsData analyticsData) {
        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null) {
            cData.put("app.user.membershipLevel", "已登记用户");

            if (LoginUtils.getmUserBean().getUserinfo() != null) {
                String userName = LoginUtils.getmUserBean().getUserinfo().getUserName();
            }
            cData.put("app.visitor.gender", "male");
        } else {
            cData.put("app.user.membershipLevel", "匿名用户");
        }

        return cData;
    }

    /**
     * Maps page types 1 to 3 to fixed labels; any other value, such as 0, adds no
     * app.content.pageType key.
     */
    private HashMap<String, Object> handlePageType(HashMap<String, Object> cData, AnalyticsData analyticsData) {
        switch (analyticsData.getPageType()) {
            case 1:
                cData.put("app.content.pageType", "主题");
                break;
            case 2:
                cData.put("app.content.pageType", "直播");
                break;
            case 3:
                cData.put("app.content.pageType", "星部落");
                break;
        }

        return cData;
    }

    /**
     * Types 1 and 2 set both a form name and a form type label, types 3 to 6 set only the name,
     * and any other value adds nothing. Example: type 2 sets the shared account name label plus
     * the second type label; type 4 sets only the name QQ.
     */
    private HashMap<String, Object> handleAccountType(HashMap<String, Object> cData, AnalyticsData analyticsData) {
        switch (analyticsData.getAccountType()) {
            case 1:
                cData.put("app.form.name", "帐号");
                cData.put("app.form.type", "手机");
                break;
            case 2:
                cData.put("app.form.name", "帐号");
                cData.put("app.form.type", "邮箱");
                break;
            case 3:
                cData.put("app.form.name", "微信");
                break;
            case 4:
                cData.put("app.form.name", "QQ");
                break;
            case 5:
                cData.put("app.form.name", "三星");
                break;
            case 6:
                cData.put("app.form.name", "微博");
                break;
        }

        return cData;
    }

    /**
     * Share types 1 to 3 map to channel labels; any other value adds no
     * app.pageinteraction.shareType key.
     */
    private HashMap<String, Object> handleShareType(HashMap<String, Object> cData, AnalyticsData analyticsData) {
        switch (analyticsData.getShareType()) {
            case 1:
                cData.put("app.pageinteraction.shareType", "微信");
                break;
            case 2:
                cData.put("app.pageinteraction.shareType", "微博");
                break;
            case 3:
                cData.put("app.pageinteraction.shareType", "QQ");
                break;
        }

        return cData;
    }


    /**
     * 进入通知列表页
     *
     * @param context the Context
     */
    public static void createByNotifi(Context context) {
        // The static notification and reminder methods each report one event three ways: an Adobe
        // state or action with a scenario-name map, a Umeng event with the device model, and a
        // usability page or event log. Adobe names are colon-separated, while the Umeng ids use
        // dots.
        HashMap<String, Object> cData = new HashMap<>();
        cData.put("app.smsng.scenarioName", "通知分析");
        cData.put("app.smsng.notifiAnalysis.notice.listPage.view", "1");
        Analytics.trackState("app:smsng:notifiAnalysis:notice:listPage:view", cData);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", SystemUtil.getDeviceModel());
        // Umeng receives the caller's context, not appContext, so these methods run without the
        // singleton.
        MobclickAgent.onEvent(context, "app.smsng.notifiAnalysis.notice.listPage.view", map);


        UsabilityLogger.pageLog("SBS21");
    }

    /**
     * 点击通知列表
     *
     * @param context the Context
     * @param title   the string
     * @param id      the id
     */
    public static void onClickNotifi(Context context, String title, int id) {
        HashMap<String, Object> cData = new HashMap<>();
        cData.put("app.smsng.scenarioName", "通知分析");
        cData.put("app.smsng.notifiAnalysis.notice.listPage.click", "1");
        cData.put("app.smsng.notifiAnalysis.notice.title", title);
        cData.put("app.smsng.notifiAnalysis.notice.detaiPage.entryPoint", "通知列表页进入");

        Analytics.trackAction("app:smsng:notifiAnalysis:notice:listPage:click", cData);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", SystemUtil.getDeviceModel());
        // The id is prefixed to the title, so id 12 with title Hello becomes "[ID:12] Hello"; the
        // Adobe map keeps the bare title.
        map.put("title", "[ID:" + id + "] " + title);

        MobclickAgent.onEvent(context, "app.smsng.notifiAnalysis.notice.listPage.click", map);


        UsabilityLogger.eventLog("SBS21", "EBS203", "[ID:" + id + "] " + title);
    }

    /**
     * 进入通知详情页
     *
     * @param context the Context
     */
    public static void createByNotifiDetail(Context context, String title, int id) {
        HashMap<String, Object> cData = new HashMap<>();
        cData.put("app.smsng.scenarioName", "通知分析");
        cData.put("app.smsng.notifiAnalysis.notice.detailPage.view", "1");
        cData.put("app.smsng.notifiAnalysis.notice.title", title);

        // Sends a page view for the detail page; the id appears only in the Umeng and usability
        // strings.
        Analytics.trackState("app:smsng.notifiAnalysis:notice:detailPage:view", cData);

        HashMap<String, String> map = new HashMap<>();
        map.put("model", SystemUtil.getDeviceModel());
        map.put("title", "[ID:" + id + "] " + title);

        MobclickAgent.onEvent(context, "app.smsng.notifiAnalysis.notice.detailPage.view", map);
        UsabilityLogger.pageLog("SBS23");
    }

    /**
     * EEP5 点击首页通知
     *
     * @param context the Context
     * @param title   the string
     * @param id      the id
     */
    public static void onClickHomeNotifi(Context context, String title, int id) {
        HashMap<String, Object> cData = new HashMap<>();
        cData.put("app.smsng.scenarioName", "通知分析");
        cData.put("app.smsng.notifiAnalysis.homepage.notice.click", "1");
        cData.put("app.smsng.notifiAnalysis.notice.title", title);
        // Uses a different entry-point label from onClickNotifi, so the two ways into the detail
        // page can be told apart.
        cData.put("app.smsng.notifiAnalysis.notice.detaiPage.entryPoint", "点击首页弹出通知进入");

        Analytics.trackAction("app:smsng:notifiAnalysis:homepage:notice:click", cData);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", SystemUtil.getDeviceModel());
        map.put("title", "[ID:" + id + "] " + title);

        MobclickAgent.onEvent(context, "app.smsng.notifiAnalysis.homepage.notice.click", map);
        UsabilityLogger.eventLog("SEP1", "EEP5", "[ID:" + id + "] " + title);
    }

    /**
     * 点击通知入口
     *
     * @param context the Context
     */
    public static void onClickNotifiGraphics(Context context) {
        HashMap<String, Object> cData = new HashMap<String, Object>();
        cData.put("app.smsng.scenarioName", "通知分析");
        cData.put("app.smsng.notifiAnalysis.notice.icon.click", "1");

        Analytics.trackAction("app:smsng:notifiAnalysis:notice:icon:click", cData);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", SystemUtil.getDeviceModel());
        MobclickAgent.onEvent(context, "app.smsng.notifiAnalysis.notice.icon.click", map);

        UsabilityLogger.eventLog("SEP1", "EEP2");
    }

    /**
     * EEP11 点击首页提示入口
     *
     * @param context the Context
     * @param title   the string
     * @param id      the id
     */
    public static void onClickHomeTips(Context context, String title, int id) {
        HashMap<String, Object> cData = new HashMap<String, Object>();
        // The reminder methods follow the notification pattern under their own scenario name and
        // reminderAnalysis keys.
        cData.put("app.smsng.scenarioName", "提示分析");
        cData.put("app.smsng.reminderAnalysis.homePage.reminder.click", "1");
        cData.put("app.smsng.reminderAnalysis.reminder.title", title);
        cData.put("app.smsng.reminderAnalysis.reminder.detailPage.entryPoint", "点击首页提示进入");

        Analytics.trackAction("app:smsng:reminderAnalysis:homePage:reminder:click", cData);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", SystemUtil.getDeviceModel());
        map.put("title", "[ID:" + id + "] " + title);

        MobclickAgent.onEvent(context, "app.smsng.reminderAnalysis.homePage.reminder.click", map);

        UsabilityLogger.eventLog("SEP1", "EEP11", "[ID:" + id + "] " + title);
    }

    /**
     * 点击菜单提示
     *
     * @param context the Context
     */
    public static void onClickMenuTips(Context context) {
        HashMap<String, Object> cData = new HashMap<String, Object>();
        cData.put("app.smsng.scenarioName", "提示分析");
        cData.put("app.smsng.reminderAnalysis.reminder.icon.click", "1");

        Analytics.trackAction("app:smsng:reminderAnalysis:reminder:icon:click", cData);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", SystemUtil.getDeviceModel());
        MobclickAgent.onEvent(context, "app.smsng.reminderAnalysis.reminder.icon.click", map);

        UsabilityLogger.eventLog("SCMC4", "ECMC13");
    }

    /**
     * 进入提示列表页
     *
     * @param context the Context
     */
    public static void createByTips(Context context) {
        HashMap<String, Object> cData = new HashMap<String, Object>();
        cData.put("app.smsng.scenarioName", "提示分析");
        cData.put("app.smsng.reminderAnalysis.reminder.listPage.view", "1");

        Analytics.trackState("app:smsng:reminderAnalysis:reminder:listPage:view", cData);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", SystemUtil.getDeviceModel());
        MobclickAgent.onEvent(context, "app.smsng.reminderAnalysis.reminder.listPage.view", map);

        UsabilityLogger.pageLog("SCMC7");
    }

    /**
     * 提示详情页
     *
     * @param context the Context
     * @param title   the string
     * @param id      the id
     */
    public static void createByTipsDetail(Context context, String title, int id) {
        HashMap<String, Object> cData = new HashMap<String, Object>();
        cData.put("app.smsng.scenarioName", "提示分析");
        cData.put("app.smsng.reminderAnalysis.reminder.detailPage.view", "1");
        cData.put("app.smsng.reminderAnalysis.reminder.title", title);

        Analytics.trackState("app:smsng:reminderAnalysis:reminder:detailPage:view", cData);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("model", SystemUtil.getDeviceModel());
        map.put("title", "[ID:" + id + "] " + title);

        MobclickAgent.onEvent(context, "app.smsng.reminderAnalysis.reminder.detailPage.view", map);
        UsabilityLogger.eventLog("SCMC7", "ECMC18", "[ID:" + id + "] " + title);
    }

    /**
     * 点击推送通知
     *
     * @param context the Context
     * @param model   the string
     * @param mNId    the id
     * @param title   the string
     */
    public static void onClickPush(Context context, String model, int mNId, String title) {
        // Uses a plain Map with its own keys and no scenario name; the id becomes a string through
        // concatenation with an empty string.
        Map<String, Object> pageData = new HashMap<String, Object>();
        pageData.put("app.model.name", model);
        pageData.put("app.id", mNId + "");
        pageData.put("app.title", title);

        // The Adobe action name is a fixed label, not one of the colon-separated app:smsng paths
        // the other methods send.
        Analytics.trackAction("盖乐世空间:APP:点击通知推送", pageData);

        HashMap<String, String> map = new HashMap<>();
        // Umeng gets the device model from SystemUtil, not from the model argument, which reaches
        // only Adobe.
        map.put("model", SystemUtil.getDeviceModel());
        map.put("title", "[ID:" + mNId + "] " + title);

        MobclickAgent.onEvent(context, "app.smsng.notifiAnalysis.notice.push.click", map);
        UsabilityLogger.eventLog("SBS23", "EBSC2", "[ID:" + mNId + "] " + title);
    }

    /**
     * SBT3 点击OS beta测试列表页(论坛tab)某个贴子 EBT22
     *
     * @param context
     * @param mNId
     * @param title
     */
    public static void onClickOSBetaForumList(Context context, int mNId, String title) {
        // The OS beta events go only to Umeng and the usability log, never to Adobe.
        HashMap<String, String> map = new HashMap<>();
        map.put("model", SystemUtil.getDeviceModel());
        map.put("title", "[ID:" + mNId + "] " + title);

        MobclickAgent.onEvent(context, "app.smsng.osbetaAnalysis.forum.listPage.click", map);
        UsabilityLogger.eventLog("SBT3", "EBT22", "[ID:" + mNId + "] " + title);
    }

    /**
     * SBT3 发表新贴 EBT14
     *
     * @param context
     */
    public static void osBetaPost(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", SystemUtil.getDeviceModel());

        MobclickAgent.onEvent(context, "app.smsng.osbetaAnalysis.post", map);
        UsabilityLogger.eventLog("SBT3", "EBT14");
    }

    /**
     * base on FAB 按钮
     * app:smsng:fabButton:click
     *
     * @param context
     */
    public static void FABButtonClick(Context context) {
        // Each FAB method sends one Umeng event carrying only the device model; nothing goes to
        // Adobe or the usability log.
        HashMap<String, String> map = new HashMap<>();
        map.put("model", SystemUtil.getDeviceModel());

        MobclickAgent.onEvent(context, "app.smsng.fabButton.click", map);
    }

    /**
     * FAB 发帖按钮
     */
    public static void FABPostClick(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", SystemUtil.getDeviceModel());

        MobclickAgent.onEvent(context, "app.smsng.fabButton.post.click", map);
    }

    /**
     * FAB 发图按钮
     */
    public static void FABImgClick(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", SystemUtil.getDeviceModel());

        MobclickAgent.onEvent(context, "app.smsng.fabButton.img.click", map);
    }

    /**
     * FAB 签到按钮
     */
    public static void FABSignClick(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", SystemUtil.getDeviceModel());

        MobclickAgent.onEvent(context, "app.smsng.fabButton.sign.click", map);
    }

    /**
     * FAB 签到界面 mandate 图标
     */
    public static void FABMandateClick(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", SystemUtil.getDeviceModel());

        MobclickAgent.onEvent(context, "app.smsng.fabButton.mandate.click", map);
    }

    /**
     * FAB 签到界面  签到按钮
     */
    public static void FABSginOKClick(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", SystemUtil.getDeviceModel());

        MobclickAgent.onEvent(context, "app.smsng.fabButton.sign.ok.click", map);
    }

    /**
     * 统计开关状态变化时上报事件
     * app.smsng.analytics.switch.status
     *
     * @param context
     */
    public static void UMengAnalyticsSwitchStatus(Context context, boolean flag) {
        // Both branches build one status string that differs only in its leading on or off label.
        // It embeds the id from getUserId, the device id, the model, the first element of
        // SystemUtil.getOSVersion(), which must have at least one entry, and the app version name.
        Map<String, String> mapData = new HashMap<String, String>();
        if (flag) {
            mapData.put("switch.status",
                    "[打开]" + " [统计用户ID：" + getUserId() + "]" + " [设备号：" + SystemUtil.getDeviceId() + "]"
                            + " [设备型号：" + SystemUtil.getDeviceModel() + "]" + " [OS：" + SystemUtil.getOSVersion()[0] + "]"
                            + " [App版本号：" + SystemUtil.getAPPVersionName() + "]");
        } else {
            mapData.put("switch.status",
                    "[关闭]" + " [统计用户ID：" + getUserId() + "]" + " [设备号：" + SystemUtil.getDeviceId() + "]"
                            + " [设备型号：" + SystemUtil.getDeviceModel() + "]" + " [OS：" + SystemUtil.getOSVersion()[0] + "]"
                            + " [App版本号：" + SystemUtil.getAPPVersionName() + "]");
        }
        MobclickAgent.onEvent(context, "app.smsng.analytics.switch.status", mapData);
    }

    /**
     * Returns an empty string when not logged in. When logged in, it prefers the account bean's id
     * and stores it encrypted under analyticsUserId; when the bean is null it decrypts that stored
     * value instead, and keeps the empty string if nothing was stored.
     */
    private static String getUserId() {
        String userId = "";
        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null) {
            SamsungAccountBean bean = ClubController.getInstance().getAccountBean();
            try {
                if (bean != null) {
                    userId = bean.getUserId();
                    // Saving on every call keeps the stored copy current, so a later call without
                    // an account bean can still recover the id.
                    SharedPreferencesUtils.saveString(ClubController.getContext(), "analyticsUserId",
                            EncryptionUtil.encrypt("analyticsUserId", userId));
                } else {
                    // Reads the preference twice: first to check for null, then again to get the
                    // value to decrypt.
                    if (null != SharedPreferencesUtils.getString(ClubController.getContext(), "analyticsUserId", null)) {
                        userId = EncryptionUtil.decrypt("analyticsUserId",
                                SharedPreferencesUtils.getString(ClubController.getContext(), "analyticsUserId", null));
                    }
                }

            } catch (Exception e) {
                // Failures in encryption, decryption or preference access are only printed.
                // Whatever id was assigned before the failure, or the empty string, is still
                // returned; if encrypt throws after the bean id was read, that id is returned but
                // not stored.
                e.printStackTrace();
            }

        }
        return userId;
    }


    /**
     * 点击留守服务菜单
     *
     * @param context
     */
    public static void onLeaveServerMenuClick(Context context) {
        // Each leave-service event goes only to Umeng, with a map rebuilt on every call, so
        // getUserId and its preference write run each time.
        MobclickAgent.onEvent(context, "app.smsng.leaveServerAnalysis.menu.click", getLeaveServerInfoMap());
    }

    /**
     * 点击底部 我要预约 按钮
     *
     * @param context
     */
    public static void onLeaveServerBottomClick(Context context) {
        MobclickAgent.onEvent(context, "app.smsng.leaveServerAnalysis.bottom.click", getLeaveServerInfoMap());
    }

    /**
     * 点击底部 确认 按钮
     *
     * @param context
     */
    public static void onLeaveServerBottomClickConfirm(Context context) {
        MobclickAgent.onEvent(context, "app.smsng.leaveServerAnalysis.bottomClick.confirm", getLeaveServerInfoMap());
    }

    /**
     * 点击底部 取消 按钮
     *
     * @param context
     */
    public static void onLeaveServerBottomClickCancel(Context context) {
        MobclickAgent.onEvent(context, "app.smsng.leaveServerAnalysis.bottomClick.cancel", getLeaveServerInfoMap());
    }

    /**
     * 点击 发送验证码 按钮
     *
     * @param context
     */
    public static void onLeaveServerSendCode(Context context) {
        MobclickAgent.onEvent(context, "app.smsng.leaveServerAnalysis.code.send", getLeaveServerInfoMap());
    }

    /**
     * 点击 校验验证码 按钮
     *
     * @param context
     */
    public static void onLeaveServerCodeVerifyClick(Context context) {
        MobclickAgent.onEvent(context, "app.smsng.leaveServerAnalysis.code.verify", getLeaveServerInfoMap());
    }

    /**
     * 点击 我要预约 请求成功
     *
     * @param context
     */
    public static void onLeaveServerRequestSuccess(Context context) {
        MobclickAgent.onEvent(context, "app.smsng.leaveServerAnalysis.request.success", getLeaveServerInfoMap());
    }

    /**
     * 点击 发送验证码 请求成功
     *
     * @param context
     */
    public static void onLeaveServerCodeRequestSuccess(Context context) {
        MobclickAgent.onEvent(context, "app.smsng.leaveServerAnalysis.codeRequest.success", getLeaveServerInfoMap());
    }

    /**
     * 点击 发送验证码 请求失败
     *
     * @param context
     */
    public static void onLeaveServerCodeRequestFail(Context context) {
        MobclickAgent.onEvent(context, "app.smsng.leaveServerAnalysis.codeRequest.fail", getLeaveServerInfoMap());
    }

    /**
     * Returns one key whose value joins the user id, device model, first OS version entry and app
     * version name; unlike the switch status string it leaves out the device id.
     */
    public static Map<String, String> getLeaveServerInfoMap() {
        Map<String, String> pageData = new HashMap<String, String>();
        pageData.put("leaveServer_info", " [统计用户ID：" + getUserId() + "]" + " [设备型号：" + SystemUtil.getDeviceModel() + "]"
                + " [OS：" + SystemUtil.getOSVersion()[0] + "]"
                + " [App版本号：" + SystemUtil.getAPPVersionName() + "]");
        return pageData;
    }

    /**
     * 一体化上报访问时间 成功时
     *
     * @param context
     */
    public static void onUploadPolicyTimeSuccess(Context context) {
        // The policy upload success and failure events send only the device model to Umeng.
        HashMap<String, String> map = new HashMap<>();
        map.put("model", SystemUtil.getDeviceModel());

        MobclickAgent.onEvent(context, "app.smsng.policyAnalysis.uploadTime.success", map);
    }

    /**
     * 一体化上报访问时间 失败时
     *
     * @param context
     */
    public static void onUploadPolicyTimeFail(Context context) {
        HashMap<String, String> map = new HashMap<>();
        map.put("model", SystemUtil.getDeviceModel());

        MobclickAgent.onEvent(context, "app.smsng.policyAnalysis.uploadTime.fail", map);
    }

    /**
     * Sends the given page name to Adobe with no context data; unlike onPageResume, nothing
     * screens out a null name here.
     */
    public static void addPageLogAdobe(String pageName) {
        Analytics.trackState(pageName, null);
    }

    /**
     * Action counterpart of addPageLogAdobe, likewise sent with no context data and no null check.
     */
    public static void addEventLogAdobe(String event) {
        Analytics.trackAction(event, null);
    }
}
