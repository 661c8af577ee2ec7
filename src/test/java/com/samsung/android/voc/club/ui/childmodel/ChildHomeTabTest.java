/*
 * Walks child mode through the real pages. Setting a password on ChildPwdActivity starts
 * OneHomeActivity with two pages and the child home tab. Entering the password again from that tab
 * leads back to the normal six-page home. Every activity is opened through open, which records its
 * controller. tearDown destroys all of them, clears the child home tab, resets the tabs, stops the
 * server, clears the member and restores and reapplies the base URLs. started waits for a started
 * intent of a given class, and type fills the four password digits.
 */
package com.samsung.android.voc.club.ui.childmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.app.home.integration.HomeTab;
import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.childmodel.home.HomeChildModelFragment;
import com.samsung.android.voc.club.ui.childmodel.pwd.ChildPwdActivity;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ChildModelUtils;

import java.util.ArrayList;
import java.util.List;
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

/** The child mode: turned on with a password, the main screen shows the child home tab; left with it again. */
@RunWith(RobolectricTestRunner.class)
public class ChildHomeTabTest {
    private StandInServer server;
    private String[] bases;
    /**
     * Controllers in the order they were opened. Every one is torn down, including pages the test
     * leaves running.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        // Resetting the tabs before init keeps a tab list built by an earlier test from carrying
        // over.
        HomeTab.Companion.resetTabs();
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        for (ActivityController<?> each : opened) each.pause().stop().destroy();
        HomeTab.ChildHome.INSTANCE.clear();
        HomeTab.Companion.resetTabs();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * Builds, sets up and shows the activity, then idles the main looper so work it posted on
     * start has run before the caller inspects it.
     */
    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup().visible();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /**
     * Pops started intents off the application's queue until one targets the given class, within
     * await's ten seconds. Intents for other classes are consumed and dropped along the way, and
     * null comes back on timeout.
     */
    private static Intent started(Class<?> type) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        return await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && type.getName().equals(next.getComponent().getClassName()) ? next : null;
        });
    }

    /** Types a four-digit password into the password page on show. */
    private static void type(FragmentActivity page, String password) {
        shadowOf(Looper.getMainLooper()).idle();
        // The digit fields belong to whichever fragment is in ll_fs_container. The looper is idled
        // first so a fragment swap can finish, and requireView throws if the fragment has no view.
        View shown = page.getSupportFragmentManager().findFragmentById(R.id.ll_fs_container).requireView();
        // Fills one character per field, so "2580" puts 2, 5, 8 and 0 into the four fields. A
        // shorter password makes substring throw.
        int[] digits = {R.id.password_digit1_et, R.id.password_digit2_et, R.id.password_digit3_et, R.id.password_digit4_et};
        for (int i = 0; i < digits.length; i++) {
            ((EditText) shown.findViewById(digits[i])).setText(password.substring(i, i + 1));
        }
        // Idling after the last digit lets the page act on the completed entry, for example by
        // moving on to the confirmation step or starting another activity.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void childModeShowsTheChildHomeTabUntilItsPasswordClosesIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Initialises the app's startup state and marks both intro checks as done before any home
        // screen is opened.
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);
        SharedPreferencesUtils.saveData(app, "user_info", "user_token", "member-token");

        // the child mode's page turns it on with a password, typed twice (its own texts are bare
        // numbers of another version's styles, so the page is opened as it opens it)
        ChildPwdActivity setPassword = open(ChildPwdActivity.class,
                new Intent(app, ChildPwdActivity.class).putExtra(ChildPwdActivity.PWD_TYPE, ChildPwdActivity.SET_PWD));
        type(setPassword, "2580");
        type(setPassword, "2580");

        // The second entry makes the page start OneHomeActivity, and by then the server must have
        // recorded child mode as on.
        OneHomeActivity childHome = open(OneHomeActivity.class, started(OneHomeActivity.class));
        assertTrue(server.childMode());
        ViewPager pager = childHome.findViewById(com.samsung.android.voc.R.id.one_home_pager);
        // In child mode the home pager holds two pages, against six in normal mode further down.
        assertEquals(2, pager.getAdapter().getCount());
        // The child tab's fragment is read from the HomeTab.ChildHome singleton, which tearDown
        // clears.
        Fragment tab = HomeTab.ChildHome.INSTANCE.getFragment();
        assertTrue(tab instanceof HomeChildModelFragment);
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.manual_enter_ll).getVisibility());

        // its link back leads to the password page that closes the child mode
        tab.requireView().findViewById(R.id.tv_close).performClick();
        ChildPwdActivity close = open(ChildPwdActivity.class, started(ChildPwdActivity.class));
        // Closing takes a single entry of the password, unlike setting it.
        type(close, "2580");

        OneHomeActivity normalHome = open(OneHomeActivity.class, started(OneHomeActivity.class));
        assertFalse(server.childMode());
        // Child mode must be off both on the server and in the local ChildModelUtils flag.
        assertFalse(ChildModelUtils.isChildModelEnabled());
        ViewPager tabs = normalHome.findViewById(com.samsung.android.voc.R.id.one_home_pager);
        assertEquals(6, tabs.getAdapter().getCount());
    }
}
