package com.samsung.android.rewards.exchange.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.samsungaccount.SamsungAccountHelper;
import com.samsung.android.rewards.common.ui.oauth.OAuthLoginFragment;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.rewards.exchange.RewardsExchangePartnerAuthActivity;
import com.samsung.android.rewards.exchange.detail.RewardsExchangeDetailActivity;
import com.samsung.android.rewards.exchange.tnc.RewardsExchangeTnCFragment;
import com.samsung.android.voc.data.GlobalDataManager;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StandInServer;
import unnamed.RewardsConfig;

/**
 * The point exchange lists the partners the rewards server holds: with several partners, the import
 * tab shows those points come from and the export tab those points go to. A member signed in with a
 * partner exchanges points with it from its row: the amount entered and confirmed (the PIN) moves
 * the points and the exchange screen closes with its result.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsExchangeActivityTest {
    private StandInServer server;
    private ActivityController<RewardsExchangeActivity> controller;
    private ActivityController<RewardsExchangeDetailActivity> detail;
    private ActivityController<RewardsExchangePartnerAuthActivity> auth;
    private String member;
    private RecyclerView exports;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        UrlManager.setUrl(server.baseUrl());
        GlobalDataManager.create(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        if (detail != null) detail.pause().stop().destroy();
        if (auth != null) {
            auth.pause().stop().destroy();
            freshAccountHelper();
        }
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        PropertyUtil.getInstance(app).setUserId(app, "");
        PropertyUtil.getInstance(app).setAppPinNumber(app, "");
        RewardsConfig.getInstance().clear();
        UrlManager.clearURL();
        server.stop();
    }

    /** The account helper (one a process) keeps the app and accounts of the test that made it: start afresh. */
    private static void freshAccountHelper() throws ReflectiveOperationException {
        for (String name : new String[] {"mInstance", "mSAManager"}) {
            Field field = SamsungAccountHelper.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static List<String> names(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 2000);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.srs_swap_partner_name)).getText().toString());
        }
        return names;
    }

    /** The partners' tab pages of the list, once the partners have come. */
    private List<Fragment> openList() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        member = server.joinRewards("token-exchange", "US");
        PropertyUtil.getInstance(app).setUserId(app, member);
        RewardsConfig.getInstance().setLastCountry("US");
        RewardsConfig.getInstance().setJoined("US", server.baseUrl());

        controller = Robolectric.buildActivity(RewardsExchangeActivity.class, new Intent(app, RewardsExchangeActivity.class)).setup();
        return tabPages(null);
    }

    /** The tab pages of the list shown in place of [before] (a result handed back makes the list anew). */
    private List<Fragment> tabPages(Fragment before) throws Exception {
        RewardsExchangeActivity activity = controller.get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof RewardsExchangeListFragment
                && activity.getSupportFragmentManager().findFragmentById(android.R.id.content) != before);
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue("the several partners' tabs: " + tabs, tabs instanceof RewardsExchangeListFragment && tabs != before);
        waitFor(() -> tabs.getChildFragmentManager().getFragments().size() == 2
                && tabs.getChildFragmentManager().getFragments().get(1).getView() != null);
        return tabs.getChildFragmentManager().getFragments();
    }

    /** The list handed the result of the screen it opened: its export tab's list, made anew. */
    private RecyclerView exportsAfter(ShadowActivity.IntentForResult opened, Intent result) throws Exception {
        Fragment before = controller.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        shadowOf(controller.get()).receiveResult(opened.intent, Activity.RESULT_OK, result);
        return tabPages(before).get(1).getView().findViewById(R.id.rewards_swap_partner_list);
    }

    /** The message of the dialog showing on top, "" for none. */
    private static String shownMessage() {
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** The member's request to the stand-in, as the app sends it (a partner's sign-in page hands the server the code). */
    private void post(String path, String body) throws Exception {
        HttpURLConnection request = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        request.setRequestMethod("POST");
        request.setDoOutput(true);
        request.setRequestProperty("x-smrs-uid", member);
        request.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        assertEquals(200, request.getResponseCode());
    }

    /** Signed in with Sky Miles (300 miles exported to it) and Fuel Card (none): each row shows its own partner's points. */
    @Test
    public void listsTheServersPartnersByDirection() throws Exception {
        member = server.joinRewards("token-exchange", "US");
        post("/rewards/v1/exchange/partners/P1", "{\"auth\":{\"code\":\"sky-code\"}}");
        post("/rewards/v1/exchange/partners/P3", "{\"auth\":{\"code\":\"fuel-code\"}}");
        server.creditRewardsPoints(member, 1000);
        post("/rewards/v1/exchange", "{\"partnerId\":\"P1\",\"direction\":\"EXPORT\",\"point\":300}");
        List<Fragment> pages = openList();
        RecyclerView imports = pages.get(0).getView().findViewById(R.id.rewards_swap_partner_list);
        RecyclerView exports = pages.get(1).getView().findViewById(R.id.rewards_swap_partner_list);
        assertEquals(List.of("Sky Miles", "Book Club"), names(imports));
        assertEquals(List.of("Sky Miles", "Fuel Card"), names(exports));
        waitFor(() -> !points(exports, 0).equals("-") && !points(exports, 1).equals("-") && !points(imports, 0).equals("-"));
        assertEquals(List.of("300", "0"), List.of(points(exports, 0), points(exports, 1)));
        assertEquals("300", points(imports, 0));
    }

    /**
     * A member signs in with a partner that has no terms (Fuel Card) from its row: the code its sign-in
     * page hands back is sent once, the sign-in ends well, and the list shows the partner's points.
     */
    @Test
    public void signsInWithAPartnerThatHasNoTerms() throws Exception {
        // the member's account on the device (the sign-in's screen closes when there is none), seen afresh
        freshAccountHelper();
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        exports = openList().get(1).getView().findViewById(R.id.rewards_swap_partner_list);
        waitFor(() -> names(exports).size() == 2);
        exports.getChildAt(1).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(controller.get()).getNextStartedActivityForResult();
        auth = Robolectric.buildActivity(RewardsExchangePartnerAuthActivity.class, opened.intent).setup();
        auth.get().onResult("fuel-code");
        waitFor(() -> shadowOf(auth.get()).getResultCode() == Activity.RESULT_OK);
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("no error after the sign-in", "", shownMessage());
        RecyclerView after = exportsAfter(opened, null);
        waitFor(() -> points(after, 1).equals("0"));
        assertEquals("0", points(after, 1));
    }

    /** The sign-in screen showing a partner's terms can be made anew by the system (as after a turn): it shows the partner's sign-in again. */
    @Test
    public void makesTheSignInScreenAnewWhileItShowsAPartnersTerms() throws Exception {
        freshAccountHelper();
        shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("user@example.com", "com.sybebex.app.signin"));
        exports = openList().get(1).getView().findViewById(R.id.rewards_swap_partner_list);
        waitFor(() -> names(exports).size() == 2);
        exports.getChildAt(1).performClick();
        auth = Robolectric.buildActivity(RewardsExchangePartnerAuthActivity.class, shadowOf(controller.get()).getNextStartedActivityForResult().intent).setup();
        auth.get().getSupportFragmentManager().beginTransaction().replace(android.R.id.content,
                RewardsExchangeTnCFragment.Companion.getInstance(new ArrayList<>(), "P3", "Fuel Card", null, (error, close) -> kotlin.Unit.INSTANCE)).commitNow();
        auth.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(auth.get().getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof OAuthLoginFragment);
    }

    /**
     * The member (1,000 points, signed in with Sky Miles, as its sign-in page hands the server the
     * code) opens Sky Miles on the export tab, enters 300 and has the PIN asked; the screen's request.
     */
    private ShadowActivity.IntentForResult exportThreeHundred(long spentMeanwhile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        member = server.joinRewards("token-exchange", "US");
        post("/rewards/v1/exchange/partners/P1", "{\"auth\":{\"code\":\"sky-code\"}}");
        server.creditRewardsPoints(member, 1000);
        PropertyUtil.getInstance(app).setAppPinNumber(app, "1234");

        exports = openList().get(1).getView().findViewById(R.id.rewards_swap_partner_list);
        waitFor(() -> names(exports).size() == 2 && !points(exports).equals("-"));
        exports.getChildAt(0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(controller.get()).getNextStartedActivityForResult();
        detail = Robolectric.buildActivity(RewardsExchangeDetailActivity.class, opened.intent).setup();
        Activity screen = detail.get();
        waitFor(() -> "1,000".equals(((TextView) screen.findViewById(R.id.rewards_swap_current_point)).getText().toString())
                && ((TextView) screen.findViewById(R.id.rewards_swap_notice)).getText().length() > 0);
        server.creditRewardsPoints(member, -spentMeanwhile);
        ((TextView) screen.findViewById(R.id.rewards_swap_point_edittext)).setText("300");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        screen.findViewById(R.id.pin_btn).performClick();
        ShadowActivity.IntentForResult pin = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(pin.intent, Activity.RESULT_OK, null);
        return opened;
    }

    private static String points(RecyclerView list) {
        return points(list, 0);
    }

    private static String points(RecyclerView list, int row) {
        names(list);
        return ((TextView) list.getChildAt(row).findViewById(R.id.srs_swap_service_list_item_point)).getText().toString();
    }

    /** The list, handed the exchange's result, shows the partner's new points on its row. */
    @Test
    public void exportsPointsToASignedInPartner() throws Exception {
        ShadowActivity.IntentForResult opened = exportThreeHundred(0);
        waitFor(() -> detail.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail.get()).getResultCode());
        assertEquals(Long.valueOf(700), server.rewardsPoints(member));
        assertEquals("0", points(exports));
        RecyclerView after = exportsAfter(opened, shadowOf(detail.get()).getResultIntent());
        waitFor(() -> points(after).equals("300"));
        assertEquals("300", points(after));
    }

    /** Points spent elsewhere after the screen read them: the server's refusal is shown and nothing moves. */
    @Test
    public void refusesAnExportLargerThanTheBalance() throws Exception {
        exportThreeHundred(800);
        waitFor(() -> !shownMessage().isEmpty());
        assertEquals(detail.get().getString(R.string.srs_error_default), shownMessage());
        AlertDialog refused = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(Long.valueOf(200), server.rewardsPoints(member));
        refused.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.get().isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(detail.get()).getResultCode());
    }

    /** The member (1,000 points, signed in with Sky Miles) opens Sky Miles on the import (0) or export (1) tab. */
    private Activity openSkyMiles(int tab) throws Exception {
        member = server.joinRewards("token-exchange", "US");
        post("/rewards/v1/exchange/partners/P1", "{\"auth\":{\"code\":\"sky-code\"}}");
        server.creditRewardsPoints(member, 1000);
        RecyclerView partners = openList().get(tab).getView().findViewById(R.id.rewards_swap_partner_list);
        waitFor(() -> names(partners).size() == 2 && !points(partners).equals("-"));
        partners.getChildAt(0).performClick();
        detail = Robolectric.buildActivity(RewardsExchangeDetailActivity.class,
                shadowOf(controller.get()).getNextStartedActivityForResult().intent).setup();
        Activity screen = detail.get();
        waitFor(() -> ((TextView) screen.findViewById(R.id.rewards_swap_notice)).getText().length() > 0
                && !"-".equals(((TextView) screen.findViewById(R.id.rewards_swap_current_point)).getText().toString()));
        return screen;
    }

    /** Back from a screen that covered it without stopping it, an amount entered still gives its expected points. */
    @Test
    public void showsTheExpectedPointsAfterAPause() throws Exception {
        Activity screen = openSkyMiles(1);
        detail.pause().resume();
        ((TextView) screen.findViewById(R.id.rewards_swap_point_edittext)).setText("300");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("300", ((TextView) screen.findViewById(R.id.rewards_swap_expacted_point)).getText().toString());
    }

    /** An amount entered can be erased: the field is left empty. */
    @Test
    public void erasesTheAmountEntered() throws Exception {
        TextView amount = openSkyMiles(1).findViewById(R.id.rewards_swap_point_edittext);
        amount.setText("300");
        amount.setText("");
        assertEquals("", amount.getText().toString());
    }

    /** The import's rate is spoken as it shows: the partner's miles first, then the rewards points. */
    @Test
    public void speaksTheImportRateInItsShownOrder() throws Exception {
        Activity screen = openSkyMiles(0);
        String spoken = String.valueOf(screen.findViewById(R.id.swap_info).getContentDescription());
        String rate = screen.getString(R.string.srs_talk_back_exchange_rate);
        assertTrue(spoken, spoken.startsWith(rate + ", Miles, "));
    }
}
