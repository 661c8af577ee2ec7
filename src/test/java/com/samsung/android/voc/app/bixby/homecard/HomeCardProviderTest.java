package com.samsung.android.voc.app.bixby.homecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;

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
        app.sendBroadcast(update);

        Intent card = null;
        long end = SystemClock.uptimeMillis() + 10_000;
        while (card == null && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            card = shadowOf(app).getBroadcastIntents().stream()
                    .filter(i -> CardContentManager.ACTION_CARD_CONTENT.equals(i.getAction())).findFirst().orElse(null);
            if (card == null) Thread.yield();
        }
        assertTrue("the provider answered the host", card != null);
        assertEquals(459041245, card.getIntExtra("id", 0));
        assertEquals("NO_CONTENTS", card.getStringExtra("extra_state"));
        Bundle fields = card.getBundleExtra("fields");
        assertTrue(fields.isEmpty());
    }
}
