/*
 * Shows the error log settings screen. The activity hosts a fragment built from PreferenceBuilder
 * rows and logs page and back events to both usability logging and Adobe analytics. The fragment
 * always adds a description row. It then adds the crash report switch and the call drop row, each
 * only when its log type reports feature support. The crash switch writes its state through
 * SystemErrorLog.setReport, and the call drop row opens the call drop settings through an action
 * link.
 */
package com.samsung.android.voc.app.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.app.VocApplication;
import com.samsung.android.voc.common.analytics.AdobeAnalyticUtils;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.report.log.CallDropLog;
import com.samsung.android.voc.report.log.SystemErrorLog;

import java.util.HashMap;

import stubs.platform.SeslPreference;

public class SendLogSettingActivity extends ConfigBaseActivity {

    @Override
    protected Fragment createConfigFragment() {
        return new SendLogSettingFragment();
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.settings_page_title_error_logs);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState == null) {
            // Logged only on first creation, not when the activity is recreated from saved state,
            // for example after a rotation.
            UsabilityLogger.pageLog("SBS43");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            UsabilityLogger.eventLog("SBS43", "EBS391");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, on top of the first-creation page log, which uses a different
        // page code.
        UsabilityLogger.pageLog("207");
        AdobeAnalyticUtils.addPageLogAdobe("盖乐世社区:APP:设置:发送错误日志");
    }

    @Override
    public void onBackPressed() {
        // super runs first, so the log calls happen after back handling has already started.
        super.onBackPressed();
        UsabilityLogger.eventLog("207", "EBS391");
        HashMap<String, Object> eventLog = new HashMap<>();
        eventLog.put("app.button", "返回");
        AdobeAnalyticUtils.addEventLogAdobe("盖乐世社区:APP:设置:发送错误日志", eventLog);
    }

    public static class SendLogSettingFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle bundle, String rootKey) {
            final Context context = getPreferenceManager().getContext();
            final PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
            // setDescription makes this a non-selectable row with the description layout.
            Preference textPref = PreferenceBuilder.create(context).setDescription().setTitle(R.string.settings_send_log_txt)
                    .setSummary(R.string.settings_send_log_txt)
                    .build();
            SeslPreference.seslSetSubheaderRoundedBackground(textPref, 15);

            screen.addPreference(textPref);

            if (SystemErrorLog.isFeatureSupport()) {
                // The cast holds because setSwitch is set and setDescription is not, so build
                // returns a SwitchPreferenceCompat. The summary text depends on whether the device
                // is a tablet.
                SwitchPreferenceCompat errorPref = (SwitchPreferenceCompat) PreferenceBuilder.create(context).setTitle(R.string.settings_send_crash_log)
                        .setSummary(SecUtilityWrapper.isTabletDevice() ? R.string.settings_toggle_desc_send_crash_log_tab : R.string.settings_toggle_desc_send_crash_log)
                        .setSwitch().build();
                // The current report status becomes the switch's starting value.
                errorPref.setDefaultValue(SystemErrorLog.getReportStatus(context));
                errorPref.setOnPreferenceChangeListener((preference, newValue) -> {
                    // Writes with the application object rather than the fragment's context.
                    SystemErrorLog.setReport(VocApplication.getVocApplication(), Boolean.TRUE.equals(newValue));
                    UsabilityLogger.eventLog("SBS43", "EBS392");
                    return true;
                });
                screen.addPreference(errorPref);
            }

            if (CallDropLog.isFeatureSupport()) {
                Preference calldropPref = PreferenceBuilder.create(context).setTitle(R.string.authconsent_32_call_drop)
                        .setSummary(R.string.save_the_log_for_call_drop)
                        .setActionLink("voc://view/setting/calldrop")
                        .build();
                // This listener replaces the one the builder attached for the same link, so a
                // click logs the event first and then opens the call drop settings.
                calldropPref.setOnPreferenceClickListener(p -> {
                    UsabilityLogger.eventLog("SBS43", "EBS393");
                    ActionLinkManager.performActionLinkContext(context, "voc://view/setting/calldrop");
                    return true;
                });
                screen.addPreference(calldropPref);
            }
            // Set after all rows are added.
            setPreferenceScreen(screen);
        }
    }

}
