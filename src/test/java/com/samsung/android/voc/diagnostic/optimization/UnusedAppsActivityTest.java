/*
 * Starts UnusedAppsActivity from the intent that SCareRouter's path produces. Robolectric only
 * records started activities and does not launch them, so each test takes that intent from the
 * application's shadow and builds the activity from it with setup(). The first test checks the
 * screen's visible state after startup. The second test fills the fragment's package-name list and
 * AppData map by hand, then drives a ListAdapter over them with a recycled row.
 */
package com.samsung.android.voc.diagnostic.optimization;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
        // getNextStartedActivity returns the intent that tryOpen started from the application
        // context, so the activity below is built with whatever extras the route put on it.
        Intent started = shadowOf(app).getNextStartedActivity();
        UnusedAppsActivity activity = Robolectric.buildActivity(UnusedAppsActivity.class, started).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.unused_apps_progress).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.unused_apps_empty).getVisibility());
    }

    @Test
    public void aReusedRowShowsNoSizeForAnAppWhoseSizeIsUnknown() {
        Application app = RuntimeEnvironment.getApplication();
        SCareRouter.tryOpen(app, "/Diagnostic/UnusedAppsActivity");
        Intent started = shadowOf(app).getNextStartedActivity();
        UnusedAppsActivity activity = Robolectric.buildActivity(UnusedAppsActivity.class, started).setup().get();
        // Keeps the last UnusedAppsFragment the fragment manager holds; the assertNotNull below
        // fails the test if the activity added none.
        UnusedAppsFragment fragment = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof UnusedAppsFragment) {
                fragment = (UnusedAppsFragment) f;
            }
        }
        assertNotNull(fragment);

        UnusedAppsFragment.AppData sized = new UnusedAppsFragment.AppData();
        sized.set_packageName("com.example.sized");
        sized.set_name("Sized");
        sized.set_size(2048);
        sized.set_unusedDays(5);
        UnusedAppsFragment.AppData unknown = new UnusedAppsFragment.AppData();
        unknown.set_packageName("com.example.unknown");
        unknown.set_name("Unknown");
        // No size is set here, so this entry keeps whatever AppData starts with for its size.
        unknown.set_unusedDays(5);
        // Rows are resolved in two steps: the list gives the package name for a position and the
        // map gives its AppData. So position 0 is "com.example.sized" and position 1 is
        // "com.example.unknown".
        fragment.get_packageNameAppDataMap().put("com.example.sized", sized);
        fragment.get_packageNameAppDataMap().put("com.example.unknown", unknown);
        fragment.get_unusedAppList().add("com.example.sized");
        fragment.get_unusedAppList().add("com.example.unknown");

        ListAdapter adapter = new ListAdapter(fragment);
        View row = adapter.getView(0, null, fragment.get_listView());
        // Passing the row built for position 0 as the convert view makes the adapter rebind it for
        // position 1. The title must change to "Unknown", and the subtitle that showed the 2048
        // size must end up empty rather than keep it.
        View reused = adapter.getView(1, row, fragment.get_listView());

        assertEquals("Unknown", ((TextView) reused.findViewById(R.id.titleTextView)).getText().toString());
        assertEquals("", ((TextView) reused.findViewById(R.id.subTitleTextView)).getText().toString());
    }
}
