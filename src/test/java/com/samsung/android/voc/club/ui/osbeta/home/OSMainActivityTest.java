/*
 * Opens the OS beta home through its routed address and checks that its community row is laid out
 * and, when clicked, starts the beta forum list. No server is started and no shared setting is
 * changed, so nothing has to be restored afterwards.
 */
package com.samsung.android.voc.club.ui.osbeta.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.club.ui.osbeta.forum.OSForumListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OSMainActivityTest {
    /** The OS beta home's address opens it; its beta community entry, a row with its words, opens the beta forum. */
    @Test
    public void betaHomeOpensTheBetaForum() {
        Application app = RuntimeEnvironment.getApplication();
        // Only init runs here; the home and the click need no server data.
        ClubInitializer.init(app);
        Intent intent = RouterCenter.create(app).setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/osbetamain").route();
        assertEquals(OSMainActivity.class.getName(), intent.getComponent().getClassName());
        Activity home = Robolectric.buildActivity(OSMainActivity.class, intent).setup().visible().get();

        View community = home.findViewById(R.id.ly_btn_os_club);
        // A positive height shows visible() laid the row out with real size, not collapsed.
        assertTrue(community.getHeight() > 0);
        community.performClick();
        assertEquals(OSForumListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
