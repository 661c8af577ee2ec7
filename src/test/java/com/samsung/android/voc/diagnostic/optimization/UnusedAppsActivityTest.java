package com.samsung.android.voc.diagnostic.optimization;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.samsung.android.voc.common.ui.router.SCareRouter;
import com.samsung.android.voc.diagnostic.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The router's path opens the unused apps list; with no device care app to check the apps, it shows none. */
@RunWith(RobolectricTestRunner.class)
public class UnusedAppsActivityTest {

    @Test
    public void theRoutersPathOpensTheListEmptyWithoutTheDeviceCareApp() {
        Application app = RuntimeEnvironment.getApplication();
        SCareRouter.tryOpen(app, "/Diagnostic/UnusedAppsActivity");
        Intent started = shadowOf(app).getNextStartedActivity();
        UnusedAppsActivity activity = Robolectric.buildActivity(UnusedAppsActivity.class, started).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.unused_apps_progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unused_apps_empty).getVisibility());
    }
}
