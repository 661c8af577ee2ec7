/*
 * Checks PhoneBindingActivity against a server started through StandInServer. A member is placed
 * in LoginUtils directly, a code is requested for a phone number, read back from the server and
 * typed in, and the server is then asked which number it bound. setUp records the base URLs;
 * tearDown restores them, rebuilds the clients and clears the member, since all of these are
 * static and shared between tests.
 */
package com.samsung.android.voc.club.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.voc.club.bean.login.UserInformationBean;
import com.samsung.android.voc.club.bean.login.UserLoginBean;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.R;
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
public class PhoneBindingActivityTest {
    private StandInServer server;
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
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls until the supplier returns non-null or 10 seconds pass, idling the main looper and
     * sleeping 20 ms between tries; it returns null on timeout.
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
     * Depth-first search for the first shown TextView whose text equals the given string exactly.
     * contentEquals compares it against the CharSequence without converting, and the result is
     * null when nothing matches, including when the only match is hidden.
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
     * A member binds a phone number, as the post page's bridge opens the binding when none is
     * bound: a code is texted to it, and the number is bound with that code.
     */
    @Test
    public void aPhoneIsBoundWithTheCodeTextedToIt() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        // The binding screen needs a signed-in member, so setting the bean here gives it the
        // member-token without going through the login screens.
        UserLoginBean member = new UserLoginBean();
        member.setToken("member-token");
        UserInformationBean info = new UserInformationBean();
        info.setUId(7);
        info.setUserName("member");
        member.setUserinfo(info);
        LoginUtils.setmUserBean(member);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhoneBindingActivity.class);
        PhoneBindingActivity activity = Robolectric.buildActivity(PhoneBindingActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.et_club_layout_edit_text_remind)).setText("13800138000");
        activity.findViewById(R.id.timer_button_club_layout_phone_verify).performClick();

        // Polls until the server holds a code for this number.
        String code = await(() -> server.textedCode("13800138000"));
        assertNotNull(code);
        ((EditText) activity.findViewById(R.id.et_club_layout_phone_verify)).setText(code);
        activity.findViewById(R.id.tv_club_phone_binding_input_phone_binding).performClick();

        // The success fragment appearing marks the bind as done, and boundPhone confirms which
        // number the server bound.
        assertNotNull(await(() -> activity.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof BindingSuccessFragment).findFirst().orElse(null)));
        assertEquals("13800138000", server.boundPhone());
    }
}
