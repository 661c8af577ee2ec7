/*
 * Loads the members configuration from the server StandInServer runs and checks that it brings the
 * REWARDS feature. It then opens NotificationActivity and clicks the rewards entry, expecting an
 * intent that resolves to RewardsInitializeActivity with sub_action=notification in its data. The
 * configuration manager's data is captured at the start and written back by reflection in
 * tearDown, together with stopping the server and clearing the flavour flag.
 */
package com.samsung.android.voc.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;

import com.samsung.android.rewards.initialize.RewardsInitializeActivity;
import com.samsung.android.voc.R;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.util.ConfigUtils;
import com.samsung.android.voc.gethelp.common.api.ApiManager;
import com.samsung.android.voc.common.data.config.ConfigurationData;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.initialize.datainitialize.module.ConfigDataInitializer;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import stubs.server.StandInServer;

/**
 * Where the rewards service serves the members configuration's country, the configuration has the
 * rewards feature: the notification settings show the rewards entry, which opens the rewards start.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationRewardsEntryTest {
    /**
     * Server started by the test; tearDown stops it only when it was started.
     */
    private StandInServer server;
    /**
     * The configuration manager's data before this test loaded a new configuration.
     */
    private ConfigurationData configurationBefore;

    @After
    public void tearDown() throws Exception {
        if (server != null) server.stop();
        ConfigUtils.setIsSupportGetHelpFlavor(false);
        // the configuration manager is one a process: put back what it held
        Field field = ConfigurationDataManager.class.getDeclaredField("mConfigurationData");
        field.setAccessible(true);
        // configurationBefore is still null if the test stopped before reading it, and null is
        // then written into the field.
        field.set(ConfigurationDataManager.getInstance(), configurationBefore);
    }

    @Test
    public void rewardsEntryOpensTheRewardsStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        configurationBefore = ConfigurationDataManager.getInstance().getData();
        // a maker's device with the GetHelp flavour past its intro, whose engine asks the members server
        ShadowBuild.setManufacturer("samsung");
        ConfigUtils.setIsSupportGetHelpFlavor(true);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        server = StandInServer.start().pointProgramAtIt();
        // the request manager is one a process: nothing that an earlier test left blocked
        ApiManager.getInstance().clear();

        AtomicReference<Object> loaded = new AtomicReference<>();
        // Both the success value and the error are stored in loaded, so the wait below ends either
        // way. Whether the load worked is judged only through hasFeature afterwards.
        new ConfigDataInitializer(null, false).initialize().subscribe(loaded::set, loaded::set);
        // At most 500 passes of idle plus a 20 ms sleep, about 10 s, stopping as soon as loaded
        // holds something.
        for (int i = 0; i < 500 && loaded.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (loaded.get() == null) Thread.sleep(20);
        }
        assertTrue(ConfigurationDataManager.getInstance().hasFeature(Feature.REWARDS));

        // as after the intro: the club module reads its switches through the application context
        ClubInitializer.init(app);
        // Built without an intent, unlike the settings tests that route a link first.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        PreferenceFragmentCompat fragment =
                (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        Preference rewards = titled(fragment.getPreferenceScreen(), fragment.getString(R.string.settings_3dot_4_dot_g_rewards));
        assertNotNull("the rewards entry shows", rewards);

        rewards.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        // The started intent is resolved through the package manager instead of being read from
        // its component, so an intent addressed by action or data still yields the activity that
        // would handle it.
        ResolveInfo target = app.getPackageManager().resolveActivity(started, 0);
        assertEquals(RewardsInitializeActivity.class.getName(), target.activityInfo.name);
        // The intent's data URI must be present, and its sub_action query parameter must be
        // "notification".
        assertEquals("notification", started.getData().getQueryParameter("sub_action"));
    }

    /**
     * Same recursive title search as in the other settings tests: the first match, or null.
     */
    private static Preference titled(PreferenceGroup group, String title) {
        for (int i = 0; i < group.getPreferenceCount(); i++) {
            Preference preference = group.getPreference(i);
            if (title.contentEquals(String.valueOf(preference.getTitle()))) return preference;
            if (preference instanceof PreferenceGroup) {
                Preference found = titled((PreferenceGroup) preference, title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
