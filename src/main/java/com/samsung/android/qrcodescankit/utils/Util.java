/*
 * Groups static helpers for device checks and activity launching. The device checks read a Samsung
 * floating feature, a system property and the window manager, and one asks the package manager
 * about a package. startActivityAfterUnlock either starts an intent at once or, on a locked
 * screen, hands it to the keyguard to run after unlock. showLaunchActivityError shows a toast and
 * then defers to LaunchAppUtil.launchPostview.
 */
package com.samsung.android.qrcodescankit.utils;

import android.app.KeyguardManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SemSystemProperties;
import android.util.Log;
import android.widget.Toast;

import com.samsung.android.feature.SemFloatingFeature;
import com.samsung.android.qrcodescankit.R;
import com.samsung.android.view.SemWindowManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Util {
    public static final String SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD = "SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD";
    private static final String KEY_TABLET_DEVICE = "ro.build.characteristics";
    private static final String TAG = "Util";

    /**
     * Shows the unable_open_qr_code string as a long toast, then passes the event and true on to
     * LaunchAppUtil.launchPostview.
     */
    public static void showLaunchActivityError(Context context, String event) {
        Log.v(TAG, "handleLaunchActivityError");
        Toast.makeText(context, context.getString(R.string.unable_open_qr_code), Toast.LENGTH_LONG).show();
        LaunchAppUtil.launchPostview(context, event, true);
    }

    public static boolean isFoldableDevice() {
        return SemFloatingFeature.getInstance().getBoolean(SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD);
    }

    /**
     * True only when ro.build.characteristics contains "tablet"; the null check keeps a missing
     * value from throwing.
     */
    public static boolean isTablet() {
        String property = SemSystemProperties.get(KEY_TABLET_DEVICE);
        return property != null && property.contains("tablet");
    }

    public static boolean isDeviceFolded() {
        return SemWindowManager.getInstance().isFolded();
    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, so reaching the
     * return true line means it is installed.
     */
    public static boolean isRajaAmpatInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.samsung.android.rajaampat", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Could not find com.samsung.android.rajaampat");
            return false;
        }
    }

    /**
     * On a locked keyguard the intent is wrapped in an immutable PendingIntent and registered
     * through semSetPendingIntentAfterUnlock. That method is looked up by reflection, so a missing
     * method fails at run time as NoSuchMethodException; any reflection failure is only printed
     * and nothing is started. When the screen is unlocked, the intent is started directly.
     */
    public static void startActivityAfterUnlock(Context context, Intent intent) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);
        if (keyguardManager.isKeyguardLocked()) {
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            Intent emptyIntent = new Intent();
            try {
                Method method = ClassLoader.getSystemClassLoader().loadClass("android.app.KeyguardManager").getMethod("semSetPendingIntentAfterUnlock", PendingIntent.class, Intent.class);
                Object[] objArr = {pendingIntent, emptyIntent};
                method.invoke(keyguardManager, objArr);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            return;
        }
        context.startActivity(intent);
    }
}
