/*
 * Notification settings screen. The activity hosts NotificationFragment and logs analytics on
 * resume and on one menu item. The fragment builds its whole preference tree in code, with no XML.
 * It may add a beta section, then a community section when the KHOROS feature is on, then a
 * get-help section on every build. Each child switch gets a NotificationSwitchListener with its
 * own numeric argument. Each group's master switch gets a GroupToggleListener holding the array of
 * its children.
 */
package com.samsung.android.voc.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.data.config.Common;
import com.samsung.android.voc.data.config.ConfigurationData;
import com.samsung.android.voc.data.config.Feature;
import com.samsung.android.voc.data.device.Config;
import com.samsung.android.voc.setting.common.ConfigBaseActivity;
import com.samsung.android.voc.smp.VocNotification$Group;

import unnamed.AnalyticsLogger;
import unnamed.AppState;
import unnamed.ConfigChecker;
import unnamed.ConfigReader;
import unnamed.CountryUtil;
import unnamed.DeviceUtil;
import unnamed.GroupToggleListener;
import unnamed.NotificationSwitchListener;
import unnamed.StringUtil;

public class NotificationActivity extends ConfigBaseActivity {

    public static class NotificationFragment extends PreferenceFragmentCompat {

        /**
         * Categories are added to the screen before their switches are added to them, since
         * addPreference needs the group to be attached to the preference manager already. The
         * screen is installed only at the end, after all sections are built.
         */
        @Override
        public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            Context context = getPreferenceManager().getContext();
            PreferenceScreen preferenceScreen = getPreferenceManager().createPreferenceScreen(context);
            Config config = Config.BetaProgram;
            boolean betaProgramEnabled = false;
            // A "target" value equal to "true" enables the beta section directly, without the
            // feature check. Otherwise the feature flag is consulted only when ConfigChecker.check
            // returns false; when it returns true the value stays false.
            if (StringUtil.isEqual(ConfigReader.read(config, "target", false, config), "true", true)) {
                betaProgramEnabled = true;
            } else if (!ConfigChecker.check(false, config, "false", true)) {
                betaProgramEnabled = AppState.getInstance().isFeatureEnabled(Feature.BETAPROGRAM);
            }
            if (betaProgramEnabled) {
                ConfigurationData configurationData = AppState.getInstance().configurationData;
                // The beta program switch appears only for users in the beta pool. When the beta
                // program is enabled but the user has not joined, neither beta section is shown,
                // because the One UI branch below is an else-if.
                if (configurationData != null && configurationData.getBetaProgramConfig() != null && configurationData.getBetaProgramConfig().getJoinedBetaPool()) {
                    PreferenceCategory betaProgramCategory = new PreferenceCategory(context);
                    betaProgramCategory.setTitle(R.string.beta_program);
                    SwitchPreferenceCompat betaProgramPreference = new SwitchPreferenceCompat(context);
                    betaProgramPreference.setDefaultValue(VocNotification$Group.BETA_PROGRAM.isEnable());
                    betaProgramPreference.setOnPreferenceChangeListener(new NotificationSwitchListener(16));
                    betaProgramPreference.setTitle(R.string.beta_program);
                    preferenceScreen.addPreference(betaProgramCategory);
                    betaProgramCategory.addPreference(betaProgramPreference);
                }
            } else if (DeviceUtil.isOneUi()) {
                PreferenceCategory betaNoticeCategory = new PreferenceCategory(context);
                betaNoticeCategory.setTitle(R.string.notification_channel_other_one_ui_beta_notice);
                SwitchPreferenceCompat betaNoticePreference = new SwitchPreferenceCompat(context);
                betaNoticePreference.setDefaultValue(VocNotification$Group.BETA_NOTICE.isEnable());
                betaNoticePreference.setOnPreferenceChangeListener(new NotificationSwitchListener(20));
                betaNoticePreference.setTitle(R.string.notification_channel_other_one_ui_beta_notice);
                preferenceScreen.addPreference(betaNoticeCategory);
                betaNoticeCategory.addPreference(betaNoticePreference);
            }
            if (AppState.getInstance().isFeatureEnabled(Feature.KHOROS)) {
                PreferenceCategory communityCategory = new PreferenceCategory(context);
                communityCategory.setTitle(R.string.community_header);
                preferenceScreen.addPreference(communityCategory);
                SwitchPreferenceCompat communitySwitch = new SwitchPreferenceCompat(context);
                communitySwitch.setTitle(R.string.community_header);
                // The master switch's checked state comes straight from MAIN_EXPLORE.isEnable().
                // The children only get a default from getRealValue, and no key is set on any of
                // them.
                communitySwitch.setChecked(VocNotification$Group.MAIN_EXPLORE.isEnable());
                // The array order here, likes through PENUP posts, is the order
                // GroupToggleListener receives. It matches the order the switches are added to the
                // category.
                SwitchPreferenceCompat[] communityPreferences = new SwitchPreferenceCompat[6];
                SwitchPreferenceCompat likesPreference = new SwitchPreferenceCompat(context);
                likesPreference.setTitle(R.string.likes);
                likesPreference.setDefaultValue(VocNotification$Group.LIKES.getRealValue());
                SwitchPreferenceCompat commentsPreference = new SwitchPreferenceCompat(context);
                commentsPreference.setTitle(R.string.comments);
                commentsPreference.setDefaultValue(VocNotification$Group.COMMENTS.getRealValue());
                SwitchPreferenceCompat achievementsPreference = new SwitchPreferenceCompat(context);
                achievementsPreference.setTitle(R.string.achievements);
                achievementsPreference.setDefaultValue(VocNotification$Group.ACHIEVEMENTS.getRealValue());
                SwitchPreferenceCompat followersPreference = new SwitchPreferenceCompat(context);
                followersPreference.setTitle(R.string.notification_channel_explore_followers);
                followersPreference.setDefaultValue(VocNotification$Group.FOLLOWERS.getRealValue());
                SwitchPreferenceCompat messagesPreference = new SwitchPreferenceCompat(context);
                messagesPreference.setTitle(R.string.notification_channel_explore_messages);
                messagesPreference.setDefaultValue(VocNotification$Group.MESSAGES.getRealValue());
                SwitchPreferenceCompat penupPostPreference = new SwitchPreferenceCompat(context);
                penupPostPreference.setTitle(R.string.notification_channel_explore_uploaded_penup_posts);
                penupPostPreference.setDefaultValue(VocNotification$Group.PENUP_POST.getRealValue());
                likesPreference.setOnPreferenceChangeListener(new NotificationSwitchListener(21));
                commentsPreference.setOnPreferenceChangeListener(new NotificationSwitchListener(22));
                achievementsPreference.setOnPreferenceChangeListener(new NotificationSwitchListener(23));
                followersPreference.setOnPreferenceChangeListener(new NotificationSwitchListener(24));
                messagesPreference.setOnPreferenceChangeListener(new NotificationSwitchListener(14));
                penupPostPreference.setOnPreferenceChangeListener(new NotificationSwitchListener(15));
                communityPreferences[0] = likesPreference;
                communityPreferences[1] = commentsPreference;
                communityPreferences[2] = achievementsPreference;
                communityPreferences[3] = followersPreference;
                communityPreferences[4] = messagesPreference;
                communityPreferences[5] = penupPostPreference;
                // The second GroupToggleListener argument is 0 here and 1 for the get-help group.
                communitySwitch.setOnPreferenceChangeListener(new GroupToggleListener(communityPreferences, 0));
                // Calls GroupToggleListener once with the master's current state during the build,
                // with the same child array it receives on later toggles. This happens before any
                // child is attached to the category.
                communitySwitch.callChangeListener(communitySwitch.isChecked());
                communityCategory.addPreference(communitySwitch);
                communityCategory.addPreference(likesPreference);
                communityCategory.addPreference(commentsPreference);
                communityCategory.addPreference(achievementsPreference);
                communityCategory.addPreference(followersPreference);
                communityCategory.addPreference(messagesPreference);
                communityCategory.addPreference(penupPostPreference);
            }
            PreferenceCategory getHelpCategory = new PreferenceCategory(context);
            getHelpCategory.setTitle(R.string.get_help);
            preferenceScreen.addPreference(getHelpCategory);
            SwitchPreferenceCompat getHelpSwitch = new SwitchPreferenceCompat(context);
            getHelpSwitch.setTitle(R.string.get_help);
            getHelpSwitch.setChecked(VocNotification$Group.MAIN_GET_HELP.isEnable());
            // Four entries, including the product registration switch. That switch stays in the
            // array even when the country check below keeps it off the screen.
            SwitchPreferenceCompat[] getHelpPreferences = new SwitchPreferenceCompat[4];
            SwitchPreferenceCompat feedbackPreference = new SwitchPreferenceCompat(context);
            getHelpPreferences[0] = feedbackPreference;
            feedbackPreference.setTitle(R.string.notification_feedbacks);
            feedbackPreference.setDefaultValue(VocNotification$Group.FEEDBACK.getRealValue());
            SwitchPreferenceCompat bookingPreference = new SwitchPreferenceCompat(context);
            getHelpPreferences[1] = bookingPreference;
            bookingPreference.setTitle(R.string.booking_title);
            bookingPreference.setDefaultValue(VocNotification$Group.BOOK_APPOINTMENT.getRealValue());
            SwitchPreferenceCompat callbackRequestPreference = new SwitchPreferenceCompat(context);
            getHelpPreferences[2] = callbackRequestPreference;
            callbackRequestPreference.setTitle(R.string.request_support_title);
            callbackRequestPreference.setDefaultValue(VocNotification$Group.CALLBACK_REQUEST.getRealValue());
            SwitchPreferenceCompat productRegistrationPreference = new SwitchPreferenceCompat(context);
            getHelpPreferences[3] = productRegistrationPreference;
            productRegistrationPreference.setTitle(R.string.my_activity_product_registration);
            productRegistrationPreference.setDefaultValue(VocNotification$Group.PRODUCT_REGISTRATION.getRealValue());
            feedbackPreference.setOnPreferenceChangeListener(new NotificationSwitchListener(13));
            bookingPreference.setOnPreferenceChangeListener(new NotificationSwitchListener(17));
            callbackRequestPreference.setOnPreferenceChangeListener(new NotificationSwitchListener(18));
            productRegistrationPreference.setOnPreferenceChangeListener(new NotificationSwitchListener(19));
            getHelpSwitch.setOnPreferenceChangeListener(new GroupToggleListener(getHelpPreferences, 1));
            // Same build-time call as in the community section, passing the get-help master's
            // current checked state to its listener.
            getHelpSwitch.callChangeListener(getHelpSwitch.isChecked());
            getHelpCategory.addPreference(getHelpSwitch);
            getHelpCategory.addPreference(feedbackPreference);
            getHelpCategory.addPreference(bookingPreference);
            getHelpCategory.addPreference(callbackRequestPreference);
            // Missing configuration or common settings leave country null, which is passed on as
            // "". The KR check then fails and the product registration switch is shown.
            ConfigurationData configurationData2 = AppState.getInstance().configurationData;
            Common common;
            String country;
            if (configurationData2 != null && (common = configurationData2.getCommon()) != null) {
                country = common.country();
            } else {
                country = null;
            }
            // Product registration notifications are not shown for the KR country configuration
            if (!CountryUtil.isCountry("KR", country == null ? "" : country)) {
                getHelpCategory.addPreference(productRegistrationPreference);
            }
            setPreferenceScreen(preferenceScreen);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // Logs an analytics event for this one menu item id. Every selection, this one included,
        // still goes on to the superclass handler.
        if (menuItem.getItemId() == 16908332) {
            AnalyticsLogger.logEvent("SBS42", "EBS371");
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final Fragment createFragment() {
        // The activity hosts a new NotificationFragment instance each time this is called.
        return new NotificationFragment();
    }

    @Override
    public final String getToolbarTitle() {
        return getString(R.string.setting_fragment_notification_setting);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logs the screen view on every resume, so returning to this screen logs it again.
        AnalyticsLogger.logScreen("SBS42");
    }
}
