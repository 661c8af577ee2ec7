/*
 * Tests the entry page's battery and safety cards against DeviceCare, a ContentProvider that
 * answers the page's diagnostics commands. openTheDevicePicker routes the entry-page link through
 * ScRouter and builds the screen it starts. open and openStarted build whatever activity an intent
 * names and record its controller in opened, so closeTheScreens can tear each one down after the
 * test. When an anomalous app is found, the battery card starts an action aimed at another
 * package. When nothing is found, each card opens a screen showing its own empty message.
 */
package com.samsung.android.voc.diagnosis.entry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

/** The device picker's app battery and app safety cards, which hand on to the device's Device Care. */
@RunWith(RobolectricTestRunner.class)
public class DeviceCareEntryTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity a test builds, destroyed in closeTheScreens.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** The device's Device Care: answers the diagnostics commands from the findings it holds. */
    public static class DeviceCare extends ContentProvider {
        /**
         * Returned for "dc_diagnostics_anomaly_app_found". It defaults to false, which is the case
         * the empty-page test relies on.
         */
        boolean anomalyAppFound;

        /**
         * Every reply has "result" true, except for an unknown method. An unknown method gets
         * "result" false and no other key, and this is how the safety card's command is answered.
         * "dc_diagnostics_is_support" answers key_support true.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle answer = new Bundle();
            answer.putBoolean("result", true);
            if ("dc_diagnostics_is_support".equals(method)) {
                answer.putBoolean("key_support", true);
            } else if ("dc_diagnostics_anomaly_app_found".equals(method)) {
                answer.putBoolean("key_app_found", anomalyAppFound);
            } else {
                answer.putBoolean("result", false);
            }
            return answer;
        }

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Pauses, stops and destroys every opened activity in the order it was opened, so no screen
     * outlives its test.
     */
    @After
    public void closeTheScreens() {
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
    }

    /**
     * Drains the looper so a posted start has happened. It looks for the started intent on the
     * application first and then on the given activity, since either context may have started it.
     */
    private Activity openStarted(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        if (started == null) {
            started = shadowOf(from).getNextStartedActivity();
        }
        return open(started);
    }

    private Activity open(Intent intent) {
        try {
            // The class is loaded from the intent's component, so the intent must be explicit. A
            // class that cannot be found is rethrown as IllegalStateException.
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start and resume and makes it visible.
            // The looper is then drained so work posted during that runs before the activity is
            // returned.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            opened.add(controller);
            shadowOf(Looper.getMainLooper()).idle();
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Activity openTheDevicePicker() {
        ScRouter.init(app);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        String link = "voc://view/diagnosisEntryPage";
        // The link is navigated from the application context, which is why the started intent is
        // read from the application's shadow.
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        return open(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theBatteryCardOpensDeviceCaresBatteryPageOnceItHasFoundAnAppUsingTooMuch() {
        ProviderInfo info = new ProviderInfo();
        // The provider is created under the authority the page calls, so its commands reach this
        // DeviceCare instance.
        info.authority = "com.samsung.android.sm.dcapi";
        // The instance is kept so the finding can be set before the page asks for it.
        DeviceCare deviceCare = Robolectric.buildContentProvider(DeviceCare.class).create(info).get();
        deviceCare.anomalyAppFound = true;
        Activity picker = openTheDevicePicker();

        picker.findViewById(R.id.battery_diagnostics_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(picker).getNextStartedActivity();
        // The card hands off to another app's battery page by action and package, not to a screen
        // inside this app.
        assertEquals("com.samsung.android.sm.ACTION_BATTERY", started.getAction());
        assertEquals("com.samsung.android.lool", started.getPackage());
    }

    @Test
    public void withNoFindingTheCardsShowTheirEmptyPages() {
        ProviderInfo info = new ProviderInfo();
        info.authority = "com.samsung.android.sm.dcapi";
        // The provider is left with anomalyAppFound false, so it reports no app found.
        Robolectric.buildContentProvider(DeviceCare.class).create(info);
        Activity picker = openTheDevicePicker();

        picker.findViewById(R.id.battery_diagnostics_button).performClick();
        // With no finding, the card starts a screen inside the app, and that screen is built from
        // the started intent.
        Activity empty = openStarted(picker);
        assertEquals(app.getString(R.string.diagnosis_no_app_using_too_much_battery),
                ((TextView) empty.findViewById(R.id.empty_message)).getText().toString());

        // The safety card, whose command this Device Care does not know, shows its own.
        picker.findViewById(R.id.safety_diagnostics_button).performClick();
        empty = openStarted(picker);
        assertEquals(app.getString(R.string.diagnosis_no_app_safety_issue_detected),
                ((TextView) empty.findViewById(R.id.empty_message)).getText().toString());
        // Once the safety card's empty page has been taken from the queue, the picker has started
        // nothing else.
        assertNull(shadowOf(picker).getNextStartedActivity());
    }
}
