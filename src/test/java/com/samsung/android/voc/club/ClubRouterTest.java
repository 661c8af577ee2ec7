package com.samsung.android.voc.club;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.ui.search.NewSearchActivity;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.common.context.ContextProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClubRouterTest {

    @Before
    public void setUp() {
        // the club's preferences, login and config read the application context
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ClubController.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void clubWebAddressRoutesToItsNativeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = RouterCenter.create(app)
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/bbs/allpostsearch")
                .route();
        assertEquals(NewSearchActivity.class.getName(), intent.getComponent().getClassName());
    }
}
