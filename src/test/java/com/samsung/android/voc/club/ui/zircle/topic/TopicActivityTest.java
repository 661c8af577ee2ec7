package com.samsung.android.voc.club.ui.zircle.topic;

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
import com.samsung.android.voc.club.ui.campaign.MyCampaignActivity;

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
public class TopicActivityTest {
    private StandInServer server;
    private String[] bases;
    private ActivityController<MyCampaignActivity> campaign;
    private ActivityController<TopicActivity> topic;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V4};
    }

    @After
    public void tearDown() {
        if (topic != null) topic.pause().stop().destroy();
        if (campaign != null) campaign.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        CommonConfig.BASE_URL_V4 = bases[2];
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

    private static TextView find(View view, String text) {
        return find(view, text, true);
    }

    private static TextView find(View view, String text, boolean whole) {
        if (view instanceof TextView && view.isShown() && (whole ? text.contentEquals(((TextView) view).getText())
                : ((TextView) view).getText().toString().contains(text))) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text, whole);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A topic tapped on a campaign's page opens the topic's page with the posts tagged with it. */
    @Test
    public void aCampaignsTopicOpensItsPageWithItsPosts() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        CommonConfig.BASE_URL_V4 = club + "v4/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/activity/summary/spring").route();
        campaign = Robolectric.buildActivity(MyCampaignActivity.class, intent).setup().visible();
        View page = campaign.get().getWindow().getDecorView();
        TextView topicRow = await(() -> find(page, "Half-open shots"));
        assertNotNull(topicRow);
        topicRow.performClick();

        Intent opened = await(() -> shadowOf(campaign.get()).getNextStartedActivity());
        assertNotNull(opened);
        assertEquals(TopicActivity.class.getName(), opened.getComponent().getClassName());
        topic = Robolectric.buildActivity(TopicActivity.class, opened).setup().visible();
        View topicPage = topic.get().getWindow().getDecorView();
        assertNotNull(await(() -> find(topicPage, "Pictures taken with the phone half open")));
        assertNotNull(await(() -> find(topicPage, "Sunset from a half-open phone", false)));
    }
}
