/*
 * Checks under Robolectric that the host's update broadcast for the feedback card gets an answer
 * while no member has been set up. The update carries two card ids. A receiver for the card
 * content action is registered before the update is sent. The main looper is then pumped until an
 * intent arrives or ten seconds pass. The card that comes back must carry the first id, the
 * NO_CONTENTS state and an empty field bundle.
 */
package com.samsung.android.voc.app.bixby.homecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import com.samsung.android.sdk.spage.card.CardContentManager;
import com.samsung.android.sdk.spage.card.CardContentProvider;
import com.samsung.android.voc.common.context.ContextProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeCardProviderTest {

    @Test
    public void hostsUpdateOfTheFeedbackCardGetsItsNoContentsStateWhileTheMemberIsNotReady() {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.setApplication(app);
        Intent update = new Intent(CardContentProvider.ACTION_UPDATE).setPackage(app.getPackageName())
                .putExtra(CardContentProvider.EXTRA_CARD_IDS, new int[] {459041245, 12345});
        // the host receives the card (the provider sends it from a worker thread)
        Intent[] received = {null};
        // The intent is handed out through a one-element array because an anonymous class can only
        // capture effectively final locals.
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received[0] = intent;
            }
        }, new IntentFilter(CardContentManager.ACTION_CARD_CONTENT), Context.RECEIVER_EXPORTED);
        app.sendBroadcast(update);

        // Idling the main looper runs any deliveries posted to it, and yield gives other threads a
        // turn. The loop stops at the first intent or after 10 000 ms, and a timeout shows up
        // below as a null card.
        for (long end = System.currentTimeMillis() + 10_000; received[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        Intent card = received[0];
        assertTrue("the provider answered the host", card != null);
        // Only the first requested id, 459041245, is expected back; the second id, 12345, is not
        // checked.
        assertEquals(459041245, card.getIntExtra("id", 0));
        assertEquals("NO_CONTENTS", card.getStringExtra("extra_state"));
        Bundle fields = card.getBundleExtra("fields");
        assertTrue(fields.isEmpty());
    }
}
