package com.samsung.android.voc.common.actionlink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.samsung.android.voc.app.LauncherActivity;
import com.samsung.android.voc.app.initialize.InitializeUtils;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.diagnosis.entry.DiagnosisEntryPageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppShortcutLinkTest {

    /** The launcher's diagnosis shortcut (as LauncherActivity publishes it) opens the main screen,
     *  which hands the shortcut to the deep link dispatcher: the diagnosis entry page opens. */
    @Test
    public void diagnosisShortcutOpensTheDiagnosisEntryPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the maker's device: the launcher publishes the shortcuts and the main screen takes them
        ShadowBuild.setManufacturer("samsung");
        InitializeUtils.initIfIntroUnchecked(app);
        CommonData.getInstance().setIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent shortcut = new Intent(Intent.ACTION_VIEW, Uri.parse("voc://view/appShortcut/diagnosisGate"))
                .setClass(app, LauncherActivity.class);

        Robolectric.buildActivity(LauncherActivity.class, shortcut).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // each screen the app starts is opened as the system would, until the shortcut's own
        for (int hop = 0; intent != null && hop < 6
                && !DiagnosisEntryPageActivity.class.getName().equals(intent.getComponent().getClassName()); hop++) {
            Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(50);
            }
            // the main screen may start others too (the club's sign-in); the shortcut's screen wins
            for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (!DiagnosisEntryPageActivity.class.getName().equals(intent.getComponent().getClassName())) intent = started;
            }
        }
        assertNotNull(intent);
        assertEquals(DiagnosisEntryPageActivity.class.getName(), intent.getComponent().getClassName());
    }
}
