package com.samsung.android.rewards.exchange.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;


import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.rewards.exchange.detail.RewardsExchangeDetailActivity;
import com.samsung.android.voc.data.GlobalDataManager;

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
    private String member;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        UrlManager.setUrl(server.baseUrl());
        GlobalDataManager.create(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (detail != null) detail.pause().stop().destroy();
        if (controller != null) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        Application app = RuntimeEnvironment.getApplication();
        PropertyUtil.getInstance(app).setUserId(app, "");
        PropertyUtil.getInstance(app).setAppPinNumber(app, "");
        RewardsConfig.getInstance().clear();
        UrlManager.clearURL();
        server.stop();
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
        RewardsExchangeActivity activity = controller.get();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) instanceof RewardsExchangeListFragment);
        Fragment tabs = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue("the several partners' tabs: " + tabs, tabs instanceof RewardsExchangeListFragment);
        waitFor(() -> tabs.getChildFragmentManager().getFragments().size() == 2
                && tabs.getChildFragmentManager().getFragments().get(1).getView() != null);
        return tabs.getChildFragmentManager().getFragments();
    }

    @Test
    public void listsTheServersPartnersByDirection() throws Exception {
        List<Fragment> pages = openList();
        RecyclerView imports = pages.get(0).getView().findViewById(R.id.rewards_swap_partner_list);
        RecyclerView exports = pages.get(1).getView().findViewById(R.id.rewards_swap_partner_list);
        assertEquals(List.of("Sky Miles", "Book Club"), names(imports));
        assertEquals(List.of("Sky Miles", "Fuel Card"), names(exports));
    }

    /**
     * The member (1,000 points, signed in with Sky Miles, as its sign-in page hands the server the
     * code) opens Sky Miles on the export tab, enters 300 and has the PIN asked; the screen's request.
     */
    private ShadowActivity.IntentForResult exportThreeHundred(long spentMeanwhile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        member = server.joinRewards("token-exchange", "US");
        HttpURLConnection signIn = (HttpURLConnection) new URL(server.baseUrl() + "/rewards/v1/exchange/partners/P1").openConnection();
        signIn.setRequestMethod("POST");
        signIn.setDoOutput(true);
        signIn.setRequestProperty("x-smrs-uid", member);
        signIn.getOutputStream().write("{\"auth\":{\"code\":\"sky-code\"}}".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, signIn.getResponseCode());
        server.creditRewardsPoints(member, 1000);
        PropertyUtil.getInstance(app).setAppPinNumber(app, "1234");

        RecyclerView exports = openList().get(1).getView().findViewById(R.id.rewards_swap_partner_list);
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
        return ((TextView) list.getChildAt(0).findViewById(R.id.srs_swap_service_list_item_point)).getText().toString();
    }

    @Test
    public void exportsPointsToASignedInPartner() throws Exception {
        exportThreeHundred(0);
        waitFor(() -> detail.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail.get()).getResultCode());
        assertEquals(Long.valueOf(700), server.rewardsPoints(member));
    }
}
