package br.org.elmetec.butler.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import br.org.elmetec.butler.R;
import br.org.elmetec.butler.communication.model.enums.DayPeriod;
import br.org.elmetec.butler.communication.model.enums.Gender;
import br.org.elmetec.butler.controller.ContextController;
import br.org.elmetec.butler.controller.DatabaseController;
import br.org.elmetec.butler.notification.Notification;
import br.org.elmetec.butler.service.ChatService;
import br.org.elmetec.butler.service.SyncFeedbackService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.List;

/**
 * Utils class.
 */
@SuppressWarnings({"WeakerAccess", "unused", "SameParameterValue"})
public class Util {

    /**
     * @param context
     * @return boolean
     */
    public static boolean isInternetConnected(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    // Counts a network that is still connecting as connected. A null context,
                    // service or active network gives false.
                    return activeNetwork.isConnectedOrConnecting();
                }
            }
        }
        return false;
    }

    /**
     * Parser the gender int to Gender object.
     *
     * @param gender
     * @param genderDefault
     * @return Gender
     */
    public static Gender intToGender(int gender, Gender genderDefault) {
        Gender[] values = Gender.values();
        // The value is an ordinal index. Negative or too-large values return the default, which
        // may be null.
        return (gender >= 0 && gender < values.length) ? values[gender] : genderDefault;
    }

    /**
     * Parser the day period int to DayPeriod object.
     *
     * @param dayPeriod
     * @param dayPeriodDefault
     * @return DayPeriod
     */
    public static DayPeriod intToDayPeriod(int dayPeriod, DayPeriod dayPeriodDefault) {
        DayPeriod[] values = DayPeriod.values();
        return (dayPeriod >= 0 && dayPeriod < values.length) ? values[dayPeriod] : dayPeriodDefault;
    }

    /**
     * Call the native phone call system interface with the received phone number.
     *
     * @param phoneNumber
     */
    public static void callNativePhone(String phoneNumber) {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        // The context from ContextController need not be an Activity, and starting an activity
        // from a non-Activity context requires NEW_TASK.
        callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        callIntent.setComponent(ComponentName.unflattenFromString("com.android.server.telecom/.components.UserCallActivity"));
        callIntent.setData(Uri.parse("tel:" + phoneNumber));
        try {
            ContextController.getInstance().getContext().startActivity(callIntent);
        } catch (android.content.ActivityNotFoundException ex) {
            // The explicit telecom component can be missing, so the retry drops it and lets the
            // system resolve ACTION_CALL. The retry itself is not guarded.
            callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            callIntent.setData(Uri.parse("tel:" + phoneNumber));
            ContextController.getInstance().getContext().startActivity(callIntent);
        }
    }

    /**
     * Call the dialer interface.
     *
     * @param phoneNumber
     */
    public static void callDialer(String phoneNumber) {
        Context context = ContextController.getInstance().getContext();
        if (context != null) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Returns the statements sql for execution in the database.
     *
     * @param context
     * @param filePath
     * @return String[]
     */
    public static String[] getStatementSql(Context context, String filePath) {
        StringBuilder fileContents = new StringBuilder();
        BufferedReader reader = null;
        try {
            InputStream is = context.getAssets().open(filePath);
            reader = new BufferedReader(new InputStreamReader(is, Charset.defaultCharset()));
            String currentLine;
            while ((currentLine = reader.readLine()) != null) {
                // Only lines that begin with "--" in column one are skipped. An indented comment
                // or a trailing "--" comment is kept as SQL.
                if (!currentLine.startsWith("--")) {
                    fileContents.append(currentLine);
                }
            }
        } catch (IOException e) {
            LogButler.printError("Error opening SQL file", e);
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    LogButler.printError("Error closing SQL file", e);
                }
            }
        }
        // Lines are joined with no separator, so a statement split across lines needs a space at
        // the end or start of a line ("SELECT a" + "FROM b" becomes "SELECT aFROM b"). Every ";"
        // splits, including one inside a quoted literal. Trailing empty pieces are dropped by
        // split, but an empty or unreadable file still yields a one-element array.
        return fileContents.toString().split(";"); // Each statement is separated by a ";"
    }

    /**
     * Perform a clean up in all information from database and preference.
     */
    public static void clearDatabaseAndSharedPreferences() {
        // The database is cleared before notifications are hidden, and preferences are wiped last.
        clearDatabase();
        clearNotifications();
        SharedPreferenceManager.getInstance().cleanAllData();
    }

    /**
     * Clean up in all information from database.
     */
    private static void clearDatabase() {
        DatabaseController db = DatabaseController.getInstance();
        db.removeUserInformation();
        db.removeButlerInfo();
        db.removeChatInfo();
        db.removeFeedback();
        db.deleteAllEvents();
        Notification.hideChatNotifications();
    }

    /**
     * Clean up in all information from notifications.
     */
    private static void clearNotifications() {
        // These ids are the full set hidden on logout. clearFeedbackNotifications hides only a
        // subset of them.
        Notification.hideNotification(1001);
        Notification.hideNotification(2002);
        Notification.hideNotification(2001);
        Notification.hideNotification(3003);
        Notification.hideNotification(3002);
        Notification.hideNotification(3001);
        Notification.hideNotification(4001);
    }

    /**
     * Hide the feedback notifications.
     */
    public static void clearFeedbackNotifications() {
        Notification.hideNotification(2002);
        Notification.hideNotification(2001);
    }

    /**
     * Verify whether the application was installed from Samsung Apps or the Play Store and open its page there.
     *
     * @param context
     */
    public static void verifyInstaller(Context context) {
        PackageManager pManager = context.getPackageManager();
        try {
            // Used only as an existence check on the own package. NameNotFoundException just logs
            // and opens no store.
            pManager.getPackageInfo("br.org.elmetec.butler", 16384);
            String installerPkgName = pManager.getInstallerPackageName("br.org.elmetec.butler");

            // An installer name that is null, empty or lacks this substring, including a sideload,
            // goes to the Play Store.
            if ((!TextUtils.isEmpty(installerPkgName)) && installerPkgName.contains("samsung")) {
                openGalaxyApps(context);
            } else {
                openPlayStore(context, "br.org.elmetec.butler");
            }

        } catch (PackageManager.NameNotFoundException e) {
            LogButler.printError("Package not found", e);
        }
    }

    /**
     * Starts any application by package name
     *
     * @param context
     * @param packageName
     */
    public static void openApplication(Context context, String packageName) {

        if (context != null) {
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);

            if (launchIntent != null) {
                context.startActivity(launchIntent);
            } else {
                ActivityInfo[] activities = null;
                try {
                    activities = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES).activities;
                } catch (PackageManager.NameNotFoundException e) {
                    LogButler.printError("Package not found", e);
                }
                if (activities != null && activities.length > 0 && activities[0].isEnabled()) {
                    // The first declared activity is used only when the package has no launcher
                    // entry. If it is disabled, absent or the package is unknown, the store page
                    // is opened instead.
                    startActivityByApplicationPackage(context, packageName, activities[0].name);
                } else {
                    openPlayStore(context, packageName);
                }
            }
        }
    }

    /**
     * Starts the activity "name" of the given application package.
     *
     * @param context
     * @param packageName
     * @param name
     */
    private static void startActivityByApplicationPackage(Context context, String packageName, String name) {
        if (context != null) {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(packageName, name));
            context.startActivity(intent);
        }
    }

    /**
     * Start the specific intent to open the camera info settings
     *
     * @param activity
     * @param packageName
     */
    public static void openCameraInfoSettings(Context activity, String packageName) {
        try {
            // The settings activity class name differs from N onward. Only
            // ActivityNotFoundException falls back to general settings. A null context does
            // nothing and opens no fallback.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                startActivityByApplicationPackage(activity, packageName, "com.sec.android.app.camera.SettingReceiverActivity");
            } else {
                startActivityByApplicationPackage(activity, packageName, "com.sec.android.app.camera.setting.CameraSettingActivity");
            }
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Starts a setting activity
     *
     * @param activity
     * @param action
     */
    public static void openSettings(Context activity, String action) {
        Intent settingIntent = new Intent(action);
        try {
            activity.startActivity(settingIntent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }

    /**
     * Open the PlayStore.
     *
     * @param context
     * @param packageName
     */
    private static void openPlayStore(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            intent.setData(Uri.parse("market://details?id=" + packageName));
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            // The same intent is reused, so NEW_TASK carries over to the web URL when no market
            // handler exists. This second start is not guarded.
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + packageName));
            context.startActivity(intent);
        }
    }

    /**
     * Returns an intent that opens the Samsung Members app, or its store page if it is not installed.
     */
    public static Intent goToMembers(Context context) {
        // The returned intent is not started here, so the caller must start it. The market
        // fallback may itself have no handler.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("com.samsung.android.voc");
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("market://details?id=com.samsung.android.voc"));
        }
        return intent;
    }

    private static void openGalaxyApps(Context context) {
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("samsungapps://ProductDetail/br.org.elmetec.butler"));
            // CLEAR_TOP reuses an existing store task instead of stacking another page. When no
            // handler exists, the Play Store is used.
            intent
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            openPlayStore(context, "br.org.elmetec.butler");
        }
    }

    /**
     * Call the sync feedback service.
     */
    public static synchronized void syncFeedback() {
        Context context = ContextController.getInstance().getContext();
        syncFeedback(context);
    }

    /**
     * Call the sync feedback service.
     */
    public static synchronized void syncFeedback(Context context) {

        // Only a non-null context on a device whose validation preference is true starts the
        // service. Both overloads synchronize on the Util class.
        if ((context != null) && (SharedPreferenceManager.getInstance().getDeviceValidation(context))) {
            Intent feedbackIntent = new Intent(context, SyncFeedbackService.class);
            feedbackIntent.setAction("br.org.elmetec.butler.ACTION_SYNC_FEEDBACK");
            context.startService(feedbackIntent);
        }
    }

    /**
     * Verify in database if there new feedback to be displayed and update the preference
     */
    public static boolean hasNewFeedbackData(long newFeedbackId) {
        Context context = ContextController.getInstance().getContext();
        return hasNewFeedbackData(newFeedbackId, context);
    }

    /**
     * Verify in database if there new feedback to be displayed and update the preference
     */
    public static boolean hasNewFeedbackData(long newFeedbackId, Context context) {

        if (context != null) {
            int currentFeedbackId = DatabaseController.getInstance(context).getLastPendingFeedbackId();
            // -1 on either side means there is no id to compare. The stored value is the database
            // id, not the argument: new 7 against database 5 stores 5 and returns true.
            if (newFeedbackId != -1 && currentFeedbackId != -1 && (currentFeedbackId != newFeedbackId)) {
                SharedPreferenceManager.getInstance().setLastIdFeedback((long) currentFeedbackId, context);
                return true;
            }
        }

        return false;
    }

    /**
     * Verify if the Butler app is on background.
     *
     * @return boolean
     */
    public static boolean isButlerAppInBackground() {
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getInstance();
        // Reports background purely from the cached activity set: an empty cache means true.
        return sharedPreferenceManager.getActivityCache().isEmpty();
    }

    /**
     * Call the stop background services via intent.
     */
    public static void callStopBackgroundServices() {
        Intent feedbackIntent = new Intent(ContextController.getInstance().getContext(), SyncFeedbackService.class);
        feedbackIntent.setAction("br.org.elmetec.butler.ACTION_STOP_SYNC_FEEDBACK");
        ContextController.getInstance().getContext().startService(feedbackIntent);

        Intent chatIntent = new Intent(ContextController.getInstance().getContext(), ChatService.class);
        chatIntent.setAction("br.org.elmetec.butler.ACTION_STATUS_CHAT_SERVICE");
        // Services are stopped by command intents, so a service that was not running is started to
        // receive the command.
        chatIntent.putExtra("br.org.elmetec.butler.KEY_SERVICE_COMMAND", 1);
        ContextController.getInstance().getContext().startService(chatIntent);
    }

    /**
     * Recognizes actions from an incomming message.
     *
     * @param incomingMessage
     */
    public static boolean hasActionMessage(String incomingMessage) {
        return incomingMessage != null && incomingMessage.startsWith("@action:");
    }

    /**
     * Gets the proper key action, stripping it the @action: flag.
     *
     * @param incomingMessage
     * @return
     */
    public static String getKeyMessage(String incomingMessage) {
        if (incomingMessage == null) {
            return "";
        }
        // replace removes every occurrence, not just the prefix: "@action:a@action:b" gives "ab".
        // A message without the prefix is returned unchanged.
        return incomingMessage.replace("@action:", "");
    }

    /**
     * Parse the milliseconds received to date format.
     *
     * @param milliseconds
     * @return String
     */
    public static String parserMillisecondsToMinutes(long milliseconds) {
        String minuteFormat = ContextController.getInstance().getContext().getString(R.string.butler_time_format);
        // The value is formatted as an instant in the device's default time zone with the pattern
        // from resources.
        return DateFormat.format(minuteFormat, milliseconds).toString();
    }

    /**
     * Return the px value from the received dp value.
     *
     * @param context
     * @param dp
     * @return float
     */
    public static float parserDpToPx(Context context, float dp) {
        // Example: 16 dp at density 2.0 gives 32 px. The result is not rounded.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * If work in the multi window mode.
     *
     * @param activity
     * @return boolean
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static boolean isInMultiWindowMode(Activity activity) {
        // TargetApi only silences lint. Callers must check SDK_INT >= N first, or the call fails
        // at runtime on older devices.
        return activity.isInMultiWindowMode();
    }

    /**
     * Checks whether the input is an integer number
     *
     * @param input String
     * @return boolean
     */
    public static boolean isNumber(String input) {
        // Accepts an optional leading minus and digits only, after trimming. "+5" and "1.0" are
        // rejected. Length is not bounded, so "99999999999999999999" passes but overflows int and
        // long parsing.
        return input != null && input.trim().matches("^-?\\d+$");
    }

    /**
     * Sign out from Butler.ai APP
     */
    public static void performSASignOut() {
        prepareAppLogout();
        // Set only after the full wipe in prepareAppLogout, because cleanAllData would otherwise
        // erase this flag along with everything else.
        SharedPreferenceManager.getInstance().setAppDataAsDeleted();
        // The logout broadcast goes out last, so local receivers only see state that is already
        // cleared and services that were already told to stop.
        forceSignOut(ContextController.getInstance().getContext());
    }

    public static void prepareAppLogout() {
        clearDatabaseAndSharedPreferences();
        callStopBackgroundServices();
    }

    private static void forceSignOut(Context context) {
        Intent intent = new Intent("br.org.elmetec.butler.SA_LOGGED_OUT");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static int getColor(Resources res, int colorRes) {
        // The one-argument getColor is used only before M. From M onward no theme is applied.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? res.getColor(colorRes) : res.getColor(colorRes, null);
    }

    public static int getLastPositionFromList(List list) {
        // -1 for null or empty lists. For example, size 3 gives 2.
        int position = -1;

        if (list != null && list.size() > 0) {
            position = list.size() - 1;
        }

        return position;
    }
}
