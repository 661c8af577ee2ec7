/*
 * Checks the main screen's search against a StandInServer that answers without added latency. The
 * test opens the main screen through its router link and clicks the search menu item. It builds
 * the search activity from the intent that click recorded, types a word and sends the search
 * action. It then waits for a result row whose title is the held post, and clicks that row to
 * check that it opens a thread page. setUp and tearDown save and restore the usability log
 * singleton and the V1 and V2 club bases; V4 is left as it is.
 */
package com.samsung.android.voc.app.home.integration;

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
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;
import com.sec.android.voc.router.ScRouter;

import java.lang.reflect.Field;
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

/** The main screen's search: a word typed there finds a post held by the server, whose row opens the post's page. */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {
    private StandInServer server;
    private String[] bases;
    private ActivityController<? extends Activity> main;
    private Object usabilityLogBefore;

    @Before
    public void setUp() throws Exception {
        usabilityLogBefore = usabilityLog().get(null);
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Only V1 and V2 are saved, since those are the only bases the test overwrites.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() throws Exception {
        if (main != null) main.pause().stop().destroy();
        if (server != null) server.stop();
        HomeTab.Companion.resetTabs();
        usabilityLog().set(null, usabilityLogBefore);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        // Re-run after the bases are restored so the club initialisation takes up the original
        // addresses.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Reflective handle on the private static singleton field; the null target in get and set
     * works because the field is static.
     */
    private static Field usabilityLog() throws NoSuchFieldException {
        Field field = UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    /**
     * Polls the supplier until it gives a non-null value or 10 s pass. The first call happens
     * before any idling, so a value that is already there comes back at once. On timeout it
     * returns null, which the callers assert against.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    private static TextView find(View view, String text) {
        // Unlike a substring match, contentEquals needs the whole text to match, and the view must
        // be shown, so a row bound but off screen is not returned.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void aWordTypedInTheMainScreensSearchOpensThePostFound() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server = StandInServer.start().pointProgramAtIt();
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        ClubInitializer.initClub(app);

        String link = "voc://view/normalMain";
        ScRouter.init(app);
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        main = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Drains the activities recorded during startup so the later read sees only what the
        // search click started.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        // the main screen's search menu item
        shadowOf(main.get()).clickMenuItem(com.samsung.android.voc.app.R.id.search_menu_item);
        shadowOf(Looper.getMainLooper()).idle();
        // Taken from the activity, since the menu click starts the search page from it.
        Intent searching = shadowOf(main.get()).getNextStartedActivity();
        assertNotNull(searching);
        assertEquals(NewSearchActivity.class.getName(), searching.getComponent().getClassName());

        // Robolectric does not launch the recorded intent, so the search activity is built from it
        // here.
        NewSearchActivity search = Robolectric.buildActivity(NewSearchActivity.class, searching).setup().visible().get();
        // The search box is a composite view; the text goes into the EditText it wraps.
        EditText edit = ((EditTextWithDeleteView) search.findViewById(R.id.etd_club_search_input)).getEditText();
        edit.setText("harbour");
        // Sends the keyboard's search action, which is what submits the typed word.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = await(() -> {
            RecyclerView list = search.findViewById(R.id.rv_club_search_result);
            // A list is counted as found only once its adapter holds at least one row.
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 0 ? list : null;
        });
        assertNotNull(results);
        TextView title = await(() -> find(results, "Night shots from the harbour"));
        assertNotNull(title);
        shadowOf(Looper.getMainLooper()).idle();
        // A non-zero width and height show the title has been laid out, not just bound; the
        // message reports the size when it has not.
        assertTrue("the found post is not shown: " + title.getWidth() + "x" + title.getHeight(),
                title.isShown() && title.getWidth() > 0 && title.getHeight() > 0);

        // a tap on the post's row opens its page
        View row = title;
        while (row.getParent() != results) row = (View) row.getParent();
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The post page is read from the application's record of started activities.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertNotNull("the row opened nothing", page);
        // The intent's full URI is the failure message, so a wrong destination shows up in the
        // report.
        assertTrue(page.toUri(Intent.URI_INTENT_SCHEME), page.toUri(Intent.URI_INTENT_SCHEME).contains("thread"));
    }
}
