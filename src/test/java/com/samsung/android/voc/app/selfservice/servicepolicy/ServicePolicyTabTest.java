package com.samsung.android.voc.app.selfservice.servicepolicy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.ui.router.SCareRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServicePolicyTabTest {

    @Test
    public void servicePolicyOpensOnTheAskedTabWithTheWarrantyPeriodsPage() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle args = new Bundle();
        args.putInt("tabId", 1);
        SCareRouter.tryOpen(app, "/App/ServicePolicyTabActivity", args);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ServicePolicyTabActivity.class.getName(), started.getComponent().getClassName());

        ServicePolicyTabActivity activity = Robolectric.buildActivity(ServicePolicyTabActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tab_layout_service_item);
        assertEquals(2, tabs.getTabCount());
        assertEquals("General terms", tabs.getTabAt(0).getText().toString());
        assertEquals("Warranty periods", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.service_item_view_pager);
        assertEquals(1, pager.getCurrentItem());

        WebView periods = (WebView) ((ServicePolicyTabFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container)).getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof PartsWarrantyPeriodFragment).findFirst().get()
                .getView().findViewById(R.id.webview);
        assertEquals("https://img.policy-host.example/service/policy/policy2.html", shadowOf(periods).getLastLoadedUrl());
    }
}
