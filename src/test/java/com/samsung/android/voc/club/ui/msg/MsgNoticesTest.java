/*
 * Drives the notice flow through the club inbox under Robolectric. The test starts StandInServer
 * and points the V1 and V2 base URLs at the address it publishes in a system property. It reruns
 * ClubInitializer.initClub, routes the notice link through ScRouter and builds MsgActivity from
 * the intent the router started. It then polls the view tree for a notice title and clicks its row
 * to check the detail intent. setUp saves the base URLs and tearDown restores them, so each test
 * may overwrite them freely.
 */
package com.samsung.android.voc.club.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.sec.android.voc.router.ScRouter;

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
public class MsgNoticesTest {
    private StandInServer server;
    private String[] bases;
    /**
     * Null until the test builds the inbox; tearDown destroys it only when set.
     */
    private ActivityController<MsgActivity> inbox;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Saved after init and before any test changes them, so tearDown can put back the values
        // the test overwrote.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        // The activity is torn down before the server stops and the URLs are restored, and the
        // idle runs whatever its lifecycle callbacks posted to the main looper.
        if (inbox != null) inbox.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        // initClub runs again so the club is rebuilt on the restored URLs instead of keeping the
        // server's address.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls found until it returns non-null or ten seconds pass, idling the main looper between
     * tries so posted UI work and delivered callbacks run; with the 20 ms sleep that is at most
     * about 500 tries, and on timeout it returns null, which the callers' assertNotNull turns into
     * a failure.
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
     * Depth-first search for the first TextView whose text equals text and that isShown, so views
     * hidden themselves or through an ancestor never match; returns null when none does.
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

    /** The notice link opens the inbox on the club's notices; a notice tapped opens its page. */
    @Test
    public void noticeLinkListsTheNoticesAndOpensOne() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        // Both base URLs are built from the address the server published, then initClub rebuilds
        // the club on them.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        Application app = RuntimeEnvironment.getApplication();
        ScRouter.init(app);

        String link = "voc://view/notice";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        // The looper is idled so that a start posted by navigation is recorded before the next
        // started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MsgActivity.class.getName(), started.getComponent().getClassName());
        inbox = Robolectric.buildActivity(MsgActivity.class, started).setup().visible();
        View page = inbox.get().getWindow().getDecorView();

        TextView title = await(() -> find(page, "Community rules updated"));
        assertNotNull(title);
        // Climbs from the title to the direct child of the RecyclerView, the item view whose click
        // is tested; the title must sit inside a RecyclerView for this walk to stop.
        View row = title;
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        Intent opened = shadowOf(inbox.get()).getNextStartedActivity();
        assertEquals(NotificationDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The default of 0 makes a missing extra fail rather than pass.
        assertEquals(5, opened.getIntExtra("MsgNId", 0));
    }
}
