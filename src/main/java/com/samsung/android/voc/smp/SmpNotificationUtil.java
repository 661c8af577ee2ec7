/*
 * Helpers for showing the app's push notifications. They build the category extras attached to a
 * notification, cancel active notifications of one category and refresh the app icon badge,
 * forward string extras to the main screen by broadcast, and turn drawables into bitmaps. They
 * also map product categories to inbox icons. The rest are filters that decide whether a payload
 * may be shown: account guid, country code, and the timing of the diagnostics reminder.
 */
package com.samsung.android.voc.smp;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.voc.R;
import com.samsung.android.voc.common.di.extension.DIAppKt;
import com.samsung.android.voc.data.account.auth.AccountData;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.diagnosis.hardware.DiagnosisDataManager;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SmpNotificationUtil {

    /**
     * Puts a "notification_category" extra in the bundle; removeNotification later matches active
     * notifications against that value. A null category type gives an empty bundle.
     */
    static Bundle createNotificationBundle(MembersSmpItem item) {
        MembersSmpItem.CategoryType categoryType = item.getCategoryType();
        // A null or non-positive betaProjectId means the item is not beta.
        boolean isBeta = item.betaProjectId != null && item.betaProjectId > 0;
        Bundle bundle = new Bundle();

        if (categoryType != null) {
            switch (categoryType) {
                // A NOTICE that is not beta gets no category extra, so removeNotification cannot
                // match it by category.
                case NOTICE:
                    if (isBeta) {
                        bundle.putString("notification_category", "noticeBetaPush");
                    }
                    break;
                case SUPPORT:
                    bundle.putString("notification_category", isBeta ? "sopportBetaPush" : "supportPush");
                    break;
                case COMMUNITY:
                    bundle.putString("notification_category", "communityPush");
                    break;
            }
        }

        return bundle;
    }

    /**
     * Cancels every active notification whose "notification_category" extra equals the given
     * value, then refreshes the badge after each one. This runs only on SDK 24 and above and when
     * the manager exists.
     */
    public static void removeNotification(Context context, String removeCategoryExceptVocNotice) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion > 23 && manager != null) {
            StatusBarNotification[] notificationsArray = manager.getActiveNotifications();
            int length = notificationsArray.length;
            for (StatusBarNotification statusBarNotification : notificationsArray) {
                Notification notification = statusBarNotification.getNotification();
                if (notification != null && notification.extras != null &&
                        removeCategoryExceptVocNotice.equals(notification.extras.getString("notification_category"))) {
                    manager.cancel(statusBarNotification.getTag(), statusBarNotification.getId());
                    // length counts the notifications left. Example: with 3 active and 2 matches,
                    // the count goes 3 to 2 to 1, and at 1 every remaining notification is
                    // cancelled.
                    if (--length == 1) {
                        manager.cancelAll();
                    }
                    DIAppKt.getAppIconBadge().updateAppIconBadge(context);
                }
            }
        }
    }

    /**
     * Copies the payload's string values into a "updateMain" broadcast and sets the app icon badge
     * with a count of 1. A JSONException is logged, so nothing is sent.
     */
    static void updateLauncherBadgeCount(Context context, JSONObject extrasJson) {
        Bundle mainActivityExtras = new Bundle();
        try {
            Iterator<String> it = extrasJson.keys();
            while (it.hasNext()) {
                String key = (String) it.next();
                // Values that are not strings are skipped. Example: {"a":"x","b":5} passes only
                // a="x".
                if (extrasJson.get(key) instanceof String) {
                    mainActivityExtras.putString(key, (String) extrasJson.get(key));
                }
            }
            Intent i = new Intent("updateMain");
            i.putExtras(mainActivityExtras);
            context.sendBroadcast(i);
            DIAppKt.getAppIconBadge().updateAppIconBadge(context, 1);
        } catch (JSONException e) {
            Log.e(SmpNotiManager._TAG, e.getMessage(), e);
        }
    }

    /**
     * A BitmapDrawable returns its own bitmap. Any other drawable is drawn onto a new bitmap of
     * its intrinsic size; null returns null.
     */
    static Bitmap drawableToBitMap(Drawable drawable) {
        if (drawable == null)
            return null;

        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);

        return bitmap;
    }

    /**
     * Maps each product category to its inbox icon drawable.
     */
    public static int getIconResId(MembersSmpItem.TargetCategoryType productCategoryType) {
        int resId = -1;
        switch (productCategoryType) {
            case PHONE:
                resId = R.drawable.inbox_ic_phone;
                break;
            case TABLET:
                resId = R.drawable.inbox_ic_tablet;
                break;
            case SMARTWATCH:
                resId = R.drawable.inbox_ic_wearable;
                break;
            case TV:
                resId = R.drawable.inbox_ic_tv;
                break;
            case REFRIGERATOR:
                resId = R.drawable.inbox_ic_refrigerator;
                break;
            case WASHER:
                resId = R.drawable.inbox_ic_washer;
                break;
            case AIR_CONDITIONER:
                resId = R.drawable.inbox_ic_airconditioner;
                break;
            case PC:
                resId = R.drawable.inbox_ic_pc;
                break;
            case MONITOR:
                resId = R.drawable.inbox_ic_monitor;
                break;
            case OTHER:
                resId = R.drawable.inbox_ic_others;
                break;
            // An unmapped category is logged and returns -1, so callers must check for it before
            // using the value as a resource.
            default:
                Log.i(SmpNotiManager._TAG, "Undefined productCategoryType type. productCategoryType : " + productCategoryType);
                break;
        }
        return resId;
    }

    /**
     * A payload without "guid" is always accepted. With a guid, it needs a current account whose
     * user id equals it exactly.
     */
    static boolean isValidAccount(JSONObject obj, AccountData curAccount) throws JSONException {
        if (obj.has("guid")) {
            String notiSamsungAccountId = (String) obj.get("guid");
            if (curAccount == null) {
                Log.i(SmpNotiManager._TAG, "Samsung Account Guid is null");
                return false;
            }
            if (!TextUtils.equals(notiSamsungAccountId, curAccount.mUserId)) {
                Log.i(SmpNotiManager._TAG, "Samsung Account Guid is not matched");
                return false;
            }
        }
        return true;
    }

    /**
     * A payload without "countryCode" passes. With one, it passes only if the configured common
     * country equals the code.
     */
    static boolean isSameCountry(JSONObject obj, ConfigurationData configurationData) throws JSONException {
        String countryCode;

        if (obj.has("countryCode")) {
            countryCode = (String) obj.get("countryCode");
            if(configurationData.getCommon() != null) {
                if (!TextUtils.equals(configurationData.getCommon().country(), countryCode)) {
                    Log.i(SmpNotiManager._TAG, "countryCode is not Same noti countryCode=" + countryCode + "config countryCode=" + configurationData.getCommon().country());
                    return false;
                }
            } else {
                // When the common configuration is missing, a payload that names a country is
                // rejected.
                return false;
            }
        }
        return true;
    }

    /**
     * The reminder is shown only if no diagnostics test ran within a month and the local hour is
     * from 8 through 20.
     */
    public static boolean shouldShowDiagnosticsReminderNotification() {
        if (DiagnosisDataManager.getInstance().isTestedWithinOneMonth()) {
            Log.i(SmpNotiManager._TAG, "DIAGNOSTICS REMIND : isTestedWithinOneMonth");
            return false;
        }
        Date currentTime = new Date();
        Calendar calendar = GregorianCalendar.getInstance();
        calendar.setTime(currentTime);
        int hourOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        // Example: 20:59 gives hour 20 and is allowed; 21:00 and 07:59 are blocked.
        if (hourOfDay < 8 || hourOfDay >= 21) {
            Log.i(SmpNotiManager._TAG, "DIAGNOSTICS REMIND :Time is not proper ,Current Time " + hourOfDay);
            return false;
        }
        return true;
    }

}
