/*
 * Covers searching the OS beta forum against StandInServer. The first test goes from the forum's
 * search icon to the search form, submits a word with the keyboard's search action and checks the
 * results screen. The other tests open OSSearchResultActivity directly with the extras the form
 * would send and check the nothing-found page, its hot keys, and following a post's author from
 * their beta page. await advances the main looper by 50 ms per try, because some results show only
 * after a delay. setUp saves and tearDown restores the V1, V2 and V3 base URLs, and tearDown also
 * logs the member out.
 */
package com.samsung.android.voc.club.ui.osbeta.mine.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.osbeta.forum.OSForumListActivity;
import com.samsung.android.voc.club.ui.osbeta.friendcommunity.OSFriendCommunityActivity;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.weidget.search.EditTextWithDeleteView;

import java.time.Duration;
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
public class OSSearchActivityTest {
    private StandInServer server;
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Saved before tests overwrite them; not every test sets all three.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2, CommonConfig.BASE_URL_V3};
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        LoginUtils.setmUserBean(null);
        // The idle runs work still posted to the main looper after logout, before the URLs are put
        // back.
        shadowOf(Looper.getMainLooper()).idle();
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        CommonConfig.BASE_URL_V3 = bases[2];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Unlike idle, which runs only tasks due now, idleFor moves the looper clock forward 50 ms
     * each try, so delayed posts also run; gives null after ten seconds without a value.
     */
    private static <T> T await(Supplier<T> found) throws InterruptedException {
        T result = found.get();
        for (long end = System.currentTimeMillis() + 10_000; result == null && System.currentTimeMillis() < end; result = found.get()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return result;
    }

    /**
     * First shown TextView whose text equals text, depth first; null if none.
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

    /** A word searched from the beta forum's search finds the beta board's posts that hold it, and no other board's. */
    @Test
    public void theBetaForumsSearchFindsTheBetaBoardsPostsAlone() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V3 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v3/";
        // This test sets only V1 and V3; V2 keeps the value saved in setUp.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/osforumlist").route();
        OSForumListActivity forum = Robolectric.buildActivity(OSForumListActivity.class, intent).setup().visible().get();
        // The search icon starts the search form; its intent is read from the forum's shadow.
        forum.findViewById(R.id.iv_club_os_activity_forum_list_search).performClick();
        Intent open = shadowOf(forum).getNextStartedActivity();
        assertEquals(OSSearchActivity.class.getName(), open.getComponent().getClassName());

        OSSearchActivity search = Robolectric.buildActivity(OSSearchActivity.class, open).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The input is an EditTextWithDeleteView; the test types into the EditText it wraps.
        EditText word = ((EditTextWithDeleteView) search.findViewById(R.id.etd_club_fragment_search_community_input)).getEditText();
        // The form's "Title and text" label shows that it has been laid out before typing.
        assertNotNull("the form shows", find(search.getWindow().getDecorView(), "Title and text"));
        word.setText("battery");
        // The keyboard's search action is what submits; it must start the results screen.
        word.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent results = shadowOf(search).getNextStartedActivity();
        assertEquals(OSSearchResultActivity.class.getName(), results.getComponent().getClassName());

        OSSearchResultActivity found = Robolectric.buildActivity(OSSearchResultActivity.class, results).setup().visible().get();
        assertNotNull(await(() -> find(found.getWindow().getDecorView(), "Battery drain after the beta update")));
        // Read after the await, so the count reflects loaded results: one beta post holds battery.
        assertNotNull(find(found.getWindow().getDecorView(), "1 posts found"));
        // another board's post holds the word too, but is no beta post
        assertNull(find(found.getWindow().getDecorView(), "A month with the new phone"));
    }

    /** A word that no beta post holds (only another board's does) shows the nothing-found page with the word. */
    @Test
    public void aWordNoBetaPostHoldsShowsTheNothingFoundPage() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        // The results screen needs V2 here as well as V1 and V3.
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        CommonConfig.BASE_URL_V3 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v3/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        // Opened directly with post style "0", key harbour and layout type 0, as the search form
        // sends them.
        Intent results = new Intent(RuntimeEnvironment.getApplication(), OSSearchResultActivity.class)
                .putExtra("search_post_style", "0").putExtra("key", "harbour").putExtra("search_layout_type", 0);
        OSSearchResultActivity found = Robolectric.buildActivity(OSSearchResultActivity.class, results).setup().visible().get();
        assertNotNull(await(() -> find(found.getWindow().getDecorView(), "No posts hold “harbour”")));
        // Zero results is shown as a count as well as a message, and the other board's post with
        // the word is absent.
        assertNotNull(find(found.getWindow().getDecorView(), "0 posts found"));
        assertNull(find(found.getWindow().getDecorView(), "Night shots from the harbour"));
    }

    /** The nothing-found page offers the words searched most as hot keys, the word just searched among them. */
    @Test
    public void theNothingFoundPageOffersTheHotKeys() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        CommonConfig.BASE_URL_V3 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v3/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());

        Intent results = new Intent(RuntimeEnvironment.getApplication(), OSSearchResultActivity.class)
                .putExtra("search_post_style", "0").putExtra("key", "harbour").putExtra("search_layout_type", 0);
        OSSearchResultActivity found = Robolectric.buildActivity(OSSearchResultActivity.class, results).setup().visible().get();
        assertNotNull(await(() -> find(found.getWindow().getDecorView(), "No posts hold “harbour”")));
        // Searched only inside the no-keys layout, so the text harbour on its own must be one of
        // the hot keys there, not the headline.
        assertNotNull(await(() -> find(found.findViewById(R.id.llayout_club_fragment_search_result_no_keys), "harbour")));
    }

    /** A found post's author, tapped in the results, opens their beta page, where the member follows them; the club holds it. */
    @Test
    public void aFoundPostsAuthorIsFollowedFromTheirBetaPage() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        CommonConfig.BASE_URL_V3 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v3/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        // This test needs a login to follow someone: member 7, both as the bean and as the saved
        // token.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        SharedPreferencesUtils.saveData(RuntimeEnvironment.getApplication(), "user_info", "user_token", "member-token");

        // as the search form opens it for a word typed
        Intent results = new Intent(RuntimeEnvironment.getApplication(), OSSearchResultActivity.class)
                .putExtra("search_post_style", "0").putExtra("key", "battery").putExtra("search_layout_type", 0);
        OSSearchResultActivity found = Robolectric.buildActivity(OSSearchResultActivity.class, results).setup().visible().get();
        assertNotNull(await(() -> find(found.getWindow().getDecorView(), "Battery drain after the beta update")));
        // Tapping the author's name on the found post opens their beta page.
        find(found.getWindow().getDecorView(), "tester").performClick();
        Intent page = shadowOf(found).getNextStartedActivity();
        assertEquals(OSFriendCommunityActivity.class.getName(), page.getComponent().getClassName());

        OSFriendCommunityActivity tester = Robolectric.buildActivity(OSFriendCommunityActivity.class, page).setup().visible().get();
        assertNotNull(await(() -> find(tester.getWindow().getDecorView(), "tester")));
        TextView fans = tester.findViewById(R.id.tv_friendcommunity_fans_count);
        // Starts at zero fans so the single follow below gives exactly 1.
        assertEquals("0", fans.getText().toString());
        tester.findViewById(R.id.fl_friendcommunity_attention).performClick();
        // The lambda yields the view only once the count reads 1, turning that condition into the
        // non-null test await waits for.
        assertNotNull(await(() -> "1".contentEquals(fans.getText()) ? fans : null));
        // The followed marker shows at once on the page that did the following.
        assertEquals(View.VISIBLE, tester.findViewById(R.id.fl_friendcommunity_has_attention).getVisibility());

        // the page opened again shows them followed, as the club holds it
        OSFriendCommunityActivity again = Robolectric.buildActivity(OSFriendCommunityActivity.class, page).setup().visible().get();
        // A new page from the same intent loads from the server, so the marker and a count of 1
        // prove the server kept the follow.
        assertNotNull(await(() -> again.findViewById(R.id.fl_friendcommunity_has_attention).getVisibility() == View.VISIBLE ? again : null));
        assertEquals("1", ((TextView) again.findViewById(R.id.tv_friendcommunity_fans_count)).getText().toString());
    }
}
