/*
 * Gates SDK work on device state: getSystemProperty reads a system property by reflection, and
 * checkUserUnlocked reports whether the user has unlocked the device, arranging a one-time call to
 * ClickStreamAnalytics.onUserUnlocked when not.
 */
package com.samsung.sdk.clickstreamanalytics.internal.policy;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserManager;

import com.samsung.sdk.clickstreamanalytics.ClickStreamAnalytics;
import com.samsung.sdk.clickstreamanalytics.internal.util.Debug;
import com.samsung.sdk.clickstreamanalytics.internal.util.Utils;

import java.lang.reflect.Method;

public class Validation {
    /**
     * The unlock receiver currently registered, or null; read and written only while holding the
     * Validation class lock.
     */
    private static BroadcastReceiver sUnlockReceiver;
    /**
     * Calls the hidden android.os.SystemProperties.get(String) by reflection; the class object
     * passed to invoke is ignored for a static method. Returns null when the class or method can't
     * be reached or the call throws.
     */
    public static String getSystemProperty(String key) {
        String value = null;

        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getDeclaredMethod("get", new Class[]{String.class});

            value = (String)get.invoke(c, new Object[]{key});
        } catch (RuntimeException e) {
            Debug.logException(e, "Fail to load country csc(RuntimeException)");
        } catch (Exception e) {
            Debug.logFormatted(e, "Fail to load country csc");
        }
        return value;
    }

    /**
     * Returns false for a null application or a locked user, true when unlocked or when no
     * UserManager is available. Repeated calls while locked register no second receiver.
     */
    public static boolean checkUserUnlocked(Application application) {
        if (application == null) {
            Utils.logError("context cannot be null");
            return false;
        }

        UserManager um = (UserManager)application.getSystemService(Context.USER_SERVICE);
        if (um != null) {
            // A single receiver is registered while the user is locked. It calls onUserUnlocked on
            // boot-completed or user-unlocked.
            if(!um.isUserUnlocked()) {
                Debug.logError("The user has not unlocked the device.");
                // Retried once the device has been unlocked
                synchronized (Validation.class) {
                    if (sUnlockReceiver == null) {
                        BroadcastReceiver receiver = new BroadcastReceiver() {
                            @Override
                            public final void onReceive(Context context, Intent intent) {
                                intent.getAction();
                                synchronized (Validation.class) {
                                    // Only the receiver still held in the field acts, and it
                                    // clears the field under the lock before calling out, so
                                    // onUserUnlocked runs once per registration even when both
                                    // boot-completed and user-unlocked arrive.
                                    if (sUnlockReceiver != this) {
                                        return;
                                    }
                                    application.unregisterReceiver(this);
                                    sUnlockReceiver = null;
                                }
                                ClickStreamAnalytics.onUserUnlocked(application);
                            }
                        };
                        IntentFilter intentFilter = new IntentFilter();
                        intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
                        intentFilter.addAction(Intent.ACTION_USER_UNLOCKED);
                        application.registerReceiver(receiver, intentFilter);
                        sUnlockReceiver = receiver;
                    }
                }
                return false;
            }

            return true;
        } else {
            return true;
        }

    }
}
