/*
 * Registers the common module's routes, tagged "common", into the shared map. There is one web
 * link to CommonWebActivity with its own interceptor, and five app-shortcut links that all share
 * AppShortcutHandler and AppShortcutRouteInterceptor.
 */
package com.sec.android.scare.scrouter.map.module;

import androidx.annotation.Keep;

import com.sec.android.voc.router.common.RouteBean;

import java.util.Map;

@Keep
public final class _Module_common {
    private _Module_common() {}

	public static void loadModuleMap(final Map<String, RouteBean> storeList) {
        storeList.put("voc://view/web", new RouteBean("common", "com.samsung.android.voc.common.web.CommonWebActivity","voc://view/web","com.samsung.android.voc.common.web.CommonWebHandlerInterceptor"));
        storeList.put("voc://view/appShortcut/diagnosisQuickChecks", new RouteBean("common", "com.samsung.android.voc.common.actionlink.AppShortcutHandler","voc://view/appShortcut/diagnosisQuickChecks","com.samsung.android.voc.common.actionlink.AppShortcutRouteInterceptor"));
        storeList.put("voc://view/appShortcut/diagnosisGate", new RouteBean("common", "com.samsung.android.voc.common.actionlink.AppShortcutHandler","voc://view/appShortcut/diagnosisGate","com.samsung.android.voc.common.actionlink.AppShortcutRouteInterceptor"));
        storeList.put("voc://view/appShortcut/gateError", new RouteBean("common", "com.samsung.android.voc.common.actionlink.AppShortcutHandler","voc://view/appShortcut/gateError","com.samsung.android.voc.common.actionlink.AppShortcutRouteInterceptor"));
        storeList.put("voc://view/appShortcut/gateAsk", new RouteBean("common", "com.samsung.android.voc.common.actionlink.AppShortcutHandler","voc://view/appShortcut/gateAsk","com.samsung.android.voc.common.actionlink.AppShortcutRouteInterceptor"));
        storeList.put("voc://view/appShortcut/gate", new RouteBean("common", "com.samsung.android.voc.common.actionlink.AppShortcutHandler","voc://view/appShortcut/gate","com.samsung.android.voc.common.actionlink.AppShortcutRouteInterceptor"));
    }
}
