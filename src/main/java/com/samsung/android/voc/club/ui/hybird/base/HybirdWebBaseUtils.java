/*
 * Helpers a hybrid web screen uses to connect a ProgressWebView with device features: a calendar
 * event with a reminder, an encrypted device token, the device identifier for the page, browser
 * and intent checks, image picking, dialogs and fold state. Results reach the page through
 * runJavascript, which posts the script to the web view's thread instead of running it at once.
 * addCalendarEvent and injectImei both report back that way, and injectImei calls itself again
 * after a permission grant. The class keeps no fields, and every method is static.
 */
package com.samsung.android.voc.club.ui.hybird.base;

import stubs.platform.SemConfiguration;
import dialog.WechatDialogNegativeListener;
import callbacks.DialogConfirmListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;
import androidx.window.layout.FoldingFeature;
import unnamed.PlatformHelper;

import com.samsung.android.voc.club.bean.post.ContentDetailBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.base.BaseActivity;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePicker;
import com.samsung.android.voc.club.ui.mine.selectphoto.ImagePickerCallback;
import com.samsung.android.voc.club.utils.CalendarUtil;
import com.samsung.android.voc.club.utils.EncryptionUtils;
import com.samsung.android.voc.club.utils.PermissionUtil;
import com.samsung.android.voc.club.utils.RSAUtil;
import com.samsung.android.voc.club.utils.SingleBtnDialog;
import com.samsung.android.voc.club.utils.StringUtil;
import com.samsung.android.voc.club.utils.SystemUtil;
import com.samsung.android.voc.club.weidget.web.ProgressWebView;
import com.samsung.android.voc.common.analytics.sensors.SensorsEventApi;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.log.SCareLog;
import com.samsung.android.voc.common.util.ToastUtil;
import com.samsung.android.voc.common.util.device.DeviceInfo;
import com.samsung.android.voc.common.util.permission.PermissionUtils;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.jetbrains.annotations.NotNull;

public class HybirdWebBaseUtils {
    /**
     * Adds one event with a five-minute alert reminder to a local calendar, creating that calendar
     * first when none is found. The page learns the result through getAddCalendarEventState: 1
     * once the event row is inserted, and 0 when no calendar id could be obtained or the event
     * insert returns null. Both time strings must be decimal epoch milliseconds; otherwise
     * Long.parseLong throws NumberFormatException before anything is written.
     */
    public static void addCalendarEvent(@NotNull final Activity activity, ProgressWebView webView,
                                        String title, String description,
                                        String beginTime, String endTime) {
        long beginMillis = Long.parseLong(beginTime);
        long endMillis = Long.parseLong(endTime);

        // Of these callbacks, only calendarDoesNotExist talks to the page. The other two only log
        // or show a toast, and they react only to the reminder insert.
        CalendarUtil.CalendarCallback calendarCallback = new CalendarUtil.CalendarCallback() {

            @Override
            public void insertCalendarEventSuccess() {
                String content = "插入闹钟提醒事件成功";
                SCareLog.debug("insertCalendarEvent", content);
            }

            @Override
            public void insertCalendarEventFailed() {
                ToastUtil.show(activity, "插入闹钟提醒事件失败", 0);
            }

            @Override
            public void calendarDoesNotExist() {
                runJavascript(activity, webView, "javascript:getAddCalendarEventState(1)");
            }
        };


        // A negative id means no usable calendar account was found.
        int calId = CalendarUtil.getCalendarAccountId(activity);
        if (calId < 0) {
            // No local calendar account yet: create one, then look it up again
            TimeZone timeZone = TimeZone.getDefault();
            ContentValues value = new ContentValues();
            value.put(CalendarContract.Calendars.NAME, "members_product");
            value.put(CalendarContract.Calendars.ACCOUNT_NAME, "calendar@localhost.com");
            value.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
            value.put(CalendarContract.CalendarEntity.CALENDAR_DISPLAY_NAME, "日程");
            value.put(CalendarContract.Calendars.VISIBLE, 1);
            value.put(CalendarContract.Calendars.CALENDAR_COLOR, Color.BLUE);
            value.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
            value.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
            value.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, timeZone.getID());
            value.put(CalendarContract.Calendars.OWNER_ACCOUNT, "calendar@localhost.com");
            value.put(CalendarContract.Calendars.CAN_ORGANIZER_RESPOND, 0);
            // The Calendar provider accepts a new calendar row only from a sync adapter. The URI
            // therefore carries CALLER_IS_SYNCADAPTER along with the same account name and local
            // account type put in the values.
            final Uri uri = CalendarUtil.CALENDAR_URI.buildUpon()
                    .appendQueryParameter(
                            android.provider.CalendarContract.CALLER_IS_SYNCADAPTER,
                            "true")
                    .appendQueryParameter(
                            android.provider.CalendarContract.CalendarEntity.ACCOUNT_NAME,
                            "calendar@localhost.com")
                    .appendQueryParameter(
                            CalendarContract.CalendarEntity.ACCOUNT_TYPE,
                            CalendarContract.ACCOUNT_TYPE_LOCAL).build();
            final Uri calendarUri = activity.getContentResolver().insert(uri, value);
            // The id parsed from the returned row URI only shows whether the insert worked. The id
            // actually used comes from the second lookup.
            final long zoneCalId = calendarUri == null ? -1 : ContentUris.parseId(calendarUri);
            if (zoneCalId >= 0) {
                calId = CalendarUtil.getCalendarAccountId(activity);
            } else {
                calId = -1;
            }
        }


        if (calId >= 0) {
            ContentValues event = new ContentValues();
            event.put(CalendarContract.Events.TITLE, title);
            event.put(CalendarContract.Events.DESCRIPTION, description);
            event.put(CalendarContract.Events.CALENDAR_ID, calId);
            // Setting the Calendar to a value and reading it back gives the same millis, so
            // DTSTART and DTEND are the parsed values. For example, begin "1000" and end "3601000"
            // give a one-hour event.
            Calendar mCalendar = Calendar.getInstance();
            mCalendar.setTimeInMillis(beginMillis);
            long start = mCalendar.getTime().getTime();
            mCalendar.setTimeInMillis(endMillis);
            long end = mCalendar.getTime().getTime();
            event.put(CalendarContract.Events.DTSTART, start);
            event.put(CalendarContract.Events.DTEND, end);
            event.put(CalendarContract.Events.HAS_ALARM, 1);
            TimeZone tz = TimeZone.getDefault();
            // The Calendar provider requires an event time zone on insert, so the device default
            // is used.
            event.put(CalendarContract.Events.EVENT_TIMEZONE, tz.getID());
            Uri newEvent = activity.getContentResolver().insert(CalendarUtil.CALENDAR_EVENT_URI, event);

            if (newEvent == null) {
                runJavascript(activity, webView, "javascript:getAddCalendarEventState(0)");
            } else {
                // Reports state 1 to the page as soon as the event exists and before the reminder
                // is tried, so the page's result does not depend on the reminder insert.
                calendarCallback.calendarDoesNotExist();
                ContentValues values = new ContentValues();
                values.put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(newEvent));
                // The reminder fires 5 minutes before DTSTART as an alert.
                values.put(CalendarContract.Reminders.MINUTES, 5);
                values.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
                Uri uri = activity.getContentResolver().insert(CalendarUtil.CALENDAR_REMINDER_URI, values);
                if (uri == null) {
                    calendarCallback.insertCalendarEventFailed();
                } else {
                    calendarCallback.insertCalendarEventSuccess();
                }
            }
        } else {
            runJavascript(activity, webView, "javascript:getAddCalendarEventState(0)");
        }
    }

    /**
     * Builds the plain text "userId_deviceId_currentMillis" and returns it encrypted with
     * RSAUtil's public key. A logged-out user or missing user info gives userId 0, and a null
     * device id becomes empty. For example, a logged-out device with id "abc" at millis 123
     * encrypts "0_abc_123".
     */
    public static String generateToken() {
        long userId = 0;
        if (LoginUtils.isLogin() && LoginUtils.getmUserBean() != null && LoginUtils.getmUserBean().getUserinfo() != null) {
            userId = LoginUtils.getmUserBean().getUserinfo().getUId();
        }

        String deviceId = DeviceInfo.getDeviceId(ContextProvider.appContext);
        if (deviceId == null) {
            deviceId = "";
        }
        long currentTime = System.currentTimeMillis();
        return RSAUtil.encrypt((String.valueOf(userId) + "_" + deviceId + "_" + currentTime).getBytes(StandardCharsets.UTF_8), RSAUtil.getPublicKey());
    }

    /**
     * Returns true for any URL that contains "scheme" anywhere or starts with one of the listed
     * app or payment schemes. A null url throws NullPointerException.
     */
    public static boolean isSchemeUrl(String url) {
        return url.contains("scheme")
                || url.startsWith("sassistant://")
                || url.startsWith("samsungapps://")
                || url.startsWith("normalbetasamsungapps://")
                || url.startsWith("eshopapp://")
                || url.startsWith("alipays://")
                || url.startsWith("uppow://")
                || url.startsWith("upwrp://")
                || url.startsWith("weixin://");
    }

    /**
     * Returns true when at least one activity can resolve the intent. MATCH_DEFAULT_ONLY limits
     * the search to activities that accept CATEGORY_DEFAULT. Checking this before startActivity
     * avoids ActivityNotFoundException.
     */
    public static boolean canHandleIntent(Intent intent) {
        PackageManager packageManager = ContextProvider.appContext.getPackageManager();
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Passes the device id and serial number to the page's getIMEI function, asking for the
     * phone-state permission first if it is missing. The script has the form
     * getIMEI({"imei":"<id>_<serial>"},'<token>'); for example, id "A" and serial "B" give
     * {"imei":"A_B"}. With no permission and no web view, nothing happens.
     */
    public static void injectImei(Activity activity, ProgressWebView webView) {
        if (activity == null) {
            return;
        }
        if (PermissionUtils.hasPhoneStatePermission(activity)) {
            String imei = SystemUtil.getDeviceId();
            String salt = SystemUtil.getSerialNumber();
            String token = EncryptionUtils.generateEncryptToken();
            HybirdWebBaseUtils.runJavascript(activity, webView, "javascript:getIMEI(" + "{\"imei\":\"" + imei + "_" + salt + "\"}" + "," + "'" + token + "'" + ")");
        } else if (webView != null) {
            // Request the phone state permission, then try again
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // This runs on the web view's thread after the post, not inside the caller's
                    // call.
                    PermissionUtil.RequestPermission requestPermission = new PermissionUtil.RequestPermission() {

                        @Override
                        public void onRequestPermissionSuccess() {
                            // Calls injectImei again, which checks the permission once more and
                            // runs the script when it is now granted.
                            injectImei(activity, webView);
                        }

                        // When the user has chosen never to be asked again, the page gets no
                        // identifier and the screen stays as it is.
                        @Override
                        public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                        }

                        @Override
                        public void onRequestPermissionFailure(List<String> permissions) {
                            // An ordinary denial moves the web view back one page, or closes the
                            // activity when there is no history.
                            if (webView != null && webView.canGoBack()) {
                                webView.goBack();
                            } else {
                                activity.finish();
                            }
                        }
                    };
                    RxPermissions rxPermissions = new RxPermissions(activity);
                    // Checked again because the permission may have been granted between the post
                    // and this run.
                    if (PermissionUtils.hasPhoneStatePermission(ContextProvider.appContext)) {
                        requestPermission.onRequestPermissionSuccess();
                    } else if (PlatformHelper.asksPermissionsAtRunTime()) {
                        PermissionUtil.requestPermission(requestPermission, rxPermissions,
                                PermissionUtils.getPhoneStatePermissions());
                    } else {
                        // When asksPermissionsAtRunTime is false, the success path is taken
                        // without any request.
                        requestPermission.onRequestPermissionSuccess();
                    }
                }
            });
        }
    }

    /**
     * Hands the URL to any activity that can view it as a browsable link. When none exists, the
     * ActivityNotFoundException is only logged.
     */
    public static void openBrowser(FragmentActivity activity, String url) {
        if (activity == null) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            SCareLog.error(ex.getMessage());
        }
    }

    /**
     * Does nothing for a finishing activity, a null web view, or a null or empty script.
     * postDelayed with 0 queues the call on the web view's thread instead of running it inline, so
     * exec runs only after the current message has finished. synchronized covers only the checks
     * and the post, not the later exec.
     */
    public static synchronized void runJavascript(Activity activity, ProgressWebView webView, String script) {
        if (activity == null || activity.isFinishing() || webView == null || TextUtils.isEmpty(script)) {
            return;
        }
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                webView.exec(script);
            }
        }, 0);
    }

    /**
     * Maps the current display to a FoldingFeature state, or to null when nothing matches. On a
     * fold device, display type 0 gives FLAT, 5 gives HALF_OPENED and any other type gives null. A
     * flip device always gives FLAT, and any other device gives null.
     */
    public static FoldingFeature.State getFoldingState() {
        FoldingFeature.State state = null;
        boolean foldVideo = SecUtilityWrapper.isFoldDevice();
        if (foldVideo) {//fold
            Configuration configuration = ContextProvider.getContext().getResources().getConfiguration();
            int semDisplayDeviceType = SemConfiguration.semDisplayDeviceType(configuration);
            // 0: main display, 5: sub display
            if (semDisplayDeviceType == 0) {
                SCareLog.info("foldingTag", "fold--------大屏");
                state = FoldingFeature.State.FLAT;
            } else if (5 == semDisplayDeviceType) {
                SCareLog.info("foldingTag", "fold--------小屏");
                state = FoldingFeature.State.HALF_OPENED;
            }
        } else {
            boolean flip = SecUtilityWrapper.isFlipDevice();
            if (flip) {//flip
                SCareLog.info("foldingTag", "flip--------大屏");
                state = FoldingFeature.State.FLAT;
            }
        }
        return state;
    }

    /**
     * Scans every installed package one by one for an exact name match; a null name returns false.
     */
    public static boolean isPackageInstalled(String packagename) {
        List<PackageInfo> packages = ContextProvider.appContext.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packages.size(); i++) {
            if (packages.get(i).packageName.equals(packagename)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Uses substring matching, so a URL that carries one of these login addresses with extra query
     * text, or inside another URL, also matches. A null url throws NullPointerException.
     */
    public static boolean isCommunityLoginUrl(String url) {
        return url.contains("https://shop-qa.example/user/communityLogin")
                || url.contains("https://shop.example/user/communityLogin")
                || url.contains("https://shop-qa.example/user/newLogin")
                || url.contains("https://shop.example/user/newLogin");
    }

    /**
     * Sends one content-review event for a post, taking the post details from
     * presenter.contentDetailBean, which must be non-null. The type is "评论" when authorFloorInfo
     * equals "楼主" and "回复" otherwise. Media counts as present when the list is non-empty. The
     * first and second section names are each passed in two argument slots.
     */
    public static void trackComment(HybirdWebBaseFragmentPresenter presenter, int postNo,
                                    String authorFloorInfo, ArrayList<String> media,
                                    boolean location, String finalText) {
        ContentDetailBean posDetail = presenter.contentDetailBean;
        String type = authorFloorInfo.equals("楼主") ? "评论" : "回复";
        SensorsEventApi.getInstance().trackContentReviewResult(
                String.valueOf(postNo), posDetail.getContentTitle(), posDetail.getContentType(),
                posDetail.getPublisherId(), posDetail.getPublishName(), posDetail.getLabelType(),
                posDetail.getThemeType(), posDetail.getTopicName(),
                posDetail.getPictureUrl(), posDetail.getFirstSectionName(), posDetail.getSecondSectionName(),
                posDetail.getFirstSectionName(), posDetail.getSecondSectionName(), posDetail.getThirdSectionName(),
                type, !media.isEmpty(),
                false, media, location,
                finalText, posDetail.isZpremierTopic(),
                posDetail.isVideo(), posDetail.getAreaClanName(), posDetail.getRegionClanName(),
                posDetail.getPublisherGroupTitleList());
    }

    /**
     * Opens a picker limited to 9 images and returns true, or returns false without opening it
     * when the activity is null or finishing. The chosen files reach the callback later as file
     * URIs.
     */
    public static boolean openImagePicker(FragmentActivity activity, ValueCallback<Uri[]> callback) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        ImagePicker builder = ImagePicker.with(activity);
        builder.setTotalCount(9, "一次最多选择9张图片");
        builder.setCallback(new ImagePickerCallback() {
            @Override
            public void onImgPickFinish(int type, Bitmap bitmap, String currentPhotoPath, List<String> imagePickerList) {
                switch (type) {
                    case 1:
                        // When StringUtil.isNullOrZero flags the list, null is reported instead of
                        // an array.
                        if (StringUtil.isNullOrZero(imagePickerList)) {
                            callback.onReceiveValue(null);
                            return;
                        }
                        ArrayList<Uri> uris = new ArrayList<>();
                        for (String photo : (List<String>) imagePickerList) {
                            // Blank paths and files that no longer exist are skipped. If every
                            // entry is skipped, the callback gets an empty array, not null.
                            if (StringUtil.isEmpty(photo) || !new File(photo).exists()) {
                                continue;
                            }
                            Uri uri = Uri.fromFile(new File(photo));
                            uris.add(uri);
                        }
                        callback.onReceiveValue(uris.toArray(new Uri[uris.size()]));
                        break;
                    case 2:
                        // For the single-path case, null is reported when the path is blank or the
                        // file is missing.
                        if (StringUtil.isEmpty(currentPhotoPath) || !new File(currentPhotoPath).exists()) {
                            callback.onReceiveValue(null);
                            return;
                        }
                        Uri photo = Uri.fromFile(new File(currentPhotoPath));
                        callback.onReceiveValue(new Uri[]{photo});
                        break;
                    // Type 3 reports null, and any type not listed never calls the callback.
                    case 3:
                        callback.onReceiveValue(null);
                        break;
                }
            }
        });
        builder.start();
        return true;
    }

    /**
     * Shows a one-button alert with the given message, taking the title and button text from app
     * string resources. Does nothing when the activity is null.
     */
    public static void showAlert(FragmentActivity activity, String message) {
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(ContextProvider.appContext.getString(2131952143))
                .setMessage(message)
                .setPositiveButton(ContextProvider.appContext.getString(2131952049), new WechatDialogNegativeListener(6))
                .create().show();
    }

    /**
     * Shows the message in a confirm-type SingleBtnDialog with the same title resource as
     * showAlert. Does nothing when the activity is null.
     */
    public static void showSingleButtonDialog(BaseActivity activity, String message) {
        if (activity == null) {
            return;
        }
        final SingleBtnDialog dialog = new SingleBtnDialog(activity, SingleBtnDialog.CONFIRM_TYPE);
        dialog.setConfirmListener(new DialogConfirmListener(dialog, 1));
        dialog.setTitle(ContextProvider.appContext.getString(2131952143));
        dialog.setContent(message);
        dialog.show();
    }
}
