/*
 * Checks two child mode pages without a server. The routed description page shows its texts, and
 * its switch starts the password page. The retrieve-password page opens a dialog titled with the
 * Android ID. setUp gives ContextProvider and ClubController the test application, and tearDown
 * destroys whichever page the test stored in opened.
 */
package com.samsung.android.voc.club.ui.childmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.samsung.android.voc.club.R;
import com.samsung.android.voc.club.common.CommonConfig;
import com.samsung.android.voc.club.common.router.regex.RouterCenter;
import com.samsung.android.voc.club.route.ClubController;
import com.samsung.android.voc.club.ui.childmodel.pwd.ChildPwdActivity;
import com.samsung.android.voc.common.context.ContextProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ChildModelDescriptionActivityTest {
    /**
     * The page a test opened, kept so tearDown can destroy it even when an assertion fails partway
     * through.
     */
    private ActivityController<?> opened;

    @Before
    public void setUp() {
        ContextProvider.setApplication(RuntimeEnvironment.getApplication());
        ClubController.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (opened != null) opened.pause().stop().destroy();
    }

    /** The child mode address opens its page, with its texts; its switch asks for a new password to turn it on. */
    @Test
    public void theChildModeAddressOpensItsPageWhoseSwitchAsksForAPassword() {
        Intent intent = RouterCenter.create(RuntimeEnvironment.getApplication())
                .setPathParams("https://" + CommonConfig.SERVER_HOST_APP + "/childmodeldescription").route();
        assertEquals(ChildModelDescriptionActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ChildModelDescriptionActivity> page = Robolectric.buildActivity(ChildModelDescriptionActivity.class, intent).setup().visible();
        opened = page;
        // Idling lets texts set by posted work appear before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Child mode", ((TextView) page.get().findViewById(R.id.tv_head_title)).getText().toString());
        TextView toggle = page.get().findViewById(R.id.tv_child_model_open_or_close);
        assertEquals("Turn on child mode", toggle.getText().toString());
        // Only the start of the tips text is checked, so the rest of its wording is free to
        // change.
        assertTrue(((TextView) page.get().findViewById(R.id.tv_child_model_tips)).getText().toString().startsWith("In child mode"));

        toggle.performClick();
        // The click is recorded rather than launched, so the started intent is read from the
        // page's shadow.
        Intent next = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(ChildPwdActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check instead of passing as 0.
        assertEquals(0, next.getIntExtra("passwordType", -1));
    }

    /** The retrieve-password page's developer link shows the device's Android ID to send. */
    @Test
    public void theRetrievePasswordPagesLinkShowsTheAndroidId() {
        ActivityController<ChildModelRetrievePwdActivity> page = Robolectric.buildActivity(ChildModelRetrievePwdActivity.class).setup().visible();
        opened = page;
        assertEquals("Retrieve password", ((TextView) page.get().findViewById(R.id.tv_head_title)).getText().toString());
        String info = ((TextView) page.get().findViewById(R.id.tv_child_model_retrieve_description)).getText().toString();
        // The text is passed as the failure message, so a mismatch shows what the page actually
        // said.
        assertTrue(info, info.contains("contact the developer"));

        // The dialog is opened by calling the static method directly rather than by clicking the
        // link.
        ChildModelRetrievePwdActivity.showAndroidIdDialog(page.get());
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestAlertDialog returns the last AlertDialog shown, which here is the one just
        // opened.
        assertEquals("Android ID", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
