package com.sec.android.scare.scrouter.map.module;

import androidx.annotation.Keep;

import com.sec.android.voc.router.common.RouteBean;

import java.util.Map;

@Keep
public final class _Module_app {
    /**
     * The private constructor blocks instances; the loader needs none because it calls the static
     * method with a null target.
     */
    private _Module_app() {}

	/**
	 * Each put overwrites any entry already stored under the same key, so a module loaded later
	 * with a matching link would replace one of these. Every key here is distinct, giving 23
	 * entries.
	 */
	public static void loadModuleMap(final Map<String, RouteBean> storeList) {
        storeList.put("voc://view/smartTutor", new RouteBean("app", "com.samsung.android.voc.app.support.smarttutor.SmartTutorActivity","voc://view/smartTutor","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/smartChat", new RouteBean("app", "com.samsung.android.voc.app.support.smartchat.SmartChatActivity","voc://view/smartChat","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/callService", new RouteBean("app", "com.samsung.android.voc.app.support.CallServiceActivity","voc://view/callService","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/setting/sendLog", new RouteBean("app", "com.samsung.android.voc.app.setting.SendLogSettingActivity","voc://view/setting/sendLog","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/setting/notification", new RouteBean("app", "com.samsung.android.voc.app.setting.NotificationActivity","voc://view/setting/notification","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/setting/calldrop", new RouteBean("app", "com.samsung.android.voc.app.setting.CallDropActivity","voc://view/setting/calldrop","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/version", new RouteBean("app", "com.samsung.android.voc.app.setting.version.VersionActivity","voc://view/version","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/license", new RouteBean("app", "com.samsung.android.voc.app.license.LicenseActivity","voc://view/license","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/simulator", new RouteBean("app", "com.samsung.android.voc.app.selfservice.simulator.SimulatorActivity","voc://view/simulator","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        // This route, contactUs/faq and iafd/detail name CommonGetHelpInterceptor from the
        // get-help package instead of the placeholder used by the settings and support screens.
        storeList.put("voc://view/experienceService", new RouteBean("app", "com.samsung.android.voc.app.selfservice.experience.ExperienceServiceTabActivity","voc://view/experienceService","com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor"));
        // The permission and disclaimer/secondary routes each pair their activity with a class
        // from that activity's own package.
        storeList.put("voc://view/permission", new RouteBean("app", "com.samsung.android.voc.app.permission.PermissionActivity","voc://view/permission","com.samsung.android.voc.app.permission.PermissionInterceptor"));
        storeList.put("voc://view/contactUs/faq", new RouteBean("app", "com.samsung.android.voc.app.contactus.ContactUsFaqActivity","voc://view/contactUs/faq","com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor"));
        storeList.put("voc://view/disclaimer/secondary", new RouteBean("app", "com.samsung.android.voc.app.disclaimer.DisclaimerSecondaryActivity","voc://view/disclaimer/secondary","com.samsung.android.voc.app.disclaimer.DisclaimerSecondaryInterceptor"));
        storeList.put("voc://view/setting", new RouteBean("app", "com.samsung.android.voc.app.setting.ConfigActivity","voc://view/setting","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/contactUs", new RouteBean("app", "com.samsung.android.voc.app.contactus.ContactUsActivity","voc://view/contactUs","com.samsung.android.voc.app.contactus.ContactUsInterceptor"));
        storeList.put("voc://view/iafd/facade", new RouteBean("app", "com.samsung.android.voc.app.iafd.IAfdFacadeActivity","voc://view/iafd/facade","com.samsung.android.voc.app.iafd.IafdFacadeInterceptor"));
        storeList.put("voc://view/iafd/detail", new RouteBean("app", "com.samsung.android.voc.app.iafd.IAfdDetailActivity","voc://view/iafd/detail","com.samsung.android.voc.gethelp.common.route.CommonGetHelpInterceptor"));
        storeList.put("voc://view/moreServices", new RouteBean("app", "com.samsung.android.voc.app.moreservices.MoreServicesActivity","voc://view/moreServices","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        // The wechat and wechatService links resolve to the same activity and placeholder; only
        // the stored link string differs.
        storeList.put("voc://view/wechat", new RouteBean("app", "com.samsung.android.voc.app.support.WechatServiceActivity","voc://view/wechat","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        storeList.put("voc://view/wechatService", new RouteBean("app", "com.samsung.android.voc.app.support.WechatServiceActivity","voc://view/wechatService","com.sec.android.voc.router.common.DefaultPlaceholderClass"));
        // main, oneMain and normalMain are three aliases for one home activity, and all three name
        // DefaultInterceptor from the router package rather than the common placeholder.
        storeList.put("voc://view/main", new RouteBean("app", "com.samsung.android.voc.app.home.integration.OneHomeActivity","voc://view/main","com.sec.android.voc.router.DefaultInterceptor"));
        storeList.put("voc://view/oneMain", new RouteBean("app", "com.samsung.android.voc.app.home.integration.OneHomeActivity","voc://view/oneMain","com.sec.android.voc.router.DefaultInterceptor"));
        storeList.put("voc://view/normalMain", new RouteBean("app", "com.samsung.android.voc.app.home.integration.OneHomeActivity","voc://view/normalMain","com.sec.android.voc.router.DefaultInterceptor"));
    }
}
