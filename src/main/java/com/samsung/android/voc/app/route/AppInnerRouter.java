/*
 * Turns parsed deep-link URIs into in-app navigation. Each static method copies chosen query
 * parameters from the Uri into the caller's Bundle, then passes a route path to SCareDispatcher,
 * passes a link to LinkCenter, or starts an Intent itself. The caller's Bundle is changed in
 * place, so query values can overwrite keys it already holds. Several routes branch on runtime
 * state, such as a valid self-service base, a beta build, or an Activity context, and fall back to
 * an external web page or the home screen. External package launches go through
 * packingTargetIntent, an export check and then tryOpenSettingGuide.
 */
package com.samsung.android.voc.app.route;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.samsung.android.voc.app.LauncherActivity;
import com.samsung.android.voc.app.contactus.data.ActionType;
import com.samsung.android.voc.app.devicesettings.SettingsGuide;
import com.samsung.android.voc.app.faq.FaqDetailActivity;
import com.samsung.android.voc.app.selfservice.SelfService;
import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.actionlink.ActionLinkType;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.GlobalData;
import com.samsung.android.voc.common.data.device.DeviceInfo;
import com.samsung.android.voc.common.devicesettings.SettingsType;
import com.samsung.android.voc.common.devicesettings.SettingsUtility;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.DialogsCommon;
import com.samsung.android.voc.common.ui.router.SCareDispatcher;
import com.samsung.android.voc.common.util.ParserUtils;
import com.samsung.android.voc.common.util.UriUtils;
import com.samsung.android.voc.common.util.Utility;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.common.widget.SMToast;
import com.samsung.android.voc.diagnostic.hardware.view.CustomerCenterListener;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.util.HashMap;

class AppInnerRouter {
    /**
     * Copies the tab query parameter through the put-or-ignore helper, then delegates to the
     * Bundle-only overload, so a link carrying tab reaches the home screen with that key.
     */
    static void tryOpenHomeActivity(Context context, Uri uri, Bundle bundle) {
        ParserUtils.tryPutStringOrIgnore(bundle, "tab", uri.getQueryParameter("tab"));
        tryOpenHomeActivity(context, bundle);
    }

    static void tryOpenHomeActivity(Context context, Bundle bundle) {
        SCareDispatcher.tryOpen(context, "/App/OneHomeActivity", bundle);
    }

    static void tryOpenSmartChat(Context context, Uri uri, Bundle bundle) {
        // The url query parameter is used when present; otherwise the global source chart URL is
        // stored. The new-task flag is passed to the dispatcher with the route.
        bundle.putString("url", UriUtils.getQueryParameterOrDefault(uri, "url", GlobalData.getInstance().getSourceChartUrl()));
        SCareDispatcher.tryOpen(context, "/App/SmartChatActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    static void tryOpenProblemPage(Context context, Uri uri, Bundle bundle) {
        String faqId = uri.getQueryParameter("id");
        // Nothing opens when id is absent or empty. A non-numeric id such as "12a" is logged and
        // also opens nothing. An id of "12" is stored as int 12 before the detail screen starts.
        if (!TextUtils.isEmpty(faqId)) {
            try {
                bundle.putInt("id", Integer.parseInt(faqId));
            } catch (NumberFormatException e) {
                SCareLog.e("AppInnerRouter", "Invalid faq id: " + faqId);
                return;
            }
            // Starts FaqDetailActivity directly rather than through the dispatcher, with every key
            // of the caller's Bundle attached as extras.
            Intent i = new Intent(context, FaqDetailActivity.class);
            i.putExtras(bundle);
            context.startActivity(i);
        }
    }

    static void tryOpenContactUs(Context context, Uri uri, Bundle bundle) {
        String actionType = UriUtils.getQueryParameterOrDefault(uri, "actionType");
        if (!TextUtils.isEmpty(actionType)) {
            // The mapping takes two steps: the string picks an index, then the index picks an
            // ActionType whose ordinal is stored. For example, "faq" gives index 1 and stores
            // ActionType.FAQ.ordinal(). An unrecognised value keeps -1 and leaves the Bundle
            // untouched.
            int index = -1;
            switch (actionType) {
                case "community":
                    index = 3;
                    break;
                case "faq":
                    index = 1;
                    break;
                case "call":
                    index = 0;
                    break;
                case "sendFeedback":
                    index = 2;
                    break;
                case "sendErrorReports":
                    index = 4;
                    break;
                default:
                    break;
            }

            switch(index) {
                case 0:
                    bundle.putInt("actionType", ActionType.CALL.ordinal());
                    break;
                case 1:
                    bundle.putInt("actionType", ActionType.FAQ.ordinal());
                    break;
                case 2:
                    bundle.putInt("actionType", ActionType.SEND_FEEDBACK.ordinal());
                    break;
                case 3:
                    bundle.putInt("actionType", ActionType.COMMUNITY.ordinal());
                    break;
                case 4:
                    bundle.putInt("actionType", ActionType.SEND_ERROR_REPORTS.ordinal());
                    break;
                default:
            }
        }

        // Contact us opens whether or not a usable actionType was given. The clear-top and
        // clear-task flags are combined with new-task.
        SCareDispatcher.tryOpen(context, "/App/ContactUsActivity", bundle, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK
        );
    }

    static void tryOpenMainActivityWithShortCut(Context context, Bundle bundle, String ID) {
        // Stores the shortcut ID under shortCut. Beta builds then route to the beta main view and
        // other builds to the regular main activity link.
        bundle.putString("shortCut", ID);
        if ((DeviceInfo.isBetaBinary())) {
            LinkCenter.route(context, "voc://view/osBetaMain", bundle);
        } else {
            LinkCenter.route(context, ModuleLink.MAIN_ACTIVITY, bundle);
        }
    }

    static void tryOpenSparePartPrices(Context context, Bundle bundle) {
        // When the self-service base is not valid, the accessories inquiry URL is wrapped in an
        // external web action link and routed through LinkCenter instead of the native spare-part
        // screen.
        if (!SelfService.isServiceBaseValid()) {
            HashMap<String, String> paramMap = new HashMap<>(2);
            paramMap.put(WebFragParam.URL.toString(), GlobalData.getAccessoriesInquiryUrl());
            LinkCenter.route(context, Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, paramMap), bundle);
        } else {
            SCareDispatcher.tryOpen(context, "/App/SparePartActivity", bundle);
        }

    }

    static void tryOpenServiceCenter(Context context, Bundle bundle) {
        // Uses the same fallback as spare parts, built from the service centre URL.
        if (!SelfService.isServiceBaseValid()) {
            HashMap<String, String> paramMap = new HashMap<>();
            paramMap.put(WebFragParam.URL.toString(), GlobalData.getServiceCenterUrl());
            LinkCenter.route(context, Utility.getActionLink(ActionLinkType.WEB_EXTERNAL, paramMap), bundle);
        } else {
            SCareDispatcher.tryOpen(context, "/App/ServiceCenterActivity", bundle);
        }

    }

    static void tryOpenCategories(Context context, Bundle bundle) {
        SCareDispatcher.tryOpen(context, "/App/CategoryActivity", bundle);
    }

    static void tryOpenCategory(Context context, Uri uri, Bundle bundle) {
        // Both parameters are optional and go through the put-or-ignore helpers, so the problem
        // screen may open without an id or a title.
        ParserUtils.tryPutIntOrIgnore(bundle, "id", uri.getQueryParameter("id"));
        ParserUtils.tryPutStringOrIgnore(bundle, "title", uri.getQueryParameter("title"));
        SCareDispatcher.tryOpen(context, "/App/ProblemActivity", bundle);
    }

    static void tryOpenFaq(Context context, Uri uri, Bundle bundle) {
        ParserUtils.tryPutStringOrIgnore(bundle, "title", uri.getQueryParameter("title"));
        ParserUtils.tryPutIntOrIgnore(bundle, "id", uri.getQueryParameter("id"));
        // The choice depends on whether id is in the Bundle at this point. An id already present
        // in the caller's Bundle counts too, so the FAQ screen opens even when the query had no
        // id.
        if (bundle.containsKey("id")) {
            SCareDispatcher.tryOpen(context, "/App/FaqActivity", bundle);
        } else {
            SCareDispatcher.tryOpen(context, "/App/CategoryActivity", bundle);
        }

    }

    static void tryOpenSetting(Context context, String sourceUrl, Uri uri, Bundle bundle) {
        // There are three cases. A view host opens the config screen. A launch from
        // LauncherActivity passes the raw link on as actionLink to the settings guide screen. Any
        // other context tries to open the system setting directly.
        if ("view".equals(uri.getHost())) {
            SCareDispatcher.tryOpen(context, "/App/ConfigActivity", bundle);
        } else if (context instanceof LauncherActivity) {
            bundle.putString("actionLink", sourceUrl);
            SCareDispatcher.tryOpen(context, "/App/SettingsGuideActivity", bundle);
        } else {
            openSettingGuideOrHomePage(context, uri, bundle);
        }
    }

    private static void openSettingGuideOrHomePage(Context context, Uri uri, Bundle bundle) {
        String settingType = uri.getQueryParameter("type");
        // The type must match a SettingsType constant name exactly, because valueOf is
        // case-sensitive. An unknown name throws IllegalArgumentException, which is caught and
        // logged, and nothing opens. A missing type or a non-Activity context falls back to the
        // home screen.
        if (!TextUtils.isEmpty(settingType) && context instanceof Activity) {
            try {
                SettingsType type = SettingsType.valueOf(settingType);
                // The guide is opened with the guideText parameter only when openSetting returns
                // true.
                if (SettingsUtility.openSetting((Activity) context, type)) {
                    (new SettingsGuide((Activity) context)).openSettingGuide(uri.getQueryParameter("guideText"));
                }
            } catch (Exception e) {
                SCareLog.e("AppInnerRouter", e.getMessage(), e);
                SCareLog.e("AppInnerRouter", "Unknown Setting Error");
            }
        } else {
            SCareDispatcher.tryOpen(context, "/App/OneHomeActivity", bundle);
        }

    }

    /**
     * Passes a caller-supplied route path and Bundle straight to the dispatcher.
     */
    static void tryOpen(Context context, Bundle bundle, String path) {
        SCareDispatcher.tryOpen(context, path, bundle);
    }

    static void tryOpenSurvey(Context context, Uri uri, Bundle bundle) {
        // Order matters here. If get-help is unsupported, a toast is shown and the method stops
        // before any account check. If the Context is an Activity and the account precheck fails,
        // it stops without opening. Non-Activity contexts skip the account check.
        if (!CommonData.getInstance().isSupportGetHelp()) {
            SMToast.showText(2131889291);
            return;
        }

        if (context instanceof Activity && !SamsungAccountHelper2.precheckAccountState((Activity) context)) {
            return;
        }

        // surveyCode and appId are copied only when non-empty, so values already in the Bundle
        // survive when these parameters are absent.
        String surveyCode = uri.getQueryParameter("surveyCode");
        if (!TextUtils.isEmpty(surveyCode)) {
            bundle.putString("surveyCode", surveyCode);
        }

        String appId = uri.getQueryParameter("appId");
        if (!TextUtils.isEmpty(appId)) {
            bundle.putString("appId", appId);
        }

        SCareDispatcher.tryOpen(context, "/App/SurveyActivity", bundle);
    }

    /**
     * Builds a customer centre listener over the product call center list and calls its click
     * handler directly with a null view.
     */
    static void tryOpenCall(Context context) {
        (new CustomerCenterListener(context, ProductDataManager.getInstance().getCallCenterList())).onClick(null);
    }

    static void tryOpenGeneral(Context context, Uri uri) {
        String packageName = uri.getQueryParameter("packageName");
        // Nothing happens without packageName. The built intent can be null, and
        // tryOpenSettingGuide skips a null intent.
        if (!TextUtils.isEmpty(packageName)) {
            Intent intent = packingTargetIntent(context, uri, packageName, null);
            tryOpenSettingGuide(context, uri, intent);
        }

    }

    /**
     * With a className, the intent targets that exact component as a MAIN/LAUNCHER intent. Without
     * one, it asks the package manager for the package's launch intent. If that is null, it falls
     * back to a VIEW intent for the store product page, so com.example.app becomes
     * ProductDetail/com.example.app. The intent argument serves only as a working variable and is
     * returned unchanged when there is no package manager.
     */
    private static Intent packingTargetIntent(Context context, Uri uri, String packageName, Intent intent) {
        String className = uri.getQueryParameter("className");
        if (!TextUtils.isEmpty(className)) {
            ComponentName cn = new ComponentName(packageName, className);
            // A non-exported component is refused by returning null, so no launch is attempted.
            if (isNonExportedActivity(context, cn)) {
                SCareLog.e("AppInnerRouter", "Activity is not exported: " + cn.flattenToShortString());
                return null;
            }
            intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            intent.setComponent(cn);
        } else {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                intent = packageManager.getLaunchIntentForPackage(packageName);
                if (intent == null) {
                    // not installed: open the store page for the package
                    intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(String.format("samsungapps://ProductDetail/%s", packageName)));
                }
            }
        }

        return intent;
    }

    /**
     * Returns true when no package manager is available or the activity is declared non-exported.
     * A component that cannot be found returns false, so the intent is still built and any start
     * failure reaches the catch in tryOpenSettingGuide.
     */
    private static boolean isNonExportedActivity(Context context, ComponentName cn) {
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            return true;
        }
        try {
            ActivityInfo info = packageManager.getActivityInfo(cn, 0);
            return !info.exported;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void tryOpenSettingGuide(Context context, Uri uri, Intent intent) {
        // Requires an Activity context. The guide opens only after startActivity returns. Any
        // exception, such as ActivityNotFoundException, is logged and shown as the
        // activity-not-found dialog.
        if (intent != null && context instanceof Activity) {
            try {
                context.startActivity(intent);
                (new SettingsGuide((Activity) context)).openSettingGuide(uri.getQueryParameter("guideText"));
            } catch (Exception e) {
                SCareLog.e("AppInnerRouter", e.getMessage(), e);
                DialogsCommon.showActivityNotFoundDialog((Activity)context);
            }
        }

    }

    static void tryOpenPermission(Context context, Uri uri, Bundle bundle) {
        String buttonVisible = uri.getQueryParameter("button");
        // The button flag is stored only when given. Boolean.parseBoolean returns true only for a
        // case-insensitive "true", so "yes" stores false.
        if (!TextUtils.isEmpty(buttonVisible)) {
            bundle.putBoolean("button", Boolean.parseBoolean(buttonVisible));
        }

        SCareDispatcher.tryOpen(context, "/App/PermissionActivity", bundle);
    }
}
