/*
 * Builds a settings screen for sending logs on top of ConfigBaseActivity, which receives the
 * fragment and the action bar title from this class. The activity records page and event logs
 * through VocApplication on creation, resume, the up button and back. The nested fragment builds
 * its preference screen in code rather than from XML. It starts with a description row, then adds
 * a system error switch and a call drop link row, each only when its log class reports the feature
 * as supported.
 */
package com.samsung.android.voc.config;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.view.MenuItem;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.R;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.log.CallDropLog;
import com.samsung.android.voc.log.SystemErrorLog;

public class SendLogSettingActivity extends ConfigBaseActivity {
    @Override
    protected Fragment createConfigFragment() {
        return new SendLogSettingFragment();
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.send_log_title);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null saved state means a fresh start, so this page log is skipped when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            VocApplication.pageLog("SBS43");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the action bar home button records this event; every item, home included, still
        // goes on to the base class.
        if (item.getItemId() == android.R.id.home) {
            VocApplication.eventLog("SBS43", "EBS391");
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen logs again, unlike the one-time log in
        // onCreate.
        VocApplication.pageLog("207");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is logged after the base class has already handled the back press.
        VocApplication.eventLog("207", "2181");
    }

    public static class SendLogSettingFragment extends PreferenceFragmentCompat {

        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // The preference manager's context is used to create the screen and every row, and it
            // is also captured by the click listener further down.
            Context context = getPreferenceManager().getContext();
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
            // A non-interactive description row that uses the same string resource for both its
            // title and its summary.
            Preference setting = PreferenceBuilder.create(context).setDescription().setTitle(R.string.send_log_while_setting_title).setSummary(R.string.send_log_while_setting_title).build();
            setting.seslSetSubheaderRoundedBg(15);
            screen.addPreference(setting);
            //system error log
            if (SystemErrorLog.isFeatureSupport()) {
                // The summary text is chosen by device type: a tablet gets the tab description and
                // anything else gets the phone description.
                SwitchPreferenceCompat errorLog = (SwitchPreferenceCompat) PreferenceBuilder.create(context).setTitle(R.string.send_log_while_system_error_title).setSummary(SecUtilityWrapper.isTabletDevice() ? R.string.send_log_while_system_error_description_tab : R.string.send_log_while_system_error_description_phone).setSwitch().build();
                // The switch's starting value comes from the report status that SystemErrorLog
                // holds when the screen is built.
                errorLog.setDefaultValue(SystemErrorLog.getReportStatus(context));
                errorLog.setOnPreferenceChangeListener((preference, newValue) -> {
                    // Boolean.TRUE.equals turns a null or non-Boolean value into false. The
                    // setting is written with the application object rather than the fragment's
                    // context, and returning true lets the switch keep the new state.
                    SystemErrorLog.setReport(VocApplication.getVocApplication(), Boolean.TRUE.equals(newValue));
                    VocApplication.eventLog("SBS43", "EBS392");
                    return true;
                });
                screen.addPreference(errorLog);
            }

            if (CallDropLog.isFeatureSupport()) {
                Preference dropCall = PreferenceBuilder.create(context).setTitle(R.string.send_log_while_calldrop_title).setSummary(R.string.send_log_while_calldrop_description).setActionLink(ActionLink.CALLDROP_ACTIVITY).build();
                // The click is handled here by logging and then launching the call drop link by
                // its string form; returning true marks the click as consumed.
                dropCall.setOnPreferenceClickListener(preference -> {
                    VocApplication.eventLog("SBS43", "EBS393");
                    ActionLinkManager.performActionLinkContext(context, ActionLink.CALLDROP_ACTIVITY.toString());
                    return true;
                });
                screen.addPreference(dropCall);
            }

            // Installed only after every row has been added, so the screen appears complete in one
            // step.
            setPreferenceScreen(screen);
        }
    }
}
