/*
 * Routes in-app links for the app module to screens. A single instance, created lazily through a
 * holder class, registers a fixed set of allowed paths in its constructor. init registers it with
 * SCareDispatcher under the key _app_, together with the static fields of ModuleLink.
 * dispatchRoute, the ModuleController hook, switches on the route path and hands the context and
 * bundle to an AppInnerRouter helper. For some routes it also passes the original URI or link.
 * Unrecognised paths, and a listed group of unsupported ones, open the home screen.
 */
package com.samsung.android.voc.app.route;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.common.actionlink.AppShortCut;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.router.ModuleController;
import com.samsung.android.voc.common.ui.router.SCareDispatcher;

public class AppController extends ModuleController {

    /**
     * Private so the holder's INSTANCE is the only instance, which means the allow paths are
     * registered exactly once.
     */
    private AppController() {
        initAllowPaths();
    }

    /**
     * Only these eight paths are passed to addAllowPath, while dispatchRoute handles many more,
     * including /setting/sendLog and /faq.
     */
    private void initAllowPaths() {
        addAllowPath("/main");
        addAllowPath("/normalMain");
        addAllowPath("/oneMain");
        addAllowPath("/setting");
        addAllowPath("/version");
        addAllowPath("/license");
        addAllowPath("/setting/notification");
        addAllowPath("/web");
    }

    /**
     * appContext is not used; only the dispatcher registrations happen here.
     */
    public void init(final Context appContext) {
        SCareDispatcher.getInstance().put("_app_", this);
        SCareDispatcher.getInstance().putAllStaticFields(ModuleLink.class, this);
    }

    @Override
    protected void dispatchEvent(Context context, String eventName, String... args) {
        // Every event name leads to no action: initSelfService returns at once, and any other name
        // falls out of the switch.
        switch (eventName) {
            case "initSelfService":
                return;
        }
    }

    /**
     * Initialization-on-demand holder: the JVM creates INSTANCE when getInstance first touches
     * this class. Class initialization is thread-safe, so no locking is needed.
     */
    private static class SingletonInstance {

        private static final AppController INSTANCE = new AppController();
    }

    public static AppController getInstance() {
        return SingletonInstance.INSTANCE;
    }

    @Override
    protected void dispatchRoute(Context context, String originLink, String scheme, String routePath, Uri originUri, Bundle bundle) {
        // Every routed link is logged, at error level, before dispatch.
        SCareLog.e("AppController", "route " + originLink);
        switch (routePath) {
            // The three home variants share one handler that also receives the original URI,
            // unlike the fallback cases, which pass only the bundle.
            case "/main":
            case "/oneMain":
            case "/normalMain":
                AppInnerRouter.tryOpenHomeActivity(context, originUri, bundle);
                break;

            case "/smartTutor":
                AppInnerRouter.tryOpen(context, bundle, "/App/SmartTutorActivity");
                break;

            case "/moreServices":
                AppInnerRouter.tryOpen(context, bundle, "/App/MoreServicesActivity");
                break;

            case "/smartChat":
                AppInnerRouter.tryOpenSmartChat(context, originUri, bundle);
                break;

            case "/problem":
                AppInnerRouter.tryOpenProblemPage(context, originUri, bundle);
                break;

            // These paths are recognised but not served. They are logged and fall back to the home
            // screen without the URI.
            case "/newsAndTips":
            case "/newsAndTipsDetail":
            case "/MyPageEdit":
            case "/myProductsList":
            case "/MyPageBadgeList":
            case "/MyPage":
            case "/inboxList":
            case "/productDetail":
                SCareLog.e("AppController", "Not supported link " + routePath);
                AppInnerRouter.tryOpenHomeActivity(context, bundle);
                break;

            case "/contactUs":
                AppInnerRouter.tryOpenContactUs(context, originUri, bundle);
                break;

            case "/contactUs/faq":
                AppInnerRouter.tryOpen(context, bundle, "/App/ContactUsFaqActivity");
                break;

            // Each shortcut route opens the main activity with the name of the matching
            // AppShortCut constant, for example FEEDBACK_GATE for /appShortcut/gate.
            case "/appShortcut/gate":
                AppInnerRouter.tryOpenMainActivityWithShortCut(context, bundle, AppShortCut.FEEDBACK_GATE.name());
                break;

            case "/appShortcut/gateAsk":
                AppInnerRouter.tryOpenMainActivityWithShortCut(context, bundle, AppShortCut.FEEDBACK_ASK.name());
                break;

            case "/appShortcut/gateError":
                AppInnerRouter.tryOpenMainActivityWithShortCut(context, bundle, AppShortCut.FEEDBACK_ERROR.name());
                break;

            case "/appShortcut/diagnosisGate":
                AppInnerRouter.tryOpenMainActivityWithShortCut(context, bundle, AppShortCut.DIAGNOSIS_GATE.name());
                break;

            case "/appShortcut/diagnosisQuickChecks":
                AppInnerRouter.tryOpenMainActivityWithShortCut(context, bundle, AppShortCut.DIAGNOSIS_QUICK_CHECKS.name());
                break;

            case "/sparePartPrices":
                AppInnerRouter.tryOpenSparePartPrices(context, bundle);
                break;

            case "/serviceCenter":
                AppInnerRouter.tryOpenServiceCenter(context, bundle);
                break;

            case "/callService":
                AppInnerRouter.tryOpen(context, bundle, "/App/CallServiceActivity");
                break;

            case "/categories":
                AppInnerRouter.tryOpenCategories(context, bundle);
                break;

            case "/category":
                AppInnerRouter.tryOpenCategory(context, originUri, bundle);
                break;
            case "/faq":
                AppInnerRouter.tryOpenFaq(context, originUri, bundle);
                break;

            // Only /setting also passes the raw link string to its handler.
            case "/setting":
                AppInnerRouter.tryOpenSetting(context, originLink, originUri, bundle);
                break;
            case "/version":
                AppInnerRouter.tryOpen(context, bundle, "/App/VersionActivity");
                break;
            case "/license":
                AppInnerRouter.tryOpen(context, bundle, "/App/LicenseActivity");
                break;
            case "/setting/notification":
                AppInnerRouter.tryOpen(context, bundle, "/App/NotificationActivity");
                break;
            case "/setting/sendLog":
                AppInnerRouter.tryOpen(context, bundle, "/App/SendLogSettingActivity");
                break;
            case "/setting/calldrop":
                AppInnerRouter.tryOpen(context, bundle, "/App/CallDropActivity");
                break;
            case "/intro_overlay":
                AppInnerRouter.tryOpen(context, bundle, "/App/OverlayDialogActivity");
                break;
            // Both paths open the same /App/WechatServiceActivity target.
            case "/wechatService":
            case "/wechat":
                AppInnerRouter.tryOpen(context, bundle, "/App/WechatServiceActivity");
                break;
            case "/repairReservation":
                AppInnerRouter.tryOpen(context, bundle, "/App/RepairReservationActivity");
                break;
            case "/experienceService":
                AppInnerRouter.tryOpen(context, bundle, "/App/ExperienceServiceTabActivity");
                break;
            case "/simulator":
                AppInnerRouter.tryOpen(context, bundle, "/App/SimulatorActivity");
                break;
            case "/survey":
                AppInnerRouter.tryOpenSurvey(context, originUri, bundle);
                break;
            // Only the context is passed here, so bundle and URI parameters do not reach this
            // handler.
            case "/call":
                AppInnerRouter.tryOpenCall(context);
                break;
            case "/general":
                AppInnerRouter.tryOpenGeneral(context, originUri);
                break;
            case "/permission":
                AppInnerRouter.tryOpenPermission(context, originUri, bundle);
                break;
            // Any unmatched path opens the home screen with the bundle but not the URI.
            default:
                AppInnerRouter.tryOpenHomeActivity(context, bundle);
                break;
        }
    }
}
