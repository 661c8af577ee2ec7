/*
 * A settings screen for sending logs. The activity plugs into ConfigBaseActivity by supplying its
 * fragment, toolbar title and layout, and it logs screen and navigation events. The nested
 * fragment builds its preference screen in code. A description entry is always added. A switch and
 * a second description are added only when phone lockup is supported. The switch is bound to the
 * stored systemError_report flag, and the second description's text depends on whether the device
 * reports as a desktop, a tablet or neither.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.configmode.Config;
import com.samsung.android.voc.setting.common.ConfigBaseActivity;
import com.samsung.android.voc.setting.widget.ConfigSwitchPreference;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AnalyticsLogger;
import unnamed.AppPreferences;
import unnamed.ConfigValues;
import unnamed.DescriptionPreferenceBuilder;
import unnamed.DeviceInfo;
import unnamed.DisplayUtils;
import unnamed.FeatureChecks;
import unnamed.PreferenceChangeCallback;
import unnamed.PreferenceFragmentBase;
import unnamed.SettingsFragmentFactory;
import unnamed.StringChecks;
import unnamed.ct7;

public class SendLogSettingActivity extends ConfigBaseActivity {
    @Override
    public final SettingsFragmentFactory createFragment() {
        return new SendLogSettingFragment();
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.setting_fragment_sendlog_title);
    }

    @Override
    public final int getLayoutResId() {
        // Replaces the base class's floating-toolbar layout with the plain toolbar container.
        return R.layout.activity_toolbar_container;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Logs the screen only on a fresh start; a recreation with saved state does not log it
        // again.
        if (bundle == null) {
            AnalyticsLogger.logScreen(this, "SBS43");
        }
        setTitle(getString(R.string.setting_fragment_sendlog_title));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Logs an event only for this one item id, then always falls through to the base handling,
        // so the popover close item still finishes the activity.
        if (menuItem.getItemId() == 16908332) {
            AnalyticsLogger.logEvent("SBS43", "EBS391");
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public static class SendLogSettingFragment extends PreferenceFragmentBase {
        @Override
        public final void a0(Bundle bundle) {
            this.Q = true;
            Q0(null);
        }

        @Override
        public final void P0(String key) {
            // Rebuilds the whole preference screen from scratch on each call and installs it with
            // S0 only after every entry has been added.
            Preference preference;
            ct7 preferenceManager = this.n0;
            Context context = (Context) preferenceManager.c;
            PreferenceScreen preferenceScreen = new PreferenceScreen(context, null);
            preferenceScreen.n(preferenceManager);
            DescriptionPreferenceBuilder descriptionBuilder = new DescriptionPreferenceBuilder();
            descriptionBuilder.context = context;
            descriptionBuilder.enabled = true;
            descriptionBuilder.text = context.getString(R.string.setting_fragment_sendlog_desc);
            descriptionBuilder.contentDescription = context.getString(R.string.setting_fragment_sendlog_desc);
            Preference descriptionPreference = descriptionBuilder.build();
            descriptionPreference.Z = true;
            descriptionPreference.b0 = 15;
            descriptionPreference.a0 = true;
            descriptionPreference.c0 = true;
            preferenceScreen.H(descriptionPreference);
            if (FeatureChecks.isPhoneLockupSupported()) {
                ConfigSwitchPreference configSwitchPreference = new ConfigSwitchPreference(context);
                configSwitchPreference.C(configSwitchPreference.b.getString(R.string.phone_lockup));
                // Shows the saved value of systemError_report, which is false when that key has
                // never been written.
                configSwitchPreference.E = AppPreferences.get().getBoolean("systemError_report", false);
                configSwitchPreference.m = new PreferenceChangeCallback(17);
                preferenceScreen.H(configSwitchPreference);
                new AtomicBoolean(false);
                int i = R.string.phone_lockup_desc;
                // The desktop check comes first. When the build characteristics property matches
                // desktop, the desktop text is chosen and the tablet check below never runs.
                if (StringChecks.propertyEquals(DeviceInfo.properties, "ro.build.characteristics", "", "desktop")) {
                    i = R.string.phone_lockup_desc_desktop;
                } else {
                    new AtomicBoolean(false);
                    Config config = Config.ForceTabletDeviceForStringCheck;
                    // A null result means no override is configured, which leaves the decision to
                    // the device check below.
                    String forceTabletValue = ConfigValues.get(config, "target", false, config);
                    // A forced-tablet config value wins over the device check
                    boolean isTablet = forceTabletValue != null && StringChecks.lowerCaseEquals(forceTabletValue, Locale.ROOT, "toLowerCase(...)", "true");
                    // Example: with the override equal to true, the device check is skipped and
                    // the tablet text is used; with the override null or any other value,
                    // DeviceInfo.isTablet() decides.
                    if (!isTablet) {
                        isTablet = DeviceInfo.isTablet();
                    }
                    // A device that is neither desktop nor tablet keeps the default
                    // phone_lockup_desc text.
                    if (isTablet) {
                        i = R.string.phone_lockup_desc_tablet;
                    }
                }
                DescriptionPreferenceBuilder lockupDescriptionBuilder = new DescriptionPreferenceBuilder();
                lockupDescriptionBuilder.context = context;
                lockupDescriptionBuilder.enabled = true;
                lockupDescriptionBuilder.text = context.getString(i);
                lockupDescriptionBuilder.contentDescription = context.getString(i);
                preference = lockupDescriptionBuilder.build();
                // Unlike the first description, this one uses a layout with top spacing. It is
                // added after the switch.
                preference.P = R.layout.pref_description_top_spacing;
                preference.Z = true;
                preference.b0 = 15;
                preference.a0 = true;
                preference.c0 = true;
                preferenceScreen.H(preference);
            }
            S0(preferenceScreen);
            DisplayUtils.applyFragmentStyle(this);
        }
    }

    public SendLogSettingActivity() {
    }
}
