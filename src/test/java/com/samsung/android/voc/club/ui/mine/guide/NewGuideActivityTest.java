/*
 * Walks NewGuideActivity from its routed address to the main screen. The test routes the guide
 * address through RouterCenter and builds the activity visible. It checks the pager's four pages,
 * jumps to the last one, and presses its start button. The button must finish the guide, clear the
 * first-login flag in shared preferences and start OneHomeActivity. A finally block tears the
 * activity down even when an assertion fails.
 */
package com.samsung.android.voc.club.ui.mine.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NewGuideActivityTest {

    /** The guide's address opens its four pages, which show; the last page's start ends the guide for good and opens the main screen. */
    @Test
    public void guideLinkLeadsThroughItsPagesToTheMainScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ClubInitializer.init(app);
        // ScRouter is initialised next to the club before routing, as the guide's last step starts
        // another screen.
        ScRouter.init(app);
        Intent intent = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/newguide").route();
        assertEquals(NewGuideActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<NewGuideActivity> guide = Robolectric.buildActivity(NewGuideActivity.class, intent).setup().visible();
        try {
            ViewPager pages = guide.get().findViewById(R.id.viewpager);
            // The adapter holds exactly four pages, matching the four position dots
            // club_guide_point1 to club_guide_point4.
            assertEquals(4, pages.getAdapter().getCount());
            // the first page shows its picture (a placeholder), the last its start button's word
            assertNotNull(pages.getChildAt(0).getBackground());
            assertEquals(app.getString(R.string.start), ((TextView) guide.get().findViewById(R.id.club_guide_tv2)).getText().toString());
            // The index is zero-based, so 3 is the fourth page; false jumps without animation, and
            // the looper idle delivers the page change that moves the selected dot.
            pages.setCurrentItem(3, false);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(guide.get().findViewById(R.id.club_guide_point4).isSelected());
            assertFalse(guide.get().findViewById(R.id.club_guide_point1).isSelected());

            guide.get().findViewById(R.id.club_guide_tv2).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(guide.get().isFinishing());
            // The flag is read with a default of true, so false proves the start button stored it.
            assertFalse(SharedPreferencesUtils.getBoolean(app, "IS_FRIST_LOGIN", true));
            // The next activity is taken from the application's shadow, where the main-screen
            // start is recorded.
            assertEquals(OneHomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Runs in finally so a failed assertion still destroys the activity and drains its
            // posted work.
            guide.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
