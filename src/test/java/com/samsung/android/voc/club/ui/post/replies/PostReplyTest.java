/*
 * Checks that a reply started from a post's web page is sent and then appears on that post's
 * thread. The post's address is routed to the inside browser, whose WebView exposes the page's
 * interConnection interface. Calling reply on it should start the reply screen. The test builds
 * that screen from the recorded intent, sends a reply and reads the thread page back from the
 * local server the test started. setUp and tearDown capture and restore the static base URLs and
 * clear the signed-in member, so the redirection to the server does not outlast the test.
 */
package com.samsung.android.voc.club.ui.post.replies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.hybird.InsideBrowserActivity;
import com.samsung.android.voc.club.ui.hybird.base.InterConnection;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;

import java.io.InputStream;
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
public class PostReplyTest {
    /**
     * Stays null unless the test started a server, so tearDown stops it only then.
     */
    private StandInServer server;
    /**
     * Holds the base URLs from before the test, which tearDown writes back after the test replaces
     * them.
     */
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        // initClub runs again once the original URLs are back, so the club's setup drops the
        // server's address.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls found until it is non-null or about 10 seconds pass, draining the main looper and
     * sleeping 20 ms between tries. It returns null on timeout.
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
     * Depth-first search returning the first WebView under view, or null if there is none.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A post's page asks for the reply screen; the reply sent there stands on the post's page. */
    @Test
    public void aReplyFromThePostsPageStandsUnderThePost() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The base URLs are built from the server's address and take effect when initClub runs
        // after them.
        server = StandInServer.start().pointProgramAtIt();
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        ClubInitializer.initClub(app);
        // The member is placed in LoginUtils directly, with a token and uid 7.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        // the login keeps the token beside the member's record
        SharedPreferencesUtils.saveData(app, "user_info", "user_token", "member-token");

        // the post's web address opens its page in the inside browser
        Intent page = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/thread-12-1-1.html").route();
        // The browser is built without visible(), and the looper is drained afterwards so the
        // WebView and its interfaces are in place.
        InsideBrowserActivity browser = Robolectric.buildActivity(InsideBrowserActivity.class, page).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // interConnection is the interface the post's page script calls. Robolectric's shadow
        // hands back the object the browser registered, and it is cast to use its reply method
        // directly.
        InterConnection bridge = (InterConnection) shadowOf(webView(browser.getWindow().getDecorView())).getJavascriptInterface("interConnection");

        // the page's reply button: the member's bound phone is checked, then the reply screen opens
        bridge.reply(12, 0);
        // The reply screen's intent is taken from Robolectric's record of started activities,
        // polled because the phone check before it runs asynchronously.
        Intent replying = await(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull(replying);
        assertEquals(RepliesActivity.class.getName(), replying.getComponent().getClassName());

        // The reply screen is built from the intent the page produced, so it gets whatever post id
        // that intent carries.
        RepliesActivity replies = Robolectric.buildActivity(RepliesActivity.class, replying).setup().get();
        ((EditText) replies.findViewById(R.id.et_club_activity_replies_txt)).setText("Agreed");
        replies.findViewById(R.id.btn_club_activity_replies).performClick();
        // The screen closes once the reply has been sent.
        assertNotNull(await(() -> replies.isFinishing() ? replies : null));

        String thread;
        // The thread page for post 12, the id passed to reply, is read back from the server as
        // UTF-8 text.
        try (InputStream in = new URL(club + "thread/12").openStream()) {
            thread = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The reply must appear as its own list item, and on a miss the whole page is the failure
        // message.
        assertTrue(thread, thread.contains("<li>Agreed</li>"));
    }
}
