package com.samsung.android.voc.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.childmodel.ChildModelDescriptionActivity;
import com.samsung.android.voc.club.ui.childmodel.ChildModelTipsDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChildModelTipsTest {

    @Test
    public void tipsDialogLeadsToTheChildModeDescription() {
        ClubController.init(RuntimeEnvironment.getApplication());
        ChildModelTipsDialogActivity activity = Robolectric.buildActivity(ChildModelTipsDialogActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.view_weixin_friends).performClick();

        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ChildModelDescriptionActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
