/*
 * When a broadcast arrives, onReceive logs it, passes the same intent to SppIntentService under a
 * wake lock through startWakefulService, and then briefly acquires and releases a screen-bright
 * wake lock that turns the screen on. Its three strings come from decryptChars on first use and
 * are cached in decodedStrings, so each is built at most once per process.
 */
package com.samsung.android.voc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class SppBroadcastReceiver extends WakefulBroadcastReceiver {
    private static final String _TAG = SppBroadcastReceiver.class.getSimpleName();
    public static final String[] decodedStrings = new String[3];

    @Override
    public void onReceive(Context context, Intent intent) {
        String s_ = decodedStrings[0];
        if (s_ == null)
        {
            char[] chars = decryptChars("".toCharArray(), new char[]{});
            s_ = new String(chars).intern();
            decodedStrings[0] = s_;
        }
        Log.d(_TAG, s_);

        // setComponent rewrites the received intent in place so it targets SppIntentService in
        // this package. startWakefulService then holds a partial wake lock until the service
        // completes the intent.
        startWakefulService(context, (intent.setComponent(new ComponentName(context.getPackageName(), SppIntentService.class.getName()))));
        String s_1 = decodedStrings[1];
        if (s_1 == null)
        {
            char[] chars = decryptChars("".toCharArray(), new char[]{});
            s_1 = new String(chars).intern();
            decodedStrings[1] = s_1;
        }
        PowerManager pm = (PowerManager) context.getSystemService(s_1);
        // Without a PowerManager the service has still been started, and only the screen wake-up
        // is skipped.
        if (pm == null) {
            return;
        }

        String s_2 = decodedStrings[2];
        if (s_2 == null)
        {
            char[] chars = decryptChars("".toCharArray(), new char[]{});
            s_2 = new String(chars).intern();
            decodedStrings[2] = s_2;
        }
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired. ON_AFTER_RELEASE
        // keeps it on a little longer after the immediate release below.
        PowerManager.WakeLock wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, s_2);
        if (wakeLock == null) {
            return;
        }

        wakeLock.acquire();

        wakeLock.release();
    }

    // XORs the chars with the repeating key
    static char[] decryptChars(char[] chars, char[] salt)
    {
        // result is the same array as chars, so the caller's array is overwritten. The key index
        // wraps to 0: for example, 5 chars with a 2-char salt use key positions 0,1,0,1,0. salt
        // must be non-empty whenever chars is non-empty.
        char[] result = chars;
        int i = 0;
        for (int c=0; c < result.length; c++)
        {
            result[c] = (char)(result[c] ^ salt[i++]);
            if (i >= salt.length)
                i = 0;
        }
        return result;
    }
}
