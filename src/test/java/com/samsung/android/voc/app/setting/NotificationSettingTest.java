package com.samsung.android.voc.app.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreferenceCompat;

import com.samsung.android.voc.R;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.sec.android.voc.router.ScRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationSettingTest {

    private static PreferenceFragmentCompat open(Intent intent) {
        // No looper idle follows setup; the fragment is expected in R.id.container as soon as
        // setup returns.
        NotificationActivity activity = Robolectric.buildActivity(NotificationActivity.class, intent).setup().get();
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Searches exactly two levels. Every top-level entry is cast to PreferenceGroup, so a
     * top-level entry that is not a group throws ClassCastException, and only switch entries one
     * level down are matched. Throws AssertionError naming the title when none matches.
     */
    private static SwitchPreferenceCompat switchTitled(PreferenceFragmentCompat fragment, int titleId) {
        String title = fragment.getString(titleId);
        androidx.preference.PreferenceScreen screen = fragment.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            androidx.preference.PreferenceGroup group = (androidx.preference.PreferenceGroup) screen.getPreference(i);
            for (int j = 0; j < group.getPreferenceCount(); j++) {
                if (group.getPreference(j) instanceof SwitchPreferenceCompat
                        && title.contentEquals(group.getPreference(j).getTitle())) {
                    return (SwitchPreferenceCompat) group.getPreference(j);
                }
            }
        }
        throw new AssertionError("no switch " + title);
    }

    @Test
    public void communitySwitchTurnedOffHidesItsTypesAndStaysOffWhenTheScreenOpensAgain() {
        Application app = RuntimeEnvironment.getApplication();
        // As after the intro: the club module reads its switches through the application context.
        ClubInitializer.init(app);
        ScRouter.init(app);
        String link = "voc://view/setting/notification";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(new Bundle()).buildAndNavigate(app);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(NotificationActivity.class.getName(), started.getComponent().getClassName());

        PreferenceFragmentCompat fragment = open(started);
        SwitchPreferenceCompat community = switchTitled(fragment, R.string.posting_page_43_notifications);
        SwitchPreferenceCompat replies = switchTitled(fragment, R.string.posting_page_105_receive_notification_noti2);
        // Starting state: the community switch is on and the replies switch is shown.
        assertTrue(community.isChecked());
        assertTrue(replies.isVisible());

        // There is no idle between the click and the checks, so both the flip and the hiding have
        // to happen within performClick.
        community.performClick();
        assertFalse(community.isChecked());
        assertFalse(replies.isVisible());

        // A new activity from the same intent has to read the off state from storage and hide the
        // replies switch again.
        PreferenceFragmentCompat reopened = open(started);
        assertFalse(switchTitled(reopened, R.string.posting_page_43_notifications).isChecked());
        assertFalse(switchTitled(reopened, R.string.posting_page_105_receive_notification_noti2).isVisible());
    }
}
