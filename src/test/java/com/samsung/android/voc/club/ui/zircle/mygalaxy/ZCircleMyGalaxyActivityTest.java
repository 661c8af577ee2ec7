/*
 * These Robolectric tests open ZCircleMyGalaxyActivity for a signed-in member and check the header
 * text and the tab bar. Each test first saves the V1 and V4 base URLs in bases, points them at the
 * address of the server that StandInServer.start() returns, and re-runs initClub. Only then does
 * it install a UserLoginBean through LoginUtils and build the activity. tearDown undoes this
 * shared global state so the next test starts from the club's own configuration.
 */
package com.samsung.android.voc.club.ui.zircle.mygalaxy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ZCircleMyGalaxyActivityTest {
    private StandInServer server;
    /**
     * Keeps the controller so tearDown can end the activity's lifecycle; it stays null if a test
     * fails before building.
     */
    private ActivityController<ZCircleMyGalaxyActivity> opened;
    /**
     * The base URLs from before the test: index 0 is V1 and index 1 is V4.
     */
    private String[] bases;

    @After
    public void tearDown() {
        // Walks the activity through pause, stop and destroy in lifecycle order instead of just
        // dropping it.
        if (opened != null) opened.pause().stop().destroy();
        // Runs whatever the teardown posted to the main looper before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        // The URLs are restored and initClub is re-run, just as a test does after changing them,
        // so the club reads the restored values.
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V4 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /** The member's fold page shows their name and signature over its three tabs, content last. */
    @Test
    public void showsTheMemberOverItsThreeTabs() throws Exception {
        // init runs before the URLs are saved, so bases holds the values init leaves in place.
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V4};
        server = StandInServer.start().pointProgramAtIt();
        // The system property holds the server's base address, so "v1/" and "v4/" give the two
        // versioned bases under it.
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V4 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v4/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        // The page's header reads this member: the user name and signature set here are what the
        // assertions expect.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        info.setSignature("Folding daily");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        // The controller is assigned inside the expression, so tearDown can reach it even if a
        // later assertion fails. setup() drives the activity to resumed and visible() attaches its
        // window.
        ZCircleMyGalaxyActivity page = (opened = Robolectric.buildActivity(ZCircleMyGalaxyActivity.class).setup().visible()).get();
        // Drains work posted during startup so the header and tabs are filled before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("member", ((TextView) page.findViewById(R.id.club_z_tv_name)).getText().toString());
        assertEquals("Folding daily", ((TextView) page.findViewById(R.id.club_z_tv_sign)).getText().toString());
        TabLayout tabs = page.findViewById(R.id.club_z_mygalaxy_tab);
        assertEquals(3, tabs.getTabCount());
        // Tab index 2 is the third tab, and its title is read from the custom view's own text
        // view, not from the tab's text.
        assertEquals(page.getString(R.string.club_z_mygalaxy_mycontent),
                ((TextView) tabs.getTabAt(2).getCustomView().findViewById(R.id.club_tv_tab_title)).getText().toString());
    }

    /** A member whose sign-in came back without their profile still gets the fold page and its tabs. */
    @Test
    public void opensForAMemberSignedInWithoutTheirProfile() throws Exception {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V4};
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V4 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v4/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        // This member has a token but no UserInformationBean, which is the missing-profile case.
        LoginUtils.setmUserBean(member);

        ZCircleMyGalaxyActivity page = (opened = Robolectric.buildActivity(ZCircleMyGalaxyActivity.class).setup().visible()).get();
        shadowOf(Looper.getMainLooper()).idle();

        // With no profile the name view is left empty, and the tabs are still built.
        assertEquals("", ((TextView) page.findViewById(R.id.club_z_tv_name)).getText().toString());
        assertEquals(3, ((TabLayout) page.findViewById(R.id.club_z_mygalaxy_tab)).getTabCount());
    }
}
