/*
 * Routes a campaign address through RouterCenter to MyCampaignActivity, for a member held in
 * LoginUtils. It checks that the page shows exchange products, the member's name and their rewards
 * state, all served by a local StandInServer. It then checks that the daily check-in label changes
 * once the server takes the check-in. The base URLs are pointed at the server and the club is
 * reinitialised. tearDown stops the server, clears the member, restores the saved bases and
 * reinitialises again.
 */
package com.samsung.android.voc.club.ui.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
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

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MyCampaignActivityTest {
    private StandInServer server;
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Keeps the original static bases, because the test overwrites them and later tests read
        // them.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls for up to about ten seconds with the main looper idled between tries. It returns null
     * when nothing turns up.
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
     * Depth-first search for a shown TextView whose whole text equals the target, so partial
     * labels do not match.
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

    /**
     * A campaign's address opens its native page, which shows a member their rewards points (or
     * that they have not joined rewards) and the products to exchange; the member checks in there once a day.
     */
    @Test
    public void campaignLinkShowsTheMembersPointsAndTakesTheirCheckIn() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        // Reinitialising after the URL change makes the club's requests reach the server.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        // as the sign-in answers for a member who has not checked in today
        info.setSign(true);
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/activity/summary/spring").route();
        assertEquals(MyCampaignActivity.class.getName(), intent.getComponent().getClassName());
        MyCampaignActivity activity = Robolectric.buildActivity(MyCampaignActivity.class, intent).setup().visible().get();
        View page = activity.getWindow().getDecorView();

        // Waiting for a product title means the campaign's data has arrived. The member's name is
        // then checked once, without polling.
        assertNotNull(await(() -> find(page, "Travel adapter")));
        assertNotNull(find(page, "member"));
        // the rewards answer the member's points in place of the club's (here: not joined)
        assertNotNull(await(() -> find(page, "Not signed up")));

        // The check-in label is read without waiting, so it must already be shown. If it is not,
        // find returns null and the click throws.
        find(page, "Daily check-in").performClick();
        // The label changes only after the server accepts the check-in, so the await polls for it.
        assertNotNull(await(() -> find(page, "Checked in today")));
    }
}
