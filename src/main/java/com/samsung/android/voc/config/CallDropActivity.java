/*
 * Settings screen for call-drop logging. The activity hosts CallDropFragment and logs a page view
 * on first creation, plus events on up and back. The fragment builds its preferences in code: free
 * storage shown as a description, a switch whose change is confirmed in a dialog before
 * CallDropLog is told, and, when free space is 30 MB or less, three entries that open
 * storage-related action links. Free space is read again each time the screen is built.
 */
package com.samsung.android.voc.config;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.text.TextUtils;
import android.view.MenuItem;

import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.link.ActionLink;
import com.samsung.android.voc.log.CallDropLog;

public class CallDropActivity extends ConfigBaseActivity {

    @Override
    protected Fragment createConfigFragment() {
        return new CallDropFragment();
    }

    @Override
    protected String getActionBarTitle() {
        return getString(2131362100);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Logged only on fresh creation, so a restore after rotation does not count a second page
        // view.
        if (savedInstanceState == null) {
            VocApplication.pageLog("SBS43");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up button is logged here; every item still goes through the base handling.
        if (item.getItemId() == android.R.id.home) {
            VocApplication.eventLog("SBS43", "EBS391");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after the base back handling has run.
        VocApplication.eventLog("208", "2201");
    }

    public static class CallDropFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            Context context = getPreferenceManager().getContext();

            PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(context);

            // The threshold is inclusive: exactly 30 MB free still counts as not enough space.
            boolean noEnoughSpace = getRemainStroageSizeMB(context) <= 30; // 30MB

            String desc = getRemaningSpaceString(context);
            if(noEnoughSpace){
                // The notice is formatted with the same 30 MB figure and placed below the space
                // text with a blank line between.
                String reportAddNotice = getString(2131362924, (long)30);
                desc = TextUtils.join("\n\n", new String[]{desc, reportAddNotice});
            }

            Preference pref = PreferenceBuilder.create(context)
                    .setDescription()
                    .setTitle(desc)
                    .build();
            pref.seslSetSubheaderRoundedBg(15);
            preferenceScreen.addPreference(pref);

            // Logging state captured once, when the screen is built. The title uses this value,
            // not the switch's current state.
            boolean oldStatus = CallDropLog.isLogging();
            // The cast holds because a builder with setSwitch and without setDescription creates a
            // SwitchPreferenceCompat.
            SwitchPreferenceCompat switchPref = (SwitchPreferenceCompat) PreferenceBuilder.create(context)
                    .setSwitch()
                    .setTitle(oldStatus ? 2131362963 : 2131362961)
                    .build();
            switchPref.setDefaultValue(oldStatus);
            // Returning true lets the switch flip at once. The dialog then either applies the
            // change or puts the switch back to its state before the toggle.
            switchPref.setOnPreferenceChangeListener((Preference p, Object newValue) -> {
                // The message depends on the direction of the change and on tablet versus phone;
                // the positive label depends only on the direction.
                boolean isTablet = SecUtilityWrapper.isTabletDevice();
                boolean status = Boolean.TRUE.equals(newValue);
                final int message;
                final int positiveButtonLabel;
                if (status) {
                    message = isTablet ? 2131363978 : 2131363977;
                    positiveButtonLabel = 2131363976;
                } else {
                    message = isTablet ? 2131363973 : 2131363972;
                    positiveButtonLabel = 2131363971;
                }

                // show does not block, so the listener returns at once. Back or a tap outside
                // cancels, which restores the switch just as the negative button does. Only the
                // positive button passes the new status to CallDropLog.
                new AlertDialog.Builder(context).setMessage(message)
                        .setCancelable(true)
                        .setNegativeButton(2131362113, (DialogInterface.OnClickListener) (DialogInterface diallog, int which) -> {
                            // restore
                            switchPref.setChecked(!status);
                        })
                        .setOnCancelListener((dialog) -> {
                            // restore
                            switchPref.setChecked(!status);
                        })
                        .setPositiveButton(positiveButtonLabel,
                                (DialogInterface.OnClickListener) (dialog, which) -> {
                            CallDropLog.sendLoggingStatus(context, status);
                        })
                        .create()
                        .show();

                // Logged on every toggle, before and regardless of the dialog's answer.
                VocApplication.eventLog("SBS43", "EBS395");

                return true;
            });

            preferenceScreen.addPreference(switchPref);

            // The shortcut entries appear only when space is low. Each click opens an ActionLink
            // through ActionLinkManager and consumes the click.
            if (noEnoughSpace) {
                PreferenceCategory category = new PreferenceCategory(context);
                preferenceScreen.addPreference(category);

                Preference uninstallPref = PreferenceBuilder.create(context)
                        .setTitle(2131363987)
                        .build();

                uninstallPref.setOnPreferenceClickListener(pref1 -> {
                    ActionLinkManager.performActionLinkContext(context, ActionLink.UNUSED_APPS_ACTIVITY.toString());
                    return true;
                });
                category.addPreference(uninstallPref);

                Preference cleanPref = PreferenceBuilder.create(context)
                        .setTitle(2131362129)
                        .build();
                cleanPref.setOnPreferenceClickListener(pref1 -> {
                    ActionLinkManager.performActionLinkContext(context, ActionLink.CLEAN_STORAGE_ACTIVITY.toString());
                    return true;
                });
                category.addPreference(cleanPref);

                Preference myFilePref = PreferenceBuilder.create(context)
                        .setTitle(2131362859)
                        .build();
                myFilePref.setOnPreferenceClickListener(pref1 -> {
                    ActionLinkManager.performActionLinkContext(context, ActionLink.MY_FILES.toString());
                    return true;
                });
                category.addPreference(myFilePref);
            }

            setPreferenceScreen(preferenceScreen);
        }

        /**
         * Reads free space again rather than reusing the caller's value, and formats it together
         * with the 30 MB figure.
         */
        static String getRemaningSpaceString(@NonNull Context context) {
            long remaining = getRemainStroageSizeMB(context);

            return context.getString(2131362102, (long) 30, remaining);
        }

        static long getRemainStroageSizeMB(@NonNull Context context) {
            // Integer division floors to whole megabytes, so 52,428,799 free bytes give 49. The
            // value is the free space of the filesystem holding the code cache directory.
            return context.getCodeCacheDir().getFreeSpace() / (1024 * 1024); // mb
        }
    }
}
