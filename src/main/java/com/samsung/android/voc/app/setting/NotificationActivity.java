/*
 * Shows the notification settings screen. The activity hosts a preference fragment that builds the
 * whole screen in code, with one category per notification area. Each switch writes its new state
 * straight to the notification or community switch store when it is toggled. The feedback and
 * rewards sections are built only when get-help is supported. The community section has one master
 * switch that controls six sub-switches. When the activity is destroyed, it asks the badge manager
 * to recount the launcher badge from notifications.
 */
package com.samsung.android.voc.app.setting;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.app.ActionLinkManager;
import com.samsung.android.voc.club.utils.NotifySwitchManager;
import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.data.common.GlobalDataType;
import com.samsung.android.voc.common.data.config.Feature;
import com.samsung.android.voc.common.usabilitylog.UsabilityLogger;
import com.samsung.android.voc.gethelp.common.badge.BadgeManager;
import com.samsung.android.voc.gethelp.common.data.GlobalDataManager;
import com.samsung.android.voc.gethelp.common.data.config.ConfigurationDataManager;
import com.samsung.android.voc.gethelp.common.push.VocNotification;
import com.samsung.android.voc.libwrapper.util.SecUtilityWrapper;

/**
 * Gives the base settings activity its fragment and title, and adds usability logging for page
 * views and the home button.
 */
public class NotificationActivity extends ConfigBaseActivity {

    @Override
    protected Fragment createConfigFragment() {
        return new NotificationFragment();
    }

    @Override
    protected String getActionBarTitle() {
        return getString(R.string.text_notifications);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so coming back from another screen counts as a new page view.
        UsabilityLogger.pageLog("SBS42");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Only the action bar's home button is logged; every other item passes straight to the
            // base class.
            UsabilityLogger.eventLog("SBS42", "EBS371");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // update launcher badge count (notification)
        BadgeManager.getInstance().updateLauncherBadgeCountAsNotificationsCount();
    }

    /**
     * No preference gets a key, so each switch's state is seeded from the notification stores and
     * written back to them by hand in its listener.
     */
    public static class NotificationFragment extends PreferenceFragmentCompat {
        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            final Context ctx = getPreferenceManager().getContext();
            // The screen comes from this fragment's preference manager so that the categories
            // added below attach to it.
            final PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(ctx);
            // Sections appear in call order, with notices first and the community section last.
            createNotices(ctx, screen);
            createExplorer(ctx, screen);
            // Feedback and rewards are skipped together when get-help is unsupported; inside
            // createRewards, rewards can still be left out on its own.
            if (CommonData.getInstance().isSupportGetHelp()) {
                createGetHelp(ctx, screen);
                createRewards(ctx, screen);
            }

            createClubNotice(ctx, screen);
            setPreferenceScreen(screen);
        }

        private static void createNotices(Context ctx, PreferenceScreen screen) {
            final PreferenceCategory group = new PreferenceCategory(ctx);
            group.setTitle(R.string.settings_notices);

            Preference pref = new SwitchPreferenceCompat(ctx);
            // The stored NOTICE group state becomes the switch's starting value.
            pref.setDefaultValue(VocNotification.Group.NOTICE.isEnable());
            pref.setOnPreferenceChangeListener((preference, newValue) -> {
                // Boolean.TRUE.equals turns true into on and anything else, including null, into
                // off.
                VocNotification.Group.NOTICE.setEnable(Boolean.TRUE.equals(newValue));
                // Runs after setEnable, so sendToServer sees the new NOTICE state.
                VocNotification.sendToServer(null);
                UsabilityLogger.eventLog("SBS42", "EBS372");
                // The notice toggle is also written to the community switch store under the NOTICE
                // type, so both stores get the same value.
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.NOTICE, Boolean.TRUE.equals(newValue));
                // Returning true lets the switch take the new value; false would leave it
                // unchanged.
                return true;
            });
            pref.setTitle(R.string.text_noti_notice_title);
            pref.setSummary(R.string.text_noti_notice_title_desc);

            // The category joins the screen before the switch is added to it, so the category is
            // already attached to the preference manager when its child attaches.
            screen.addPreference(group);
            group.addPreference(pref);
        }

        /**
         * Follows the same pattern as createNotices, but writes the FEEDBACK group, logs a
         * different event and leaves the community store alone.
         */
        private static void createGetHelp(Context ctx, PreferenceScreen screen) {
            final PreferenceCategory group = new PreferenceCategory(ctx);
            group.setTitle(R.string.settings_gethelp);
            // Added to the screen before its switch, for the same attachment reason as in
            // createNotices.
            screen.addPreference(group);

            final Preference pref = new SwitchPreferenceCompat(ctx);
            pref.setDefaultValue(VocNotification.Group.FEEDBACK.isEnable());
            pref.setOnPreferenceChangeListener((preference, newValue) -> {
                VocNotification.Group.FEEDBACK.setEnable(Boolean.TRUE.equals(newValue));
                VocNotification.sendToServer(null);
                UsabilityLogger.eventLog("SBS42", "EBS379");
                return true;
            });
            pref.setTitle(R.string.text_noti_feedback);
            pref.setSummary(R.string.text_noti_feedback_title_desc);
            group.addPreference(pref);

        }

        /**
         * Builds a master switch and six sub-switches, one for each community notification type.
         * The sub-switches are shown only while the master is on, and toggling the master forces
         * all seven stored types to its new value.
         */
        private static void createClubNotice(Context ctx, PreferenceScreen screen) {
            final PreferenceCategory group = new PreferenceCategory(ctx);
            group.setTitle(R.string.posting_page_43_notifications);
            screen.addPreference(group);

            // Read once here and used for both the master's checked state and the sub-switches'
            // visibility.
            boolean isCommunityEnable = NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.COMMUNITY);

            SwitchPreferenceCompat switchCommunity = new SwitchPreferenceCompat(ctx);
            switchCommunity.setTitle(R.string.posting_page_43_notifications);
            switchCommunity.setSummary(R.string.myposting_page_17_receive_notification_desc);
            // The master is set with setChecked, while each sub-switch gets its starting state
            // through setDefaultValue.
            switchCommunity.setChecked(isCommunityEnable);
            SwitchPreferenceCompat switchPRIMSG = new SwitchPreferenceCompat(ctx);
            switchPRIMSG.setTitle(R.string.myposting_page_17_receive_notification_noti1);
            switchPRIMSG.setDefaultValue(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.PRIMSG));
            SwitchPreferenceCompat switchREPLY = new SwitchPreferenceCompat(ctx);
            switchREPLY.setTitle(R.string.posting_page_105_receive_notification_noti2);
            switchREPLY.setDefaultValue(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.POST_REPLY));
            SwitchPreferenceCompat switchFOLLOW = new SwitchPreferenceCompat(ctx);
            switchFOLLOW.setTitle(R.string.myposting_page_20_receive_notification_noti5);
            switchFOLLOW.setDefaultValue(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.FOLLOW));
            SwitchPreferenceCompat switchPOSTING = new SwitchPreferenceCompat(ctx);
            switchPOSTING.setTitle(R.string.posting_page_106_receive_notification_noti3);
            switchPOSTING.setDefaultValue(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.POST_EDITING));
            SwitchPreferenceCompat switchPRAISED = new SwitchPreferenceCompat(ctx);
            switchPRAISED.setTitle(R.string.text_receive_notification_noti12);
            switchPRAISED.setDefaultValue(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.PRAISED));
            SwitchPreferenceCompat switchATUSER = new SwitchPreferenceCompat(ctx);
            switchATUSER.setTitle(R.string.text_receive_notification_noti11);
            switchATUSER.setDefaultValue(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.ATUSER));

            // With the master off, the sub-switches stay in the group but hidden, so they can
            // reappear without being rebuilt.
            switchPRIMSG.setVisible(isCommunityEnable);
            switchREPLY.setVisible(isCommunityEnable);
            switchFOLLOW.setVisible(isCommunityEnable);
            switchPOSTING.setVisible(isCommunityEnable);
            switchPRAISED.setVisible(isCommunityEnable);
            switchATUSER.setVisible(isCommunityEnable);

            // Each sub-switch writes only its own type and never the master's COMMUNITY state, so
            // turning every sub-switch off still leaves the master on.
            switchPRIMSG.setOnPreferenceChangeListener(((preference, newValue) -> {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.PRIMSG,
                        Boolean.TRUE.equals(newValue));
                return true;
            }));
            switchREPLY.setOnPreferenceChangeListener(((preference, newValue) -> {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.POST_REPLY, Boolean.TRUE.equals(newValue));
                return true;
            }));
            switchFOLLOW.setOnPreferenceChangeListener(((preference, newValue) -> {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.FOLLOW, Boolean.TRUE.equals(newValue));
                return true;
            }));
            switchPOSTING.setOnPreferenceChangeListener(((preference, newValue) -> {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.POST_EDITING,
                        Boolean.TRUE.equals(newValue));
                return true;
            }));
            switchPRAISED.setOnPreferenceChangeListener(((preference, newValue) -> {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.PRAISED,
                        Boolean.TRUE.equals(newValue));
                return true;
            }));
            switchATUSER.setOnPreferenceChangeListener(((preference, newValue) -> {
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.ATUSER,
                        Boolean.TRUE.equals(newValue));
                return true;
            }));

            // Captured by the master's listener below so that one loop can update every
            // sub-switch.
            SwitchPreferenceCompat[] subSwitch = {switchPRIMSG, switchREPLY, switchFOLLOW, switchPOSTING, switchPRAISED, switchATUSER};
            switchCommunity.setOnPreferenceChangeListener((preference, newValue) -> {
                boolean isOn = Boolean.TRUE.equals(newValue);
                // Example: turning the master off writes false to COMMUNITY and to all six
                // sub-types, then hides and unchecks the six sub-switches. Turning it on again
                // shows them all checked, which drops any earlier per-type choices.
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.COMMUNITY, isOn);
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.PRIMSG, isOn);
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.POST_REPLY, isOn);
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.FOLLOW, isOn);
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.POST_EDITING, isOn);
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.PRAISED, isOn);
                NotifySwitchManager.switchNotify(NotifySwitchManager.NotifyType.ATUSER, isOn);
                for (SwitchPreferenceCompat item : subSwitch) {
                    item.setVisible(isOn);
                    // setChecked does not fire the sub-switches' own change listeners, so the
                    // stores are written only by the explicit calls above.
                    item.setChecked(isOn);
                }
                return true;
            });
            // Added in display order, with the master first.
            group.addPreference(switchCommunity);
            group.addPreference(switchPRIMSG);
            group.addPreference(switchREPLY);
            group.addPreference(switchFOLLOW);
            group.addPreference(switchPOSTING);
            group.addPreference(switchPRAISED);
            group.addPreference(switchATUSER);
        }

        private static void createExplorer(Context ctx, PreferenceScreen screen) {
        }

        private static void createRewards(Context ctx, PreferenceScreen screen) {
            // Rewards are shown only when the configuration lists the REWARDS feature and the
            // device is not a tablet. On a tablet the check fails and the method returns before
            // even the category is added. The cast assumes the CONFIGURATION_DATA manager is a
            // ConfigurationDataManager.
            final boolean hasRewards = ((ConfigurationDataManager)GlobalDataManager.getInstance().getDataManager(GlobalDataType.CONFIGURATION_DATA)).hasFeature(Feature.REWARDS) && !SecUtilityWrapper.isTabletDevice();
            if (!hasRewards) {
                return;
            }

            // This category has no title, so the row sits under an untitled category.
            final PreferenceGroup group = new PreferenceCategory(ctx);
            screen.addPreference(group);

            // A plain row rather than a switch; clicking it opens the action link below instead of
            // storing a value here.
            final Preference pref = new Preference(ctx);
            pref.setTitle(R.string.settings_3dot_4_dot_g_rewards);
            pref.setSummary(R.string.text_all_noti_send_to_r);
            pref.setOnPreferenceClickListener((p) -> {
                // Uses the preference manager's context that was captured when the screen was
                // built.
                ActionLinkManager.performActionLinkContext(ctx, "samsungrewards://launch?action=settings&sub_action=notification");
                return true;
            });
            group.addPreference(pref);
        }

    }
}
