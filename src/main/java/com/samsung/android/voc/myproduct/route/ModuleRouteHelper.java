/*
 * Resolves an internal route path to an activity class name and starts that activity. A lazily
 * created singleton holds a fixed path-to-class table, filled in its constructor. The four tryOpen
 * overloads look a path up in that table, build an explicit Intent, and optionally attach extras
 * and flags before starting it from the given context. A path with no table entry does nothing and
 * reports nothing, so a misspelt route fails silently.
 */
package com.samsung.android.voc.myproduct.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

final class ModuleRouteHelper {

    public static ModuleRouteHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Keys are ModuleRoute values and values are fully qualified activity class names. The table
     * is written only in the constructor and only read afterwards.
     */
    private final HashMap<String, String> mRouteMap = new HashMap<String, String>();

    /**
     * Each ModuleRoute value except PROVIDER_MYPRODUCT_ROUTER gets an entry here, 15 in all. A new
     * screen needs its pair added here to be reachable.
     */
    private ModuleRouteHelper() {
        mRouteMap.put(ModuleRoute.MYPRODUCT_MY_PRODUCT_LIST_ACTIVITY,
                "com.samsung.android.voc.myproduct.list.MyProductsListActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_POP_PREVIEW_ACTIVITY,
                "com.samsung.android.voc.myproduct.pop.preview.PopPreviewActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_POP_REGISTER_ACTIVITY,
                "com.samsung.android.voc.myproduct.pop.register.PopRegisterActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_PRE_BOOK_ACTIVITY,
                "com.samsung.android.voc.myproduct.repairservice.booking.book.PreBookingActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_PRE_BOOK_DETAIL_ACTIVITY,
                "com.samsung.android.voc.myproduct.repairservice.booking.detail.PreBookingDetailActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_PRE_BOOK_EDIT_ACTIVITY,
                "com.samsung.android.voc.myproduct.repairservice.booking.edit.view.PreBookingEditActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_PRODUCT_DETAIL_ACTIVITY,
                "com.samsung.android.voc.myproduct.detail.ProductDetailActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_LOGIN_ACTIVITY,
                "com.samsung.android.voc.myproduct.register.ProductLoginActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_REGISTER_ACTIVITY,
                "com.samsung.android.voc.myproduct.register.ProductRegisterActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_REGISTER_CHOICE_ACTIVITY,
                "com.samsung.android.voc.myproduct.register.ProductRegisterChoiceActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_REGISTER_WIFI_ACTIVITY,
                "com.samsung.android.voc.myproduct.register.ProductRegisterWifiActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_PRODUCT_SELECT_ACTIVITY,
                "com.samsung.android.voc.myproduct.register.ProductTypeSelectActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_REPAIR_REQUEST_ACTIVITY,
                "com.samsung.android.voc.myproduct.repairservice.supportrequest.RepairRequestActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_SERVICE_HISTORY_DETAIL_ACTIVITY,
                "com.samsung.android.voc.myproduct.repairservice.supportrequest.ServiceHistoryDetailActivity");
        mRouteMap.put(ModuleRoute.MYPRODUCT_SERVICE_TRACKING_ACTIVITY,
                "com.samsung.android.voc.myproduct.repairservice.servicetracking.view.ServiceTrackingActivity");
    }

    /**
     * Starts the mapped activity with no extras and no added flags. It returns at once when the
     * path has no entry.
     */
    public static void tryOpen(Context context, String path) {
        String target = getInstance().mRouteMap.get(path);
        if (target == null) return;
        Intent intent = new Intent();
        // setClassName(Context, String) takes the package name from the context, so the class must
        // belong to the context's app package.
        intent.setClassName(context, target);
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context such as an Application or Service. An Activity context starts it in its own task
        // instead.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void tryOpen(Context context, String path, Bundle extras) {
        String target = getInstance().mRouteMap.get(path);
        if (target == null) return;
        Intent intent = new Intent();
        intent.setClassName(context, target);
        // Copies the caller's bundle entries into the intent's extras.
        intent.putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void tryOpen(Context context, String path, int flags) {
        String target = getInstance().mRouteMap.get(path);
        if (target == null) return;
        Intent intent = new Intent();
        intent.setClassName(context, target);
        // Any negative value, e.g. -1, adds no flags; zero passes the check but adds nothing
        // either.
        if (flags >= 0) {
            intent.addFlags(flags);
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Combines the extras and flags overloads: the same lookup, then extras, then the caller's
     * flags, then NEW_TASK for non-Activity contexts.
     */
    public static void tryOpen(Context context, String path, Bundle extras, int flags) {
        String target = getInstance().mRouteMap.get(path);
        if (target == null) return;
        Intent intent = new Intent();
        intent.setClassName(context, target);
        intent.putExtras(extras);
        if (flags >= 0) {
            intent.addFlags(flags);
        }
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Holder idiom: the JVM initialises Holder, and so builds the table, only on the first
     * getInstance call. Class initialisation runs once, so concurrent first calls still share one
     * instance.
     */
    private static final class Holder {
        public static final ModuleRouteHelper INSTANCE = new ModuleRouteHelper();
    }
}
