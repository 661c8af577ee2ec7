/*
 * Drives the fold community post page, ZmeDetailActivity, against a StandInServer that the v1, v2
 * and v4 base addresses point at. One test passes a post through an administrator's review. One
 * likes and collects a post and reopens the page to see both held. One taps the author to open
 * their page. Each test opens the page from the intent RouterCenter makes for a zmedetail address,
 * then waits on visible text with await, find or findHolding while the main looper is idled.
 * tearDown restores the addresses and the usability log singleton that setUp saved.
 */
package com.samsung.android.voc.club.ui.zircle.zmes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.zircle.home.ZmesMineCenterActivity;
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
public class ZmeDetailActivityTest {
    private StandInServer server;
    /**
     * Index 0 holds BASE_URL_V1, 1 holds BASE_URL_V2 and 2 holds BASE_URL_V4, the order tearDown
     * writes them back in.
     */
    private String[] bases;
    /** the usability log manager (one a process) before the test: the review logs through it */
    private Object usabilityLogBefore;
    /**
     * Null unless a test built it; tearDown destroys it only when set.
     */
    private ActivityController<ZmeDetailActivity> detail;
    /**
     * Built only by the author test, from the intent the post page starts.
     */
    private ActivityController<ZmesMineCenterActivity> center;

    @Before
    public void setUp() throws Exception {
        // Read before ClubInitializer.init, so the value saved is the singleton as it stood before
        // this test touched anything.
        usabilityLogBefore = usabilityLog().get(null);
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V4};
    }

    @After
    public void tearDown() throws Exception {
        // The author page is destroyed before the post page that started it, the reverse of the
        // order they were built in.
        if (center != null) center.pause().stop().destroy();
        if (detail != null) detail.pause().stop().destroy();
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        CommonConfig.BASE_URL_V4 = bases[2];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        // Putting the saved singleton back through reflection keeps a log manager made during this
        // test from carrying over to the next one.
        usabilityLog().set(null, usabilityLogBefore);
    }

    /**
     * The field is static, so the callers read and write it with a null receiver; setAccessible
     * lets them reach the private singleton.
     */
    private static Field usabilityLog() throws NoSuchFieldException {
        Field field = UsabilityLogManager.class.getDeclaredField("sInstance");
        field.setAccessible(true);
        return field;
    }

    /**
     * Waits up to 10 seconds for a non-null value, idling the main looper and sleeping 20 ms
     * between tries. It returns null on timeout for the caller's assertion to catch.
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
     * Depth-first search for a TextView whose whole text equals the given string. contentEquals
     * compares characters, so styled text still matches. The first match in child order wins, and
     * null means none.
     */
    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * An administrator opens their fold community post awaiting review from its address: the
     * post's menu offers the review, whose pass (with a reason) the club holds as the post's state.
     */
    @Test
    public void anAdministratorPassesTheirPostAwaitingReviewFromItsMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The server must be running before its root address is read from the system property
        // below.
        server = StandInServer.start().pointProgramAtIt();
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        CommonConfig.BASE_URL_V4 = club + "v4/";
        // initClub runs after all three bases change, so the page's requests go to the server.
        ClubInitializer.initClub(app);
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        // as the sign-in answers for an administrator
        info.setAdmin(true);
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        // The router must map the address to ZmeDetailActivity, as the next assertion checks,
        // before the page is built from that intent.
        Intent opened = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/zmedetail/91").route();
        assertEquals(ZmeDetailActivity.class.getName(), opened.getComponent().getClassName());
        detail = Robolectric.buildActivity(ZmeDetailActivity.class, opened).setup().visible();
        TextView author = detail.get().findViewById(R.id.tvZmesSign);
        // The author's name appearing shows the post's details have loaded, so the menu below is
        // built from them.
        assertNotNull(await(() -> "member".contentEquals(author.getText()) ? author : null));

        detail.get().findViewById(R.id.ivMenu).performClick();
        // Idling lets the click's popup show before the shadow is asked for the latest popup
        // window.
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        // The review entry is matched by its localised label; the wait covers menu items filled in
        // after the popup shows.
        TextView review = await(() -> find(menu.getContentView(), app.getString(R.string.club_star_space_detail_review)));
        assertNotNull(review);
        review.performClick();

        // Clicking review is expected to show the review dialog at once, so the latest dialog is
        // read without waiting.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_review_reason)).setText("Fine pictures");
        dialog.findViewById(R.id.fl_review_pass).performClick();
        // The pass is checked on the server, not on screen: the post is fetched from
        // v4/deeplink/getpost with PId=91 until its JSON reads Status 1.
        String post = await(() -> {
            String held = post(club + "v4/deeplink/getpost", "PId=91");
            return held.contains("\"Status\":1") ? held : null;
        });
        assertNotNull(post);
        // The reason typed in the dialog must be held with the post; the post's body is the
        // message if this fails.
        assertTrue(post, post.contains("Fine pictures"));
    }

    /**
     * A member likes and collects a fold community post from its page's foot bar; the club holds
     * both: the page opened again counts them and shows the post liked, so a tap there takes the like back.
     */
    @Test
    public void aPostLikedAndCollectedFromItsPageStaysSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        CommonConfig.BASE_URL_V4 = club + "v4/";
        ClubInitializer.initClub(app);
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        Intent opened = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/zmedetail/92").route();
        detail = Robolectric.buildActivity(ZmeDetailActivity.class, opened).setup().visible();
        TextView likes = detail.get().findViewById(R.id.tv_zmes_like_count);
        TextView collections = detail.get().findViewById(R.id.tv_zmes_collect_count);
        // The server starts post 92 at 2 likes; waiting for 2 also shows the page has loaded
        // before the like is tapped.
        assertNotNull(await(() -> "2".contentEquals(likes.getText()) ? likes : null));
        detail.get().findViewById(R.id.ll_zmes_like).performClick();
        // A like moves the count from 2 to 3 once the club answers.
        assertNotNull(await(() -> "3".contentEquals(likes.getText()) ? likes : null));
        detail.get().findViewById(R.id.ll_zmes_collect).performClick();
        // Collecting moves the collect count to 1.
        assertNotNull(await(() -> "1".contentEquals(collections.getText()) ? collections : null));
        // The first page is destroyed so the second one, built from the same intent, must read its
        // counts afresh from the server.
        detail.pause().stop().destroy();

        detail = Robolectric.buildActivity(ZmeDetailActivity.class, opened).setup().visible();
        TextView likesAgain = detail.get().findViewById(R.id.tv_zmes_like_count);
        assertNotNull(await(() -> "3".contentEquals(likesAgain.getText()) ? likesAgain : null));
        // Once the reloaded like count reads 3, the collect count is read without waiting.
        assertEquals("1", ((TextView) detail.get().findViewById(R.id.tv_zmes_collect_count)).getText().toString());
        // the club tells the page the post is liked: its heart is on, and a tap takes the like back
        ImageView heart = detail.get().findViewById(R.id.iv_zmes_like);
        // The heart's drawable is matched by the resource it was created from; the null check
        // comes first because the image may have none until the reply arrives.
        assertNotNull(await(() -> heart.getDrawable() != null
                && shadowOf(heart.getDrawable()).getCreatedFromResId() == R.mipmap.club_ic_zme_detail_like_on ? heart : null));
        detail.get().findViewById(R.id.ll_zmes_like).performClick();
        // With the post shown as liked, a tap takes the like back and the count returns from 3 to
        // 2.
        assertNotNull(await(() -> "2".contentEquals(likesAgain.getText()) ? likesAgain : null));
    }

    /**
     * Sends the form as a UTF-8 POST body and returns the reply body as a string. Its IOException
     * is rethrown unchecked so the helper can be called inside a Supplier lambda.
     */
    private static String post(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Like find, but it matches any TextView that is shown on screen and whose text contains the
     * string. Recycled or hidden rows that are not displayed do not count.
     */
    private static TextView findHolding(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findHolding(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * A reader taps a fold community post's author on its page: the author's page lists the
     * author's posts, but the one still awaiting review.
     */
    @Test
    public void theAuthorTappedOpensTheirPageWithTheirPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        String club = System.getProperty(StandInServer.CLUB_PROPERTY);
        CommonConfig.BASE_URL_V1 = club + "v1/";
        CommonConfig.BASE_URL_V2 = club + "v2/";
        CommonConfig.BASE_URL_V4 = club + "v4/";
        // No member is signed in here; the page is read as any reader sees it.
        ClubInitializer.initClub(app);

        Intent opened = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/zmedetail/93").route();
        detail = Robolectric.buildActivity(ZmeDetailActivity.class, opened).setup().visible();
        TextView author = detail.get().findViewById(R.id.tvZmesSign);
        assertNotNull(await(() -> "member".contentEquals(author.getText()) ? author : null));
        author.performClick();
        // Tapping the author starts the author's page, which the shadow records; the wait covers a
        // start that follows a server reply.
        Intent page = await(() -> shadowOf(detail.get()).getNextStartedActivity());
        assertEquals(ZmesMineCenterActivity.class.getName(), page.getComponent().getClassName());
        center = Robolectric.buildActivity(ZmesMineCenterActivity.class, page).setup().visible();
        View shown = center.get().getWindow().getDecorView();
        // Waiting for the first title covers the list loading; after it, the second title is
        // checked directly.
        assertNotNull(await(() -> findHolding(shown, "Sunset from a half-open phone")));
        assertNotNull(findHolding(shown, "Reading on the big screen"));
        // The third post's title must not be listed on the author's page.
        assertNull(findHolding(shown, "A walk with the fold"));
    }
}
