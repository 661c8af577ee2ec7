package com.samsung.android.voc.club.ui.main.evaluationdiscussion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.app.home.integration.HomeTab;
import com.samsung.android.voc.app.initialize.InitializeUtils;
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
public class EvaluationOrDiscussionActivityTest {
    /**
     * Started by a test; tearDown stops it only when a test has set it.
     */
    private StandInServer server;
    /**
     * The V1 and V2 base URLs at index 0 and 1, written back in tearDown.
     */
    private String[] bases;
    /**
     * Set only by the first test; tearDown closes it so the main screen ends before the next test.
     */
    private ActivityController<? extends Activity> main;

    /** the usability log manager (one a process) before the test: the main screen makes it with the program's uploader */
    private Object usabilityLogBefore;

    @Before
    public void setUp() throws Exception {
        // The field is static, so it is read with a null receiver; tearDown sets this value back
        // after the main screen replaces it.
        usabilityLogBefore = usabilityLog().get(null);
        // the main screen's tabs keep their pages until a main screen closes
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // The addresses are copied after init, so tearDown restores them as init leaves them.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    private static java.lang.reflect.Field usabilityLog() throws NoSuchFieldException {
        // The private static field is looked up on each call; setAccessible lets get and set pass
        // its private access.
        java.lang.reflect.Field field = com.samsung.android.voc.common.usabilitylog.UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    @After
    public void tearDown() throws Exception {
        // Pause, stop and destroy walk the lifecycle back from resumed, in that order.
        if (main != null) main.pause().stop().destroy();
        if (server != null) server.stop();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        // Run after the URLs are restored, so the club's clients go back to the original
        // addresses.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        usabilityLog().set(null, usabilityLogBefore);
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        // Polls for up to 10 seconds: each round idles the main looper so posted callbacks run,
        // sleeps 20 ms so background work can answer, then asks again; it returns null when time
        // runs out, and the callers' assertNotNull fails on that.
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    private static TextView find(View view, String text) {
        // A depth-first search where a TextView matches only on exactly equal text and when it and
        // its ancestors are visible, so views that are not shown are skipped; the first match in
        // child order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The Menu tab's reviews shortcut opens the reviews, which list the review board's posts alone. */
    @Test
    public void menuReviewsShortcutListsTheReviewBoardsPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // past the first run, as the disclaimer's agree leaves it
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server = StandInServer.start().pointProgramAtIt();
        // The server's address comes from the system property with v1/ and v2/ appended, and
        // initClub then makes the club use these addresses.
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);

        String link = "voc://view/normalMain?tab=MENU";
        ScRouter.init(app);
        // Robolectric records the activity start instead of launching it, so the looper is idled
        // and the recorded intent is taken next.
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The main screen's class is read from the intent; setup runs create, start and resume,
        // and visible attaches the window so isShown can be true.
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        Activity home = main.get();

        View reviews = await(() -> {
            View shortcut = home.findViewById(R.id.ll_evaluation);
            return shortcut != null && shortcut.isShown() ? shortcut : null;
        });
        assertNotNull(reviews);
        // the sign-in terms the Star tab may open are not the reviews
        while (shadowOf(app).getNextStartedActivity() != null) { }
        reviews.performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(EvaluationOrDiscussionActivity.class.getName(), opened.getComponent().getClassName());

        Activity page = Robolectric.buildActivity(EvaluationOrDiscussionActivity.class, opened).setup().visible().get();
        View root = page.getWindow().getDecorView();
        // Waits for a review's title, then checks that the review board's label is shown.
        assertNotNull(await(() -> find(root, "A month with the new phone")));
        assertNotNull(find(root, page.getString(R.string.club_forumlist_review)));
        // the discussion board's and other boards' posts are not reviews
        assertNull(find(root, "Keyboard lags after typing fast"));
        assertNull(find(root, "Which case do you use?"));
    }

    /** Lays out a popup's views, as the window it shows in does. */
    private static View laidOut(View content) {
        // Gives the popup's views sizes and positions within 1080 by 1920; AT_MOST lets the
        // content be smaller than that.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return content;
    }

    /** A phone model chosen in the reviews' model list leaves that model's reviews alone. */
    @Test
    public void aPhoneModelChosenListsItsReviewsAlone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);
        // as the Menu tab's reviews shortcut opens them
        Intent intent = new Intent(app, EvaluationOrDiscussionActivity.class)
                .putExtra(CommonConfig.KEY_PAGE, CommonConfig.PAGE_CLASS_EVALUATION)
                .putExtra(CommonConfig.FORM, CommonConfig.Forum_list);
        Activity page = Robolectric.buildActivity(EvaluationOrDiscussionActivity.class, intent).setup().visible().get();
        View root = page.getWindow().getDecorView();
        assertNotNull(await(() -> find(root, "A month with the new phone")));
        assertNotNull(find(root, "The hinge after half a year"));

        page.findViewById(R.id.tv_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow models = shadowOf(app).getLatestPopupWindow();
        assertNotNull(models);
        // laidOut runs inside the supplier, so each poll lays the content out again and picks up
        // rows added once the models load.
        TextView series = await(() -> find(laidOut(models.getContentView()), "Foldables"));
        assertNotNull(series);
        ((View) series.getParent()).performClick();
        TextView flip = await(() -> find(laidOut(models.getContentView()), "Flip"));
        assertNotNull(flip);
        flip.performClick();

        // Non-null only once the other model's post is gone and the Flip post remains, so the wait
        // covers the reload.
        assertNotNull(await(() -> find(root, "A month with the new phone") == null ? find(root, "The hinge after half a year") : null));
        assertEquals("Flip", ((TextView) page.findViewById(R.id.tv_category)).getText().toString());
    }

    /** Where a row with the text shows in the window, from the top. */
    private static int top(View root, String text) {
        int[] at = new int[2];
        // at[1] is the y offset in the window, so a smaller value is higher; callers pass only
        // text they have already found.
        find(root, text).getLocationInWindow(at);
        return at[1];
    }

    /**
     * The reviews' sort menu orders them: a review just written (read by no one) heads the list
     * as it is held, and "hot spot" puts the most read first and it last.
     */
    @Test
    public void theSortMenuPutsTheMostReadReviewsFirst() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);
        java.net.HttpURLConnection written = (java.net.HttpURLConnection) new java.net.URL(CommonConfig.BASE_URL_V1 + "post/publishpost").openConnection();
        written.setRequestMethod("POST");
        written.setDoOutput(true);
        written.getOutputStream().write("Title=Fresh+review&FId=4&PTId=41&Content=First+days&token=member-token".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // A 200 answer confirms the server took the post.
        assertEquals(200, written.getResponseCode());
        Intent intent = new Intent(app, EvaluationOrDiscussionActivity.class)
                .putExtra(CommonConfig.KEY_PAGE, CommonConfig.PAGE_CLASS_EVALUATION)
                .putExtra(CommonConfig.FORM, CommonConfig.Forum_list);
        Activity page = Robolectric.buildActivity(EvaluationOrDiscussionActivity.class, intent).setup().visible().get();
        View root = page.getWindow().getDecorView();
        assertNotNull(await(() -> find(root, "Fresh review")));
        assertNotNull(find(root, "A month with the new phone"));
        // The just-written review must sit above the older one in the default order.
        assertTrue(top(root, "Fresh review") < top(root, "A month with the new phone"));

        page.findViewById(R.id.tv_sort_by).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertNotNull(menu);
        String hot = page.getString(R.string.club_forumlist_Hot_spot);
        TextView choice = find(laidOut(menu.getContentView()), hot);
        assertNotNull(choice);
        // The item is in a pressed state when the click arrives, as it would be under a touch.
        choice.setPressed(true); // as a finger on it
        choice.performClick();
        // Holds only when the most-read review is above the hinge review, and the fresh review is
        // either off screen or below both.
        assertNotNull(await(() -> {
            TextView mostRead = find(root, "A month with the new phone");
            TextView hinge = find(root, "The hinge after half a year");
            // the least read is below them (past the screen's foot, or laid out lower)
            return mostRead != null && hinge != null
                    && top(root, "A month with the new phone") < top(root, "The hinge after half a year")
                    && (find(root, "Fresh review") == null || top(root, "The hinge after half a year") < top(root, "Fresh review")) ? mostRead : null;
        }));
        assertEquals(hot, ((TextView) page.findViewById(R.id.tv_sort_by)).getText().toString());
        // Picking an order closes the menu.
        assertEquals(false, menu.isShowing());
    }
}
