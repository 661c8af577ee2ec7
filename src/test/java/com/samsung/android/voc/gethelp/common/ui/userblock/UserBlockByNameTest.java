/*
 * Checks that the concierge library's access-token refresh starts an activity with block type
 * INVALID_ACCESS_TOKEN that resolves to UserBlockActivity, directly or through an alias.
 */
package com.samsung.android.voc.gethelp.common.ui.userblock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import br.org.elmetec.butler.conciergeinterface.ConciergeInterfaceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The concierge library asks for a token refresh by the block screen's older name, which leads to the block screen. */
@RunWith(RobolectricTestRunner.class)
public class UserBlockByNameTest {
    @Test
    public void conciergeTokenRefreshOpensTheBlockScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ConciergeInterfaceManager.getInstance().requestUpdateAccessToken(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(UserBlockActivity.INVALID_ACCESS_TOKEN, started.getIntExtra(UserBlockActivity.KEY_BLOCK_TYPE, 0));
        ActivityInfo info = app.getPackageManager().resolveActivity(started, 0).activityInfo;
        // An activity-alias resolves with targetActivity naming the real class; a plain entry
        // leaves it null and carries the class in name.
        assertEquals(UserBlockActivity.class.getName(), info.targetActivity != null ? info.targetActivity : info.name);
    }
}
