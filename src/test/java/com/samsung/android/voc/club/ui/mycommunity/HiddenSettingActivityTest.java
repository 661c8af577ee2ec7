/*
 * Exercises the hidden settings page, which lists club hosts, each with a switch. One test opens
 * it through RouterCenter and checks that it marks the user a developer and that
 * HiddenMenuUtil.getHost leaves V1 and V4 at StandInServer's address. The other moves the check
 * from PRD to GC and confirms the choice survives reopening. row scrolls the host RecyclerView one
 * item at a time, and find matches a tv_title text and returns its parent row. open destroys any
 * earlier activity first, so only one page is alive at a time.
 */
package com.samsung.android.voc.club.ui.mycommunity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.common.context.ContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HiddenSettingActivityTest {
    private ActivityController<HiddenSettingActivity> opened;

    @Before
    public void setUp() {
        // Both get the test application before any activity is built.
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ClubController.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (opened != null) opened.pause().stop().destroy();
    }

    /**
     * The page marks its reader a developer, whose club requests pick the host switched to (production
     * by default) each time: production is the server the setting names, as for everyone else.
     */
    @Test
    public void aDevelopersProductionHostIsTheServerTheSettingNames() throws Exception {
        // All four base URLs are saved and then restored in finally, so a failed assertion still
        // leaves them as found.
        String[] bases = {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V3, CommonConfig.BASE_URL_V4};
        stubs.server.StandInServer server = stubs.server.StandInServer.start().pointProgramAtIt();
        try {
            open(RouterCenter.create(RuntimeEnvironment.getApplication()).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/hiddensetting").route());
            assertTrue(com.samsung.android.voc.club.common.HiddenMenuUtil.isDeveloper());
            // Its return value is not used; it is called for its effect on the CommonConfig base
            // URLs, which the next lines read.
            com.samsung.android.voc.club.common.HiddenMenuUtil.getHost();
            assertEquals(System.getProperty(stubs.server.StandInServer.CLUB_PROPERTY) + "v4/", CommonConfig.BASE_URL_V4);
            assertEquals(System.getProperty(stubs.server.StandInServer.CLUB_PROPERTY) + "v1/", CommonConfig.BASE_URL_V1);
        } finally {
            server.stop();
            CommonConfig.BASE_URL_V1 = bases[0];
            CommonConfig.BASE_URL_V2 = bases[1];
            CommonConfig.BASE_URL_V3 = bases[2];
            CommonConfig.BASE_URL_V4 = bases[3];
        }
    }

    /** the row of the host of that name, the list scrolled to it */
    private static View row(View root, String host) {
        // Scrolls to each position and idles so the RecyclerView binds that item, since only bound
        // rows are in the view tree; returns the first match, or null once every item has been
        // tried.
        androidx.recyclerview.widget.RecyclerView list = root.findViewById(R.id.host_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View found = find(root, host);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View view, String host) {
        // Treats any view with id tv_title as a TextView; a match returns the title's parent, the
        // row in which callers look up switch_button.
        if (view.getId() == R.id.tv_title && host.contentEquals(((TextView) view).getText())) return (View) view.getParent();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), host);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View open(Intent intent) {
        // The earlier page is destroyed so that reopening builds a new activity that must read the
        // kept choice itself.
        if (opened != null) opened.pause().stop().destroy();
        opened = Robolectric.buildActivity(HiddenSettingActivity.class, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return opened.get().getWindow().getDecorView();
    }

    /** The hidden settings address opens the club's environments; the one picked is checked, and stays so when the page opens again. */
    @Test
    public void theHostPickedOnTheHiddenSettingsIsKept() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/hiddensetting").route();
        assertEquals(HiddenSettingActivity.class.getName(), intent.getComponent().getClassName());

        View root = open(intent);
        // On a fresh page PRD is the host that is checked.
        assertTrue(((SwitchCompat) row(root, "PRD").findViewById(R.id.switch_button)).isChecked());
        View gc = row(root, "GC");
        assertNotNull(gc);
        // Clicking the row, not the switch, is what picks the host.
        gc.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Rows are looked up again rather than reusing gc, since the list may rebind its items
        // after the change.
        assertTrue(((SwitchCompat) row(root, "GC").findViewById(R.id.switch_button)).isChecked());
        assertFalse(((SwitchCompat) row(root, "PRD").findViewById(R.id.switch_button)).isChecked());

        root = open(intent);
        // Reopened from the same intent, GC is still the checked host.
        assertTrue(((SwitchCompat) row(root, "GC").findViewById(R.id.switch_button)).isChecked());
    }
}
