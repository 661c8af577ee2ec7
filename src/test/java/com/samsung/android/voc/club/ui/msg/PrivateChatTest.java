/*
 * Tests private talks with a logged-in member against StandInServer. Each test first points V1 and
 * V2 at the server and logs member 7 in, both through the in-memory LoginUtils bean and through a
 * token saved in preferences. The first test goes from the inbox's private tab to a talk, sends a
 * message and reopens the talk to see it kept. The second sends two messages back to back. await
 * polls the view tree through find, idling the main looper, because talks and sends finish only
 * after posted callbacks run. tearDown logs the member out and restores the URLs.
 */
package com.samsung.android.voc.club.ui.msg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;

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
public class PrivateChatTest {
    private StandInServer server;
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Saved before a test overwrites them; tearDown puts them back.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
        // Clears the logged-in bean so later tests do not start as this member.
        LoginUtils.setmUserBean(null);
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Gives the supplier's first non-null value, idling the main looper every 20 ms between tries,
     * or null after ten seconds.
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
     * First shown TextView, depth first, whose text equals text; null if none.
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

    /** A talk picked on the inbox's private tab shows its messages, and a message sent there stays in it. */
    @Test
    public void aMessageSentInATalkStaysInIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);
        // Member 7 with token member-token; the same token is saved under user_info below, so code
        // reading either the bean or the stored token sees the same login.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        SharedPreferencesUtils.saveData(app, "user_info", "user_token", "member-token");

        // as a board's message button opens the inbox; then its private tab
        MsgActivity inbox = Robolectric.buildActivity(MsgActivity.class, new Intent(app, MsgActivity.class)).setup().visible().get();
        ((TabLayout) inbox.findViewById(R.id.stl_msg)).getTabAt(2).select();
        // Waits for the talk whose partner is named tester to load on the private tab, the tab at
        // index 2 selected above.
        TextView talk = await(() -> find(inbox.getWindow().getDecorView(), "tester"));
        assertNotNull(talk);
        // Climbs to the row with id llaout_msg, the view clicked to open the talk; if no ancestor
        // has that id, the walk reaches a parent that is not a View and the cast throws.
        View row = talk;
        while (row.getId() != R.id.llaout_msg) row = (View) row.getParent();
        row.performClick();
        // Awaited, since the click may start the chat only once posted work has run.
        Intent chatting = await(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(PrivateChatActivity.class.getName(), chatting.getComponent().getClassName());

        PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, chatting).setup().visible().get();
        // The talk's earlier message must load before anything is sent.
        assertNotNull(await(() -> find(chat.getWindow().getDecorView(), "Are you coming to the meetup?")));
        ((EditText) chat.findViewById(R.id.et_input_msg)).setText("Yes, at six");
        // The send is awaited through the text appearing in the talk.
        chat.findViewById(R.id.tv_send_msg).performClick();
        assertNotNull(await(() -> find(chat.getWindow().getDecorView(), "Yes, at six")));

        // the talk opened again holds the message sent
        PrivateChatActivity again = Robolectric.buildActivity(PrivateChatActivity.class, chatting).setup().visible().get();
        // A new activity from the same intent loads the talk afresh, so finding the text shows the
        // send was kept by the server, not only added to the first screen's list.
        assertNotNull(await(() -> find(again.getWindow().getDecorView(), "Yes, at six")));
    }

    /** Two messages sent one right after the other each show in the talk with their own text. */
    @Test
    public void twoMessagesSentAtOnceShowEachText() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(app);
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);
        SharedPreferencesUtils.saveData(app, "user_info", "user_token", "member-token");

        // Opens the chat directly with partner tester and person id 8, without the inbox.
        Intent talk = new Intent(app, PrivateChatActivity.class)
                .putExtra(CommonConfig.KEY_PRIVATE_CHAT_NAME, "tester")
                .putExtra(CommonConfig.KEY_PRIVATE_CHAT_PERSON_ID, 8);
        PrivateChatActivity chat = Robolectric.buildActivity(PrivateChatActivity.class, talk).setup().visible().get();
        View screen = chat.getWindow().getDecorView();
        assertNotNull(await(() -> find(screen, "Are you coming to the meetup?")));
        EditText input = chat.findViewById(R.id.et_input_msg);
        // The second text is set and sent straight after the first, with no wait between, so both
        // sends are under way at once.
        input.setText("Yes, at six");
        chat.findViewById(R.id.tv_send_msg).performClick();
        input.setText("See you there");
        chat.findViewById(R.id.tv_send_msg).performClick();
        // Each text must show on its own row; if the first send took the second's text, "Yes, at
        // six" would not be found.
        assertNotNull(await(() -> find(screen, "See you there")));
        assertNotNull(await(() -> find(screen, "Yes, at six")));
    }
}
