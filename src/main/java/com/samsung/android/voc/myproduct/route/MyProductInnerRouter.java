/*
 * Opens the screens behind MyProductController's routes. It either starts the booking web page or
 * passes a mapped route target to SCareDispatcher.
 */
package com.samsung.android.voc.myproduct.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.voc.common.account.SamsungAccountHelper2;
import com.samsung.android.voc.common.data.GlobalData;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.ui.router.SCareDispatcher;
import com.samsung.android.voc.common.util.text.TextUtils;
import com.samsung.android.voc.common.web.CommonWebActivity;
import com.samsung.android.voc.common.web.WebFragParam;
import com.samsung.android.voc.myproduct.iprovider.RouteElement;

class MyProductInnerRouter {

    private static final String TAG = "MyProductInnerRouter";

    private MyProductInnerRouter() {

    }

    public static void tryOpenPreBookingWeb(Context context, Bundle extras) {
        // The account precheck runs only for an Activity context; any other context skips it and
        // goes straight to the URL check.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!SamsungAccountHelper2.precheckAccountState(activity)) return; // will not start activity
        }
        String bookingUrl = GlobalData.getInstance().getBookingUrl();
        // An empty or missing booking URL stops here, with only a log entry.
        if (TextUtils.isEmpty(bookingUrl)) {
            SCareLog.e(TAG, "prebookingweb url is null");
            return;
        }
        // Writes into the caller's bundle, so these two keys remain in it after the call returns.
        extras.putInt("PK_SSO_WEB_OPEN_START", 1000);
        extras.putString(WebFragParam.URL.toString(), bookingUrl);
        Intent intent = new Intent(context, CommonWebActivity.class);
        // NEW_TASK is added even when the context is an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void tryOpenPage(Context context, RouteElement routeElement, String path, Bundle extras) {
        // Passes the RouteElement's target route and the extras to SCareDispatcher.tryOpen; a null
        // element is only logged.
        if (routeElement != null) {
            SCareDispatcher.tryOpen(context, routeElement.getTarget(), extras);
        } else {
            SCareLog.e(TAG, "unknown path " + path);
        }
    }
}
