/*
 * Receives a broadcast and hands it to GcmIntentService under a wake lock, then briefly wakes the
 * screen. onReceive points the incoming intent at the service by setting its component. It then
 * takes a screen-bright wake lock that wakes the device and releases it immediately.
 */
package com.samsung.android.voc;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

public class GcmBroadcastReceiver extends WakefulBroadcastReceiver
{
    private static final String _TAG = GcmBroadcastReceiver.class.getSimpleName();

    // XORs the encoded characters with the repeating key
    static char[] decodeXorGcm(char[] encode, char[] key) {
        // Decodes in place: the input array is overwritten and returned, and the key index wraps
        // to 0 after its last char.
        char[] decode = encode;
        int mask = 0;
        for (int i=0; i<decode.length; i++) {
            decode[i] = (char)(decode[i] ^ key[mask++]);
            if (mask >= key.length)
                mask = 0;
        }
        return decode;
    }
    /**
     * Lazy cache: slot 0 is the debug log message, slot 1 the service name for PowerManager, and
     * slot 2 the wake lock tag.
     */
    public static final String gcmStrings[] = new String[3];

    @Override
    public void onReceive(Context context, Intent intent)
    {
        Log.d(_TAG, gcmStrings[0]!=null?gcmStrings[0]:(gcmStrings[0]=new String(decodeXorGcm("".toCharArray(), "".toCharArray())).intern()));

        ComponentName comp =
                new ComponentName(context.getPackageName(), GcmIntentService.class.getName());

        // startWakefulService holds a partial wake lock until completeWakefulIntent is called for
        // this intent; the incoming intent is reused with only its component replaced, so its
        // extras reach the service.
        startWakefulService(context, (intent.setComponent(comp)));

        PowerManager powerManager = (PowerManager) context.getSystemService(gcmStrings[1]!=null?gcmStrings[1]:(gcmStrings[1]=new String(decodeXorGcm("".toCharArray(), "".toCharArray())).intern()));

        // The getClass() null check: without a PowerManager the method returns, with the service
        // already started.
        try
        {
            powerManager.getClass();
        }
        catch (NullPointerException e)
        {
            return;
        }

        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE,
                gcmStrings[2]!=null?gcmStrings[2]:(gcmStrings[2]=new String(decodeXorGcm("".toCharArray(), "".toCharArray())).intern()));

        try
        {
            wakeLock.getClass();
        }
        catch (NullPointerException e)
        {
            return;
        }

        // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire, and ON_AFTER_RELEASE keeps it on
        // for the normal timeout after this immediate release instead of turning it off at once.
        wakeLock.acquire();
        wakeLock.release();
    }
}
