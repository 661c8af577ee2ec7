/*
 * Drives the rewards home and quit screens under Robolectric against a local server, where setUp
 * joins a member with 1200 points and stores the member's id, country and joined state in the
 * app's property and config singletons. openHome follows the rewards link through the settings
 * screen's Up to build the home. composeNode and find search Compose semantics trees for a text,
 * and tap invokes that node's click action. waitFor polls while advancing the main looper and
 * fails the test if its condition never holds. tearDown destroys the activities in reverse order
 * of opening, then clears the shared state and stops the server.
 */
package com.samsung.android.rewards.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.rewards.deeplink.RewardsDeepLinkReceiver;
import com.samsung.android.rewards.exchange.list.RewardsExchangeActivity;
import com.samsung.android.rewards.quit.RewardsQuitActivity;
import com.samsung.android.rewards.setting.RewardsSettingActivity;
import com.samsung.android.voc.data.GlobalDataManager;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.jvm.functions.Function0;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.server.StandInServer;
import unnamed.RewardsConfig;

/**
 * The rewards home, as the program reaches it: the notification settings' rewards link opens the
 * settings screen, whose Up opens the home. It shows the member's balance from the server, and its
 * entries and menu open the exchange and the quit screen, where the member withdraws.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsMainActivityTest {
    private StandInServer server;
    private ActivityController<RewardsSettingActivity> settings;
    private ActivityController<RewardsMainActivity> home;
    private ActivityController<RewardsQuitActivity> quit;
    private String member;

    @Before
    public void setUp() throws Exception {
        // singletons an earlier test in this JVM made keep that test's app and server: start afresh, as a new process does
        for (Class<?> owner : new Class<?>[] {com.samsung.android.rewards.common.controller.RewardsRequestManager.class,
                com.samsung.android.rewards.common.util.PropertyPlainUtil.class, com.samsung.android.rewards.common.property.PropertyPlainUtil.class,
                com.samsung.android.rewards.common.utils.property.PropertyPlainUtil.class, PropertyUtil.class}) {
            // Only static fields whose type is their own class are nulled, which drops each
            // holder's cached instance and leaves other statics alone; setAccessible lets the
            // reflective write reach fields that are not public.
            for (java.lang.reflect.Field field : owner.getDeclaredFields()) {
                if (java.lang.reflect.Modifier.isStatic(field.getModifiers()) && field.getType() == owner) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        server = StandInServer.start();
        UrlManager.setUrl(server.baseUrl());
        Application app = RuntimeEnvironment.getApplication();
        GlobalDataManager.create(app);
        // joinRewards returns the member id that the stored user id and the credits refer to; the
        // 1200 credited here is the balance the first test looks for as the text "1,200".
        member = server.joinRewards("token-home", "US");
        server.creditRewardsPoints(member, 1200);
        // These getInstance calls come after the reset above, so the property holders are made
        // anew for this test's application.
        PropertyUtil.getInstance(app).setUserId(app, member);
        com.samsung.android.rewards.common.utils.property.PropertyPlainUtil.getInstance(app).setInitializeCountry("US");
        RewardsConfig.getInstance().setLastCountry("US");
        // The last country and the joined entry tying US to this server's URL live in
        // RewardsConfig, which tearDown empties with clear().
        RewardsConfig.getInstance().setJoined("US", server.baseUrl());
    }

    @After
    public void tearDown() {
        if (quit != null) quit.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
        if (settings != null) settings.pause().stop().destroy();
        // Idling after the destroys runs whatever the teardown posted to the main looper before
        // the user id is blanked and the server stopped.
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        PropertyUtil.getInstance(app).setUserId(app, "");
        RewardsConfig.getInstance().clear();
        UrlManager.clearURL();
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            // idleFor advances the looper's clock as well as running due tasks, so work posted
            // with a delay also runs while polling, which plain idle() would leave queued.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // After 250 rounds the condition is asserted once more, so a timeout fails here rather
        // than as a null lookup later in the test.
        assertTrue(condition.getAsBoolean());
    }

    /** The link's settings screen, then its Up, as the user taps it: the home that opens. */
    private RewardsMainActivity openHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The link goes straight to the receiver's static onReceive; the idle lets the start it
        // requests go through, and the started intent is then read from the application's shadow
        // and used to build the settings screen.
        RewardsDeepLinkReceiver.onReceive(app, new Intent(Intent.ACTION_VIEW,
                Uri.parse("samsungrewards://launch?action=settings&from=com.samsung.android.voc")));
        shadowOf(Looper.getMainLooper()).idle();
        settings = Robolectric.buildActivity(RewardsSettingActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // clickMenuItem with android.R.id.home acts as the toolbar's Up, and it returns true only
        // when the activity handled the item.
        assertTrue(shadowOf(settings.get()).clickMenuItem(android.R.id.home));
        Intent opened = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(RewardsMainActivity.class.getName(), opened.getComponent().getClassName());
        // The home is built from the exact intent the settings screen started, so whatever that
        // intent carries reaches the home.
        home = Robolectric.buildActivity(RewardsMainActivity.class, opened).setup();
        return home.get();
    }

    /** The screen's compose content's node that shows the text (merged, as a user sees it), or null. */
    private static SemanticsNode composeNode(Activity activity, int content, String text) {
        ViewGroup composeView = activity.findViewById(content);
        // Returns null before composition has added a child, which lets waitFor keep polling
        // instead of failing on a cast.
        if (composeView.getChildCount() == 0) return null;
        // The compose view's first child is its root, whose semantics owner gives the merged tree
        // that find searches.
        return find(((ViewRootForTest) composeView.getChildAt(0)).getSemanticsOwner().getRootSemanticsNode(), text);
    }

    @SuppressWarnings("unchecked")
    private static void tap(SemanticsNode node) {
        ((Function0<Boolean>) node.getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction()).invoke();
    }

    /**
     * Depth-first in child order, checking a node before its children, so a merged parent that
     * shows the text is returned ahead of the child that draws it; returns null when no node
     * matches.
     */
    private static SemanticsNode find(SemanticsNode node, String text) {
        List<AnnotatedString> texts = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
        // A match needs one entry of the Text list to equal the text exactly; partial matches are
        // not accepted.
        if (texts != null && texts.stream().anyMatch(shown -> shown.getText().equals(text))) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void theSettingsUpOpensTheHomeWithTheMembersBalance() throws Exception {
        RewardsMainActivity activity = openHome();
        // The balance is matched with its grouping comma: 1200 credited in setUp must appear as
        // "1,200".
        waitFor(() -> composeNode(activity, R.id.compose_view, "1,200") != null);
        // With the balance shown, the history container must be visible and the progress layout
        // gone, so loading has ended.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.history_container_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_layout).getVisibility());
    }

    @Test
    public void theHomesExchangeEntryOpensTheExchange() throws Exception {
        RewardsMainActivity activity = openHome();
        String exchange = activity.getString(R.string.srs_exchange);
        // The label is read from the same string resource the entry uses, so the lookup does not
        // depend on a fixed language.
        waitFor(() -> composeNode(activity, R.id.compose_view, exchange) != null);
        tap(composeNode(activity, R.id.compose_view, exchange));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardsExchangeActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theHomesMenuQuitItemOpensTheQuitScreen() throws Exception {
        RewardsMainActivity activity = openHome();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        waitFor(() -> toolbar.getMenu().findItem(R.id.menu_quit_rewards) != null);
        // The item is looked up only after waitFor sees it in the toolbar's menu;
        // performIdentifierAction returns true when the item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_quit_rewards, 0));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(RewardsQuitActivity.class.getName(), opened.getComponent().getClassName());
        // the quit screen opens on the network the program's Application sees: its title and content show
        quit = Robolectric.buildActivity(RewardsQuitActivity.class, opened).setup();
        assertEquals(activity.getString(R.string.srs_quit_title), quit.get().getSupportActionBar().getTitle());
        assertFalse(quit.get().isFinishing());
        // A non-empty container shows that content was attached, not just the action bar title.
        assertTrue(((ViewGroup) quit.get().findViewById(R.id.container)).getChildCount() > 0);
    }

    @Test
    public void theQuitScreensAgreementAndTheAccountsPasswordCheckWithdrawTheMember() throws Exception {
        // Built with no intent, so the withdrawal is checked on the quit screen alone, apart from
        // the home route above.
        quit = Robolectric.buildActivity(RewardsQuitActivity.class).setup();
        RewardsQuitActivity activity = quit.get();
        String agree = activity.getString(R.string.srs_agree);
        String confirm = activity.getString(R.string.srs_confirm);
        waitFor(() -> composeNode(activity, R.id.container, agree) != null);
        tap(composeNode(activity, R.id.container, agree));
        // The 100 ms of looper time lets the agreement tap's change settle before confirm is
        // looked up and tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        tap(composeNode(activity, R.id.container, confirm));
        // the account app's password check (request 107) confirms it is the member
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("com.msc.action.samsungaccount.CONFIRM_PASSWORD_POPUP", asked.getAction());
        // RESULT_OK with an empty intent is the answer handed back for the password check, and it
        // lets the withdrawal go on.
        shadowOf(activity).receiveResult(asked, Activity.RESULT_OK, new Intent());
        // the server forgets the member, and every rewards screen closes
        waitFor(() -> server.rewardsPoints(member) == null);
        waitFor(activity::isFinishing);
    }
}
