/*
 * Shows a settings screen for call-drop logging, built in code. The activity gives its base class
 * the fragment and the title, and logs page and navigation events. The fragment reads free storage
 * once while building the screen and shows that figure. It adds a switch, and each toggle must be
 * confirmed in a dialog before the new state is sent to CallDropLog. When free space is not above
 * 30 MB, it also adds a category of shortcuts to screens that free up space.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.common.actionlink.ActionUri;
import com.samsung.android.voc.common.di.extension.DIUsabilityLogKt;
import com.samsung.android.voc.diagnosis.DiagnosticsPerformerFactory;
import com.samsung.android.voc.diagnosis.optimization.RamDiskUtility;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.log.CallDropLog;

public class CallDropActivity extends ConfigBaseActivity {
    @Override
    protected Fragment createConfigFragment() {
        return new CallDropFragment();
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.call_drops);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DIUsabilityLogKt.pageLog("SBS43");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only this item id logs an extra event; every item, this one included, still goes on to
        // the base handler.
        if (item.getItemId() == 16908332) {
            DIUsabilityLogKt.eventLog("SBS43", "EBS394");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The event is logged after the base class has handled the back press.
        DIUsabilityLogKt.eventLog("208", "2201");
    }

    public static class CallDropFragment extends PreferenceFragmentCompat {
        /**
         * Fills the string with the fixed 30 MB requirement and the current free space in MB from
         * getRemainStroageSizeMB.
         */
        static String getRemaningSpaceString(Context context) {
            return context.getString(R.string.storage_space_required_k_m, Long.valueOf(30), Long.valueOf(getRemainStroageSizeMB(context)));
        }

        static long getRemainStroageSizeMB(Context context) {
            // Integer division rounds down: 31,457,279 free bytes gives 30719 KB and then 29 MB.
            // Space is measured on the volume that holds the code cache directory.
            return (context.getCodeCacheDir().getFreeSpace() / 1024) / 1024;
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            final Context context = getPreferenceManager().getContext();
            PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(context);
            // The comparison is strict, so exactly 30 MB free counts as too little. It uses the
            // same rounded-down figure the user sees.
            final boolean hasEnoughStorage = getRemainStroageSizeMB(context) > 30;
            String storageString = getRemaningSpaceString(context);
            if (!hasEnoughStorage) {
                // Low storage adds a warning after the space figure, separated from it by a blank
                // line.
                storageString = TextUtils.join("\n\n", new String[]{storageString, getString(R.string.storage_space_insufficient, 30L)});
            }
            Preference storagePreference = PreferenceBuilder.create(context).setDescription().setTitle(storageString).build();
            storagePreference.seslSetSubheaderRoundedBackground(15);
            preferenceScreen.addPreference(storagePreference);
            // The switch's starting value and its On or Off title both come from this single read
            // of the logging state.
            final boolean enable = CallDropLog.isLogging();
            final SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) PreferenceBuilder.create(context).setSwitch().setTitle(enable ? R.string.on : R.string.off).build();
            switchPreferenceCompat.setDefaultValue(Boolean.valueOf(enable));
            // Returning true lets the switch flip at once. The dialog then either sends the new
            // state or sets the switch back.
            switchPreferenceCompat.setOnPreferenceChangeListener((preference, newValue) -> {
                int messageRes;
                int positiveRes;
                boolean isTablet = SecUtilityWrapper.isTabletDevice();
                // Only an explicit Boolean TRUE means enabling; any other value takes the stop
                // path.
                boolean doEnable = Boolean.TRUE.equals(newValue);
                if (doEnable) {
                    // Tablets and phones get different dialog wording, but the same buttons.
                    messageRes = isTablet ? R.string.tablet_call_drop_diagnoser_dialog_start_msg : R.string.phone_call_drop_diagnoser_dialog_start_msg;
                    positiveRes = R.string.start;
                } else {
                    messageRes = isTablet ? R.string.tablet_call_drop_diagnoser_dialog_stop_msg : R.string.phone_call_drop_diagnoser_dialog_stop_msg;
                    positiveRes = R.string.stop;
                }
                AlertDialog.Builder cancelable = new AlertDialog.Builder(context).setMessage(messageRes).setCancelable(true);
                // Cancel and dismissal put the switch back to the state it had before this
                // toggle.
                cancelable.setNegativeButton(R.string.cancel, (dialog, which) -> {
                    switchPreferenceCompat.setChecked(!doEnable);
                });
                cancelable.setOnCancelListener((dialog) -> {
                    switchPreferenceCompat.setChecked(!doEnable);
                });
                cancelable.setPositiveButton(positiveRes, (dialog, which) -> {
                    // Only the confirm button changes the logging state, passing the value the
                    // switch was toggled to.
                    CallDropLog.sendLoggingStatus(context, doEnable);
                }).create().show();
                // This event is logged when the dialog opens, whatever the user then chooses.
                DIUsabilityLogKt.eventLog("SBS43", "EBS395");
                return true;
            });
            preferenceScreen.addPreference(switchPreferenceCompat);
            // Offer ways to free up space when storage is low
            if (!hasEnoughStorage) {
                PreferenceCategory category = new PreferenceCategory(context);
                preferenceScreen.addPreference(category);
                // The unused-apps shortcut is added only below API level 28. Newer versions get
                // just the other two entries.
                if (Build.VERSION.SDK_INT < 28) {
                    Preference preferenceUnusedAppAutoOpt = PreferenceBuilder.create(context).setTitle((int) R.string.auto_restrict_unused_apps_title).build();
                    preferenceUnusedAppAutoOpt.setOnPreferenceClickListener(preference -> {
                        DiagnosticsPerformerFactory.action(context, ActionUri.UNUSED_APPS_ACTIVITY, null);
                        return true;
                    });
                    category.addPreference(preferenceUnusedAppAutoOpt);
                }
                // The title depends on whether disk optimization is supported, but both titles
                // open the same screen.
                Preference preferenceAppAccelView = PreferenceBuilder.create(context).setTitle(RamDiskUtility.supportDiskOptimize() ? R.string.application_deep_cleanup : R.string.label_app_acceleration).build();
                preferenceAppAccelView.setOnPreferenceClickListener(preference -> {
                    DiagnosticsPerformerFactory.action(context, ActionUri.RAMDISK_OPTIMIZATION_ACTIVITY, null);
                    return true;
                });
                category.addPreference(preferenceAppAccelView);
                Preference preferenceViewFiles = PreferenceBuilder.create(context).setTitle((int) R.string.view_files).build();
                preferenceViewFiles.setOnPreferenceClickListener(preference -> {
                    ActionUri.MY_FILES.perform(context);
                    return true;
                });
                category.addPreference(preferenceViewFiles);
            }
            // The screen is set only after all preferences, including the low-storage ones, have
            // been added.
            setPreferenceScreen(preferenceScreen);
        }
    }
}
