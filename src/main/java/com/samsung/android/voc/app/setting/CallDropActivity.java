/*
 * Settings screen for the call drop report: the activity gives ConfigBaseActivity its title and
 * fragment and logs page and back events, while CallDropFragment builds the preference screen in
 * code. The screen shows the free space against a 30 MB requirement and a switch that turns call
 * drop logging on or off after a confirming dialog. Only when space is short does it also add
 * links to other screens that can free storage. The switch starts from CallDropLog's state when
 * the screen is built, and a change is sent only when the dialog's positive button is pressed.
 */
package com.samsung.android.voc.app.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.report.log.CallDropLog;

import java.io.File;

import stubs.platform.SeslPreference;

public class CallDropActivity extends ConfigBaseActivity {

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.settings_feedback_calldropreport_title);
    }

    @Override
    protected Fragment createConfigFragment() {
        return new CallDropFragment();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so coming back from another screen counts as a new page view.
        UsabilityLogger.pageLog("SBS44");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up button logs the same event as onBackPressed, so both ways of leaving are counted
        // alike.
        if (id == android.R.id.home) {
            UsabilityLogger.eventLog("SBS44", "EBS394");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        UsabilityLogger.eventLog("SBS44", "EBS394");
    }

    public static class CallDropFragment extends PreferenceFragmentCompat {

        /**
         * Required free space in MB. The check below is strict, so exactly 30 MB counts as not
         * enough.
         */
        static final long CALL_DROP_REQUIRE_SIZE_MB = 30L;

        static String getRemaningSpaceString(Context context) {
            // The format arguments are the required size first and the measured size second.
            long mb = getRemainStroageSizeMB(context);
            return context.getString(R.string.settings_feedback_calldropreport_call_duration_auto_recorded_message_memory_space_updated, CALL_DROP_REQUIRE_SIZE_MB, mb);
        }

        static long getRemainStroageSizeMB(Context context) {
            File cacheDir = context.getCodeCacheDir();
            // Free bytes on the volume that holds the code cache directory, cut to whole MB by
            // integer division: 52,428,800 bytes gives 50, and 31,457,279 bytes gives 29.
            return cacheDir.getFreeSpace() / (1024 * 1024);
        }

        @Override
        public void onCreatePreferences(Bundle bundle, String rootKey) {
            Context context = getPreferenceManager().getContext();
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);

            // space check
            boolean isMemoryEnough = getRemainStroageSizeMB(context) > CALL_DROP_REQUIRE_SIZE_MB;
            String message = TextUtils.join("\n\n", new String[]{
                    getRemaningSpaceString(context),
                    getString(R.string.settings_feedback_calldropreport_call_duration_auto_recorded_message_memory_space_info, CALL_DROP_REQUIRE_SIZE_MB),
                    });
            // With enough space the title is only the remaining-space line. Otherwise it is the
            // joined message, which adds the requirement explanation after a blank line.
            Preference spaceCheckPref = PreferenceBuilder.create(context)
                    .setDescription()
                    .setTitle(isMemoryEnough ? getRemaningSpaceString(context) : message)
                    .build();
            SeslPreference.seslSetSubheaderRoundedBackground(spaceCheckPref, 15);
            screen.addPreference(spaceCheckPref);

            // logging status
            boolean isCallDropOn = CallDropLog.isLogging();
            SwitchPreferenceCompat logSwitch =
                    (SwitchPreferenceCompat) PreferenceBuilder.create(context)
                            .setSwitch()
                            .setTitle(isCallDropOn ? R.string.on : R.string.off)
                            .build();

            // isCallDropOn is read once, when the screen is built.
            logSwitch.setDefaultValue(isCallDropOn);
            // The listener always returns true, so the switch flips at once; the dialog then
            // either sends the new state or puts the switch back. The usability event is logged on
            // every toggle, whatever the dialog outcome.
            logSwitch.setOnPreferenceChangeListener((preference, newValue) -> {

                boolean isTablet = SecUtilityWrapper.isTabletDevice();

                // The notice text and positive button label start with the turn-on case. They
                // switch to the turn-off case when the new value is not Boolean.TRUE, e.g. false
                // or null.
                int msgId = isTablet? R.string.call_drop_collecting_status_turn_on_notice_tablet : R.string.call_drop_collecting_status_turn_on_notice_phone;
                int pos = R.string.close_on_off_button;
                boolean flag = true;

                if (!Boolean.TRUE.equals(newValue)){

                    msgId  = isTablet? R.string.call_drop_collecting_status_turn_off_notice_tablet : R.string.call_drop_collecting_status_turn_off_notice_phone;
                    pos = R.string.settings_feedback_calldropreport_turn_off;

                    flag = false;
                }
                // The title follows the new value right away, before the user answers the dialog.
                logSwitch.setTitle(flag ? R.string.on : R.string.off);

                // An effectively final copy, so the dialog lambdas can capture it.
                boolean nextStatus = flag;
                // Only the positive button passes the new status to CallDropLog. Because the
                // dialog is cancelable, back or an outside tap reaches the cancel listener.
                new AlertDialog.Builder(context)
                        .setMessage(msgId)
                        .setCancelable(true)
                        .setNegativeButton(R.string.cancel, (dialog, which) -> {
                            // Cancel and dismissal both restore the switch and its title to the
                            // state before this toggle.
                            logSwitch.setChecked(!nextStatus);
                            logSwitch.setTitle(!nextStatus?R.string.on : R.string.off);
                        })
                        .setOnCancelListener(dialog -> {
                            logSwitch.setChecked(!nextStatus);
                            logSwitch.setTitle(!nextStatus?R.string.on : R.string.off);
                        })
                        .setPositiveButton(pos, (dialog, which) -> CallDropLog.sendLoggingStatus(context, nextStatus))
                        .create().show();

                UsabilityLogger.eventLog("SBS44", "EBS395");

                return true;
            });
            screen.addPreference(logSwitch);

            // The storage links are added only when free space is not above the requirement, and
            // all of them go into one shared category.
            if (!isMemoryEnough) {
                PreferenceGroup visitAnotherAppGroup = new PreferenceCategory(context);
                screen.addPreference(visitAnotherAppGroup);

                Preference otherApp = PreferenceBuilder.create(context).setTitle(R.string.settings_feedback_calldropreport_move_to_call_log_title).build();
                // Each row opens another screen through an action link, using the context the
                // screen was built with.
                otherApp.setOnPreferenceClickListener(preference -> {
                    ActionLinkManager.performActionLinkContext(context, "voc://view/unusedApps");
                    return true;
                });
                visitAnotherAppGroup.addPreference(otherApp);

                otherApp = PreferenceBuilder.create(context).setTitle(R.string.settings_feedback_calldropreport_ram_optimization_button_title).build();
                otherApp.setOnPreferenceClickListener(preference -> {
                    ActionLinkManager.performActionLinkContext(context, "voc://view/ramDiskOptimization");
                    return true;
                });
                visitAnotherAppGroup.addPreference(otherApp);

                otherApp = PreferenceBuilder.create(context).setTitle(R.string.settings_feedback_calldropreport_my_files_button_title).build();
                otherApp.setOnPreferenceClickListener(preference -> {
                    ActionLinkManager.performActionLinkContext(context, "voc://view/myfiles");
                    return true;
                });
                visitAnotherAppGroup.addPreference(otherApp);

            }

            // The screen is installed only after every row and listener is in place.
            setPreferenceScreen(screen);
        }
    }


}
