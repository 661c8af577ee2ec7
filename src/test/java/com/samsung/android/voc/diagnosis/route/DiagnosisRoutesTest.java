/*
 * Drives app links through the router end to end and checks the screen each one lands on. The
 * shared open helper starts the router, navigates the link, takes the activity intent the router
 * started, builds that activity with Robolectric and returns it. Every controller it builds is
 * kept in opened so closeTheScreens can wind it down after each test. The entry-page test goes one
 * step further: it clicks a button on the landed screen and checks the next intent that screen
 * starts.
 */
package com.samsung.android.voc.diagnosis.route;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.diagnosis.R;
import com.sec.android.voc.router.ScRouter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DiagnosisRoutesTest {

    /**
     * Filled only by open; without it the activities built by open would still be resumed when the
     * test ends.
     */
    private final java.util.List<ActivityController<? extends Activity>> opened = new java.util.ArrayList<>();

    @After
    public void closeTheScreens() {
        for (ActivityController<? extends Activity> controller : opened) {
            // Steps follow the activity lifecycle order, so each screen is paused before it is
            // stopped and stopped before it is destroyed.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Precondition: the link must make the router start an activity, otherwise started is null and
     * reading its component throws NullPointerException.
     */
    private Activity open(String link) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The router is set up against the current test application before any navigation through
        // it.
        ScRouter.init(app);
        // The get-help intro was agreed to before, so the link goes straight to its screen.
        CommonData.getInstance().setSecondaryIntroChecked(true);
        // The same link string serves as the route and, parsed, as the Uri; the data bundle is
        // empty.
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        // Running the main looper's queued work first means navigation posted there has happened
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Reading the next started activity also takes it off the shadow's list, so a later read
        // in the same test sees only newer starts.
        Intent started = shadowOf(app).getNextStartedActivity();
        // The activity class comes from the intent's component name, so one helper serves any
        // destination; asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> screen = Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class);
        // The started intent is passed on so the screen sees the link's data; setup runs the
        // activity up to resumed.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, started).setup();
        opened.add(controller);
        // A second idle lets work posted during setup finish before the test looks at views.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    @Test
    public void restartHistoryLinkShowsTheRestartHistory() throws Exception {
        Activity activity = open("voc://view/restartHistory");

        assertEquals("com.samsung.android.voc.diagnosis.hardware.view.ReStartHistoryActivity", activity.getClass().getName());
        // Nothing was stored ahead of this test, so the screen is expected to show its
        // empty-contents text.
        TextView noContents = activity.findViewById(R.id.no_contents);
        assertEquals(View.VISIBLE, noContents.getVisibility());
    }

    @Test
    public void vibrationUsageLinkOffersTheUsageApp() throws Exception {
        Activity activity = open("voc://view/vibrationUsage");

        assertEquals("com.samsung.android.voc.diagnosis.hardware.view.VibrationUsageHistoryActivity", activity.getClass().getName());
        BottomNavigationView button = activity.findViewById(R.id.bottomButton);
        // The first menu item of the bottom button carries the install prompt title.
        assertEquals("Install Nice Catch", button.getMenu().getItem(0).getTitle().toString());
    }

    @Test
    public void entryPageLinkOpensThePhoneDiagnosticsHomeFromItsButton() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity entry = open("voc://view/diagnosisEntryPage");
        entry.findViewById(R.id.phone_diagnostics_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click's start may be recorded on the application or on the activity, so the
        // activity's shadow is read only when the application recorded none.
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(entry).getNextStartedActivity();
        }

        assertEquals("com.samsung.android.voc.diagnosis.gate.GateActivity", started.getComponent().getClassName());
        // The gate screen must receive the exact referer string shown.
        assertEquals("SDN1", started.getStringExtra("referer"));
    }
}
