/*
 * Checks ZHomeActivity, the fold community's native home, in three ways. A /zpremier link routed
 * through RouterCenter opens it and shows topics from a StandInServer. A GraphicTextAdapter
 * reports an added page as an insertion after the existing rows. An intent extra opens the home
 * with the Me tab selected. await and find let the tests wait for server-driven text to appear in
 * the view tree.
 */
package com.samsung.android.voc.club.ui.zircle.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.zircle.adapter.GraphicTextAdapter;
import com.samsung.android.voc.club.ui.zircle.bean.ZircleHomeBean1;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ZHomeActivityTest {
    private StandInServer server;
    /**
     * CommonConfig's v1 and v4 bases as found, restored in tearDown.
     */
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V4};
    }

    @After
    public void tearDown() {
        // server stays null in aCategorysNextPageIsAddedAsNewRows, which never starts one, hence
        // the check.
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V4 = bases[1];
        // initClub is rerun after the bases are restored, matching the step each server test takes
        // after changing them.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls found for up to about 10 seconds, idling the main looper and sleeping 20 ms between
     * tries; it returns null on timeout.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * Depth-first search for the first shown TextView whose whole text equals text, checking a
     * view before its children and children in order; contentEquals compares against the
     * CharSequence, so styled text also matches. Returns null when nothing matches.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The fold community's web address opens its native home, which shows the community's topics. */
    @Test
    public void zpremierLinkOpensTheHomeWithItsTopics() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V4 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v4/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        // RouterCenter maps the web address to an intent, and the assertion below pins that this
        // intent names ZHomeActivity.
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/zpremier").route();
        assertEquals(ZHomeActivity.class.getName(), intent.getComponent().getClassName());
        ZHomeActivity activity = Robolectric.buildActivity(ZHomeActivity.class, intent).setup().visible().get();

        // The test expects "Flex mode shots" among the topics the server returns, so its
        // appearance shows the topics were loaded and bound.
        assertNotNull(await(() -> find(activity.getWindow().getDecorView(), "Flex mode shots")));
    }

    /** A category's next page on a phone is told to the list as rows inserted after the ones shown. */
    @Test
    public void aCategorysNextPageIsAddedAsNewRows() {
        // Built from two empty beans and an empty second list; no server is involved.
        GraphicTextAdapter page = new GraphicTextAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(new ZircleHomeBean1.PgclistBean.DatalistBean(), new ZircleHomeBean1.PgclistBean.DatalistBean()),
                new ArrayList<>());
        // Holds the start position and the count of the last insertion the adapter reports.
        int[] inserted = new int[2];
        page.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                inserted[0] = start;
                inserted[1] = count;
            }
        });

        // Three beans are added after two, so the count becomes 5 and the observer must see start
        // 2 and count 3: rows 2 to 4 are inserted and rows 0 and 1 are left as they were.
        page.addList(Arrays.asList(new ZircleHomeBean1.PgclistBean.DatalistBean(),
                new ZircleHomeBean1.PgclistBean.DatalistBean(), new ZircleHomeBean1.PgclistBean.DatalistBean()));
        assertEquals(5, page.getItemCount());
        assertArrayEquals(new int[] {2, 3}, inserted);
    }

    /** Opened on the Me page, the home marks the Me tab's icon as the selected one. */
    @Test
    public void homeOpenedOnTheMePageMarksTheMeTab() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V4 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v4/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/zpremier").route();
        // The key and the value are the same string; the test expects this extra to open the home
        // on the Me page.
        intent.putExtra("key_z_mygalaxy", "key_z_mygalaxy");
        ZHomeActivity activity = Robolectric.buildActivity(ZHomeActivity.class, intent).setup().visible().get();

        TabLayout tabs = activity.findViewById(R.id.tab);
        // This is checked right after setup with no wait, so the selection must already be made
        // while the activity is created.
        assertTrue(tabs.getTabAt(ZHomeActivity.POS_ZME).getCustomView().findViewById(R.id.tab_iv).isSelected());
        assertFalse(tabs.getTabAt(ZHomeActivity.POS_ZIRCLE).getCustomView().findViewById(R.id.tab_iv).isSelected());
    }
}
