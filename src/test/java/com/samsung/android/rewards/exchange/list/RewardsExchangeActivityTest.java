package com.samsung.android.rewards.exchange.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.rewards.R;
import com.samsung.android.rewards.common.network.UrlManager;
import com.samsung.android.rewards.common.utils.property.PropertyUtil;
import com.samsung.android.voc.data.GlobalDataManager;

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

import stubs.server.StandInServer;
import unnamed.RewardsConfig;

/**
 * The point exchange lists the partners the rewards server holds: with several partners, the import
 * tab shows those points come from and the export tab those points go to.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardsExchangeActivityTest {
    private StandInServer server;
    private ActivityController<RewardsExchangeActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        UrlManager.setUrl(server.baseUrl());
        GlobalDataManager.create(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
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

    @Test
    public void listsTheServersPartnersByDirection() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String member = server.joinRewards("token-exchange", "US");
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

        List<Fragment> pages = tabs.getChildFragmentManager().getFragments();
        RecyclerView imports = pages.get(0).getView().findViewById(R.id.rewards_swap_partner_list);
        RecyclerView exports = pages.get(1).getView().findViewById(R.id.rewards_swap_partner_list);
        assertEquals(List.of("Sky Miles", "Book Club"), names(imports));
        assertEquals(List.of("Sky Miles", "Fuel Card"), names(exports));
    }
}
