/*
 * Checks under Robolectric that the earn screen, pointed by UrlManager at a local server that
 * StandInServer starts for each test, fills its recycler view with one item titled Daily check-in.
 * setUp starts the server and sets the URL before the activity is built. tearDown destroys the
 * activity and drains the main looper before it clears the URL and stops the server.
 */
package com.samsung.android.rewards.earn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.network.UrlManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

/** The earn screen lists the server's earn catalogue, leaving out the entries that have ended. */
@RunWith(RobolectricTestRunner.class)
public class RewardsEarnActivityTest {
    private StandInServer server;
    private ActivityController<RewardsEarnActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        UrlManager.setUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        UrlManager.clearURL();
        server.stop();
    }

    @Test
    public void listsTheActiveEarns() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RewardsEarnActivity.class);
        controller = Robolectric.buildActivity(RewardsEarnActivity.class, intent).setup();
        RecyclerView list = controller.get().findViewById(R.id.earn_recycler_view);
        // Polls up to 250 rounds of 20 ms, about five seconds, and idles the main looper each
        // round so results posted back to it are delivered; the loop stops early once the adapter
        // has items.
        for (int i = 0; i < 250 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getAdapter().getItemCount());
        // Rows exist as child views only after a layout pass, so measuring and laying out in a
        // 1080 by 1920 box is what makes getChildAt(0) return the first row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.srs_earn_item_title);
        assertEquals("Daily check-in", title.getText().toString());
    }
}
