package com.samsung.android.voc.club.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Switch;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.utils.NotifySwitchManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ClubSettingActivityTest {
    private ActivityController<SettingActivity> first;
    private ActivityController<SettingActivity> again;

    @Before
    public void setUp() {
        ClubInitializer.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (first != null) first.pause().stop().destroy();
        if (again != null) again.pause().stop().destroy();
        // runs what a click left queued, as a device's main loop does: the row clicks' debouncing
        // takes clicks again only then
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The club's settings address opens the new-message settings; the community row turned off
     * turns its message types off with it, which a type's row can't turn on again, and the
     * screen opened again shows them off.
     */
    @Test
    public void communityTurnedOffTurnsItsTypesOffAndStaysOff() {
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/setting").route();
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        first = Robolectric.buildActivity(SettingActivity.class, intent).setup().visible();
        SettingActivity screen = first.get();
        assertTrue(((Switch) screen.findViewById(R.id.swtn_club_setting_accept_private_message)).isChecked());

        screen.findViewById(R.id.ll_club_setting_communtity).performClick();
        screen.findViewById(R.id.ll_club_setting_accept_private_message).performClick();

        assertFalse(((Switch) screen.findViewById(R.id.swth_club_setting_communtity)).isChecked());
        assertFalse(((Switch) screen.findViewById(R.id.swtn_club_setting_accept_private_message)).isChecked());
        assertFalse(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.PRIMSG));
        assertTrue(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.NOTICE));

        again = Robolectric.buildActivity(SettingActivity.class, intent).setup().visible();
        assertFalse(((Switch) again.get().findViewById(R.id.swth_club_setting_communtity)).isChecked());
    }

    /**
     * Opened with community on, a message type's row turns its type off; community turned off
     * then leaves the types' switches disabled.
     */
    @Test
    public void aTypesRowWorksOnOpeningAndCommunityOffDisablesTheTypes() {
        first = Robolectric.buildActivity(SettingActivity.class).setup().visible();
        SettingActivity screen = first.get();
        Switch privateMessages = screen.findViewById(R.id.swtn_club_setting_accept_private_message);

        screen.findViewById(R.id.ll_club_setting_accept_private_message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(privateMessages.isChecked());
        assertFalse(NotifySwitchManager.isNotifyOn(NotifySwitchManager.NotifyType.PRIMSG));

        screen.findViewById(R.id.ll_club_setting_communtity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(privateMessages.isEnabled());
        assertFalse(((Switch) screen.findViewById(R.id.swbn_club_setting_accept_praise)).isEnabled());
    }
}
