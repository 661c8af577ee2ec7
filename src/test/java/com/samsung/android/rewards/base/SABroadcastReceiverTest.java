/*
 * Sends the account sign-out broadcast, limited to the app's own package, then idles the main
 * looper so its receivers run. The test then checks two effects: a FINISH_REWARDS broadcast
 * reached a receiver registered on the LocalBroadcastManager, and the stored initialize country
 * was reset to an empty string.
 */
package com.samsung.android.rewards.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.samsung.android.rewards.common.utils.property.PropertyPlainUtil;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account's sign-out broadcast reaches the manifest's rewards receiver, which clears the member's
 * rewards data and tells the open rewards screens to finish.
 */
@RunWith(RobolectricTestRunner.class)
public class SABroadcastReceiverTest {
    @Test
    public void signOutClearsRewardsDataAndFinishesItsScreens() {
        Application app = RuntimeEnvironment.getApplication();
        // A non-empty country is stored first, so the empty value checked at the end can only come
        // from the sign-out handling clearing it.
        PropertyPlainUtil.getInstance(app).setInitializeCountry("US");
        AtomicBoolean finished = new AtomicBoolean();
        // Registered on the LocalBroadcastManager, so only local in-process broadcasts with this
        // action reach it. The AtomicBoolean is a mutable holder that the anonymous receiver can
        // set.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                finished.set(true);
            }
        }, new IntentFilter("com.samsung.android.rewards.FINISH_REWARDS"));

        // setPackage keeps delivery to this app's receivers, and delivery only happens when the
        // main looper is next idled.
        app.sendBroadcast(new Intent("com.samsung.account.SAMSUNGACCOUNT_SIGNOUT_COMPLETED").setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(finished.get());
        assertEquals("", PropertyPlainUtil.getInstance(app).getInitializeCountry());
    }
}
