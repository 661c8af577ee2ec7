package com.samsung.android.voc.gethelp.common.ui.userblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.voc.common.data.CommonData;
import com.samsung.android.voc.common.ui.userblock.UserBlockUtils;
import com.samsung.android.voc.common.util.SimpleCallback;
import com.samsung.android.voc.common.util.ViewUtils;
import com.sec.android.voc.router.ScRouter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The block link opens the block screen, which shows the force-update notice it was sent. */
@RunWith(RobolectricTestRunner.class)
public class UserBlockLinkTest {
    /**
     * Intro flag as it was before the test, put back in restore so later tests see the state they
     * had.
     */
    private boolean introChecked;

    @Before
    public void agreedToTheIntro() {
        introChecked = CommonData.getInstance().isSecondaryIntroChecked();
        CommonData.getInstance().setSecondaryIntroChecked(true);
    }

    @After
    public void restore() {
        CommonData.getInstance().setSecondaryIntroChecked(introChecked);
        // the block screen's flag is one a process: the screen left alive here would block every later link
        UserBlockActivity.setBlock(false);
    }

    @Test
    public void blockLinkShowsTheForceUpdateNotice() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(from.getApplication());
        Bundle data = new Bundle();
        data.putInt("blockType", UserBlockActivity.FORCE_UPDATE_APP);
        data.putString("UpdateTitle", "Update needed");
        data.putString("UpdateDesc", "Install the new version");
        String link = "voc://view/userblock";
        // The bundle rides with the link; idling the looper lets any posted navigation run.
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(data).buildAndNavigate(from);
        shadowOf(Looper.getMainLooper()).idle();

        // The link resolves to the block screen's class.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(UserBlockActivity.class.getName(), started.getComponent().getClassName());

        // Builds the block screen from that very intent; its dialog shows once the looper idles.
        UserBlockActivity block = Robolectric.buildActivity(UserBlockActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's message is the UpdateDesc string sent in the bundle.
        assertEquals("Install the new version",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The screen stays open behind the notice.
        assertFalse(block.isFinishing());
    }

    /** While the block screen is up, the next step a screen asks for (the initialize screen's step to
     *  the main screen) waits, and the block screen's ending by the user's choice takes it. */
    @Test
    public void theNextStepWaitsWhileTheBlockScreenIsUp() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        ScRouter.init(from.getApplication());
        Bundle data = new Bundle();
        data.putInt("blockType", UserBlockActivity.FORCE_UPDATE_APP);
        String link = "voc://view/userblock";
        new ScRouter.Builder(link).setUri(Uri.parse(link)).setDataBundle(data).buildAndNavigate(from);
        shadowOf(Looper.getMainLooper()).idle();
        // Only the block type is sent this time; the screen is brought up so the block is in
        // force.
        Robolectric.buildActivity(UserBlockActivity.class, shadowOf(from).getNextStartedActivity()).setup();

        List<Boolean> taken = new ArrayList<>();
        // Records each value the held step is called with.
        SimpleCallback next = taken::add;
        UserBlockUtils.doNextAfterCheckBlockState(next);
        // With the block screen up the step is held, so nothing is recorded yet.
        assertTrue(taken.isEmpty());

        ViewUtils.startPendingActivity();
        // Starting the pending activity calls the held step exactly once, with true.
        assertEquals(Collections.singletonList(true), taken);
    }
}
