/*
 * Routes the experience service link with tabId 1 and checks that ExperienceServiceTabActivity
 * opens on the second of its two tabs and that this tab's page loads its page from the server. The
 * test then checks that the page's start text opens CommonWebActivity with a fixed url. The steps
 * live in open so that the test method can stop the server in a finally block whatever fails.
 */
package com.samsung.android.voc.app.selfservice.experience;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.voc.R;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.web.CommonWebActivity;
import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ExperienceServiceTest {

    @Test
    public void experienceServiceLinkOpensOnTheAskedTabWithTheServersPageAndItsStartOpensThatPagesLink() throws Exception {
        StandInServer server = StandInServer.start().pointProgramAtIt();
        try {
            open(server);
        } finally {
            server.stop();
        }
    }

    private static void open(StandInServer server) {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.setApplication(app);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        ScRouter.init(app);
        Bundle args = new Bundle();
        // tabId counts from 0: 1 selects the second tab, "Service car", which the pager check
        // below confirms.
        args.putInt("tabId", 1);
        new ScRouter.Builder("voc://view/experienceService").setUri(Uri.parse("voc://view/experienceService"))
                .setDataBundle(args).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ExperienceServiceTabActivity.class.getName(), started.getComponent().getClassName());

        ExperienceServiceTabActivity activity = Robolectric.buildActivity(ExperienceServiceTabActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Customer experience center", tabs.getTabAt(0).getText().toString());
        assertEquals("Service car", tabs.getTabAt(1).getText().toString());
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(1, pager.getCurrentItem());

        // Tab pages are child fragments of the activity's first fragment; the page is picked by
        // its title argument, since the order of the fragment list need not follow the tab order.
        Fragment host = activity.getSupportFragmentManager().getFragments().get(0);
        View page = host.getChildFragmentManager().getFragments().stream()
                .filter(f -> "Service car".equals(f.requireArguments().getString("title"))).findFirst().get().getView();
        WebView web = page.findViewById(R.id.vocWebView);
        // Built from baseUrl, so the expected address follows wherever the server is listening.
        assertEquals(server.baseUrl() + "/service/self/ex2.html", shadowOf(web).getLastLoadedUrl());

        page.findViewById(R.id.start_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent link = shadowOf(app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), link.getComponent().getClassName());
        // The start text opens the page's link in the app's own web screen rather than a browser.
        assertEquals("http://support.service-portal.example/supportcn/exp-svc/servicer.html", link.getStringExtra("url"));
    }
}
