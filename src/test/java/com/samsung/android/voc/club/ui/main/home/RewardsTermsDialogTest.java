/*
 * Drives a club web page's bridge call into the rewards exchange and checks the terms dialog that
 * follows. setUp saves the club base addresses and the usability log manager. The test points both
 * bases at a StandInServer and installs a signed-in member, and tearDown puts all of these back,
 * destroying the dialog activity before the page. Control runs from the in-app browser's
 * JavaScript interface, through the started-activity queue, into a GlobalDialogActivity built from
 * that intent. It ends with a direct POST to the server to read what the server kept.
 */
package com.samsung.android.voc.club.ui.main.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;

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
import com.samsung.android.voc.common.usabilitylog.UsabilityLogManager;

import java.lang.reflect.Field;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class RewardsTermsDialogTest {
    private StandInServer server;
    /**
     * The base addresses as setUp found them. The test overwrites the static fields, so tearDown
     * must write these back or later tests would still address a stopped server.
     */
    private String baseV1;
    private String baseV2;
    /** the usability log manager (one a process) before the test: the dialog logs its view through it */
    private Object usabilityLogBefore;
    /**
     * Both controllers stay null unless the test got far enough to build them, which is why
     * tearDown checks each one before destroying it.
     */
    private ActivityController<InsideBrowserActivity> page;
    private ActivityController<GlobalDialogActivity> terms;

    @Before
    public void setUp() throws Exception {
        // The field is static, so get(null) reads it without an instance. It may be null if
        // nothing has made a manager yet, and tearDown restores that null as well.
        usabilityLogBefore = usabilityLog().get(null);
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        baseV1 = CommonConfig.BASE_URL_V1;
        baseV2 = CommonConfig.BASE_URL_V2;
    }

    @After
    public void tearDown() throws Exception {
        // the terms dialog lets no second one open while one lives (its static flag, reset as it is destroyed)
        if (terms != null) terms.destroy();
        if (page != null) page.destroy();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = baseV1;
        CommonConfig.BASE_URL_V2 = baseV2;
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        usabilityLog().set(null, usabilityLogBefore);
    }

    /**
     * Reaches the private static sInstance by reflection so setUp and tearDown can save and
     * restore it. getDeclaredField throws NoSuchFieldException if no field of that name exists.
     */
    private static Field usabilityLog() throws NoSuchFieldException {
        Field field = UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    /**
     * Polls the supplier until it gives a non-null value or about 10 seconds pass, running due
     * main-looper tasks and sleeping 20 ms between tries, so roughly 500 tries at most. It returns
     * null on timeout, and callers assert on that.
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
     * Depth-first search of the view tree that returns the first WebView it meets, or null when
     * the tree holds none.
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

    /**
     * A club page's exchange (through the bridge) offers a member who has not joined rewards its
     * terms: confirm stays off until every term is agreed (the box that agrees to all ticks them),
     * and confirm joins, which the club holds (its guide no longer opens), and closes the terms.
     */
    @Test
    public void aClubPagesExchangeOffersTheRewardsTermsToAMemberNotJoined() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        // The server's club address is read from a system property after the server starts, with
        // v1/ or v2/ appended. initClub runs only once both bases point at it, just as tearDown
        // runs it again only after restoring them.
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        // The member is placed directly through LoginUtils, with no sign-in screen involved, and
        // tearDown clears it again.
        LoginUtils.setmUserBean(member);
        SharedPreferencesUtils.saveData(app, "user_info", "user_access_token", "account-token");

        // RouterCenter turns the faqs address on the app host into an Intent for the in-app
        // browser, and setup takes that activity through create, start and resume.
        Intent opened = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/info/faqs").route();
        page = Robolectric.buildActivity(InsideBrowserActivity.class, opened).setup();
        shadowOf(Looper.getMainLooper()).idle();
        WebView web = webView(page.get().getWindow().getDecorView());
        // Fetches the object the page registered for JavaScript under the name interConnection, so
        // the test can call it as page script would.
        InterConnection bridge = (InterConnection) shadowOf(web).getJavascriptInterface("interConnection");
        // Drains every activity started so far, so the next one read can only come from the
        // exchange call below.
        while (shadowOf(app).getNextStartedActivity() != null) { }

        bridge.openStarExchange();
        Intent offered = await(() -> shadowOf(app).getNextStartedActivity());
        assertNotNull(offered);
        // The exchange must start the dialog activity, not any other screen.
        assertEquals(GlobalDialogActivity.class.getName(), offered.getComponent().getClassName());
        terms = Robolectric.buildActivity(GlobalDialogActivity.class, offered).setup();
        // The latest dialog is taken to be the terms, since building the activity is what shows
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View confirm = dialog.findViewById(R.id.ll_common_dialog_confirm);
        assertFalse(confirm.isEnabled());
        // Ticking one term on its own must leave confirm disabled.
        dialog.findViewById(R.id.termsCheckBox).performClick();
        assertFalse(confirm.isEnabled());

        // Agree-all ticks the remaining boxes, which are checked one by one, and only then is
        // confirm enabled.
        dialog.findViewById(R.id.haveAgreedCheckBox).performClick();
        assertTrue(((CheckBox) dialog.findViewById(R.id.policyCheckBox)).isChecked());
        assertTrue(((CheckBox) dialog.findViewById(R.id.otherSpecialCheckBox)).isChecked());
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // The supplier hands back the activity only once it is finishing, so a null after 10
        // seconds means confirm never closed the terms.
        assertNotNull(await(() -> terms.get().isFinishing() ? terms.get() : null));

        // Asks the server directly, with the member's token sent as form data, whether the guide
        // still opens. A reply holding Status false shows the join was recorded, and the reply
        // text doubles as the assertion message.
        HttpURLConnection guide = (HttpURLConnection) new URL(CommonConfig.BASE_URL_V2 + "home/isopenguide").openConnection();
        guide.setRequestMethod("POST");
        guide.setDoOutput(true);
        guide.getOutputStream().write("token=member-token".getBytes(StandardCharsets.UTF_8));
        String answer = new String(guide.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(answer, answer.contains("\"Status\":false"));
    }
}
