package com.samsung.android.voc.gethelp.common.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.gethelp.common.devicesettings.SettingsGuide;
import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class GeneralLinkTest {

    /** The general link opens the app it names and shows its guide text over it. */
    @Test
    public void generalLinkOpensTheNamedAppWithTheGuideOverIt() {
        // The guide is a window in the window manager, so the shadow reports that the app may draw
        // overlays.
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = start();
        // Registers Main with a MAIN/LAUNCHER filter in the shadow package manager, so a launcher
        // lookup for com.example.notes finds it; com.example.absent in the next test is never
        // registered.
        ComponentName launcher = new ComponentName("com.example.notes", "com.example.notes.Main");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(launcher, main);

        // %20 in the link is decoded, so the guide is expected to read "Tap Sync".
        Intent started = route(activity, "voc://view/general?packageName=com.example.notes&guideText=Tap%20Sync");
        assertEquals(launcher, started.getComponent());
        SettingsGuide guide = null;
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews()) {
            // The last SettingsGuide among the windows is the one checked.
            if (view instanceof SettingsGuide) guide = (SettingsGuide) view;
        }
        assertTrue(guide != null && guide.getVisibility() == View.VISIBLE);
        assertEquals("Tap Sync", ((TextView) guide.findViewById(com.samsung.android.voc.R.id.helpTextView)).getText().toString());
    }

    /** An app that is not installed is offered from the store instead. */
    @Test
    public void generalLinkOfAnAppNotInstalledOpensItsStorePage() {
        Activity activity = start();
        Intent started = route(activity, "voc://view/general?packageName=com.example.absent");
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The store link is a product-detail path followed by the package name from the link.
        assertEquals("samsungapps://ProductDetail/com.example.absent", started.getDataString());
    }

    private static Activity start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The router is given the application before any route is built.
        ScRouter.init(activity.getApplication());
        // The get-help intro has been agreed to, so the link is not held back for it.
        CommonData.getInstance().setSecondaryIntroChecked(true);
        return activity;
    }

    /**
     * Navigates to the link and advances the main looper by two seconds so delayed work has run.
     * It then takes the next started intent and fails if there is none. Taking the intent uses it
     * up, so callers assert on the returned value.
     */
    private static Intent route(Activity activity, String link) {
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(activity);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        return started;
    }
}
