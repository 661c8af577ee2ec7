package com.samsung.android.voc.club.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.common.ui.policy.PolicyDialogFragment;
import com.samsung.android.voc.R;

import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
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
        LoginUtils.getInstance().clearDisposable();
        ClubController.getInstance().setAccountBean(null);
        ClubController.isLogin = false;
        ClubController.isMarketLoginStart = false;
        ClubController.isMarketLoginReturn = false;
        ClubController.isPermissionSuccess = false;
        ClubController.isPermissionFailure = false;
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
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

    /**
     * The club's login: the member agrees to the terms, adds their account (2000) and hands its
     * access token (4000); the club signs them in with it, records the terms they agreed, and the
     * login screen ends with success.
     */
    @Test
    public void aMemberSignsInWithTheirAccountAfterAgreeingToTheTerms() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        // the account screens are the device's own
        ShadowBuild.setManufacturer("samsung");

        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment terms = activity.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof PolicyDialogFragment).findFirst().orElse(null);
        assertNotNull(terms);
        View root = terms.requireView();
        for (int box : new int[] {R.id.chk_text_pd, R.id.chk_text_spd, R.id.chk_text_age, R.id.chk_text_pdc}) {
            root.findViewById(box).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        root.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity shadow = shadowOf(activity);
        Intent addAccount = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT", addAccount.getAction());
        shadow.receiveResult(addAccount, Activity.RESULT_OK, null);
        Intent token = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN", token.getAction());
        shadow.receiveResult(token, Activity.RESULT_OK, new Intent()
                .putExtra("access_token", "account-token").putExtra("api_server_url", "127.0.0.1")
                .putExtra("user_id", "account-7"));

        assertNotNull(await(() -> activity.isFinishing() ? activity : null));
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertTrue(LoginUtils.isLogin());
        String clubToken = LoginUtils.getmUserBean().getToken();
        assertEquals(clubToken, SharedPreferencesUtils.getData(activity, "user_info", "user_token"));
        assertEquals("member", LoginUtils.getmUserBean().getUserinfo().getUserName());
        assertEquals("1", server.agreedTerms(clubToken));
    }
}
