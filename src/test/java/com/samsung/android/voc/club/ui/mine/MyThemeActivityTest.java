/*
 * Checks that routing a member's posts address to MyThemeActivity shows the posts that member
 * wrote. setUp points both club API bases at a StandInServer and re-runs the club set-up. The test
 * routes the address through RouterCenter, builds the activity visible, and waits through await
 * and find for a post title to appear. tearDown stops the activity and server and restores the
 * bases. No member is signed in here, so the page depends only on the id in the address.
 */
package com.samsung.android.voc.club.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyThemeActivityTest {
    /**
     * Started in setUp for every test, which is why tearDown stops it without a null check.
     */
    private StandInServer server;
    private String[] bases;
    private ActivityController<MyThemeActivity> opened;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        // Saved before the overwrite below so tearDown can put the original addresses back.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);
    }

    @After
    public void tearDown() {
        if (opened != null) opened.pause().stop().destroy();
        server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        // Retries every 20 ms, idling the main looper in between, for up to 10 seconds; it returns
        // null on timeout.
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    private static TextView find(View view, String text) {
        // Besides an exact text match and being shown, a match must be laid out with a positive
        // height, which skips attached TextViews that take up no space.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown() && view.getHeight() > 0) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A member's posts address (a club page's link) opens the topics page on that member's posts, not the reader's. */
    @Test
    public void aMembersPostsAddressListsThePostsTheyWrote() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = RouterCenter.create(app)
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/friendgalaxy/event/mypost/8").route();
        assertEquals(MyThemeActivity.class.getName(), intent.getComponent().getClassName());

        // visible() attaches the window so isShown and the layout height checked in find reflect a
        // real layout.
        opened = Robolectric.buildActivity(MyThemeActivity.class, intent).setup().visible();
        Activity page = opened.get();
        View root = page.getWindow().getDecorView();
        assertNotNull(await(() -> find(root, "Battery drain after the beta update")));
        // the reader's own posts are not that member's
        assertNull(find(root, "Which case do you use?"));
    }
}
