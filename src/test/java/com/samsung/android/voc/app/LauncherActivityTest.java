package com.samsung.android.voc.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;

import com.samsung.android.voc.app.disclaimer.DisclaimerActivity;
import com.samsung.android.voc.app.home.integration.OneHomeActivity;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.app.permission.PermissionActivity;
import com.samsung.android.voc.common.data.CommonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

    @Test
    public void freshStartShowsTheFirstRunPageAndAfterConsentTheMainScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LauncherActivity.class);

        // With nothing agreed yet, the first started activity is the disclaimer.
        Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DisclaimerActivity.class.getName(), next.getComponent().getClassName());

        consent(app);

        // After consent the launch can pass through first-run pages, so follow hops from screen to
        // screen until the main screen starts.
        Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        Intent intent = follow(app, shadowOf(app).getNextStartedActivity(), OneHomeActivity.class);
        assertNotNull(intent);
        assertEquals(OneHomeActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aVocLinkAfterTheFirstRunOpensItsScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        consent(app);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/permission"))
                .setClass(app, LauncherActivity.class);

        Robolectric.buildActivity(LauncherActivity.class, link).setup();
        Intent intent = follow(app, shadowOf(app).getNextStartedActivity(), PermissionActivity.class);
        assertNotNull(intent);
        assertEquals(PermissionActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void aLinkDeliveredToTheOpenLauncherIsTheOneHandedOn() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LauncherActivity.class);
        ActivityController<LauncherActivity> launcher = Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        // The launch's own starts are cleared so the next recorded start is the one the new link
        // causes. Its data string must equal the link.
        shadowOf(app).clearNextStartedActivities();

        launcher.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/permission")).setClass(app, LauncherActivity.class));
        assertEquals("voc://view/permission", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void launchOnTheMakersDevicePublishesTheErrorReportAndDiagnosisShortcuts() {
        Application app = RuntimeEnvironment.getApplication();
        // With the manufacturer set, the launch publishes two dynamic shortcuts in this order, and
        // the second one routes back to the launcher.
        ShadowBuild.setManufacturer("samsung");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(app, LauncherActivity.class);

        Robolectric.buildActivity(LauncherActivity.class, launch).setup();
        List<ShortcutInfo> shortcuts = app.getSystemService(ShortcutManager.class).getDynamicShortcuts();
        assertEquals(2, shortcuts.size());
        assertEquals("voc://view/appShortcut/gateError", shortcuts.get(0).getIntent().getDataString());
        assertEquals("voc://view/appShortcut/diagnosisGate", shortcuts.get(1).getIntent().getDataString());
        assertEquals(LauncherActivity.class.getName(), shortcuts.get(1).getIntent().getComponent().getClassName());
    }

    /** Opens each screen the app starts, as the system would, until it starts the one given. */
    private static Intent follow(Application app, Intent intent, Class<? extends Activity> target) throws Exception {
        // Makes at most 6 hops and stops early when nothing started or the target has just
        // started. It returns the last intent either way, so callers assert its class.
        for (int hop = 0; intent != null && hop < 6
                && !target.getName().equals(intent.getComponent().getClassName()); hop++) {
            // The named class is loaded and built as an activity from that same intent, as the
            // system would start it.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(type, intent).setup();
            // The first-run pages hand on through background work (the splash ads race a 1 s timer).
            for (int i = 0; i < 30; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(100);
            }
            // Drains every recorded start and keeps the last one, which becomes the next hop.
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) intent = started;
        }
        return intent;
    }

    /** Consent given, as the disclaimer's agree does it: the modules start, then both intro pages
     *  count as agreed to; the startup permission granted. */
    private static void consent(Application app) {
        // Module start-up runs first, while the intro still counts as unchecked. Both intro flags
        // are set only after it.
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
    }
}
