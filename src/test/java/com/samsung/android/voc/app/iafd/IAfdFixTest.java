/*
 * Drives the repair flow end to end under Robolectric. A FAQ link with an app's package and name
 * goes through LinkCenter and starts IAfdFacadeActivity. That screen's dialog hands off to
 * IAfdDetailActivity, whose button starts the external IAFDService. A later route to the facade
 * carrying repairResult then changes that same button's text. The first test follows a successful
 * result, and the second follows a failed one whose button leads to sign-in. Both tests set global
 * state first (ContextProvider's application, the intro flag, ClubInitializer) and idle the main
 * looper after each route or click, so queued work runs before started intents are read.
 */
package com.samsung.android.voc.app.iafd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.samsung.android.voc.app.R;
import com.samsung.android.voc.club.init.ClubInitializer;
import com.samsung.android.voc.common.actionlink.LinkCenter;
import com.samsung.android.voc.common.context.ContextProvider;
import com.samsung.android.voc.common.data.CommonData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class IAfdFixTest {

    @Test
    public void appFaqLinkOffersTheFixAndTheDetailPageRunsItAndTakesTheResult() {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.setApplication(app);
        // Set before any route, so the routes run with the secondary intro already marked as seen.
        CommonData.getInstance().setSecondaryIntroChecked(true);
        ClubInitializer.init(app);
        Bundle request = new Bundle();
        request.putString("app", "1");
        request.putString("pkgName", "com.example.mail");
        request.putString("appName", "Mail");
        request.putString("targetUrl", "https://example.invalid/faq/mail");
        request.putInt("OneKeyRepairMode", 1);
        LinkCenter.route(app, "voc://view/faq", request);
        // Idling runs whatever the route queued on the main looper; reading the started activity
        // before this could find nothing.
        shadowOf(Looper.getMainLooper()).idle();

        Intent facadeIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(IAfdFacadeActivity.class.getName(), facadeIntent.getComponent().getClassName());
        // setup() takes the facade through create, start and resume, which is where its dialog
        // appears for ShadowAlertDialog.getLatestDialog to return.
        IAfdFacadeActivity facade = Robolectric.buildActivity(IAfdFacadeActivity.class, facadeIntent).setup().get();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tv_iafd_dialog_content);
        // The spaces on both sides check that the app name from the request is set into the dialog
        // text as a separate word.
        assertTrue(content.getText().toString().contains(" Mail "));
        dialog.findViewById(R.id.ll_iafd_dialog_try_fix).performClick();
        // Choosing the fix both finishes the facade and starts the detail page, which is read from
        // the application's queue next.
        assertTrue(facade.isFinishing());

        Intent detailIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(IAfdDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        ActivityController<IAfdDetailActivity> controller = Robolectric.buildActivity(IAfdDetailActivity.class, detailIntent).setup();
        IAfdDetailActivity detail = controller.get();
        // Lets the detail page finish any work it posted during setup before the button's
        // visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        Button fix = detail.findViewById(R.id.btn_iafd);
        assertEquals(View.VISIBLE, fix.getVisibility());
        fix.performClick();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals("com.sec.android.iaft.IAFDService", service.getComponent().getClassName());
        // The default of 0 makes a missing commandType fail the check instead of matching by
        // chance.
        assertEquals(2, service.getIntExtra("commandType", 0));
        assertEquals("com.example.mail", service.getStringExtra("pkgName"));

        Bundle result = new Bundle();
        result.putBoolean("repairResult", true);
        // The result is not delivered to the detail page directly but routed through the facade
        // link; the still-open page's button text shows that it arrived.
        LinkCenter.route(app, "voc://view/iafd/facade", result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.iafd_btn_reopen), fix.getText().toString());
        // On success the second button, btn_iafd_self, is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_iafd_self).getVisibility());
        controller.pause().stop().destroy();
    }

    @Test
    public void aFailedFixOffersTheAppReportWhichAsksASignedOutMemberToSignInFirst() {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.setApplication(app);
        CommonData.getInstance().setSecondaryIntroChecked(true);
        ClubInitializer.init(app);
        // Builds the detail page straight from an Intent with the same extras the first test
        // routes, skipping the facade dialog.
        Intent request = new Intent(app, IAfdDetailActivity.class);
        request.putExtra("app", "1");
        request.putExtra("pkgName", "com.example.mail");
        request.putExtra("appName", "Mail");
        request.putExtra("targetUrl", "https://example.invalid/faq/mail");
        request.putExtra("OneKeyRepairMode", 1);
        ActivityController<IAfdDetailActivity> controller = Robolectric.buildActivity(IAfdDetailActivity.class, request).setup();
        IAfdDetailActivity detail = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        Button fix = detail.findViewById(R.id.btn_iafd);
        fix.performClick();
        // Only drains the service start; its contents were already checked in the first test.
        shadowOf(app).getNextStartedService();

        Bundle result = new Bundle();
        result.putBoolean("repairResult", false);
        LinkCenter.route(app, "voc://view/iafd/facade", result);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.iafd_btn_feedback), fix.getText().toString());
        // Empties the application's queue of started activities, so nothing started earlier can be
        // mistaken for what the next click starts.
        while (shadowOf(app).getNextStartedActivity() != null) { }
        fix.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the report route (voc://view/interline) first has the signed-out member sign in
        ShadowActivity.IntentForResult signIn = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals("com.samsung.android.voc.club.ui.login.LoginActivity", signIn.intent.getComponent().getClassName());
        // The sign-in is started for a result on the detail page itself, so it is read from the
        // activity's shadow with request code 2000.
        assertEquals(2000, signIn.requestCode);
        controller.pause().stop().destroy();
    }
}
