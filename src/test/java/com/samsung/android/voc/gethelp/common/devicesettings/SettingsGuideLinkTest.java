/*
 * Checks that a settings link carrying guideText opens the Wi-Fi settings screen and lays a
 * visible SettingsGuide window showing that text over it. The first test routes the link through
 * ScRouter from a plain activity. The second routes it through LinkCenter from an activity that
 * implements ISettingsGuideFlag: that start goes to SettingsGuideActivity, and the test then
 * builds that activity from the intent it was given. Both tests end in
 * assertGuideOverWifiSettings, which reads the next started intent and the window manager's views.
 */
package com.samsung.android.voc.gethelp.common.devicesettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.data.CommonData;
import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsGuideLinkTest {

    @Test
    public void settingLinkOpensTheSettingAndShowsTheGuideOverIt() {
        // The guide is checked as a window in the window manager, so the shadow first reports that
        // the app may draw overlays.
        ShadowSettings.setCanDrawOverlays(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The router is given the application before any route is built.
        ScRouter.init(activity.getApplication());
        // The get-help intro has been agreed to, so the link is not held back for it.
        CommonData.getInstance().setSecondaryIntroChecked(true);

        String link = "voc://activity/setting?type=WIFI&guideText=Turn on Wi-Fi";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(activity);
        // Advances the main looper's clock by two seconds, so work posted with a delay up to that
        // span has run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertGuideOverWifiSettings(activity);
    }

    /** The launcher joined to another app's task hands the whole link (its guide text too) to the guide's screen. */
    @Test
    public void linkFromTheLauncherOpensTheGuideScreenWithTheWholeLink() {
        ShadowSettings.setCanDrawOverlays(true);
        // Flagged carries the flag interface, which this test expects to send the link to
        // SettingsGuideActivity instead of opening the setting directly.
        Activity launcher = Robolectric.buildActivity(Flagged.class).setup().get();
        ScRouter.init(launcher.getApplication());
        CommonData.getInstance().setSecondaryIntroChecked(true);

        LinkCenter.route(launcher, "voc://activity/setting?type=WIFI&guideText=Turn on Wi-Fi");
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the single start the routing made; the assertion after it fails if that start
        // names any other screen.
        Intent guideScreen = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SettingsGuideActivity.class.getName(), guideScreen.getComponent().getClassName());
        // Building SettingsGuideActivity from the captured intent gives it the whole link, guide
        // text included, as the launcher handed it on.
        Activity activity = Robolectric.buildActivity(SettingsGuideActivity.class, guideScreen).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertGuideOverWifiSettings(activity);
    }

    /** A screen flagged as the launcher is. */
    public static class Flagged extends Activity implements ISettingsGuideFlag {
    }

    /**
     * Passes only when the given activity's next started intent is the Wi-Fi settings action and a
     * visible SettingsGuide window shows "Turn on Wi-Fi". Reading the next started intent uses it
     * up, so call this once per activity.
     */
    private static void assertGuideOverWifiSettings(Activity activity) {
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        SettingsGuide guide = null;
        // Every added window is scanned, so if several SettingsGuide views are present the last
        // one found is the one checked.
        for (View view : views) {
            if (view instanceof SettingsGuide) {
                guide = (SettingsGuide) view;
            }
        }
        assertTrue(guide != null && guide.getVisibility() == View.VISIBLE);
        assertEquals("Turn on Wi-Fi", ((TextView) guide.findViewById(com.samsung.android.voc.R.id.helpTextView)).getText().toString());
    }
}
