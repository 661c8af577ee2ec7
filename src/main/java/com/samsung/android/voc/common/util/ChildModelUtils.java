/*
 * Keeps child-mode checks and navigation in one place, driven by the boolean preference
 * child_model read through the application context. redirectToHomeIfChildModel sends a still-live
 * activity to the home screen when that flag is set. enterChildModelIfNeeded opens the child home
 * through LinkCenter when the account is a child account or the flag is set, unless
 * home_child_model_status already reads true.
 */
package com.samsung.android.voc.common.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.common.account.SamsungAccountUtil;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;

public class ChildModelUtils {

    /**
     * The JVM builds INSTANCE when this holder class is first used, so the instance is created
     * lazily on the first getInstance call.
     */
    public static final class ChildModelUtilsHolder {
        public static final ChildModelUtils INSTANCE = new ChildModelUtils();
    }

    public static ChildModelUtils getInstance() {
        return ChildModelUtilsHolder.INSTANCE;
    }

    public static boolean isChildModelEnabled() {
        // A missing preference reads as false, so child mode is off until something stores true.
        return SharedPreferencesUtils.getBoolean(ContextProvider.appContext, "child_model", false);
    }

    public static void redirectToHomeIfChildModel(Activity activity) {
        // Activities that are null, finishing or destroyed are left alone, because starting from
        // or finishing them would have no useful effect.
        if (activity != null && !activity.isFinishing()) {
            if (!activity.isDestroyed() && getInstance().isChildModelEnabled()) {
                Intent intent = new Intent();
                // The target is named by a string rather than a class reference; setClassName with
                // a Context takes the package from that activity.
                intent.setClassName(activity, "com.samsung.android.voc.app.home.integration.OneHomeActivity");
                activity.startActivity(intent);
                // Finishing after startActivity removes the current screen, so Back does not
                // return to it from the home screen.
                activity.finish();
            }
        }
    }

    public static void enterChildModelIfNeeded() {
        if (SamsungAccountUtil.isChildAccount(ContextProvider.appContext) || getInstance().isChildModelEnabled()) {
            SCareLog.e("ChildModelUtils", "isHomeOpenChildModel-" + SharedPreferencesUtils.getBoolean(ContextProvider.appContext, "home_child_model_status", false));
            // A missing home_child_model_status reads as false, so the child home opens
            // automatically until that flag is stored as true.
            if (!SharedPreferencesUtils.getBoolean(ContextProvider.appContext, "home_child_model_status", false)) {
                openChildModelHome();
                SCareLog.e("ChildModelUtils", "Auto Enter ChildModel");
            }
        }
    }

    public static void openChildModelHome() {
        Bundle bundle = new Bundle();
        // child_model_status_bundle set to true is the flag that the route target receives along
        // with the normalMain link.
        bundle.putBoolean("child_model_status_bundle", true);
        LinkCenter.route(ContextProvider.appContext, "voc://view/normalMain", bundle);
    }
}
