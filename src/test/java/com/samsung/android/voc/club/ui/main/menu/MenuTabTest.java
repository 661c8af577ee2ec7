/*
 * Opens the main screen on its Menu tab through the app's deep link and checks that three of its
 * entries open the right screens. openMenu sets the first-run flags, a permission and a
 * StandInServer, routes the link, and builds whichever activity the router started. Each test then
 * finds an entry, drains the started-activity queue, clicks, and waits for an intent of the
 * expected class. setUp resets the home tabs and saves the usability log manager and the base
 * addresses, and tearDown walks every built activity down to destroy before restoring them.
 */
package com.samsung.android.voc.club.ui.main.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.app.home.integration.HomeTab;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.main.forum.ForumListActivity;
import com.samsung.android.voc.common.data.CommonData;
import com.sec.android.voc.router.ScRouter;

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
public class MenuTabTest {
    private StandInServer server;
    private String[] bases;

    /**
     * Uses a wildcard type because the main screen's class is only known at run time, from the
     * router's intent.
     */
    private org.robolectric.android.controller.ActivityController<? extends Activity> main;
    private org.robolectric.android.controller.ActivityController<ForumListActivity> board;
    private org.robolectric.android.controller.ActivityController<SamsungShopActivity> shop;

    /** the usability log manager (one a process) before the test: the main screen makes it with the program's uploader */
    private Object usabilityLogBefore;

    @Before
    public void setUp() throws Exception {
        usabilityLogBefore = usabilityLog().get(null);
        // the main screen's tabs keep their pages until a main screen closes (its onDestroy
        // resets them); one that another test left open would hand its pages on
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    private static java.lang.reflect.Field usabilityLog() throws NoSuchFieldException {
        java.lang.reflect.Field field = com.samsung.android.voc.common.usabilitylog.UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    @After
    public void tearDown() throws Exception {
        // Each controller was resumed and made visible, so its activity is paused and stopped
        // before destroy, giving it the full teardown path. The board and the shop go down before
        // the main screen.
        if (board != null) board.pause().stop().destroy();
        if (shop != null) shop.pause().stop().destroy();
        if (main != null) main.pause().stop().destroy();
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        usabilityLog().set(null, usabilityLogBefore);
    }

    /**
     * Polls until non-null or about 10 seconds pass, idling the main looper and sleeping 20 ms
     * each round. It returns null on timeout.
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
     * A TextView counts only if isShown, so matching text on a tab page that is not showing is
     * passed over. Returns the first match depth-first, or null.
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

    /** The Menu tab's announcements entry opens the announcements board with its title. */
    @Test
    public void announcementsEntryOpensItsBoard() throws Exception {
        Activity home = openMenu();
        Application app = RuntimeEnvironment.getApplication();
        // The announcements entry is found by its view id rather than by its text.
        View entry = await(() -> home.findViewById(R.id.ll_sport));
        assertNotNull(entry);
        // Empties the started-activity queue so only the click's launch is awaited.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        entry.performClick();
        // Other started activities are consumed and skipped, and only a ForumListActivity intent
        // ends the wait.
        Intent opened = await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && ForumListActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        assertNotNull(opened);
        board = Robolectric.buildActivity(ForumListActivity.class, opened).setup().visible();
        // Waits until a visible TextView reading Announcements is on the board's screen.
        assertNotNull(await(() -> find(board.get().getWindow().getDecorView(), "Announcements")));
    }

    /** The Menu tab's shop entry (a hot link the club's menu holds) opens the shop's offers page in the shop browser. */
    @Test
    public void shopEntryOpensTheShop() throws Exception {
        Activity home = openMenu();
        Application app = RuntimeEnvironment.getApplication();
        // The shop entry is found by its visible label, then the queue is emptied before the
        // click.
        TextView entry = await(() -> find(home.getWindow().getDecorView(), "Official shop"));
        assertNotNull(entry);
        while (shadowOf(app).getNextStartedActivity() != null) { }
        entry.performClick();
        Intent opened = await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && SamsungShopActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        assertNotNull(opened);
        shop = Robolectric.buildActivity(SamsungShopActivity.class, opened).setup().visible();
        // Waits for the shop activity's WebView to appear in its view tree.
        android.webkit.WebView page = await(() -> findWeb(shop.get().getWindow().getDecorView()));
        assertNotNull(page);
        // The shadow records the last address given to loadUrl. It must begin with the shop
        // server's property plus the offers path, so anything after that path is allowed.
        String loaded = shadowOf(page).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(System.getProperty(StandInServer.SHOP_PROPERTY) + "/promotion/members-exclusive-offer"));
        // the shop's pages know the app by its agent
        assertEquals("samsungmembers", page.getSettings().getUserAgentString());
    }

    /**
     * Depth-first search that returns the first WebView found, or null when there is none.
     */
    private static android.webkit.WebView findWeb(View view) {
        if (view instanceof android.webkit.WebView) return (android.webkit.WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = findWeb(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Opens the main screen on its Menu tab, with the club pointed at the stand-in server. */
    private Activity openMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // past the first run, as the disclaimer's agree leaves it
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The server starts only here, so when a test fails before reaching openMenu, tearDown's
        // null check skips stopping it.
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);

        // A deep link naming the main view with the MENU tab. ScRouter turns it into a started
        // intent, not a running activity, so the test builds that activity itself.
        String link = "voc://view/normalMain?tab=MENU";
        ScRouter.init(app);
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        // Loads the routed intent's class by name and takes it to resumed and visible.
        Intent intent = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        return main.get();
    }

    /** The main screen's Menu tab lists the club's boards; a board tapped opens its forum list. */
    @Test
    public void menuTabListsTheBoardsAndOpensOne() throws Exception {
        Activity home = openMenu();
        Application app = RuntimeEnvironment.getApplication();
        // Waits for a visible board entry whose text is Phones.
        TextView board = await(() -> find(home.getWindow().getDecorView(), "Phones"));
        assertNotNull(board);
        // the sign-in terms the Star tab may open are not the board's screen
        Intent opened;
        // Empties the queue before the click.
        while ((opened = shadowOf(app).getNextStartedActivity()) != null) { }
        board.performClick();
        opened = await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && ForumListActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
        assertNotNull(opened);
        assertEquals(ForumListActivity.class.getName(), opened.getComponent().getClassName());
    }
}
