/*
 * Resolves route paths such as "/Report/NoticeActivity" to fully qualified activity class names
 * and launches the matching activity. One lazily built instance holds the path-to-class table. The
 * private constructor fills the table once, and after that it is only read, by the four static
 * tryOpen overloads. Each overload looks up the path and does nothing if the path is not
 * registered. Otherwise it builds an explicit Intent for that class in the caller's package,
 * optionally adds extras and a caller flag, and adds FLAG_ACTIVITY_NEW_TASK when the context is
 * not an Activity. It then starts the activity, printing rather than rethrowing any launch
 * failure.
 */
package com.samsung.android.voc.common.ui.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

/**
 * Final, with a private constructor, so the only instance is the one held by Holder, and the table
 * can change only by editing the constructor.
 */
public final class SCareRouter {

    public static final String TYPE = "voc";

    /**
     * Each key is a route path of the form "/Module/Name", and each value is the class name handed
     * to Intent.setClassName. The map is written only while the constructor runs and is then read
     * by every tryOpen call.
     */
    private final HashMap<String, String> mRouteMap = new HashMap<>();

    /**
     * Registers every route. Keys do not always echo the target's simple name:
     * "/App/ProblemActivity" resolves to FaqListActivity and "/Diagnostic/DiagnosisActivity" to
     * DiagnosisMainActivity, so callers must pass the key exactly as written here. A second put
     * with an existing key would silently replace the earlier class name.
     */
    private SCareRouter() {
        // App
        mRouteMap.put("/App/ExperienceServiceTabActivity", "com.samsung.android.voc.app.selfservice.experience.ExperienceServiceTabActivity");
        mRouteMap.put("/App/PermissionActivity", "com.samsung.android.voc.app.permission.PermissionActivity");
        mRouteMap.put("/App/FaqActivity", "com.samsung.android.voc.app.faq.FaqDetailActivity");
        mRouteMap.put("/App/OneHomeActivity", "com.samsung.android.voc.app.home.integration.OneHomeActivity");
        mRouteMap.put("/App/CallServiceActivity", "com.samsung.android.voc.app.support.CallServiceActivity");
        mRouteMap.put("/App/ContactUsHelpWebActivity", "com.samsung.android.voc.app.contactus.ui.ContactUsHelpWebActivity");
        mRouteMap.put("/App/MoreServicesActivity", "com.samsung.android.voc.app.moreservices.MoreServicesActivity");
        mRouteMap.put("/App/ConfigActivity", "com.samsung.android.voc.app.setting.ConfigActivity");
        mRouteMap.put("/App/NotificationActivity", "com.samsung.android.voc.app.setting.NotificationActivity");
        mRouteMap.put("/App/ServicePolicyTabActivity", "com.samsung.android.voc.app.selfservice.servicepolicy.ServicePolicyTabActivity");
        mRouteMap.put("/App/SmartChatActivity", "com.samsung.android.voc.app.support.smartchat.SmartChatActivity");
        mRouteMap.put("/App/ContactUsFaqActivity", "com.samsung.android.voc.app.contactus.ContactUsFaqActivity");
        mRouteMap.put("/App/WechatServiceActivity", "com.samsung.android.voc.app.support.WechatServiceActivity");
        mRouteMap.put("/App/SendLogSettingActivity", "com.samsung.android.voc.app.setting.SendLogSettingActivity");
        mRouteMap.put("/App/SimulatorActivity", "com.samsung.android.voc.app.selfservice.simulator.SimulatorActivity");
        mRouteMap.put("/App/LicenseActivity", "com.samsung.android.voc.app.license.LicenseActivity");
        mRouteMap.put("/App/SettingPermissionActivity", "com.samsung.android.voc.app.setting.version.SettingPermissionActivity");
        mRouteMap.put("/App/SurveyActivity", "com.samsung.android.voc.app.survey.SurveyActivity");
        mRouteMap.put("/App/ProblemActivity", "com.samsung.android.voc.app.problem.FaqListActivity");
        mRouteMap.put("/App/VersionActivity", "com.samsung.android.voc.app.setting.version.VersionActivity");
        mRouteMap.put("/App/CategoryActivity", "com.samsung.android.voc.app.category.FaqCategoryActivity");
        mRouteMap.put("/App/SmartTutorActivity", "com.samsung.android.voc.app.support.smarttutor.SmartTutorActivity");
        mRouteMap.put("/App/SettingsGuideActivity", "com.samsung.android.voc.app.devicesettings.SettingsGuideActivity");
        mRouteMap.put("/App/ContactUsActivity", "com.samsung.android.voc.app.contactus.ContactUsActivity");
        mRouteMap.put("/App/CallDropActivity", "com.samsung.android.voc.app.setting.CallDropActivity");

        // Common
        mRouteMap.put("/Common/UserBlockActivity", "com.samsung.android.voc.common.ui.userblock.UserBlockActivity");

        // Diagnostic
        mRouteMap.put("/Diagnostic/HardwareDiagnosisActivity", "com.samsung.android.voc.diagnostic.hardware.DiagnosisActivity");
        mRouteMap.put("/Diagnostic/AutoCheckupActivity", "com.samsung.android.voc.diagnostic.auto.AutoCheckupActivity");
        mRouteMap.put("/Diagnostic/RamDiskOptimizationActivity", "com.samsung.android.voc.diagnostic.optimization.RamDiskOptimizationActivity");
        mRouteMap.put("/Diagnostic/UnusedAppsActivity", "com.samsung.android.voc.diagnostic.optimization.UnusedAppsActivity");
        mRouteMap.put("/Diagnostic/RecommendedSettingsActivity", "com.samsung.android.voc.diagnostic.recommended.RecommendedSettingsActivity");
        mRouteMap.put("/Diagnostic/DiagnosisActivity", "com.samsung.android.voc.diagnostic.DiagnosisMainActivity");
        // Two gate screens live in different packages with the same simple name. The module prefix
        // in the key keeps "/Diagnostic/DiagnosisGateActivity" and "/Report/GateActivity" apart.
        mRouteMap.put("/Diagnostic/DiagnosisGateActivity", "com.samsung.android.voc.diagnostic.hardware.gate.GateActivity");

        // MyProduct
        mRouteMap.put("/MyProduct/PreBookingDetailActivity", "com.samsung.android.voc.myproduct.repairservice.booking.detail.PreBookingDetailActivity");
        mRouteMap.put("/MyProduct/PreBookingEditActivity", "com.samsung.android.voc.myproduct.repairservice.booking.edit.view.PreBookingEditActivity");
        mRouteMap.put("/MyProduct/PreBookingActivity", "com.samsung.android.voc.myproduct.repairservice.booking.book.PreBookingActivity");
        mRouteMap.put("/MyProduct/ProductDetailActivity", "com.samsung.android.voc.myproduct.detail.ProductDetailActivity");
        mRouteMap.put("/MyProduct/ProductLoginActivity", "com.samsung.android.voc.myproduct.register.ProductLoginActivity");
        mRouteMap.put("/MyProduct/RepairRequestActivity", "com.samsung.android.voc.myproduct.repairservice.supportrequest.RepairRequestActivity");
        mRouteMap.put("/MyProduct/ProductRegisterWifiActivity", "com.samsung.android.voc.myproduct.register.ProductRegisterWifiActivity");
        mRouteMap.put("/MyProduct/ServiceTrackingActivity", "com.samsung.android.voc.myproduct.repairservice.servicetracking.view.ServiceTrackingActivity");
        mRouteMap.put("/MyProduct/PopPreviewActivity", "com.samsung.android.voc.myproduct.pop.preview.PopPreviewActivity");
        mRouteMap.put("/MyProduct/PopRegisterActivity", "com.samsung.android.voc.myproduct.pop.register.PopRegisterActivity");
        mRouteMap.put("/MyProduct/ProductTypeSelectActivity", "com.samsung.android.voc.myproduct.register.ProductTypeSelectActivity");
        mRouteMap.put("/MyProduct/ServiceHistoryDetailActivity", "com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailActivity");
        mRouteMap.put("/MyProduct/MyProductsListActivity", "com.samsung.android.voc.myproduct.list.MyProductsListActivity");
        mRouteMap.put("/MyProduct/ProductRegisterChoiceActivity", "com.samsung.android.voc.myproduct.register.ProductRegisterChoiceActivity");
        mRouteMap.put("/MyProduct/ProductRegisterActivity", "com.samsung.android.voc.myproduct.register.ProductRegisterActivity");

        // Report
        mRouteMap.put("/Report/UrgentActivity", "com.samsung.android.voc.report.emergency.UrgentActivity");
        mRouteMap.put("/Report/NoticeDetailActivity", "com.samsung.android.voc.report.inbox.notice.NoticeDetailActivity");
        mRouteMap.put("/Report/GateActivity", "com.samsung.android.voc.report.feedback.gate.GateActivity");
        mRouteMap.put("/Report/ReportActivity", "com.samsung.android.voc.report.feedback.askandreport.ReportActivity");
        mRouteMap.put("/Report/HistoryDetailActivity", "com.samsung.android.voc.report.history.HistoryDetailActivity");
        mRouteMap.put("/Report/OSBetaSignUpIntroActivity", "com.samsung.android.voc.report.osbeta.OsBetaSignUpIntroActivity");
        mRouteMap.put("/Report/NoticeActivity", "com.samsung.android.voc.report.inbox.notice.NoticeActivity");
        mRouteMap.put("/Report/OSBetaWithdrawalActivity", "com.samsung.android.voc.report.osbeta.OsBetaWithdrawalActivity");
        mRouteMap.put("/Report/VideoPlayActivity", "com.samsung.android.voc.report.feedback.askandreport.VideoPlayActivity");
        mRouteMap.put("/Report/HistoryActivity", "com.samsung.android.voc.report.history.HistoryActivity");
        mRouteMap.put("/Report/OSBetaMainActivity", "com.samsung.android.voc.report.osbeta.OsBetaMainActivity");

        // Club
        mRouteMap.put("/Club/OSMainActivity", "com.samsung.android.voc.club.ui.osbeta.home.OSMainActivity");
        mRouteMap.put("/Club/OSForumListActivity", "com.samsung.android.voc.club.ui.osbeta.forum.OSForumListActivity");
        mRouteMap.put("/Club/AnalyticsActivity", "com.samsung.android.voc.club.ui.analytics.AnalyticsActivity");
        mRouteMap.put("/Club/LeaveServerTipsActivity", "com.samsung.android.voc.club.ui.privacy.LeaveServerTipsActivity");
        mRouteMap.put("/Club/ForumListActivity", "com.samsung.android.voc.club.ui.main.forum.ForumListActivity");
        mRouteMap.put("/Club/ZHomeActivity", "com.samsung.android.voc.club.ui.zircle.home.ZHomeActivity");
        mRouteMap.put("/Club/LeaveServerActivity", "com.samsung.android.voc.club.ui.privacy.LeaveServerActivity");
    }

    /**
     * Every tryOpen overload goes through here, so the first route request of any kind triggers
     * construction of the table.
     */
    public static SCareRouter getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * The JVM initializes Holder's static field only when Holder is first touched, on the first
     * getInstance call, and only once. The table is therefore built lazily without explicit
     * locking.
     */
    private static final class Holder {
        public static final SCareRouter INSTANCE = new SCareRouter();
    }

    /**
     * Launches the activity registered for path, with no extras and no caller flag.
     */
    public static void tryOpen(Context context, String path) {
        // HashMap.get returns null both for an unregistered path and for a null path, so either
        // case falls into the early return below without any error or log.
        String className = getInstance().mRouteMap.get(path);
        if (className == null) {
            return;
        }
        Intent intent = new Intent();
        // The package name is taken from context, so the class must belong to this application's
        // package. The string is not checked against the manifest here; a missing declaration
        // surfaces only when the activity is started.
        intent.setClassName(context, className);
        // Starting an activity from a non-Activity context such as an Application or Service needs
        // a new task. An Activity context instead keeps the new screen in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Failures such as ActivityNotFoundException are caught and only printed, so the caller
        // gets no signal that nothing opened.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like the two-argument form, but first copies bundle's entries into the intent's extras
     * so the target activity can read them from getIntent().
     */
    public static void tryOpen(Context context, String path, Bundle bundle) {
        String className = getInstance().mRouteMap.get(path);
        if (className == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        intent.putExtras(bundle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * flagAddFlag is ORed in only when it is non-negative, so -1 means no extra flag. For example,
     * passing Intent.FLAG_ACTIVITY_CLEAR_TOP from a Service context yields CLEAR_TOP together with
     * NEW_TASK.
     */
    public static void tryOpen(Context context, String path, int flagAddFlag) {
        String className = getInstance().mRouteMap.get(path);
        if (className == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (flagAddFlag >= 0) {
            intent.addFlags(flagAddFlag);
        }
        // This check runs after the caller's flag is added. Because addFlags only sets bits, a
        // caller cannot strip NEW_TASK for a non-Activity context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Combines extras from bundle with an optional caller flag, following the same lookup, flag
     * and launch steps as the other overloads. Passing a negative addFlag behaves like the
     * three-argument Bundle form.
     */
    public static void tryOpen(Context context, String path, Bundle bundle, int addFlag) {
        String className = getInstance().mRouteMap.get(path);
        if (className == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        // Extras and flags occupy separate parts of the intent, so the order of putExtras and
        // addFlags does not change the launched intent.
        intent.putExtras(bundle);
        if (addFlag >= 0) {
            intent.addFlags(addFlag);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Launch failures are swallowed here as in the other overloads, so a route that resolves
        // but cannot start leaves the caller on its current screen.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
