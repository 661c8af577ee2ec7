/*
 * Checks that the club address of a signed-in member's replies opens NewMyThemeActivity on its
 * replies tab, and that the posts tab then lists their posts. The test first writes a reply to the
 * StandInServer over plain HTTP, then signs the member in through LoginUtils and routes the
 * address through RouterCenter. The await and find helpers poll the decor view until a text
 * appears. Only the V1 base address is redirected, so only V1 is saved in setUp and restored in
 * tearDown, followed by a fresh initClub.
 */
package com.samsung.android.voc.club.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
public class NewMyThemeActivityTest {
    private StandInServer server;
    /**
     * V1 base address as it was before the test, written back in tearDown.
     */
    private String base;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        base = CommonConfig.BASE_URL_V1;
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = base;
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        // Polls every 20 ms with main-looper idling for up to 10 seconds; a null result means the
        // text never appeared.
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return result;
    }

    private static TextView find(View view, String text) {
        // Exact, shown-only text match, searched depth first; returns the first hit or null.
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
     * The club's address of a signed-in member's replies opens their themes on the replies tab,
     * which lists the reply they wrote; the posts tab lists their posts.
     */
    @Test
    public void myRepliesAddressOpensTheirThemesOnTheirReplies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        // initClub after the base change so the club's calls reach the server.
        ClubInitializer.initClub(app);
        // Before the screen opens, a sub-reply is posted straight to the server, so the member has
        // a reply with the content Agreed for the replies tab to list.
        HttpURLConnection written = (HttpURLConnection) new URL(CommonConfig.BASE_URL_V1 + "post/subreply").openConnection();
        written.setRequestMethod("POST");
        written.setDoOutput(true);
        // Form fields: PId is the post replied to, Content the reply text, token the member's
        // token, matching the token given to the signed-in member below.
        written.getOutputStream().write("PId=12&Content=Agreed&token=member-token".getBytes(StandardCharsets.UTF_8));
        // Reading the response code sends the request; 200 is required so a refused write fails
        // here, not as an empty list.
        assertEquals(200, written.getResponseCode());
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        // The myreply path must pick NewMyThemeActivity, which opens on the replies tab.
        Intent opened = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/mygalaxy/myreply").route();
        assertEquals(NewMyThemeActivity.class.getName(), opened.getComponent().getClassName());
        Activity themes = Robolectric.buildActivity(NewMyThemeActivity.class, opened).setup().visible().get();
        View root = themes.getWindow().getDecorView();
        assertNotNull(await(() -> find(root, "Agreed")));

        // Clicking the posts tab starts a new load, so the following check waits again.
        themes.findViewById(R.id.ll_activity_mypost).performClick();
        assertNotNull(await(() -> find(root, "Which case do you use?")));
    }
}
