/*
 * Drives the club's login and account-binding screens under Robolectric against a server started
 * through StandInServer, then checks the static login state that LoginUtils and ClubController
 * hold afterward. Most tests first call pointClubAtServer, which rebuilds the club's clients on
 * that server's base URLs. Most then call signInWith, which clicks through the terms dialog and
 * answers the two account intents the screen starts. The login state, base URLs and controller
 * flags are static, so setUp records the URLs and tearDown resets the flags and rebuilds the
 * clients. Asynchronous outcomes are polled with await, which keeps draining the main looper
 * between tries.
 */
package com.samsung.android.voc.club.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.LoginUtils;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.utils.SharedPreferencesUtils;
import com.samsung.android.voc.club.weidget.login.EditTextWithRemindView;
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
    /**
     * Set only by pointClubAtServer; it stays null in a test that never calls it, which is why
     * tearDown checks it before stopping.
     */
    private StandInServer server;
    /**
     * The base URLs as they stand before a test rewrites them: index 0 holds BASE_URL_V1 and index
     * 1 holds BASE_URL_V2, and tearDown restores them in that order.
     */
    private String[] bases;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
        // Read after init has run, so these are the URLs that init leaves in place.
        bases = new String[] {CommonConfig.BASE_URL_V1, CommonConfig.BASE_URL_V2};
    }

    @After
    public void tearDown() {
        // Stops the server only if this test started one.
        if (server != null) server.stop();
        // Clears the in-memory member and drops LoginUtils' pending subscriptions, so the next
        // test starts signed out.
        LoginUtils.setmUserBean(null);
        LoginUtils.getInstance().clearDisposable();
        ClubController.getInstance().setAccountBean(null);
        // These controller flags are static and outlive a single test in the same process, so each
        // is put back to false.
        ClubController.isLogin = false;
        ClubController.isBinding = false;
        ClubController.isMarketLoginStart = false;
        ClubController.isMarketLoginReturn = false;
        ClubController.isPermissionSuccess = false;
        ClubController.isPermissionFailure = false;
        // Restores the recorded URLs, then initClub rebuilds the clients from them; restoring the
        // URLs without the rebuild would leave the clients aimed at the stopped server.
        CommonConfig.BASE_URL_V1 = bases[0];
        CommonConfig.BASE_URL_V2 = bases[1];
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
    }

    /**
     * Polls the supplier until it returns non-null or 10 seconds pass. Between tries it idles the
     * main looper and sleeps 20 ms, so posted callbacks and results from background threads can
     * land. It returns null on timeout, which callers catch with assertNotNull. A supplier that
     * maps false to null turns a boolean condition into a wait.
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
     * Opens the login screen, agrees to the terms, adds the account (2000) and hands its access
     * token (4000), as the account screens answer.
     */
    private LoginActivity signInWith(String accountToken) {
        // setup() runs create, start and resume; idling afterward lets the screen post its terms
        // dialog so it can be found among the fragments.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The terms dialog is picked out by type; null means the screen never showed it, and the
        // assertion stops the test there.
        Fragment terms = activity.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof PolicyDialogFragment).findFirst().orElse(null);
        assertNotNull(terms);
        View root = terms.requireView();
        // Ticks each of the four consent boxes, idling after every click so its listener runs
        // before the next one, and only then presses agree.
        for (int box : new int[] {R.id.chk_text_pd, R.id.chk_text_spd, R.id.chk_text_age, R.id.chk_text_pdc}) {
            root.findViewById(box).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        root.findViewById(R.id.btn_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Agreeing makes the screen start the add-account intent for result. The shadow records
        // that intent, and receiveResult answers it with RESULT_OK and no data, after which the
        // screen asks for an access token.
        ShadowActivity shadow = shadowOf(activity);
        Intent addAccount = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.sybebex.app.signin.action.ADD_SAMSUNG_ACCOUNT", addAccount.getAction());
        shadow.receiveResult(addAccount, Activity.RESULT_OK, null);
        Intent token = shadow.getNextStartedActivityForResult().intent;
        assertEquals("com.msc.action.samsungaccount.REQUEST_ACCESSTOKEN", token.getAction());
        // Answers the token request with the given token, a server URL and a user id. The token
        // decides what the club answers: in these tests account-token yields an existing member,
        // while new-account-token yields an account with no member, which leads to binding.
        shadow.receiveResult(token, Activity.RESULT_OK, new Intent()
                .putExtra("access_token", accountToken).putExtra("api_server_url", "127.0.0.1")
                .putExtra("user_id", "account-7"));
        // Returned without waiting, because the club sign-in that follows runs asynchronously and
        // each caller waits for the outcome it checks.
        return activity;
    }

    private void pointClubAtServer() throws java.io.IOException {
        // The server's base address is read back from the CLUB_PROPERTY system property, and the
        // v1/ and v2/ paths are appended to it.
        server = StandInServer.start().pointProgramAtIt();
        CommonConfig.BASE_URL_V1 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v1/";
        CommonConfig.BASE_URL_V2 = System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/";
        // Rebuilds the club's clients so their requests go to the new URLs.
        ClubInitializer.initClub(RuntimeEnvironment.getApplication());
        // the account screens are the device's own
        ShadowBuild.setManufacturer("samsung");
    }

    /**
     * The club's login: the member agrees to the terms, adds their account and hands its access
     * token; the club signs them in with it, records the terms they agreed, and the login screen
     * ends with success.
     */
    @Test
    public void aMemberSignsInWithTheirAccountAfterAgreeingToTheTerms() throws Exception {
        pointClubAtServer();
        LoginActivity activity = signInWith("account-token");

        // The screen finishing marks the end of the sign-in, and its result code must be
        // RESULT_OK.
        assertNotNull(await(() -> activity.isFinishing() ? activity : null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(LoginUtils.isLogin());
        // The club token the server issued must be held in memory and also stored in the user_info
        // preferences, and the server must have recorded the terms agreement under that same
        // token.
        String clubToken = LoginUtils.getmUserBean().getToken();
        assertEquals(clubToken, SharedPreferencesUtils.getData(activity, "user_info", "user_token"));
        assertEquals("member", LoginUtils.getmUserBean().getUserinfo().getUserName());
        assertEquals("1", server.agreedTerms(clubToken));
    }

    /**
     * A later start's sign-in, once the member's stored club token can't be renewed: still stored as
     * signed in with that token, the member is signed in anew with their account; the terms are
     * recorded under the new token (sent alone), which is stored in the old one's place.
     */
    @Test
    public void aMemberWhoseStoredTokenTheClubNoLongerHoldsIsSignedInAnew() throws Exception {
        pointClubAtServer();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Seeds the preferences as an earlier start leaves them: token club-old, a user bean
        // holding it, and an agreement flag of 1.
        SharedPreferencesUtils.saveData(context, "user_info", "user_token", "club-old");
        SharedPreferencesUtils.saveData(context, "user_info", "user_info_bean", "{\"token\":\"club-old\"}");
        SharedPreferencesUtils.saveData(context, "user_info", "user_agreetment_stat", "1");
        com.samsung.android.voc.common.account.SamsungAccountBean account = new com.samsung.android.voc.common.account.SamsungAccountBean();
        account.setAccessToken("account-token");
        account.setUserId("account-7");
        account.setApiServerUrl("127.0.0.1");
        // Sets the account directly, as the account screens would after a sign-in, so autoLogin
        // has an account to sign in with anew.
        ClubController.getInstance().setAccountBean(account);
        // With no member in memory, only the stored values describe the earlier login.
        LoginUtils.setmUserBean(null);
        // A one-element array lets the anonymous listener set the flag; only onSuccess sets it, so
        // a failure shows up as the wait timing out.
        boolean[] signedIn = new boolean[1];
        LoginUtils.getInstance().autoLogin(Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get(),
                new LoginUtils.LoginWorkListener() {
                    public void onSuccess() { signedIn[0] = true; }
                    public void onFail() { }
                });

        assertNotNull(await(() -> signedIn[0] ? Boolean.TRUE : null));
        // The new token carries the recorded terms and has replaced club-old in storage.
        String clubToken = LoginUtils.getmUserBean().getToken();
        assertEquals("1", server.agreedTerms(clubToken));
        assertEquals(clubToken, SharedPreferencesUtils.getData(context, "user_info", "user_token"));
    }

    /**
     * An account that no club member has yet: the binding screen opens, the member binds it to
     * their club account with its phone and password, and the login ends with success.
     */
    @Test
    public void anAccountWithoutAMemberIsBoundToTheirClubAccount() throws Exception {
        pointClubAtServer();
        LoginActivity login = signInWith("new-account-token");
        // The club knows no member for new-account-token, so the screen opens BindingActivity for
        // result, and nobody is signed in yet.
        ShadowActivity.IntentForResult opened = await(() -> shadowOf(login).getNextStartedActivityForResult());
        assertEquals(BindingActivity.class.getName(), opened.intent.getComponent().getClassName());
        assertFalse(LoginUtils.isLogin());

        // Built from the captured intent so it receives the same extras; visible() attaches the
        // window so clicks and isVisible checks behave as on a device.
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, opened.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Switches to the old-account form, which adds a BindingActionFragment.
        binding.findViewById(R.id.tv_club_fragment_binding_account_remind_old_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View action = binding.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof BindingActionFragment).findFirst().get().requireView();
        ((EditTextWithRemindView) action.findViewById(R.id.etremind_club_fragment_binding_account_action_username))
                .setEditTextContent("13800138000");
        ((EditTextWithRemindView) action.findViewById(R.id.etremind_club_fragment_binding_account_action_password))
                .setEditTextContent("member2026");
        // Submitting phone 13800138000 with its password asks the server to bind the account.
        action.findViewById(R.id.tv_club_fragment_binding_account_action_old_account).performClick();

        // Waits until the success fragment is both added and visible, since being added does not
        // yet mean it shows.
        BindingSuccessFragment success = await(() -> binding.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof BindingSuccessFragment && shown.isVisible())
                .map(shown -> (BindingSuccessFragment) shown).findFirst().orElse(null));
        assertNotNull(success);
        // The jump button ends binding, after which the login screen itself must finish with
        // RESULT_OK.
        success.requireView().findViewById(R.id.tv_club_fragment_binding_account_success_jump).performClick();

        assertNotNull(await(() -> login.isFinishing() ? login : null));
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // the binding's answer reaches the screens before its io thread stores the login
        assertNotNull(await(() -> LoginUtils.isLogin() ? Boolean.TRUE : null));
        assertEquals("member", LoginUtils.getmUserBean().getUserinfo().getUserName());
    }

    /**
     * The binding screen's WeChat entry hands the authorization to the WeChat app; on a device
     * without it the screen says so, and nothing is bound.
     */
    @Test
    public void weChatBindingOnADeviceWithoutWeChatSaysSo() throws Exception {
        pointClubAtServer();
        LoginActivity login = signInWith("new-account-token");
        ShadowActivity.IntentForResult opened = await(() -> shadowOf(login).getNextStartedActivityForResult());
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, opened.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        binding.findViewById(R.id.tv_club_fragment_binding_account_remind_old_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View action = binding.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof BindingActionFragment).findFirst().get().requireView();
        // The click only shows the club_tips_no_wechat_install toast; isBinding stays false and no
        // login is stored.
        action.findViewById(R.id.iv_club_fragment_binding_account_action_weixin).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(binding.getString(R.string.club_tips_no_wechat_install), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertFalse(ClubController.isBinding);
        assertFalse(LoginUtils.isLogin());
    }

    /**
     * A member who forgot their password resets it from the binding screen with the code texted
     * to their phone, and binds the account with the new password.
     */
    @Test
    public void aForgottenPasswordResetByATextedCodeBindsTheAccount() throws Exception {
        pointClubAtServer();
        LoginActivity login = signInWith("new-account-token");
        ShadowActivity.IntentForResult opened = await(() -> shadowOf(login).getNextStartedActivityForResult());
        BindingActivity binding = Robolectric.buildActivity(BindingActivity.class, opened.intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        binding.findViewById(R.id.tv_club_fragment_binding_account_remind_old_account).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View action = binding.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof BindingActionFragment).findFirst().get().requireView();
        // Forgot-password starts ResetPasswordNewActivity as a plain start, not for result, so
        // getNextStartedActivity is the call that sees it.
        action.findViewById(R.id.tv_club_fragment_binding_account_action_forget_password).performClick();
        Intent forgot = await(() -> shadowOf(binding).getNextStartedActivity());
        assertEquals(ResetPasswordNewActivity.class.getName(), forgot.getComponent().getClassName());

        org.robolectric.android.controller.ActivityController<ResetPasswordNewActivity> reset =
                Robolectric.buildActivity(ResetPasswordNewActivity.class, forgot).setup().visible();
        ResetPasswordNewActivity page = reset.get();
        // Each reset step is a child of this flipper, from index 0 for the account up to index 3
        // for the result; every wait below checks for the next index.
        ViewFlipper steps = page.findViewById(R.id.vf_club_activity_reset_password);
        ((EditTextWithRemindView) page.findViewById(R.id.etremind_club_view_reset_password_input_account)).setEditTextContent("13800138000");
        page.findViewById(R.id.tv_club_view_reset_password_input_account_next).performClick();
        assertNotNull(await(() -> steps.getDisplayedChild() == 1 ? steps : null));
        page.findViewById(R.id.timer_button_club_layout_phone_verify).performClick();
        // The server keeps the code it texted to the number, and the test reads it back to type it
        // in, polling because the send is asynchronous.
        String code = await(() -> server.textedCode("13800138000"));
        assertNotNull(code);
        ((EditText) page.findViewById(R.id.pvv_club_view_reset_password_security_verify).findViewById(R.id.et_club_layout_phone_verify)).setText(code);
        page.findViewById(R.id.tv_club_view_reset_password_security_verify_next).performClick();
        assertNotNull(await(() -> steps.getDisplayedChild() == 2 ? steps : null));
        ((EditTextWithRemindView) page.findViewById(R.id.etremind_club_view_reset_password_modify_new)).setEditTextContent("harbour2027");
        ((EditTextWithRemindView) page.findViewById(R.id.etremind_club_view_reset_password_modify_again)).setEditTextContent("harbour2027");
        page.findViewById(R.id.tv_club_view_reset_password_modify_submit).performClick();
        assertNotNull(await(() -> steps.getDisplayedChild() == 3 ? steps : null));
        page.findViewById(R.id.tv_club_view_reset_password_result_jump).performClick();
        assertTrue(page.isFinishing());
        // Destroys the finished reset screen. The binding form found before the reset is reused
        // unchanged.
        reset.pause().stop().destroy();

        ((EditTextWithRemindView) action.findViewById(R.id.etremind_club_fragment_binding_account_action_username))
                .setEditTextContent("13800138000");
        ((EditTextWithRemindView) action.findViewById(R.id.etremind_club_fragment_binding_account_action_password))
                .setEditTextContent("harbour2027");
        // Binding now succeeds with the new password harbour2027, which shows that the reset
        // reached the server.
        action.findViewById(R.id.tv_club_fragment_binding_account_action_old_account).performClick();
        assertNotNull(await(() -> binding.getSupportFragmentManager().getFragments().stream()
                .filter(shown -> shown instanceof BindingSuccessFragment && shown.isVisible()).findFirst().orElse(null)));
    }
}
