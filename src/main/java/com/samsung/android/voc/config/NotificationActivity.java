/*
 * Notification settings screen. The activity logs a page view on fresh creation and an event for
 * the up button, and refreshes the launcher badge when destroyed. Its fragment adds sections in
 * order: notices, explore, get help and, when the rewards feature is on and the device is not a
 * tablet, a rewards entry. Each switch writes its VocNotification.Group, calls sendToServer(null)
 * and logs an event. The explore switch also shows or hides its three child switches.
 */
package com.samsung.android.voc.config;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.preference.Preference;
import android.support.v7.preference.PreferenceCategory;
import android.support.v7.preference.PreferenceFragmentCompat;
import android.support.v7.preference.PreferenceScreen;
import android.support.v7.preference.SwitchPreferenceCompat;
import android.view.MenuItem;

import com.samsung.android.loyalty.R;
import com.samsung.android.voc.ActionLinkManager;
import com.samsung.android.voc.VocApplication;
import com.samsung.android.voc.badge.BadgeManager;
import com.samsung.android.voc.data.common.GlobalDataManager;
import com.samsung.android.voc.data.common.GlobalDataType;
import com.samsung.android.voc.data.config.ConfigurationDataManager;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;
import com.samsung.android.voc.smp.VocNotification;

public class NotificationActivity extends ConfigBaseActivity {

    @Override
    protected Fragment createConfigFragment() {
        return new NotificationActivity.NotificationFragment();
    }

    @Override
    protected String getActionBarTitle() {
        return getString(2131363543);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page view is logged only on fresh creation, not after a restore.
        if (savedInstanceState == null) {
            VocApplication.pageLog("SBS42");
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            VocApplication.eventLog("SBS42", "EBS371");
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown; the SDK level, with M as the boundary, picks which
        // BadgeManager update is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            BadgeManager.getInstance().updateLauncherBadgeCount();
        } else {
            BadgeManager.getInstance().updateLauncherBadgeCountAsNotificationsCount();
        }
    }

    public static class NotificationFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Preferences are created with the preference manager's context and collected on a new
            // screen, which is set last.
            Context context = this.getPreferenceManager().getContext();
            PreferenceScreen prefScreen = this.getPreferenceManager().createPreferenceScreen(context);
            // The order of these calls sets the order of the sections on screen.
            createNotices(context, prefScreen);
            createExplorer(context, prefScreen);
            createGetHelp(context, prefScreen);
            createRewards(context, prefScreen);
            this.setPreferenceScreen(prefScreen);
        }

        /**
         * Builds a titled category holding one switch for the NOTICE group; the category is added
         * to the screen before the switch is added to it.
         */
        private static void createNotices(@NonNull Context context, @NonNull PreferenceScreen screen) {
            PreferenceCategory noticeCategoryPref = new PreferenceCategory(context);
            noticeCategoryPref.setTitle(2131362928);
            SwitchPreferenceCompat noticePref = new SwitchPreferenceCompat(context);
            // The switch starts from the stored group state; returning true from the listener
            // keeps the flip.
            noticePref.setDefaultValue(VocNotification.Group.NOTICE.isEnable());
            noticePref.setOnPreferenceChangeListener((Preference pref, Object newValue) -> {
                boolean newEnable = Boolean.TRUE.equals(newValue);
                VocNotification.Group.NOTICE.setEnable(newEnable);
                VocNotification.sendToServer(null);
                VocApplication.eventLog("SBS42", "EBS372");
                return true;
            });
            noticePref.setTitle(2131362928);
            noticePref.setSummary(2131362958);
            screen.addPreference(noticeCategoryPref);
            noticeCategoryPref.addPreference(noticePref);
        }

        /**
         * Builds the explore section: a master switch followed by likes, comments and achievements
         * switches, each bound to its own group.
         */
        private static void createExplorer(@NonNull Context context, @NonNull PreferenceScreen screen) {
            PreferenceCategory explorerCategoryPref = new PreferenceCategory(context);
            explorerCategoryPref.setTitle(R.string.explore_tab_name);
            screen.addPreference(explorerCategoryPref);
            SwitchPreferenceCompat explorePref = new SwitchPreferenceCompat(context);
            explorePref.setTitle(R.string.explore_tab_name);
            explorePref.setSummary(2131362949);
            // The master is seeded with setChecked from isEnable, while the children below use
            // setDefaultValue from getRealValue.
            explorePref.setChecked(VocNotification.Group.MASTER_EXPLORE.isEnable());
            SwitchPreferenceCompat likesPref = new SwitchPreferenceCompat(context);
            likesPref.setTitle(2131362764);
            likesPref.setDefaultValue(VocNotification.Group.LIKES.getRealValue());
            SwitchPreferenceCompat commentsPref = new SwitchPreferenceCompat(context);
            commentsPref.setTitle(com.samsung.android.community.R.string.comments);
            commentsPref.setDefaultValue(VocNotification.Group.COMMENTS.getRealValue());
            SwitchPreferenceCompat achievePref = new SwitchPreferenceCompat(context);
            achievePref.setTitle(2131361847);
            achievePref.setDefaultValue(VocNotification.Group.ACHIEVEMENTS.getRealValue());
            // Each child listener logs first, then writes its group and syncs with
            // sendToServer(null).
            likesPref.setOnPreferenceChangeListener((Preference pref, Object newValue) -> {
                VocApplication.eventLog("SBS42", "EBS374");
                boolean newEnable = Boolean.TRUE.equals(newValue);
                VocNotification.Group.LIKES.setEnable(newEnable);
                VocNotification.sendToServer(null);
                return true;
            });
            commentsPref.setOnPreferenceChangeListener((Preference pref, Object newValue) -> {
                VocApplication.eventLog("SBS42", "EBS376");
                boolean newEnable = Boolean.TRUE.equals(newValue);
                VocNotification.Group.COMMENTS.setEnable(newEnable);
                VocNotification.sendToServer(null);
                return true;
            });
            achievePref.setOnPreferenceChangeListener((Preference pref, Object newValue) -> {
                VocApplication.eventLog("SBS42", "EBS377");
                boolean newEnable = Boolean.TRUE.equals(newValue);
                VocNotification.Group.ACHIEVEMENTS.setEnable(newEnable);
                VocNotification.sendToServer(null);
                return true;
            });
            // The array is built before the master listener so that the lambda toggles exactly
            // these three children.
            SwitchPreferenceCompat[] switches = new SwitchPreferenceCompat[]{likesPref, commentsPref, achievePref};
            explorePref.setOnPreferenceChangeListener((Preference pref, Object newValue) -> {
                VocApplication.eventLog("SBS42", "EBS373");
                boolean isChecked = Boolean.TRUE.equals(newValue);
                VocNotification.Group.MASTER_EXPLORE.setEnable(isChecked);
                VocNotification.sendToServer(null);

                // Turning the master off hides the children without changing their groups.
                for (SwitchPreferenceCompat prefIt : switches) {
                    prefIt.setVisible(isChecked);
                }

                return true;
            });
            // Runs the master listener once during the build, so child visibility matches the
            // current state before the children are added. This also writes MASTER_EXPLORE, calls
            // sendToServer and logs the event each time the screen is built. For example, with the
            // master off, the three children start hidden.
            explorePref.callChangeListener(explorePref.isChecked());
            explorerCategoryPref.addPreference(explorePref);
            explorerCategoryPref.addPreference(likesPref);
            explorerCategoryPref.addPreference(commentsPref);
            explorerCategoryPref.addPreference(achievePref);
        }

        /**
         * Builds the get help section with one switch bound to the FEEDBACK group, logging before
         * writing, as the explore children do.
         */
        private static void createGetHelp(@NonNull Context context, @NonNull PreferenceScreen screen) {
            PreferenceCategory categoryPref = new PreferenceCategory(context);
            categoryPref.setTitle(2131362579);
            screen.addPreference(categoryPref);
            SwitchPreferenceCompat getHelpPref = new SwitchPreferenceCompat(context);
            getHelpPref.setDefaultValue(VocNotification.Group.FEEDBACK.isEnable());
            getHelpPref.setOnPreferenceChangeListener((Preference pref, Object newValue) -> {
                VocApplication.eventLog("SBS42", "EBS379");
                boolean newEnable = Boolean.TRUE.equals(newValue);
                VocNotification.Group.FEEDBACK.setEnable(newEnable);
                VocNotification.sendToServer(null);
                return true;
            });
            getHelpPref.setTitle(2131362579);
            getHelpPref.setSummary(2131362952);
            categoryPref.addPreference(getHelpPref);
        }

        private static void createRewards(@NonNull Context context, @NonNull PreferenceScreen screen) {
            // The configuration data manager is fetched from the global registry and cast; its
            // feature flags decide the rewards section.
            ConfigurationDataManager configurationDataManager = (ConfigurationDataManager)GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA);
            // Rewards appear only when the configuration reports Feature.REWARDS and the device is
            // not a tablet; otherwise nothing is added and the screen ends with get help.
            boolean needRewards = configurationDataManager.hasFeature(Feature.REWARDS) && !SecUtilityWrapper.isTabletDevice();
            if (needRewards) {
                // The category has no title and holds only the rewards entry.
                PreferenceCategory emptyCategoryPref = new PreferenceCategory(context);
                screen.addPreference(emptyCategoryPref);
                Preference rewardsPref = new Preference(context);
                rewardsPref.setTitle(2131363436);
                rewardsPref.setSummary(2131362959);
                rewardsPref.setOnPreferenceClickListener(pref -> {
                    // A click hands the fixed deep link to ActionLinkManager and consumes the
                    // click.
                    ActionLinkManager.performActionLinkContext(context, "samsungrewards://launch?action=settings&sub_action=notification");
                    return true;
                });
                emptyCategoryPref.addPreference(rewardsPref);
            }

        }
    }
}
