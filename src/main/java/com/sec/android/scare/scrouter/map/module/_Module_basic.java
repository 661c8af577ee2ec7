/*
 * Registers the basic module's routes, tagged "basic", into the shared map. Most targets live in
 * the get-help common package. Seven links share ExternalWebHandlerActivity, so for those the
 * fourth RouteBean argument is the only class that differs per route.
 */
package com.sec.android.scare.scrouter.map.module;

import androidx.annotation.Keep;

import com.sec.android.voc.router.common.RouteBean;

import java.util.Map;

@Keep
public final class _Module_basic {
    private _Module_basic() {}

	/**
	 * Adds twelve entries with distinct keys; each key is repeated as the RouteBean's link
	 * argument.
	 */
	public static void loadModuleMap(final Map<String, RouteBean> storeList) {
        storeList.put("voc://view/userblock", new RouteBean("basic", "com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockActivity","voc://view/userblock","com.samsung.android.voc.gethelp.common.ui.userblock.UserBlockInterceptor"));
        storeList.put("voc://view/general", new RouteBean("basic", "com.samsung.android.voc.gethelp.common.route.FallbackLinkHandler","voc://view/general","com.samsung.android.voc.gethelp.common.route.GeneralInterceptor"));
        storeList.put("voc://activity/setting", new RouteBean("basic", "com.samsung.android.voc.gethelp.common.devicesettings.SettingsGuideActivity","voc://activity/setting","com.samsung.android.voc.gethelp.common.devicesettings.SettingsGuideInterceptor"));
        storeList.put("voc://activity/setting?type=", new RouteBean("basic", "com.samsung.android.voc.gethelp.common.devicesettings.SettingsGuideActivity","voc://activity/setting?type=","com.samsung.android.voc.gethelp.common.devicesettings.SettingsGuideInterceptor"));
        storeList.put("voc://activity/setting?type=DATE_TIME&guideText=", new RouteBean("basic", "com.samsung.android.voc.gethelp.common.devicesettings.SettingsGuideActivity","voc://activity/setting?type=DATE_TIME&guideText=","com.samsung.android.voc.gethelp.common.devicesettings.SettingsGuideInterceptor"));
        // From here on every target is ExternalWebHandlerActivity. The software update, labs,
        // sharing, service center, spare part, external web and chat links each bring their own
        // interceptor class.
        storeList.put("voc://view/SoftwareUpdate", new RouteBean("basic", "com.samsung.android.voc.gethelp.common.web.ExternalWebHandlerActivity","voc://view/SoftwareUpdate","com.samsung.android.voc.gethelp.common.web.SoftwareUpdateHandlerInterceptor"));
        storeList.put("voc://view/galaxyLabs", new RouteBean("basic", "com.samsung.android.voc.gethelp.common.web.ExternalWebHandlerActivity","voc://view/galaxyLabs","com.samsung.android.voc.gethelp.common.web.GalaxyLabsHandlerInterceptor"));
        storeList.put("voc://activity/sharing", new RouteBean("basic", "com.samsung.android.voc.gethelp.common.web.ExternalWebHandlerActivity","voc://activity/sharing","com.samsung.android.voc.gethelp.common.web.SharingHandlerInterceptor"));
        storeList.put("voc://view/serviceCenter", new RouteBean("basic", "com.samsung.android.voc.gethelp.common.web.ExternalWebHandlerActivity","voc://view/serviceCenter","com.samsung.android.voc.gethelp.common.web.ServiceCenterInterceptor"));
        storeList.put("voc://view/sparePartPrices", new RouteBean("basic", "com.samsung.android.voc.gethelp.common.web.ExternalWebHandlerActivity","voc://view/sparePartPrices","com.samsung.android.voc.gethelp.common.web.SparePartPricesInterceptor"));
        storeList.put("voc://view/web_external", new RouteBean("basic", "com.samsung.android.voc.gethelp.common.web.ExternalWebHandlerActivity","voc://view/web_external","com.samsung.android.voc.gethelp.common.web.ExternalWebHandlerInterceptor"));
        storeList.put("voc://activity/chat", new RouteBean("basic", "com.samsung.android.voc.gethelp.common.web.ExternalWebHandlerActivity","voc://activity/chat","com.samsung.android.voc.gethelp.common.web.ChatActivityInterceptor"));
    }
}
